/*
 * Holds a message with a string type and a list of MessageValueBean entries. Each entry describes
 * one server with addresses, names, DNS settings, a sort number and its own list of
 * NoAuthApplicatVoListBean entries. The three levels are linked only by field references, and no
 * class here parses, sorts or checks anything. None of the classes overrides toString, so printing
 * one shows the default Object text.
 */
package com.Telnelio.EnUES.model.bean;

import java.util.List;

public class Mqtt_GateBean {

    private String messageType;
    /**
     * Null until setMessageValue is called, so callers must check it before iterating.
     */
    private List<MessageValueBean> messageValue;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public List<MessageValueBean> getMessageValue() {
        return messageValue;
    }

    public void setMessageValue(List<MessageValueBean> messageValue) {
        this.messageValue = messageValue;
    }

    /**
     * Carries the same server fields as GatewayServerBean plus gatewayUnique, status, sort and
     * noAuthApplicatVoList, but it is a separate class with no link to it.
     */
    public static class MessageValueBean {

        private String uniqueNo;
        private String gatewayUnique;
        private String ip;
        private String name;
        /**
         * Kept as free-form text, and nothing in this class limits which values it may hold.
         */
        private String status;
        private String spaPort;
        private String dns;
        private String internalDnsResolveStatus;
        /**
         * Defaults to 0 when never set, and nothing here orders the list that holds these entries
         * by it.
         */
        private int sort;
        private List<String> inDomain;
        private List<String> inDomainFilter;
        private List<String> inIpList;
        /**
         * Set and returned as the same list object, so edits made through the getter change this
         * entry's data.
         */
        private List<NoAuthApplicatVoListBean> noAuthApplicatVoList;

        public String getUniqueNo() {
            return uniqueNo;
        }

        public void setUniqueNo(String uniqueNo) {
            this.uniqueNo = uniqueNo;
        }

        public String getGatewayUnique() {
            return gatewayUnique;
        }

        public void setGatewayUnique(String gatewayUnique) {
            this.gatewayUnique = gatewayUnique;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSpaPort() {
            return spaPort;
        }

        public void setSpaPort(String spaPort) {
            this.spaPort = spaPort;
        }

        public String getDns() {
            return dns;
        }

        public void setDns(String dns) {
            this.dns = dns;
        }

        public String getInternalDnsResolveStatus() {
            return internalDnsResolveStatus;
        }

        public void setInternalDnsResolveStatus(String internalDnsResolveStatus) {
            this.internalDnsResolveStatus = internalDnsResolveStatus;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public List<String> getInDomain() {
            return inDomain;
        }

        public void setInDomain(List<String> inDomain) {
            this.inDomain = inDomain;
        }

        public List<String> getInDomainFilter() {
            return inDomainFilter;
        }

        public void setInDomainFilter(List<String> inDomainFilter) {
            this.inDomainFilter = inDomainFilter;
        }

        public List<String> getInIpList() {
            return inIpList;
        }

        public void setInIpList(List<String> inIpList) {
            this.inIpList = inIpList;
        }

        public List<NoAuthApplicatVoListBean> getNoAuthApplicatVoList() {
            return noAuthApplicatVoList;
        }

        public void setNoAuthApplicatVoList(List<NoAuthApplicatVoListBean> noAuthApplicatVoList) {
            this.noAuthApplicatVoList = noAuthApplicatVoList;
        }

        /**
         * Innermost level, holding one named item with an id, a custom-content switch with its
         * text, and a list of IP strings.
         */
        public static class NoAuthApplicatVoListBean {

            private String id;
            private String name;
            /**
             * Nothing ties this flag to customAlarmContent, so either can be set without the
             * other; the flag starts false.
             */
            private boolean ifCustomAlarmContent;
            private String customAlarmContent;
            /**
             * Null until setNoAuthIp is called, and the setter keeps the caller's list rather than
             * a copy.
             */
            private List<String> noAuthIp;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isIfCustomAlarmContent() {
                return ifCustomAlarmContent;
            }

            public void setIfCustomAlarmContent(boolean ifCustomAlarmContent) {
                this.ifCustomAlarmContent = ifCustomAlarmContent;
            }

            public String getCustomAlarmContent() {
                return customAlarmContent;
            }

            public void setCustomAlarmContent(String customAlarmContent) {
                this.customAlarmContent = customAlarmContent;
            }

            public List<String> getNoAuthIp() {
                return noAuthIp;
            }

            public void setNoAuthIp(List<String> noAuthIp) {
                this.noAuthIp = noAuthIp;
            }
        }
    }
}
