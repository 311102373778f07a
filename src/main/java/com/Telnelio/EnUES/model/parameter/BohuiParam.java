package com.Telnelio.EnUES.model.parameter;

import java.util.List;

/**
 * Decision on approval requests (20 pass, 30 reject).
 */
public class BohuiParam {
    private List<String> ids;
    private String approveResult;
    private String approveComment;
    private String approveUser;

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setApproveResult(String approveResult) {
        this.approveResult = approveResult;
    }

    public void setApproveComment(String approveComment) {
        this.approveComment = approveComment;
    }

    public void setApproveUser(String approveUser) {
        this.approveUser = approveUser;
    }
}
