/*
 * Wires the SMS login screen's four views into SMSloginActivity's fields and clears them again.
 * The one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root. Each lookup must find a view of the stated type, or construction fails
 * with an error naming the field. unbind works once: it clears target first, so a second call
 * throws IllegalStateException.
 */
package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.tool.verifyedittextlibrary.VerifyEditText;

public class SMSloginActivity_ViewBinding implements Unbinder {
    private SMSloginActivity target;

    public SMSloginActivity_ViewBinding(SMSloginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SMSloginActivity_ViewBinding(SMSloginActivity target, View source) {
        this.target = target;

        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        target.input = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'input'", VerifyEditText.class);
        target.sendMobileCode = Utils.findRequiredViewAsType(source, R.id.sendMobileCode, "field 'sendMobileCode'", TextView.class);
        target.sendliner = Utils.findRequiredViewAsType(source, R.id.sendliner, "field 'sendliner'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SMSloginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneTv = null;
        target.input = null;
        target.sendMobileCode = null;
        target.sendliner = null;
    }
}
