/*
 * Attaches the views of a UnitPcPhoneAdapter row holder by ID and detaches them on unbind.
 * ButterKnife.bind in the holder's constructor reaches this constructor.
 */
package com.Telnelio.EnUES.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class UnitPcPhoneAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, so any later unbind throws instead of clearing the fields
   * again.
   */
  private UnitPcPhoneAdapter.ViewHolder target;

  @UiThread
  public UnitPcPhoneAdapter$ViewHolder_ViewBinding(UnitPcPhoneAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row has no view with the ID or the view has another type, so the
    // unitpc layout must provide all five.
    target.iv_iv = Utils.findRequiredViewAsType(source, R.id.iv_iv, "field 'iv_iv'", ImageView.class);
    target.phone_name = Utils.findRequiredViewAsType(source, R.id.phone_name, "field 'phone_name'", TextView.class);
    target.phone_unit = Utils.findRequiredViewAsType(source, R.id.phone_unit, "field 'phone_unit'", TextView.class);
    target.phone_time = Utils.findRequiredViewAsType(source, R.id.phone_time, "field 'phone_time'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitPcPhoneAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_iv = null;
    target.phone_name = null;
    target.phone_unit = null;
    target.phone_time = null;
    target.checkBox = null;
  }
}
