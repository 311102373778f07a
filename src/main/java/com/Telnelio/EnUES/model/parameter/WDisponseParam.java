package com.Telnelio.EnUES.model.parameter;

/**
 * Page of the approvals handled by the user: the same fields as PendingParam.
 */
public class WDisponseParam extends PendingParam {
}
