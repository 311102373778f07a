package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of POST /enclient/api/client/user/getUserGroupedServiceList.
 */
public class SearInterfaceBean implements Serializable {
    private String code;
    private List<DataBean> data;
    private String messages;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessages() {
        return messages;
    }

    public static class DataBean implements Serializable {
        private String serviceId;
        private String serviceName;
        private String icon;
        private String groupName;
        private boolean clickStatus;
        private String reason;
        private String url;
        private int iconColorType;
        private String csServiceType;
        private String serviceType;

        public String getServiceId() {
            return serviceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getIcon() {
            return icon;
        }

        public String getGroupName() {
            return groupName;
        }

        public boolean isClickStatus() {
            return clickStatus;
        }

        public String getReason() {
            return reason;
        }

        public String getUrl() {
            return url;
        }

        public int getIconColorType() {
            return iconColorType;
        }

        public String getCsServiceType() {
            return csServiceType;
        }

        public String getServiceType() {
            return serviceType;
        }
    }
}
