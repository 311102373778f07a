package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Request body of POST /enclient/api/client/service/sucmp/sort. Its callers use no member of it.
 */
public class SortAppParam implements Serializable {
}
