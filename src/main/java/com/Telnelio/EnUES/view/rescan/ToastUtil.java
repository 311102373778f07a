/*
 * Shows short toast messages through a single cached Toast instance.
 */
package com.Telnelio.EnUES.view.rescan;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	private static Toast mToast;

	public static void showToast(Context context, CharSequence msg) {

		if (mToast == null) {
			mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(msg);
		}

		mToast.show();
	}

}
