/*
 * Finds the phone text, the code input, the send button and its row in a view tree and stores each
 * one in a field of the activity. Unbind clears those fields again and can only run once.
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

public class Phonenumber_VerificationcodeActivity_ViewBinding implements Unbinder {
  private Phonenumber_VerificationcodeActivity target;

  public Phonenumber_VerificationcodeActivity_ViewBinding(
      Phonenumber_VerificationcodeActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public Phonenumber_VerificationcodeActivity_ViewBinding(
      Phonenumber_VerificationcodeActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the tree or the
    // view has a different type.
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'input'", LineEditText.class);
    target.sendCode = Utils.findRequiredViewAsType(source, R.id.send_code, "field 'sendCode'", Button.class);
    target.sendliner = Utils.findRequiredViewAsType(source, R.id.sendliner, "field 'sendliner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Phonenumber_VerificationcodeActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.input = null;
    target.sendCode = null;
    target.sendliner = null;
  }
}
