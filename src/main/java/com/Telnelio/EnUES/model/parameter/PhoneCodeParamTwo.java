package com.Telnelio.EnUES.model.parameter;

/**
 * Body of the bind mobile/email request; no caller sets a field.
 */
public class PhoneCodeParamTwo {
}
