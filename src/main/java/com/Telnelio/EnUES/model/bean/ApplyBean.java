package com.Telnelio.EnUES.model.bean;

import java.util.List;

/** Answer of /enclient/api/users/service and the group tree: groups with their services. */
public class ApplyBean {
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

    public static class DataBean {
        private List<ChildrenBeanX> children;

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public static class ChildrenBeanX {
            private String id;
            private String title;
            private List<ChildrenBean> children;
            private List<ServiceListBeanX> serviceList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public List<ServiceListBeanX> getServiceList() {
                return serviceList;
            }

            public static class ChildrenBean {
                private String id;
                private String title;
                private List<ServiceListBean> serviceList;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public List<ServiceListBean> getServiceList() {
                    return serviceList;
                }

                public static class ServiceListBean {
                    private String id;
                    private String name;
                    private String type;
                    private boolean collected;
                    private String description;
                    private String connectState;
                    private String groupName;
                    private String groupId;
                    private int groupSortNumber;
                    private boolean gatewayPoolFlag;
                    private Object spaceService;
                    private boolean passCredit;
                    private String url;
                    private String urlplus;
                    private boolean ifGatewayOnline;
                    private String icon;
                    private int iconColorType;
                    private String csServiceType;
                    private String useTunnel;
                    private List<ServiceCsVoListBean> serviceCsVoList;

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

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public boolean isCollected() {
                        return collected;
                    }

                    public void setCollected(boolean collected) {
                        this.collected = collected;
                    }

                    public String getDescription() {
                        return description;
                    }

                    public void setDescription(String description) {
                        this.description = description;
                    }

                    public String getConnectState() {
                        return connectState;
                    }

                    public void setConnectState(String connectState) {
                        this.connectState = connectState;
                    }

                    public String getGroupName() {
                        return groupName;
                    }

                    public void setGroupName(String groupName) {
                        this.groupName = groupName;
                    }

                    public String getGroupId() {
                        return groupId;
                    }

                    public void setGroupId(String groupId) {
                        this.groupId = groupId;
                    }

                    public int getGroupSortNumber() {
                        return groupSortNumber;
                    }

                    public void setGroupSortNumber(int groupSortNumber) {
                        this.groupSortNumber = groupSortNumber;
                    }

                    public boolean isGatewayPoolFlag() {
                        return gatewayPoolFlag;
                    }

                    public void setGatewayPoolFlag(boolean gatewayPoolFlag) {
                        this.gatewayPoolFlag = gatewayPoolFlag;
                    }

                    public Object getSpaceService() {
                        return spaceService;
                    }

                    public void setSpaceService(Object spaceService) {
                        this.spaceService = spaceService;
                    }

                    public boolean isPassCredit() {
                        return passCredit;
                    }

                    public void setPassCredit(boolean passCredit) {
                        this.passCredit = passCredit;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public String getUrlplus() {
                        return urlplus;
                    }

                    public void setUrlplus(String urlplus) {
                        this.urlplus = urlplus;
                    }

                    public boolean isIfGatewayOnline() {
                        return ifGatewayOnline;
                    }

                    public void setIfGatewayOnline(boolean ifGatewayOnline) {
                        this.ifGatewayOnline = ifGatewayOnline;
                    }

                    public String getIcon() {
                        return icon;
                    }

                    public void setIcon(String icon) {
                        this.icon = icon;
                    }

                    public int getIconColorType() {
                        return iconColorType;
                    }

                    public String getCsServiceType() {
                        return csServiceType;
                    }

                    public String getUseTunnel() {
                        return useTunnel;
                    }

                    public void setUseTunnel(String useTunnel) {
                        this.useTunnel = useTunnel;
                    }

                    public List<ServiceCsVoListBean> getServiceCsVoList() {
                        return serviceCsVoList;
                    }

                    public static class ServiceCsVoListBean {
                        private String protocolType;

                        public String getProtocolType() {
                            return protocolType;
                        }
                    }
                }
            }

            public static class ServiceListBeanX {
                private String id;
                private String name;
                private String type;
                private boolean collected;
                private String description;
                private String connectState;
                private String groupName;
                private String groupId;
                private int groupSortNumber;
                private boolean gatewayPoolFlag;
                private Object spaceService;
                private boolean passCredit;
                private String url;
                private String urlplus;
                private boolean ifGatewayOnline;
                private String icon;
                private int iconColorType;
                private String csServiceType;
                private String useTunnel;
                private List<ServiceCsVoListBean> serviceCsVoList;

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

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public boolean isCollected() {
                    return collected;
                }

                public void setCollected(boolean collected) {
                    this.collected = collected;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getConnectState() {
                    return connectState;
                }

                public void setConnectState(String connectState) {
                    this.connectState = connectState;
                }

                public String getGroupName() {
                    return groupName;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public String getGroupId() {
                    return groupId;
                }

                public void setGroupId(String groupId) {
                    this.groupId = groupId;
                }

                public int getGroupSortNumber() {
                    return groupSortNumber;
                }

                public void setGroupSortNumber(int groupSortNumber) {
                    this.groupSortNumber = groupSortNumber;
                }

                public boolean isGatewayPoolFlag() {
                    return gatewayPoolFlag;
                }

                public void setGatewayPoolFlag(boolean gatewayPoolFlag) {
                    this.gatewayPoolFlag = gatewayPoolFlag;
                }

                public Object getSpaceService() {
                    return spaceService;
                }

                public void setSpaceService(Object spaceService) {
                    this.spaceService = spaceService;
                }

                public boolean isPassCredit() {
                    return passCredit;
                }

                public void setPassCredit(boolean passCredit) {
                    this.passCredit = passCredit;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getUrlplus() {
                    return urlplus;
                }

                public void setUrlplus(String urlplus) {
                    this.urlplus = urlplus;
                }

                public boolean isIfGatewayOnline() {
                    return ifGatewayOnline;
                }

                public void setIfGatewayOnline(boolean ifGatewayOnline) {
                    this.ifGatewayOnline = ifGatewayOnline;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public int getIconColorType() {
                    return iconColorType;
                }

                public String getCsServiceType() {
                    return csServiceType;
                }

                public String getUseTunnel() {
                    return useTunnel;
                }

                public void setUseTunnel(String useTunnel) {
                    this.useTunnel = useTunnel;
                }

                public List<ServiceCsVoListBean> getServiceCsVoList() {
                    return serviceCsVoList;
                }

                public static class ServiceCsVoListBean {
                    private String protocolType;

                    public String getProtocolType() {
                        return protocolType;
                    }
                }
            }
        }
    }
}
