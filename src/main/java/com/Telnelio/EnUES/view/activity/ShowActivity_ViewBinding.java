/*
 * Connects ShowActivity's fields to views in its layout and sends all their clicks to one handler.
 * The constructor looks up each required view by id, stores it in the activity's field as a
 * ViewPager, NestedRadioLayout, TextView or ImageView, and gives five radio layouts and five
 * buttons a debounced listener that calls target.onViewClicked. unbind undoes this: it nulls the
 * activity's fields and removes every listener, and it may run only once.
 */
package com.Telnelio.EnUES.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;
import com.kyle.radiogrouplib.NestedRadioLayout;

public class ShowActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private ShowActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; the five radio layouts are
   * also stored on the activity, but the five buttons are not.
   */
  private View netGateIvView;
  private View workIvView;
  private View homeIvView;
  private View centerIvView;
  private View myIvView;
  private View homeBtnView;
  private View myBtnView;
  private View workBtnView;
  private View netGateBtnView;
  private View centerBtnView;

  /**
   * Searches ids in the window's decor view, so the whole activity hierarchy is covered; the
   * content view must already be set, or the required lookups find nothing.
   */
  public ShowActivity_ViewBinding(ShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws if its id is absent, so a layout missing any of these ids
   * stops construction; the quoted string only names the field or method in that error message.
   */
  public ShowActivity_ViewBinding(final ShowActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ViewPager, "field 'viewPager'", ViewPager.class);
    View view;
    // Fetched once as a plain View so the same object can be cast for the field, kept for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.net_gate_iv, "field 'net_gate_iv' and method 'onViewClicked'");
    target.net_gate_iv = Utils.castView(view, R.id.net_gate_iv, "field 'net_gate_iv'", NestedRadioLayout.class);
    netGateIvView = view;
    // A debouncing listener ignores a repeat click that arrives before the first one has been
    // handled, so a fast double tap reaches onViewClicked once; onViewClicked receives the clicked
    // View to tell the ten sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.net_gate_tv = Utils.findRequiredViewAsType(source, R.id.net_gate_tv, "field 'net_gate_tv'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.home_iv, "field 'homeIv' and method 'onViewClicked'");
    target.homeIv = Utils.castView(view, R.id.home_iv, "field 'homeIv'", NestedRadioLayout.class);
    homeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_iv, "field 'center_iv' and method 'onViewClicked'");
    target.center_iv = Utils.castView(view, R.id.center_iv, "field 'center_iv'", NestedRadioLayout.class);
    centerIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.center_tv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'center_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_iv, "field 'myIv' and method 'onViewClicked'");
    target.myIv = Utils.castView(view, R.id.my_iv, "field 'myIv'", NestedRadioLayout.class);
    myIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.count_iv = Utils.findRequiredViewAsType(source, R.id.count_iv, "field 'count_iv'", ImageView.class);
    target.myTv = Utils.findRequiredViewAsType(source, R.id.my_tv, "field 'myTv'", TextView.class);
    // Buttons have no field on the activity, only a click binding, so nothing is cast here.
    view = Utils.findRequiredView(source, R.id.home_btn, "method 'onViewClicked'");
    homeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_btn, "method 'onViewClicked'");
    myBtnView = view;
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
    view = Utils.findRequiredView(source, R.id.net_gate_btn, "method 'onViewClicked'");
    netGateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_btn, "method 'onViewClicked'");
    centerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured and cleared before any other work, so a second call finds null and
    // throws IllegalStateException instead of touching the views again.
    ShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from keeping references to views after it is
    // unbound.
    target.viewPager = null;
    target.net_gate_iv = null;
    target.net_gate_tv = null;
    target.workiv = null;
    target.workTv = null;
    target.homeIv = null;
    target.center_iv = null;
    target.center_tv = null;
    target.myIv = null;
    target.count_iv = null;
    target.myTv = null;

    // Each listener is an anonymous class holding the activity, so removing it keeps views that
    // outlive the activity from keeping it alive.
    netGateIvView.setOnClickListener(null);
    netGateIvView = null;
    workIvView.setOnClickListener(null);
    workIvView = null;
    homeIvView.setOnClickListener(null);
    homeIvView = null;
    centerIvView.setOnClickListener(null);
    centerIvView = null;
    myIvView.setOnClickListener(null);
    myIvView = null;
    homeBtnView.setOnClickListener(null);
    homeBtnView = null;
    myBtnView.setOnClickListener(null);
    myBtnView = null;
    workBtnView.setOnClickListener(null);
    workBtnView = null;
    netGateBtnView.setOnClickListener(null);
    netGateBtnView = null;
    centerBtnView.setOnClickListener(null);
    centerBtnView = null;
  }
}
