/*
 * Connects the six view fields of an InformationTwoAdapter.ViewHolder to the views in an inflated
 * row, and clears them again on unbind. Each field is found by resource id in the source view and
 * cast to its declared type. unbind nulls the fields and the holder reference. A second call finds
 * that reference gone and throws.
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

public class InformationTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InformationTwoAdapter.ViewHolder target;

  @UiThread
  public InformationTwoAdapter$ViewHolder_ViewBinding(InformationTwoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // This throws if the layout has no view with this id or its type differs. The quoted field
    // name identifies which binding failed.
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_text_view, "field 'timeTextView'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", ImageView.class);
    target.reddot = Utils.findRequiredViewAsType(source, R.id.Red_dot, "field 'reddot'", ImageView.class);
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationTwoAdapter.ViewHolder target = this.target;
    // Because target is nulled on the first call, reaching this check means unbind already ran for
    // this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msg = null;
    target.title = null;
    target.timeTextView = null;
    target.check = null;
    target.reddot = null;
    target.tb = null;
  }
}
