package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

import java.util.List;

/** Reply of the controller list request. */
public class ControllerBean {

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

    @Override
    public String toString() {
        return "ControllerBean{" +
            "code='" + code + '\'' +
            ", messages='" + messages + '\'' +
            ", data=" + data +
            '}';
    }

    /** One controller address. */
    public static class DataBean {

        private String host;
        private String publicClientPort;

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getPublicClientPort() {
            return publicClientPort;
        }

        public void setPublicClientPort(String publicClientPort) {
            this.publicClientPort = publicClientPort;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                "host='" + host + '\'' +
                ", publicClientPort='" + publicClientPort + '\'' +
                '}';
        }
    }
}
