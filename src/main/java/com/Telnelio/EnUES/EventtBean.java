package com.Telnelio.EnUES;

import com.Telnelio.EnUES.model.bean.ApplyBean;

import java.util.List;

/** Event asking to add services to the favourites; data is the tapped service when known. */
public class EventtBean {
    private String userId;
    private List<String> serviceIds;
    private String name;
    private String icon;
    private int position;
    private ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean data;

    public EventtBean(String userId, List<String> serviceIds, String name, String icon, int position) {
        this.userId = userId;
        this.serviceIds = serviceIds;
        this.name = name;
        this.icon = icon;
        this.position = position;
    }

    public EventtBean(String userId, List<String> serviceIds, String name, String icon, int position,
                      ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean data) {
        this(userId, serviceIds, name, icon, position);
        this.data = data;
    }

    public String getUserId() {
        return userId;
    }

    public List<String> getServiceIds() {
        return serviceIds;
    }

    public String getIcon() {
        return icon;
    }

    public ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean getData() {
        return data;
    }
}
