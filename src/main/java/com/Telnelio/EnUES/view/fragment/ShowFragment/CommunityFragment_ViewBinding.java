/*
 * Binds CommunityFragment's view fields and click handling to a root view with ButterKnife. The
 * constructor looks each id up in source, assigns twelve display fields and six button fields on
 * the target, and attaches a debounced listener to eight clickable views. Every listener forwards
 * to the same target.onViewClicked, which must tell the buttons apart by the clicked view. unbind
 * undoes all of this once; it must be called before the fragment's views are discarded so no view
 * keeps the fragment reachable.
 */
package com.Telnelio.EnUES.view.fragment.ShowFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class CommunityFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null afterwards marks the binding as spent.
   */
  private CommunityFragment target;

  /**
   * These eight fields keep the clickable views themselves, including the two that have no field
   * on the target, so unbind can remove their listeners.
   */
  private View mySafeProtectBtnView;
  private View myScanBtnView;
  private View personalBackBtnView;
  private View myServiceStatusBtnView;
  private View mySystemSettingBtnView;
  private View myAboutEnappBtnView;
  private View mySystemInformationBtnView;
  private View mySafeDiagnoseBtnView;

  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from source or the view is not the given
    // class, so a layout change that drops or retypes an id fails here rather than later.
    target.background_iv = Utils.findRequiredViewAsType(source, R.id.background_iv, "field 'background_iv'", LinearLayout.class);
    target.avtarIv = Utils.findRequiredViewAsType(source, R.id.avtar_iv, "field 'avtarIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.Account_tv, "field 'accountTv'", TextView.class);
    target.serviceStatusIv = Utils.findRequiredViewAsType(source, R.id.service_status_iv, "field 'serviceStatusIv'", ImageView.class);
    target.serviceStatusTv = Utils.findRequiredViewAsType(source, R.id.service_status_tv, "field 'serviceStatusTv'", TextView.class);
    target.safeProtectIv = Utils.findRequiredViewAsType(source, R.id.safe_protect_iv, "field 'safeProtectIv'", ImageView.class);
    target.safeProtectTv = Utils.findRequiredViewAsType(source, R.id.safe_protect_tv, "field 'safeProtectTv'", TextView.class);
    target.systemSettingTv = Utils.findRequiredViewAsType(source, R.id.system_setting_tv, "field 'systemSettingTv'", TextView.class);
    target.aboutIv = Utils.findRequiredViewAsType(source, R.id.about_iv, "field 'aboutIv'", ImageView.class);
    target.aboutTv = Utils.findRequiredViewAsType(source, R.id.about_tv, "field 'aboutTv'", TextView.class);
    target.crcreditIv = Utils.findRequiredViewAsType(source, R.id.crcredit_iv, "field 'crcreditIv'", ImageView.class);
    // The button pattern takes three steps: find the view, cast it into the target's typed field,
    // and keep the raw view locally for unbind.
    view = Utils.findRequiredView(source, R.id.my_safe_protect_btn, "field 'mysafeprotectBtn' and method 'onViewClicked'");
    target.mysafeprotectBtn = Utils.castView(view, R.id.my_safe_protect_btn, "field 'mysafeprotectBtn'", RelativeLayout.class);
    mySafeProtectBtnView = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives before its re-enable runs, so a
    // quick double tap produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_scan__btn, "field 'myscanBtn' and method 'onViewClicked'");
    target.myscanBtn = Utils.castView(view, R.id.my_scan__btn, "field 'myscanBtn'", RelativeLayout.class);
    myScanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalback_btn, "field 'personalbackBtn' and method 'onViewClicked'");
    target.personalbackBtn = Utils.castView(view, R.id.personalback_btn, "field 'personalbackBtn'", RelativeLayout.class);
    personalBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_service_status_btn, "field 'myServiceStatusBtn' and method 'onViewClicked'");
    target.myServiceStatusBtn = Utils.castView(view, R.id.my_service_status_btn, "field 'myServiceStatusBtn'", RelativeLayout.class);
    myServiceStatusBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_system_setting_btn, "field 'mySystemSettingBtn' and method 'onViewClicked'");
    target.mySystemSettingBtn = Utils.castView(view, R.id.my_system_setting_btn, "field 'mySystemSettingBtn'", RelativeLayout.class);
    mySystemSettingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_aboutEnapp_btn, "field 'myAboutEnappBtn' and method 'onViewClicked'");
    target.myAboutEnappBtn = Utils.castView(view, R.id.my_aboutEnapp_btn, "field 'myAboutEnappBtn'", RelativeLayout.class);
    myAboutEnappBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view and the safe-diagnose view below are only wired for clicks; the target has no
    // field for them, so they are reachable only through the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.my_system_information_btn, "method 'onViewClicked'");
    mySystemInformationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_safe_diagnose_btn, "method 'onViewClicked'");
    mySafeDiagnoseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommunityFragment target = this.target;
    // A second unbind finds this.target already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding is marked spent even if a later step fails.
    this.target = null;

    // Releasing every view field lets the fragment outlive its view hierarchy without holding
    // destroyed views.
    target.background_iv = null;
    target.avtarIv = null;
    target.nameTv = null;
    target.accountTv = null;
    target.serviceStatusIv = null;
    target.serviceStatusTv = null;
    target.safeProtectIv = null;
    target.safeProtectTv = null;
    target.systemSettingTv = null;
    target.aboutIv = null;
    target.aboutTv = null;
    target.crcreditIv = null;
    target.mysafeprotectBtn = null;
    target.myscanBtn = null;
    target.personalbackBtn = null;
    target.myServiceStatusBtn = null;
    target.mySystemSettingBtn = null;
    target.myAboutEnappBtn = null;

    // The anonymous listeners capture the constructor's final target parameter, not this.target.
    // Nulling the field alone would therefore leave each view holding the fragment, so every
    // listener is removed explicitly.
    mySafeProtectBtnView.setOnClickListener(null);
    mySafeProtectBtnView = null;
    myScanBtnView.setOnClickListener(null);
    myScanBtnView = null;
    personalBackBtnView.setOnClickListener(null);
    personalBackBtnView = null;
    myServiceStatusBtnView.setOnClickListener(null);
    myServiceStatusBtnView = null;
    mySystemSettingBtnView.setOnClickListener(null);
    mySystemSettingBtnView = null;
    myAboutEnappBtnView.setOnClickListener(null);
    myAboutEnappBtnView = null;
    mySystemInformationBtnView.setOnClickListener(null);
    mySystemInformationBtnView = null;
    mySafeDiagnoseBtnView.setOnClickListener(null);
    mySafeDiagnoseBtnView = null;
  }
}
