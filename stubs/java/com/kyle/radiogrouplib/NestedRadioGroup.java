// Stand-in for NestedRadioGroup, com.kyle.radiogrouplib; members the app calls only.
package com.kyle.radiogrouplib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A LinearLayout that groups NestedRadioLayout items (which may be nested in other layouts). */
public class NestedRadioGroup extends LinearLayout {

    public NestedRadioGroup(Context context) {
        super(context);
    }

    public NestedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
