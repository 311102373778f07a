/*
 * Holds a response code and message around a DataBean carrying clientId, clientSecret and
 * clientUser strings, four boolean flags, and lists of servers and topics. Neither class overrides
 * toString, so printing an instance shows only class name and hash code.
 */
package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing the fields changes the derived one and older
 * serialized instances no longer deserialize.
 */
public class MQTTSOCKETBEAN implements Serializable{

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

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public static class DataBean implements Serializable {

        private String clientId;
        /**
         * clientSecret is a plain String and is written out with the rest of DataBean when
         * serialized.
         */
        private String clientSecret;
        private String clientUser;
        /**
         * The four flags are primitive booleans and read false until set; their getters use the is
         * prefix, for example isMobileQuic.
         */
        private boolean mobileQuic;
        private boolean deskQuic;
        private boolean gm;
        private boolean cm;
        /**
         * servers and topic stay null until set, and must hold a serializable List implementation
         * for DataBean to serialize.
         */
        private List<String> servers;
        private List<String> topic;

        public String getClientId() {
            return clientId;
        }

        public String getClientSecret() {
            return clientSecret;
        }

        public String getClientUser() {
            return clientUser;
        }

        public List<String> getServers() {
            return servers;
        }

        public List<String> getTopic() {
            return topic;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setClientSecret(String clientSecret) {
            this.clientSecret = clientSecret;
        }

        public void setClientUser(String clientUser) {
            this.clientUser = clientUser;
        }

        public void setServers(List<String> servers) {
            this.servers = servers;
        }

        public void setTopic(List<String> topic) {
            this.topic = topic;
        }

        public boolean isCm() {
            return cm;
        }

        public boolean isDeskQuic() {
            return deskQuic;
        }

        public boolean isGm() {
            return gm;
        }

        public boolean isMobileQuic() {
            return mobileQuic;
        }

        public void setCm(boolean cm) {
            this.cm = cm;
        }

        public void setDeskQuic(boolean deskQuic) {
            this.deskQuic = deskQuic;
        }

        public void setGm(boolean gm) {
            this.gm = gm;
        }

        public void setMobileQuic(boolean mobileQuic) {
            this.mobileQuic = mobileQuic;
        }
    }
}
