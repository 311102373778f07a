/*
 * Looks up the five views that MsgSearActivity uses by id and stores them in its package-private
 * fields, failing if any is missing or has the wrong type; unbind clears them again.
 */
package com.Telnelio.EnUES.view.activity_v3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class MsgSearActivity_ViewBinding implements Unbinder {
  private MsgSearActivity target;

  public MsgSearActivity_ViewBinding(MsgSearActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MsgSearActivity_ViewBinding(MsgSearActivity target, View source) {
    this.target = target;

    target.searIv = Utils.findRequiredViewAsType(source, R.id.sear_iv, "field 'searIv'", ImageView.class);
    target.sear = Utils.findRequiredViewAsType(source, R.id.sear, "field 'sear'", LinearLayout.class);
    target.edtext = Utils.findRequiredViewAsType(source, R.id.edtext, "field 'edtext'", EditText.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.ss = Utils.findRequiredViewAsType(source, R.id.ss, "field 'ss'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MsgSearActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searIv = null;
    target.sear = null;
    target.edtext = null;
    target.recycleview = null;
    target.ss = null;
  }
}
