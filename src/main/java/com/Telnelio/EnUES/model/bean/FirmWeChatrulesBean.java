package com.Telnelio.EnUES.model.bean;

/** Login answer whose data names the third-party bindings the server requires. */
public class FirmWeChatrulesBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private BindTypeBean bindType;

        public BindTypeBean getBindType() {
            return bindType;
        }

        public void setBindType(BindTypeBean bindType) {
            this.bindType = bindType;
        }

        public static class BindTypeBean {
            private String weChat;
            private String weChatEns;
            private String feishu;
            private String dingDing;
            private String mobile;
            private String email;

            public String getWeChat() {
                return weChat;
            }

            public void setWeChat(String weChat) {
                this.weChat = weChat;
            }

            public String getWeChatEns() {
                return weChatEns;
            }

            public String getFeishu() {
                return feishu;
            }

            public String getDingDing() {
                return dingDing;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }
        }
    }
}
