/*
 * Connects the activity's tv_no, recycleHls and refreshLayout fields to views found by id under a
 * source view, and clears them again. The one-argument constructor uses the window's decor view as
 * the source. unbind nulls the fields, and a second call throws IllegalStateException because
 * target was already set to null.
 */
package com.Telnelio.EnUES.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EquipmentManagementActivity_ViewBinding implements Unbinder {
  private EquipmentManagementActivity target;

  public EquipmentManagementActivity_ViewBinding(EquipmentManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EquipmentManagementActivity_ViewBinding(EquipmentManagementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has a
    // different type, so the layout must contain all three views.
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", RelativeLayout.class);
    target.recycleHls = Utils.findRequiredViewAsType(source, R.id.recycleHls, "field 'recycleHls'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EquipmentManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_no = null;
    target.recycleHls = null;
    target.refreshLayout = null;
  }
}
