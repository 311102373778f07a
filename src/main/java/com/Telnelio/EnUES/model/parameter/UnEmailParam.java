package com.Telnelio.EnUES.model.parameter;

/**
 * Body of the unbind-email request; no caller sets a field.
 */
public class UnEmailParam {
}
