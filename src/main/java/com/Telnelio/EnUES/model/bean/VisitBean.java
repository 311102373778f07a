package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Response of POST /enclient/api/users/service/visit/list. Its callers use no member of it.
 */
public class VisitBean implements Serializable {
}
