/*
 * Binds the fragment's views to its fields and later releases them. The constructor looks up
 * fourteen views by resource id in the given root view and stores each, cast to its expected
 * widget type, in the matching field of the target fragment. unbind() reverses this by nulling
 * those same fields so the fragment no longer holds the views after its view is gone.
 */
package com.Telnelio.EnUES.view.fragment.Show_v3Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class Mine_v3Fragment_ViewBinding implements Unbinder {
  private Mine_v3Fragment target;

  /**
   * Each lookup goes through ButterKnife's findRequiredViewAsType, which throws if the id is
   * absent from source or the view is not of the requested class; the quoted field name is used
   * only in that error message.
   */
  public Mine_v3Fragment_ViewBinding(Mine_v3Fragment target, View source) {
    // The target is kept so unbind() can clear the same fragment's fields later.
    this.target = target;

    target.background_iv = Utils.findRequiredViewAsType(source, R.id.background_iv, "field 'background_iv'", LinearLayout.class);
    target.avtarIv = Utils.findRequiredViewAsType(source, R.id.avtar_iv, "field 'avtarIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.Account_tv, "field 'accountTv'", TextView.class);
    target.telnelio_company = Utils.findRequiredViewAsType(source, R.id.telnelio_company, "field 'telnelio_company'", TextView.class);
    target.telnelio_section = Utils.findRequiredViewAsType(source, R.id.telnelio_section, "field 'telnelio_section'", TextView.class);
    target.telnelio_personal = Utils.findRequiredViewAsType(source, R.id.telnelio_personal, "field 'telnelio_personal'", LinearLayout.class);
    target.myscanBtn = Utils.findRequiredViewAsType(source, R.id.my_scan_btn, "field 'myscanBtn'", ImageView.class);
    target.count_iv = Utils.findRequiredViewAsType(source, R.id.count_iv, "field 'count_iv'", ImageView.class);
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", TextView.class);
    target.mySystemSettingBtn = Utils.findRequiredViewAsType(source, R.id.my_system_setting_btn, "field 'mySystemSettingBtn'", RelativeLayout.class);
    target.device_rv = Utils.findRequiredViewAsType(source, R.id.device_rv, "field 'device_rv'", RecyclerView.class);
    target.mode_rv = Utils.findRequiredViewAsType(source, R.id.mode_rv, "field 'mode_rv'", RecyclerView.class);
    target.personal_Btn = Utils.findRequiredViewAsType(source, R.id.personal_Btn, "field 'personal_Btn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Mine_v3Fragment target = this.target;
    // A null target means unbind() already ran, so a second call fails fast instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so this binding no longer points at the fragment
    // after unbinding.
    this.target = null;

    // Every field set in the constructor is nulled here, so a view added there must also be
    // cleared in this list.
    target.background_iv = null;
    target.avtarIv = null;
    target.nameTv = null;
    target.accountTv = null;
    target.telnelio_company = null;
    target.telnelio_section = null;
    target.telnelio_personal = null;
    target.myscanBtn = null;
    target.count_iv = null;
    target.count_tv = null;
    target.mySystemSettingBtn = null;
    target.device_rv = null;
    target.mode_rv = null;
    target.personal_Btn = null;
  }
}
