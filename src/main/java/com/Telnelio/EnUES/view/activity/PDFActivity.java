/*
 * Screen that shows activity_pdfactivity and uses an ExaminePresenter. Its lifecycle hooks and the
 * examine callback do nothing, so its only behaviour is that both back and onFinish close the
 * activity.
 */
package com.Telnelio.EnUES.view.activity;

import android.view.View;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.ExamineBean;
import com.Telnelio.EnUES.presenter.ExaminePresenter;
import com.Telnelio.EnUES.view.interfac.IHomeView;

public class PDFActivity extends BaseRemenBerPassword<ExaminePresenter> implements IHomeView.setShowExamine {
    @Override
    protected int initLayout() {
        return R.layout.activity_pdfactivity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initdata() {

    }

    @Override
    protected void onsonDestory() {

    }

    @Override
    protected ExaminePresenter setPresenter() {
        return new ExaminePresenter();
    }

    @Override
    public void successExamine(ExamineBean examineBean) {

    }

    public void back(View view) {
        finish();
    }

    public void onFinish(View view) {
        finish();
    }
}
