package com.Telnelio.TunnelSdk.utils.tool;

/**
 * Data of the logged-in user that the SDK keeps (through Utils.setCoreData/getCoreData), and in
 * SpaGatewayData the SPA target of the gateway in use.
 */
public class CoreDataBean {

    private String name;
    private String user_Name;
    private String user_Id;
    private String user_Token;
    private String user_Rank;
    private String account;
    private String email;
    private String md5Email;
    private String mobile;
    private String md5Mobile;
    private String strategyCode;
    private boolean strongPass;

    public void setName(String name) {
        this.name = name;
    }

    public String getUser_Name() {
        return user_Name;
    }

    public void setUser_Name(String user_Name) {
        this.user_Name = user_Name;
    }

    public String getUser_Id() {
        return user_Id;
    }

    public void setUser_Id(String user_Id) {
        this.user_Id = user_Id;
    }

    public String getUser_Token() {
        return user_Token;
    }

    public void setUser_Token(String user_Token) {
        this.user_Token = user_Token;
    }

    public void setUser_Rank(String user_Rank) {
        this.user_Rank = user_Rank;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMd5Email(String md5Email) {
        this.md5Email = md5Email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMd5Mobile(String md5Mobile) {
        this.md5Mobile = md5Mobile;
    }

    public void setStrategyCode(String strategyCode) {
        this.strategyCode = strategyCode;
    }

    public void setStrongPass(boolean strongPass) {
        this.strongPass = strongPass;
    }

    /** Where the SPA knock for the current gateway goes, and with which secret. */
    public static class SpaGatewayData {
        private String telnelioIp;
        private String telnelioPort;
        private String spaPort;
        private String spaPassword;

        public String getTelnelioIp() {
            return telnelioIp;
        }

        public void setTelnelioIp(String telnelioIp) {
            this.telnelioIp = telnelioIp;
        }

        public String getTelnelioPort() {
            return telnelioPort;
        }

        public void setTelnelioPort(String telnelioPort) {
            this.telnelioPort = telnelioPort;
        }

        public String getSpaPort() {
            return spaPort;
        }

        public void setSpaPort(String spaPort) {
            this.spaPort = spaPort;
        }

        public String getSpaPassword() {
            return spaPassword;
        }

        public void setSpaPassword(String spaPassword) {
            this.spaPassword = spaPassword;
        }
    }
}
