/*
 * Builds the list of alternative login methods (fingerprint, SSO, Feishu, DingDing, WeChat and
 * enterprise WeChat), shows it in a bottom popup and runs the login for whichever entry is tapped.
 * select_other_version clears the lists and adds fingerprint through select_other. It then checks
 * the server address, fetches a client key and token, and asks the server which methods to enable,
 * gating each one on the app version and storing app IDs in GlobalVars and SharedPreferences.
 * select_dialog shows list_select and sends a click to a handler by comparing display names. The
 * enterprise WeChat and Feishu flows trade an auth code with the server. Then they either store a
 * bearer cookie, a user id and core data, or open the bind screen on code 1037, or post a Result
 * event for other error codes. Every method reads the static context and preferences set in
 * getInstance, so getInstance must run first.
 */
package com.Telnelio.EnUES.model.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.Three_party_login.FeishuUtils;
import com.Telnelio.EnUES.Three_party_login.WechatEnsUtils;
import com.Telnelio.EnUES.app.App;
import com.Telnelio.EnUES.model.bean.FeiShuResult;
import com.Telnelio.EnUES.model.bean.FirmWeChatBean;
import com.Telnelio.EnUES.model.bean.GenerateKeyResult;
import com.Telnelio.EnUES.model.bean.Login_Type_Bean;
import com.Telnelio.EnUES.model.bean.OtherBean;
import com.Telnelio.EnUES.model.bean.SelectAPPBean;
import com.Telnelio.EnUES.model.subscribers.ProgressCountSubscriber;
import com.Telnelio.EnUES.model.utils.EditSPUtils;
import com.Telnelio.EnUES.model.utils.EncryptUtil.Base64Encoder;
import com.Telnelio.EnUES.view.activity.BindLoginActivity;
import com.Telnelio.EnUES.view.activity.FingerprintActivity;
import com.Telnelio.EnUES.view.activity_v3.SSOLoginActivity;
import com.Telnelio.EnUES.view.adapter.OtherLoginAdapter;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.TunnelSdk.api.CallBack;
import com.Telnelio.TunnelSdk.api.RequestCallBack;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.GenerateKey;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.Result;
import com.Telnelio.TunnelSdk.utils.tool.Control.control_Two.Control_Two;
import com.Telnelio.TunnelSdk.utils.tool.CoreDataBean;
import com.Telnelio.TunnelSdk.utils.tool.Resquest;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;
import com.quararia.dingdingsdk.DingDingLoginParam;
import com.quararia.dingdingsdk.DingDingUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 展示所有的登录工具类
 * */
public class OtherLoginUtils {
    /**
     * Replaced on every getInstance call, so every method works with the Context that was passed
     * most recently, not the one used when the instance was created.
     */
    private static Context context;
    /**
     * Created lazily by getInstance and reused afterwards; the constructor holds no setup of its
     * own.
     */
    public static OtherLoginUtils instance = null;
    /**
     * Reopened on each getInstance call. jzMM holds login markers such as loginType, sso_url,
     * wechatens and feishucode. saveData holds dressBaseUrl and userid, wxdl holds the WeChat
     * login marker, and name holds the login time.
     */
    public static SharedPreferences name, saveData, jzMM, wxdl, youno;
    public static SharedPreferences.Editor edit;
    /**
     * Entries shown in the popup; handlers are picked by the entry's display name. Removing via a
     * new OtherBean depends on OtherBean's equals, because List.remove(Object) compares with
     * equals.
     */
    List<OtherBean> list_select = new ArrayList<>();
    OtherLoginAdapter otherLoginAdapter;
    /**
     * Short keys ("feishu", "dingding", "wechatens") for the enabled third-party methods,
     * published to GlobalVars after the server config is read.
     */
    List<String> list_porsen = new ArrayList<>();
    /**
     * Filled from the server's login config in select_other_version; APPID, AGENTID and SCHEMA
     * must all be non-empty before WWApp_click will start an enterprise WeChat login.
     */
    private String feiShuAPPID, dingDingAPPID, APPID, AGENTID, SCHEMA, weChatAPPID,casLoginUrl,oauthLoginUrl;

    public OtherLoginUtils() {

    }

    /**
     * Synchronized so two threads cannot each create an instance; the context and preference
     * fields are still overwritten on every call, even when the instance already exists.
     */
    public static synchronized OtherLoginUtils getInstance(Context mContext) {
        context = mContext;
        name = context.getSharedPreferences("name", Context.MODE_PRIVATE);
        saveData = context.getSharedPreferences("jzz", Context.MODE_PRIVATE);
        jzMM = context.getSharedPreferences("as", Context.MODE_PRIVATE);//登录方式状态保存
        wxdl = context.getSharedPreferences("wxdl", Context.MODE_PRIVATE);//微信登录标记
        youno = context.getSharedPreferences("youno", Context.MODE_PRIVATE);
        if (instance == null) {
            instance = new OtherLoginUtils();
        }
        return instance;
    }

    /**
     * 选择显示的第三方
     * */
    public void select_other() {
        // The fingerprint entry depends on a stored user name: with no name it is removed, and
        // otherwise it is added once, so fingerprint login is offered only after a user is known.
        String username = CommonUtils.getTouchInfo(context).getUserName();

        if (StringUtils.isEmpty(username)) {
            list_select.remove(new OtherBean(context.getString(R.string.login_fingerprint), R.mipmap.finger));

        } else if (list_select.size() > 0) {
            // The duplicate check looks for the label inside the list's toString output, so it
            // relies on OtherBean's toString including the display name.
            if (!list_select.toString().contains(context.getString(R.string.login_fingerprint))) {
                list_select.add(new OtherBean(context.getString(R.string.login_fingerprint), R.mipmap.finger));

            }
        } else {
            list_select.add(new OtherBean(context.getString(R.string.login_fingerprint), R.mipmap.finger));

        }
        if (list_select.size() > 0) {
            // Posted as sticky so that a subscriber registering after this call still receives the
            // latest "select_other" event.
            EventBus.getDefault().postSticky("select_other");
        }

    }

    /**
     * 弹窗——选择第三方
     * */
    public void select_dialog(Activity activity) {
        // The popup is built fresh on each call; it shares list_select with the selection methods,
        // so it shows whatever they have added so far.
        View view = LayoutInflater.from(context).inflate(R.layout.other_diagle, null, false);
        PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Dims the activity window while the popup is open; the dismiss listener sets alpha back
        // to 1.0, so every path that closes the popup undims the screen.
        setBackgroundAlpha(activity, 0.6f);
        popWindow.setAnimationStyle(R.style.EnwasDialog);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        LinearLayout mCancel = view.findViewById(R.id.cancel);
        RecyclerView rv = view.findViewById(R.id.rv);
        popWindow.setBackgroundDrawable(context.getDrawable(R.drawable.dialog_bg));
        // Anchored to the bottom edge and stretched to full width by the MATCH_PARENT width given
        // above.
        popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        // The grid is filled only while the login state is not "login_in"; after a successful
        // enterprise WeChat login sets that state, the popup shows only the cancel row.
        if (!GlobalVars.getInstance().getLogin_count().equals("login_in")) {
            // With server type 1 the WeChat entry is removed from the shared list itself, not just
            // hidden in this popup, so it stays gone until the lists are rebuilt.
            if (1 == Utils.getInstance().getSERVERTYPE(context)) {
                // 关闭微信登录
                list_select.remove(new OtherBean(context.getString(R.string.person_WeChat), R.mipmap.wechat_iv));
            }
            // Four columns per row, scrolling vertically.
            rv.setLayoutManager(new GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false));
            rv.setAdapter(otherLoginAdapter = new OtherLoginAdapter(list_select, context));
            otherLoginAdapter.setOnItemClickListener(new OtherLoginAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // Matches the tapped entry's label against each method's string resource; the
                    // SSO entry's label is "SSO" plus the login string, the same text added in
                    // select_other_version. The popup is dismissed after any tap on a non-empty
                    // list.
                    if (list_select.size() > 0) {
                        if (list_select.get(position).getOther_name().equals(context.getString(R.string.person_FeiShu))) {
                            onClick_FlyBook();

                        } else if (list_select.get(position).getOther_name().equals(context.getString(R.string.person_WeChat))) {
                            onClick_WeChat();

                        } else if (list_select.get(position).getOther_name().equals(context.getString(R.string.Enterprise_DingDing))) {
                            onClickDingDing();

                        } else if (list_select.get(position).getOther_name().equals(context.getString(R.string.Enterprise_WeChat))) {
                            onClick_Firm_WeChat();

                        } else if (list_select.get(position).getOther_name().equals(context.getString(R.string.login_fingerprint))) {
                            onClick_Finger(activity);

                        }else if (list_select.get(position).getOther_name().equals("SSO"+context.getString(R.string.login_login))) {
                            onClickSSO(activity);

                        }

                        popWindow.dismiss();
                    }

                }
            });
        }

        //设置响应点击背景消失事件
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(activity, 1.0f);
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window: 0.6 while the popup is shown, 1.0 to restore
     * it.
     */
    public void setBackgroundAlpha(Activity mContext, float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * 新版本——选择显示的第三方
     * */
    public void select_other_version() {
        // Both lists are cleared first so repeated calls do not add the same entries twice;
        // select_other then re-adds fingerprint and may post the sticky event before any network
        // reply.
        list_select.clear();
        list_porsen.clear();
        select_other();
        //判断服务器地址合法性
        if (!Utils.getInstance().isValidAddress(Utils.getInstance().getSaveBaseUrl(context))) {
            //服务器地址不正确，引导设置服务器地址
            EnAPPUtils.getInstance().Check_configuration(context);
            // With an invalid server address, the user is sent to configuration and no server
            // entries are added, so only the fingerprint entry can remain.
            return;
        }
        //获取客户端的key和 TOKEN
        Control_Two.getInstance().getKey_Token(context, new CallBack<GenerateKey>() {

            @Override
            public void cack(GenerateKey generateKeyBean) {
                // The server config is requested only when key retrieval returns code "200"; any
                // other code leaves the list with just the local entries.
                if (generateKeyBean.getCode().equalsIgnoreCase("200")) {
                    String versionCode = Utils.getInstance().getVersion_Code(context);
                    // Splits a version such as "3.1.2" into 3, 1 and 2; the version must have at
                    // least three numeric dot-separated parts, or the indexing or parsing below
                    // throws.
                    String[] versionCodeNums = versionCode.split("[.]");
                    int one_large = Integer.parseInt(versionCodeNums[0]);
                    int two_large = Integer.parseInt(versionCodeNums[1]);
                    int three_large = Integer.parseInt(versionCodeNums[2]);
                    //3.0及以上

                    if (one_large >= 3) {
                        // Only major version 3 or higher asks the server for the login config;
                        // older versions keep only the local entries.
                        Resquest.getInstance().HttpReq1Controller(context, "/enclient/api/users/custom/page/login/cfg/select", "POST", " ", new RequestCallBack() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                            }

                            @Override
                            public void onResponse(Call call, Response response, String result) {
                                Gson gson = new Gson();
                                // A non-200 HTTP status skips every branch below, so GlobalVars
                                // gets no new key list from this reply.
                                if (response.code() == 200) {
                                    SelectAPPBean bindRecoveryPassWordBean = gson.fromJson(result, SelectAPPBean.class);
                                    if (bindRecoveryPassWordBean != null && bindRecoveryPassWordBean.getData() != null && bindRecoveryPassWordBean.getData().getScannerCodeType() != null) {
                                        SelectAPPBean.DataBean data = bindRecoveryPassWordBean.getData();
                                        //SSO登录（3.1.1及以上）
                                        if (bindRecoveryPassWordBean.getData().isSsoLoginHidden() && (one_large == 3 && two_large > 1 || one_large == 3 && two_large == 1 && three_large >= 1 || (one_large >= 4))) {
                                            // When both the CAS and OAuth flags are true, sso_url
                                            // is cleared and no SSO entry is added. Otherwise the
                                            // entry is added and the CAS URL is saved, even when
                                            // only the OAuth flag is false.
                                            if (data.isCasLoginHidden() && data.isOauthLoginHidden()){
                                                //这里都没有登录地址，就不做SSO登录了
                                                EditSPUtils.getInstance().search(jzMM, "sso_url", "");
                                            }else {
                                                list_select.add(new OtherBean("SSO"+context.getString(R.string.login_login), R.mipmap.other_sso));
                                                casLoginUrl = data.getCasLoginUrl();
                                                EditSPUtils.getInstance().search(jzMM, "sso_url", casLoginUrl);
                                            }
                                        }

                                        SelectAPPBean.DataBean.ScannerCodeTypeBean scannerCodeType = bindRecoveryPassWordBean.getData().getScannerCodeType();

                                        if (scannerCodeType.isWechatFlag() && (one_large != 3 || two_large <= 1) && one_large == 3 && two_large == 1) {
                                            //个人微信暂不显示
                                        }
                                        // Feishu needs the server flag and at least 3.1.2: 3.1.1
                                        // fails all three terms, while 3.1.2 and 3.2.0 pass.
                                        if (scannerCodeType.isFeiShuFlag() && (one_large == 3 && two_large > 1 || one_large == 3 && two_large == 1 && three_large >= 2 || (one_large >= 4))) {//显示飞书
                                            //飞书（3.1.2及以上）
                                            list_porsen.add("feishu");
                                            list_select.add(new OtherBean(context.getString(R.string.person_FeiShu), R.mipmap.feishu_login));
                                            // The app id is kept both in this field and in
                                            // GlobalVars.
                                            feiShuAPPID = String.valueOf(scannerCodeType.getFeiShuAppId());
                                            GlobalVars.getInstance().setFeiShu_appid(feiShuAPPID);
                                        }
                                        // DingDing uses the same 3.1.1 threshold as SSO;
                                        // onClickDingDing later reads its app id back from
                                        // GlobalVars.
                                        if (scannerCodeType.isDingDingFlag() && (one_large == 3 && two_large > 1 || one_large == 3 && two_large == 1 && three_large >= 1 || (one_large >= 4))) {//显示钉钉
                                            //钉钉（3.1.1及以上）
                                            list_porsen.add("dingding");
                                            list_select.add(new OtherBean(context.getString(R.string.Enterprise_DingDing), R.mipmap.dingding_login));
                                            dingDingAPPID = String.valueOf(scannerCodeType.getDingDingAppId());
                                            GlobalVars.getInstance().setDingDing_appid(dingDingAPPID);
                                        }
                                        // Enterprise WeChat needs the enable flag and a non-null
                                        // schema. Objects.toString with a "" default turns a null
                                        // app id or agent id into "", so the empty checks below
                                        // also reject nulls.
                                        if (scannerCodeType.isWeChatEnsEnable() && scannerCodeType.getWeChatEnsSchema() != null) {
                                            //判断企业微信参数是否为空
                                            if (!(StringUtils.isEmpty(Objects.toString(scannerCodeType.getWeChatEnsAppId(), ""))) && !(StringUtils.isEmpty(Objects.toString(scannerCodeType.getWeChatEnsAgentId(), ""))) && !(StringUtils.isEmpty(String.valueOf(scannerCodeType.getWeChatEnsSchema())))) {
                                                //显示企业微信
                                                list_select.add(new OtherBean(context.getString(R.string.Enterprise_WeChat), R.mipmap.firm_wechat));
                                                list_porsen.add("wechatens");
                                                // These three values are required by WWApp_click;
                                                // without them, an enterprise WeChat tap only shows
                                                // an authorization-failed toast.
                                                APPID = String.valueOf(scannerCodeType.getWeChatEnsAppId());
                                                AGENTID = String.valueOf(scannerCodeType.getWeChatEnsAgentId());
                                                SCHEMA = String.valueOf(scannerCodeType.getWeChatEnsSchema());
                                                GlobalVars.getInstance().setWechatens_appid(APPID);
                                                GlobalVars.getInstance().setWechatens_agentid(AGENTID);
                                                GlobalVars.getInstance().setWechatens_schema(SCHEMA);
                                            }
                                        }


                                        // The key list is published whether or not any server
                                        // method was enabled; the event fires whenever the list
                                        // has any entry, including fingerprint alone.
                                        GlobalVars.getInstance().setList_select_String(list_porsen);
                                        if (list_select.size() > 0) {
                                            EventBus.getDefault().postSticky("select_other");
                                        }
                                    } else {
                                        // When data or the scanner config is missing, the key list
                                        // (empty unless filled earlier) is still published so
                                        // GlobalVars reflects this reply.
                                        GlobalVars.getInstance().setList_select_String(list_porsen);
                                    }
                                }

                            }

                        });
                    }
                }
            }
        });
    }

    /**
     * SSO登录
     * */
    public void onClickSSO(Activity activity){
        // The current activity is finished before the SSO screen starts, and the mode and
        // loginType marker are set first so the SSO screen can read them.
        activity.finish();
        GlobalVars.getInstance().setMode("sdp");
        EditSPUtils.getInstance().search(jzMM, "loginType", "ssoLogin");
        activity.startActivity(new Intent(activity,SSOLoginActivity.class));

    }
    /**
     * 指纹登录
     * */
    public void onClick_Finger(Activity activity) {
        // The fingerprint screen is started through EnAPPUtils with "login" as its extra; the
        // transition animation is applied to the calling activity.
        EnAPPUtils.getInstance().startActivity(context, FingerprintActivity.class,"login");
        activity.overridePendingTransition(R.anim.in, R.anim.out);
    }

    /**
     * 钉钉登录
     * */
    public void onClickDingDing() {
        //判断服务器地址
        String dressBaseUrl = saveData.getString("dressBaseUrl", "");
        // An empty stored server address sends the user to configuration instead of starting
        // DingDing login.
        if (StringUtils.isEmpty(dressBaseUrl)) {
            EnAPPUtils.getInstance().Check_configuration(context);
            return;
        }
        //获取钉钉资源ID和自定义跳转redirect_uri
        String dingdingAppid = GlobalVars.getInstance().getDingDing_appid();
        String saveBaseUrl = Utils.getInstance().getSaveBaseUrl(context);
        DingDingLoginParam loginParam = null;
        // Custom parameters are built only when both the app id and base URL are non-empty;
        // otherwise the SDK's default parameters are used.
        if (!StringUtils.isEmpty(dingdingAppid) && !StringUtils.isEmpty(saveBaseUrl)) {
            loginParam = DingDingUtils.createDefaultLoginParam(dingdingAppid, saveBaseUrl);
        } else {
            loginParam = DingDingUtils.createDefaultLoginParam();
        }
        DingDingUtils.authLogin(context, loginParam);


    }

    /**
     * 个人微信登录
     * */
    public void onClick_WeChat() {
        // The API object is created and registered on every tap and stored in App.wxapi, so later
        // WeChat callbacks use this instance.
        App.wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        App.wxapi.registerApp("YOUR_WECHAT_APP_ID");
        // If WeChat is missing, the toast is shown and no request is sent and no marker is
        // written.
        if (!App.wxapi.isWXAppInstalled()) {
            ToastUtils.showMessage(context, context.getString(R.string.not_nstalledWeChat));
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        App.wxapi.sendReq(req);
        // commit writes synchronously, so the WeChat login marker is stored before this method
        // returns.
        wxdl.edit().putString("name","1").commit();//标记微信登录
    }

    /**
     * 企业微信
     * */
    public void onClick_Firm_WeChat() {
        //判断服务器地址
        String dressBaseUrl = saveData.getString("dressBaseUrl", "");
        // Same server-address gate as the Feishu and DingDing handlers.
        if (StringUtils.isEmpty(dressBaseUrl)) {
            EnAPPUtils.getInstance().Check_configuration(context);
            return;
        }

        WWApp_click();
    }

    /**
     * Reassigned on each WWApp_click call and unregistered at the end of that call.
     */
    IWWAPI iwwapi;

    public void WWApp_click() {
        iwwapi = WWAPIFactory.createWWAPI(context);
        if (!iwwapi.isWWAppInstalled()) {
            ToastUtils.showMessage(context, R.string.not_nstalledFirmWeChat);
            return;
        }
        // All three config values must be non-empty; they are filled only when
        // select_other_version enabled enterprise WeChat, so a tap before that shows the failure
        // toast.
        if (!StringUtils.isEmpty(APPID) && !StringUtils.isEmpty(AGENTID) && !StringUtils.isEmpty(SCHEMA)) {
            WechatEnsUtils.getInstance().WeChatEns_Login(context, iwwapi, APPID, AGENTID, SCHEMA, new Cack<GenerateKeyResult>() {
                @Override
                public void cack(GenerateKeyResult KeyBean) {
                    // On code "200", KeyBean's data is the auth code used below. Any other code
                    // shows the authorization-failed toast.
                    if (KeyBean.getCode().equals("200")) {
                        //获取客户端的key和 token
                        Control_Two.getInstance().getKey(context, new CallBack<GenerateKey>() {
                            @Override
                            public void cack(GenerateKey GenerateKeyBean) {
                                if (GenerateKeyBean.getCode().equals("200")) {
                                    // Stops with a toast when the key data's text form or its
                                    // EnToken is empty; the token is needed both for the state
                                    // parameter and for the bind screen.
                                    if (StringUtils.isEmpty(GenerateKeyBean.getData().toString()) || StringUtils.isEmpty(GenerateKeyBean.getData().getEnToken())) {
                                        ToastUtils.showMessage(context, R.string.login_keydata_isEmpty);
                                        return;
                                    }
                                    String str = GenerateKeyBean.getData().getEnToken();
                                    // The EnToken is Base64-encoded and sent as the state, so the
                                    // server can link this auth code to the client token.
                                    String strEncodeString = Base64Encoder.encode(str.getBytes());
                                    String login_url = "/enclient/api/users/auth/weChatEns/app/login?code=" + KeyBean.getData() + "&state=" + strEncodeString;
                                    Resquest.getInstance().HttpReq1Controller(context, login_url, "GET", null, new RequestCallBack() {
                                        @Override
                                        public void onFailure(Call call, IOException e) {
                                            com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(context, R.string.Enterprise_wechat_authorization_failed);
                                        }

                                        @Override
                                        public void onResponse(Call call, Response response, String result) {
                                            Gson gson = new Gson();
                                            // Detects a server error from the raw text: a string
                                            // "code" field plus "messages", where the code is
                                            // neither "200" nor "1037". For example,
                                            // {"code":"500","messages":...} clears the login name,
                                            // posts a sticky Result with code, message and full
                                            // JSON, and stops; a "200" body falls through.
                                            if (!StringUtils.isEmpty(result) && result.contains("\"code\":" + "\"") && result.contains("\"messages\"") && !result.contains("\"code\":\"" + "200" + "\"") && !result.contains("\"code\":\"" + "1037" + "\"")) {
                                                GlobalVars.getInstance().setLogname("");
                                                Login_Type_Bean updataBean = gson.fromJson(result, Login_Type_Bean.class);
                                                Result dataBean = new Result();
                                                dataBean.setCode(updataBean.getCode());
                                                dataBean.setMessages(updataBean.getMessage());
                                                dataBean.setAllJson(result);
                                                EventBus.getDefault().postSticky(dataBean);
                                                return;
                                            }
                                            // Body codes "200" and "1037" are handled only when
                                            // the HTTP status is 200; other statuses do nothing
                                            // further.
                                            if (response.code() == 200) {
                                                FirmWeChatBean firmWeChatBean = gson.fromJson(result, FirmWeChatBean.class);
                                                if (firmWeChatBean.getCode().equals("200")) {
                                                    // Success marks the session as "login_in", stores
                                                    // the bearer cookie, user id, login marker and core
                                                    // data, and only then starts the next screen, which
                                                    // may read these values.
                                                    GlobalVars.getInstance().setLogin_count("login_in");
                                                    String userId = firmWeChatBean.getData().getUserId();
                                                    String token = firmWeChatBean.getData().getToken();
                                                    String account = firmWeChatBean.getData().getAccount();
                                                    //获取Token,
                                                    Utils.getInstance().setCookie(context, "Bearer " + token);
                                                    saveData.edit().putString("userid", userId).commit();
                                                    EditSPUtils.getInstance().search(jzMM, "wechatens", "WeChatEns_Login");
                                                    CoreDataBean coreDataBean = new CoreDataBean();
                                                    coreDataBean.setUser_Name(account);
                                                    coreDataBean.setUser_Token(token);
                                                    Utils.getInstance().setCoreData(context, coreDataBean);
                                                    EnAPPUtils.getInstance().match_startActivity(context);
                                                    ToastUtils.showMessage(context, R.string.login_successful);
                                                } else if (firmWeChatBean.getCode().equals("1037")) {//绑定成功。继续登录
                                                    String message = firmWeChatBean.getMessages();
                                                    ToastUtils.showMessage(context, message);
                                                    Intent intent = new Intent(context, BindLoginActivity.class);
                                                    intent.putExtra("bind_token", GenerateKeyBean.getData().getEnToken());
                                                    intent.putExtra("login_bind", "WeChatEnsLoginBind");//其他
                                                    context.startActivity(intent);
                                                } else {
                                                    ToastUtils.showMessage(context, firmWeChatBean.getMessages());
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        });

                    } else {
                        com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(context, R.string.Enterprise_wechat_authorization_failed);
                    }
                }
            });
        } else {
            com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(context, R.string.Enterprise_wechat_authorization_failed);
        }
        // Runs on every path past the install check, right after the login request is issued
        // rather than after its callbacks.
        iwwapi.unregisterApp();
    }

    /**
     * 飞书
     * */
    public void onClick_FlyBook() {
        //判断服务器地址
        String dressBaseUrl = saveData.getString("dressBaseUrl", "");
        // Feishu login starts only with a stored server address. Feishu_Login runs only when the
        // SDK callback returns code "200", and other codes are ignored.
        if (StringUtils.isEmpty(dressBaseUrl)) {
            EnAPPUtils.getInstance().Check_configuration(context);
            return;
        }
        FeishuUtils.getInstance().FeishuLogin(context, new Cack<GenerateKeyResult>() {
            @Override
            public void cack(GenerateKeyResult certificateBean) {
                if (certificateBean.getCode().equals("200")) {
                    Feishu_Login();
                }
            }
        });
    }

    /**
     * 飞书登陆
     * */
    public void Feishu_Login() {
        // Requires a stored client token. The state is "LOGIN&" plus the token, and the auth code
        // comes from GlobalVars.
        if (!StringUtils.isEmpty(Utils.getInstance().getToken(context))) {
            String one_state = "LOGIN&" + Utils.getInstance().getToken(context);
            // Base64.NO_WRAP adds no newline, and the result is percent-encoded for the query.
            // For example, "LOGIN&abc" encodes to "TE9HSU4mYWJj".
            String two_state = Base64.encodeToString(one_state.getBytes(), Base64.NO_WRAP);
            String login_url = "/enclient/api/users/auth/feishu/app/login?code=" + GlobalVars.getInstance().getCallBackDatacode() + "&state=" + Uri.encode(two_state);
            // The progress indicator is started before the request, and both callbacks close it
            // before handling the result.
            ProgressCountSubscriber progressSubscriber = new ProgressCountSubscriber<>(R.string.login_in, 999, context);
            progressSubscriber.onStart();
            Resquest.getInstance().HttpReq1Controller(context, login_url, "GET", null, new RequestCallBack() {
                @Override
                public void onFailure(Call call, IOException e) {
                    progressSubscriber.onCompleted();
                    com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(context, R.string.accredit_FlyBook_fail);
                }

                @Override
                public void onResponse(Call call, Response response, String result) {
                    Gson gson = new Gson();
                    progressSubscriber.onCompleted();
                    // Uses the same text-based error detection as the enterprise WeChat flow: a
                    // non-200, non-1037 string code with messages posts a sticky Result and stops.
                    if (!StringUtils.isEmpty(result) && result.contains("\"code\":" + "\"") && result.contains("\"messages\"") && !result.contains("\"code\":\"" + "200" + "\"") && !result.contains("\"code\":\"" + "1037" + "\"")) {
                        GlobalVars.getInstance().setLogname("");
                        Login_Type_Bean updataBean = gson.fromJson(result, Login_Type_Bean.class);
                        Result dataBean = new Result();
                        dataBean.setCode(updataBean.getCode());
                        dataBean.setMessages(updataBean.getMessage());
                        dataBean.setAllJson(result);
                        EventBus.getDefault().postSticky(dataBean);
                        return;
                    }
                    if (response.code() == 200) {
                        FeiShuResult feiShuResult = gson.fromJson(result, FeiShuResult.class);
                        // Success stores the Feishu marker, the bearer cookie and user id, and
                        // also the elapsed-realtime login time in the "name" preferences. The user
                        // name comes from the response's name field rather than an account field.
                        if (feiShuResult.getCode().equals("200")) {
                            EditSPUtils.getInstance().search(jzMM, "feishucode", "feishulogin");
                            String token = feiShuResult.getData().getToken();
                            //获取Token,
                            Utils.getInstance().setCookie(context, "Bearer " + token);
                            String userId = feiShuResult.getData().getUserId();
                            saveData.edit().putString("userid", userId).commit();
                            name.edit().putLong("time", SystemClock.elapsedRealtime()).commit();
                            CoreDataBean coreDataBean = new CoreDataBean();
                            coreDataBean.setUser_Name(feiShuResult.getData().getName());
                            coreDataBean.setUser_Token(token);
                            Utils.getInstance().setCoreData(context, coreDataBean);
                            EnAPPUtils.getInstance().match_startActivity(context);
                            ToastUtils.showMessage(context, R.string.login_successful);
                        } else if (feiShuResult.getCode().equals("1037")) {//绑定成功。继续登录
                            String message = feiShuResult.getMessages();
                            ToastUtils.showMessage(context, message);
                            Intent intent = new Intent(context, BindLoginActivity.class);
                            intent.putExtra("login_bind", "FeishuLoginBind");
                            intent.putExtra("bind_token", Utils.getInstance().getToken(context));
                            context.startActivity(intent);
                        } else {
                            ToastUtils.showMessage(context, feiShuResult.getMessages());
                        }
                    }
                }
            });


        } else {
            // With no stored token, only a toast is shown and no request is made.
            ToastUtils.showMessage(context, R.string.login_keydata_isEmpty);
        }
    }



}
