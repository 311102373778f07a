/*
 * Binds the views of an Information_v3Fragment layout into the fragment's fields and then releases
 * them again. The constructor finds each field's view by id under source and casts it to the
 * field's type. unbind nulls every bound field and drops the target, so each binding can be
 * released just once.
 */
package com.Telnelio.EnUES.view.fragment.Show_v3Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;
import com.youth.banner.Banner;

public class Information_v3Fragment_ViewBinding implements Unbinder {
    private Information_v3Fragment target;

    /**
     * Each lookup fails at once if the id is missing or the view has another type, so every id
     * below must exist in the inflated layout; the field banner uses R.id.banner_show while
     * banner_Image uses R.id.banner.
     */
    public Information_v3Fragment_ViewBinding(Information_v3Fragment target, View source) {
        this.target = target;

        target.Favorite = Utils.findRequiredViewAsType(source, R.id.Favorite, "field 'Favorite'", RecyclerView.class);
        target.rev_apply_btn = Utils.findRequiredViewAsType(source, R.id.rev_apply_btn, "field 'rev_apply_btn'", LinearLayout.class);
        target.add_apply_btn = Utils.findRequiredViewAsType(source, R.id.add_apply_btn, "field 'add_apply_btn'", TextView.class);
        target.add_apply_rebtn = Utils.findRequiredViewAsType(source, R.id.add_apply_rebtn, "field 'add_apply_rebtn'", RelativeLayout.class);
        target.no_apply = Utils.findRequiredViewAsType(source, R.id.no_apply, "field 'no_apply'", TextView.class);
        target.no_empower = Utils.findRequiredViewAsType(source, R.id.no_empower, "field 'no_empower'", ImageView.class);
        target.bj = Utils.findRequiredViewAsType(source, R.id.bj, "field 'bj'", RelativeLayout.class);
        target.check_tv = Utils.findRequiredViewAsType(source, R.id.check_tv, "field 'check_tv'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner_show, "field 'banner'", Banner.class);
        target.check_btn = Utils.findRequiredViewAsType(source, R.id.check_btn, "field 'check_btn'", CheckBox.class);
        target.connect_iv = Utils.findRequiredViewAsType(source, R.id.connect_iv, "field 'connect_iv'", ImageView.class);
        target.net_iv = Utils.findRequiredViewAsType(source, R.id.net_iv, "field 'net_iv'", ImageView.class);
        target.net_tv = Utils.findRequiredViewAsType(source, R.id.net_tv, "field 'net_tv'", TextView.class);
        target.gate_btn_off = Utils.findRequiredViewAsType(source, R.id.gate_btn_off, "field 'gate_btn_off'", RelativeLayout.class);
        target.gate_ms_btn = Utils.findRequiredViewAsType(source, R.id.gate_ms_btn, "field 'gate_ms_btn'", LinearLayout.class);
        target.gate_tv = Utils.findRequiredViewAsType(source, R.id.gate_tv, "field 'gate_tv'", TextView.class);
        target.gate_ms = Utils.findRequiredViewAsType(source, R.id.gate_ms, "field 'gate_ms'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.banner_Image = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner_Image'", ImageView.class);
        }

@Override
public void unbind() {
        Information_v3Fragment target = this.target;
        // A second call finds the target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding no longer holds the fragment
        // once this method returns.
        this.target = null;

        // Nulling each view field lets the views be collected while the fragment object itself
        // lives on.
        target.Favorite = null;
        target.rev_apply_btn = null;
        target.add_apply_btn = null;
        target.add_apply_rebtn = null;
        target.no_apply = null;
        target.no_empower = null;
        target.bj = null;
        target.check_tv = null;
        target.banner = null;
        target.check_btn = null;
        target.connect_iv = null;
        target.net_iv = null;
        target.net_tv = null;
        target.gate_btn_off = null;
        target.gate_ms_btn = null;
        target.gate_tv = null;
        target.gate_ms = null;
        target.title = null;
    target.banner_Image = null;
    }
}
