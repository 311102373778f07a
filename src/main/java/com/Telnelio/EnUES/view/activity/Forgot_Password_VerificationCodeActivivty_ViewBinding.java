/*
 * Binds the six views of Forgot_Password_VerificationCodeActivivty into its fields with
 * ButterKnife, looking each one up by id under a root view. unbind() nulls them, and may do so
 * only once. The activity's timer callbacks test sendliner for null because of this clearing.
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

public class Forgot_Password_VerificationCodeActivivty_ViewBinding implements Unbinder {
  private Forgot_Password_VerificationCodeActivivty target;

  public Forgot_Password_VerificationCodeActivivty_ViewBinding(
      Forgot_Password_VerificationCodeActivivty target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public Forgot_Password_VerificationCodeActivivty_ViewBinding(
      Forgot_Password_VerificationCodeActivivty target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.save_account_btn = Utils.findRequiredViewAsType(source, R.id.save_account_btn, "field 'save_account_btn'", TextView.class);
    // The verification input must be a LineEditText; any other view class under this id makes the
    // lookup throw.
    target.input = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'input'", LineEditText.class);
    target.sendCode = Utils.findRequiredViewAsType(source, R.id.send_code, "field 'sendCode'", Button.class);
    target.sendliner = Utils.findRequiredViewAsType(source, R.id.sendliner, "field 'sendliner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Forgot_Password_VerificationCodeActivivty target = this.target;
    // A second unbind() throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.phoneTv = null;
    target.save_account_btn = null;
    target.input = null;
    target.sendCode = null;
    target.sendliner = null;
  }
}
