package com.Telnelio.EnUES.model.bean;

import java.util.List;

/** Answer of /enclient/api/users/device/usage: login history. */
public class HistoryBean {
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
        private String createTime;
        private String area;
        private String deviceName;

        public String getCreateTime() {
            return createTime;
        }

        public String getArea() {
            return area;
        }

        public String getDeviceName() {
            return deviceName;
        }
    }
}
