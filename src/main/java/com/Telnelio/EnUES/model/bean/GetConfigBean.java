package com.Telnelio.EnUES.model.bean;

/** Login configuration answer. */
public class GetConfigBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String address;
        private String appPort;
        private String innerPort;
        private String listenPort;
        private String publicKey;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAppPort() {
            return appPort;
        }

        public String getInnerPort() {
            return innerPort;
        }

        public String getListenPort() {
            return listenPort;
        }

        public String getPublicKey() {
            return publicKey;
        }
    }
}
