/*
 * Holds a response envelope of code, messages and a DataBean of four integer password settings.
 * The outer class is Serializable and has no toString, while DataBean has one that prints its four
 * fields. Every accessor returns or stores a field as is.
 */
package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

public class XyBeanTwo implements Serializable {

    /**
     * code : 200
     * data : {"passwordStongthLevel":3,"passwordConfigLength":5,"passwordConfigHistorySize":7,"passwordConfigStongthLevel":1,"passwordConfigLevelNum":0}
     * messages : success
     */

    private String code;
    /**
     * Null until set; getData returns this same reference, so changes through it reach this
     * envelope.
     */
    private DataBean data;
    private String messages;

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

    /**
     * Carries four of the sample's five keys; passwordConfigLevelNum has no field here. The ints
     * are primitives, so any absent key reads as 0.
     */
    public static class DataBean {
        /**
         * passwordStongthLevel : 3
         * passwordConfigLength : 5
         * passwordConfigHistorySize : 7
         * passwordConfigStongthLevel : 1
         * passwordConfigLevelNum : 0
         */

        private int passwordStongthLevel;
        /**
         * The setters store any int, including zero or negative values, with no bounds applied.
         */
        private int passwordConfigLength;
        private int passwordConfigHistorySize;
        private int passwordConfigStongthLevel;

        public int getPasswordStongthLevel() {
            return passwordStongthLevel;
        }

        public void setPasswordStongthLevel(int passwordStongthLevel) {
            this.passwordStongthLevel = passwordStongthLevel;
        }

        public int getPasswordConfigLength() {
            return passwordConfigLength;
        }

        public void setPasswordConfigLength(int passwordConfigLength) {
            this.passwordConfigLength = passwordConfigLength;
        }

        public int getPasswordConfigHistorySize() {
            return passwordConfigHistorySize;
        }

        public void setPasswordConfigHistorySize(int passwordConfigHistorySize) {
            this.passwordConfigHistorySize = passwordConfigHistorySize;
        }

        public int getPasswordConfigStongthLevel() {
            return passwordConfigStongthLevel;
        }

        public void setPasswordConfigStongthLevel(int passwordConfigStongthLevel) {
            this.passwordConfigStongthLevel = passwordConfigStongthLevel;
        }

        /**
         * Builds the text by concatenation in field order; with the sample values it yields
         * DataBean{passwordStongthLevel=3, passwordConfigLength=5, passwordConfigHistorySize=7,
         * passwordConfigStongthLevel=1}.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "passwordStongthLevel=" + passwordStongthLevel +
                    ", passwordConfigLength=" + passwordConfigLength +
                    ", passwordConfigHistorySize=" + passwordConfigHistorySize +
                    ", passwordConfigStongthLevel=" + passwordConfigStongthLevel +
                    '}';
        }
    }
}
