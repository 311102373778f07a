package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Response of POST /api/v1/static/avatar/set. Its callers use no member of it.
 */
public class UpdateHeadBean implements Serializable {
}
