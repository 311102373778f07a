/*
 * Connects the five view fields of a device-row holder to the views with matching ids inside that
 * row, and clears them again on unbind. The constructor fills every field at once; unbind may run
 * only once, because a second call finds target already null and throws.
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

public class Mine_v3_DeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills; unbind sets it to null, which marks the binding as used
   * up.
   */
  private Mine_v3_DeviceAdapter.ViewHolder target;

  @UiThread
  public Mine_v3_DeviceAdapter$ViewHolder_ViewBinding(Mine_v3_DeviceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the named class;
    // the quoted text names the field in that error.
    target.device_btn = Utils.findRequiredViewAsType(source, R.id.device_btn, "field 'device_btn'", RelativeLayout.class);
    target.device_user = Utils.findRequiredViewAsType(source, R.id.device_user, "field 'device_user'", TextView.class);
    target.device_online = Utils.findRequiredViewAsType(source, R.id.device_online, "field 'device_online'", TextView.class);
    target.online = Utils.findRequiredViewAsType(source, R.id.online, "field 'online'", TextView.class);
    target.device_iv = Utils.findRequiredViewAsType(source, R.id.device_iv, "field 'device_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    Mine_v3_DeviceAdapter.ViewHolder target = this.target;
    // Copying target into a local before nulling the field lets the holder's fields below still be
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.device_btn = null;
    target.device_user = null;
    target.device_online = null;
    target.online = null;
    target.device_iv = null;
  }
}
