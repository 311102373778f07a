package com.Telnelio.EnUES.model.parameter;

import java.util.List;

/**
 * New order of the favourite services of a user.
 */
public class SortParam {
    private String id;
    private List<String> ids;

    public void setId(String id) {
        this.id = id;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
