/*
 * Assigns SearAdapter.ViewHolder's single field, the nested RecyclerView with id recycle, from an
 * inflated row, and clears it on unbind. findRequiredViewAsType throws if the row lacks that id,
 * and a second call to unbind throws IllegalStateException.
 */
package com.Telnelio.EnUES.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class SearAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearAdapter.ViewHolder target;

  @UiThread
  public SearAdapter$ViewHolder_ViewBinding(SearAdapter.ViewHolder target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
  }
}
