package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Response of POST /telnelio/api/client/user/sms/sendSmsToMobile, POST /telnelio/api/client/user/unbindMobile, POST /telnelio/api/client/user/bindMobile.
 */
public class PhoneBean implements Serializable {
    private String code;
    private String messages;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessages() {
        return messages;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String type;

        public String getType() {
            return type;
        }
    }
}
