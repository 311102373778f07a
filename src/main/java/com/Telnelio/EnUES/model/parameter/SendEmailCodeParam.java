package com.Telnelio.EnUES.model.parameter;

/**
 * Checks a code and binds the mobile or email; bindResult is always present.
 */
public class SendEmailCodeParam {
    private String type;
    private String validCode;
    private String mobileOrEmail;
    private BindResultBean bindResult = new BindResultBean();

    public void setType(String type) {
        this.type = type;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public void setMobileOrEmail(String mobileOrEmail) {
        this.mobileOrEmail = mobileOrEmail;
    }

    public BindResultBean getBindResult() {
        return bindResult;
    }

    /** Identities the user has bound, taken from the stored bind type. */
    public static class BindResultBean {
        private String mobile;
        private String email;
        private String weChat;

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setWeChat(String weChat) {
            this.weChat = weChat;
        }
    }
}
