package com.Telnelio.EnUES.model.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.v4.content.LocalBroadcastManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-app broadcasts between screens, through LocalBroadcastManager. A filter that also names
 * the system's network change is registered with the context too, so the receiver gets that
 * broadcast (and its sticky current state at once) from the system.
 */
public class BroadCastManager {

    private static final BroadCastManager INSTANCE = new BroadCastManager();
    /** Receivers also registered with a context for system broadcasts. */
    private static final Map<BroadcastReceiver, Context> SYSTEM = new ConcurrentHashMap<>();
    /** Per receiver, the local receiver that hands it the context it was registered with (e.g. its activity). */
    private static final Map<BroadcastReceiver, BroadcastReceiver> LOCAL = new ConcurrentHashMap<>();

    private BroadCastManager() {
    }

    public static BroadCastManager getInstance() {
        return INSTANCE;
    }

    public void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (context == null || receiver == null) {
            return;
        }
        BroadcastReceiver local = LOCAL.computeIfAbsent(receiver, r -> new BroadcastReceiver() {
            @Override
            public void onReceive(Context appContext, Intent intent) {
                r.onReceive(context, intent);
            }
        });
        LocalBroadcastManager.getInstance(context).registerReceiver(local, filter);
        if (filter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)) {
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            SYSTEM.put(receiver, context);
        }
    }

    public void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        if (context == null || receiver == null) {
            return;
        }
        BroadcastReceiver local = LOCAL.remove(receiver);
        if (local != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(local);
        }
        Context registered = SYSTEM.remove(receiver);
        if (registered != null) {
            registered.unregisterReceiver(receiver);
        }
    }

    public void sendBroadCast(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
