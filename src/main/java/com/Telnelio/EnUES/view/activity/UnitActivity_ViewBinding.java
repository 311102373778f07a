// Generated code from Butter Knife. Do not modify!
package com.Telnelio.EnUES.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.Telnelio.EnUES.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class UnitActivity_ViewBinding implements Unbinder {
  private UnitActivity target;

  @UiThread
  public UnitActivity_ViewBinding(UnitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnitActivity_ViewBinding(UnitActivity target, View source) {
    this.target = target;

    target.pcrecy = Utils.findRequiredViewAsType(source, R.id.pcrecy, "field 'pcrecy'", RecyclerView.class);
    target.phonerecy = Utils.findRequiredViewAsType(source, R.id.phonerecy, "field 'phonerecy'", RecyclerView.class);
    target.ununit = Utils.findRequiredViewAsType(source, R.id.ununit, "field 'ununit'", RelativeLayout.class);
    target.tv_titlePc = Utils.findRequiredViewAsType(source, R.id.tv_titlePc, "field 'tv_titlePc'", TextView.class);
    target.tv_titlePc_bind = Utils.findRequiredViewAsType(source, R.id.tv_titlePc_bind, "field 'tv_titlePc_bind'", TextView.class);
    target.tv_titlePc_number = Utils.findRequiredViewAsType(source, R.id.tv_titlePc_number, "field 'tv_titlePc_number'", TextView.class);
    target.titlePc = Utils.findRequiredViewAsType(source, R.id.rl_title_pc, "field 'titlePc'", RelativeLayout.class);
    target.tv_titlePhone_bind = Utils.findRequiredViewAsType(source, R.id.tv_titlePhone_bind, "field 'tv_titlePhone_bind'", TextView.class);
    target.tv_titlePhone_number = Utils.findRequiredViewAsType(source, R.id.tv_titlePhone_number, "field 'tv_titlePhone_number'", TextView.class);
    target.tv_titlePhone = Utils.findRequiredViewAsType(source, R.id.tv_titlePhone, "field 'tv_titlePhone'", TextView.class);
    target.titlePhone = Utils.findRequiredViewAsType(source, R.id.rl_title_phone, "field 'titlePhone'", RelativeLayout.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", RelativeLayout.class);
    target.ununit_tv = Utils.findRequiredViewAsType(source, R.id.ununit_tv, "field 'ununit_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pcrecy = null;
    target.phonerecy = null;
    target.ununit = null;
    target.tv_titlePc = null;
    target.tv_titlePc_bind = null;
    target.tv_titlePc_number = null;
    target.titlePc = null;
    target.tv_titlePhone_bind = null;
    target.tv_titlePhone_number = null;
    target.tv_titlePhone = null;
    target.titlePhone = null;
    target.tv_no = null;
    target.ununit_tv = null;
  }
}
