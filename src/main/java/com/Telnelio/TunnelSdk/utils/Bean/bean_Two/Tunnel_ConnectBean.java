package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

/** Reply of the connection settings request: retry and detect settings. */
public class Tunnel_ConnectBean {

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
        return "Tunnel_ConnectBean{" +
            "code='" + code + '\'' +
            ", messages='" + messages + '\'' +
            ", data=" + data +
            '}';
    }

    /** Retry and detect counts and intervals. */
    public static class DataBean {

        private int retryTimes;
        private int retryInterval;
        private int detectTimes;
        private int detectInterval;

        public int getRetryTimes() {
            return retryTimes;
        }

        public void setRetryTimes(int retryTimes) {
            this.retryTimes = retryTimes;
        }

        public int getRetryInterval() {
            return retryInterval;
        }

        public void setRetryInterval(int retryInterval) {
            this.retryInterval = retryInterval;
        }

        public int getDetectTimes() {
            return detectTimes;
        }

        public void setDetectTimes(int detectTimes) {
            this.detectTimes = detectTimes;
        }

        public int getDetectInterval() {
            return detectInterval;
        }

        public void setDetectInterval(int detectInterval) {
            this.detectInterval = detectInterval;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                "retryTimes=" + retryTimes +
                ", retryInterval=" + retryInterval +
                ", detectTimes=" + detectTimes +
                ", detectInterval=" + detectInterval +
                '}';
        }
    }
}
