package com.Telnelio.EnUES.model.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog with the given style and layout. The layout is set at construction, so its views can be
 * looked up before show().
 */
public class CustomerDialog extends Dialog {

    public CustomerDialog(Context context, int style, int layout) {
        super(context, style);
        setContentView(layout);
    }
}
