/*
 * Holds one banner's image URL, a showTime number and a jump URL; the only constructor takes all
 * three, and each can be replaced later through its setter.
 */
package com.Telnelio.EnUES.model.bean;

public class BannerListBean {
    private String bannerImageUrl;
    private int showTime;
    private String bannerJumpUrl;

    public BannerListBean(String bannerImageUrl, int showTime, String bannerJumpUrl) {
        this.bannerImageUrl = bannerImageUrl;
        this.showTime = showTime;
        this.bannerJumpUrl = bannerJumpUrl;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public String getBannerJumpUrl() {
        return bannerJumpUrl;
    }

    public void setBannerJumpUrl(String bannerJumpUrl) {
        this.bannerJumpUrl = bannerJumpUrl;
    }
}
