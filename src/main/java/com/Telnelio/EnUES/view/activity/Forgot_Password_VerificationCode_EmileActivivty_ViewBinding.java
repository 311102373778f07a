/*
 * Generated ButterKnife binder for the email verification activity. Its constructor looks up five
 * views by id and stores them in the activity's fields, and unbind clears them again.
 * ButterKnife.bind(this) in initView creates it, and the returned Unbinder is the one onsonDestory
 * calls.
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

public class Forgot_Password_VerificationCode_EmileActivivty_ViewBinding implements Unbinder {
  private Forgot_Password_VerificationCode_EmileActivivty target;

  public Forgot_Password_VerificationCode_EmileActivivty_ViewBinding(
      Forgot_Password_VerificationCode_EmileActivivty target) {
    // When only the activity is given, views are searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Forgot_Password_VerificationCode_EmileActivivty_ViewBinding(
      Forgot_Password_VerificationCode_EmileActivivty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout mismatch shows up at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'input'", LineEditText.class);
    target.sendCode = Utils.findRequiredViewAsType(source, R.id.send_code, "field 'sendCode'", Button.class);
    target.sendliner = Utils.findRequiredViewAsType(source, R.id.sendliner, "field 'sendliner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Forgot_Password_VerificationCode_EmileActivivty target = this.target;
    // A second unbind throws. The target is cleared before the fields, so the binder no longer
    // holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which is why the countdown callbacks check
    // sendliner.
    target.title = null;
    target.phoneTv = null;
    target.input = null;
    target.sendCode = null;
    target.sendliner = null;
  }
}
