/*
 * Connects the six widget fields of a ServerSelectionAdapter row holder to views in its row
 * layout. Every lookup fails during construction if an id is missing or a view has another class.
 * unbind clears the fields and can succeed only once.
 */
package com.Telnelio.EnUES.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class ServerSelectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServerSelectionAdapter.ViewHolder target;

  public ServerSelectionAdapter$ViewHolder_ViewBinding(ServerSelectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    // This field is typed TextView, which matches the adapter setting a server address as its
    // text.
    target.areaSelectIv = Utils.findRequiredViewAsType(source, R.id.area_select_iv, "field 'areaSelectIv'", TextView.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.more_iv, "field 'moreIv'", ImageView.class);
    target.qrcode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcode'", ImageView.class);
    target.areaSelectBtn = Utils.findRequiredViewAsType(source, R.id.area_select_btn, "field 'areaSelectBtn'", RelativeLayout.class);
    target.more_tv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'more_tv'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ServerSelectionAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a repeated call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.areaTv = null;
    target.areaSelectIv = null;
    target.moreIv = null;
    target.qrcode = null;
    target.areaSelectBtn = null;
    target.more_tv = null;
  }
}
