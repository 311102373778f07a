/*
 * Binds the four view fields of SecondUnitMailboxActivity to views in its layout, and clears them
 * again. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * looks up each id, checks the view's type, and fails with the quoted field name if the view is
 * missing. unbind sets the fields and the target to null, so a second call throws
 * IllegalStateException.
 */
package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.tool.verifyedittextlibrary.VerifyEditText;

public class SecondUnitMailboxActivity_ViewBinding implements Unbinder {
  private SecondUnitMailboxActivity target;

  public SecondUnitMailboxActivity_ViewBinding(SecondUnitMailboxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecondUnitMailboxActivity_ViewBinding(SecondUnitMailboxActivity target, View source) {
    this.target = target;

    target.emileTv = Utils.findRequiredViewAsType(source, R.id.emile_tv, "field 'emileTv'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'input'", VerifyEditText.class);
    target.sendCode = Utils.findRequiredViewAsType(source, R.id.send_code, "field 'sendCode'", TextView.class);
    target.sendliner = Utils.findRequiredViewAsType(source, R.id.sendliner, "field 'sendliner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SecondUnitMailboxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emileTv = null;
    target.input = null;
    target.sendCode = null;
    target.sendliner = null;
  }
}
