// Stand-in for NestedRadioGroup, com.kyle.radiogrouplib; members the app calls only.
package com.kyle.radiogrouplib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** One item of a NestedRadioGroup: a clickable LinearLayout holding its own views. */
public class NestedRadioLayout extends LinearLayout {

    public NestedRadioLayout(Context context) {
        super(context);
        setClickable(true);
    }

    public NestedRadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
