/*
 * Holds a name filter, a service-name filter and a user id as strings, with plain accessors and a
 * toString that lists all three.
 */
package com.Telnelio.EnUES.model.parameter;

/**
 * 查询父服务树关联的服务接口
 */
public class TreeWithServiceParam {


    private String nameLike;
    private String serviceNameLike;
    private String userId;

    /**
     * Prints the fields in declaration order, each in single quotes; unset fields appear as
     * 'null', for example nameLike='null'.
     */
    @Override
    public String toString() {
        return "TreeWithServiceParam{" +
                "nameLike='" + nameLike + '\'' +
                ", serviceNameLike='" + serviceNameLike + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }

    public String getNameLike() {
        return nameLike;
    }

    public void setNameLike(String nameLike) {
        this.nameLike = nameLike;
    }

    public String getServiceNameLike() {
        return serviceNameLike;
    }

    public void setServiceNameLike(String serviceNameLike) {
        this.serviceNameLike = serviceNameLike;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
