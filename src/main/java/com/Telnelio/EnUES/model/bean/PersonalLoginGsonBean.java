package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The remembered logins of the "PersonalLogin" preference, read as {"PersonalLoginBean":[...]}.
 */
public class PersonalLoginGsonBean implements Serializable {
    private List<PersonalLoginBeanBean> PersonalLoginBean;

    public List<PersonalLoginBeanBean> getPersonalLoginBean() {
        return PersonalLoginBean;
    }

    public static class PersonalLoginBeanBean implements Serializable {
        private String name;
        private String mobile;
        private String url;
        private String fullname;
        private String photo;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUrl() {
            return url;
        }

        public String getFullname() {
            return fullname;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
