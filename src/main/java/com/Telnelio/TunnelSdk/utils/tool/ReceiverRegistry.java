/*
 * Singleton pass-through that registers and unregisters broadcast receivers on a caller-supplied
 * Context, with no bookkeeping of its own.
 */
package com.Telnelio.TunnelSdk.utils.tool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public class ReceiverRegistry {
    private static ReceiverRegistry instance = new ReceiverRegistry();

    public static ReceiverRegistry getInstance() {
        return instance;
    }

    public void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    public void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter);
    }
}
