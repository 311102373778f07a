/*
 * Connects ServiceActivity's webView field to the policyWebview WebView in the activity's decor
 * view, failing at bind time if it is missing or of another type; unbind nulls the field and
 * throws if called twice.
 */
package com.Telnelio.EnUES.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target, View source) {
    this.target = target;

    // The lookup starts from source, which the one-argument constructor sets to the decor view.
    target.webView = Utils.findRequiredViewAsType(source, R.id.policyWebview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
