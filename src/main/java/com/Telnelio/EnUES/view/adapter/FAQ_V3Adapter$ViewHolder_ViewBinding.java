/*
 * Binds the views of one FAQ row to the fields of FAQ_V3Adapter.ViewHolder and clears them again.
 * The constructor looks each view up by id in the inflated row and stores it on the holder. unbind
 * drops the holder and nulls those same fields, and it can run only once per binding.
 */
package com.Telnelio.EnUES.view.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class FAQ_V3Adapter$ViewHolder_ViewBinding implements Unbinder {
  private FAQ_V3Adapter.ViewHolder target;

  @UiThread
  public FAQ_V3Adapter$ViewHolder_ViewBinding(FAQ_V3Adapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a view of another type, so the
    // layout and these field types must change together.
    target.faq_iv = Utils.findRequiredViewAsType(source, R.id.faq_iv, "field 'faq_iv'", ImageView.class);
    target.faq_tv = Utils.findRequiredViewAsType(source, R.id.faq_tv, "field 'faq_tv'", TextView.class);
    target.tv_faq_1 = Utils.findRequiredViewAsType(source, R.id.tv_faq_1, "field 'tv_faq_1'", TextView.class);
    target.tv_faq_2 = Utils.findRequiredViewAsType(source, R.id.tv_faq_2, "field 'tv_faq_2'", TextView.class);
    target.tv_faq_3 = Utils.findRequiredViewAsType(source, R.id.tv_faq_3, "field 'tv_faq_3'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.faq_btn = Utils.findRequiredViewAsType(source, R.id.faq_btn, "field 'faq_btn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FAQ_V3Adapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faq_iv = null;
    target.faq_tv = null;
    target.tv_faq_1 = null;
    target.tv_faq_2 = null;
    target.tv_faq_3 = null;
    target.view = null;
    target.faq_btn = null;
  }
}
