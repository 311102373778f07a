/*
 * Connects a MessageCenterAdapter.ViewHolder's text and button fields to views in the inflated
 * row, and clears them on unbind. Lookups are by resource id with a cast to each field's type, and
 * a missing or mismatched view throws. unbind nulls the holder reference first, so a second call
 * throws.
 */
package com.Telnelio.EnUES.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class MessageCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageCenterAdapter.ViewHolder target;

  @UiThread
  public MessageCenterAdapter$ViewHolder_ViewBinding(MessageCenterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.file_tv = Utils.findRequiredViewAsType(source, R.id.file_tv, "field 'file_tv'", TextView.class);
    // file_btn must be a LinearLayout in the msg_center layout, or this lookup throws.
    target.file_btn = Utils.findRequiredViewAsType(source, R.id.file_btn, "field 'file_btn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.file_tv = null;
    target.file_btn = null;
  }
}
