/*
 * Wires the label and button views of an AppExamine_TableAdapter row into its holder's fields, and
 * clears them again in unbind. The constructor binds from the row view, and unbind may undo that
 * only once.
 */
package com.Telnelio.EnUES.view.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class AppExamine_TableAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppExamine_TableAdapter.ViewHolder target;

  @UiThread
  public AppExamine_TableAdapter$ViewHolder_ViewBinding(AppExamine_TableAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws, naming the field in its message, when the id is absent from the row view
    // or the view found is not a TextView.
    target.app_select_tv = Utils.findRequiredViewAsType(source, R.id.app_select_tv, "field 'app_select_tv'", TextView.class);
    target.app_select_btn = Utils.findRequiredViewAsType(source, R.id.app_select_btn, "field 'app_select_btn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AppExamine_TableAdapter.ViewHolder target = this.target;
    // Because this.target is cleared before the fields, a second unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_select_tv = null;
    target.app_select_btn = null;
  }
}
