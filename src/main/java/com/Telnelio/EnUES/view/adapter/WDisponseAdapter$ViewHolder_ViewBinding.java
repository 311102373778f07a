/*
 * Connects a row view to the holder's fields: the constructor looks up each required child by
 * resource id, checks its class and stores it on the target, and unbind nulls those same fields.
 * Construction must come before unbind, and unbind works only once, because it clears the target
 * it relies on.
 */
package com.Telnelio.EnUES.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class WDisponseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterward marks the bindings as cleared.
   */
  private WDisponseAdapter.ViewHolder target;

  public WDisponseAdapter$ViewHolder_ViewBinding(WDisponseAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another class, so a layout lacking any of these nine ids cannot be bound.
    target.app_id = Utils.findRequiredViewAsType(source, R.id.app_id, "field 'app_id'", ImageView.class);
    target.examine_title_tv = Utils.findRequiredViewAsType(source, R.id.examine_title_tv, "field 'examine_title_tv'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.examine_type = Utils.findRequiredViewAsType(source, R.id.examine_type, "field 'examine_type'", TextView.class);
    target.app_name = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'app_name'", TextView.class);
    target.app_time = Utils.findRequiredViewAsType(source, R.id.app_time, "field 'app_time'", TextView.class);
    target.app_count = Utils.findRequiredViewAsType(source, R.id.app_count, "field 'app_count'", TextView.class);
    target.app_examine_time = Utils.findRequiredViewAsType(source, R.id.app_examine_time, "field 'app_examine_time'", TextView.class);
    target.apply_btn = Utils.findRequiredViewAsType(source, R.id.apply_btn, "field 'apply_btn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WDisponseAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_id = null;
    target.examine_title_tv = null;
    target.title_tv = null;
    target.examine_type = null;
    target.app_name = null;
    target.app_time = null;
    target.app_count = null;
    target.app_examine_time = null;
    target.apply_btn = null;
  }
}
