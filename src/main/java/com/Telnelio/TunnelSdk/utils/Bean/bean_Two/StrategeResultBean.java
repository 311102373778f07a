/*
 * Holds a status code, a message and a list of entries, each pairing a policy type string with an
 * update string, all set and read through plain accessors with no checks.
 */
package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

import java.io.Serializable;
import java.util.List;

/**
 * 策略
 */
public class StrategeResultBean implements Serializable {

    private String code;
    private String messages;
    /**
     * Null until setData runs; both classes are Serializable, so serializing an instance succeeds
     * only if the list assigned here is serializable too.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessages() {
        return messages;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each entry holds two independent strings, each null until its setter is called.
     */
    public static class DataBean implements Serializable {

        private String policyType;
        private String update;

        public String getPolicyType() {
            return policyType;
        }

        public String getUpdate() {
            return update;
        }

        public void setPolicyType(String policyType) {
            this.policyType = policyType;
        }

        public void setUpdate(String update) {
            this.update = update;
        }
    }
}
