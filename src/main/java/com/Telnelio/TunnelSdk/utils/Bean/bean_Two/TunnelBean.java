/*
 * Holds a nested result: a status code and message, plus one data object carrying tunnel settings,
 * a drainage mode, a terminal-access flag and a list of gateways. Each gateway has its own address
 * lists and a list of entries with no-auth IPs. Every class is a plain getter/setter holder with
 * no validation, so callers reach the deepest values by walking data, then gateway_list, then
 * noAuthApplicatVoList. Unlike StrategeResultBean and TunnelBeanTwo, none of these classes
 * implement Serializable.
 */
package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

import java.util.List;

/**
 * 隧道
 */
public class TunnelBean {

    private String code;
    private String messages;
    /**
     * A single object here, not a list; it stays null when unset, and then
     * getData().getGateway_list() throws NullPointerException.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessages() {
        return messages;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The accessor names copy the underscored field names, so under JavaBeans introspection the
     * property names are admin_port, fwd_status and so on, not camel case; renaming a field leaves
     * its accessors unchanged.
     */
    public static class DataBean {

        private String admin_port;
        private ClientDrainagePolicyBean client_drainage_policy;
        /**
         * The three booleans and two ints are primitives, so an object never set reads false or 0
         * rather than null, and a caller cannot tell an unset value from a real false or 0.
         */
        private boolean fwd_status;
        private int session_expired_config;
        private boolean spa_status;
        private TerminalAccessBean terminal_access;
        private String token;
        private int tunnel_free_interval;
        private boolean tunnel_free_status;
        private String version;
        private List<GatewayListBean> gateway_list;

        public String getAdmin_port() {
            return admin_port;
        }

        public ClientDrainagePolicyBean getClient_drainage_policy() {
            return client_drainage_policy;
        }

        /**
         * Primitive boolean getters use the is prefix, so isFwd_status maps to the bean property
         * fwd_status.
         */
        public boolean isFwd_status() {
            return fwd_status;
        }

        public int getSession_expired_config() {
            return session_expired_config;
        }

        public boolean isSpa_status() {
            return spa_status;
        }

        public TerminalAccessBean getTerminal_access() {
            return terminal_access;
        }

        public String getToken() {
            return token;
        }

        public int getTunnel_free_interval() {
            return tunnel_free_interval;
        }

        public boolean isTunnel_free_status() {
            return tunnel_free_status;
        }

        public String getVersion() {
            return version;
        }

        /**
         * Returns the stored list itself, so adding to or removing from it changes this bean's
         * contents.
         */
        public List<GatewayListBean> getGateway_list() {
            return gateway_list;
        }

        public void setAdmin_port(String admin_port) {
            this.admin_port = admin_port;
        }

        public void setClient_drainage_policy(ClientDrainagePolicyBean client_drainage_policy) {
            this.client_drainage_policy = client_drainage_policy;
        }

        public void setFwd_status(boolean fwd_status) {
            this.fwd_status = fwd_status;
        }

        public void setSession_expired_config(int session_expired_config) {
            this.session_expired_config = session_expired_config;
        }

        public void setSpa_status(boolean spa_status) {
            this.spa_status = spa_status;
        }

        public void setTerminal_access(TerminalAccessBean terminal_access) {
            this.terminal_access = terminal_access;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setTunnel_free_interval(int tunnel_free_interval) {
            this.tunnel_free_interval = tunnel_free_interval;
        }

        public void setTunnel_free_status(boolean tunnel_free_status) {
            this.tunnel_free_status = tunnel_free_status;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list show
         * up here; null is accepted.
         */
        public void setGateway_list(List<GatewayListBean> gateway_list) {
            this.gateway_list = gateway_list;
        }

        /**
         * Wraps a single mode string; the enclosing field is null until set, so callers must check
         * it before calling getMode.
         */
        public static class ClientDrainagePolicyBean {

            private String mode;

            public String getMode() {
                return mode;
            }

            public void setMode(String mode) {
                this.mode = mode;
            }
        }

        /**
         * Wraps one primitive boolean, which reads false when never set.
         */
        public static class TerminalAccessBean {

            private boolean flag;

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }
        }

        /**
         * One gateway: string identity and address fields, an int sort value, three string lists
         * and a list of no-auth entries, each null or 0 until set.
         */
        public static class GatewayListBean {

            private String dns;
            private String gatewayUnique;
            private String ip;
            private String name;
            /**
             * An int, so a gateway built without it holds 0; nothing in this class sorts by it.
             */
            private int sort;
            private String spaPort;
            private String status;
            private String uniqueNo;
            private String internalDnsResolveStatus;
            /**
             * inDomain, inDomainFilter and inIpList are separate lists with no link kept between
             * them, and any of them may be null.
             */
            private List<String> inDomain;
            private List<String> inDomainFilter;
            private List<String> inIpList;
            private List<NoAuthApplicatVoListBean> noAuthApplicatVoList;


            public String getDns() {
                return dns;
            }

            public String getGatewayUnique() {
                return gatewayUnique;
            }


            public List<String> getInDomain() {
                return inDomain;
            }

            public List<String> getInDomainFilter() {
                return inDomainFilter;
            }

            public List<String> getInIpList() {
                return inIpList;
            }

            /**
             * Held as a String rather than a boolean, so its value is whatever text was set.
             */
            public String getInternalDnsResolveStatus() {
                return internalDnsResolveStatus;
            }

            public String getIp() {
                return ip;
            }

            public String getName() {
                return name;
            }

            /**
             * Returns the stored list reference, so edits through it change this gateway.
             */
            public List<NoAuthApplicatVoListBean> getNoAuthApplicatVoList() {
                return noAuthApplicatVoList;
            }

            public int getSort() {
                return sort;
            }

            public String getSpaPort() {
                return spaPort;
            }

            public String getStatus() {
                return status;
            }

            public String getUniqueNo() {
                return uniqueNo;
            }

            public void setDns(String dns) {
                this.dns = dns;
            }

            public void setGatewayUnique(String gatewayUnique) {
                this.gatewayUnique = gatewayUnique;
            }


            public void setInDomain(List<String> inDomain) {
                this.inDomain = inDomain;
            }

            public void setInDomainFilter(List<String> inDomainFilter) {
                this.inDomainFilter = inDomainFilter;
            }

            public void setInIpList(List<String> inIpList) {
                this.inIpList = inIpList;
            }

            public void setInternalDnsResolveStatus(String internalDnsResolveStatus) {
                this.internalDnsResolveStatus = internalDnsResolveStatus;
            }

            public void setIp(String ip) {
                this.ip = ip;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNoAuthApplicatVoList(List<NoAuthApplicatVoListBean> noAuthApplicatVoList) {
                this.noAuthApplicatVoList = noAuthApplicatVoList;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setSpaPort(String spaPort) {
                this.spaPort = spaPort;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setUniqueNo(String uniqueNo) {
                this.uniqueNo = uniqueNo;
            }

            /**
             * One no-auth entry: id, name, a list of IP strings and a custom alarm text with a
             * boolean beside it; nothing here ties the boolean to whether the text is set.
             */
            public static class NoAuthApplicatVoListBean {

                private String customAlarmContent;
                private String id;
                private boolean ifCustomAlarmContent;
                private String name;
                private List<String> noAuthIp;

                public String getCustomAlarmContent() {
                    return customAlarmContent;
                }

                public String getId() {
                    return id;
                }

                /**
                 * The field already starts with if, so this getter is isIfCustomAlarmContent and
                 * the bean property is ifCustomAlarmContent.
                 */
                public boolean isIfCustomAlarmContent() {
                    return ifCustomAlarmContent;
                }

                public String getName() {
                    return name;
                }

                public List<String> getNoAuthIp() {
                    return noAuthIp;
                }

                public void setCustomAlarmContent(String customAlarmContent) {
                    this.customAlarmContent = customAlarmContent;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setIfCustomAlarmContent(boolean ifCustomAlarmContent) {
                    this.ifCustomAlarmContent = ifCustomAlarmContent;
                }

                public void setName(String name) {
                    this.name = name;
                }

                /**
                 * Stores the list reference as given, null included.
                 */
                public void setNoAuthIp(List<String> noAuthIp) {
                    this.noAuthIp = noAuthIp;
                }
            }
        }
    }
}
