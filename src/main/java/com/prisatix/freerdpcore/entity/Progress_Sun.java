package com.prisatix.freerdpcore.entity;

/**
 * One progress entry kept in GlobalVars' progress list.
 */
public class Progress_Sun {
}
