/*
 * Looks up the title bar layout (id t), the title text and the two recycler views inside an
 * ApplicationlevelAdaptertwo.ViewHolder row by resource id, and stores them in the holder's
 * fields. unbind nulls those fields again. After the constructor has run, unbind may be called
 * exactly once, and a second call throws.
 */
package com.Telnelio.EnUES.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class ApplicationlevelAdaptertwo$ViewHolder_ViewBinding implements Unbinder {
  private ApplicationlevelAdaptertwo.ViewHolder target;

  @UiThread
  public ApplicationlevelAdaptertwo$ViewHolder_ViewBinding(
      ApplicationlevelAdaptertwo.ViewHolder target, View source) {
    this.target = target;

    // Every lookup throws if its id is missing or the view has another type. The quoted field name
    // identifies which one failed.
    target.title_rl = Utils.findRequiredViewAsType(source, R.id.t, "field 'title_rl'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyvieww = Utils.findRequiredViewAsType(source, R.id.recyvieww, "field 'recyvieww'", RecyclerView.class);
    target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationlevelAdaptertwo.ViewHolder target = this.target;
    // The target is read and nulled first, so a repeated unbind stops here before touching the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_rl = null;
    target.title = null;
    target.recyvieww = null;
    target.recyview = null;
  }
}
