/*
 * Holds one user's session and profile strings, server address parts and a strong-password flag as
 * plain mutable fields. The constructor sets every String field to an empty string, so getters
 * return non-null values until a setter is given null; strongPass alone starts as false. No method
 * combines or checks the values, so pairs such as Mobile and Md5Mobile, or user_Password and
 * user_Encrypassword, stay in step only if callers set both.
 */
package com.Telnelio.EnUES.model.bean;

public class CoreDataBean {
    private String user_Id;
    private String user_Name;
    private String Name;
    private  String user_Token;
    private  String user_Password;
    private  String user_Encrypassword;
    private  String user_Rank;
    private String cookie;
    /**
     * BaseUrl, BaseUrl_dress and BaseUrl_port are stored independently; setting BaseUrl doesn't
     * split it into the other two, and setting those two doesn't rebuild it.
     */
    private String BaseUrl;
    private String BaseUrl_dress;
    private String BaseUrl_port;

    private String Md5Mobile;
    private String Mobile;
    private String Md5Email;
    private String Email;
    private String StrategyCode;
    private String key;

    private String Account;
    private String Sid;

    public CoreDataBean (){
        // Sets all nineteen String fields in one statement; any new String field also needs an
        // entry here, or it starts as null instead of empty.
        user_Id="";user_Name="";Name="";user_Token="";user_Password="";user_Encrypassword="";user_Rank="";cookie="";BaseUrl="";BaseUrl_dress="";BaseUrl_port="";Md5Mobile="";Mobile="";Md5Email="";Email="";StrategyCode="";key="";Account="";Sid="";
    }
    public String getSid() {
        return Sid;
    }

    public void setSid(String sid) {
        Sid = sid;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }


    /**
     * The boolean getter uses a get prefix rather than is; its field is declared after the
     * accessors and starts false.
     */
    public boolean getStrongPass() {return strongPass;}

    public void setStrongPass(boolean strongPass) { this.strongPass = strongPass; }

    private boolean strongPass;


    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }


    public String getUser_Id() {
        return user_Id;
    }

    public void setUser_Id(String user_Id) {
        this.user_Id = user_Id;
    }

    public String getUser_Name() {
        return user_Name;
    }

    public void setUser_Name(String user_Name) {
        this.user_Name = user_Name;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUser_Token() {
        return user_Token;
    }

    public void setUser_Token(String user_Token) {
        this.user_Token = user_Token;
    }

    public String getUser_Password() {
        return user_Password;
    }

    public void setUser_Password(String user_Password) {
        this.user_Password = user_Password;
    }

    public String getUser_Encrypassword() {
        return user_Encrypassword;
    }

    public void setUser_Encrypassword(String user_Encrypassword) {
        this.user_Encrypassword = user_Encrypassword;
    }

    public String getUser_Rank() {
        return user_Rank;
    }

    public void setUser_Rank(String user_Rank) {
        this.user_Rank = user_Rank;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }


    public String getBaseUrl() {
        return BaseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        BaseUrl = baseUrl;
    }

    public String getBaseUrl_dress() {
        return BaseUrl_dress;
    }

    public void setBaseUrl_dress(String baseUrl_dress) {
        BaseUrl_dress = baseUrl_dress;
    }

    public String getBaseUrl_port() {
        return BaseUrl_port;
    }

    public void setBaseUrl_port(String baseUrl_port) {
        BaseUrl_port = baseUrl_port;
    }

    public String getMd5Mobile() {
        return Md5Mobile;
    }

    public void setMd5Mobile(String md5Mobile) {
        Md5Mobile = md5Mobile;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getMd5Email() {
        return Md5Email;
    }

    public void setMd5Email(String md5Email) {
        Md5Email = md5Email;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getStrategyCode() {
        return StrategyCode;
    }

    public void setStrategyCode(String strategyCode) {
        StrategyCode = strategyCode;
    }


}
