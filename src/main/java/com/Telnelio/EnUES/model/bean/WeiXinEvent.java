/*
 * Wraps one public code string set by its single constructor.
 */
package com.Telnelio.EnUES.model.bean;

public class WeiXinEvent {

   public String code;

    public WeiXinEvent(String code) {
        this.code = code;
    }
}
