package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Response of POST /enclient/api/users/client/enapp/updateCoderQrStatus.
 */
public class ScanVerifyBean implements Serializable {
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
        private String os;
        private String systemInfo;
        private String ip;
        private String city;

        public String getOs() {
            return os;
        }

        public String getSystemInfo() {
            return systemInfo;
        }

        public String getIp() {
            return ip;
        }

        public String getCity() {
            return city;
        }
    }
}
