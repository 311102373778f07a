package com.Telnelio.EnUES.model.bean;

/** Answer of /enclient/api/users/auth/afterBindLogin when a second factor follows. */
public class BindLoginSecondBean {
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
        private String entoken;

        public String getEntoken() {
            return entoken;
        }
    }
}
