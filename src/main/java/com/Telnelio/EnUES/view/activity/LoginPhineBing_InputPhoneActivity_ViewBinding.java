/*
 * Finds the three views of the phone-entry layout, puts them in the activity's fields and clears
 * them again on unbind. ButterKnife.bind in initView finds this class by name and returns it as
 * the Unbinder.
 */
package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class LoginPhineBing_InputPhoneActivity_ViewBinding implements Unbinder {
  private LoginPhineBing_InputPhoneActivity target;

  public LoginPhineBing_InputPhoneActivity_ViewBinding(
      LoginPhineBing_InputPhoneActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginPhineBing_InputPhoneActivity_ViewBinding(
      LoginPhineBing_InputPhoneActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or has another type, naming the field in the message.
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
  }

  @Override
  public void unbind() {
    LoginPhineBing_InputPhoneActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.phoneCode = null;
    target.send = null;
  }
}
