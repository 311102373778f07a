/*
 * Connects ten views of Login_Activity, including its drop-down controls, view pager, user and SMS
 * tabs, logo and other button, to their layout ids. The one-argument constructor searches the
 * activity window's decor view, the two-argument one searches the given view, and each field must
 * exist with the stated type. unbind drops the target and sets every bound field to null, and
 * throws if the bindings were already cleared.
 */
package com.Telnelio.EnUES.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class Login_Activity_ViewBinding implements Unbinder {
  private Login_Activity target;

  public Login_Activity_ViewBinding(Login_Activity target) {
    // Delegates to the two-argument constructor, so every lookup goes through the same code.
    this(target, target.getWindow().getDecorView());
  }

  public Login_Activity_ViewBinding(Login_Activity target, View source) {
    this.target = target;

    // Each lookup fails if its id is absent or the view has another type, and the error names the
    // field, such as 'dropDownIv'.
    target.dropDownIv = Utils.findRequiredViewAsType(source, R.id.drop_down_iv, "field 'dropDownIv'", ImageView.class);
    target.dropDownBtn = Utils.findRequiredViewAsType(source, R.id.drop_down_btn, "field 'dropDownBtn'", RelativeLayout.class);
    target.enname = Utils.findRequiredViewAsType(source, R.id.EnName, "field 'enname'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.user_tv = Utils.findRequiredViewAsType(source, R.id.user_tv, "field 'user_tv'", TextView.class);
    target.user_tv_ = Utils.findRequiredViewAsType(source, R.id.user_tv_, "field 'user_tv_'", ImageView.class);
    target.sms_tv = Utils.findRequiredViewAsType(source, R.id.sms_tv, "field 'sms_tv'", TextView.class);
    target.sms_tv_ = Utils.findRequiredViewAsType(source, R.id.sms_tv_, "field 'sms_tv_'", ImageView.class);
    target.logo_iv = Utils.findRequiredViewAsType(source, R.id.logo_iv, "field 'logo_iv'", ImageView.class);
    target.other_btn = Utils.findRequiredViewAsType(source, R.id.other_btn, "field 'other_btn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Login_Activity target = this.target;
    // The target reference is cleared before the fields, so a repeated unbind finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not use these fields until it binds again, since each is now
    // null.
    target.dropDownIv = null;
    target.dropDownBtn = null;
    target.enname = null;
    target.viewpager = null;
    target.user_tv = null;
    target.user_tv_ = null;
    target.sms_tv = null;
    target.sms_tv_ = null;
    target.logo_iv = null;
    target.other_btn = null;
  }
}
