package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of GET @Url /telnelio/api/client/service/group/treeWithService/{userId}.
 */
public class YyBean implements Serializable {
    private String code;
    private String messages;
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

    public static class DataBean implements Serializable {
        private List<ChildrenBeanX> children;

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public static class ChildrenBeanX implements Serializable {
            private boolean check;
            private String key;
            private String title;
            private List<ServiceListBeanX> serviceList;
            private List<ChildrenBean> children;

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getKey() {
                return key;
            }

            public String getTitle() {
                return title;
            }

            public List<ServiceListBeanX> getServiceList() {
                return serviceList;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public static class ChildrenBean implements Serializable {
                private String title;
                private List<ServiceListBean> serviceList;

                public String getTitle() {
                    return title;
                }

                public List<ServiceListBean> getServiceList() {
                    return serviceList;
                }

                public static class ServiceListBean implements Serializable {
                    private String name;
                    private String icon;
                    private boolean passCredit;
                    private String connectState;
                    private boolean canVisit;
                    private GatewayVoBean gatewayVo;
                    private String type;
                    private String server;
                    private String useTunnel;
                    private String path;
                    private String urlPlus;
                    private boolean collected;
                    private String id;

                    public String getName() {
                        return name;
                    }

                    public String getIcon() {
                        return icon;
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

                    public GatewayVoBean getGatewayVo() {
                        return gatewayVo;
                    }

                    public String getType() {
                        return type;
                    }

                    public String getServer() {
                        return server;
                    }

                    public String getUseTunnel() {
                        return useTunnel;
                    }

                    public String getPath() {
                        return path;
                    }

                    public String getUrlPlus() {
                        return urlPlus;
                    }

                    public boolean isCollected() {
                        return collected;
                    }

                    public String getId() {
                        return id;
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
                private String name;
                private String icon;
                private boolean passCredit;
                private String connectState;
                private boolean canVisit;
                private GatewayVoBeanX gatewayVo;
                private String type;
                private String server;
                private String useTunnel;
                private String urlPlus;
                private boolean collected;
                private String id;

                public String getName() {
                    return name;
                }

                public String getIcon() {
                    return icon;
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

                public String getServer() {
                    return server;
                }

                public String getUseTunnel() {
                    return useTunnel;
                }

                public String getUrlPlus() {
                    return urlPlus;
                }

                public boolean isCollected() {
                    return collected;
                }

                public String getId() {
                    return id;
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
