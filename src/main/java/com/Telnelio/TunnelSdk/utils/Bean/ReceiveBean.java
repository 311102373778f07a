package com.Telnelio.TunnelSdk.utils.Bean;

/** EventBus events of the tunnel: state reports to the app and stop/reconnect requests to the VPN service. */
public class ReceiveBean {

    /** Tunnel state report: a code, its text and, for HTTP replies, the request URL. */
    public static class TunnelListen {

        private String code;
        private String mycontent;
        private String url;
        private boolean myflag;

        public String getCode() {
            return code;
        }

        public String getMycontent() {
            return mycontent;
        }

        public String getUrl() {
            return url;
        }

        public boolean isMyflag() {
            return myflag;
        }

        public void setMyflag(boolean myflag) {
            this.myflag = myflag;
        }

        public void setMycontent(String code, String mycontent) {
            this.code = code;
            this.mycontent = mycontent;
        }

        public void setMycontent(String code, String mycontent, String url) {
            setMycontent(code, mycontent);
            this.url = url;
        }

        @Override
        public String toString() {
            return "TunnelListen{" +
                    "code='" + code + '\'' +
                    ", mycontent='" + mycontent + '\'' +
                    ", url='" + url + '\'' +
                    ", myflag=" + myflag +
                    '}';
        }
    }

    /** Asks the VPN service to stop; mflag "-1" also stops the service itself. */
    public static class StopTelnelioVpnEvent {

        private final boolean success;
        private final String mflag;

        public StopTelnelioVpnEvent(boolean success, String mflag) {
            this.success = success;
            this.mflag = mflag;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMflag() {
            return mflag;
        }
    }

    /** Result of a tunnel re-authentication, sent to the VPN service. */
    public static class ReconnectTelnelioVpnEvent {

        private final boolean success;

        public ReconnectTelnelioVpnEvent(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    /** Posted by the VPN service once it has stopped. */
    public static class StopVpnSuccessEvent {

        private final boolean success;

        public StopVpnSuccessEvent(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
