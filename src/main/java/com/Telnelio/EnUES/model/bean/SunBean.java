package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Sticky EventBus event posted when the message centre closes (type 1) or marks all read (type 0).
 */
public class SunBean implements Serializable {
    private int type;
    private String check;

    public SunBean(int type, String check) {
        this.type = type;
        this.check = check;
    }
}
