package com.Telnelio.EnUES.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.utils.VersionCodeUtil;
import com.Telnelio.EnUES.presenter.BasePresenter;

//版权
public class CopyrightActivity extends BaseActivityWithoutPing {
    TextView versCode;
    TextView versCodetwo;
    private Context context;
    private Unbinder bind;



    @Override
    protected int initLayout() {
        return R.layout.activity_copyright;
    }

    @Override
    protected void initView() {
        // setContentView has to come before ButterKnife.bind, which looks the views up in the
        // window's decor view and throws if they are missing.
        setContentView(initLayout());
        bind = ButterKnife.bind(this);

    }

    @Override
    protected void initdata() {
        String versionName = VersionCodeUtil.getVersionName(this);
        // For version name 2.1 this shows the about_app_version text followed by "V2.1", and
        // versCode shows "Version 2.1".
        versCodetwo.setText(getResources().getString(R.string.about_app_version)+"V" + versionName);
        versCode.setText("Version " + versionName);

    }

    @Override
    protected BasePresenter setPresenter() {
        return new BasePresenter();
    }
    @Override
    protected void onsonDestory() {
        bind.unbind();
        finish();
    }
    public  void back(View view){
        finish();
    }

}
