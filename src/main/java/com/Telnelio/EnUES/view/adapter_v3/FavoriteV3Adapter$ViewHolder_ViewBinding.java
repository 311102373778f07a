/*
 * Connects a FavoriteV3Adapter.ViewHolder to the views of its row. The constructor looks up eight
 * child views by id, checks each one's class and stores it in the holder's fields. unbind sets the
 * same fields to null and drops the holder, and it may run only once.
 */
package com.Telnelio.EnUES.view.adapter_v3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class FavoriteV3Adapter$ViewHolder_ViewBinding implements Unbinder {
  private FavoriteV3Adapter.ViewHolder target;

  @UiThread
  public FavoriteV3Adapter$ViewHolder_ViewBinding(FavoriteV3Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tp = Utils.findRequiredViewAsType(source, R.id.tp, "field 'tp'", TextView.class);
    target.ts = Utils.findRequiredViewAsType(source, R.id.ts, "field 'ts'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    target.adddelete = Utils.findRequiredViewAsType(source, R.id.adddelete, "field 'adddelete'", ImageView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", ImageView.class);
    target.kuang = Utils.findRequiredViewAsType(source, R.id.kuang, "field 'kuang'", RelativeLayout.class);
    target.rev_btn = Utils.findRequiredViewAsType(source, R.id.rev_btn, "field 'rev_btn'", RelativeLayout.class);
    target.forbid = Utils.findRequiredViewAsType(source, R.id.forbid, "field 'forbid'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteV3Adapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tp = null;
    target.ts = null;
    target.tv_back = null;
    target.adddelete = null;
    target.rank = null;
    target.kuang = null;
    target.rev_btn = null;
    target.forbid = null;
  }
}
