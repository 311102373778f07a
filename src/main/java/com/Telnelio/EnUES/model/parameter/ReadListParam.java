package com.Telnelio.EnUES.model.parameter;

import java.util.List;

/**
 * Marks notice messages as read.
 */
public class ReadListParam {
    private List<String> ids;

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
