/*
 * Fills the five view fields of an ApplytwolevelsAdapter row holder from the row's view tree by
 * resource id, and clears them again on unbind(). Between the constructor and unbind() the
 * holder's fields refer to the views in the row layout.
 */
package com.Telnelio.EnUES.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class ApplytwolevelsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApplytwolevelsAdapter.ViewHolder target;

  @UiThread
  public ApplytwolevelsAdapter$ViewHolder_ViewBinding(ApplytwolevelsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view has a
    // different type; the quoted field name goes into that error message.
    target.tp = Utils.findRequiredViewAsType(source, R.id.tp, "field 'tp'", ImageView.class);
    target.adddelete = Utils.findRequiredViewAsType(source, R.id.adddelete, "field 'adddelete'", ImageView.class);
    target.ts = Utils.findRequiredViewAsType(source, R.id.ts, "field 'ts'", TextView.class);
    target.kuang = Utils.findRequiredViewAsType(source, R.id.kuang, "field 'kuang'", RelativeLayout.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplytwolevelsAdapter.ViewHolder target = this.target;
    // A second unbind() call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tp = null;
    target.adddelete = null;
    target.ts = null;
    target.kuang = null;
    target.rank = null;
  }
}
