/*
 * Connects a FavoriteAdapterV3.ViewHolder to its tile views. The constructor looks up eight
 * required views by id in the source view and casts each one to its field's type, and unbind drops
 * all eight references, leaving the holder's fields null.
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

public class FavoriteAdapterV3$ViewHolder_ViewBinding implements Unbinder {
  private FavoriteAdapterV3.ViewHolder target;

  @UiThread
  public FavoriteAdapterV3$ViewHolder_ViewBinding(FavoriteAdapterV3.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if a view with the id is missing or has another type, so
    // the tile layout must contain all eight views.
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
    FavoriteAdapterV3.ViewHolder target = this.target;
    // A repeated unbind sees the cleared target and throws.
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
