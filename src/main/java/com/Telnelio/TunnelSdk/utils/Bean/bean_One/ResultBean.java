package com.Telnelio.TunnelSdk.utils.Bean.bean_One;

import java.util.List;

/** Login result handed to the caller (server type 1); data is filled in place. */
public class ResultBean {

    private String code;
    private String messages;
    private DataBean data = new DataBean();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessages() {
        return messages;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** Code and messages only; the payload holds keys or tokens. */
    @Override
    public String toString() {
        return "ResultBean{" +
            "code='" + code + '\'' +
            ", messages='" + messages + '\'' +
            '}';
    }

    /** User data copied from the login reply; gateway_list starts filled. */
    public static class DataBean {

        private String userkey;
        private String username;
        private String userid;
        private String email;
        private String md5Email;
        private String mobile;
        private String md5Mobile;
        private String strategyCode;
        private String strategyMessage;
        private boolean strongPass;
        private String toKen;
        private String rank;
        private String cookie;
        private GatewayListBean gateway_list = new GatewayListBean();

        public String getUserkey() {
            return userkey;
        }

        public void setUserkey(String userkey) {
            this.userkey = userkey;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMd5Email() {
            return md5Email;
        }

        public void setMd5Email(String md5Email) {
            this.md5Email = md5Email;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMd5Mobile() {
            return md5Mobile;
        }

        public void setMd5Mobile(String md5Mobile) {
            this.md5Mobile = md5Mobile;
        }

        public String getStrategyCode() {
            return strategyCode;
        }

        public void setStrategyCode(String strategyCode) {
            this.strategyCode = strategyCode;
        }

        public String getStrategyMessage() {
            return strategyMessage;
        }

        public void setStrategyMessage(String strategyMessage) {
            this.strategyMessage = strategyMessage;
        }

        public boolean isStrongPass() {
            return strongPass;
        }

        public void setStrongPass(boolean strongPass) {
            this.strongPass = strongPass;
        }

        public String getToKen() {
            return toKen;
        }

        public void setToKen(String toKen) {
            this.toKen = toKen;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getCookie() {
            return cookie;
        }

        public void setCookie(String cookie) {
            this.cookie = cookie;
        }

        public GatewayListBean getGateway_list() {
            return gateway_list;
        }

        public void setGateway_list(GatewayListBean gateway_list) {
            this.gateway_list = gateway_list;
        }

        /** Gateway address and rules of the tunnel. */
        public static class GatewayListBean {

            private String gatewayAddress;
            private List<String> inDomain;
            private List<String> inIpList;

            public String getGatewayAddress() {
                return gatewayAddress;
            }

            public void setGatewayAddress(String gatewayAddress) {
                this.gatewayAddress = gatewayAddress;
            }

            public List<String> getInDomain() {
                return inDomain;
            }

            public void setInDomain(List<String> inDomain) {
                this.inDomain = inDomain;
            }

            public List<String> getInIpList() {
                return inIpList;
            }

            public void setInIpList(List<String> inIpList) {
                this.inIpList = inIpList;
            }

            @Override
            public String toString() {
                return "GatewayListBean{" +
                    "gatewayAddress='" + gatewayAddress + '\'' +
                    ", inDomain=" + inDomain +
                    ", inIpList=" + inIpList +
                    '}';
            }
        }
    }
}
