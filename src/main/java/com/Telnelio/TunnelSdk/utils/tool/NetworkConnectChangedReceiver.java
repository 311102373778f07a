/*
 * Broadcast receiver that tracks connectivity changes for the SDK. Wi-Fi network-state broadcasts
 * update the shared connected flag in GlobalVars. Connectivity broadcasts use a persisted flag in
 * Utils so that a reconnect is logged once per outage. Losing the network sets that flag, and the
 * first later broadcast with an available network clears it and logs the network type. One shared
 * instance is exposed through getInstance.
 */
package com.Telnelio.TunnelSdk.utils.tool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    /**
     * Created when the class loads; getInstance always returns this same object.
     */
    private static NetworkConnectChangedReceiver instance = new NetworkConnectChangedReceiver();

    public static NetworkConnectChangedReceiver getInstance() {
        return instance;
    }

    private static String getNetworkTypeName(int type) {
        // Types other than mobile and Wi-Fi give an empty name.
        String netName = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            netName = "3/4/5G网络数据";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            netName = "WIFI网络";
        }
        return netName;
    }

    boolean networkConnected = false;
    boolean networkChangeNotified = true;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
        }

        if (WifiManager.NETWORK_STATE_CHANGED_ACTION
                .equals(intent.getAction())) {
            Parcelable parcelableExtra = intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != parcelableExtra) {
                //获取联网状态的NetWorkInfo对象

                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;

                //获取的State对象则代表着连接成功与否等状态

                NetworkInfo.State state = networkInfo.getState();

                //判断网络是否已经连接
                boolean isConnected = state == NetworkInfo.State.CONNECTED;

                // Only the CONNECTED state counts as connected; states such as CONNECTING store
                // false.
                GlobalVars.getInstance().setIsconnect(isConnected);
                MyLog.v("NetworkReceiver",
                        "isConnected:" + GlobalVars.getInstance().isIsconnect() + "getNetworkConnectChanged=="+Utils.getInstance().getNetworkConnectChanged(context));

            }
        }
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkInfo info = intent
                    .getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

            if (info != null) {
                // 获取当前连接的网络信息
                ConnectivityManager connmanager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetInfo = connmanager.getActiveNetworkInfo();
                // With no usable active network, the flag is set and handling stops, so the next
                // broadcast with a network will be logged.
                if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
                    //没有网络连接
                    Utils.getInstance().setNetworkConnectChanged(context, true);
                    return;
                }

                boolean networkConnectChanged = Utils.getInstance().getNetworkConnectChanged(context);
                // The flag is already clear, meaning this reconnect was logged before; nothing
                // more is done.
                if (!networkConnectChanged) {
                    return;
                }
                // The flag is cleared before logging, so repeated broadcasts while still connected
                // do not log again.
                Utils.getInstance().setNetworkConnectChanged(context, false);

                MyLog.v("NetworkReceiver",
                        getNetworkTypeName(info.getType()) + "连上（wifi）");

            } else {
                // 没有网络信息时无法取得网络类型
                MyLog.v("NetworkReceiver", "断开");

            }

        }
    }

    ;

}
