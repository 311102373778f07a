package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

import java.util.List;

/** MQTT message carrying the controller list. */
public class Controller_mqtt {

    private List<MessageValueBean> messageValue;

    public List<MessageValueBean> getMessageValue() {
        return messageValue;
    }

    public void setMessageValue(List<MessageValueBean> messageValue) {
        this.messageValue = messageValue;
    }

    @Override
    public String toString() {
        return "Controller_mqtt{" +
            "messageValue=" + messageValue +
            '}';
    }

    /** One controller address. */
    public static class MessageValueBean {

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
            return "MessageValueBean{" +
                "host='" + host + '\'' +
                ", publicClientPort='" + publicClientPort + '\'' +
                '}';
        }
    }
}
