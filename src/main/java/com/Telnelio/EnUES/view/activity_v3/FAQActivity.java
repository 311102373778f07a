/*
 * Shows a fixed list of three login-related FAQ entries in a vertical RecyclerView. initView
 * builds the entries from string resources and hands them to an FAQ_V3Adapter. The activity uses a
 * SystemsettingsPresenter and implements the settings view callbacks, but each callback here is
 * empty.
 */
package com.Telnelio.EnUES.view.activity_v3;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.FAQBean;
import com.Telnelio.EnUES.model.bean.PersonalBean;
import com.Telnelio.EnUES.model.bean.PrintUserLogBean;
import com.Telnelio.EnUES.model.bean.RememberBeanTwo;
import com.Telnelio.EnUES.model.bean.VersionControlBean;
import com.Telnelio.EnUES.model.bean.VersionControlBeanTwo;
import com.Telnelio.EnUES.presenter.SystemsettingsPresenter;
import com.Telnelio.EnUES.view.activity.BaseActivityWithoutPing;
import com.Telnelio.EnUES.view.adapter.FAQ_V3Adapter;
import com.Telnelio.EnUES.view.interfac.IHomeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter type and callback interface come from the settings screen. They only need to be
 * present; no callback here does anything.
 */
public class FAQActivity extends BaseActivityWithoutPing<SystemsettingsPresenter> implements IHomeView.setSystemsettings {
    /**
     * Found with findViewById in initView, not bound through ButterKnife, so there is nothing to
     * unbind in onsonDestory.
     */
    RecyclerView rv;

    List<FAQBean> list;
    FAQ_V3Adapter faq_v3Adapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_faqactivity;
    }

    @Override
    protected void initView() {
        enAPPUtils.setWindowManager(this);
        rv = (RecyclerView) findViewById(R.id.rv);

        list = new ArrayList<>();
        // Each entry has a title made of the login-process text, a comma and the problem, then two
        // steps numbered "1." and "2.". The last argument is false for all three entries.
        list.add(new FAQBean(getString(R.string.Login_Process) + "," + getString(R.string.Login_timeout), "1." + getString(R.string.check_service), "2." + getString(R.string.submit_log_service), false));
        list.add(new FAQBean(getString(R.string.Login_Process) + "," + getString(R.string.Unable_to_receive_code), "1." + getString(R.string.check_service), "2." + getString(R.string.submit_log_sms), false));
        list.add(new FAQBean(getString(R.string.Login_Process) + "," + getString(R.string.vpn_fail), "1." + getString(R.string.check_vpn), "2." + getString(R.string.submit_log_rules), false));

        // The adapter is attached to the RecyclerView before the data is passed in;
        // AppExamineAdapter is the call that hands over the list.
        faq_v3Adapter = new FAQ_V3Adapter();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(manager);
        rv.setAdapter(faq_v3Adapter);
        // The list is built only once, in initView, and initdata adds nothing to it.
        faq_v3Adapter.AppExamineAdapter(list, this);
    }

    @Override
    protected void initdata() {

    }

    /**
     * Left empty, because no ButterKnife binding was made for this screen.
     */
    @Override
    protected void onsonDestory() {

    }

    @Override
    protected SystemsettingsPresenter setPresenter() {
        return new SystemsettingsPresenter();
    }

    public void back(View view) {
        finish();
    }


    /**
     * This and the other success callbacks below satisfy IHomeView.setSystemsettings and ignore
     * the beans they receive.
     */
    @Override
    public void successRememberTwo(RememberBeanTwo bean) {

    }

    @Override
    public void successapk(VersionControlBean bean) {

    }

    @Override
    public void successuserPrintUserLog(PrintUserLogBean bean) {

    }

    @Override
    public void successVersionControlBean(VersionControlBean bean) {

    }

    @Override
    public void successVersionControlBeanTwo(VersionControlBeanTwo bean) {

    }

    @Override
    public void successPersonal(PersonalBean bean) {

    }

}
