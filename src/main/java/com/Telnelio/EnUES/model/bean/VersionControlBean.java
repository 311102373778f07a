package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Response of GET @Url /telnelio/api/client/clusters/v2/versionControl/last/android-v{ver}.
 */
public class VersionControlBean implements Serializable {
    private String code;
    private DataBean data;
    private String messages;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessages() {
        return messages;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public static class DataBean implements Serializable {
        private String downloadUrl;
        private String version;
        private boolean forceUpdate;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getVersion() {
            return version;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }
    }
}
