/*
 * Fills the view fields of an ApplicationchildV3Adapter.ViewHolder from its item layout, and
 * clears them again on unbind. ButterKnife.bind is called from the ViewHolder constructor. It
 * finds this class by the holder's binary name plus _ViewBinding, so this class must keep this
 * name and package.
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

public class ApplicationchildV3Adapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields were filled. It is null once unbind has run, which marks the binding as
     * cleared.
     */
    private ApplicationchildV3Adapter.ViewHolder target;

    /**
     * Each lookup throws if the id is missing from source or the view has another type, so the
     * item layout must contain all ten ids.
     */
    public ApplicationchildV3Adapter$ViewHolder_ViewBinding(ApplicationchildV3Adapter.ViewHolder target, View source) {
        this.target = target;

        target.tp = Utils.findRequiredViewAsType(source, R.id.tp, "field 'tp'", TextView.class);
        target.adddelete = Utils.findRequiredViewAsType(source, R.id.adddelete, "field 'adddelete'", ImageView.class);
        target.ts = Utils.findRequiredViewAsType(source, R.id.ts, "field 'ts'", TextView.class);
        target.kuang = Utils.findRequiredViewAsType(source, R.id.kuang, "field 'kuang'", RelativeLayout.class);
        target.rev_btn = Utils.findRequiredViewAsType(source, R.id.rev_btn, "field 'rev_btn'", RelativeLayout.class);
        target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", ImageView.class);
        target.forbid = Utils.findRequiredViewAsType(source, R.id.forbid, "field 'forbid'", ImageView.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.revpage_btn = Utils.findRequiredViewAsType(source, R.id.revpage_btn, "field 'revpage_btn'", RelativeLayout.class);
        // The t_btn field is bound to the id t, not to an id named t_btn.
        target.t_btn = Utils.findRequiredViewAsType(source, R.id.t, "field 't_btn'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ApplicationchildV3Adapter.ViewHolder target = this.target;
        // A second call to unbind fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tp = null;
        target.adddelete = null;
        target.ts = null;
        target.kuang = null;
        target.rev_btn = null;
        target.rank = null;
        target.forbid = null;
        target.recycleview = null;
        target.revpage_btn = null;
        target.t_btn = null;
    }
}
