/*
 * Pairs a string other_name with an int other_iv, set together through the constructor and
 * changeable later through setters.
 */
package com.Telnelio.EnUES.model.bean;

public class OtherBean {
    /**
     * These fields have no access modifier, so classes in this package can read and write them
     * directly without the setters.
     */
    String other_name;
    int other_iv;

    public String getOther_name() {
        return other_name;
    }

    public void setOther_name(String other_name) {
        this.other_name = other_name;
    }

    public int getOther_iv() {
        return other_iv;
    }

    public void setOther_iv(int other_iv) {
        this.other_iv = other_iv;
    }

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance gets both
     * values when it is created.
     */
    public OtherBean(String other_name, int other_iv) {
        this.other_name = other_name;
        this.other_iv = other_iv;

    }

    @Override
    public String toString() {
        return "OtherBean{" +
                "other_name='" + other_name + '\'' +
                ", other_iv=" + other_iv +
                '}';
    }
}
