package com.Telnelio.EnUES.model.bean;

import java.util.List;

/** Banner configuration shown on the home screen. */
public class BannerBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<BannerItemsBean> bannerItems;

        public List<BannerItemsBean> getBannerItems() {
            return bannerItems;
        }

        public static class BannerItemsBean {
            private String bannerImageUrl;
            private String bannerJumpUrl;
            private int showTime;

            public String getBannerImageUrl() {
                return bannerImageUrl;
            }

            public String getBannerJumpUrl() {
                return bannerJumpUrl;
            }

            public int getShowTime() {
                return showTime;
            }
        }
    }
}
