/*
 * Carries a list of service entries, each pairing a service id with a sort number, both held as
 * strings. The list stays null until setUserServiceInfos is called.
 */
package com.Telnelio.EnUES.model.parameter;

import java.util.List;

/**
 * 排序适应
 */
public class ClooectUpdateParam {


    private List<UserServiceInfosBean> userServiceInfos;

    public List<UserServiceInfosBean> getUserServiceInfos() {
        return userServiceInfos;
    }

    public void setUserServiceInfos(List<UserServiceInfosBean> userServiceInfos) {
        this.userServiceInfos = userServiceInfos;
    }

    /**
     * Has no no-argument constructor, so every instance built in code must supply both the service
     * id and the sort number up front.
     */
    public static class UserServiceInfosBean {
        public UserServiceInfosBean(String serviceId, String sortNumber) {
            this.serviceId = serviceId;
            this.sortNumber = sortNumber;
        }

        private String serviceId;
        /**
         * Held as a String, so a value like "10" compared as text sorts before "9".
         */
        private String sortNumber;

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getSortNumber() {
            return sortNumber;
        }

        public void setSortNumber(String sortNumber) {
            this.sortNumber = sortNumber;
        }
    }
}
