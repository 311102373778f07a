/*
 * Connects ServerSelectionActivity's select and AddService_btn fields to the views with those ids
 * under the activity's decor view, cast to RecyclerView and Button, so a missing or wrongly typed
 * view fails at bind time; unbind clears both fields and may run only once.
 */
package com.Telnelio.EnUES.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class ServerSelectionActivity_ViewBinding implements Unbinder {
  private ServerSelectionActivity target;

  @UiThread
  public ServerSelectionActivity_ViewBinding(ServerSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerSelectionActivity_ViewBinding(ServerSelectionActivity target, View source) {
    this.target = target;

    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", RecyclerView.class);
    target.AddService_btn = Utils.findRequiredViewAsType(source, R.id.AddService_btn, "field 'AddService_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerSelectionActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select = null;
    target.AddService_btn = null;
  }
}
