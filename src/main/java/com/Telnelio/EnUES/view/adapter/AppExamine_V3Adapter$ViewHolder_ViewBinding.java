/*
 * Connects the label and button views of an AppExamine_V3Adapter row to its holder and releases
 * them in unbind. Unbind may run only once per binding.
 */
package com.Telnelio.EnUES.view.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class AppExamine_V3Adapter$ViewHolder_ViewBinding implements Unbinder {
  private AppExamine_V3Adapter.ViewHolder target;

  @UiThread
  public AppExamine_V3Adapter$ViewHolder_ViewBinding(AppExamine_V3Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups throw when the id is missing from the row view or the view found has another type,
    // so the row layout must hold both ids.
    target.app_select_tv = Utils.findRequiredViewAsType(source, R.id.app_select_tv, "field 'app_select_tv'", TextView.class);
    target.app_select_btn = Utils.findRequiredViewAsType(source, R.id.app_select_btn, "field 'app_select_btn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AppExamine_V3Adapter.ViewHolder target = this.target;
    // Clearing this.target before the fields makes a repeated call fail here instead of nulling
    // the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_select_tv = null;
    target.app_select_btn = null;
  }
}
