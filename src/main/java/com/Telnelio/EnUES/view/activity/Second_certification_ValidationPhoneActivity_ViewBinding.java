/*
 * Looks up the activity's four bound views in a root view and assigns them to its fields.
 * findRequiredViewAsType fails if a view is missing or of the wrong type. unbind sets the same
 * fields back to null.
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

public class Second_certification_ValidationPhoneActivity_ViewBinding implements Unbinder {
  private Second_certification_ValidationPhoneActivity target;

  public Second_certification_ValidationPhoneActivity_ViewBinding(Second_certification_ValidationPhoneActivity target) {
    // The window's decor view is the root, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public Second_certification_ValidationPhoneActivity_ViewBinding(
      Second_certification_ValidationPhoneActivity target, View source) {
    this.target = target;

    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'input'", LineEditText.class);
    target.sendCode = Utils.findRequiredViewAsType(source, R.id.send_code, "field 'sendCode'", Button.class);
    target.sendliner = Utils.findRequiredViewAsType(source, R.id.sendliner, "field 'sendliner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Second_certification_ValidationPhoneActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.input = null;
    target.sendCode = null;
    target.sendliner = null;
  }
}
