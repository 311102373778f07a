/*
 * Keeps a gateway server's settings in its own private fields while extending the library's
 * GatewayServerBean of the same name. Those settings are a number, an external address, a name, a
 * DNS name, a port, an internal resolution setting and three string lists. Every getter and setter
 * overrides the parent's, so code holding the object as the parent type reads and writes these
 * fields. Setters assign values as given, with no checks or copies.
 */
package com.Telnelio.EnUES.model.bean;

import java.util.List;

public class GatewayServerBean extends com.Telnelio.TunnelSdk.utils.Bean.bean_Two.GatewayServerBean {

    /**
     * Starts false, and only isSelect and setSelect touch it.
     */
    private boolean select;

    private String uniqueNo;//服务器编号

    private String ip;// 外网地址

    private String name;//服务器名称

    private String dns;//dns域名

    private String spaPort;//spa端口

    /**
     * Kept as a String, so callers compare the text themselves; nothing here turns it into a
     * boolean.
     */
    private String internalDnsResolveStatus;//是否开启内部解析

    private List<String> inDomain;//内部域名
    private List<String> inDomainFilter;//内部dns域名黑名单

    private List<String> inIpList;//内部ip

    @Override
    public boolean isSelect() {
        return select;
    }

    @Override
    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String getUniqueNo() {
        return uniqueNo;
    }

    @Override
    public void setUniqueNo(String uniqueNo) {
        this.uniqueNo = uniqueNo;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getIp() {
        return ip;
    }

    @Override
    public void setIp(String ip) {
        this.ip = ip;
    }

    @Override
    public String getDns() {
        return dns;
    }

    @Override
    public void setDns(String dns) {
        this.dns = dns;
    }

    @Override
    public String getSpaPort() {
        return spaPort;
    }

    @Override
    public void setSpaPort(String spaPort) {
        this.spaPort = spaPort;
    }

    @Override
    public String getInternalDnsResolveStatus() {
        return internalDnsResolveStatus;
    }

    @Override
    public void setInternalDnsResolveStatus(String internalDnsResolveStatus) {
        this.internalDnsResolveStatus = internalDnsResolveStatus;
    }

    @Override
    public List<String> getInDomain() {
        return inDomain;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getInDomain. The
     * other two list setters work the same way.
     */
    @Override
    public void setInDomain(List<String> inDomain) {
        this.inDomain = inDomain;
    }

    @Override
    public List<String> getInDomainFilter() {
        return inDomainFilter;
    }

    @Override
    public void setInDomainFilter(List<String> inDomainFilter) {
        this.inDomainFilter = inDomainFilter;
    }

    @Override
    public List<String> getInIpList() {
        return inIpList;
    }

    @Override
    public void setInIpList(List<String> inIpList) {
        this.inIpList = inIpList;
    }

    /**
     * Lists print through their own toString, and unset fields print as null, except select, which
     * prints false.
     */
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
