/*
 * Connects RememberPasswordActivity to its layout: six views are found and stored in the
 * activity's fields, and four of them also get click listeners that forward to onViewClicked. The
 * clicked views are kept in fields of this class so unbind can remove those listeners after
 * clearing the activity's fields. Unbind may run only once.
 */
package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class RememberPasswordActivity_ViewBinding implements Unbinder {
  private RememberPasswordActivity target;

  /**
   * These view references are kept only so unbind can detach their listeners.
   */
  private View userNameTvClick;
  private View userRegisterNameRlClick;
  private View saveAccountBtnClick;
  private View llClick;

  public RememberPasswordActivity_ViewBinding(RememberPasswordActivity target) {
    // Uses the whole window as the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RememberPasswordActivity_ViewBinding(final RememberPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView split the lookup from the type check, so the same view can be
    // stored and given a listener; the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv' and method 'onViewClicked'");
    target.userNameTv = Utils.castView(view, R.id.user_name_tv, "field 'userNameTv'", EditText.class);
    userNameTvClick = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap on the save button does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_register_name_rl, "field 'userRegisterNameRl' and method 'onViewClicked'");
    target.userRegisterNameRl = Utils.castView(view, R.id.user_register_name_rl, "field 'userRegisterNameRl'", RelativeLayout.class);
    userRegisterNameRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_account_btn, "field 'saveAccountBtn' and method 'onViewClicked'");
    target.saveAccountBtn = Utils.castView(view, R.id.save_account_btn, "field 'saveAccountBtn'", TextView.class);
    saveAccountBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll, "field 'll' and method 'onViewClicked'");
    target.ll = Utils.castView(view, R.id.ll, "field 'll'", LinearLayout.class);
    llClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // title and manager_your_account are stored without a listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.manager_your_account = Utils.findRequiredViewAsType(source, R.id.manager_your_account, "field 'manager_your_account'", TextView.class);
  }

  @Override
  public void unbind() {
    RememberPasswordActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameTv = null;
    target.userRegisterNameRl = null;
    target.saveAccountBtn = null;
    target.ll = null;
    target.title = null;
    target.manager_your_account = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners after unbind.
    userNameTvClick.setOnClickListener(null);
    userNameTvClick = null;
    userRegisterNameRlClick.setOnClickListener(null);
    userRegisterNameRlClick = null;
    saveAccountBtnClick.setOnClickListener(null);
    saveAccountBtnClick = null;
    llClick.setOnClickListener(null);
    llClick = null;
  }
}
