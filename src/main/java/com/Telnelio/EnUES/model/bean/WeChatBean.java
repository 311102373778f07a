package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Response of POST /enclient/api/users/auth/weChat/bindAndLogin, GET @Url /telnelio/{arg}, POST /enclient/api/users/unBind/message/byType, POST /enclient/api/users/person/bindAppWeChat, GET @Url /telnelio/api/client/user/wechat/unbind/{userId}, GET @Url /enclient/api/users/auth/weChat/app/login?code=&state=.
 */
public class WeChatBean implements Serializable {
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
        private String userId;
        private String token;
        private String account;

        public String getUserId() {
            return userId;
        }

        public String getToken() {
            return token;
        }

        public String getAccount() {
            return account;
        }
    }
}
