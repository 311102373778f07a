package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Response of POST /enclient/api/client/user/center/resetUserPassword.
 */
public class UpdatePasswordBean implements Serializable {
    private String code;
    private DataBean data;
    private String messages;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessages() {
        return messages;
    }

    public static class DataBean implements Serializable {
        private int passwordConfigStongthLevel;
        private int passwordConfigLength;
        private int passwordConfigHistorySize;
        private int passwordStongthLevel;

        public int getPasswordConfigStongthLevel() {
            return passwordConfigStongthLevel;
        }

        public int getPasswordConfigLength() {
            return passwordConfigLength;
        }

        public int getPasswordConfigHistorySize() {
            return passwordConfigHistorySize;
        }

        public int getPasswordStongthLevel() {
            return passwordStongthLevel;
        }
    }
}
