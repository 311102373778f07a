package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of POST /enclient/api/users/approve/center/waitingHandle.
 */
public class PendingBean implements Serializable {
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
            private String applicator;
            private String applyType;
            private String businessName;
            private String applyTimeType;
            private String applyStartTime;
            private String applyEndTime;
            private String applyReason;
            private String createTime;
            private String applicationId;
            private String applicantGroupPath;
            private String id;
            private String workOrderNo;
            private String approveResult;

            public String getApplicator() {
                return applicator;
            }

            public String getApplyType() {
                return applyType;
            }

            public String getBusinessName() {
                return businessName;
            }

            public String getApplyTimeType() {
                return applyTimeType;
            }

            public String getApplyStartTime() {
                return applyStartTime;
            }

            public String getApplyEndTime() {
                return applyEndTime;
            }

            public String getApplyReason() {
                return applyReason;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getApplicationId() {
                return applicationId;
            }

            public String getApplicantGroupPath() {
                return applicantGroupPath;
            }

            public String getId() {
                return id;
            }

            public String getWorkOrderNo() {
                return workOrderNo;
            }

            public String getApproveResult() {
                return approveResult;
            }
        }
    }
}
