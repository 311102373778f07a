package com.Telnelio.TunnelSdk.service;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;

import com.Telnelio.TunnelSdk.utils.httpcode.HttpCode;
import com.Telnelio.TunnelSdk.utils.tool.GlobalVars;
import com.Telnelio.TunnelSdk.utils.tool.Utils;

import java.io.IOException;

/**
 * Screenless activity that asks the user for VPN consent once the tunnel is authenticated, then
 * starts the VPN service. Started with FLAG_ACTIVITY_NEW_TASK by TunnelConnector.
 */
public class TelnelioUtilActivity extends Activity {

    private static final int REQUEST_VPN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent consent = VpnService.prepare(this);
        if (consent != null) {
            startActivityForResult(consent, REQUEST_VPN);
        } else {
            onActivityResult(REQUEST_VPN, RESULT_OK, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VPN) {
            if (resultCode == RESULT_OK) {
                startVpnService();
            } else {
                closeGatewaySession();
                Utils.LOG_Show(HttpCode.STOP_TUNNEL.desc());
                Utils.getInstance().setTunnelListen(HttpCode.STOP_TUNNEL.code(), HttpCode.STOP_TUNNEL.desc());
            }
            finish();
        }
    }

    /** A declined consent ends the session TunnelConnector opened before asking, as its failed setup does. */
    private void closeGatewaySession() {
        try {
            if (TunnelConnector.useSecureChannel) {
                TunnelConnector.getSecureChannel().closeQuietly();
            } else if (TunnelConnector.getSocket() != null) {
                TunnelConnector.getSocket().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Starts the same service TunnelConnector starts when consent was already given. */
    private void startVpnService() {
        Class<?> service = "SUICAI".equals(GlobalVars.getInstance().getLOGIN_CLIENT_TYPE())
                ? TelnelioVpnSuiCaiService.class : TelnelioVpnService.class;
        Intent intent = new Intent(this, service);
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }
}
