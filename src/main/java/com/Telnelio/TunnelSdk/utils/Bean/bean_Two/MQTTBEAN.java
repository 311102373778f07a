package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

/** MQTT state kept by GlobalVars; no caller reads a field yet. */
public class MQTTBEAN {
}
