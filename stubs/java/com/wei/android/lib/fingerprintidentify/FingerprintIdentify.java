// Stand-in for FingerprintIdentify, com.wei.android.lib.fingerprintidentify; members the app calls only.
package com.wei.android.lib.fingerprintidentify;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

/** Fingerprint identification through Android's FingerprintManager. */
@SuppressWarnings("deprecation")
public class FingerprintIdentify {

    private final FingerprintManager manager;
    private CancellationSignal cancellation;
    private boolean cancelledByUs;

    public FingerprintIdentify(Context context) {
        FingerprintManager fm = null;
        try {
            fm = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        } catch (RuntimeException ignored) {
        }
        manager = fm;
    }

    /** A fingerprint sensor is present. */
    public boolean isHardwareEnable() {
        try {
            return manager != null && manager.isHardwareDetected();
        } catch (SecurityException e) {
            return false;
        }
    }

    /** At least one fingerprint is enrolled. */
    public boolean isRegisteredFingerprint() {
        try {
            return manager != null && manager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    /** Starts listening for a finger; after maxAvailableTimes mismatches it stops with onFailed(false). */
    public void startIdentify(final int maxAvailableTimes, final BaseFingerprint.FingerprintIdentifyListener listener) {
        cancelIdentify();
        if (!isHardwareEnable() || !isRegisteredFingerprint()) {
            if (listener != null) {
                listener.onFailed(false);
            }
            return;
        }
        final CancellationSignal signal = new CancellationSignal();
        cancellation = signal;
        cancelledByUs = false;
        FingerprintManager.AuthenticationCallback callback = new FingerprintManager.AuthenticationCallback() {
            private int failures;

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                finish(signal);
                if (listener != null) {
                    listener.onSucceed();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                failures++;
                int left = maxAvailableTimes - failures;
                if (left > 0) {
                    if (listener != null) {
                        listener.onNotMatch(left);
                    }
                } else {
                    cancelIdentify();
                    if (listener != null) {
                        listener.onFailed(false);
                    }
                }
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (cancelledByUs && errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    return;
                }
                finish(signal);
                if (listener == null) {
                    return;
                }
                boolean locked = errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                        || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT;
                if (locked && failures == 0) {
                    listener.onStartFailedByDeviceLocked();
                } else {
                    listener.onFailed(locked);
                }
            }
        };
        try {
            manager.authenticate(null, signal, 0, callback, new Handler(Looper.getMainLooper()));
        } catch (SecurityException e) {
            finish(signal);
            if (listener != null) {
                listener.onFailed(false);
            }
        }
    }

    /** Stops listening. */
    public void cancelIdentify() {
        if (cancellation != null) {
            cancelledByUs = true;
            CancellationSignal signal = cancellation;
            cancellation = null;
            signal.cancel();
        }
    }

    private void finish(CancellationSignal signal) {
        if (cancellation == signal) {
            cancellation = null;
        }
    }
}
