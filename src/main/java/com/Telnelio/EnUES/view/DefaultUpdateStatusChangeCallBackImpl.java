/*
 * No-op implementation of UpdateUtil.OnUpdateStatusChangeListener: every download and install
 * callback, including progress updates, is ignored, so passing it discards status events.
 */
package com.Telnelio.EnUES.view;

import com.Telnelio.EnUES.view.kongzueupdatesdk.v3.UpdateUtil;

public class DefaultUpdateStatusChangeCallBackImpl implements UpdateUtil.OnUpdateStatusChangeListener {
    @Override
    public void onDownloadStart() {
    }

    @Override
    public void onDownloading(int progress) {

    }

    @Override
    public void onDownloadCompleted() {
    }

    @Override
    public void onInstallStart() {
    }

    @Override
    public void onDownloadCancel() {
    }
}
