/*
 * Holds tunnel state in one shared, mutable object: the virtualIp and virtualIpv6 strings, DNS and
 * WINS lists, address and domain lists, routes, a node id and gateway entries. Callers reach it
 * through getInstance and read or replace each value with plain getters and setters. Nothing here
 * validates, copies or synchronizes, so callers on any thread share the same fields.
 */
package com.Telnelio.TunnelSdk.utils.Bean;

import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.GatewayListBean;

import java.util.ArrayList;
import java.util.List;

public class TunnelVars {

    /**
     * Created eagerly when the class is initialized, so getInstance needs no null check and every
     * call returns this same object.
     */
    private static TunnelVars instance = new TunnelVars();
    /**
     * Strings start empty and lists start as empty ArrayLists, so getters return non-null values
     * until a setter stores null.
     */
    private String virtualIp = "";

    private String virtualIpv6 = "";

    private List<String> dns = new ArrayList<>();

    private List<String> wins = new ArrayList<>();

    private List<String> inIpList = new ArrayList<>();

    private List<String> inIpList_manage = new ArrayList<>();

    private List<String> inDomain = new ArrayList<>();

    private List<TelnelioTunnelRoute> tunnelRoutes = new ArrayList<>();

    /**
     * The int fields maskIp, ensdk_type and tunnelId start at 0 until set.
     */
    private int maskIp;

    private int ensdk_type;

    //节点id
    private int tunnelId;

    //节点
    private List<GatewayListBean> tunnelsBeans = new ArrayList<>();


    public static TunnelVars getInstance() {
        return instance;

    }

    /**
     * List getters hand out the stored list itself, so adding to it changes the shared state
     * directly.
     */
    public List<String> getDns() {
        return dns;
    }

    public int getEnsdk_type() {
        return ensdk_type;
    }

    public List<String> getInDomain() {
        return inDomain;
    }

    public List<String> getInIpList() {
        return inIpList;
    }

    public List<String> getInIpList_manage() {
        return inIpList_manage;
    }

    public int getMaskIp() {
        return maskIp;
    }

    public int getTunnelId() {
        return tunnelId;
    }

    public List<TelnelioTunnelRoute> getTunnelRoutes() {
        return tunnelRoutes;
    }

    public List<GatewayListBean> getTunnelsBeans() {
        return tunnelsBeans;
    }

    public String getVirtualIp() {
        return virtualIp;
    }

    public String getVirtualIpv6() {
        return virtualIpv6;
    }

    public List<String> getWins() {
        return wins;
    }

    /**
     * List setters keep the caller's reference rather than a copy, so later edits by the caller
     * show through here.
     */
    public void setDns(List<String> dns) {
        this.dns = dns;
    }

    public void setEnsdk_type(int ensdk_type) {
        this.ensdk_type = ensdk_type;
    }

    public void setInDomain(List<String> inDomain) {
        this.inDomain = inDomain;
    }

    public void setInIpList(List<String> inIpList) {
        this.inIpList = inIpList;
    }

    public void setInIpList_manage(List<String> inIpList_manage) {
        this.inIpList_manage = inIpList_manage;
    }

    public void setMaskIp(int maskIp) {
        this.maskIp = maskIp;
    }

    public void setTunnelId(int tunnelId) {
        this.tunnelId = tunnelId;
    }

    public void setTunnelRoutes(List<TelnelioTunnelRoute> tunnelRoutes) {
        this.tunnelRoutes = tunnelRoutes;
    }

    public void setTunnelsBeans(List<GatewayListBean> tunnelsBeans) {
        this.tunnelsBeans = tunnelsBeans;
    }

    public void setVirtualIp(String virtualIp) {
        this.virtualIp = virtualIp;
    }

    public void setVirtualIpv6(String virtualIpv6) {
        this.virtualIpv6 = virtualIpv6;
    }

    public void setWins(List<String> wins) {
        this.wins = wins;
    }
}
