/*
 * Binds the views of an AppSelectV3Activity into its fields by resource id. It also attaches
 * debounced click listeners to four of them: sear, edit_but, edit_update and back. All four
 * listeners call the activity's single onViewClicked method with the clicked view. The view
 * references are kept in this object so that unbind can detach the listeners after clearing the
 * fields. A second unbind throws.
 */
package com.Telnelio.EnUES.view.activity_v3;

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

public class AppSelectV3Activity_ViewBinding implements Unbinder {
  private AppSelectV3Activity target;

  /**
   * This field and the three below hold the clickable views, because unbind must remove their
   * listeners even after the target's own fields are set to null.
   */
  private View viewSear;

  private View viewEditBut;

  private View viewEditUpdate;

  private View viewBack;

  public AppSelectV3Activity_ViewBinding(AppSelectV3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it. They call the activity directly,
   * not through this binding.
   */
  public AppSelectV3Activity_ViewBinding(final AppSelectV3Activity target, View source) {
    this.target = target;

    View view;
    // Done in two steps, find then cast, because the untyped view is also needed for the listener
    // and for viewSear.
    view = Utils.findRequiredView(source, R.id.sear, "field 'sear' and method 'onViewClicked'");
    target.sear = Utils.castView(view, R.id.sear, "field 'sear'", LinearLayout.class);
    viewSear = view;
    // ButterKnife's debouncing listener ignores a click that comes before the previous click has
    // been re-enabled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on, so one handler receives clicks from all four bound views.
        target.onViewClicked(clickedView);
      }
    });
    target.recycleyy = Utils.findRequiredViewAsType(source, R.id.recycleyy, "field 'recycleyy'", RecyclerView.class);
    target.Favorite = Utils.findRequiredViewAsType(source, R.id.Favorite, "field 'Favorite'", RecyclerView.class);
    // The field is named editBut, while the layout id is edit_but.
    view = Utils.findRequiredView(source, R.id.edit_but, "field 'editBut' and method 'onViewClicked'");
    target.editBut = Utils.castView(view, R.id.edit_but, "field 'editBut'", RelativeLayout.class);
    viewEditBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_update, "field 'edit_update' and method 'onViewClicked'");
    target.edit_update = Utils.castView(view, R.id.edit_update, "field 'edit_update'", RelativeLayout.class);
    viewEditUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.touch_btn = Utils.findRequiredViewAsType(source, R.id.touch_btn, "field 'touch_btn'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ss = Utils.findRequiredViewAsType(source, R.id.ss, "field 'ss'", LinearLayout.class);
    target.bj = Utils.findRequiredViewAsType(source, R.id.bj, "field 'bj'", RelativeLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.t = Utils.findRequiredViewAsType(source, R.id.t, "field 't'", RelativeLayout.class);
    target.dx = Utils.findRequiredViewAsType(source, R.id.dx, "field 'dx'", TextView.class);
    // The field ShowMode is bound from the layout id Show_mode; the two spellings differ, so
    // renaming either one breaks the lookup.
    target.ShowMode = Utils.findRequiredViewAsType(source, R.id.Show_mode, "field 'ShowMode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears the fields first and then removes the listeners, which drops every link between the
   * views and the activity.
   */
  @Override
  public void unbind() {
    AppSelectV3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any repeat call hit the exception above.
    this.target = null;

    target.sear = null;
    target.recycleyy = null;
    target.Favorite = null;
    target.editBut = null;
    target.edit_update = null;
    target.touch_btn = null;
    target.refreshLayout = null;
    target.ss = null;
    target.bj = null;
    target.scrollview = null;
    target.t = null;
    target.dx = null;
    target.ShowMode = null;
    target.back = null;

    // Only the four views that got listeners in the constructor are detached here; the other views
    // had none.
    viewSear.setOnClickListener(null);
    viewSear = null;
    viewEditBut.setOnClickListener(null);
    viewEditBut = null;
    viewEditUpdate.setOnClickListener(null);
    viewEditUpdate = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
