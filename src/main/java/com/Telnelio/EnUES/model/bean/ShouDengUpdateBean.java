package com.Telnelio.EnUES.model.bean;

/**
 * Response of POST /enclient/api/users/auth/modifyPwd: the same shape as UpdatePasswordBean.
 */
public class ShouDengUpdateBean extends UpdatePasswordBean {
}
