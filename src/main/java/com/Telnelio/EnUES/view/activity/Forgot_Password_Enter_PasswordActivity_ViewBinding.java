/*
 * Binds the views of Forgot_Password_Enter_PasswordActivity to its fields with ButterKnife, and
 * later clears them. A constructor looks up each view by resource id inside a root view and stores
 * it directly into the activity's package-visible fields. unbind() then sets each of those same
 * fields back to null. The instance holds the activity in target between the two calls, and
 * unbind() may run only once per binding.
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

public class Forgot_Password_Enter_PasswordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is non-null from construction until unbind(), and unbind() uses its
   * null value to detect a repeated call.
   */
  private Forgot_Password_Enter_PasswordActivity target;

  /**
   * Searches the activity's whole window by passing its decor view as the root, so the layout must
   * already be set on the activity before this runs.
   */
  public Forgot_Password_Enter_PasswordActivity_ViewBinding(
      Forgot_Password_Enter_PasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every view under source in a fixed order. findRequiredViewAsType throws an exception
   * naming the field if an id is absent or the view has a different class. So a layout change that
   * drops or retypes any of these ids stops the binding at that view.
   */
  public Forgot_Password_Enter_PasswordActivity_ViewBinding(
      Forgot_Password_Enter_PasswordActivity target, View source) {
    this.target = target;

    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
    target.eyedj = Utils.findRequiredViewAsType(source, R.id.eyedj, "field 'eyedj'", ImageView.class);
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPassword'", EditText.class);
    target.eyedjTwo = Utils.findRequiredViewAsType(source, R.id.eyedj_two, "field 'eyedjTwo'", ImageView.class);
    // Each of the five stongthLevel groups has a container, an image and a text view, bound here
    // as three runs of five.
    target.stongthLevel1 = Utils.findRequiredViewAsType(source, R.id.stongthLevel1, "field 'stongthLevel1'", LinearLayout.class);
    target.stongthLevel2 = Utils.findRequiredViewAsType(source, R.id.stongthLevel2, "field 'stongthLevel2'", LinearLayout.class);
    target.stongthLevel3 = Utils.findRequiredViewAsType(source, R.id.stongthLevel3, "field 'stongthLevel3'", LinearLayout.class);
    target.stongthLevel4 = Utils.findRequiredViewAsType(source, R.id.stongthLevel4, "field 'stongthLevel4'", LinearLayout.class);
    target.stongthLevel5 = Utils.findRequiredViewAsType(source, R.id.stongthLevel5, "field 'stongthLevel5'", LinearLayout.class);
    target.stongthLevel_iv_1 = Utils.findRequiredViewAsType(source, R.id.stongthLevel_iv_1, "field 'stongthLevel_iv_1'", ImageView.class);
    target.stongthLevel_iv_2 = Utils.findRequiredViewAsType(source, R.id.stongthLevel_iv_2, "field 'stongthLevel_iv_2'", ImageView.class);
    target.stongthLevel_iv_3 = Utils.findRequiredViewAsType(source, R.id.stongthLevel_iv_3, "field 'stongthLevel_iv_3'", ImageView.class);
    target.stongthLevel_iv_4 = Utils.findRequiredViewAsType(source, R.id.stongthLevel_iv_4, "field 'stongthLevel_iv_4'", ImageView.class);
    target.stongthLevel_iv_5 = Utils.findRequiredViewAsType(source, R.id.stongthLevel_iv_5, "field 'stongthLevel_iv_5'", ImageView.class);
    target.stongthLevel_tv_1 = Utils.findRequiredViewAsType(source, R.id.stongthLevel_tv_1, "field 'stongthLevel_tv_1'", TextView.class);
    target.stongthLevel_tv_2 = Utils.findRequiredViewAsType(source, R.id.stongthLevel_tv_2, "field 'stongthLevel_tv_2'", TextView.class);
    target.stongthLevel_tv_3 = Utils.findRequiredViewAsType(source, R.id.stongthLevel_tv_3, "field 'stongthLevel_tv_3'", TextView.class);
    target.stongthLevel_tv_4 = Utils.findRequiredViewAsType(source, R.id.stongthLevel_tv_4, "field 'stongthLevel_tv_4'", TextView.class);
    target.stongthLevel_tv_5 = Utils.findRequiredViewAsType(source, R.id.stongthLevel_tv_5, "field 'stongthLevel_tv_5'", TextView.class);
    target.pwd_error = Utils.findRequiredViewAsType(source, R.id.pwd_error, "field 'pwd_error'", TextView.class);
    target.dl = Utils.findRequiredViewAsType(source, R.id.dl, "field 'dl'", Button.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local and nulls the field before clearing views, so a second unbind()
    // hits the exception above instead of running again.
    Forgot_Password_Enter_PasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here. A view added to the constructor needs a
    // matching line in this list, or the activity keeps a reference to it after unbinding.
    target.newPassword = null;
    target.eyedj = null;
    target.confirmPassword = null;
    target.eyedjTwo = null;
    target.stongthLevel1 = null;
    target.stongthLevel2 = null;
    target.stongthLevel3 = null;
    target.stongthLevel4 = null;
    target.stongthLevel5 = null;
    target.stongthLevel_iv_1 = null;
    target.stongthLevel_iv_2 = null;
    target.stongthLevel_iv_3 = null;
    target.stongthLevel_iv_4 = null;
    target.stongthLevel_iv_5 = null;
    target.stongthLevel_tv_1 = null;
    target.stongthLevel_tv_2 = null;
    target.stongthLevel_tv_3 = null;
    target.stongthLevel_tv_4 = null;
    target.stongthLevel_tv_5 = null;
    target.pwd_error = null;
    target.dl = null;
  }
}
