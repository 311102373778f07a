/*
 * Fills and clears the four view fields that OtherUnBindCheckCodeActivity reads, and it is the
 * class that ButterKnife.bind(this) resolves for that activity. Each lookup fails at construction
 * if the id is missing or the view is not of the named type, so a layout change shows up when the
 * screen starts, not at first use.
 */
package com.Telnelio.EnUES.view.activity_v3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.tool.verifyedittextlibrary.VerifyEditText;

public class OtherUnBindCheckCodeActivity_ViewBinding implements Unbinder {
  private OtherUnBindCheckCodeActivity target;

  public OtherUnBindCheckCodeActivity_ViewBinding(OtherUnBindCheckCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtherUnBindCheckCodeActivity_ViewBinding(OtherUnBindCheckCodeActivity target, View source) {
    this.target = target;

    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'input'", VerifyEditText.class);
    target.sendCode = Utils.findRequiredViewAsType(source, R.id.send_code, "field 'sendCode'", TextView.class);
    target.sendliner = Utils.findRequiredViewAsType(source, R.id.sendliner, "field 'sendliner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OtherUnBindCheckCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind call throw instead of running
    // again.
    this.target = null;

    target.phoneTv = null;
    target.input = null;
    target.sendCode = null;
    target.sendliner = null;
  }
}
