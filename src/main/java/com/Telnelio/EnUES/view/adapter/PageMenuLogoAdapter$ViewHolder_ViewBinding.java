/*
 * Connects the single dot image field of a page-indicator holder to the view with the iv_menu id,
 * and nulls it on unbind, which throws if called a second time.
 */
package com.Telnelio.EnUES.view.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class PageMenuLogoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PageMenuLogoAdapter.ViewHolder target;

  @UiThread
  public PageMenuLogoAdapter$ViewHolder_ViewBinding(PageMenuLogoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no iv_menu view or it is not an ImageView.
    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
  }

  @Override
  public void unbind() {
    PageMenuLogoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_menu = null;
  }
}
