/*
 * Binds the four views of a DiagnoseGateAdapter row holder by id and clears them again. The
 * constructor finds each view in source and stores it in the holder's field;
 * Utils.findRequiredViewAsType throws if a view is absent or of the wrong type. unbind nulls every
 * field and the stored holder.
 */
package com.Telnelio.EnUES.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class DiagnoseGateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiagnoseGateAdapter.ViewHolder target;

  @UiThread
  public DiagnoseGateAdapter$ViewHolder_ViewBinding(DiagnoseGateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.host_iv = Utils.findRequiredViewAsType(source, R.id.host_iv, "field 'host_iv'", ImageView.class);
    target.conn_net = Utils.findRequiredViewAsType(source, R.id.conn_net, "field 'conn_net'", TextView.class);
    target.iv_ms = Utils.findRequiredViewAsType(source, R.id.iv_ms, "field 'iv_ms'", ImageView.class);
    target.ms_conn_tv = Utils.findRequiredViewAsType(source, R.id.ms_conn_tv, "field 'ms_conn_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnoseGateAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.host_iv = null;
    target.conn_net = null;
    target.iv_ms = null;
    target.ms_conn_tv = null;
  }
}
