package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Sticky EventBus event: the tunnel has no rules (code "4003") and the reason text.
 */
public class NoTunnelBean implements Serializable {
    private String code;
    private String messages;

    public NoTunnelBean(String code, String messages) {
        this.code = code;
        this.messages = messages;
    }

    public String getCode() {
        return code;
    }
}
