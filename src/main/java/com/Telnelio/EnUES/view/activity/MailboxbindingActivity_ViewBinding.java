/*
 * ButterKnife binding for MailboxbindingActivity. Its constructor looks up the two views under a
 * root view and assigns them to the activity's fields. unbind clears those fields and refuses to
 * run twice.
 */
package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class MailboxbindingActivity_ViewBinding implements Unbinder {
    private MailboxbindingActivity target;

    public MailboxbindingActivity_ViewBinding(MailboxbindingActivity target) {
        // Searches the whole window, using the decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    public MailboxbindingActivity_ViewBinding(MailboxbindingActivity target, View source) {
        this.target = target;

        // Throws if the view is missing or has another type, and names the field in the message.
        target.mailbox = Utils.findRequiredViewAsType(source, R.id.mailbox, "field 'mailbox'", TextView.class);
        target.mailboxCode = Utils.findRequiredViewAsType(source, R.id.mailbox_code, "field 'mailboxCode'", EditText.class);
    }

    @Override
    public void unbind() {
        MailboxbindingActivity target = this.target;
        // A second unbind finds target null and throws, so it must be called exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mailbox = null;
        target.mailboxCode = null;
    }
}
