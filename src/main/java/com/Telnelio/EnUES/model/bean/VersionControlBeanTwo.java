package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Response of GET @Url /enclient/api/users/pkgRelease/latest[Out]?basicType=Basic&type=android.
 */
public class VersionControlBeanTwo implements Serializable {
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
        private String version;
        private String downloadUrl;
        private String description;
        private String softName;
        private boolean forceUpdate;

        public String getVersion() {
            return version;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getDescription() {
            return description;
        }

        public String getSoftName() {
            return softName;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }
    }
}
