/*
 * Connects the verification screen's phone text, code input, resend button and resend area to
 * their layout ids and clears them again. Building the binding fills the four fields from the
 * window's decor view or a given view, and unbind sets them to null; a second unbind throws.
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

public class LoginPhone_ValidationPhoneActivity_ViewBinding implements Unbinder {
  private LoginPhone_ValidationPhoneActivity target;

  public LoginPhone_ValidationPhoneActivity_ViewBinding(LoginPhone_ValidationPhoneActivity target) {
    // With no source view given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginPhone_ValidationPhoneActivity_ViewBinding(LoginPhone_ValidationPhoneActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type, naming
    // the field in its message.
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'input'", LineEditText.class);
    target.sendCode = Utils.findRequiredViewAsType(source, R.id.send_code, "field 'sendCode'", Button.class);
    target.sendliner = Utils.findRequiredViewAsType(source, R.id.sendliner, "field 'sendliner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginPhone_ValidationPhoneActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.input = null;
    target.sendCode = null;
    target.sendliner = null;
  }
}
