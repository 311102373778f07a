package com.Telnelio.EnUES.model.bean;

/** Push message. */
public class JpushBean {
}
