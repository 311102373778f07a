package com.quararia.dingdingsdk;

import android.app.Activity;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

/** Callback entry of the DingTalk auth: posts the answer as a LoginRsp event and closes. */
public class DingDingCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().post(DingDingUtils.parseIntent(getIntent()));
        finish();
    }
}
