package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

/** MQTT RETRY_CONF message: retry and detect settings. */
public class Connect_mqtt {

    private MessageValueBean messageValue;

    public MessageValueBean getMessageValue() {
        return messageValue;
    }

    public void setMessageValue(MessageValueBean messageValue) {
        this.messageValue = messageValue;
    }

    @Override
    public String toString() {
        return "Connect_mqtt{" +
            "messageValue=" + messageValue +
            '}';
    }

    /** Retry and detect counts and intervals. */
    public static class MessageValueBean {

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
            return "MessageValueBean{" +
                "retryTimes=" + retryTimes +
                ", retryInterval=" + retryInterval +
                ", detectTimes=" + detectTimes +
                ", detectInterval=" + detectInterval +
                '}';
        }
    }
}
