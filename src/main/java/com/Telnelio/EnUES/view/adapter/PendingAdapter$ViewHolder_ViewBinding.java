/*
 * Connects each annotated field of PendingAdapter.ViewHolder to its view inside an inflated row,
 * then releases those fields later. The constructor looks up each view by resource id under the
 * row root, casts it to the field's declared type and assigns it. unbind sets the same twelve
 * fields to null. The binding must be built before the holder's fields are read, and unbind may be
 * called only once.
 */
package com.Telnelio.EnUES.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class PendingAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets this to null, which marks the binding as released.
   */
  private PendingAdapter.ViewHolder target;

  @UiThread
  public PendingAdapter$ViewHolder_ViewBinding(PendingAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout, and the quoted text
    // names the field. A layout that lacks any of these ids therefore fails when the binding is
    // built, not when the field is first used.
    target.app_id = Utils.findRequiredViewAsType(source, R.id.app_id, "field 'app_id'", ImageView.class);
    target.examine_title_tv = Utils.findRequiredViewAsType(source, R.id.examine_title_tv, "field 'examine_title_tv'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.examine_type = Utils.findRequiredViewAsType(source, R.id.examine_type, "field 'examine_type'", TextView.class);
    target.type_tv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'type_tv'", TextView.class);
    target.app_name = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'app_name'", TextView.class);
    target.app_time = Utils.findRequiredViewAsType(source, R.id.app_time, "field 'app_time'", TextView.class);
    target.app_count = Utils.findRequiredViewAsType(source, R.id.app_count, "field 'app_count'", TextView.class);
    target.app_examine_time = Utils.findRequiredViewAsType(source, R.id.app_examine_time, "field 'app_examine_time'", TextView.class);
    target.apply_btn = Utils.findRequiredViewAsType(source, R.id.apply_btn, "field 'apply_btn'", LinearLayout.class);
    target.apply_check = Utils.findRequiredViewAsType(source, R.id.apply_check, "field 'apply_check'", RelativeLayout.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_id = null;
    target.examine_title_tv = null;
    target.title_tv = null;
    target.examine_type = null;
    target.type_tv = null;
    target.app_name = null;
    target.app_time = null;
    target.app_count = null;
    target.app_examine_time = null;
    target.apply_btn = null;
    target.apply_check = null;
    target.check = null;
  }
}
