/*
 * Holds a response code, message and raw JSON text alongside a DataBean with user id, account,
 * token, Sid, alert code and a nested GatewayBean carrying address, running flag and virtual IP.
 * data and tunnelsBeans are created at construction, so a fresh Result can be read down to
 * GatewayBean without null checks until a setter stores null. All three classes are Serializable.
 */
package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

import java.io.Serializable;

public class Result implements Serializable{

    private String code;
    private String messages;
    /**
     * AllJson starts with a capital letter; its accessors are getAllJson and setAllJson, and
     * toString prints it in full.
     */
    private String AllJson;
    /**
     * Initialised here so getData is non-null on a new Result; setData(null) undoes that.
     */
    private DataBean data=new DataBean();

    public String getAllJson() {
        return AllJson;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessages() {
        return messages;
    }

    public void setAllJson(String allJson) {
        AllJson = allJson;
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

    @Override
    public String toString() {
        return "Result{" +
                "code='" + code + '\'' +
                ", messages='" + messages + '\'' +
                ", AllJson='" + AllJson + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean  implements Serializable{

        private String userid;
        private String account;
        private String toKen;
        /**
         * Sid is capitalised; setSid assigns it without this because the parameter is lowercase
         * sid.
         */
        private String Sid;
        private String alertCode;
        /**
         * Each DataBean builds its own GatewayBean; because GatewayBean is an inner class, that
         * instance keeps a hidden reference to this DataBean.
         */
        private GatewayBean tunnelsBeans=new GatewayBean();


        public String getAccount() {
            return account;
        }

        public String getAlertCode() {
            return alertCode;
        }

        public String getSid() {
            return Sid;
        }

        public String getToKen() {
            return toKen;
        }

        public GatewayBean getTunnelsBeans() {
            return tunnelsBeans;
        }

        public String getUserid() {
            return userid;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAlertCode(String alertCode) {
            this.alertCode = alertCode;
        }

        public void setSid(String sid) {
            Sid = sid;
        }

        public void setToKen(String toKen) {
            this.toKen = toKen;
        }

        public void setTunnelsBeans(GatewayBean tunnelsBeans) {
            this.tunnelsBeans = tunnelsBeans;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        @Override
        public String toString() {
            // Leaves out Sid and alertCode, so those never show in this output.
            return "DataBean{" +
                    "userid='" + userid + '\'' +
                    ", account='" + account + '\'' +
                    ", toKen='" + toKen + '\'' +
                    ", tunnelsBeans=" + tunnelsBeans +
                    '}';
        }

        /**
         * Being non-static, a GatewayBean can only be created from a DataBean, as dataBean.new
         * GatewayBean(), and serializing it also writes that enclosing DataBean.
         */
        public class GatewayBean implements Serializable{

            private String address;
            /**
             * isRunning reads false until setRunning is called; its getter is isRunning().
             */
            private boolean isRunning;
            private String virtualIp;

            public String getAddress() {
                return address;
            }

            public String getVirtualIp() {
                return virtualIp;
            }

            public boolean isRunning() {
                return isRunning;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setRunning(boolean running) {
                isRunning = running;
            }

            public void setVirtualIp(String virtualIp) {
                this.virtualIp = virtualIp;
            }

            @Override
            public String toString() {
                return "GatewayBean{" +
                        "virtualIp='" + virtualIp + '\'' +
                        ", address='" + address + '\'' +
                        ", isRunning=" + isRunning +
                        '}';
            }
        }

    }
}
