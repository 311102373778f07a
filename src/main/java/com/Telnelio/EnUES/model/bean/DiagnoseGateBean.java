/*
 * Pairs a gateway name with an ms value, both kept as strings and both set through the only
 * constructor.
 */
package com.Telnelio.EnUES.model.bean;

public class DiagnoseGateBean {

    /**
     * gate : Spain Gateway
     * ms : 16
     */

    String gate;
    /**
     * As a String, ms must be parsed before any arithmetic, and compared as text "100" sorts
     * before "16".
     */
    String ms;

    public DiagnoseGateBean(String gate, String ms) {
        this.gate = gate;
        this.ms = ms;
    }

    public String getGate() {
        return gate;
    }

    public void setGate(String gate) {
        this.gate = gate;
    }

    public String getMs() {
        return ms;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    @Override
    public String toString() {
        return "DiagnoseGateBean{" +
                "gate='" + gate + '\'' +
                ", ms='" + ms + '\'' +
                '}';
    }

}
