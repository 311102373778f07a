package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class CopyrightActivity_ViewBinding implements Unbinder {
  private CopyrightActivity target;

  public CopyrightActivity_ViewBinding(CopyrightActivity target) {
    // The one-argument form searches the activity's whole decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public CopyrightActivity_ViewBinding(CopyrightActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or is not a TextView, naming the field in
    // its message.
    target.versCode = Utils.findRequiredViewAsType(source, R.id.versionCode, "field 'versCode'", TextView.class);
    target.versCodetwo = Utils.findRequiredViewAsType(source, R.id.versionCodetwo, "field 'versCodetwo'", TextView.class);
  }

  @Override
  public void unbind() {
    CopyrightActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versCode = null;
    target.versCodetwo = null;
  }
}
