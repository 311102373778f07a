/*
 * Holds one package-private serviceName string behind a getter and setter.
 */
package com.Telnelio.EnUES.model.parameter;

public class SearInterfaceParam {
    String serviceName;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
