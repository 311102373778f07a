/*
 * Looks up the title text and the two recycler views inside the row view of an
 * ApplicationlevelAdapter.ViewHolder by their resource ids, and stores them in the holder's
 * fields. unbind clears those fields again. The constructor fills the fields, and unbind may then
 * run exactly once.
 */
package com.Telnelio.EnUES.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class ApplicationlevelAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in. It is set to null on unbind, so a second unbind call fails instead
   * of silently doing nothing.
   */
  private ApplicationlevelAdapter.ViewHolder target;

  @UiThread
  public ApplicationlevelAdapter$ViewHolder_ViewBinding(ApplicationlevelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row view or the view has another
    // type, and the quoted field name goes into that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyvieww = Utils.findRequiredViewAsType(source, R.id.recyvieww, "field 'recyvieww'", RecyclerView.class);
    target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationlevelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyvieww = null;
    target.recyview = null;
  }
}
