/*
 * Connects a ServiceSearV3Adapter.ViewHolder to its row. The constructor looks up nine child views
 * by id, checks each one's class and stores it in the holder. unbind sets them all to null and
 * drops the holder.
 */
package com.Telnelio.EnUES.view.adapter_v3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class ServiceSearV3Adapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceSearV3Adapter.ViewHolder target;

  @UiThread
  public ServiceSearV3Adapter$ViewHolder_ViewBinding(ServiceSearV3Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", ImageView.class);
    target.forbid = Utils.findRequiredViewAsType(source, R.id.forbid, "field 'forbid'", ImageView.class);
    target.lear_btn = Utils.findRequiredViewAsType(source, R.id.lear_btn, "field 'lear_btn'", LinearLayout.class);
    // Field and id names differ here: t_btn is bound to R.id.t and titleJs to R.id.title_js. A
    // failed lookup throws, naming the quoted field.
    target.t_btn = Utils.findRequiredViewAsType(source, R.id.t, "field 't_btn'", RelativeLayout.class);
    target.titleyy = Utils.findRequiredViewAsType(source, R.id.titleyy, "field 'titleyy'", TextView.class);
    target.titleJs = Utils.findRequiredViewAsType(source, R.id.title_js, "field 'titleJs'", TextView.class);
    target.tp = Utils.findRequiredViewAsType(source, R.id.tp, "field 'tp'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceSearV3Adapter.ViewHolder target = this.target;
    // Only one unbind is allowed; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rank = null;
    target.forbid = null;
    target.lear_btn = null;
    target.t_btn = null;
    target.titleyy = null;
    target.titleJs = null;
    target.tp = null;
    target.tv_back = null;
    target.recycleview = null;
  }
}
