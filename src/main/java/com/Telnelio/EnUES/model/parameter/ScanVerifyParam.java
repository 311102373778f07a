package com.Telnelio.EnUES.model.parameter;

/**
 * State of a scanned login QR code.
 */
public class ScanVerifyParam {
    private String userId;
    private String codeQr;
    private String status;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCodeQr(String codeQr) {
        this.codeQr = codeQr;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
