/*
 * Fills the activity's phoneTv, phoneCode and send fields from the view tree by id, and nulls them
 * again on unbind.
 */
package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class Second_authentication_InputPhoneTwoActivity_ViewBinding implements Unbinder {
  private Second_authentication_InputPhoneTwoActivity target;

  public Second_authentication_InputPhoneTwoActivity_ViewBinding(Second_authentication_InputPhoneTwoActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public Second_authentication_InputPhoneTwoActivity_ViewBinding(Second_authentication_InputPhoneTwoActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails here, with the field name
    // in the message.
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
  }

  @Override
  public void unbind() {
    Second_authentication_InputPhoneTwoActivity target = this.target;
    // Clearing target first makes a repeated unbind fail instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.phoneCode = null;
    target.send = null;
  }
}
