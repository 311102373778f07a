package com.Telnelio.EnUES.model.progress;

/**
 * Told when the user cancels a progress dialog.
 */
public interface ProgressCancelListener {
    void onCancelProgress();
}
