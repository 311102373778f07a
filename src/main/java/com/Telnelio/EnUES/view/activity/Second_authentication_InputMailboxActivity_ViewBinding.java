/*
 * Binds the activity's mailbox and mailboxCode fields to the views with ids mailbox and
 * mailbox_code, failing at once if either view is missing or of another type, and sets both fields
 * back to null on unbind.
 */
package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class Second_authentication_InputMailboxActivity_ViewBinding implements Unbinder {
  private Second_authentication_InputMailboxActivity target;

  public Second_authentication_InputMailboxActivity_ViewBinding(Second_authentication_InputMailboxActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Second_authentication_InputMailboxActivity_ViewBinding(Second_authentication_InputMailboxActivity target,
      View source) {
    this.target = target;

    target.mailbox = Utils.findRequiredViewAsType(source, R.id.mailbox, "field 'mailbox'", TextView.class);
    target.mailboxCode = Utils.findRequiredViewAsType(source, R.id.mailbox_code, "field 'mailboxCode'", EditText.class);
  }

  @Override
  public void unbind() {
    Second_authentication_InputMailboxActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mailbox = null;
    target.mailboxCode = null;
  }
}
