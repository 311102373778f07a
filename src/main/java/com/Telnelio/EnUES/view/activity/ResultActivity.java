/*
 * Shows a one-line outcome message chosen by the result extra. The back arrow, the finish button
 * and the back key each close the screen and then call enAPPUtils.match_startActivity. It
 * implements IHomeView.setShowdata with empty bodies, so data the ShowPresenter delivers is
 * ignored here.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.GenerateKeyResult;
import com.Telnelio.EnUES.model.bean.NoReadAllPageBean;
import com.Telnelio.EnUES.model.bean.ServiceModeBean;
import com.Telnelio.EnUES.model.bean.VersionControlBean;
import com.Telnelio.EnUES.model.bean.VersionControlBeanTwo;
import com.Telnelio.EnUES.model.bean.VirtualipBean;
import com.Telnelio.EnUES.presenter.ShowPresenter;
import com.Telnelio.EnUES.view.interfac.IHomeView;

public class ResultActivity extends BaseRemenBerPassword<ShowPresenter> implements IHomeView.setShowdata {


    Button result_btn;
    TextView result_tv;



    @Override
    protected int initLayout() {
        return R.layout.activity_result;
    }


    @Override
    protected void initView() {

        // The views are looked up by hand with findViewById, not through a binding class.
        result_btn = findViewById(R.id.result_finish);
        result_tv = findViewById(R.id.result_tv);

        Intent intent = getIntent();
        String result = intent.getStringExtra("result");
        String result_username = intent.getStringExtra("result_username");

        // The result extra must be present, since equals is called on it; a value other than the
        // three listed leaves the text from the layout.
        if (result.equals("chexiao_result")){
            result_tv.setText(getString(R.string.withdraw_success));
        }else if (result.equals("pass_select")){
            // Joins the passed text, the user name, submitted and Apply; a missing result_username
            // puts the text null into the message.
            result_tv.setText(getString(R.string.passed)+result_username+getString(R.string.submitted)+getString(R.string.Apply));
        }else if(result.equals("bohui_select")){
            result_tv.setText(getString(R.string.rejected_result)+result_username+getString(R.string.submitted)+getString(R.string.Apply));
        }
    }

    @Override
    protected void initdata() {


    }

    @Override
    protected ShowPresenter setPresenter() {
        return new ShowPresenter();
    }

    @Override
    protected void onsonDestory() {

    }


    /**
     * Left empty: this screen ignores every presenter callback.
     */
    @Override
    public void successSpa_Time(GenerateKeyResult generateKeyResult) {

    }



    @Override
    public void successapk(VersionControlBean versionControlBean) {

    }

    @Override
    public void successuserPrintUserLog(ServiceModeBean serviceModeBean) {

    }

    @Override
    public void successVirtualip(VirtualipBean virtualipBean) {

    }

    @Override
    public void successVersionControlBean(VersionControlBean versionControlBean) {

    }


    @Override
    public void successReadAllPage(NoReadAllPageBean noReadAllPageBean) {

    }


    @Override
    public void successVersionControlBeanTwo(VersionControlBeanTwo versionControlBeanTwo) {

    }

    /**
     * All three exits do the same two steps in the same order: finish, then match_startActivity.
     */
    public void back(View view) {
        finish();
        enAPPUtils.match_startActivity(this);
    }

    //完成
    public void onFinish_btn(View view) {
        finish();
        enAPPUtils.match_startActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so super's default back handling does not also
        // run; all other keys go to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://判断按键,返回键的keycode为KeyEvent.KEYCODE_BACK
                finish();
                enAPPUtils.match_startActivity(this);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
