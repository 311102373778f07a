/*
 * ButterKnife view binding for the phone-input activity. The constructor looks up the phone text,
 * the number entry and the send button by id inside the source view and assigns them to the
 * activity's fields. unbind() sets those fields back to null and drops the activity reference, so
 * the binding can be cleared only once.
 */
package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

/**
 * 输入手机
 */
public class Second_authentication_InputPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value marks the binding as already cleared.
     */
    private Second_authentication_InputPhoneActivity target;

    public Second_authentication_InputPhoneActivity_ViewBinding(Second_authentication_InputPhoneActivity target) {
        // With no source given, the views are looked up in the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public Second_authentication_InputPhoneActivity_ViewBinding(Second_authentication_InputPhoneActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing from the layout
        // or the view has another type.
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", EditText.class);
        target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
    }

    @Override
    public void unbind() {
        Second_authentication_InputPhoneActivity target = this.target;
        // A second call throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so a repeated call fails at the
        // check above.
        this.target = null;

        target.phoneTv = null;
        target.phoneCode = null;
        target.send = null;
    }
}
