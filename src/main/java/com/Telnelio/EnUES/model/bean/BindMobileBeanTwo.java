package com.Telnelio.EnUES.model.bean;

/** Answer of /enclient/api/users/person/bindMobileEmail. */
public class BindMobileBeanTwo {
}
