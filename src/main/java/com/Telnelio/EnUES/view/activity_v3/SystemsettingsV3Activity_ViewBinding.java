/*
 * Looks up the settings screen's fifteen views once under the given root and stores each in a
 * field of the activity. It sets no listeners, so unbind only has to null those same fields. A
 * field added to one method has to be added to the other as well.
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

public class SystemsettingsV3Activity_ViewBinding implements Unbinder {
  private SystemsettingsV3Activity target;

  /**
   * Searches the whole decor view of the activity's window, which must already have its content
   * view set.
   */
  public SystemsettingsV3Activity_ViewBinding(SystemsettingsV3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemsettingsV3Activity_ViewBinding(SystemsettingsV3Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the requested class, so the
    // layout has to supply every one of these ids with the matching widget type.
    target.cleanCacheRl = Utils.findRequiredViewAsType(source, R.id.clean_cache_rl, "field 'cleanCacheRl'", RelativeLayout.class);
    target.Language = Utils.findRequiredViewAsType(source, R.id.Language, "field 'Language'", TextView.class);
    target.btv = Utils.findRequiredViewAsType(source, R.id.b_tv, "field 'btv'", TextView.class);
    target.server_tv_title = Utils.findRequiredViewAsType(source, R.id.server_tv_title, "field 'server_tv_title'", TextView.class);
    target.version_tv_title = Utils.findRequiredViewAsType(source, R.id.version_tv_title, "field 'version_tv_title'", TextView.class);
    target.cleanTipsTv = Utils.findRequiredViewAsType(source, R.id.cleanTipsTv, "field 'cleanTipsTv'", TextView.class);
    target.spa = Utils.findRequiredViewAsType(source, R.id.spa, "field 'spa'", RelativeLayout.class);
    target.porsen = Utils.findRequiredViewAsType(source, R.id.porsen, "field 'porsen'", RelativeLayout.class);
    target.icon_iv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'icon_iv'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.account_tv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'account_tv'", TextView.class);
    target.location_tv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'location_tv'", TextView.class);
    target.manamagerCheck = Utils.findRequiredViewAsType(source, R.id.manamagerCheck, "field 'manamagerCheck'", CheckBox.class);
    target.newtp = Utils.findRequiredViewAsType(source, R.id.newtp, "field 'newtp'", ImageView.class);
    target.getVersionControlDj = Utils.findRequiredViewAsType(source, R.id.getVersionControl_dj, "field 'getVersionControlDj'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SystemsettingsV3Activity target = this.target;
    // Throws when unbind is called a second time on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are all null, so any code that runs after unbind and
    // touches them will fail.
    target.cleanCacheRl = null;
    target.Language = null;
    target.btv = null;
    target.server_tv_title = null;
    target.version_tv_title = null;
    target.cleanTipsTv = null;
    target.spa = null;
    target.porsen = null;
    target.icon_iv = null;
    target.name_tv = null;
    target.account_tv = null;
    target.location_tv = null;
    target.manamagerCheck = null;
    target.newtp = null;
    target.getVersionControlDj = null;
  }
}
