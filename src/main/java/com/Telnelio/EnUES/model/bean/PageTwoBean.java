package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of POST /enclient/api/users/message/page, GET @Url /enclient/api/users/message/get?messageId={id}.
 */
public class PageTwoBean implements Serializable {
    private String code;
    private DataBeanX data;
    private String messages;

    public String getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public String getMessages() {
        return messages;
    }

    public static class DataBeanX implements Serializable {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Serializable {
            private boolean isselect;
            private String title;
            private String createTime;
            private String content;
            private int readStatus;
            private String id;
            private List<FilesBean> files;
            private int type;

            public void setIsselect(boolean isselect) {
                this.isselect = isselect;
            }

            public String getTitle() {
                return title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }

            public int getReadStatus() {
                return readStatus;
            }

            public String getId() {
                return id;
            }

            public List<FilesBean> getFiles() {
                return files;
            }

            public int getType() {
                return type;
            }

            public static class FilesBean implements Serializable {
                private String path;
                private String name;

                public String getPath() {
                    return path;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
