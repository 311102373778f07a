/*
 * Connects SystemsettingsActivity to its layout: the constructor looks up each required view by id
 * under a source view, casts it, and stores it in the matching activity field. Only the loginout
 * view also gets a click handler, which forwards to the activity's onViewClicked. unbind reverses
 * this by clearing every field and detaching that handler, and it may run only once per binding.
 */
package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class SystemsettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so a null here means the bindings are already
     * cleared.
     */
    private SystemsettingsActivity target;

    /**
     * Kept so unbind can remove the click listener after the activity's own loginout field is
     * cleared.
     */
    private View loginoutView;

    public SystemsettingsActivity_ViewBinding(SystemsettingsActivity activity) {
        // Binds against the window's decor view, so every id is searched across the whole activity
        // window.
        this(activity, activity.getWindow().getDecorView());
    }

    public SystemsettingsActivity_ViewBinding(final SystemsettingsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted field name if the id is missing or the view
        // has the wrong type.
        target.cleanCacheRl = Utils.findRequiredViewAsType(source, R.id.clean_cache_rl, "field 'cleanCacheRl'", RelativeLayout.class);
        target.Language = Utils.findRequiredViewAsType(source, R.id.Language, "field 'Language'", TextView.class);
        target.btv = Utils.findRequiredViewAsType(source, R.id.b_tv, "field 'btv'", TextView.class);
        target.modeTipsTv = Utils.findRequiredViewAsType(source, R.id.modeTipsTv, "field 'modeTipsTv'", TextView.class);
        target.cleanTipsTv = Utils.findRequiredViewAsType(source, R.id.cleanTipsTv, "field 'cleanTipsTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.loginout, "field 'loginout' and method 'onViewClicked'");
        target.loginout = Utils.castView(view, R.id.loginout, "field 'loginout'", LinearLayout.class);
        loginoutView = view;
        // The debouncing listener ignores repeat clicks that arrive too quickly, so onViewClicked
        // is not run twice for one tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.spa = Utils.findRequiredViewAsType(source, R.id.spa, "field 'spa'", RelativeLayout.class);
        target.logupload = Utils.findRequiredViewAsType(source, R.id.logupload, "field 'logupload'", RelativeLayout.class);
        target.logvisibility = Utils.findRequiredViewAsType(source, R.id.logvisibility, "field 'logvisibility'", RelativeLayout.class);
        target.manamagerCheck = Utils.findRequiredViewAsType(source, R.id.manamagerCheck, "field 'manamagerCheck'", CheckBox.class);
        target.newtp = Utils.findRequiredViewAsType(source, R.id.newtp, "field 'newtp'", ImageView.class);
        target.getVersionControlDj = Utils.findRequiredViewAsType(source, R.id.getVersionControl_dj, "field 'getVersionControlDj'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SystemsettingsActivity target = this.target;
        // A second unbind call stops here instead of clearing an activity that is no longer bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cleanCacheRl = null;
        target.Language = null;
        target.btv = null;
        target.modeTipsTv = null;
        target.cleanTipsTv = null;
        target.loginout = null;
        target.spa = null;
        target.logupload = null;
        target.logvisibility = null;
        target.manamagerCheck = null;
        target.newtp = null;
        target.getVersionControlDj = null;

        loginoutView.setOnClickListener(null);
        loginoutView = null;
    }
}
