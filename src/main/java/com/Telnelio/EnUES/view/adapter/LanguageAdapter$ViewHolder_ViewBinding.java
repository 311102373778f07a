/*
 * Connects a LanguageAdapter.ViewHolder's three fields to the row layout views and later clears
 * them. The constructor finds each view by id in the source view, casts it to the field's type and
 * assigns it. unbind can be called only once, because it drops the holder reference before nulling
 * the fields.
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

public class LanguageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LanguageAdapter.ViewHolder target;

  @UiThread
  public LanguageAdapter$ViewHolder_ViewBinding(LanguageAdapter.ViewHolder target, View source) {
    this.target = target;

    // This throws if language_btn is missing from the layout or is not a RelativeLayout. The same
    // rule holds for the two lookups below.
    target.language_btn = Utils.findRequiredViewAsType(source, R.id.language_btn, "field 'language_btn'", RelativeLayout.class);
    target.language_tv = Utils.findRequiredViewAsType(source, R.id.language_tv, "field 'language_tv'", TextView.class);
    target.language_iv = Utils.findRequiredViewAsType(source, R.id.language_iv, "field 'language_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageAdapter.ViewHolder target = this.target;
    // This guard turns a repeated unbind into an IllegalStateException instead of a silent second
    // clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.language_btn = null;
    target.language_tv = null;
    target.language_iv = null;
  }
}
