package com.Telnelio.EnUES.model.parameter;

/**
 * Email code check.
 */
public class CheckEmailParam {
    private String username;
    private String email;
    private String code;
    private String strategyCode;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStrategyCode(String strategyCode) {
        this.strategyCode = strategyCode;
    }
}
