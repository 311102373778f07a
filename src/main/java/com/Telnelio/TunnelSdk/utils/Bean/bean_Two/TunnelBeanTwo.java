/*
 * Holds a status code, a message and a list of scope entries, each with a scope, a scope id, a
 * version string and a list of policy actions. Each policy action carries action, policy and type
 * strings and two boolean flags. All three levels implement Serializable, so a full instance
 * serializes only when the lists assigned to it are serializable too.
 */
package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

import java.io.Serializable;
import java.util.List;

/**
 * 过滤规则
 */
public class TunnelBeanTwo implements Serializable {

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

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String scope;
        private String scopeId;
        private String version;
        /**
         * Null until set; the getter returns this same list, so edits through it change the entry.
         */
        private List<PolicyActionVosBean> policyActionVos;

        public List<PolicyActionVosBean> getPolicyActionVos() {
            return policyActionVos;
        }

        public String getScope() {
            return scope;
        }

        public String getScopeId() {
            return scopeId;
        }

        public String getVersion() {
            return version;
        }

        public void setPolicyActionVos(List<PolicyActionVosBean> policyActionVos) {
            this.policyActionVos = policyActionVos;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public void setScopeId(String scopeId) {
            this.scopeId = scopeId;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public static class PolicyActionVosBean implements Serializable {

            private String action;
            /**
             * Primitive flags, so an action never given them reads false for both.
             */
            private boolean ifAnalysis;
            private boolean ifDefault;
            private String policy;
            private String type;

            public String getAction() {
                return action;
            }

            /**
             * isIfAnalysis and isIfDefault keep the if from the field names, giving bean
             * properties ifAnalysis and ifDefault.
             */
            public boolean isIfAnalysis() {
                return ifAnalysis;
            }

            public boolean isIfDefault() {
                return ifDefault;
            }

            public String getPolicy() {
                return policy;
            }

            public String getType() {
                return type;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setIfAnalysis(boolean ifAnalysis) {
                this.ifAnalysis = ifAnalysis;
            }

            public void setIfDefault(boolean ifDefault) {
                this.ifDefault = ifDefault;
            }

            public void setPolicy(String policy) {
                this.policy = policy;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
