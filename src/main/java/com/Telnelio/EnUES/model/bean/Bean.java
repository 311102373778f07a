/*
 * Holds one shared base URL string through a static instance; the constructor is private, yet
 * setBaseurl can swap in another instance, and baseUrl starts as an empty string.
 */
package com.Telnelio.EnUES.model.bean;

public class Bean {


    private Bean(){}  //私有化接口


    private static Bean baseurl = new Bean();
    public static Bean getBaseurl() {
        return baseurl;
    }
    public static void setBaseurl(Bean baseurl) {
        Bean.baseurl = baseurl;
    }

    String baseUrl = "";
    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

}
