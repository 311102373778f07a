/*
 * Models a message with an id, a type string and a nested MessageValueBean holding action, name,
 * title and content strings. Unlike several beans alongside it, it is not Serializable and has no
 * toString.
 */
package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

public class MQTT_MSGBean {

    /**
     * messageId and messageType are plain strings with no default.
     */
    private String messageId;
    private String messageType;
    /**
     * messageValue has no default, so getMessageValue returns null until set and callers must
     * check before reading its fields.
     */
    private MessageValueBean messageValue;

    public String getMessageId() {
        return messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public MessageValueBean getMessageValue() {
        return messageValue;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setMessageValue(MessageValueBean messageValue) {
        this.messageValue = messageValue;
    }

    public static class MessageValueBean {

        /**
         * Values are stored as given; nothing here checks messageAction against any set of allowed
         * values.
         */
        private String messageAction;
        private String messageName;
        private String msgTitle;
        private String msgContent;

        public String getMessageAction() {
            return messageAction;
        }

        public String getMessageName() {
            return messageName;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public void setMessageAction(String messageAction) {
            this.messageAction = messageAction;
        }

        public void setMessageName(String messageName) {
            this.messageName = messageName;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }

        public void setMsgTitle(String msgTitle) {
            this.msgTitle = msgTitle;
        }
    }
}
