/*
 * Wraps one boolean flag, editStatuss1, which starts false and is read and written through its
 * getter and setter.
 */
package com.Telnelio.EnUES.model.bean;

public class IsTure {
private boolean editStatuss1 = false;

    public boolean isEditStatuss1() {
        return editStatuss1;
    }

    public void setEditStatuss1(boolean editStatuss1) {
        this.editStatuss1 = editStatuss1;
    }

    @Override
    public String toString() {
        return "IsTure{" +
                "editStatuss1=" + editStatuss1 +
                '}';
    }
}
