/*
 * Fills the title, nested grid and container fields of an ApplicationchildAdapter.ViewHolder from
 * its row view and clears them on unbind, which may be called only once.
 */
package com.Telnelio.EnUES.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class ApplicationchildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApplicationchildAdapter.ViewHolder target;

  @UiThread
  public ApplicationchildAdapter$ViewHolder_ViewBinding(ApplicationchildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    // The field recyview is bound to the view with id r3.
    target.recyview = Utils.findRequiredViewAsType(source, R.id.r3, "field 'recyview'", RecyclerView.class);
    target.llyylayout = Utils.findRequiredViewAsType(source, R.id.llyylayout, "field 'llyylayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationchildAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text2 = null;
    target.recyview = null;
    target.llyylayout = null;
  }
}
