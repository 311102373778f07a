package com.Telnelio.TunnelSdk.utils.Param.param_Two;

/** Body of the password-free login; no caller sets a field yet. */
public class NoPassLoginParam {
}
