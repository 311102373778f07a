/*
 * Generated by ButterKnife: finds SSOLoginActivity's four views by id, assigns them to its fields,
 * and clears those fields again on unbind.
 */
package com.Telnelio.EnUES.view.activity_v3;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class SSOLoginActivity_ViewBinding implements Unbinder {
  private SSOLoginActivity target;

  public SSOLoginActivity_ViewBinding(SSOLoginActivity target) {
    // The decor view is used as the root, so the id lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SSOLoginActivity_ViewBinding(SSOLoginActivity target, View view) {
    this.target = target;

    // Looks up the view with this id and casts it to the given class; the quoted text names the
    // field in the error raised when the view is missing.
    target.casTextView = Utils.findRequiredViewAsType(view, R.id.sso_cas_tv, "field 'casTextView'", TextView.class);
    target.cas_login = Utils.findRequiredViewAsType(view, R.id.cas_login, "field 'cas_login'", Button.class);
    target.oauth_login = Utils.findRequiredViewAsType(view, R.id.oauth_login, "field 'oauth_login'", Button.class);
    target.switchTitle = Utils.findRequiredViewAsType(view, R.id.switch_title, "field 'switchTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SSOLoginActivity target = this.target;
    // Unbind works only once, because target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.casTextView = null;
    target.cas_login = null;
    target.oauth_login = null;
    target.switchTitle = null;
  }
}
