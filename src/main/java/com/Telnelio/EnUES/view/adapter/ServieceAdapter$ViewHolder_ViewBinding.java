/*
 * Connects a ServieceAdapter.ViewHolder to the four views in its row layout, then releases them.
 * The constructor finds each view by id inside the source view and stores it in the holder's
 * field. unbind clears those fields and may run only once, because a second call throws
 * IllegalStateException.
 */
package com.Telnelio.EnUES.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class ServieceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null to mark the bindings as cleared.
   */
  private ServieceAdapter.ViewHolder target;

  public ServieceAdapter$ViewHolder_ViewBinding(ServieceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tp = Utils.findRequiredViewAsType(source, R.id.tp, "field 'tp'", ImageView.class);
    target.titleyy = Utils.findRequiredViewAsType(source, R.id.titleyy, "field 'titleyy'", TextView.class);
    target.titleJs = Utils.findRequiredViewAsType(source, R.id.title_js, "field 'titleJs'", TextView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", ImageView.class);
  }

  @Override
  public void unbind() {
    ServieceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tp = null;
    target.titleyy = null;
    target.titleJs = null;
    target.rank = null;
  }
}
