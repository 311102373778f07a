/*
 * Binds and releases the nine view fields of GetDeviceAdapter.ViewHolder. The constructor finds
 * each view by id in the row's root view and stores it in the holder. unbind nulls them and drops
 * the holder reference, so only one unbind is allowed for each binding.
 */
package com.Telnelio.EnUES.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class GetDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GetDeviceAdapter.ViewHolder target;

  public GetDeviceAdapter$ViewHolder_ViewBinding(GetDeviceAdapter.ViewHolder target, View source) {
    this.target = target;

    // Field names and ids differ here: bdind comes from R.id.bding, pcTime from pc_Time and
    // relativeLayout from item_recycle. Renaming an id in the layout means changing it both here
    // and in the holder's @BindView.
    target.bdind = Utils.findRequiredViewAsType(source, R.id.bding, "field 'bdind'", ImageView.class);
    target.tp = Utils.findRequiredViewAsType(source, R.id.tp, "field 'tp'", ImageView.class);
    target.pc = Utils.findRequiredViewAsType(source, R.id.pc, "field 'pc'", TextView.class);
    target.pcTime = Utils.findRequiredViewAsType(source, R.id.pc_Time, "field 'pcTime'", TextView.class);
    target.online_tv = Utils.findRequiredViewAsType(source, R.id.online_tv, "field 'online_tv'", TextView.class);
    target.online_local_tv = Utils.findRequiredViewAsType(source, R.id.online_local_tv, "field 'online_local_tv'", TextView.class);
    target.pc_location = Utils.findRequiredViewAsType(source, R.id.pc_location, "field 'pc_location'", TextView.class);
    target.pc_device = Utils.findRequiredViewAsType(source, R.id.pc_device, "field 'pc_device'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.item_recycle, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GetDeviceAdapter.ViewHolder target = this.target;
    // A repeated unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bdind = null;
    target.tp = null;
    target.pc = null;
    target.pcTime = null;
    target.online_tv = null;
    target.online_local_tv = null;
    target.pc_location = null;
    target.pc_device = null;
    target.relativeLayout = null;
  }
}
