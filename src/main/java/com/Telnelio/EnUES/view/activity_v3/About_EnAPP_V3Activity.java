/*
 * Shows an "about" screen that displays the app version, contact details and links. Button
 * handlers open the dialer, a browser page or other info screens, or copy text. The help action
 * first checks the CALL_PHONE permission and opens the dialer either directly or after the
 * permission result comes back. ButterKnife binds the views in initView and unbinds them in
 * onsonDestory.
 */
package com.Telnelio.EnUES.view.activity_v3;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.utils.VersionCodeUtil;
import com.Telnelio.EnUES.presenter.BasePresenter;
import com.Telnelio.EnUES.view.activity.BaseActivityWithoutPing;
import com.Telnelio.EnUES.view.activity.CopyrightActivity;
import com.Telnelio.EnUES.view.activity.PrivacyActivity;
import com.Telnelio.EnUES.view.activity.ServiceActivity;
import com.bumptech.glide.Glide;

public class About_EnAPP_V3Activity extends BaseActivityWithoutPing {
    /**
     * Kept from initView so that onsonDestory can release the same bindings.
     */
    private Unbinder bind;

    ImageView iv_logo;
    //版本号
    @BindView(R.id.versionCode)
    TextView versionCode;
    //电话号码
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.qq_tv)
    TextView qq_tv;
    @BindView(R.id.telnelio_tv)
    TextView telnelio_tv;

    @BindView(R.id.name)
    TextView name;


    @Override
    protected int initLayout() {
        return R.layout.activity_about_enapp_v3;
    }

    @Override
    protected void initView() {

        // Applies the shared window setup before the views are bound.
        enAPPUtils.setWindowManager(this);
        // Fills every @BindView field; fields such as versionCode stay null until this call has
        // run.
        bind = ButterKnife.bind(this);

    }

    @Override
    protected void initdata() {
        // Puts a V in front of the version name, so a version name of 2.1.0 is shown as V2.1.0.
        versionCode.setText("V" + VersionCodeUtil.getVersionName(this));

    }

    @Override
    protected BasePresenter setPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void onsonDestory() {
        // Ends the bindings made in initView; a second unbind on the same binding throws
        // IllegalStateException.
        bind.unbind();
    }


    public void back(View view) {
        finish();
    }


    /**
     * Handles the help-center button by going to the dialer with the number shown in tv_phone.
     */
    public void onClick_help_center(View view) {
        //帮助中心
        ifHaveCallPhonePermission();
    }

    private void ifHaveCallPhonePermission() {
        // With the permission missing, the dialer opens later in onRequestPermissionsResult; with
        // it granted, the dialer opens at once.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // 没有获取 到权限，从新请求，处理回调
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            // The number is read from the on-screen text each time, so it uses whatever tv_phone
            // shows at that moment.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tv_phone.getText().toString()));
            startActivity(intent);
        }

    }


    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults)

    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the one passed to requestPermissions above; other codes are ignored
        // here.
        if (requestCode == 1) {
            // The length check avoids reading grantResults[0] when the request came back empty,
            // for example when it was cancelled. That empty case goes to the else branch and still
            // dials.
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // 被禁止授权,告诉用户应该开启权限
                Toast.makeText(About_EnAPP_V3Activity.this, getString(R.string.Cannot_scan_without_permission_Yo), Toast.LENGTH_SHORT).show();
                // ACTION_DIAL only opens the dialer, which works without CALL_PHONE.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tv_phone.getText().toString()));
                startActivity(dialIntent);
            } else {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tv_phone.getText().toString()));
                startActivity(intent);
            }
        }
    }

    public void onClick_copyright_info(View view) {
        //版权信息
        enAPPUtils.startActivity(About_EnAPP_V3Activity.this, CopyrightActivity.class);
    }

    /**
     * Opens the official site in a browser. Any failure to start it, such as no app able to view
     * the link, is caught and ignored.
     */
    public void onClick_official(View view) {
        //官网
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://www.official-site.example"));
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Handles logo messages: a what of 0 sets the bundled logo, and a what of 1 loads the image
     * with Glide from the saved base URL plus /enclient/files plus msg.obj.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                iv_logo.setImageResource(R.mipmap.logo);
            } else if (msg.what == 1) {
                // msg.obj is joined straight onto the path, so an obj of /a.png gives base URL +
                // /enclient/files/a.png. It needs its own leading slash.
                Glide.with(About_EnAPP_V3Activity.this).load(com.Telnelio.TunnelSdk.utils.tool.Utils.getInstance().getSaveBaseUrl(About_EnAPP_V3Activity.this) + "/enclient/files" + msg.obj).into(iv_logo);
            }
        }
    };

    public void onClick_service(View view) {
        //企业服务
        enAPPUtils.startActivity(About_EnAPP_V3Activity.this, ServiceActivity.class);
    }

    public void onClick_privacy(View view) {
        //隐私声明
        enAPPUtils.startActivity(About_EnAPP_V3Activity.this, PrivacyActivity.class);
    }

    /**
     * Copies the QQ text shown on screen, with QQ as the label passed to copy_text.
     */
    public void copy_qq(View view) {
        enAPPUtils.copy_text(About_EnAPP_V3Activity.this, qq_tv, "QQ");

    }

    /**
     * Copies the official site text, with the localized about_official_url string as the label.
     */
    public void copy_telnelio(View view) {
        enAPPUtils.copy_text(About_EnAPP_V3Activity.this, telnelio_tv, getString(R.string.about_official_url));

    }

}
