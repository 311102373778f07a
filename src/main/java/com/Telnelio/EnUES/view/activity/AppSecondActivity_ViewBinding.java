/*
 * ButterKnife binder that finds phone_tv, phone_code and send under a root view and assigns them
 * to AppSecondActivity's fields; unbind sets those fields back to null.
 */
package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class AppSecondActivity_ViewBinding implements Unbinder {
  private AppSecondActivity target;

  public AppSecondActivity_ViewBinding(AppSecondActivity target) {
    // With no root given, views are searched from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AppSecondActivity_ViewBinding(AppSecondActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
  }

  @Override
  public void unbind() {
    AppSecondActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.phoneCode = null;
    target.send = null;
  }
}
