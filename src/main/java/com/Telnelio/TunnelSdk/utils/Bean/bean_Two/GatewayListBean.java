/*
 * Describes one gateway entry: its identifier, ip, dns, spaPort, an internal DNS resolve status
 * string, several domain and IP lists, and a name. getId and setId read and write the same
 * uniqueNo field as getUniqueNo and setUniqueNo, so either pair works and both see one value.
 */
package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

import java.util.List;

public class GatewayListBean {

    private String uniqueNo;
    private String ip;
    private String dns;
    /**
     * spaPort and internalDnsResolveStatus are strings and are never parsed or checked here.
     */
    private String spaPort;
    private String internalDnsResolveStatus;
    /**
     * List fields have no default and stay null until set; setters keep the caller's list rather
     * than a copy.
     */
    private List<String> inDomain;
    private List<String> inDomainFilter;
    private List<String> inIpList;
    private List<String> inIpManageList;
    //name 资源组名
    private String name;

    public String getDns() {
        return dns;
    }

    /**
     * Alias of getUniqueNo; both return the uniqueNo field.
     */
    public String getId() {
        return uniqueNo;
    }

    public List<String> getInDomain() {
        return inDomain;
    }

    public List<String> getInDomainFilter() {
        return inDomainFilter;
    }

    public List<String> getInIpList() {
        return inIpList;
    }

    public List<String> getInIpManageList() {
        return inIpManageList;
    }

    public String getInternalDnsResolveStatus() {
        return internalDnsResolveStatus;
    }

    public String getIp() {
        return ip;
    }

    public String getName() {
        return name;
    }

    public String getSpaPort() {
        return spaPort;
    }

    public String getUniqueNo() {
        return uniqueNo;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    /**
     * Writes uniqueNo, so a later setUniqueNo call overwrites it, and the reverse.
     */
    public void setId(String uniqueNo) {
        this.uniqueNo = uniqueNo;
    }

    public void setInDomain(List<String> inDomain) {
        this.inDomain = inDomain;
    }

    public void setInDomainFilter(List<String> inDomainFilter) {
        this.inDomainFilter = inDomainFilter;
    }

    public void setInIpList(List<String> inIpList) {
        this.inIpList = inIpList;
    }

    public void setInIpManageList(List<String> inIpManageList) {
        this.inIpManageList = inIpManageList;
    }

      public void setInternalDnsResolveStatus(String internalDnsResolveStatus) {
        this.internalDnsResolveStatus = internalDnsResolveStatus;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpaPort(String spaPort) {
        this.spaPort = spaPort;
    }

    public void setUniqueNo(String uniqueNo) {
        this.uniqueNo = uniqueNo;
    }

    @Override
    public String toString() {
        // Labels uniqueNo as id and leaves out inIpManageList and name, so those two never appear
        // in output from this method.
        return "GatewayListBean{" +
                "id='" + uniqueNo + '\'' +
                ", ip='" + ip + '\'' +
                ", dns='" + dns + '\'' +
                ", spaPort='" + spaPort + '\'' +
                ", internalDnsResolveStatus='" + internalDnsResolveStatus + '\'' +
                ", inDomain=" + inDomain +
                ", inDomainFilter=" + inDomainFilter +
                ", inIpList=" + inIpList +
                '}';
    }
}
