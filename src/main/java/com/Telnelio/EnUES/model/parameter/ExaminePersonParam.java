/*
 * Serializable holder for one applyType string, null until set.
 */
package com.Telnelio.EnUES.model.parameter;

import java.io.Serializable;

/**
 * 查看待审核接口
 */
public class ExaminePersonParam  implements Serializable {


    private String applyType;

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }
}
