/*
 * Binds and releases the view fields of FavoriteAdaptertwo.ViewHolder. The constructor looks up
 * each of the seven views by id in the given root view and stores it in the holder's matching
 * field. unbind nulls those same fields and drops the holder reference, so it can succeed only
 * once for each binding.
 */
package com.Telnelio.EnUES.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class FavoriteAdaptertwo$ViewHolder_ViewBinding implements Unbinder {
  private FavoriteAdaptertwo.ViewHolder target;

  public FavoriteAdaptertwo$ViewHolder_ViewBinding(FavoriteAdaptertwo.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view is not of
    // the given class, and the quoted text names the field in that error.
    target.tp = Utils.findRequiredViewAsType(source, R.id.tp, "field 'tp'", TextView.class);
    target.ts = Utils.findRequiredViewAsType(source, R.id.ts, "field 'ts'", TextView.class);
    target.adddelete = Utils.findRequiredViewAsType(source, R.id.adddelete, "field 'adddelete'", ImageView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", ImageView.class);
    target.kuang = Utils.findRequiredViewAsType(source, R.id.kuang, "field 'kuang'", RelativeLayout.class);
    target.rev_btn = Utils.findRequiredViewAsType(source, R.id.rev_btn, "field 'rev_btn'", RelativeLayout.class);
    target.forbid = Utils.findRequiredViewAsType(source, R.id.forbid, "field 'forbid'", ImageView.class);
  }

  @Override
  public void unbind() {
    FavoriteAdaptertwo.ViewHolder target = this.target;
    // A second call finds target already null and throws, instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tp = null;
    target.ts = null;
    target.adddelete = null;
    target.rank = null;
    target.kuang = null;
    target.rev_btn = null;
    target.forbid = null;
  }
}
