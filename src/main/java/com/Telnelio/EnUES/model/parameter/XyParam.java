package com.Telnelio.EnUES.model.parameter;

/**
 * SMS code check for a mobile number.
 */
public class XyParam {
    private String username;
    private String mobile;
    private String code;
    private String strategyCode;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStrategyCode(String strategyCode) {
        this.strategyCode = strategyCode;
    }
}
