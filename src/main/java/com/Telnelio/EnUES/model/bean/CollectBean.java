/*
 * Models a response made of a code, a messages text and a list of service entries, plus a static
 * lookup over such a list. Each entry is a DataBean whose fields are all reached through getters
 * and setters; isCollected takes a list, such as the one from getData, and scans it for one
 * service id. The outer class and DataBean both implement Serializable, and Java serialization of
 * them works only when whatever the Object-typed fields hold is itself serializable.
 */
package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;
import java.util.List;

public class CollectBean implements Serializable {


    /**
     * code : 000
     * messages : 查詢成功!
     * data : [{"userId":"18w15n1235abc","serviceId":"123456","serviceName":"百度","description":"即時訪問計數：XXX","lastVistTime":1605757958171,"connectState":"DONE","gatewayPoolFlag":true,"spaceService":null,"passCredit":true,"ifGatewayOnline":true,"url":"https://www.baidu.com","browserType":"google","applyTimeType":null,"applyStartTime":null,"applyEndTime":null,"type":"0","ifShow":true,"serviceCsVoList":null,"status":null,"csServiceType":null}]
     */

    private String code;
    private String messages;
    /**
     * Stays null until setData is called; getData returns this same list object, so changes made
     * through the returned list show up here.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** Whether one of the favourites has exactly this service id. */
    public static boolean isCollected(List<DataBean> favourites, String serviceId) {
        // favourites must not be null, and serviceId must not be null unless the list is empty,
        // because serviceId is the receiver of equals. An empty list returns false at once, a
        // favourite whose id is null never matches, and the loop stops at the first match, so
        // duplicate ids don't change the result.
        for (DataBean favourite : favourites) {
            if (serviceId.equals(favourite.getServiceId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds one service entry; the primitive fields (lastVistTime, the booleans and iconColorType)
     * can't be null and read as 0 or false until set, while the String and Object fields start as
     * null.
     */
    public static class DataBean implements Serializable {
        /**
         * userId : 18w15n1235abc
         * serviceId : 123456
         * serviceName : 百度
         * description : 即時訪問計數：XXX
         * lastVistTime : 1605757958171
         * connectState : DONE
         * gatewayPoolFlag : true
         * spaceService : null
         * passCredit : true
         * ifGatewayOnline : true
         * url : https://www.baidu.com
         * browserType : google
         * applyTimeType : null
         * applyStartTime : null
         * applyEndTime : null
         * type : 0
         * ifShow : true
         * serviceCsVoList : null
         * status : null
         * csServiceType : null
         */

        private String userId;
        private String serviceId;
        private String serviceName;
        private String description;
        /**
         * A primitive long, so unlike the boxed Long in CoolectBean.DataDTO it can't record that
         * the value was absent.
         */
        private long lastVistTime;
        private String connectState;
        private boolean gatewayPoolFlag;
        /**
         * Object-typed fields keep whatever was assigned, so a caller must check the runtime type
         * before casting; if a String is stored here, for example, a cast to List fails with
         * ClassCastException.
         */
        private Object spaceService;

        private boolean passCredit;
        private boolean ifGatewayOnline;
        private String url;
        private String browserType;
        private Object applyTimeType;
        private Object applyStartTime;
        private Object applyEndTime;
        /**
         * type is a String ("0" in the sample above), so compare it with equals and not with == or
         * as a number.
         */
        private String type;
        private boolean ifShow;
        private Object serviceCsVoList;
        private Object status;
        private Object csServiceType;
        /**
         * reason, icon, iconColorType, clickStatus, useTunnel and urlplus are absent from the
         * sample above; like every field they keep their defaults until a setter is called.
         */
        private Object reason;
        private String icon ;
        private int iconColorType;
        private boolean clickStatus;
        private String useTunnel;

        public String getUrlplus() {
            return urlplus;
        }

        public void setUrlplus(String urlplus) {
            this.urlplus = urlplus;
        }

        /**
         * Declared below its own accessors, which Java allows; field order within a class doesn't
         * affect access from methods.
         */
        private String urlplus;
        public String getUseTunnel() {
            return useTunnel;
        }

        public void setUseTunnel(String useTunnel) {
            this.useTunnel = useTunnel;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public long getLastVistTime() {
            return lastVistTime;
        }

        public void setLastVistTime(long lastVistTime) {
            this.lastVistTime = lastVistTime;
        }

        public String getConnectState() {
            return connectState;
        }

        public void setConnectState(String connectState) {
            this.connectState = connectState;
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

        public boolean isIfGatewayOnline() {
            return ifGatewayOnline;
        }

        public void setIfGatewayOnline(boolean ifGatewayOnline) {
            this.ifGatewayOnline = ifGatewayOnline;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBrowserType() {
            return browserType;
        }

        public void setBrowserType(String browserType) {
            this.browserType = browserType;
        }

        public Object getApplyTimeType() {
            return applyTimeType;
        }

        public void setApplyTimeType(Object applyTimeType) {
            this.applyTimeType = applyTimeType;
        }

        public Object getApplyStartTime() {
            return applyStartTime;
        }

        public void setApplyStartTime(Object applyStartTime) {
            this.applyStartTime = applyStartTime;
        }

        public Object getApplyEndTime() {
            return applyEndTime;
        }

        public void setApplyEndTime(Object applyEndTime) {
            this.applyEndTime = applyEndTime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isIfShow() {
            return ifShow;
        }

        public void setIfShow(boolean ifShow) {
            this.ifShow = ifShow;
        }

        public Object getServiceCsVoList() {
            return serviceCsVoList;
        }

        public void setServiceCsVoList(Object serviceCsVoList) {
            this.serviceCsVoList = serviceCsVoList;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getCsServiceType() {
            return csServiceType;
        }

        public void setCsServiceType(Object csServiceType) {
            this.csServiceType = csServiceType;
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

        public void setIconColorType(int iconColorType) {
            this.iconColorType = iconColorType;
        }

        public boolean isClickStatus() {
            return clickStatus;
        }

        public void setClickStatus(boolean clickStatus) {
            this.clickStatus = clickStatus;
        }

        public Object getReason() {
            return reason;
        }

        public void setReason(Object reason) {
            this.reason = reason;
        }

        /**
         * Builds a single-line dump of every field. String fields are wrapped in single quotes, so
         * a null one prints as 'null', while Object fields print through their own toString or as
         * a bare null.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "userId='" + userId + '\'' +
                    ", serviceId='" + serviceId + '\'' +
                    ", serviceName='" + serviceName + '\'' +
                    ", description='" + description + '\'' +
                    ", lastVistTime=" + lastVistTime +
                    ", connectState='" + connectState + '\'' +
                    ", gatewayPoolFlag=" + gatewayPoolFlag +
                    ", spaceService=" + spaceService +
                    ", passCredit=" + passCredit +
                    ", ifGatewayOnline=" + ifGatewayOnline +
                    ", url='" + url + '\'' +
                    ", browserType='" + browserType + '\'' +
                    ", applyTimeType=" + applyTimeType +
                    ", applyStartTime=" + applyStartTime +
                    ", applyEndTime=" + applyEndTime +
                    ", type='" + type + '\'' +
                    ", ifShow=" + ifShow +
                    ", serviceCsVoList=" + serviceCsVoList +
                    ", status=" + status +
                    ", csServiceType=" + csServiceType +
                    ", icon='" + icon + '\'' +
                    ", iconColorType=" + iconColorType +
                    ", clickStatus=" + clickStatus +
                    ", reason=" + reason +
                    ", useTunnel='" + useTunnel + '\'' +
                    ", urlplus='" + urlplus + '\'' +
                    '}';
        }
    }
}
