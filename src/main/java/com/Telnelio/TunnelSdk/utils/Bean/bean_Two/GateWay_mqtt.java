package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

/** MQTT gateway message; GlobalVars keeps lists of its entries. */
public class GateWay_mqtt {

    /** One gateway entry of the message; no caller reads a field yet. */
    public static class MessageValueBean {
    }
}
