/*
 * Binds LoginPhineBingActivity's four view fields to its layout views and routes clicks on the dl
 * button to onViewClicked. It uses a DebouncingOnClickListener, which drops clicks that follow too
 * closely after one already handled. The dl view is kept in dlView so that unbind can detach the
 * listener after the target's fields are cleared. Every lookup is required, so a missing id or
 * wrong view type fails at bind time.
 */
package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class LoginPhineBingActivity_ViewBinding implements Unbinder {
  private LoginPhineBingActivity target;

  private View dlView;

  public LoginPhineBingActivity_ViewBinding(LoginPhineBingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginPhineBingActivity_ViewBinding(final LoginPhineBingActivity target, View source) {
    this.target = target;

    View view;
    target.getMailbox = Utils.findRequiredViewAsType(source, R.id.getMailbox, "field 'getMailbox'", EditText.class);
    target.VerificationCode = Utils.findRequiredViewAsType(source, R.id.Verification_code, "field 'VerificationCode'", EditText.class);
    target.getVerificationCode = Utils.findRequiredViewAsType(source, R.id.getVerification_code, "field 'getVerificationCode'", TextView.class);
    // The dl view is looked up untyped first, because the same view both fills the dl field and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.dl, "field 'dl' and method 'onViewClicked'");
    target.dl = Utils.castView(view, R.id.dl, "field 'dl'", Button.class);
    dlView = view;
    // The listener captures target, which is declared final for this reason.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginPhineBingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getMailbox = null;
    target.VerificationCode = null;
    target.getVerificationCode = null;
    target.dl = null;

    // Removing the listener stops a late click from calling onViewClicked on an activity whose
    // fields are already null.
    dlView.setOnClickListener(null);
    dlView = null;
  }
}
