package com.Telnelio.EnUES.model.bean;

/** Answer of /enclient/api/users/service/visit/delete. */
public class DeleteVisitBean {
}
