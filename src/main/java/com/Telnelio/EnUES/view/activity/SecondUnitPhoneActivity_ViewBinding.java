/*
 * Finds the activity's four annotated view fields by ID when it is constructed, and sets them back
 * to null in unbind. findRequiredViewAsType fails if a view is missing or has the wrong type.
 */
package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.tool.verifyedittextlibrary.VerifyEditText;

public class SecondUnitPhoneActivity_ViewBinding implements Unbinder {
  private SecondUnitPhoneActivity target;

  public SecondUnitPhoneActivity_ViewBinding(SecondUnitPhoneActivity target) {
    // Without an explicit source, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SecondUnitPhoneActivity_ViewBinding(SecondUnitPhoneActivity target, View source) {
    this.target = target;

    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'input'", VerifyEditText.class);
    target.sendCode = Utils.findRequiredViewAsType(source, R.id.send_code, "field 'sendCode'", TextView.class);
    target.sendliner = Utils.findRequiredViewAsType(source, R.id.sendliner, "field 'sendliner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SecondUnitPhoneActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.input = null;
    target.sendCode = null;
    target.sendliner = null;
  }
}
