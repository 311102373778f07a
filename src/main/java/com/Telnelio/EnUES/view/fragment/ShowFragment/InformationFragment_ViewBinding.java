/*
 * Binds InformationFragment's fields and three click handlers to a root view with ButterKnife. The
 * constructor fills sixteen typed fields from source, keeps the three clickable views (search,
 * edit and back) locally, and sends all their clicks to target.onViewClicked. unbind clears the
 * target's fields and these listeners, and can run only once per binding.
 */
package com.Telnelio.EnUES.view.fragment.ShowFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InformationFragment_ViewBinding implements Unbinder {
  private InformationFragment target;

  /**
   * Kept solely so unbind can detach the listeners. backView has no matching field on the target.
   */
  private View searView;
  private View editButView;
  private View backView;

  public InformationFragment_ViewBinding(final InformationFragment target, View source) {
    this.target = target;

    View view;
    // sear is both a stored field and a click source, so it is found untyped first and then cast
    // to LinearLayout.
    view = Utils.findRequiredView(source, R.id.sear, "field 'sear' and method 'onViewClicked'");
    target.sear = Utils.castView(view, R.id.sear, "field 'sear'", LinearLayout.class);
    searView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Any absent id or type mismatch among these required lookups throws in the constructor, so
    // the layout must contain all of these ids with the classes listed.
    target.recycleyy = Utils.findRequiredViewAsType(source, R.id.recycleyy, "field 'recycleyy'", RecyclerView.class);
    target.Favorite = Utils.findRequiredViewAsType(source, R.id.Favorite, "field 'Favorite'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edit_but, "field 'editBut' and method 'onViewClicked'");
    target.editBut = Utils.castView(view, R.id.edit_but, "field 'editBut'", RelativeLayout.class);
    editButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", TextView.class);
    // The refresh container is SmartRefreshLayout from a third-party library; the layout must
    // declare that exact class for this cast to succeed.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ss = Utils.findRequiredViewAsType(source, R.id.ss, "field 'ss'", LinearLayout.class);
    target.bj = Utils.findRequiredViewAsType(source, R.id.bj, "field 'bj'", RelativeLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.t = Utils.findRequiredViewAsType(source, R.id.t, "field 't'", RelativeLayout.class);
    target.dx = Utils.findRequiredViewAsType(source, R.id.dx, "field 'dx'", TextView.class);
    target.editMode = Utils.findRequiredViewAsType(source, R.id.edit_mode, "field 'editMode'", RelativeLayout.class);
    target.ShowMode = Utils.findRequiredViewAsType(source, R.id.Show_mode, "field 'ShowMode'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'headerText'", TextView.class);
    // Only the click is bound here; onViewClicked has to recognise this view by its id.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InformationFragment target = this.target;
    // Reading into a local first lets this call finish its cleanup after this.target is nulled,
    // while a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sear = null;
    target.recycleyy = null;
    target.Favorite = null;
    target.editBut = null;
    target.editText = null;
    target.refreshLayout = null;
    target.ss = null;
    target.bj = null;
    target.scrollview = null;
    target.t = null;
    target.dx = null;
    target.editMode = null;
    target.ShowMode = null;
    target.emptyLayout = null;
    target.contentLayout = null;
    target.headerText = null;

    // Each listener closes over the fragment, so it is detached before the view reference is
    // dropped.
    searView.setOnClickListener(null);
    searView = null;
    editButView.setOnClickListener(null);
    editButView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
