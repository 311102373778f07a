package com.Telnelio.EnUES.model.parameter;

import java.util.Map;

/**
 * Page of the notice messages of a user.
 */
public class AllParam {
    private int pageIndex;
    private int pageSize;
    private Map<String, Object> sorts;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSorts(Map<String, Object> sorts) {
        this.sorts = sorts;
    }
}
