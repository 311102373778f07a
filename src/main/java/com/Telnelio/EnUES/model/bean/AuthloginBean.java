package com.Telnelio.EnUES.model.bean;

/** Answer of /telnelio/api/client/auth/app/login. */
public class AuthloginBean {
}
