/*
 * Finds the six views of an application row, namely its icon, check image, name, frame,
 * description and "more" area, and stores them on the holder. unbind clears them again.
 */
package com.Telnelio.EnUES.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class AppExamineFirstAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppExamineFirstAdapter.ViewHolder target;

  public AppExamineFirstAdapter$ViewHolder_ViewBinding(AppExamineFirstAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.app_select_iv = Utils.findRequiredViewAsType(source, R.id.app_select_iv, "field 'app_select_iv'", ImageView.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    target.app_name = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'app_name'", TextView.class);
    target.app_check = Utils.findRequiredViewAsType(source, R.id.app_check, "field 'app_check'", RelativeLayout.class);
    target.app_title = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'app_title'", TextView.class);
    target.more_tv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'more_tv'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AppExamineFirstAdapter.ViewHolder target = this.target;
    // Throws if unbind has already run for this holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_select_iv = null;
    target.iv_check = null;
    target.app_name = null;
    target.app_check = null;
    target.app_title = null;
    target.more_tv = null;
  }
}
