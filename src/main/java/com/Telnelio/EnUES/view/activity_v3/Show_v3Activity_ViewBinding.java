/*
 * Binds the views of the activity's tab screen to its fields and routes clicks on six views to the
 * activity's onViewClicked. The constructor looks up every view once under the given root and
 * attaches click listeners. The matching unbind method clears the same fields and listeners. The
 * two must stay in step: each view that gets a listener here is kept in a private field so that
 * unbind can detach it later.
 */
package com.Telnelio.EnUES.view.activity_v3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.utils.NoSwipeViewPager;
import com.kyle.radiogrouplib.NestedRadioLayout;

public class Show_v3Activity_ViewBinding implements Unbinder {
  private Show_v3Activity target;

  /**
   * Each of these six fields holds a view that has a click listener, so unbind can remove the
   * listener. The activity itself has no field for the three *_btn views, so these fields are the
   * only references to them.
   */
  private View homeIvView;

  private View workIvView;

  private View mineIvView;

  private View homeBtnView;

  private View mineBtnView;

  private View workBtnView;

  /**
   * Uses the window's decor view as the search root, so every id below must be somewhere in the
   * activity's content.
   */
  public Show_v3Activity_ViewBinding(Show_v3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Show_v3Activity_ViewBinding(final Show_v3Activity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView fails with an exception that quotes the description string
    // when the id is not in the layout. Every binding below is therefore mandatory, and a missing
    // view stops the activity here rather than failing later with a null.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ViewPager, "field 'viewPager'", NoSwipeViewPager.class);
    view = Utils.findRequiredView(source, R.id.home_iv, "field 'homeiv' and method 'onViewClicked'");
    target.homeiv = Utils.castView(view, R.id.home_iv, "field 'homeiv'", NestedRadioLayout.class);
    homeIvView = view;
    // ButterKnife debounces clicks with a flag that all of its DebouncingOnClickListener instances
    // share. A second tap that arrives before the first is handled is dropped, even when it lands
    // on a different tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeTv = Utils.findRequiredViewAsType(source, R.id.home_tv, "field 'homeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.work_iv, "field 'workiv' and method 'onViewClicked'");
    target.workiv = Utils.castView(view, R.id.work_iv, "field 'workiv'", NestedRadioLayout.class);
    workIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.workTv = Utils.findRequiredViewAsType(source, R.id.work_tv, "field 'workTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_iv, "field 'mineiv' and method 'onViewClicked'");
    target.mineiv = Utils.castView(view, R.id.mine_iv, "field 'mineiv'", NestedRadioLayout.class);
    mineIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTv = Utils.findRequiredViewAsType(source, R.id.mine_tv, "field 'mineTv'", TextView.class);
    target.count_iv = Utils.findRequiredViewAsType(source, R.id.count_iv, "field 'count_iv'", ImageView.class);
    // The three *_btn views are bound only for clicks and have no field on the activity. All six
    // listeners call the same onViewClicked, so the activity has to tell them apart by the view's
    // id.
    view = Utils.findRequiredView(source, R.id.home_btn, "method 'onViewClicked'");
    homeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_btn, "method 'onViewClicked'");
    mineBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_btn, "method 'onViewClicked'");
    workBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Show_v3Activity target = this.target;
    // A second unbind throws instead of doing nothing. Clearing target first is what marks the
    // binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.homeiv = null;
    target.homeTv = null;
    target.workiv = null;
    target.workTv = null;
    target.mineiv = null;
    target.mineTv = null;
    target.count_iv = null;

    // Removes the listeners before the references are dropped, so the views no longer hold
    // anonymous classes that point back to the activity.
    homeIvView.setOnClickListener(null);
    homeIvView = null;
    workIvView.setOnClickListener(null);
    workIvView = null;
    mineIvView.setOnClickListener(null);
    mineIvView = null;
    homeBtnView.setOnClickListener(null);
    homeBtnView = null;
    mineBtnView.setOnClickListener(null);
    mineBtnView = null;
    workBtnView.setOnClickListener(null);
    workBtnView = null;
  }
}
