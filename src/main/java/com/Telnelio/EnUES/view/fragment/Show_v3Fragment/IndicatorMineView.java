package com.Telnelio.EnUES.view.fragment.Show_v3Fragment;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The security-level gauge on the "Mine" page: the same dial as IndicatorView.
 */
public class IndicatorMineView extends IndicatorView {

    public IndicatorMineView(Context context) {
        super(context);
    }

    public IndicatorMineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorMineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
