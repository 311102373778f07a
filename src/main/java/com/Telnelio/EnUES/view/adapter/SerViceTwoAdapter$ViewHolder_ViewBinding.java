/*
 * Binds six fields of a SerViceTwoAdapter.ViewHolder (the tp badge, two title texts, two image
 * views and the lear_btn row layout) to views found by id in the item view. Unbind sets them back
 * to null. Note that titleJs is read from R.id.title_js, so the field name and the id differ.
 * Construction fails if any view is missing or has another type.
 */
package com.Telnelio.EnUES.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class SerViceTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SerViceTwoAdapter.ViewHolder target;

  @UiThread
  public SerViceTwoAdapter$ViewHolder_ViewBinding(SerViceTwoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tp = Utils.findRequiredViewAsType(source, R.id.tp, "field 'tp'", TextView.class);
    target.titleyy = Utils.findRequiredViewAsType(source, R.id.titleyy, "field 'titleyy'", TextView.class);
    target.titleJs = Utils.findRequiredViewAsType(source, R.id.title_js, "field 'titleJs'", TextView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.lear_btn = Utils.findRequiredViewAsType(source, R.id.lear_btn, "field 'lear_btn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SerViceTwoAdapter.ViewHolder target = this.target;
    // Only the first unbind call succeeds, because it sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tp = null;
    target.titleyy = null;
    target.titleJs = null;
    target.rank = null;
    target.iv_back = null;
    target.lear_btn = null;
  }
}
