package com.Telnelio.EnUES.model.bean;

/** Answer of the type 2 unbind email call. */
public class MailboxBeanTwo {
}
