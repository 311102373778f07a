package com.Telnelio.EnUES.model.bean;

import java.util.List;

/** Device list of the type 1 server. */
public class DeviceBean {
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

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String name;
            private String systemInfo;
            private String lastLoginTime;
            private String bindStatus;
            private boolean online;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getBindStatus() {
                return bindStatus;
            }

            public void setBindStatus(String bindStatus) {
                this.bindStatus = bindStatus;
            }

            public boolean isOnline() {
                return online;
            }
        }
    }
}
