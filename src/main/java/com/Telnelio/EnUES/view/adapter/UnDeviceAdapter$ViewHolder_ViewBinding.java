/*
 * Attaches the views of an UnDeviceAdapter row holder and detaches them again. The constructor
 * looks up each field's view in the row by ID and casts it, and unbind nulls the same fields.
 * ButterKnife.bind in the holder's constructor reaches this constructor.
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

public class UnDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. The first unbind sets it to null, which is what makes a second
   * unbind throw.
   */
  private UnDeviceAdapter.ViewHolder target;

  @UiThread
  public UnDeviceAdapter$ViewHolder_ViewBinding(UnDeviceAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this ID or the view is of another
    // type, so the row layout must contain every ID below.
    target.bdind = Utils.findRequiredViewAsType(source, R.id.bding, "field 'bdind'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.tp = Utils.findRequiredViewAsType(source, R.id.tp, "field 'tp'", ImageView.class);
    target.pc = Utils.findRequiredViewAsType(source, R.id.pc, "field 'pc'", TextView.class);
    target.online = Utils.findRequiredViewAsType(source, R.id.online, "field 'online'", TextView.class);
    target.pcTime = Utils.findRequiredViewAsType(source, R.id.pc_Time, "field 'pcTime'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.item_recycle, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnDeviceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bdind = null;
    target.icon = null;
    target.tp = null;
    target.pc = null;
    target.online = null;
    target.pcTime = null;
    target.relativeLayout = null;
  }
}
