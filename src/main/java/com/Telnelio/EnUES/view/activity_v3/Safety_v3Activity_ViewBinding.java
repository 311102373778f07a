/*
 * Attaches the views of a Safety_v3Activity layout to that activity's fields by resource id, and
 * detaches them again on unbind. The one-argument constructor finds the window's decor view and
 * passes it to the two-argument constructor, which does the lookups. unbind() then sets the same
 * nine fields to null and allows only one call per binding.
 */
package com.Telnelio.EnUES.view.activity_v3;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class Safety_v3Activity_ViewBinding implements Unbinder {
  private Safety_v3Activity target;

  /**
   * The decor view is the window's root, so the activity's content must already be set when this
   * runs, or the lookups below find nothing.
   */
  public Safety_v3Activity_ViewBinding(Safety_v3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Safety_v3Activity_ViewBinding(Safety_v3Activity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails at once, and the
    // quoted text names the field in that error.
    target.personInfoTv = Utils.findRequiredViewAsType(source, R.id.person_info_tv, "field 'personInfoTv'", TextView.class);
    target.personInfoRl = Utils.findRequiredViewAsType(source, R.id.person_info_rl, "field 'personInfoRl'", RelativeLayout.class);
    target.currentUserTv = Utils.findRequiredViewAsType(source, R.id.current_user_tv, "field 'currentUserTv'", TextView.class);
    target.touchCheckBox = Utils.findRequiredViewAsType(source, R.id.open_touch_id_checkbox, "field 'touchCheckBox'", CheckBox.class);
    target.dynamic_tonken_r1 = Utils.findRequiredViewAsType(source, R.id.Dynamic_token_r1, "field 'dynamic_tonken_r1'", RelativeLayout.class);
    target.touchIdRl = Utils.findRequiredViewAsType(source, R.id.touch_id_rl, "field 'touchIdRl'", RelativeLayout.class);
    target.authDevManagerTv = Utils.findRequiredViewAsType(source, R.id.auth_dev_manager_tv, "field 'authDevManagerTv'", TextView.class);
    target.authDevManagerRl = Utils.findRequiredViewAsType(source, R.id.auth_dev_manager_rl, "field 'authDevManagerRl'", RelativeLayout.class);
    target.iv_rank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'iv_rank'", ImageView.class);
  }

  @Override
  public void unbind() {
    Safety_v3Activity target = this.target;
    // The target is cleared before the fields are, so a second unbind() always ends here with an
    // exception.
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
    target.iv_rank = null;
  }
}
