/*
 * Binds the views of one row of the second-level service adapter. The constructor looks up each
 * required view by id in the inflated row and stores it in the matching ViewHolder field. unbind
 * releases those fields again, and a second unbind throws.
 */
package com.Telnelio.EnUES.view.adapter_v3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class ApplytwolevelsV3Adapter$ViewHolder_ViewBinding implements Unbinder {
    private ApplytwolevelsV3Adapter.ViewHolder target;

    /**
     * Utils.findRequiredViewAsType throws if an id is missing from source or the view has another
     * type. The quoted field name is used only in that error message.
     */
    public ApplytwolevelsV3Adapter$ViewHolder_ViewBinding(ApplytwolevelsV3Adapter.ViewHolder target, View source) {
        this.target = target;

        target.tp = Utils.findRequiredViewAsType(source, R.id.tp, "field 'tp'", TextView.class);
        target.adddelete = Utils.findRequiredViewAsType(source, R.id.adddelete, "field 'adddelete'", ImageView.class);
        target.ts = Utils.findRequiredViewAsType(source, R.id.ts, "field 'ts'", TextView.class);
        target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
        target.kuang = Utils.findRequiredViewAsType(source, R.id.kuang, "field 'kuang'", RelativeLayout.class);
        target.rev_btn = Utils.findRequiredViewAsType(source, R.id.rev_btn, "field 'rev_btn'", RelativeLayout.class);
        target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", ImageView.class);
        target.forbid = Utils.findRequiredViewAsType(source, R.id.forbid, "field 'forbid'", ImageView.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.revpage_btn = Utils.findRequiredViewAsType(source, R.id.revpage_btn, "field 'revpage_btn'", RelativeLayout.class);
        // The field t_btn is bound to the view whose id is t, not to an id named after the field.
        target.t_btn = Utils.findRequiredViewAsType(source, R.id.t, "field 't_btn'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ApplytwolevelsV3Adapter.ViewHolder target = this.target;
        // target is cleared before the fields are nulled, so any later unbind fails fast with
        // IllegalStateException and does not run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tp = null;
        target.adddelete = null;
        target.ts = null;
        target.tv_back = null;
        target.kuang = null;
        target.rev_btn = null;
        target.rank = null;
        target.forbid = null;
        target.recycleview = null;
        target.revpage_btn = null;
        target.t_btn = null;
    }
}
