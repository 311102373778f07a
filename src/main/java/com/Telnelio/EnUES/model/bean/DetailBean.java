package com.Telnelio.EnUES.model.bean;

import java.util.List;

/** Answer of /enclient/api/users/approve/center/flowImage: the approval flow nodes. */
public class DetailBean {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String nodeName;
        private String nodeStatus;
        private String completeTime;
        private List<String> userName;

        public String getNodeName() {
            return nodeName;
        }

        public String getNodeStatus() {
            return nodeStatus;
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public List<String> getUserName() {
            return userName;
        }

        public void setUserName(List<String> userName) {
            this.userName = userName;
        }
    }
}
