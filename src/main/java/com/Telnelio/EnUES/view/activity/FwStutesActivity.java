package com.Telnelio.EnUES.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.presenter.BasePresenter;
import com.Telnelio.TunnelSdk.prenser.EnSDK_TWO;
import com.Telnelio.TunnelSdk.service.TelnelioVpnService;
import com.Telnelio.TunnelSdk.utils.tool.Utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Service status: server address, user, device, tunnel state with its connected time, and a switch
 * that stops the tunnel or opens the gateway list to start one.
 */
public class FwStutesActivity extends BaseActivityWithoutPing<BasePresenter> {
    TextView dress;
    TextView username;
    ImageView status;
    TextView device;
    Chronometer alongTimeChronometer;
    CheckBox tunnelCheckBox;
    private Unbinder bind;

    @Override
    protected int initLayout() {
        return R.layout.activity_fw_stutes;
    }

    @Override
    protected void initView() {
        bind = ButterKnife.bind(this);
        alongTimeChronometer.setFormat("%s");
        tunnelCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    // Set from code by showStatus, not by the user.
                    return;
                }
                if (isChecked) {
                    // A tunnel starts by choosing its gateway.
                    startActivity(new Intent(FwStutesActivity.this, GwActivity.class));
                } else {
                    EnSDK_TWO.getInstance().EnSDK_STOPTUNNEL(FwStutesActivity.this);
                }
                showStatus();
            }
        });
    }

    @Override
    protected void initdata() {
        String base = Utils.getInstance().getSaveBaseUrl(this);
        dress.setText(getString(R.string.fw_server_address) + ": " + (base == null || base.isEmpty() ? "-" : base));
        String user = coreData.getUser_Name();
        username.setText(getString(R.string.fw_user) + ": " + (user == null || user.isEmpty() ? "-" : user));
        String ip = getIPAddress(this);
        device.setText(getString(R.string.fw_device) + ": " + Build.BRAND.toUpperCase() + "_" + Build.MODEL
                + (ip == null ? "" : " (" + ip + ")"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        showStatus();
    }

    /** Shows whether the tunnel is up and, if so, since when. */
    private void showStatus() {
        boolean connected = TelnelioVpnService.isVpnActive();
        status.setImageResource(connected ? R.drawable.check_server : R.drawable.nocheck_server);
        status.setContentDescription(getString(connected ? R.string.fw_connected : R.string.fw_not_connected));
        tunnelCheckBox.setChecked(connected);
        tunnelCheckBox.setText(connected ? R.string.fw_connected : R.string.fw_not_connected);
        if (connected) {
            long since = name.getLong("time", SystemClock.elapsedRealtime());
            alongTimeChronometer.setBase(since);
            alongTimeChronometer.start();
        } else {
            alongTimeChronometer.stop();
            alongTimeChronometer.setBase(SystemClock.elapsedRealtime());
        }
    }

    /**
     * The device's IPv4 address on its active network (Wi-Fi first), or null when it has none.
     */
    public static String getIPAddress(Context context) {
        String found = null;
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        if (nif.getName().startsWith("wlan")) {
                            return address.getHostAddress();
                        }
                        if (found == null) {
                            found = address.getHostAddress();
                        }
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            return found;
        }
        return found;
    }

    @Override
    protected BasePresenter setPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void onsonDestory() {
        if (alongTimeChronometer != null) {
            alongTimeChronometer.stop();
        }
        if (bind != null) {
            bind.unbind();
        }
    }

    public void back(View view) {
        finish();
    }
}
