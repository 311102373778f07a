/*
 * Shows three approval counts and opens ApplyforActivity with an "EXAMINE" extra that names the
 * list to show. initView finds the views and then asks ExaminePresenter for the counts, and
 * successExamine writes them into the text views. onRestart asks again, so the counts are updated
 * when the user comes back from a list.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.ExamineBean;
import com.Telnelio.EnUES.model.parameter.ExamineParam;
import com.Telnelio.EnUES.presenter.ExaminePresenter;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.utils.tool.SendSpa;

public class ExamineActivity extends BaseRemenBerPassword<ExaminePresenter> implements IHomeView.setShowExamine {
    RelativeLayout sponsor_btn;
    RelativeLayout pending_btn;
    RelativeLayout dispose_btn;
    RelativeLayout apply_btn;
    TextView faqi_tv;
    TextView chuli_tv;
    TextView wchuli_tv;
    @Override
    protected void initView() {
        sponsor_btn = findViewById(R.id.sponsor_btn);
        pending_btn = findViewById(R.id.pending_btn);
        dispose_btn = findViewById(R.id.dispose_btn);
        apply_btn = findViewById(R.id.apply_btn);
        faqi_tv = findViewById(R.id.faqi_tv);
        chuli_tv = findViewById(R.id.chuli_tv);
        wchuli_tv = findViewById(R.id.wchuli_tv);
        SendSpa.getInstance().doSpaInController(this);
        ExamineParam examineParam = new ExamineParam();
        // The request is sent only after the text views are found, because successExamine writes
        // into them.
        p.getExamine(this,examineParam);
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected ExaminePresenter setPresenter() {
        return new ExaminePresenter();
    }

    @Override
    protected void onsonDestory() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_examine;
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        ExamineParam examineParam = new ExamineParam();
        // This runs on each return to the screen, so counts changed on another screen are shown.
        p.getExamine(this,examineParam);
    }

    public void back(View view) {
        finish();
    }

    public void onAppClick(View view){
        Intent intent = new Intent(ExamineActivity.this,AppDetailsActivity.class);
        startActivity(intent);
    }
    /**
     * The extra values are: onDispose sends "wchuli", onPending sends "dchuli" and onSponsor sends
     * "faqi"; ApplyforActivity reads them under the key "EXAMINE".
     */
    public void onDispose(View view) {
        Intent intent = new Intent(ExamineActivity.this,ApplyforActivity.class);
        intent.putExtra("EXAMINE","wchuli");
        startActivity(intent);
    }


    public void onPending(View view) {
        Intent intent = new Intent(ExamineActivity.this,ApplyforActivity.class);
        intent.putExtra("EXAMINE","dchuli");
        startActivity(intent);
    }


    public void onSponsor(View view) {
        Intent intent = new Intent(ExamineActivity.this,ApplyforActivity.class);
        intent.putExtra("EXAMINE","faqi");
        startActivity(intent);
    }

    @Override
    public void successExamine(ExamineBean examineBean) {
        // Only code "200" updates the screen: mySubmit goes to faqi_tv, waitingHandle to chuli_tv
        // and myHandle to wchuli_tv. Appending "" turns each value into a String, so
        // setText(CharSequence) is used, whatever the getter's type. Any other code leaves the
        // previous counts.
        if(examineBean.getCode().equals("200")) {
            ExamineBean.DataBean data = examineBean.getData();
            faqi_tv.setText(data.getMySubmit() + "");
            chuli_tv.setText(data.getWaitingHandle() + "");
            wchuli_tv.setText(data.getMyHandle() + "");
        }
    }
}
