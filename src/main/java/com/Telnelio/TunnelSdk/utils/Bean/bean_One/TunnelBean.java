package com.Telnelio.TunnelSdk.utils.Bean.bean_One;

import java.util.List;

/** Terminal rules reply (server type 1): gateways, filter rules and server string. */
public class TunnelBean {

    private String code;
    private String messages;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessages() {
        return messages;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "TunnelBean{" +
            "code='" + code + '\'' +
            ", messages='" + messages + '\'' +
            ", data=" + data +
            '}';
    }

    /** Rules payload. */
    public static class DataBean {

        private List<GatewayListBean> gateway_list;
        private FilterRulesBean filter_rules;
        private String server;

        public List<GatewayListBean> getGateway_list() {
            return gateway_list;
        }

        public void setGateway_list(List<GatewayListBean> gateway_list) {
            this.gateway_list = gateway_list;
        }

        public FilterRulesBean getFilter_rules() {
            return filter_rules;
        }

        public void setFilter_rules(FilterRulesBean filter_rules) {
            this.filter_rules = filter_rules;
        }

        public String getServer() {
            return server;
        }

        public void setServer(String server) {
            this.server = server;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                "gateway_list=" + gateway_list +
                ", filter_rules=" + filter_rules +
                ", server='" + server + '\'' +
                '}';
        }

        /** Top-level rules of older servers. */
        public static class FilterRulesBean {

            private List<String> in_ip_list;
            private List<String> in_domain_filter;

            public List<String> getIn_ip_list() {
                return in_ip_list;
            }

            public void setIn_ip_list(List<String> in_ip_list) {
                this.in_ip_list = in_ip_list;
            }

            public List<String> getIn_domain_filter() {
                return in_domain_filter;
            }

            public void setIn_domain_filter(List<String> in_domain_filter) {
                this.in_domain_filter = in_domain_filter;
            }

            @Override
            public String toString() {
                return "FilterRulesBean{" +
                    "in_ip_list=" + in_ip_list +
                    ", in_domain_filter=" + in_domain_filter +
                    '}';
            }
        }

        /** One gateway with its rules. */
        public static class GatewayListBean {

            private String id;
            private String ip;
            private String dns;
            private String spaPort;
            private String internalDNSResolveStatus;
            private List<String> inIpList;
            private List<String> inIpManageList;
            private List<String> inDomain;
            private List<String> inDomainFilter;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIp() {
                return ip;
            }

            public void setIp(String ip) {
                this.ip = ip;
            }

            public String getDns() {
                return dns;
            }

            public void setDns(String dns) {
                this.dns = dns;
            }

            public String getSpaPort() {
                return spaPort;
            }

            public void setSpaPort(String spaPort) {
                this.spaPort = spaPort;
            }

            public String getInternalDNSResolveStatus() {
                return internalDNSResolveStatus;
            }

            public void setInternalDNSResolveStatus(String internalDNSResolveStatus) {
                this.internalDNSResolveStatus = internalDNSResolveStatus;
            }

            public List<String> getInIpList() {
                return inIpList;
            }

            public void setInIpList(List<String> inIpList) {
                this.inIpList = inIpList;
            }

            public List<String> getInIpManageList() {
                return inIpManageList;
            }

            public void setInIpManageList(List<String> inIpManageList) {
                this.inIpManageList = inIpManageList;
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

            @Override
            public String toString() {
                return "GatewayListBean{" +
                    "id='" + id + '\'' +
                    ", ip='" + ip + '\'' +
                    ", dns='" + dns + '\'' +
                    ", spaPort='" + spaPort + '\'' +
                    ", internalDNSResolveStatus='" + internalDNSResolveStatus + '\'' +
                    ", inIpList=" + inIpList +
                    ", inIpManageList=" + inIpManageList +
                    ", inDomain=" + inDomain +
                    ", inDomainFilter=" + inDomainFilter +
                    '}';
            }
        }
    }
}
