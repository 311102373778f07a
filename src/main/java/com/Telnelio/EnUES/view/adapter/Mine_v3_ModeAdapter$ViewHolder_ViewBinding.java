/*
 * Connects the button, name and icon fields of a mode-row holder to the views with matching ids in
 * the row, and nulls them on unbind. A second unbind throws, since target is cleared by the first.
 */
package com.Telnelio.EnUES.view.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class Mine_v3_ModeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null after unbind.
   */
  private Mine_v3_ModeAdapter.ViewHolder target;

  @UiThread
  public Mine_v3_ModeAdapter$ViewHolder_ViewBinding(Mine_v3_ModeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws when the id is absent from source or the view is not the named type; the quoted field
    // name goes into that error.
    target.mode_btn = Utils.findRequiredViewAsType(source, R.id.mode_btn, "field 'mode_btn'", RelativeLayout.class);
    target.mode_name = Utils.findRequiredViewAsType(source, R.id.mode_name, "field 'mode_name'", TextView.class);
    target.mode_iv = Utils.findRequiredViewAsType(source, R.id.mode_iv, "field 'mode_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    Mine_v3_ModeAdapter.ViewHolder target = this.target;
    // The check runs before target is nulled, so only the first call clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mode_btn = null;
    target.mode_name = null;
    target.mode_iv = null;
  }
}
