/*
 * Connects the ViewHolder's view fields to the views with matching ids in an inflated item layout,
 * and clears them again on unbind. The constructor looks up each id once. unbind() can succeed
 * only once per binding, and afterwards every listed holder field is null.
 */
package com.Telnelio.EnUES.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class ApplytwolevelsAdaptertwo$ViewHolder_ViewBinding implements Unbinder {
  private ApplytwolevelsAdaptertwo.ViewHolder target;

  /**
   * Each lookup must find a view of the stated type. ButterKnife's findRequiredViewAsType throws
   * when the id is absent or the view has another class, and the error message names the field.
   * Note that t_btn is bound from the id t.
   */
  @UiThread
  public ApplytwolevelsAdaptertwo$ViewHolder_ViewBinding(ApplytwolevelsAdaptertwo.ViewHolder target,
      View source) {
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
    target.t_btn = Utils.findRequiredViewAsType(source, R.id.t, "field 't_btn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplytwolevelsAdaptertwo.ViewHolder target = this.target;
    // Because target is cleared before the fields are nulled, a second unbind fails here with this
    // exception instead of running again.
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
