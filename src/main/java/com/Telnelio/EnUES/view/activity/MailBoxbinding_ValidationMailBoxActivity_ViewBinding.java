/*
 * Binds the email verification screen's four views to fields of
 * MailBoxbinding_ValidationMailBoxActivity and clears them in unbind(). Each id is resolved under
 * the given root, which defaults to the window decor view.
 */
package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.tool.LineEditText;

/**
 * 邮箱绑定验证
 */

public class MailBoxbinding_ValidationMailBoxActivity_ViewBinding implements Unbinder {
    private MailBoxbinding_ValidationMailBoxActivity target;

    public MailBoxbinding_ValidationMailBoxActivity_ViewBinding(MailBoxbinding_ValidationMailBoxActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MailBoxbinding_ValidationMailBoxActivity_ViewBinding(MailBoxbinding_ValidationMailBoxActivity target, View source) {
        this.target = target;

        target.emileTv = Utils.findRequiredViewAsType(source, R.id.emile_tv, "field 'emileTv'", TextView.class);
        // The code input must be a LineEditText; a view of any other class under this id makes the
        // required lookup throw.
        target.input = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'input'", LineEditText.class);
        target.sendCode = Utils.findRequiredViewAsType(source, R.id.send_code, "field 'sendCode'", Button.class);
        target.sendliner = Utils.findRequiredViewAsType(source, R.id.sendliner, "field 'sendliner'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MailBoxbinding_ValidationMailBoxActivity target = this.target;
        // A second unbind() call fails here, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.emileTv = null;
        target.input = null;
        target.sendCode = null;
        target.sendliner = null;
    }
}
