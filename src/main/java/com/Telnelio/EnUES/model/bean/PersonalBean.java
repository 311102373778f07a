package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of GET /enclient/api/users/info.
 */
public class PersonalBean implements Serializable {
    private String code;
    private DataBean data;
    private String messages;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessages() {
        return messages;
    }

    public static class DataBean implements Serializable {
        private String name;
        private String id;
        private String username;
        private String rank;
        private String email;
        private String mobile;
        private String strategyCode;
        private String profilePath;
        private String weChat;
        private String feishu;
        private String dingDing;
        private String weChatEns;
        private int localFlag;
        private String companyName;
        private List<String> groupNameList;
        private String gender;
        private String birthDay;
        private String attribution;
        private String postName;
        private String gradeName;
        private String syncThird;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getRank() {
            return rank;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getStrategyCode() {
            return strategyCode;
        }

        public String getProfilePath() {
            return profilePath;
        }

        public String getWeChat() {
            return weChat;
        }

        public String getFeishu() {
            return feishu;
        }

        public String getDingDing() {
            return dingDing;
        }

        public String getWeChatEns() {
            return weChatEns;
        }

        public int getLocalFlag() {
            return localFlag;
        }

        public String getCompanyName() {
            return companyName;
        }

        public List<String> getGroupNameList() {
            return groupNameList;
        }

        public String getGender() {
            return gender;
        }

        public String getBirthDay() {
            return birthDay;
        }

        public String getAttribution() {
            return attribution;
        }

        public String getPostName() {
            return postName;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getSyncThird() {
            return syncThird;
        }
    }
}
