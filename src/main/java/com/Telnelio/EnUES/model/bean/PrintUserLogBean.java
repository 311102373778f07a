package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Response of POST /telnelio/api/client/log/printUserLog. Its callers use no member of it.
 */
public class PrintUserLogBean implements Serializable {
}
