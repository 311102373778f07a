package com.Telnelio.EnUES.model.bean;

import java.util.List;

/** Event telling the message list which ids to delete. */
public class InforBean {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
