/*
 * Connects the three view fields of LoginEmailBing_InputEmailActivity to views in its layout, and
 * later clears them. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType fails when an id is missing or the view has the wrong type. unbind clears
 * the target reference first, so a second call throws IllegalStateException.
 */
package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class LoginEmailBing_InputEmailActivity_ViewBinding implements Unbinder {
  private LoginEmailBing_InputEmailActivity target;

  public LoginEmailBing_InputEmailActivity_ViewBinding(LoginEmailBing_InputEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginEmailBing_InputEmailActivity_ViewBinding(LoginEmailBing_InputEmailActivity target,
      View source) {
    this.target = target;

    // Field assignment order does not matter here, because no listeners are attached.
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
  }

  @Override
  public void unbind() {
    LoginEmailBing_InputEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.phoneCode = null;
    target.send = null;
  }
}
