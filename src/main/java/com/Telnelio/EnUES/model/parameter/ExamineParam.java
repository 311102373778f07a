package com.Telnelio.EnUES.model.parameter;

import java.io.Serializable;

/**
 * 查询待审核接口
 */
public class ExamineParam implements Serializable {
}
