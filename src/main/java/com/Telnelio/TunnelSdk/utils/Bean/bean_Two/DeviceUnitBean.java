/*
 * Describes a device listing: a response code and message around a DataBean that carries separate
 * PC and phone device lists with a maximum count for each. PcListBean and PhoneListBean each
 * declare the same eleven fields and accessors, but they are separate types, so a field added to
 * one does not appear in the other. Every class here implements Serializable, and serialization
 * succeeds only when the runtime values stored in their fields are serializable too.
 */
package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * fields makes earlier serialized DeviceUnitBean data fail to deserialize.
 */
public class DeviceUnitBean implements Serializable{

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

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    @Override
    public String toString() {
        // Prints messages before data, the reverse of field order; data is printed through
        // DataBean.toString and shows null when unset.
        return "DeviceUnitBean{" +
                "code='" + code + '\'' +
                ", messages='" + messages + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean implements Serializable{

        /**
         * pcMax and phoneMax default to 0; nothing here compares them with the size of pcList or
         * phoneList, so a list longer than its maximum is stored unchanged.
         */
        private int pcMax;
        private int phoneMax;
        /**
         * The lists have no default and stay null until set, so callers must null-check before
         * iterating.
         */
        private List<PcListBean> pcList;
        private List<PhoneListBean> phoneList;

        public List<PcListBean> getPcList() {
            return pcList;
        }

        public int getPcMax() {
            return pcMax;
        }

        public List<PhoneListBean> getPhoneList() {
            return phoneList;
        }

        public int getPhoneMax() {
            return phoneMax;
        }

        /**
         * Setters keep the given list reference; later changes made through that reference appear
         * here.
         */
        public void setPcList(List<PcListBean> pcList) {
            this.pcList = pcList;
        }

        public void setPcMax(int pcMax) {
            this.pcMax = pcMax;
        }

        public void setPhoneList(List<PhoneListBean> phoneList) {
            this.phoneList = phoneList;
        }

        public void setPhoneMax(int phoneMax) {
            this.phoneMax = phoneMax;
        }

        @Override
        public String toString() {
            // Each list prints through its elements' toString: PhoneListBean entries show every
            // field, while PcListBean declares no toString and its entries print as class name and
            // hash code.
            return "DataBean{" +
                    "pcMax=" + pcMax +
                    ", phoneMax=" + phoneMax +
                    ", pcList=" + pcList +
                    ", phoneList=" + phoneList +
                    '}';
        }

        /**
         * Holds one PC entry; all fields are stored as given, with createTime and updateTime kept
         * as strings and not parsed.
         */
        public static class PcListBean implements Serializable {

            private String id;
            private String name;
            private String featureCode;
            private String systemInfo;
            private String terminalInfo;
            private String terminalVersion;
            /**
             * lockStatus is a primitive boolean, so it reads false when never set; isLockStatus is
             * its getter.
             */
            private boolean lockStatus;
            private String deviceIp;
            private String createTime;
            private String updateTime;
            /**
             * userList is typed Object, so any value may be stored; serializing this entry throws
             * NotSerializableException if that value is not Serializable.
             */
            private Object userList;

            public String getCreateTime() {
                return createTime;
            }

            public String getDeviceIp() {
                return deviceIp;
            }

            public String getFeatureCode() {
                return featureCode;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSystemInfo() {
                return systemInfo;
            }

            public String getTerminalInfo() {
                return terminalInfo;
            }

            public String getTerminalVersion() {
                return terminalVersion;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            /**
             * Returns Object, so callers must cast to whatever type was stored.
             */
            public Object getUserList() {
                return userList;
            }

            public boolean isLockStatus() {
                return lockStatus;
            }

            /**
             * Setters store values without checks; null is accepted for every reference field.
             */
            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDeviceIp(String deviceIp) {
                this.deviceIp = deviceIp;
            }

            public void setFeatureCode(String featureCode) {
                this.featureCode = featureCode;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLockStatus(boolean lockStatus) {
                this.lockStatus = lockStatus;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSystemInfo(String systemInfo) {
                this.systemInfo = systemInfo;
            }

            public void setTerminalInfo(String terminalInfo) {
                this.terminalInfo = terminalInfo;
            }

            public void setTerminalVersion(String terminalVersion) {
                this.terminalVersion = terminalVersion;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserList(Object userList) {
                this.userList = userList;
            }
        }

        /**
         * Holds one phone entry with the same fields, defaults and Object-typed userList as
         * PcListBean.
         */
        public static class PhoneListBean implements Serializable{

            private String id;
            private String name;
            private String featureCode;
            private String systemInfo;
            private String terminalInfo;
            private String terminalVersion;
            private boolean lockStatus;
            private String deviceIp;
            private String createTime;
            private String updateTime;
            /**
             * As in PcListBean, the stored value must be Serializable for this entry to serialize.
             */
            private Object userList;

            public String getCreateTime() {
                return createTime;
            }

            public String getDeviceIp() {
                return deviceIp;
            }

            public String getFeatureCode() {
                return featureCode;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSystemInfo() {
                return systemInfo;
            }

            public String getTerminalInfo() {
                return terminalInfo;
            }

            public String getTerminalVersion() {
                return terminalVersion;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public Object getUserList() {
                return userList;
            }

            public boolean isLockStatus() {
                return lockStatus;
            }

            /**
             * Same plain setters as PcListBean; nothing checks format or null.
             */
            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDeviceIp(String deviceIp) {
                this.deviceIp = deviceIp;
            }

            public void setFeatureCode(String featureCode) {
                this.featureCode = featureCode;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLockStatus(boolean lockStatus) {
                this.lockStatus = lockStatus;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSystemInfo(String systemInfo) {
                this.systemInfo = systemInfo;
            }

            public void setTerminalInfo(String terminalInfo) {
                this.terminalInfo = terminalInfo;
            }

            public void setTerminalVersion(String terminalVersion) {
                this.terminalVersion = terminalVersion;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserList(Object userList) {
                this.userList = userList;
            }

            @Override
            public String toString() {
                // Lists every field in declaration order; userList prints through its own
                // toString, or as null.
                return "PhoneListBean{" +
                        "id='" + id + '\'' +
                        ", name='" + name + '\'' +
                        ", featureCode='" + featureCode + '\'' +
                        ", systemInfo='" + systemInfo + '\'' +
                        ", terminalInfo='" + terminalInfo + '\'' +
                        ", terminalVersion='" + terminalVersion + '\'' +
                        ", lockStatus=" + lockStatus +
                        ", deviceIp='" + deviceIp + '\'' +
                        ", createTime='" + createTime + '\'' +
                        ", updateTime='" + updateTime + '\'' +
                        ", userList=" + userList +
                        '}';
            }
        }
    }
}
