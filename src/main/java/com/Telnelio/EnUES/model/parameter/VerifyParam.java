package com.Telnelio.EnUES.model.parameter;

/**
 * Confirms a scanned login on this device.
 */
public class VerifyParam {
    private int check;
    private String userId;
    private String curSessionId;
    private String os;
    private String terminal;
    private String mobileType;

    public void setCheck(int check) {
        this.check = check;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCurSessionId(String curSessionId) {
        this.curSessionId = curSessionId;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }
}
