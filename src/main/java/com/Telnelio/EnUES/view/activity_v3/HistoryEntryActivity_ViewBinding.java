/*
 * Connects HistoryEntryActivity's view fields to the views in its layout and later clears them.
 * The constructor looks up each of the seven ids under the given root view and assigns the view to
 * the matching field. unbind sets the same fields to null, and it can run only once.
 */
package com.Telnelio.EnUES.view.activity_v3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * An instance is what ButterKnife.bind returns in HistoryEntryActivity.initView; the activity
 * keeps it so it can call unbind in onsonDestory.
 */
public class HistoryEntryActivity_ViewBinding implements Unbinder {
  private HistoryEntryActivity target;

  @UiThread
  public HistoryEntryActivity_ViewBinding(HistoryEntryActivity target) {
    // Without an explicit root, lookups start from the window's decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryEntryActivity_ViewBinding(HistoryEntryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is missing or has
    // another type, so a layout mismatch shows up at bind time.
    target.recycleHls = Utils.findRequiredViewAsType(source, R.id.recycleHls, "field 'recycleHls'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.history_count = Utils.findRequiredViewAsType(source, R.id.history_count, "field 'history_count'", TextView.class);
    target.spinner_btn = Utils.findRequiredViewAsType(source, R.id.spinner_btn, "field 'spinner_btn'", RelativeLayout.class);
    target.spinner_tv = Utils.findRequiredViewAsType(source, R.id.spinner_tv, "field 'spinner_tv'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", RelativeLayout.class);
    target.spinner_iv = Utils.findRequiredViewAsType(source, R.id.spinner_iv, "field 'spinner_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryEntryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the check above and throws.
    this.target = null;

    target.recycleHls = null;
    target.refreshLayout = null;
    target.history_count = null;
    target.spinner_btn = null;
    target.spinner_tv = null;
    target.tv_no = null;
    target.spinner_iv = null;
  }
}
