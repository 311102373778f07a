/*
 * Binds the fields of the adapter's row ViewHolder to views in an inflated row layout and clears
 * them again on unbind. The constructor finds each view by resource id and casts it to the field's
 * type. unbind() nulls the holder reference before the fields, so it can run only once per
 * binding.
 */
package com.Telnelio.EnUES.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class ApplicationchildAdaptertwo$ViewHolder_ViewBinding implements Unbinder {
  private ApplicationchildAdaptertwo.ViewHolder target;

  public ApplicationchildAdaptertwo$ViewHolder_ViewBinding(ApplicationchildAdaptertwo.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the row layout must keep all ten ids.
    target.tp = Utils.findRequiredViewAsType(source, R.id.tp, "field 'tp'", TextView.class);
    target.adddelete = Utils.findRequiredViewAsType(source, R.id.adddelete, "field 'adddelete'", ImageView.class);
    target.ts = Utils.findRequiredViewAsType(source, R.id.ts, "field 'ts'", TextView.class);
    target.kuang = Utils.findRequiredViewAsType(source, R.id.kuang, "field 'kuang'", RelativeLayout.class);
    target.rev_btn = Utils.findRequiredViewAsType(source, R.id.rev_btn, "field 'rev_btn'", RelativeLayout.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", ImageView.class);
    target.forbid = Utils.findRequiredViewAsType(source, R.id.forbid, "field 'forbid'", ImageView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.revpage_btn = Utils.findRequiredViewAsType(source, R.id.revpage_btn, "field 'revpage_btn'", RelativeLayout.class);
    // The field t_btn is bound to the id R.id.t, not to an id of the same name.
    target.t_btn = Utils.findRequiredViewAsType(source, R.id.t, "field 't_btn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ApplicationchildAdaptertwo.ViewHolder target = this.target;
    // A second call fails here because the first call set target to null.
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
