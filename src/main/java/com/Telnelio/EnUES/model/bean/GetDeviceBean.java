package com.Telnelio.EnUES.model.bean;

import java.util.List;

/** Answer of /enclient/api/users/device/list/get. */
public class GetDeviceBean {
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
            private String userId;
            private String name;
            private String systemInfo;
            private String deviceModel;
            private String featureCode;
            private String loginArea;
            private String updateTime;
            private boolean online;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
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

            public String getDeviceModel() {
                return deviceModel;
            }

            public String getFeatureCode() {
                return featureCode;
            }

            public void setFeatureCode(String featureCode) {
                this.featureCode = featureCode;
            }

            public String getLoginArea() {
                return loginArea;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public boolean isOnline() {
                return online;
            }
        }
    }
}
