package com.Telnelio.TunnelSdk.utils.Param.param_Two;

/** Body of the second-factor code check; no caller sets a field yet. */
public class CheckCodeParam {
}
