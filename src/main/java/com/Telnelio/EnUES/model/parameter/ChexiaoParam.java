package com.Telnelio.EnUES.model.parameter;

import java.util.List;

/**
 * Withdraws service applications.
 */
public class ChexiaoParam {
    private List<String> idList;

    public void setIdList(List<String> idList) {
        this.idList = idList;
    }
}
