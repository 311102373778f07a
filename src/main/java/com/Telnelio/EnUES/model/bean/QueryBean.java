/*
 * Declares an empty public class with no fields or methods.
 */
package com.Telnelio.EnUES.model.bean;

public class QueryBean {

}
