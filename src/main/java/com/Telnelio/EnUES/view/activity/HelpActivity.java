/*
 * Shows the app's version name and routes the help screen's buttons: two open the same web page in
 * a browser, and two start ServiceActivity and PrivacyActivity. Views are bound with ButterKnife
 * in initView and released in onsonDestory, so initdata relies on initView having run first.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.utils.VersionCodeUtil;
import com.Telnelio.EnUES.presenter.BasePresenter;

public class HelpActivity extends BaseActivityWithoutPing{

    private Unbinder bind;
    @BindView(R.id.versionCode)
    TextView verscode;
    @Override
    protected int initLayout() {
        return R.layout.activity_help;
    }

    @Override
    protected void initView() {

        // Keeps the Unbinder so onsonDestory can release the bound views.
        bind = ButterKnife.bind(this);
    }

    @Override
    protected void initdata() {
        // Needs verscode bound in initView; the text is "Version " followed by the name from
        // VersionCodeUtil.
        verscode.setText("Version "+ VersionCodeUtil.getVersionName(this));
    }

    @Override
    protected BasePresenter setPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void onsonDestory() {
        bind.unbind();
    }
    public void back(View view){
        finish();
    }

    public void gw(View view) {
        // The catch swallows failures such as ActivityNotFoundException when no app can show the
        // page, so the click then does nothing.
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("https://www.vendor.example");
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {
            return;
        }
    }
    public void onClick_official(View view) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("https://www.vendor.example");
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {
            return;
        }
    }
    public void onClick_service(View view){
        startActivity(new Intent(HelpActivity.this,ServiceActivity.class));
    }
    public void onClick_privacy(View view){
        startActivity(new Intent(HelpActivity.this,PrivacyActivity.class));
    }
}
