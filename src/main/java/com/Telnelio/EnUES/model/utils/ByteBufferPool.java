/*
 * Declares an empty class with no fields or methods.
 */
package com.Telnelio.EnUES.model.utils;

public class ByteBufferPool {

}
