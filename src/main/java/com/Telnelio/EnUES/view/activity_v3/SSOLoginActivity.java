/*
 * Runs the SSO login screen, where the CAS and OAUTH buttons both close this screen and open the
 * web login in WebViewActivity. When the screen is opened with a "state_url" extra, it reads the
 * state from that address. It may Base64-decode and store an access token, then decodes the state
 * into JSON and either toasts its message or, for code "2050", shows a confirmation dialog.
 * Confirming the dialog asks the presenter for the second-factor list. The getLoginType listener
 * stores each factor's info in GlobalVars and opens a bottom popup that shows only the available
 * factors. The back key and the title bar both return to Login_Activity.
 */
package com.Telnelio.EnUES.view.activity_v3;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.LoginTypeBean;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.OtherLoginUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.model.utils.EditSPUtils;
import com.Telnelio.EnUES.model.utils.EncryptUtil.Base64Decoder;
import com.Telnelio.EnUES.presenter.LoginPresenter;
import com.Telnelio.EnUES.view.activity.BaseActivityLoginActivity;
import com.Telnelio.EnUES.view.activity.Login_Activity;
import com.Telnelio.EnUES.view.activity.Second_authentication_InputMailboxActivity;
import com.Telnelio.EnUES.view.activity.Second_authentication_InputPhoneActivity;
import com.Telnelio.EnUES.view.activity.WebViewActivity;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @Description: 认证
 */
public class SSOLoginActivity extends BaseActivityLoginActivity<LoginPresenter> {

    /**
     * The four view fields are filled by SSOLoginActivity_ViewBinding when ButterKnife.bind runs
     * in initView, and they are null before that and again after unbind.
     */
    TextView casTextView;

    Button cas_login;

    Button oauth_login;

    RelativeLayout switchTitle;

    private Unbinder bind;

    /**
     * Preferences file "as", opened in initView; startSSOLogin reads "sso_url" from it and
     * jumpToLogin clears "loginType" in it.
     */
    public SharedPreferences jzMM;
    /**
     * Only the popup listener uses this field; initView and startSSOLogin declare their own local
     * intent, which hides it.
     */
    Intent intent;

    /**
     * 获取认证类型列表 回调监听
     */
    SubscriberOnNextListener getLoginType = new SubscriberOnNextListener<LoginTypeBean>() {
        // Only a response with code "200" is processed, and any other code toasts the server's
        // message. Each data entry of a known type with non-empty info is written to GlobalVars,
        // and its type name is appended to list, which decides which popup rows become visible.
        @Override
        public void onNext(LoginTypeBean loginTypeBean) {
            if (loginTypeBean.getCode().equals("200")) {
                List<String> list = new ArrayList<>();
                list.clear();
                List<LoginTypeBean.DataBean> data = loginTypeBean.getData();
                // When data is null nothing is shown, neither the popup nor the toast.
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        // Email info is stored in both the second-login email slot and the general
                        // email slot.
                        if (data.get(i).getType().equals("email") && !StringUtils.isEmpty(data.get(i).getInfo()) && data.get(i).getInfo() != null) {
                            GlobalVars.getInstance().setSecond_email(data.get(i).getInfo());
                            GlobalVars.getInstance().setEmile(data.get(i).getInfo());
                            list.add("email");

                        }
                        // Phone is added only if "sendType" is not already in list, so the order
                        // of entries matters. For example, data [sendType, phone] gives
                        // ["sendType"], while [phone, sendType] gives ["phone", "sendType"].
                        if ((data.get(i).getType()).equals("phone") && !StringUtils.isEmpty(data.get(i).getInfo()) && data.get(i).getInfo() != null && !list.toString().contains("sendType")) {
                            GlobalVars.getInstance().setSecond_phone(data.get(i).getInfo());
                            GlobalVars.getInstance().setPhone(data.get(i).getInfo());
                            list.add("phone");
                        }
                        if ((data.get(i).getType()).equals("sendType") && !StringUtils.isEmpty(data.get(i).getInfo()) && data.get(i).getInfo() != null) {
                            // sendType info goes into the same two phone slots, so a later
                            // sendType entry overwrites earlier phone info.
                            GlobalVars.getInstance().setSecond_phone(data.get(i).getInfo());
                            GlobalVars.getInstance().setPhone(data.get(i).getInfo());
                            list.add("sendType");
                        }
                        if ((data.get(i).getType()).equals("wechat") && !StringUtils.isEmpty(data.get(i).getInfo()) && data.get(i).getInfo() != null) {
                            GlobalVars.getInstance().setWechat(data.get(i).getInfo());
                            list.add("wechat");
                        }
                        if ((data.get(i).getType()).equals("wechatens") && !StringUtils.isEmpty(data.get(i).getInfo()) && data.get(i).getInfo() != null) {
                            GlobalVars.getInstance().setWechatens(data.get(i).getInfo());
                            list.add("wechatens");

                        }
                        if ((data.get(i).getType()).equals("dingding") && !StringUtils.isEmpty(data.get(i).getInfo()) && data.get(i).getInfo() != null) {
                            GlobalVars.getInstance().setDingding(data.get(i).getInfo());
                            list.add("dingding");
                        }
                    }
                    // A non-empty list opens the factor popup; an empty list, meaning no usable
                    // factor, shows the authentication_information toast instead.
                    if (list.size() > 0) {
                        showSecondaryPopwindow(list);
                    } else {
                        ToastUtils.showMessage(SSOLoginActivity.this, getString(R.string.authentication_information));
                    }

                }
            } else {
                ToastUtils.showMessage(SSOLoginActivity.this, loginTypeBean.getMessages());
            }
        }

        // Nothing happens when the request completes.
        @Override
        public void onResComplete() {

        }
    };

    /**
     * @Description: 设置蒙板
     */
    public void setBackgroundAlpha(float alpha) {
        // Changing the window's alpha dims the whole activity; showSecondaryPopwindow sets 0.6
        // while the popup is open, and its dismiss listener restores 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_ssologin;
    }

    @Override
    protected void initView() {
        // Opened before binding so that startSSOLogin and jumpToLogin always have the preferences
        // available.
        jzMM = getSharedPreferences("as", MODE_PRIVATE);
        // Binding must come before the setText calls and listeners below, because the view fields
        // are null until this line runs.
        bind = ButterKnife.bind(this);

        OtherLoginUtils.getInstance(this).select_other_version();

        // Labels are built by putting SSO, CAS or OAUTH in front of the translated login_login
        // string.
        casTextView.setText("SSO" + getString(R.string.login_login));
        cas_login.setText("CAS" + getString(R.string.login_login));
        oauth_login.setText("OAUTH" + getString(R.string.login_login));
        //启动cas认证
        cas_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CAS and OAUTH both call the same startSSOLogin, so the two buttons behave
                // identically on this screen.
                startSSOLogin();
            }
        });

        //启动Oauth认证
        oauth_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSSOLogin();
            }
        });

        //切换顶部title
        switchTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToLogin();
            }
        });

        //捕获cas登录跳转
        Intent intent = getIntent();
        // Redirect handling runs only when the screen was started with a non-empty "state_url"
        // extra.
        if (intent.getStringExtra("state_url") != null && intent.getStringExtra("state_url").length() > 0) {
            try {

                enAPPUtils.LOG_Show("EnUes", "捕获重定向地址");
                // Index [1] is the text after the first "state=" up to any second "state="; for
                // "…?state=abc&accessToken=xyz" it is "abc&accessToken=xyz". A URL without
                // "state=" throws here, and the catch below absorbs it.
                String state = intent.getStringExtra("state_url").split("state=")[1];

                // The check ignores case, but the split needs the exact "&accessToken=" spelling;
                // any other casing makes index [1] throw, which the catch handles.
                if (state.toLowerCase().contains("accesstoken")) {
                    // In the example above, accesstokeninfo becomes "xyz" and state becomes "abc";
                    // the token is decoded before Utils stores it.
                    String accesstokeninfo = state.split("&accessToken=")[1];
                    state = state.split("&accessToken=")[0];
                    Utils.getInstance().setToken(SSOLoginActivity.this, Base64Decoder.decode(accesstokeninfo));
                    Log.i("捕获重定向地址", "shouldOverrideUrlLoading: accessToken received");
                }

                enAPPUtils.LOG_Show("Webview", "获取到的state " + state);
                // The decoded state is expected to be a JSON object with "code" and "message"
                // keys.
                state = Base64Decoder.decode(state);
                enAPPUtils.LOG_Show("Webview", "解密的state " + state);

                if (state != null) {
                    JSONObject jsonObject = new JSONObject(state);
                    // getString throws when a key is missing, so a state without code or message
                    // shows nothing.
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    switch (code) {
                        // Code "2050" opens the dialog that can refetch the factor list, and every
                        // other code only toasts the message.
                        case "2050":
                            showBackCleanDialog(message);
                            break;
                        default:
                            com.Telnelio.EnUES.model.tool.ToastUtils.showMessageString(SSOLoginActivity.this, message);
                            break;
                    }

                }

            } catch (Exception e) {
                // Any parse or split failure is only printed, and the screen stays open with no
                // message.
                e.printStackTrace();
            }
        }

    }

    /**
     * @Description: 启动Web SSO登录活动
     */
    private void startSSOLogin() {
        // The screen finishes first so that it is not left under the web login; finish only
        // schedules closing, so the lines below still run.
        finish();
        String baseUrl = Utils.getInstance().getSaveBaseUrl(getApplicationContext());
        Intent intent = new Intent(SSOLoginActivity.this, WebViewActivity.class);
        // The global mode is set to "sdp" before the web login starts.
        GlobalVars.getInstance().setMode("sdp");
        // The server URL is the saved base URL followed by the stored sso_url. For example, base
        // "B" and sso_url "/p" give "B/p"; with no sso_url stored, only the base URL is sent.
        intent.putExtra("server", baseUrl + jzMM.getString("sso_url", ""));
        // The "loginType" extra marks this launch as an SSO login for WebViewActivity.
        intent.putExtra("loginType", "ssoLogin");
        startActivity(intent);
    }

    /**
     * @Description: 跳转到登录界面
     */
    private void jumpToLogin() {
        //退出清空loginType
        EditSPUtils.getInstance().search(jzMM, "loginType", "");
        // The login screen is started before this one finishes.
        Intent intent = new Intent(SSOLoginActivity.this, Login_Activity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void initdata() {

    }

    @Override
    protected LoginPresenter setPresenter() {
        // The presenter returned here is the p that showBackCleanDialog uses to fetch the factor
        // list.
        return new LoginPresenter();
    }

    @Override
    protected void onsonDestory() {
        // After unbind the bound view fields are null again.
        bind.unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key clears the stored error message and goes to the login screen; returning
        // true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            enAPPUtils.clearErrorMessage(this);
            jumpToLogin();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @Description: 显示提示对话框，确认后重新获取认证类型列表
     */
    private void showBackCleanDialog(String title) {
        // The digbcun layout provides the titlename, no and ok views looked up below.
        final CustomerDialog cleanDialog = new CustomerDialog(this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        // Every key is consumed, including back, so together with setCancelable(false) only the
        // two buttons can close the dialog.
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        cleanDialog.setCancelable(false);
        final TextView titlename = (TextView) cleanDialog.findViewById(R.id.titlename);

        titlename.setText(title);
        final Button no = (Button) cleanDialog.findViewById(R.id.no);
        final Button ok = (Button) cleanDialog.findViewById(R.id.ok);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The factor list is requested through the presenter, with a loading progress
                // subscriber, and the result reaches getLoginType. The phone and email slots are
                // cleared after the request is issued, and onNext fills them again for the factors
                // returned.
                p.getLoginType(new ProgressSubscriber<>(getLoginType,
                        R.string.loading, SSOLoginActivity.this), SSOLoginActivity.this);
                GlobalVars.getInstance().setPhone("");
                GlobalVars.getInstance().setEmile("");
                cleanDialog.dismiss();
            }
        });


    }

    /**
     * @Description: 显示手机密保、邮箱密保、钉钉密保等弹窗
     */
    private void showSecondaryPopwindow(List<String> list){
        // Rows keep the visibility set in the second_type layout, and the loop below can only make
        // them visible.
        View view = View.inflate(this, R.layout.second_type,null);

        TextView tel_find_bk_tv = (TextView) view.findViewById(R.id.tel_find_bk_tv);
        TextView email_find_bk_tv = (TextView) view.findViewById(R.id.email_find_bk_tv);
        TextView wechat_find_bk_tv = (TextView) view.findViewById(R.id.wechat_find_bk_tv);
        TextView wechatens_find_bk_tv = (TextView) view.findViewById(R.id.wechatens_find_bk_tv);
        TextView enapp_find_bk_tv = (TextView) view.findViewById(R.id.enapp_find_bk_tv);
        for (int i = 0; i < list.size(); i++) {
            // Both "phone" and "sendType" show the same phone row.
            if (list.get(i).equals("sendType")||list.get(i).equals("phone")) {
                tel_find_bk_tv.setVisibility(View.VISIBLE);
            }
            if ((list.get(i)).equals("email")) {
                email_find_bk_tv.setVisibility(View.VISIBLE);
            }
            if ((list.get(i)).equals("wechat")) {
                wechat_find_bk_tv.setVisibility(View.VISIBLE);
            }
            if ((list.get(i)).equals("wechatens")) {
                wechatens_find_bk_tv.setVisibility(View.VISIBLE);
            }
            if ((list.get(i)).equals("dingding")) {
                enapp_find_bk_tv.setVisibility(View.VISIBLE);
            }
        }

        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        // The popup fills the screen width and is as tall as its content.
        final PopupWindow popWindow  = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置动画
        popWindow.setAnimationStyle(R.style.PopupAnimaFade);
        // The popup takes focus so it receives input, and touches outside it do not close it.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);      //设置非PopupWindow区域不可触摸
        //设置背景颜色变暗
        setBackgroundAlpha(0.6f);
        // The phone and email rows record the chosen factor in GlobalVars and open the matching
        // verification screen. The WeChat, WeChat ENS and DingTalk rows and the cancel button only
        // close the popup.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.tel_find_bk_tv:
                        GlobalVars.getInstance().setSecondlogin("phone");
                        intent = new Intent(SSOLoginActivity.this,Second_authentication_InputPhoneActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.wechat_find_bk_tv:
                        popWindow.dismiss();
                        break;
                    case R.id.wechatens_find_bk_tv:
                        popWindow.dismiss();
                        break;
                    case R.id.enapp_find_bk_tv:
                        popWindow.dismiss();
                        break;
                    case R.id.email_find_bk_tv:
                        GlobalVars.getInstance().setSecondlogin("email");
                        intent = new Intent(SSOLoginActivity.this, Second_authentication_InputMailboxActivity.class);
                        startActivity(intent);
                        break;
                }
                // Every click ends here, so the popup always closes, and its dismiss listener
                // restores the window brightness.
                popWindow.dismiss();
            }
        };
        //监听弹窗消失状态，消失时设置恢复背景原有亮度
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                // Restores full opacity after the 0.6 dim that was applied when the popup opened.
                setBackgroundAlpha(1f);
            }
        });
        // Every factor row and cancel are given this listener.
        tel_find_bk_tv.setOnClickListener(listener);
        email_find_bk_tv.setOnClickListener(listener);
        wechat_find_bk_tv.setOnClickListener(listener);
        wechatens_find_bk_tv.setOnClickListener(listener);
        enapp_find_bk_tv.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
        popWindow.setBackgroundDrawable(getDrawable(R.drawable.dialog_bg));
        // The popup is placed at the bottom of the window, centred horizontally.
        popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);

    }

}
