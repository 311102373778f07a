/*
 * Gives the app's fragments a shared lifecycle. onCreateView prepares EnAPPUtils, inflates the
 * subclass layout, opens the "themeCheck" preferences, then creates and attaches the presenter
 * before calling initView and initdata in that order. onDestroy runs the subclass hook before
 * detaching the presenter. Touches that reach the root view are consumed there.
 */
package com.Telnelio.EnUES.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.presenter.BasePresenter;
import com.Telnelio.EnUES.view.interfac.IBaseView;

public abstract class BaseFragment<Q extends BasePresenter> extends Fragment implements IBaseView, View.OnTouchListener {
    public Q q;

    protected abstract int initLayout();

    protected abstract void initView(View view);

    protected abstract void initdata();

    protected abstract Q setPresenter();

    protected abstract void onsonDestory();

    public EnAPPUtils enAPPUtils = EnAPPUtils.getInstance();

    public SharedPreferences themeCheck;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        enAPPUtils.setWindowManager(getActivity());
        View view = inflater.inflate(initLayout(), null);
        themeCheck = getActivity().getSharedPreferences("themeCheck", Context.MODE_PRIVATE);
        enAPPUtils.loadInit(getActivity());
        // The presenter is attached before initView runs, because subclasses such as
        // AllExamineFragment send requests through q from initView.
        q = setPresenter();
        q.attach(this);

        initView(view);
        initdata();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onsonDestory();
        q.detach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //设置了空白区域的点击事件,防止空白区域穿透！
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
