/*
 * Fragment that inflates R.layout.activity_center and creates a fresh Yypresenter. Every other
 * hook is empty: initView, initdata and onsonDestory do nothing, and the three IHomeView.setyY
 * callbacks ignore their beans. Any presenter result delivered here is dropped, so adding
 * behaviour means filling in these bodies.
 */
package com.Telnelio.EnUES.view.fragment.ShowFragment;

import android.view.View;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.ExamineBean;
import com.Telnelio.EnUES.model.bean.JpushBean;
import com.Telnelio.EnUES.model.bean.NewSsessionBean;
import com.Telnelio.EnUES.presenter.Yypresenter;
import com.Telnelio.EnUES.view.fragment.BaseFragment;
import com.Telnelio.EnUES.view.interfac.IHomeView;

public class CenterFragment extends BaseFragment<Yypresenter> implements  IHomeView.setyY  {
    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initdata() {

    }
    @Override
    protected Yypresenter setPresenter() {
        return new Yypresenter() ;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_center;
    }

    @Override
    protected void onsonDestory() {

    }

    @Override
    public void successExamine(ExamineBean beans) {

    }

    @Override
    public void successNewSession(NewSsessionBean beans) {

    }

    @Override
    public void successJpush(JpushBean beans) {

    }

}
