/*
 * Generated ButterKnife binder for FwStutesActivity: it resolves six views by id into the
 * activity's fields and sets them to null on unbind.
 */
package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class FwStutesActivity_ViewBinding implements Unbinder {
  private FwStutesActivity target;

  public FwStutesActivity_ViewBinding(FwStutesActivity target) {
    // With only the activity given, lookup starts from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FwStutesActivity_ViewBinding(FwStutesActivity target, View source) {
    this.target = target;

    target.dress = Utils.findRequiredViewAsType(source, R.id.dress, "field 'dress'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ImageView.class);
    target.device = Utils.findRequiredViewAsType(source, R.id.device, "field 'device'", TextView.class);
    // Layout id and field name differ here, continuedTime into alongTimeChronometer; the string
    // argument names the field in the exception thrown when the view is missing or has another
    // type.
    target.alongTimeChronometer = Utils.findRequiredViewAsType(source, R.id.continuedTime, "field 'alongTimeChronometer'", Chronometer.class);
    target.tunnelCheckBox = Utils.findRequiredViewAsType(source, R.id.tunnel_checkbox, "field 'tunnelCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FwStutesActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards every bound field of the activity is null, so later code in it must not use them.
    target.dress = null;
    target.username = null;
    target.status = null;
    target.device = null;
    target.alongTimeChronometer = null;
    target.tunnelCheckBox = null;
  }
}
