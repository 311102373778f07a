/*
 * Binds the image, tp text and rev_btn layout fields of a SecondaryLogoAdapter.ViewHolder to views
 * found by id in the item view, and nulls them on unbind. Construction fails inside
 * findRequiredViewAsType if any id is missing or has a different view type. Only the first unbind
 * call is allowed.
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

public class SecondaryLogoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SecondaryLogoAdapter.ViewHolder target;

  @UiThread
  public SecondaryLogoAdapter$ViewHolder_ViewBinding(SecondaryLogoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tp = Utils.findRequiredViewAsType(source, R.id.tp, "field 'tp'", TextView.class);
    target.rev_btn = Utils.findRequiredViewAsType(source, R.id.rev_btn, "field 'rev_btn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondaryLogoAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so any later unbind call on this binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tp = null;
    target.rev_btn = null;
  }
}
