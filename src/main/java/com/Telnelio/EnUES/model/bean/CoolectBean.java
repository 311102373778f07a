/*
 * Maps a JSON response of code, messages and a data list onto Java objects using Jackson
 * annotations. Jackson fills CoolectBean, then each DataDTO in data, then the GatewayVoBean under
 * each entry's gatewayVo key. The outer two classes skip unknown JSON keys; GatewayVoBean lacks
 * that annotation and defines value equality over all of its fields. The data entries use boxed
 * Long and Boolean, so a missing or null JSON value stays null rather than becoming 0 or false.
 */
package com.Telnelio.EnUES.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Objects;

/**
 * ignoreUnknown lets extra keys in the payload pass without breaking parsing; it covers this class
 * only and does not reach the nested types.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CoolectBean  {


    /**
     * code : 000
     * messages : 查詢成功!
     * data : [{"userId":"18w15n1235abc","serviceId":"123456","serviceName":"百度","description":"即時訪問計數：XXX","lastVistTime":1605757958171,"connectState":"DONE","gatewayPoolFlag":false,"spaceService":null,"passCredit":false,"ifGatewayOnline":false,"url":"https://www.baidu.com"}]
     */

    @JsonProperty("code")
    private String code;

    @JsonProperty("messages")
    private String messages;

    @JsonProperty("data")
    private List<DataDTO> data;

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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }



    /**
     * Without its own ignoreUnknown, an unrecognized key inside gatewayVo makes deserialization
     * fail under Jackson's default settings.
     */
    public static class GatewayVoBean {


        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof GatewayVoBean)) return false;
            GatewayVoBean that = (GatewayVoBean) o;
            // Compares the seven data fields with Objects.equals, which treats two nulls as equal,
            // and also compares check, so two gateways with the same id but different check values
            // are unequal; instanceof also admits subclasses.
            return isCheck() == that.isCheck() && Objects.equals(getId(), that.getId()) && Objects.equals(getUniqueNo(), that.getUniqueNo()) && Objects.equals(getName(), that.getName()) && Objects.equals(getDescription(), that.getDescription()) && Objects.equals(getServer(), that.getServer()) && Objects.equals(getHost(), that.getHost()) && Objects.equals(getConnectState(), that.getConnectState());
        }

        @Override
        public int hashCode() {
            // Hashes the same eight values that equals compares, so equal objects get equal
            // hashes; every field is mutable, so changing one while the object sits in a HashSet
            // or serves as a HashMap key leaves it filed under its old hash.
            return Objects.hash(getId(), getUniqueNo(), getName(), getDescription(), getServer(), getHost(), getConnectState(), isCheck());
        }

        /**
         * id through host are typed Object, so Jackson stores whatever JSON value arrives: a
         * String, a number, a Map or a List, depending on the payload.
         */
        private Object id;
        private Object uniqueNo;
        private Object name;
        private Object description;
        private Object server;
        private Object host;
        private String connectState;

        /**
         * Absent from the sample; a JSON boolean named check fills it through setCheck.
         */
        private boolean check;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getUniqueNo() {
            return uniqueNo;
        }

        public void setUniqueNo(Object uniqueNo) {
            this.uniqueNo = uniqueNo;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public Object getDescription() {
            return description;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public Object getServer() {
            return server;
        }

        public void setServer(Object server) {
            this.server = server;
        }

        public Object getHost() {
            return host;
        }

        public void setHost(Object host) {
            this.host = host;
        }

        public String getConnectState() {
            return connectState;
        }

        public void setConnectState(String connectState) {
            this.connectState = connectState;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    /**
     * Fields without JsonProperty, namely gatewayVo, canVisit and useTunnel, are still bound by
     * Jackson through their public getters and setters under those same names.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataDTO {
        /**
         * userId : 18w15n1235abc
         * serviceId : 123456
         * serviceName : 百度
         * description : 即時訪問計數：XXX
         * lastVistTime : 1605757958171
         * connectState : DONE
         * gatewayPoolFlag : false
         * spaceService : null
         * passCredit : false
         * ifGatewayOnline : false
         * url : https://www.baidu.com
         */

        @JsonProperty("userId")
        private String userId;

        @JsonProperty("serviceId")
        private String serviceId;

        @JsonProperty("serviceName")
        private String serviceName;

        @JsonProperty("description")
        private String description;

        /**
         * Boxed, so getLastVistTime returns null when the key is missing or null, and unboxing
         * that null into a long throws NullPointerException.
         */
        @JsonProperty("lastVistTime")
        private Long lastVistTime;

        @JsonProperty("connectState")
        private String connectState;

        /**
         * The same holds for these Boolean getters: null-check them, or compare them with
         * Boolean.TRUE, before using them in a condition.
         */
        @JsonProperty("gatewayPoolFlag")
        private Boolean gatewayPoolFlag;

        @JsonProperty("spaceService")
        private Object spaceService;

        @JsonProperty("passCredit")
        private Boolean passCredit;

        @JsonProperty("ifGatewayOnline")
        private Boolean ifGatewayOnline;
        @JsonProperty("url")
        private String url;
        private GatewayVoBean gatewayVo;
        /**
         * A primitive boolean, so it reads false when the JSON omits it, unlike the boxed flags
         * above.
         */
        private boolean canVisit;
        private String useTunnel;

        public String getUseTunnel() {
            return useTunnel;
        }

        public void setUseTunnel(String useTunnel) {
            this.useTunnel = useTunnel;
        }

        public boolean isCanVisit() {
            return canVisit;
        }

        public void setCanVisit(boolean canVisit) {
            this.canVisit = canVisit;
        }

        public GatewayVoBean getGatewayVo() {
            return gatewayVo;
        }

        public void setGatewayVo(GatewayVoBean gatewayVo) {
            this.gatewayVo = gatewayVo;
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

        public Long getLastVistTime() {
            return lastVistTime;
        }

        public void setLastVistTime(Long lastVistTime) {
            this.lastVistTime = lastVistTime;
        }

        public String getConnectState() {
            return connectState;
        }

        public void setConnectState(String connectState) {
            this.connectState = connectState;
        }

        public Boolean getGatewayPoolFlag() {
            return gatewayPoolFlag;
        }

        public void setGatewayPoolFlag(Boolean gatewayPoolFlag) {
            this.gatewayPoolFlag = gatewayPoolFlag;
        }

        public Object getSpaceService() {
            return spaceService;
        }

        public void setSpaceService(Object spaceService) {
            this.spaceService = spaceService;
        }

        public Boolean getPassCredit() {
            return passCredit;
        }

        public void setPassCredit(Boolean passCredit) {
            this.passCredit = passCredit;
        }

        public Boolean getIfGatewayOnline() {
            return ifGatewayOnline;
        }

        public void setIfGatewayOnline(Boolean ifGatewayOnline) {
            this.ifGatewayOnline = ifGatewayOnline;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
