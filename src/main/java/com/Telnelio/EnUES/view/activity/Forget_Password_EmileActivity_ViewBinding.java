/*
 * Connects a Forget_Password_EmileActivity to its layout. It looks up the title, prompt, input
 * field and send button by resource id into the activity's fields, and unbind nulls those fields
 * and releases the activity reference.
 */
package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class Forget_Password_EmileActivity_ViewBinding implements Unbinder {
  private Forget_Password_EmileActivity target;

  public Forget_Password_EmileActivity_ViewBinding(Forget_Password_EmileActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Forget_Password_EmileActivity_ViewBinding(Forget_Password_EmileActivity target,
      View source) {
    this.target = target;

    // Required lookups throw when an id is absent or the view type differs, so a layout mismatch
    // is reported at bind time. The email screen reuses the phone_tv and phone_code ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
  }

  @Override
  public void unbind() {
    Forget_Password_EmileActivity target = this.target;
    // A repeated unbind throws, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.phoneTv = null;
    target.phoneCode = null;
    target.send = null;
  }
}
