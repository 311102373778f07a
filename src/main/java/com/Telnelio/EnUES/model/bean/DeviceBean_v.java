package com.Telnelio.EnUES.model.bean;

import java.util.List;

/** Device list of the type 1 server, flat form. */
public class DeviceBean_v {
    private String code;
    private String messages;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String systemInfo;
        private String lastLoginTime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSystemInfo() {
            return systemInfo;
        }

        public String getLastLoginTime() {
            return lastLoginTime;
        }
    }
}
