/*
 * Fills in the view fields of an ApplicationLevelIIItwo.ViewHolder from its row view, and clears
 * them again on unbind. ButterKnife.bind in that holder's constructor creates this binding, which
 * must be built on the UI thread and unbound at most once.
 */
package com.Telnelio.EnUES.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class ApplicationLevelIIItwo$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private ApplicationLevelIIItwo.ViewHolder target;

  @UiThread
  public ApplicationLevelIIItwo$ViewHolder_ViewBinding(ApplicationLevelIIItwo.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tp = Utils.findRequiredViewAsType(source, R.id.tp, "field 'tp'", TextView.class);
    target.adddelete = Utils.findRequiredViewAsType(source, R.id.adddelete, "field 'adddelete'", ImageView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", ImageView.class);
    target.ts = Utils.findRequiredViewAsType(source, R.id.ts, "field 'ts'", TextView.class);
    target.kuang = Utils.findRequiredViewAsType(source, R.id.kuang, "field 'kuang'", RelativeLayout.class);
    target.rev_btn = Utils.findRequiredViewAsType(source, R.id.rev_btn, "field 'rev_btn'", RelativeLayout.class);
    target.forbid = Utils.findRequiredViewAsType(source, R.id.forbid, "field 'forbid'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationLevelIIItwo.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tp = null;
    target.adddelete = null;
    target.rank = null;
    target.ts = null;
    target.kuang = null;
    target.rev_btn = null;
    target.forbid = null;
  }
}
