/*
 * Connects the text, image and button fields of an other-login row holder to the views with
 * matching ids, and nulls them on unbind. Calling unbind twice throws.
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

public class OtherLoginAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; cleared by unbind.
   */
  private OtherLoginAdapter.ViewHolder target;

  @UiThread
  public OtherLoginAdapter$ViewHolder_ViewBinding(OtherLoginAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row lacks this id or the view is not of the given class; the quoted name
    // labels that error.
    target.other_tv = Utils.findRequiredViewAsType(source, R.id.other_tv, "field 'other_tv'", TextView.class);
    target.other_iv = Utils.findRequiredViewAsType(source, R.id.other_iv, "field 'other_iv'", ImageView.class);
    target.other_btn = Utils.findRequiredViewAsType(source, R.id.other_btn, "field 'other_btn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OtherLoginAdapter.ViewHolder target = this.target;
    // Since target is set to null just after this check, a repeat unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.other_tv = null;
    target.other_iv = null;
    target.other_btn = null;
  }
}
