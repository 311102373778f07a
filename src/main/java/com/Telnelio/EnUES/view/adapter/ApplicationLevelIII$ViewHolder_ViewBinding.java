/*
 * Looks up the five views of an ApplicationLevelIII row by id, stores them on the holder and nulls
 * them all in unbind. The binding keeps its holder reference only until that single unbind.
 */
package com.Telnelio.EnUES.view.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class ApplicationLevelIII$ViewHolder_ViewBinding implements Unbinder {
  private ApplicationLevelIII.ViewHolder target;

  @UiThread
  public ApplicationLevelIII$ViewHolder_ViewBinding(ApplicationLevelIII.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or refers to a view of another
    // type, so the yylayout3 row must contain all five.
    target.tp = Utils.findRequiredViewAsType(source, R.id.tp, "field 'tp'", ImageView.class);
    target.adddelete = Utils.findRequiredViewAsType(source, R.id.adddelete, "field 'adddelete'", ImageView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", ImageView.class);
    target.ts = Utils.findRequiredViewAsType(source, R.id.ts, "field 'ts'", TextView.class);
    target.kuang = Utils.findRequiredViewAsType(source, R.id.kuang, "field 'kuang'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ApplicationLevelIII.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tp = null;
    target.adddelete = null;
    target.rank = null;
    target.ts = null;
    target.kuang = null;
  }
}
