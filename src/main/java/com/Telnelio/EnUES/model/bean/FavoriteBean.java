package com.Telnelio.EnUES.model.bean;

import java.util.List;

/** Favourite apps of the type 1 server. */
public class FavoriteBean {
    private String code;
    private String messages;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String icon;
        private String type;
        private String server;
        private String urlPlus;
        private String useTunnel;
        private String connectState;
        private boolean passCredit;
        private boolean canVisit;
        private GatewayVoBean gatewayVo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getServer() {
            return server;
        }

        public void setServer(String server) {
            this.server = server;
        }

        public String getUrlPlus() {
            return urlPlus;
        }

        public String getUseTunnel() {
            return useTunnel;
        }

        public void setUseTunnel(String useTunnel) {
            this.useTunnel = useTunnel;
        }

        public String getConnectState() {
            return connectState;
        }

        public void setConnectState(String connectState) {
            this.connectState = connectState;
        }

        public boolean isPassCredit() {
            return passCredit;
        }

        public void setPassCredit(boolean passCredit) {
            this.passCredit = passCredit;
        }

        public boolean getCanVisit() {
            return canVisit;
        }

        public GatewayVoBean getGatewayVo() {
            return gatewayVo;
        }

        public static class GatewayVoBean {
            private String connectState;

            public String getConnectState() {
                return connectState;
            }

            public void setConnectState(String connectState) {
                this.connectState = connectState;
            }
        }
    }
}
