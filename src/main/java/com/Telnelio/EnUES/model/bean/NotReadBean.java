package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Response of GET /telnelio/api/client/notice/message/noReadTotal. Its callers use no member of it.
 */
public class NotReadBean implements Serializable {
}
