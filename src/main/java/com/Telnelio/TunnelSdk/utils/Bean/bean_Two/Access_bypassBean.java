/*
 * Pairs a response code with a nested DataBean holding a single accessbypass string; toString
 * prints both, nesting the DataBean's own toString.
 */
package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

public class Access_bypassBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "Access_bypassBean{" +
                "code='" + code + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * data has no default, so getData returns null and toString prints data=null until setData is
     * called.
     */
    public static class DataBean {

        /**
         * Kept as a String; nothing here parses or checks its value.
         */
        private String accessbypass;

        public String getAccessbypass() {
            return accessbypass;
        }

        public void setAccessbypass(String accessbypass) {
            this.accessbypass = accessbypass;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "accessbypass='" + accessbypass + '\'' +
                    '}';
        }
    }
}
