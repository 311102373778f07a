package com.Telnelio.EnUES.model.fingerprint;

import android.content.Context;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

/**
 * Tells whether this device can do fingerprint authentication: a sensor and at least one enrolled
 * fingerprint.
 */
public class FingerprintCore {

    private FingerprintManagerCompat mFingerprintManager;

    public FingerprintCore(Context context) {
        mFingerprintManager = FingerprintManagerCompat.from(context.getApplicationContext());
    }

    /** True when the sensor is present and a fingerprint is enrolled. */
    public boolean isSupport() {
        if (mFingerprintManager == null) {
            return false;
        }
        try {
            return mFingerprintManager.isHardwareDetected() && mFingerprintManager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            // missing USE_FINGERPRINT permission
            return false;
        }
    }

    /** Releases the fingerprint manager; isSupport() is false afterwards. */
    public void onDestroy() {
        mFingerprintManager = null;
    }
}
