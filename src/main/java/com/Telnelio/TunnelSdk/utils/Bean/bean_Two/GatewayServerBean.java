package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

import java.util.List;

/** A gateway the user picks to open the tunnel with. */
public class GatewayServerBean {

    private boolean select;
    private String uniqueNo;
    private String ip;
    private String name;
    private String dns;
    private String spaPort;
    private String internalDnsResolveStatus;
    private List<String> inDomain;
    private List<String> inDomainFilter;
    private List<String> inIpList;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getUniqueNo() {
        return uniqueNo;
    }

    public void setUniqueNo(String uniqueNo) {
        this.uniqueNo = uniqueNo;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDns() {
        return dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public String getSpaPort() {
        return spaPort;
    }

    public void setSpaPort(String spaPort) {
        this.spaPort = spaPort;
    }

    public String getInternalDnsResolveStatus() {
        return internalDnsResolveStatus;
    }

    public void setInternalDnsResolveStatus(String internalDnsResolveStatus) {
        this.internalDnsResolveStatus = internalDnsResolveStatus;
    }

    public List<String> getInDomain() {
        return inDomain;
    }

    public void setInDomain(List<String> inDomain) {
        this.inDomain = inDomain;
    }

    public List<String> getInDomainFilter() {
        return inDomainFilter;
    }

    public void setInDomainFilter(List<String> inDomainFilter) {
        this.inDomainFilter = inDomainFilter;
    }

    public List<String> getInIpList() {
        return inIpList;
    }

    public void setInIpList(List<String> inIpList) {
        this.inIpList = inIpList;
    }

    @Override
    public String toString() {
        return "GatewayServerBean{" +
            "select=" + select +
            ", uniqueNo='" + uniqueNo + '\'' +
            ", ip='" + ip + '\'' +
            ", name='" + name + '\'' +
            ", dns='" + dns + '\'' +
            ", spaPort='" + spaPort + '\'' +
            ", internalDnsResolveStatus='" + internalDnsResolveStatus + '\'' +
            ", inDomain=" + inDomain +
            ", inDomainFilter=" + inDomainFilter +
            ", inIpList=" + inIpList +
            '}';
    }
}
