/*
 * Gives InformationCenterDetailsActivity its view references by looking up each id in a source
 * view and assigning the typed view to the activity's package-private fields. unbind nulls them
 * again, and it may be called only once.
 */
package com.Telnelio.EnUES.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class InformationCenterDetailsActivity_ViewBinding implements Unbinder {
  private InformationCenterDetailsActivity target;

  @UiThread
  public InformationCenterDetailsActivity_ViewBinding(InformationCenterDetailsActivity target) {
    // With no source view given, the lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationCenterDetailsActivity_ViewBinding(InformationCenterDetailsActivity target,
      View source) {
    this.target = target;

    // The quoted field description names the field in the error if the required lookup fails.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.lin_btn = Utils.findRequiredViewAsType(source, R.id.lin_btn, "field 'lin_btn'", LinearLayout.class);
    target.lin_file_btn = Utils.findRequiredViewAsType(source, R.id.lin_file_btn, "field 'lin_file_btn'", LinearLayout.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InformationCenterDetailsActivity target = this.target;
    // A second unbind throws, because target has already been cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.timeText = null;
    target.lin_btn = null;
    target.lin_file_btn = null;
    target.web_view = null;
    target.rv = null;
  }
}
