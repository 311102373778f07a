/*
 * Serializable type with no fields, so an instance carries no data.
 */
package com.Telnelio.EnUES.model.parameter;

import java.io.Serializable;

public class LoginTestParam implements Serializable {
}
