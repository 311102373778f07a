/*
 * Connects an ApplicationlevelV3Adapter.ViewHolder to the views of its row. The constructor looks
 * up four required views by id in the given source view and assigns them to the holder's fields,
 * and unbind later drops those references. The constructor runs first, and unbind may run only
 * once after it.
 */
package com.Telnelio.EnUES.view.adapter_v3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class ApplicationlevelV3Adapter$ViewHolder_ViewBinding implements Unbinder {
  private ApplicationlevelV3Adapter.ViewHolder target;

  @UiThread
  public ApplicationlevelV3Adapter$ViewHolder_ViewBinding(
      ApplicationlevelV3Adapter.ViewHolder target, View source) {
    this.target = target;

    target.title_rl = Utils.findRequiredViewAsType(source, R.id.t, "field 'title_rl'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyvieww = Utils.findRequiredViewAsType(source, R.id.recyvieww, "field 'recyvieww'", RecyclerView.class);
    target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationlevelV3Adapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the clearing runs at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_rl = null;
    target.title = null;
    target.recyvieww = null;
    target.recyview = null;
  }
}
