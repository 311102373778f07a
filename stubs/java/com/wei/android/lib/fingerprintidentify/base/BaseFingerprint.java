// Stand-in for FingerprintIdentify, com.wei.android.lib.fingerprintidentify; members the app calls only.
package com.wei.android.lib.fingerprintidentify.base;

/** Fingerprint identification events. */
public abstract class BaseFingerprint {

    public interface FingerprintIdentifyListener {
        /** The finger matched. */
        void onSucceed();

        /** The finger did not match; availableTimes tries are left. */
        void onNotMatch(int availableTimes);

        /** Identification stopped: no tries left, an error, or the sensor is locked. */
        void onFailed(boolean isDeviceLocked);

        /** Identification could not start because the sensor is locked. */
        void onStartFailedByDeviceLocked();
    }
}
