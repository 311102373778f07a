package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

/** Result of reopening the tunnel (server type 2); tunnelsBeans starts filled. */
public class ResultTunBean {

    private String code;
    private String messages;
    private GatewayBean tunnelsBeans = new GatewayBean();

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

    public GatewayBean getTunnelsBeans() {
        return tunnelsBeans;
    }

    public void setTunnelsBeans(GatewayBean tunnelsBeans) {
        this.tunnelsBeans = tunnelsBeans;
    }

    @Override
    public String toString() {
        return "ResultTunBean{" +
            "code='" + code + '\'' +
            ", messages='" + messages + '\'' +
            ", tunnelsBeans=" + tunnelsBeans +
            '}';
    }

    /** State of the tunnel. */
    public static class GatewayBean {

        private String address;
        private String virtualIp;
        private boolean isRunning;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getVirtualIp() {
            return virtualIp;
        }

        public void setVirtualIp(String virtualIp) {
            this.virtualIp = virtualIp;
        }

        public boolean isRunning() {
            return isRunning;
        }

        public void setIsRunning(boolean isRunning) {
            this.isRunning = isRunning;
        }

        @Override
        public String toString() {
            return "GatewayBean{" +
                "address='" + address + '\'' +
                ", virtualIp='" + virtualIp + '\'' +
                ", isRunning=" + isRunning +
                '}';
        }
    }
}
