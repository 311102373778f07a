/*
 * Connects the four view fields of the verification activity to views in its layout, and clears
 * them again. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches any given root. findRequiredViewAsType looks up each id, casts the view to the
 * named type and quotes the field name when a view cannot be used. unbind nulls the fields.
 */
package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.tool.LineEditText;

public class Second_certification_ValidationMailBoxActivity_ViewBinding implements Unbinder {
  private Second_certification_ValidationMailBoxActivity target;

  public Second_certification_ValidationMailBoxActivity_ViewBinding(
      Second_certification_ValidationMailBoxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Second_certification_ValidationMailBoxActivity_ViewBinding(
      Second_certification_ValidationMailBoxActivity target, View source) {
    this.target = target;

    target.emileTv = Utils.findRequiredViewAsType(source, R.id.emile_tv, "field 'emileTv'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'input'", LineEditText.class);
    target.sendCode = Utils.findRequiredViewAsType(source, R.id.send_code, "field 'sendCode'", Button.class);
    target.sendliner = Utils.findRequiredViewAsType(source, R.id.sendliner, "field 'sendliner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Second_certification_ValidationMailBoxActivity target = this.target;
    // Clearing target first means a second unbind call throws instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emileTv = null;
    target.input = null;
    target.sendCode = null;
    target.sendliner = null;
  }
}
