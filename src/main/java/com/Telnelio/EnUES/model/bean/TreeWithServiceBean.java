package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of POST /telnelio/api/client/service/group/treeWithService.
 */
public class TreeWithServiceBean implements Serializable {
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
        private List<ChildrenBeanX> children;

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public static class ChildrenBeanX implements Serializable {
            private List<ServiceListBeanX> serviceList;
            private List<ChildrenBean> children;

            public List<ServiceListBeanX> getServiceList() {
                return serviceList;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public static class ChildrenBean implements Serializable {
                private List<ServiceListBean> serviceList;

                public List<ServiceListBean> getServiceList() {
                    return serviceList;
                }

                public static class ServiceListBean implements Serializable {
                    private String icon;
                    private String name;
                    private String description;
                    private String connectState;
                    private boolean canVisit;
                    private GatewayVoBean gatewayVo;
                    private boolean passCredit;
                    private String type;
                    private String urlPlus;
                    private String useTunnel;

                    public String getIcon() {
                        return icon;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getDescription() {
                        return description;
                    }

                    public String getConnectState() {
                        return connectState;
                    }

                    public boolean getCanVisit() {
                        return canVisit;
                    }

                    public GatewayVoBean getGatewayVo() {
                        return gatewayVo;
                    }

                    public boolean isPassCredit() {
                        return passCredit;
                    }

                    public String getType() {
                        return type;
                    }

                    public String getUrlPlus() {
                        return urlPlus;
                    }

                    public String getUseTunnel() {
                        return useTunnel;
                    }

                    public static class GatewayVoBean implements Serializable {
                        private String connectState;

                        public String getConnectState() {
                            return connectState;
                        }
                    }
                }
            }

            public static class ServiceListBeanX implements Serializable {
                private String icon;
                private String name;
                private String description;
                private boolean passCredit;
                private String connectState;
                private boolean canVisit;
                private GatewayVoBeanX gatewayVo;
                private String type;
                private String urlPlus;
                private String useTunnel;

                public String getIcon() {
                    return icon;
                }

                public String getName() {
                    return name;
                }

                public String getDescription() {
                    return description;
                }

                public boolean isPassCredit() {
                    return passCredit;
                }

                public String getConnectState() {
                    return connectState;
                }

                public boolean getCanVisit() {
                    return canVisit;
                }

                public GatewayVoBeanX getGatewayVo() {
                    return gatewayVo;
                }

                public String getType() {
                    return type;
                }

                public String getUrlPlus() {
                    return urlPlus;
                }

                public String getUseTunnel() {
                    return useTunnel;
                }

                public static class GatewayVoBeanX implements Serializable {
                    private String connectState;

                    public String getConnectState() {
                        return connectState;
                    }
                }
            }
        }
    }
}
