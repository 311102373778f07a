/*
 * Connects the four view fields of LoginEmail_ValidationEmailActivity to views in its layout, and
 * clears them again on unbind. The one-argument constructor looks the views up in the activity
 * window's decor view. Each lookup is required, so a layout lacking one of these ids, or holding a
 * view of another type, makes binding fail. Clearing the stored target first is what makes a
 * repeated unbind throw instead of silently running twice.
 */
package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.tool.LineEditText;

public class LoginEmail_ValidationEmailActivity_ViewBinding implements Unbinder {
  private LoginEmail_ValidationEmailActivity target;

  public LoginEmail_ValidationEmailActivity_ViewBinding(LoginEmail_ValidationEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginEmail_ValidationEmailActivity_ViewBinding(LoginEmail_ValidationEmailActivity target,
      View source) {
    this.target = target;

    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    // The verification code input is the custom LineEditText, bound from
    // R.id.verificationCodeInput.
    target.input = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'input'", LineEditText.class);
    target.sendCode = Utils.findRequiredViewAsType(source, R.id.send_code, "field 'sendCode'", Button.class);
    target.sendliner = Utils.findRequiredViewAsType(source, R.id.sendliner, "field 'sendliner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginEmail_ValidationEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released after unbind.
    target.phoneTv = null;
    target.input = null;
    target.sendCode = null;
    target.sendliner = null;
  }
}
