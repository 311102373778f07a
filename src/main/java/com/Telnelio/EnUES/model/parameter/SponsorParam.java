package com.Telnelio.EnUES.model.parameter;

import java.util.List;

/**
 * Page of the applications made by the user.
 */
public class SponsorParam {
    private int pageIndex;
    private int pageSize;
    private String vagueLike;
    private List<String> applyTypeList;
    private String submitStartTime;
    private String submitEndTime;
    private String completeStartTime;
    private String completeEndTime;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setVagueLike(String vagueLike) {
        this.vagueLike = vagueLike;
    }

    public void setApplyTypeList(List<String> applyTypeList) {
        this.applyTypeList = applyTypeList;
    }

    public void setSubmitStartTime(String submitStartTime) {
        this.submitStartTime = submitStartTime;
    }

    public void setSubmitEndTime(String submitEndTime) {
        this.submitEndTime = submitEndTime;
    }

    public void setCompleteStartTime(String completeStartTime) {
        this.completeStartTime = completeStartTime;
    }

    public void setCompleteEndTime(String completeEndTime) {
        this.completeEndTime = completeEndTime;
    }
}
