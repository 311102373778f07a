/*
 * Binds three views of OtherUnBindActivity's layout into its fields and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * root it is given. unbind nulls the same three fields and throws if it is called a second time. A
 * missing id, or a view of another type, fails when the binding is constructed.
 */
package com.Telnelio.EnUES.view.activity_v3;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class OtherUnBindActivity_ViewBinding implements Unbinder {
  private OtherUnBindActivity target;

  public OtherUnBindActivity_ViewBinding(OtherUnBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtherUnBindActivity_ViewBinding(OtherUnBindActivity target, View source) {
    this.target = target;

    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
  }

  @Override
  public void unbind() {
    OtherUnBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.phoneCode = null;
    target.send = null;
  }
}
