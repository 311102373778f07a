package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Response of POST /enclient/api/users/unBind/message/byType.
 */
public class UnPhoneBean implements Serializable {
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
