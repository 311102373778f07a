/*
 * Bundles a URL, a header map, a parameter map and a long timeout for one request, filled either
 * all at once by the four-argument constructor or one by one through the setters.
 */
package com.Telnelio.TunnelSdk.utils.Param.param_Two;

import java.util.Map;

public class DoTelnelioParam {

    String url;
    Map<String, Object> header;
    Map<String, Object> params;
    long timeout;

    /**
     * Leaves url, header and params null and timeout 0 until the setters run.
     */
    public DoTelnelioParam() {
    }

    /**
     * Keeps both maps by reference, so later changes the caller makes to them show through
     * getHeader and getParams.
     */
    public DoTelnelioParam(String url, Map<String, Object> header, Map<String, Object> params, long timeout) {
        this.url = url;
        this.header = header;
        this.params = params;
        this.timeout = timeout;
    }

    public Map<String, Object> getHeader() {
        return header;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public long getTimeout() {
        return timeout;
    }

    public String getUrl() {
        return url;
    }

    public void setHeader(Map<String, Object> header) {
        this.header = header;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
