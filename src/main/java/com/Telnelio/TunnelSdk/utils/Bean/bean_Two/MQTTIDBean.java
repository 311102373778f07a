package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

/** Body of the MQTT address request: user id and device feature code. */
public class MQTTIDBean {

    private String userId;
    private String featureCode;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFeatureCode(String featureCode) {
        this.featureCode = featureCode;
    }

    @Override
    public String toString() {
        return "MQTTIDBean{" +
            "userId='" + userId + '\'' +
            ", featureCode='" + featureCode + '\'' +
            '}';
    }
}
