/*
 * Connects each widget field of a ServerGateAdapter row holder to its view in the row layout, and
 * clears those fields again. The constructor looks up every id under the source view and stores
 * the result on the holder. unbind nulls the same ten fields and can succeed only once per
 * binding.
 */
package com.Telnelio.EnUES.view.adapter;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class ServerGateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServerGateAdapter.ViewHolder target;

  public ServerGateAdapter$ViewHolder_ViewBinding(ServerGateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails during construction if the id is absent under source or the
    // view is not of the given class; the quoted field name only labels that failure.
    target.gate_tv = Utils.findRequiredViewAsType(source, R.id.gate_tv, "field 'gate_tv'", TextView.class);
    target.ms_iv = Utils.findRequiredViewAsType(source, R.id.ms_iv, "field 'ms_iv'", ImageView.class);
    target.ms_iv_no = Utils.findRequiredViewAsType(source, R.id.ms_iv_no, "field 'ms_iv_no'", ImageView.class);
    target.ms_tv = Utils.findRequiredViewAsType(source, R.id.ms_tv, "field 'ms_tv'", TextView.class);
    target.continuedTime = Utils.findRequiredViewAsType(source, R.id.continuedTime, "field 'continuedTime'", Chronometer.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.virtual_ip = Utils.findRequiredViewAsType(source, R.id.virtual_ip, "field 'virtual_ip'", TextView.class);
    target.gw_kuang = Utils.findRequiredViewAsType(source, R.id.gw_kuang, "field 'gw_kuang'", LinearLayout.class);
    target.more_tv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'more_tv'", RelativeLayout.class);
    target.connect_type = Utils.findRequiredViewAsType(source, R.id.connect_type, "field 'connect_type'", TextView.class);
  }

  @Override
  public void unbind() {
    ServerGateAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so any second call throws here instead of nulling
    // fields on a missing holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gate_tv = null;
    target.ms_iv = null;
    target.ms_iv_no = null;
    target.ms_tv = null;
    target.continuedTime = null;
    target.address_tv = null;
    target.virtual_ip = null;
    target.gw_kuang = null;
    target.more_tv = null;
    target.connect_type = null;
  }
}
