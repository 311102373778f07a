/*
 * Binds the two nested RecyclerView fields of a Sear_LayoutAdapter.ViewHolder to views found by id
 * in the item view, and clears them on unbind. The constructor fails inside findRequiredViewAsType
 * if either id is missing or has another view type, and unbind may run only once per binding.
 */
package com.Telnelio.EnUES.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class Sear_LayoutAdapter$ViewHolder_ViewBinding implements Unbinder {
  private Sear_LayoutAdapter.ViewHolder target;

  @UiThread
  public Sear_LayoutAdapter$ViewHolder_ViewBinding(Sear_LayoutAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.recycle1 = Utils.findRequiredViewAsType(source, R.id.recycle1, "field 'recycle1'", RecyclerView.class);
    target.recycle2 = Utils.findRequiredViewAsType(source, R.id.recycle2, "field 'recycle2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Sear_LayoutAdapter.ViewHolder target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle1 = null;
    target.recycle2 = null;
  }
}
