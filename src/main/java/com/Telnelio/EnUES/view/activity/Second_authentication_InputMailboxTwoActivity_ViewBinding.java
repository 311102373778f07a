/*
 * Connects the activity's two view fields to views in its layout and detaches them again. The
 * constructor looks up mailbox and mailbox_code under the given source view, by default the
 * window's decor view. It fails if either view is missing or has the wrong type. unbind nulls both
 * fields and the target, so a second call throws IllegalStateException.
 */
package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class Second_authentication_InputMailboxTwoActivity_ViewBinding implements Unbinder {
  private Second_authentication_InputMailboxTwoActivity target;

  public Second_authentication_InputMailboxTwoActivity_ViewBinding(Second_authentication_InputMailboxTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Second_authentication_InputMailboxTwoActivity_ViewBinding(Second_authentication_InputMailboxTwoActivity target,
      View source) {
    this.target = target;

    target.mailbox = Utils.findRequiredViewAsType(source, R.id.mailbox, "field 'mailbox'", TextView.class);
    target.mailboxCode = Utils.findRequiredViewAsType(source, R.id.mailbox_code, "field 'mailboxCode'", EditText.class);
  }

  @Override
  public void unbind() {
    Second_authentication_InputMailboxTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mailbox = null;
    target.mailboxCode = null;
  }
}
