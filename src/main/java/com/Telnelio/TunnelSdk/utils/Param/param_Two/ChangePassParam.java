package com.Telnelio.TunnelSdk.utils.Param.param_Two;

/** Body of the third-party change-password request; no caller sets a field yet. */
public class ChangePassParam {
}
