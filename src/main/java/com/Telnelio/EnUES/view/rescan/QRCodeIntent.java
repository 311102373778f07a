/*
 * Holds the string keys used to put and read scan results, frame size, flashlight values and a set
 * result in intent extras.
 */
package com.Telnelio.EnUES.view.rescan;

public class QRCodeIntent {

	public static String SCAN_RESULT = "SCAN_RESULT";

	public static String FRAME_WIDTH = "FRAME_WIDTH";
	public static String FRAME_HEIGHT = "FRAME_HEIGHT";
	// extra返回闪光灯开关的值的key
	public static String FLASHLIGHT_BUTTON = "FLASHLIGHT_OFF";
	public static String FLASHLIGHT_NUM = "FLASHLIGHT_NUM";
	public static String SET_RESULT = "SET_RESULT";
}
