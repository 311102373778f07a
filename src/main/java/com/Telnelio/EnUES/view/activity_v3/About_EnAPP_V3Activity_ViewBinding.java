/*
 * Binds five TextViews of About_EnAPP_V3Activity by resource id into its fields and clears them on
 * unbind. Any id missing from the layout makes the constructor throw.
 */
package com.Telnelio.EnUES.view.activity_v3;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class About_EnAPP_V3Activity_ViewBinding implements Unbinder {
  private About_EnAPP_V3Activity target;

  /**
   * Searches the whole window through its decor view, so the activity's content view must already
   * be set.
   */
  public About_EnAPP_V3Activity_ViewBinding(About_EnAPP_V3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public About_EnAPP_V3Activity_ViewBinding(About_EnAPP_V3Activity target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.versionCode = Utils.findRequiredViewAsType(source, R.id.versionCode, "field 'versionCode'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.qq_tv = Utils.findRequiredViewAsType(source, R.id.qq_tv, "field 'qq_tv'", TextView.class);
    target.telnelio_tv = Utils.findRequiredViewAsType(source, R.id.telnelio_tv, "field 'telnelio_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    About_EnAPP_V3Activity target = this.target;
    // Guards against a double unbind; the first call nulls target, and the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.versionCode = null;
    target.tv_phone = null;
    target.qq_tv = null;
    target.telnelio_tv = null;
  }
}
