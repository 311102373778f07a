/*
 * ButterKnife binder for AppSecondCodeActivity. It finds phone_tv, verificationCodeInput,
 * send_code and sendliner under a root view and assigns them to the activity's fields, and unbind
 * sets all four back to null.
 */
package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.tool.verifyedittextlibrary.VerifyEditText;

public class AppSecondCodeActivity_ViewBinding implements Unbinder {
  private AppSecondCodeActivity target;

  public AppSecondCodeActivity_ViewBinding(AppSecondCodeActivity target) {
    // The search root defaults to the window's decor view, which holds the layout once it has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AppSecondCodeActivity_ViewBinding(AppSecondCodeActivity target, View source) {
    this.target = target;

    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    // The code field must be a VerifyEditText, and a view of another type at this id makes
    // findRequiredViewAsType throw.
    target.input = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'input'", VerifyEditText.class);
    target.sendCode = Utils.findRequiredViewAsType(source, R.id.send_code, "field 'sendCode'", TextView.class);
    target.sendliner = Utils.findRequiredViewAsType(source, R.id.sendliner, "field 'sendliner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AppSecondCodeActivity target = this.target;
    // After the first call target is null, so any later unbind throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.input = null;
    target.sendCode = null;
    target.sendliner = null;
  }
}
