/*
 * Binds the eight view fields of an ApplicationLevelIIIv3 row holder to views in an inflated row,
 * and clears them again. The constructor looks up each id in `source` and casts it to the field's
 * type. `unbind` nulls every field so the holder stops referencing the views, and it may run only
 * once per binding.
 */
package com.Telnelio.EnUES.view.adapter_v3;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class ApplicationLevelIIIv3$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. `unbind` sets it to null, which is how a second `unbind` call is
   * detected.
   */
  private ApplicationLevelIIIv3.ViewHolder target;

  @UiThread
  public ApplicationLevelIIIv3$ViewHolder_ViewBinding(ApplicationLevelIIIv3.ViewHolder target,
      View source) {
    this.target = target;

    // `findRequiredViewAsType` throws, naming the quoted field, if `source` has no view with this
    // id. The row layout must therefore contain all eight ids.
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", ImageView.class);
    target.tp = Utils.findRequiredViewAsType(source, R.id.tp, "field 'tp'", TextView.class);
    target.adddelete = Utils.findRequiredViewAsType(source, R.id.adddelete, "field 'adddelete'", ImageView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", ImageView.class);
    target.ts = Utils.findRequiredViewAsType(source, R.id.ts, "field 'ts'", TextView.class);
    target.kuang = Utils.findRequiredViewAsType(source, R.id.kuang, "field 'kuang'", RelativeLayout.class);
    target.rev_btn = Utils.findRequiredViewAsType(source, R.id.rev_btn, "field 'rev_btn'", RelativeLayout.class);
    target.forbid = Utils.findRequiredViewAsType(source, R.id.forbid, "field 'forbid'", ImageView.class);
  }

  @Override
  public void unbind() {
    ApplicationLevelIIIv3.ViewHolder target = this.target;
    // A second call finds `target` already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back = null;
    target.tp = null;
    target.adddelete = null;
    target.rank = null;
    target.ts = null;
    target.kuang = null;
    target.rev_btn = null;
    target.forbid = null;
  }
}
