/*
 * Wires one history row for GetHistoryAdapter.ViewHolder. The constructor finds six views in the
 * row by ID and stores each one in the holder field of the same name, and unbind sets those fields
 * back to null. The description strings are used only in the error that ButterKnife raises when a
 * required view is missing or has another type.
 */
package com.Telnelio.EnUES.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class GetHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GetHistoryAdapter.ViewHolder target;

  public GetHistoryAdapter$ViewHolder_ViewBinding(GetHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.history_iv1 = Utils.findRequiredViewAsType(source, R.id.history_iv1, "field 'history_iv1'", ImageView.class);
    target.history_iv2 = Utils.findRequiredViewAsType(source, R.id.history_iv2, "field 'history_iv2'", ImageView.class);
    target.history_time = Utils.findRequiredViewAsType(source, R.id.history_time, "field 'history_time'", TextView.class);
    target.history_device = Utils.findRequiredViewAsType(source, R.id.history_device, "field 'history_device'", TextView.class);
    target.history_location = Utils.findRequiredViewAsType(source, R.id.history_location, "field 'history_location'", TextView.class);
    target.item_recycle = Utils.findRequiredViewAsType(source, R.id.item_recycle, "field 'item_recycle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GetHistoryAdapter.ViewHolder target = this.target;
    // Reading and clearing target before the fields makes a second unbind call throw at once
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.history_iv1 = null;
    target.history_iv2 = null;
    target.history_time = null;
    target.history_device = null;
    target.history_location = null;
    target.item_recycle = null;
  }
}
