/*
 * Connects a FingerprintActivity to its layout. It looks up three views by resource id under a
 * root view and stores them in the activity's fields, and unbind later clears those fields and its
 * own link to the activity.
 */
package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class FingerprintActivity_ViewBinding implements Unbinder {
  private FingerprintActivity target;

  public FingerprintActivity_ViewBinding(FingerprintActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FingerprintActivity_ViewBinding(FingerprintActivity target, View source) {
    this.target = target;

    target.itemAccountManagerIv = Utils.findRequiredViewAsType(source, R.id.item_account_manager_iv, "field 'itemAccountManagerIv'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.switchTitle = Utils.findRequiredViewAsType(source, R.id.switch_title, "field 'switchTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FingerprintActivity target = this.target;
    // A second call throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAccountManagerIv = null;
    target.tv_name = null;
    target.switchTitle = null;
  }
}
