/*
 * Holds a reply made of a string code, a string messages text and a nested DataBean with three int
 * counts, each reached through plain getters and setters. Both classes implement Serializable, and
 * the outer toString includes the inner one's text.
 */
package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

public class ExamineBean implements Serializable {

    private String code;
    private String messages;
    /**
     * Stays null until setData is called, and toString then prints null for it.
     */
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
        return "ExamineBean{" +
                "code='" + code + '\'' +
                ", messages='" + messages + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Also implements Serializable, because Java serialization of an ExamineBean whose data field
     * is non-null would otherwise fail.
     */
    public static class DataBean implements Serializable {

        /**
         * Int fields default to 0, so a count that was never set reads the same as a real zero.
         */
        private int mySubmit;
        private int waitingHandle;
        private int myHandle;

        public int getMySubmit() {
            return mySubmit;
        }

        public void setMySubmit(int mySubmit) {
            this.mySubmit = mySubmit;
        }

        public int getWaitingHandle() {
            return waitingHandle;
        }

        public void setWaitingHandle(int waitingHandle) {
            this.waitingHandle = waitingHandle;
        }

        public int getMyHandle() {
            return myHandle;
        }

        public void setMyHandle(int myHandle) {
            this.myHandle = myHandle;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "mySubmit=" + mySubmit +
                    ", waitingHandle=" + waitingHandle +
                    ", myHandle=" + myHandle +
                    '}';
        }
    }
}
