/*
 * Wires one device row for HdsbglMyvAdapter.ViewHolder. The constructor finds the seven row views
 * by ID, as ImageView, TextView or RelativeLayout, and assigns them to the holder, and unbind
 * nulls them. bdind is read from R.id.bding and relativeLayout from R.id.item_recycle. If a view
 * is absent or has the wrong type, ButterKnife throws and names the field through the description
 * string.
 */
package com.Telnelio.EnUES.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class HdsbglMyvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HdsbglMyvAdapter.ViewHolder target;

  public HdsbglMyvAdapter$ViewHolder_ViewBinding(HdsbglMyvAdapter.ViewHolder target, View source) {
    this.target = target;

    target.bdind = Utils.findRequiredViewAsType(source, R.id.bding, "field 'bdind'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.tp = Utils.findRequiredViewAsType(source, R.id.tp, "field 'tp'", ImageView.class);
    target.pc = Utils.findRequiredViewAsType(source, R.id.pc, "field 'pc'", TextView.class);
    target.online = Utils.findRequiredViewAsType(source, R.id.online, "field 'online'", TextView.class);
    target.pcTime = Utils.findRequiredViewAsType(source, R.id.pc_Time, "field 'pcTime'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.item_recycle, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HdsbglMyvAdapter.ViewHolder target = this.target;
    // Nulling target first means a repeated unbind throws instead of clearing the fields a second
    // time.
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
