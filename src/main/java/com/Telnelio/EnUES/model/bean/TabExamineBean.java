package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * One filter tab of the approval screens: its label and whether it is selected.
 */
public class TabExamineBean implements Serializable {
    private String name;
    private boolean flag;

    public TabExamineBean(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
