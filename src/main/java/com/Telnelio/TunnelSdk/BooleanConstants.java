/*
 * Exposes shared boxed Boolean constants wrapping Boolean.TRUE and Boolean.FALSE.
 */
package com.Telnelio.TunnelSdk;

public final class BooleanConstants {
    public static final Boolean TRUE_VALUE = Boolean.TRUE;

    public static final Boolean FALSE_VALUE = Boolean.FALSE;
}
