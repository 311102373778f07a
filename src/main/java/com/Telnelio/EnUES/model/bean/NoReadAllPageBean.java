package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of GET /enclient/api/users/message/count, GET /enclient/api/users/message/allRead?type=99.
 */
public class NoReadAllPageBean implements Serializable {
    private String code;
    private String messages;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessages() {
        return messages;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int type;
        private int count;

        public int getType() {
            return type;
        }

        public int getCount() {
            return count;
        }
    }
}
