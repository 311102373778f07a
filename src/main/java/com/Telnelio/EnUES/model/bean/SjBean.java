package com.Telnelio.EnUES.model.bean;

/**
 * greenDAO entity (check.db / isCheck.db): one row holds the edit-mode flag of the app lists.
 */
public class SjBean {
    private boolean check;

    public SjBean(boolean check) {
        this.check = check;
    }

    public SjBean() {
    }

    public boolean getCheck() {
        return this.check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
