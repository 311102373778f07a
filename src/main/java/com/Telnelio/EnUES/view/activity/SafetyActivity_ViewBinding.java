/*
 * Binds the security settings screen's eight views to SafetyActivity's package-visible fields and
 * releases them again. ButterKnife.bind on the activity uses the one-argument constructor, which
 * searches the window's decor view, so the layout must already be set. Every lookup is required: a
 * missing id or a view of another type stops construction with an error naming the field. unbind
 * nulls target and then each field, so the activity must not use the views afterwards, and a
 * second call throws IllegalStateException.
 */
package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class SafetyActivity_ViewBinding implements Unbinder {
  private SafetyActivity target;

  public SafetyActivity_ViewBinding(SafetyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SafetyActivity_ViewBinding(SafetyActivity target, View source) {
    this.target = target;

    target.personInfoTv = Utils.findRequiredViewAsType(source, R.id.person_info_tv, "field 'personInfoTv'", TextView.class);
    target.personInfoRl = Utils.findRequiredViewAsType(source, R.id.person_info_rl, "field 'personInfoRl'", RelativeLayout.class);
    target.currentUserTv = Utils.findRequiredViewAsType(source, R.id.current_user_tv, "field 'currentUserTv'", TextView.class);
    target.touchCheckBox = Utils.findRequiredViewAsType(source, R.id.open_touch_id_checkbox, "field 'touchCheckBox'", CheckBox.class);
    target.dynamic_tonken_r1 = Utils.findRequiredViewAsType(source, R.id.Dynamic_token_r1, "field 'dynamic_tonken_r1'", RelativeLayout.class);
    target.touchIdRl = Utils.findRequiredViewAsType(source, R.id.touch_id_rl, "field 'touchIdRl'", RelativeLayout.class);
    target.authDevManagerTv = Utils.findRequiredViewAsType(source, R.id.auth_dev_manager_tv, "field 'authDevManagerTv'", TextView.class);
    target.authDevManagerRl = Utils.findRequiredViewAsType(source, R.id.auth_dev_manager_rl, "field 'authDevManagerRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SafetyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personInfoTv = null;
    target.personInfoRl = null;
    target.currentUserTv = null;
    target.touchCheckBox = null;
    target.dynamic_tonken_r1 = null;
    target.touchIdRl = null;
    target.authDevManagerTv = null;
    target.authDevManagerRl = null;
  }
}
