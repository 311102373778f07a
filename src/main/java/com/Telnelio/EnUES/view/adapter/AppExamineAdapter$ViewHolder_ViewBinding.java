/*
 * Fills the title text view and the nested RecyclerView of an AppExamineAdapter row from that
 * row's inflated layout, and nulls them again in unbind.
 */
package com.Telnelio.EnUES.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class AppExamineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppExamineAdapter.ViewHolder target;

  public AppExamineAdapter$ViewHolder_ViewBinding(AppExamineAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppExamineAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyview = null;
  }
}
