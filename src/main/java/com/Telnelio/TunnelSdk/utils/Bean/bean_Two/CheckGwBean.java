package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

/** Reply of the gateway-pool check; data is the gateway to use. */
public class CheckGwBean {

    private String code;
    private String messages;
    private DataBean data;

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

    @Override
    public String toString() {
        return "CheckGwBean{" +
            "code='" + code + '\'' +
            ", messages='" + messages + '\'' +
            ", data=" + data +
            '}';
    }

    /** Gateway id and address. */
    public static class DataBean {

        private String id;
        private String ip;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                "id='" + id + '\'' +
                ", ip='" + ip + '\'' +
                '}';
        }
    }
}
