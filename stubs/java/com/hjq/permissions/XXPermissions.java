// Stand-in for XXPermissions, com.hjq.permissions; members the app calls only.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Checks permissions and asks for the missing ones through ActivityCompat, then reports to
 * OnPermission. The answer is read by a headless fragment added to the activity.
 */
public final class XXPermissions {

    private static final AtomicInteger REQUEST_CODES = new AtomicInteger(0x3a00);

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... names) {
        if (names != null) {
            permissions.addAll(Arrays.asList(names));
        }
        return this;
    }

    public void request(OnPermission callback) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        if (denied.isEmpty()) {
            if (callback != null) {
                callback.hasPermission(new ArrayList<>(permissions), true);
            }
            return;
        }
        int code = REQUEST_CODES.incrementAndGet() & 0xff;
        ResultFragment fragment = new ResultFragment();
        fragment.callback = callback;
        fragment.requestCode = code;
        fragment.all = new ArrayList<>(permissions);
        FragmentManager fm = activity.getFragmentManager();
        fm.beginTransaction().add(fragment, "xxpermissions-" + code).commitAllowingStateLoss();
        fm.executePendingTransactions();
        fragment.requestPermissions(denied.toArray(new String[0]), code);
    }

    /** Headless fragment that receives the answer of the permission request. */
    public static class ResultFragment extends Fragment {
        OnPermission callback;
        int requestCode;
        List<String> all;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Recreated by the system without a callback: nothing to answer.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] names, int[] results) {
            if (code != requestCode || callback == null) {
                return;
            }
            Activity activity = getActivity();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String p : all) {
                if (ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(p);
                } else {
                    denied.add(p);
                }
            }
            OnPermission cb = callback;
            callback = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!granted.isEmpty()) {
                cb.hasPermission(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                boolean quick = false;
                for (String p : denied) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                        quick = true;
                    }
                }
                cb.noPermission(denied, quick);
            }
        }
    }
}
