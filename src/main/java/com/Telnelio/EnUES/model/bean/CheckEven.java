/*
 * Wraps one boolean flag set at construction, readable through the public field Check or through
 * its accessors.
 */
package com.Telnelio.EnUES.model.bean;

public class CheckEven {
    public boolean Check=false;
    public int i = 1;
    public CheckEven(boolean C){
        Check=C;
    }

    public boolean isCheck() {
        return Check;
    }

    public void setCheck(boolean check) {
        Check = check;
    }

}
