/*
 * Holds a response made of a text result code, a message and one data object, which gathers
 * display and sign-in settings: login options and their labels, verification switches, logo and
 * background, notice and popup text, navigation entries and route strings. The nested static
 * classes give each nested JSON object of the sample below its own type. A filled value therefore
 * forms a small tree: SelectAPPBean holds DataBean, which holds ScannerCodeTypeBean,
 * OauthServerBean, SpecificEnvironmentSecondAuthPolicyVoBean and a list of RightNavigationBean. No
 * method computes anything; each getter returns its field as stored and each setter replaces it,
 * with no checks and no copying.
 */
package com.Telnelio.EnUES.model.bean;

import java.util.List;

/**
 * At this level the field names match the keys of the sample below one for one, so renaming a
 * field breaks that correspondence with the JSON it mirrors.
 */
public class SelectAPPBean {

    /**
     * code : 200
     * data : {"sweepCodeLogin":true,"scannerCodeType":{"dingDingAppId":null,"feiShuAppId":null,"wechatFlag":true,"weChatAppId":null,"smsEnable":false,"emailEnable":true,"wxDingDingAppId":null,"wxFeiShuAppId":null,"suffix":null,"weChatUrl":null,"weChatEnsEnable":false,"weChatEnsAppId":null,"weChatEnsAgentId":null,"weChatEnsSchema":null,"dingDingFlag":true,"thirdQrFlag":false,"feiShuFlag":false,"enAppFlag":true,"enAppType":null,"enAppHidden":null,"selfDingDingAppId":null,"selfFeiShuAppId":null,"selfWeChatAppId":null,"selfWxDingDingAppId":null,"selfWxFeiShuAppId":null,"selfWeChatUrl":null,"selfAppId":null,"selfAuthenticationMethod":null},"ssoLoginName":"单点登录","oauthLoginName":"oauth","localLoginName":"用户密码","graphicVerificationCode":true,"verificationCodeLogin":true,"simName":"短信验证","specificEnvironmentSecondAuthPolicyVo":{"enable":false,"url":"http://127.0.0.1:8080/api/specific/secondary_authentication"},"uesBackGroundSwitch":true,"uesBackGroundUrl":"http://127.0.0.1:8081/#/login","redirectUrl":"http://127.0.0.1:8082/enPrintFlow","clientCheckEnable":false,"logoUrl":null,"logoName":null,"logoSwitch":true,"backGroundUrl":null,"backGroundSwitch":false,"applicationName":null,"forgot":true,"leftNavigationSwitch":true,"leftTitle":"左侧导航","leftContent":"左侧导航内1","rightNavigationSwitch":true,"rightNavigation":[{"name":"支持","url":"111","hidden":true},{"name":"支持支持支持","url":"222","hidden":true},{"name":"支持支持","url":"333","hidden":true},{"name":"支持支持支持支持支持","url":"444","hidden":true},{"name":"支持","url":"555","hidden":true},{"name":"支持支持","url":"6666","hidden":true}],"oauthServer":{"LOCAL":null},"showFacesSwitch":false,"rememberMeSwitch":true,"localLoginHidden":true,"oauthLoginHidden":true,"oauthLoginUrl":null,"ssoLoginHidden":true,"casLoginHidden":true,"casLoginUrl":null,"simHidden":true,"copyRight":"","copyRightUrl":"","copyRightHidden":false,"forbidHtmlRouter":["111","222"],"noticeHidden":true,"noticeTitile":"通知","noticeContent":null,"noticeLayoutType":"header","popupNoticeTitle":"弹窗公告","popupNoticeContent":"有内容\n有时候\n不在于\n内容的丰赡，而在于\n有感觉","popupNoticeHidden":true,"appendixFiles":[]}
     * messages : success
     */

    private String code;
    /**
     * Null until setData runs; getData hands out this same object, so a change made through it is
     * seen by every holder of this envelope.
     */
    private DataBean data;
    /**
     * Stored beside code with no link between them; a message of success does not force code to
     * 200, nor the reverse.
     */
    private String messages;

    /**
     * code is a String, so the sample's 200 is held as the text "200"; compare it with equals, not
     * ==, since == tests identity.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessages() {
        return messages;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    /**
     * Returns the stored reference or null; chaining a call such as getData().isLogoSwitch()
     * throws NullPointerException when data was never set.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole settings tree in one step; the old DataBean is no longer reachable
     * through this envelope, though others holding it keep it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat holder of forty-nine settings. Boolean fields are primitives, so a setting never set
     * reads false and looks the same as an explicit false, while String, List and nested-bean
     * fields read null.
     */
    public static class DataBean {
        /**
         * sweepCodeLogin : true
         * scannerCodeType : {"dingDingAppId":null,"feiShuAppId":null,"wechatFlag":true,"weChatAppId":null,"smsEnable":false,"emailEnable":true,"wxDingDingAppId":null,"wxFeiShuAppId":null,"suffix":null,"weChatUrl":null,"weChatEnsEnable":false,"weChatEnsAppId":null,"weChatEnsAgentId":null,"weChatEnsSchema":null,"dingDingFlag":true,"thirdQrFlag":false,"feiShuFlag":false,"enAppFlag":true,"enAppType":null,"enAppHidden":null,"selfDingDingAppId":null,"selfFeiShuAppId":null,"selfWeChatAppId":null,"selfWxDingDingAppId":null,"selfWxFeiShuAppId":null,"selfWeChatUrl":null,"selfAppId":null,"selfAuthenticationMethod":null}
         * ssoLoginName : 单点登录
         * oauthLoginName : oauth
         * localLoginName : 用户密码
         * graphicVerificationCode : true
         * verificationCodeLogin : true
         * simName : 短信验证
         * specificEnvironmentSecondAuthPolicyVo : {"enable":false,"url":"http://127.0.0.1:8080/api/specific/secondary_authentication"}
         * uesBackGroundSwitch : true
         * uesBackGroundUrl : http://127.0.0.1:8081/#/login
         * redirectUrl : http://127.0.0.1:8082/enPrintFlow  EAP登录成功的页面
         * clientCheckEnable : false 是否开启设备检测 设备检测 true false
         * logoUrl : null  logo的路径(端口)
         * logoName : null 标题名称
         * logoSwitch : true logo开关
         * backGroundUrl : null   背景图的路径(UES端)
         * backGroundSwitch : false 背景图的开关
         * applicationName : null 用于app应用提示
         * forgot: true 忘记密码的csv 使用范围UES(true)  EAP
         * leftNavigationSwitch : true 左侧导航图标
         * leftTitle : 左侧导航 左侧导航标题
         * leftContent : 左侧导航内1 左侧导航内容接口
         * rightNavigationSwitch : true
         * rightNavigation : [{"name":"支持","url":"111","hidden":true},{"name":"支持支持支持","url":"222","hidden":true},{"name":"支持支持","url":"333","hidden":true},{"name":"支持支持支持支持支持","url":"444","hidden":true},{"name":"支持","url":"555","hidden":true},{"name":"支持支持","url":"6666","hidden":true}] 右侧导航
         * oauthServer : {"LOCAL":null}
         * showFacesSwitch : false
         * rememberMeSwitch : true
         * oauthLoginHidden : true oauth开关
         * oauthLoginUrl : null OAuth登录地址
         * ssoLoginHidden : true 单点登录开关
         * casLoginHidden : true
         * casLoginUrl : null CAS登录地址
         * simHidden : true
         * copyRight : ""
         * copyRightUrl : ""
         * copyRightHidden : false
         * forbidHtmlRouter : ["111","222"] 禁止访问路由
         * noticeHidden : true 系统通知
         * noticeTitile : 通知 系统通知内容 非html
         * noticeContent : null
         * noticeLayoutType : header 系统通知按钮图标(leftNavigation)  系统通知显示位置(noticeLayoutType) 弹窗--popup 最上---header
         * popupNoticeTitle : 弹窗公告
         * popupNoticeContent : 有内容
         有时候
         不在于
         内容的丰赡，而在于
         有感觉
         * popupNoticeHidden : true 是否启用
         * popupNoticeNotAfter :
         * appendixFiles : []
         */

        private boolean sweepCodeLogin;  // 开启扫码登录
        /**
         * Nested object with its own flags and ids; it is stored apart from sweepCodeLogin, so it
         * can be null while that switch is true.
         */
        private ScannerCodeTypeBean scannerCodeType;
        /**
         * Login options come as groups of a Hidden flag, a display name and sometimes a URL: sso
         * and local have flag and name only, cas and oauth add a URL, and oauth also has
         * oauthServer.
         */
        private boolean ssoLoginHidden;
        private String ssoLoginName;
        private String casLoginUrl;
        private boolean casLoginHidden;
        /**
         * No key for casLoginName appears in the sample above, so a response shaped like it leaves
         * this field null even though casLoginHidden is set.
         */
        private String casLoginName;
        private boolean oauthLoginHidden;
        private String oauthLoginUrl;
        private String oauthLoginName;
        /**
         * Nested object whose only field is LOCAL; see OauthServerBean for how that upper-case
         * name becomes a bean property.
         */
        private OauthServerBean oauthServer;
        private boolean localLoginHidden;
        private String localLoginName;
        /**
         * graphicVerificationCode and verificationCodeLogin are separate primitives; nothing here
         * makes one depend on the other, so all four true and false combinations can be stored.
         */
        private boolean graphicVerificationCode;   // 开启图形验证码
        private boolean verificationCodeLogin;  // 开启短信验证码
        /**
         * simName and simHidden pair a label with a flag, shaped like the login groups above, and
         * are stored apart from verificationCodeLogin.
         */
        private String simName;
        private boolean simHidden;
        /**
         * Nested pair of a flag and a URL; a null object and an object whose enable is false are
         * two different states for a reader.
         */
        private SpecificEnvironmentSecondAuthPolicyVoBean specificEnvironmentSecondAuthPolicyVo;
        /**
         * Two background pairs exist, uesBackGroundSwitch with uesBackGroundUrl and
         * backGroundSwitch with backGroundUrl; in the sample the second switch is false and its
         * URL null, but neither pair ties the switch to its URL.
         */
        private boolean uesBackGroundSwitch;
        private String uesBackGroundUrl;
        /**
         * Kept as a plain String and passed through unparsed and unchecked; a malformed address
         * stays exactly as given.
         */
        private String redirectUrl;
        private boolean clientCheckEnable;
        /**
         * Logo group of URL, name and switch; in the sample the switch is true while both strings
         * are null, so a true switch does not mean a value is present.
         */
        private String logoUrl;
        private String logoName;
        private boolean logoSwitch;
        private String backGroundUrl;
        private boolean backGroundSwitch;
        private String applicationName;
        /**
         * forgot, rememberMeSwitch and showFacesSwitch are single switches with no label or URL
         * field of their own.
         */
        private boolean forgot;
        private boolean rememberMeSwitch;
        private String copyRight;
        private String copyRightUrl;
        private boolean copyRightHidden ;
        /**
         * The field is spelled noticeTitile and its accessors keep that spelling, so the bean
         * property and the sample key are noticeTitile too.
         */
        private String noticeTitile;
        private String noticeContent;
        private boolean noticeHidden;
        private boolean showFacesSwitch;
        /**
         * Free-form String; the sample value is header, and no enum or check limits it to the
         * layouts listed in the comment above.
         */
        private String noticeLayoutType;
        private String popupNoticeTitle;
        /**
         * The sample text contains \n escapes, so once parsed the stored String holds newline
         * characters and the line breaks survive into the value.
         */
        private String popupNoticeContent;
        private boolean popupNoticeHidden;
        /**
         * Shows no value in the sample comment and is held as raw text; nothing here parses or
         * compares it.
         */
        private String popupNoticeNotAfter;
        /**
         * Left group of switch, title and content; the content is a String, so any markup in it is
         * kept as plain text.
         */
        private boolean leftNavigationSwitch;
        private String leftTitle;
        private String leftContent;
        private boolean rightNavigationSwitch;
        /**
         * List of RightNavigationBean entries; the sample has six, each with hidden true, and
         * order is whatever the list holds.
         */
        private List<RightNavigationBean> rightNavigation;
        /**
         * Plain list of route strings; as a List, not a Set, it keeps order and duplicates exactly
         * as given.
         */
        private List<String> forbidHtmlRouter;
        /**
         * Wildcard element type: elements can be read as Object, but nothing except null can be
         * added through this reference; the sample array is empty.
         */
        private List<?> appendixFiles;

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getLogoName() {
            return logoName;
        }

        public void setLogoName(String logoName) {
            this.logoName = logoName;
        }

        /**
         * Boolean getters take the is prefix, which the JavaBeans convention reads as a property
         * named after the field, here logoSwitch.
         */
        public boolean isLogoSwitch() {
            return logoSwitch;
        }

        public void setLogoSwitch(boolean logoSwitch) {
            this.logoSwitch = logoSwitch;
        }

        public boolean isBackGroundSwitch() {
            return backGroundSwitch;
        }

        public void setBackGroundSwitch(boolean backGroundSwitch) {
            this.backGroundSwitch = backGroundSwitch;
        }

        public boolean isUesBackGroundSwitch() {
            return uesBackGroundSwitch;
        }

        public void setUesBackGroundSwitch(boolean uesBackGroundSwitch) {
            this.uesBackGroundSwitch = uesBackGroundSwitch;
        }

        public String getBackGroundUrl() {
            return backGroundUrl;
        }

        public void setBackGroundUrl(String backGroundUrl) {
            this.backGroundUrl = backGroundUrl;
        }

        public String getUesBackGroundUrl() {
            return uesBackGroundUrl;
        }

        public void setUesBackGroundUrl(String uesBackGroundUrl) {
            this.uesBackGroundUrl = uesBackGroundUrl;
        }

        public boolean isRightNavigationSwitch() {
            return rightNavigationSwitch;
        }

        public void setRightNavigationSwitch(boolean rightNavigationSwitch) {
            this.rightNavigationSwitch = rightNavigationSwitch;
        }

        /**
         * Returns the raw flag; this bean never combines it with verificationCodeLogin or any
         * other switch.
         */
        public boolean isGraphicVerificationCode() {
            return graphicVerificationCode;
        }

        public void setGraphicVerificationCode(boolean graphicVerificationCode) {
            this.graphicVerificationCode = graphicVerificationCode;
        }

        public boolean isVerificationCodeLogin() {
            return verificationCodeLogin;
        }

        public void setVerificationCodeLogin(boolean verificationCodeLogin) {
            this.verificationCodeLogin = verificationCodeLogin;
        }

        public boolean isForgot() {
            return forgot;
        }

        public void setForgot(boolean forgot) {
            this.forgot = forgot;
        }

        public String getApplicationName() {
            return applicationName;
        }

        public void setApplicationName(String applicationName) {
            this.applicationName = applicationName;
        }

        public String getCopyRight() {
            return copyRight;
        }

        public void setCopyRight(String copyRight) {
            this.copyRight = copyRight;
        }

        public String getCopyRightUrl() {
            return copyRightUrl;
        }

        public void setCopyRightUrl(String copyRightUrl) {
            this.copyRightUrl = copyRightUrl;
        }

        public boolean isCopyRightHidden() {
            return copyRightHidden;
        }

        public void setCopyRightHidden(boolean copyRightHidden) {
            this.copyRightHidden = copyRightHidden;
        }

        public String getNoticeTitile() {
            return noticeTitile;
        }

        public void setNoticeTitile(String noticeTitile) {
            this.noticeTitile = noticeTitile;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public void setNoticeContent(String noticeContent) {
            this.noticeContent = noticeContent;
        }

        public boolean isNoticeHidden() {
            return noticeHidden;
        }

        public void setNoticeHidden(boolean noticeHidden) {
            this.noticeHidden = noticeHidden;
        }

        public String getNoticeLayoutType() {
            return noticeLayoutType;
        }

        public void setNoticeLayoutType(String noticeLayoutType) {
            this.noticeLayoutType = noticeLayoutType;
        }

        public String getSsoLoginName() {
            return ssoLoginName;
        }

        public void setSsoLoginName(String ssoLoginName) {
            this.ssoLoginName = ssoLoginName;
        }

        /**
         * Returns the stored flag as is, with no inversion; this getter adds no display rule of
         * its own.
         */
        public boolean isSsoLoginHidden() {
            return ssoLoginHidden;
        }

        public void setSsoLoginHidden(boolean ssoLoginHidden) {
            this.ssoLoginHidden = ssoLoginHidden;
        }

        public String getCasLoginName() {
            return casLoginName;
        }

        public void setCasLoginName(String casLoginName) {
            this.casLoginName = casLoginName;
        }

        public boolean isCasLoginHidden() {
            return casLoginHidden;
        }

        public void setCasLoginHidden(boolean casLoginHidden) {
            this.casLoginHidden = casLoginHidden;
        }

        public String getCasLoginUrl() {
            return casLoginUrl;
        }

        public void setCasLoginUrl(String casLoginUrl) {
            this.casLoginUrl = casLoginUrl;
        }

        public String getOauthLoginName() {
            return oauthLoginName;
        }

        public void setOauthLoginName(String oauthLoginName) {
            this.oauthLoginName = oauthLoginName;
        }

        public boolean isOauthLoginHidden() {
            return oauthLoginHidden;
        }

        public void setOauthLoginHidden(boolean oauthLoginHidden) {
            this.oauthLoginHidden = oauthLoginHidden;
        }

        public String getOauthLoginUrl() {
            return oauthLoginUrl;
        }

        public void setOauthLoginUrl(String oauthLoginUrl) {
            this.oauthLoginUrl = oauthLoginUrl;
        }

        /**
         * Returns the nested object or null; getOauthServer().getLOCAL() throws
         * NullPointerException when oauthServer was never set.
         */
        public OauthServerBean getOauthServer() {
            return oauthServer;
        }

        public void setOauthServer(OauthServerBean oauthServer) {
            this.oauthServer = oauthServer;
        }

        public boolean isLocalLoginHidden() {
            return localLoginHidden;
        }

        public void setLocalLoginHidden(boolean localLoginHidden) {
            this.localLoginHidden = localLoginHidden;
        }

        public String getLocalLoginName() {
            return localLoginName;
        }

        public void setLocalLoginName(String localLoginName) {
            this.localLoginName = localLoginName;
        }

        public boolean isRememberMeSwitch() {
            return rememberMeSwitch;
        }

        public void setRememberMeSwitch(boolean rememberMeSwitch) {
            this.rememberMeSwitch = rememberMeSwitch;
        }

        public boolean isShowFacesSwitch() {
            return showFacesSwitch;
        }

        public void setShowFacesSwitch(boolean showFacesSwitch) {
            this.showFacesSwitch = showFacesSwitch;
        }

        public boolean isSweepCodeLogin() {
            return sweepCodeLogin;
        }

        public void setSweepCodeLogin(boolean sweepCodeLogin) {
            this.sweepCodeLogin = sweepCodeLogin;
        }

        /**
         * May return null even when isSweepCodeLogin is true, because the two fields are set
         * independently.
         */
        public ScannerCodeTypeBean getScannerCodeType() {
            return scannerCodeType;
        }

        public void setScannerCodeType(ScannerCodeTypeBean scannerCodeType) {
            this.scannerCodeType = scannerCodeType;
        }

        public boolean isSimHidden() {
            return simHidden;
        }

        public void setSimHidden(boolean simHidden) {
            this.simHidden = simHidden;
        }

        public String getSimName() {
            return simName;
        }

        public void setSimName(String simName) {
            this.simName = simName;
        }

        /**
         * Null means no policy object was set, which differs from an object whose isEnable returns
         * false.
         */
        public SpecificEnvironmentSecondAuthPolicyVoBean getSpecificEnvironmentSecondAuthPolicyVo() {
            return specificEnvironmentSecondAuthPolicyVo;
        }

        public void setSpecificEnvironmentSecondAuthPolicyVo(SpecificEnvironmentSecondAuthPolicyVoBean specificEnvironmentSecondAuthPolicyVo) {
            this.specificEnvironmentSecondAuthPolicyVo = specificEnvironmentSecondAuthPolicyVo;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public void setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }

        public boolean isClientCheckEnable() {
            return clientCheckEnable;
        }

        public void setClientCheckEnable(boolean clientCheckEnable) {
            this.clientCheckEnable = clientCheckEnable;
        }

        public String getPopupNoticeTitle() {
            return popupNoticeTitle;
        }

        public void setPopupNoticeTitle(String popupNoticeTitle) {
            this.popupNoticeTitle = popupNoticeTitle;
        }

        public String getPopupNoticeContent() {
            return popupNoticeContent;
        }

        public void setPopupNoticeContent(String popupNoticeContent) {
            this.popupNoticeContent = popupNoticeContent;
        }

        public boolean isPopupNoticeHidden() {
            return popupNoticeHidden;
        }

        public void setPopupNoticeHidden(boolean popupNoticeHidden) {
            this.popupNoticeHidden = popupNoticeHidden;
        }

        public String getPopupNoticeNotAfter() {
            return popupNoticeNotAfter;
        }

        public void setPopupNoticeNotAfter(String popupNoticeNotAfter) {
            this.popupNoticeNotAfter = popupNoticeNotAfter;
        }

        public boolean isLeftNavigationSwitch() {
            return leftNavigationSwitch;
        }

        public void setLeftNavigationSwitch(boolean leftNavigationSwitch) {
            this.leftNavigationSwitch = leftNavigationSwitch;
        }

        public String getLeftTitle() {
            return leftTitle;
        }

        public void setLeftTitle(String leftTitle) {
            this.leftTitle = leftTitle;
        }

        public String getLeftContent() {
            return leftContent;
        }

        public void setLeftContent(String leftContent) {
            this.leftContent = leftContent;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this bean.
         */
        public List<RightNavigationBean> getRightNavigation() {
            return rightNavigation;
        }

        /**
         * Keeps the caller's list by reference; later changes the caller makes to it show through
         * getRightNavigation.
         */
        public void setRightNavigation(List<RightNavigationBean> rightNavigation) {
            this.rightNavigation = rightNavigation;
        }

        /**
         * Same reference sharing as rightNavigation: the returned list is the one held here.
         */
        public List<String> getForbidHtmlRouter() {
            return forbidHtmlRouter;
        }

        public void setForbidHtmlRouter(List<String> forbidHtmlRouter) {
            this.forbidHtmlRouter = forbidHtmlRouter;
        }

        public List<?> getAppendixFiles() {
            return appendixFiles;
        }

        public void setAppendixFiles(List<?> appendixFiles) {
            this.appendixFiles = appendixFiles;
        }

        /**
         * Holds fourteen of the sample's twenty-eight keys; the others, such as suffix and every
         * self-prefixed id, have no field here.
         */
        public static class ScannerCodeTypeBean {
            /**
             * dingDingAppId : null
             * feiShuAppId : null
             * wechatFlag : true
             * weChatAppId : null
             * smsEnable : false
             * emailEnable : true
             * wxDingDingAppId : null
             * wxFeiShuAppId : null
             * suffix : null
             * weChatUrl : null
             * weChatEnsEnable : false
             * weChatEnsAppId : null
             * weChatEnsAgentId : null
             * weChatEnsSchema : null
             * dingDingFlag : true
             * thirdQrFlag : false
             * feiShuFlag : false
             * enAppFlag : true
             * enAppType : null
             * enAppHidden : null
             * selfDingDingAppId : null
             * selfFeiShuAppId : null
             * selfWeChatAppId : null
             * selfWxDingDingAppId : null
             * selfWxFeiShuAppId : null
             * selfWeChatUrl : null
             * selfAppId : null
             * selfAuthenticationMethod : null
             */

            private Object dingDingAppId;
            /**
             * The six Object fields take whatever value is set, since the sample gives only null
             * for them; a caller must cast or convert, and toString on a null one throws
             * NullPointerException.
             */
            private Object feiShuAppId;
            /**
             * Spelled wechatFlag with a lower-case c, unlike weChatAppId beside it, so its
             * accessors are isWechatFlag and setWechatFlag.
             */
            private boolean wechatFlag;
            private Object weChatAppId;
            private boolean smsEnable;
            private boolean emailEnable;
            /**
             * weChatEnsEnable heads a group with three Object ids below; the flag is stored apart
             * from them, so true does not guarantee they are set.
             */
            private boolean weChatEnsEnable;
            private Object weChatEnsAppId;
            private Object weChatEnsAgentId;
            private Object weChatEnsSchema;
            /**
             * dingDingFlag, thirdQrFlag, feiShuFlag and enAppFlag are independent primitives;
             * nothing limits how many are true, and in the sample two are.
             */
            private boolean dingDingFlag;
            private boolean thirdQrFlag;
            private boolean feiShuFlag;
            private boolean enAppFlag;

            public Object getDingDingAppId() {
                return dingDingAppId;
            }

            public void setDingDingAppId(Object dingDingAppId) {
                this.dingDingAppId = dingDingAppId;
            }

            public Object getFeiShuAppId() {
                return feiShuAppId;
            }

            public void setFeiShuAppId(Object feiShuAppId) {
                this.feiShuAppId = feiShuAppId;
            }

            public boolean isWechatFlag() {
                return wechatFlag;
            }

            public void setWechatFlag(boolean wechatFlag) {
                this.wechatFlag = wechatFlag;
            }

            public Object getWeChatAppId() {
                return weChatAppId;
            }

            public void setWeChatAppId(Object weChatAppId) {
                this.weChatAppId = weChatAppId;
            }

            public boolean isSmsEnable() {
                return smsEnable;
            }

            public void setSmsEnable(boolean smsEnable) {
                this.smsEnable = smsEnable;
            }

            public boolean isEmailEnable() {
                return emailEnable;
            }

            public void setEmailEnable(boolean emailEnable) {
                this.emailEnable = emailEnable;
            }


            public boolean isWeChatEnsEnable() {
                return weChatEnsEnable;
            }

            public void setWeChatEnsEnable(boolean weChatEnsEnable) {
                this.weChatEnsEnable = weChatEnsEnable;
            }

            public Object getWeChatEnsAppId() {
                return weChatEnsAppId;
            }

            public void setWeChatEnsAppId(Object weChatEnsAppId) {
                this.weChatEnsAppId = weChatEnsAppId;
            }

            public Object getWeChatEnsAgentId() {
                return weChatEnsAgentId;
            }

            public void setWeChatEnsAgentId(Object weChatEnsAgentId) {
                this.weChatEnsAgentId = weChatEnsAgentId;
            }

            public Object getWeChatEnsSchema() {
                return weChatEnsSchema;
            }

            public void setWeChatEnsSchema(Object weChatEnsSchema) {
                this.weChatEnsSchema = weChatEnsSchema;
            }

            public boolean isDingDingFlag() {
                return dingDingFlag;
            }

            public void setDingDingFlag(boolean dingDingFlag) {
                this.dingDingFlag = dingDingFlag;
            }

            public boolean isThirdQrFlag() {
                return thirdQrFlag;
            }

            public void setThirdQrFlag(boolean thirdQrFlag) {
                this.thirdQrFlag = thirdQrFlag;
            }

            public boolean isFeiShuFlag() {
                return feiShuFlag;
            }

            public void setFeiShuFlag(boolean feiShuFlag) {
                this.feiShuFlag = feiShuFlag;
            }

            public boolean isEnAppFlag() {
                return enAppFlag;
            }

            public void setEnAppFlag(boolean enAppFlag) {
                this.enAppFlag = enAppFlag;
            }

        }

        /**
         * The single upper-case field gives getLOCAL and setLOCAL; by the JavaBeans rule that
         * keeps a name whose first two letters are capitals, the property is LOCAL, not lOCAL.
         */
        public static class OauthServerBean {
            /**
             * LOCAL : null
             */

            private String LOCAL;

            public String getLOCAL() {
                return LOCAL;
            }

            public void setLOCAL(String LOCAL) {
                this.LOCAL = LOCAL;
            }
        }

        /**
         * Pairs an on or off flag with a URL string; enable starts false and url null until set.
         */
        public static class SpecificEnvironmentSecondAuthPolicyVoBean {
            /**
             * enable : false
             * url : http://127.0.0.1:8080/api/specific/secondary_authentication
             */

            private boolean enable;
            private String url;

            public boolean isEnable() {
                return enable;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * One entry of rightNavigation; url is a plain String, and in the sample it is a short
         * digit string, so nothing here assumes a full address.
         */
        public static class RightNavigationBean {
            /**
             * name : 支持
             * url : 111
             * hidden : true
             */

            private String name;
            private String url;
            /**
             * Primitive, so an entry without this key reads as false.
             */
            private boolean hidden;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public boolean isHidden() {
                return hidden;
            }

            public void setHidden(boolean hidden) {
                this.hidden = hidden;
            }
        }
    }
}
