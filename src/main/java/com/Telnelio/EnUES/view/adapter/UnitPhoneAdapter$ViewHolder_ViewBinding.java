/*
 * Attaches the views of a UnitPhoneAdapter row holder by ID and detaches them on unbind.
 * ButterKnife.bind in the holder's constructor reaches this constructor.
 */
package com.Telnelio.EnUES.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class UnitPhoneAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind, so a second unbind throws.
   */
  private UnitPhoneAdapter.ViewHolder target;

  @UiThread
  public UnitPhoneAdapter$ViewHolder_ViewBinding(UnitPhoneAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row lacks a view with the ID or the view has another type. With
    // lin_check_btn included, the layout must provide six views.
    target.iv_iv = Utils.findRequiredViewAsType(source, R.id.iv_iv, "field 'iv_iv'", ImageView.class);
    target.phone_name = Utils.findRequiredViewAsType(source, R.id.phone_name, "field 'phone_name'", TextView.class);
    target.phone_unit = Utils.findRequiredViewAsType(source, R.id.phone_unit, "field 'phone_unit'", TextView.class);
    target.phone_time = Utils.findRequiredViewAsType(source, R.id.phone_time, "field 'phone_time'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.lin_check_btn = Utils.findRequiredViewAsType(source, R.id.lin_check_btn, "field 'lin_check_btn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitPhoneAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_iv = null;
    target.phone_name = null;
    target.phone_unit = null;
    target.phone_time = null;
    target.checkBox = null;
    // lin_check_btn is cleared along with the five shared fields, so the holder keeps no view
    // after unbind.
    target.lin_check_btn = null;
  }
}
