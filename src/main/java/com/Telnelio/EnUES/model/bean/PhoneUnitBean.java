package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of GET /enclient/api/users/device/bindInfo/token/get.
 */
public class PhoneUnitBean implements Serializable {
    private String code;
    private DataBean data;
    private String messages;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessages() {
        return messages;
    }

    public static class DataBean implements Serializable {
        private List<PcListBean> pcList;
        private int pcMax;
        private List<PhoneListBean> phoneList;
        private int phoneMax;

        public List<PcListBean> getPcList() {
            return pcList;
        }

        public int getPcMax() {
            return pcMax;
        }

        public List<PhoneListBean> getPhoneList() {
            return phoneList;
        }

        public int getPhoneMax() {
            return phoneMax;
        }

        public static class PcListBean implements Serializable {
            private String systemInfo;
            private String featureCode;
            private String name;
            private String updateTime;

            public String getSystemInfo() {
                return systemInfo;
            }

            public String getFeatureCode() {
                return featureCode;
            }

            public String getName() {
                return name;
            }

            public String getUpdateTime() {
                return updateTime;
            }
        }

        public static class PhoneListBean implements Serializable {
            private String systemInfo;
            private String featureCode;
            private String name;
            private String updateTime;

            public String getSystemInfo() {
                return systemInfo;
            }

            public String getFeatureCode() {
                return featureCode;
            }

            public String getName() {
                return name;
            }

            public String getUpdateTime() {
                return updateTime;
            }
        }
    }
}
