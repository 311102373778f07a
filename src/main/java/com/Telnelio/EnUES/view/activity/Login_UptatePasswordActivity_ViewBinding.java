/*
 * Binds the password-change screen's views to fields of Login_UptatePasswordActivity and later
 * clears them. The one-argument constructor uses the activity window's decor view as the root and
 * passes it to the two-argument constructor. That constructor looks up each id under the root and
 * assigns the result to the matching activity field. unbind() nulls every field it assigned, and
 * it can run only once per binding.
 */
package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

/**
 * 修改密码
 */

public class Login_UptatePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding filled. unbind() sets it to null, which makes a second
     * unbind() call fail.
     */
    private Login_UptatePasswordActivity target;

    public Login_UptatePasswordActivity_ViewBinding(Login_UptatePasswordActivity target) {
        // The search covers the whole window, so the activity's content view must already be set;
        // otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public Login_UptatePasswordActivity_ViewBinding(Login_UptatePasswordActivity target, View source) {
        this.target = target;

        // Each lookup is required. ButterKnife throws if an id is missing under source or the view
        // is not of the given class, and the quoted field string names the field in that error.
        target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", EditText.class);
        target.pass1 = Utils.findRequiredViewAsType(source, R.id.pass1, "field 'pass1'", EditText.class);
        target.pass2 = Utils.findRequiredViewAsType(source, R.id.pass2, "field 'pass2'", EditText.class);
        target.submitButton = Utils.findRequiredViewAsType(source, R.id.bt_submit_uppass, "field 'submitButton'", Button.class);
        target.eye = Utils.findRequiredViewAsType(source, R.id.eye, "field 'eye'", ImageView.class);
        target.eye2 = Utils.findRequiredViewAsType(source, R.id.eye2, "field 'eye2'", ImageView.class);
        target.eyepass = Utils.findRequiredViewAsType(source, R.id.eyepass, "field 'eyepass'", ImageView.class);
        // The strength views form three parallel groups of five: rows (LinearLayout), images (iv)
        // and texts (tv). Each group is numbered 1 to 5 in the same order.
        target.stongthLevel1 = Utils.findRequiredViewAsType(source, R.id.stongthLevel1, "field 'stongthLevel1'", LinearLayout.class);
        target.stongthLevel2 = Utils.findRequiredViewAsType(source, R.id.stongthLevel2, "field 'stongthLevel2'", LinearLayout.class);
        target.stongthLevel3 = Utils.findRequiredViewAsType(source, R.id.stongthLevel3, "field 'stongthLevel3'", LinearLayout.class);
        target.stongthLevel4 = Utils.findRequiredViewAsType(source, R.id.stongthLevel4, "field 'stongthLevel4'", LinearLayout.class);
        target.stongthLevel5 = Utils.findRequiredViewAsType(source, R.id.stongthLevel5, "field 'stongthLevel5'", LinearLayout.class);

        target.stongthLevel_iv_1 = Utils.findRequiredViewAsType(source, R.id.stongthLevel_iv_1, "field 'stongthLevel_iv_1'", ImageView.class);
        target.stongthLevel_iv_2 = Utils.findRequiredViewAsType(source, R.id.stongthLevel_iv_2, "field 'stongthLevel_iv_2'", ImageView.class);
        target.stongthLevel_iv_3 = Utils.findRequiredViewAsType(source, R.id.stongthLevel_iv_3, "field 'stongthLevel_iv_3'", ImageView.class);
        target.stongthLevel_iv_4= Utils.findRequiredViewAsType(source, R.id.stongthLevel_iv_4, "field 'stongthLevel_iv_4'", ImageView.class);
        target.stongthLevel_iv_5 = Utils.findRequiredViewAsType(source, R.id.stongthLevel_iv_5, "field 'stongthLevel_iv_5'", ImageView.class);

        target.stongthLevel_tv_1 = Utils.findRequiredViewAsType(source, R.id.stongthLevel_tv_1, "field 'stongthLevel_tv_1'", TextView.class);
        target.stongthLevel_tv_2 = Utils.findRequiredViewAsType(source, R.id.stongthLevel_tv_2, "field 'stongthLevel_tv_2'", TextView.class);
        target.stongthLevel_tv_3 = Utils.findRequiredViewAsType(source, R.id.stongthLevel_tv_3, "field 'stongthLevel_tv_3'", TextView.class);
        target.stongthLevel_tv_4= Utils.findRequiredViewAsType(source, R.id.stongthLevel_tv_4, "field 'stongthLevel_tv_4'", TextView.class);
        target.stongthLevel_tv_5 = Utils.findRequiredViewAsType(source, R.id.stongthLevel_tv_5, "field 'stongthLevel_tv_5'", TextView.class);

        // Error text view, bound last and cleared last in unbind().
        target.pwd_error= Utils.findRequiredViewAsType(source, R.id.pwd_error, "field 'pwd_error'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local before clearing the member, so its views can still be
        // nulled after this binding drops its reference.
        Login_UptatePasswordActivity target = this.target;
        if (target == null) {
            // Reached only on a repeated unbind(), because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this point any activity code that reads these fields sees null, so it must not
        // touch them once unbinding has happened.
        target.pass = null;
        target.pass1 = null;
        target.pass2 = null;
        target.submitButton = null;

        target.eye= null;
        target.eye2 = null;
        target.eyepass= null;

        target.stongthLevel1= null;
        target.stongthLevel2= null;
        target.stongthLevel3= null;

        target.stongthLevel4= null;
        target.stongthLevel5= null;

        target.stongthLevel_iv_1 = null;
        target.stongthLevel_iv_2= null;
        target.stongthLevel_iv_3= null;
        target.stongthLevel_iv_4 = null;
        target.stongthLevel_iv_5 = null;

        target.stongthLevel_tv_1= null;
        target.stongthLevel_tv_2= null;
        target.stongthLevel_tv_3= null;

        target.stongthLevel_tv_4= null;
        target.stongthLevel_tv_5= null;

        target.pwd_error= null;
    }
}
