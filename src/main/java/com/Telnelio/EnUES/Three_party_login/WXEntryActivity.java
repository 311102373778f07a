/*
 * Receives responses from the WeChat SDK and forwards them to the rest of the app as local
 * broadcasts sent through BroadCastManager. App.wxapi dispatches the launching intent to this
 * activity. A value saved elsewhere under preferences "wxdl", key "name", decides whether a
 * successful authorization code is broadcast for login (action "code") or for account binding
 * (action "WeBindcode"). A user cancel sends a "qx" broadcast. Most outcomes finish the activity.
 * EventBus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.Telnelio.EnUES.Three_party_login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.app.App;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.presenter.LoginPresenter;
import com.Telnelio.EnUES.view.LoadingDialog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {


    private static String APP_ID = "YOUR_WECHAT_APP_ID";
public EnAPPUtils enAPPUtils=EnAPPUtils.getInstance();
    private LoginPresenter presenter;
    private String openid,unionid;
    private LoadingDialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a subscriber class that has no @Subscribe method, which is why the
        // empty event method below exists; unregister in onDestroy keeps this activity from
        // staying referenced by the bus.
        EventBus.getDefault().register(this);

        //如果没回调onResp,八成是这句没有写
        App.wxapi.handleIntent(getIntent(), this);

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Read before any branch and defaulting to "". With an empty or unknown value, an ERR_OK
        // response matches neither branch, so no code broadcast is sent and the activity is not
        // finished.
        String loginType = getSharedPreferences("wxdl",MODE_PRIVATE).getString("name","");

        // Responses of type 1 trigger a "jj" broadcast before the error code is examined, so
        // listeners receive it for every outcome of that type, success or failure alike.
        if(baseResp.getType()==1){

            Intent intent =new Intent();
            intent.putExtra("jj","1");
            intent.setAction("jj");
            BroadCastManager.getInstance().sendBroadCast(this,intent);
        }

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The cast assumes an ERR_OK response is a SendAuth.Resp; any other response class
                // arriving with ERR_OK would throw ClassCastException here.
                String code = ((SendAuth.Resp) baseResp).code;
                // Example: when the saved value is "1", the code goes out under action "code" with
                // extra "code"; when it is "2", the same code goes out under action and extra
                // "WeBindcode".
                if (loginType.equals("1")){
                    Intent intent =new Intent();
                    intent.putExtra("code",code);
                    intent.setAction("code");
                    BroadCastManager.getInstance().sendBroadCast(this,intent);
                    finish();
                }else if (loginType.equals("2")){
                    Intent intent =new Intent();
                    intent.putExtra("WeBindcode",code);
                    intent.setAction("WeBindcode");
                    BroadCastManager.getInstance().sendBroadCast(this,intent);
                    finish();
                }
                break;
                // A cancel shows a toast and sends "qx" so that any screen waiting on the login
                // can stop waiting, then closes this activity.
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(WXEntryActivity.this, R.string.Cancel_WeChat,Toast.LENGTH_SHORT).show();
                Intent int2 =new Intent();
                int2.putExtra("qx","1");
                int2.setAction("qx");
                BroadCastManager.getInstance().sendBroadCast(this,int2);
                finish();
                break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(WXEntryActivity.this,R.string.Reject_WeChat,Toast.LENGTH_SHORT).show();
                finish();
                break;
            // ERR_BAN sends no broadcast and does not call finish.
            case BaseResp.ErrCode.ERR_BAN:
                break;
                default:
                    finish();
                break;


        }
    }

    /**
     * The body is empty; its only role is to give EventBus a subscriber method so that
     * registration succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String loadingDialog) {

    }


    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    class LocalReceiverr extends BroadcastReceiver{
        private String wxbing;


        @Override
        public void onReceive(Context context, Intent intent) {
         wxbing   = intent.getStringExtra("wxbing");

        }
    }

}
