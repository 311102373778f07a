package com.Telnelio.EnUES.model.parameter;

import java.util.List;

/**
 * Deletes notice messages of the user.
 */
public class DelwteUserParam {
    private List<String> ids;

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
