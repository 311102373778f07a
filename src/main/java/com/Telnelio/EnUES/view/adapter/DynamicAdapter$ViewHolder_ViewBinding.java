/*
 * Connects a DynamicAdapter row holder to its layout. The constructor looks up the five row views
 * by id in the source view, checks each one's type and stores it in the holder's fields, and
 * unbind() clears them again. Every lookup is required, so a missing or mistyped view fails while
 * the binding is being built.
 */
package com.Telnelio.EnUES.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class DynamicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DynamicAdapter.ViewHolder target;

  @UiThread
  public DynamicAdapter$ViewHolder_ViewBinding(DynamicAdapter.ViewHolder target, View source) {
    this.target = target;

    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.pull = Utils.findRequiredViewAsType(source, R.id.pull, "field 'pull'", ImageView.class);
    target.dynamicToken = Utils.findRequiredViewAsType(source, R.id.dynamic_token, "field 'dynamicToken'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.progressCount = Utils.findRequiredViewAsType(source, R.id.progress_count, "field 'progressCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicAdapter.ViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so unbind() works only once; a second
    // call throws instead of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameTv = null;
    target.pull = null;
    target.dynamicToken = null;
    target.progress = null;
    target.progressCount = null;
  }
}
