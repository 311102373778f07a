/*
 * Pairs a code with a user_phone string; the only constructor takes both, setters can replace
 * them, and toString shows each in single quotes, so a null field appears as 'null'.
 */
package com.Telnelio.EnUES.model.bean;

public class DetectingBean {

    /**
     * code : 966117
     */

    String code;
    String user_phone;

    @Override
    public String toString() {
        return "DetectingBean{" +
                "code='" + code + '\'' +
                ", user_phone='" + user_phone + '\'' +
                '}';
    }

    public DetectingBean(String code, String user_phone) {
        this.code = code;
        this.user_phone = user_phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }


}
