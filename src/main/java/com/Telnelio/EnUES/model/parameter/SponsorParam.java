package com.Telnelio.EnUES.model.parameter;

/**
 * Page of the applications made by the user: the same fields as PendingParam.
 */
public class SponsorParam extends PendingParam {
}
