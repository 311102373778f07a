/*
 * Assigns the four view fields of SearChildAdapter.ViewHolder from an inflated row and clears them
 * on unbind. Views are looked up by resource id, and the field titleJs reads the view whose id is
 * title_js. A missing id throws while the binding is being built, and calling unbind twice throws
 * IllegalStateException.
 */
package com.Telnelio.EnUES.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class SearChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearChildAdapter.ViewHolder target;

  @UiThread
  public SearChildAdapter$ViewHolder_ViewBinding(SearChildAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tp = Utils.findRequiredViewAsType(source, R.id.tp, "field 'tp'", ImageView.class);
    target.titleyy = Utils.findRequiredViewAsType(source, R.id.titleyy, "field 'titleyy'", TextView.class);
    target.titleJs = Utils.findRequiredViewAsType(source, R.id.title_js, "field 'titleJs'", TextView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearChildAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tp = null;
    target.titleyy = null;
    target.titleJs = null;
    target.rank = null;
  }
}
