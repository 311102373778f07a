package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Response of GET @Url /telnelio/api/client/user/findByUserId/{userId}.
 */
public class UserIdmanagerBean implements Serializable {
    private DataBean data;
    private String messages;
    private String code;

    public DataBean getData() {
        return data;
    }

    public String getMessages() {
        return messages;
    }

    public String getCode() {
        return code;
    }

    public static class DataBean implements Serializable {
        private String email;
        private String mobile;
        private String name;
        private String username;
        private String weChatNickName;

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getUsername() {
            return username;
        }

        public String getWeChatNickName() {
            return weChatNickName;
        }
    }
}
