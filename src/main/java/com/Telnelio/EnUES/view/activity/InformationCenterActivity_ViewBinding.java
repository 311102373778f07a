package com.Telnelio.EnUES.view.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;
import com.kyle.radiogrouplib.NestedRadioGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** View binding of InformationCenterActivity (its @BindView fields and @OnClick(R.id.btn) delete). */
public class InformationCenterActivity_ViewBinding implements Unbinder {
  private InformationCenterActivity target;

  private View deleteClickView;

  @UiThread
  public InformationCenterActivity_ViewBinding(InformationCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationCenterActivity_ViewBinding(final InformationCenterActivity target, View source) {
    this.target = target;

    View view;
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.every_tv = Utils.findRequiredViewAsType(source, R.id.every_tv, "field 'every_tv'", TextView.class);
    target.examine_tv = Utils.findRequiredViewAsType(source, R.id.examine_tv, "field 'examine_tv'", TextView.class);
    target.announcement_tv = Utils.findRequiredViewAsType(source, R.id.announcement_tv, "field 'announcement_tv'", TextView.class);
    target.system_tv = Utils.findRequiredViewAsType(source, R.id.system_tv, "field 'system_tv'", TextView.class);
    target.every_iv = Utils.findRequiredViewAsType(source, R.id.every_iv, "field 'every_iv'", ImageView.class);
    target.examine_iv = Utils.findRequiredViewAsType(source, R.id.examine_iv, "field 'examine_iv'", ImageView.class);
    target.announcement_iv = Utils.findRequiredViewAsType(source, R.id.announcement_iv, "field 'announcement_iv'", ImageView.class);
    target.system_iv = Utils.findRequiredViewAsType(source, R.id.system_iv, "field 'system_iv'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.ss = Utils.findRequiredViewAsType(source, R.id.ss, "field 'ss'", RelativeLayout.class);
    target.edit_sear = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit_sear'", EditText.class);
    target.messageRv = Utils.findRequiredViewAsType(source, R.id.ll_message_recycler_view, "field 'messageRv'", RecyclerView.class);
    target.xt = Utils.findRequiredViewAsType(source, R.id.code, "field 'xt'", LinearLayout.class);
    target.bj = Utils.findRequiredViewAsType(source, R.id.message_history_btn, "field 'bj'", TextView.class);
    target.linear_sear = Utils.findRequiredViewAsType(source, R.id.linear_sear, "field 'linear_sear'", RelativeLayout.class);
    target.linear_title = Utils.findRequiredViewAsType(source, R.id.linear_title, "field 'linear_title'", RelativeLayout.class);
    target.readall = Utils.findRequiredViewAsType(source, R.id.readall, "field 'readall'", Button.class);
    target.radio_btn = Utils.findRequiredViewAsType(source, R.id.radio_btn, "field 'radio_btn'", NestedRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtnDelete' and method 'delete'");
    target.mBtnDelete = Utils.castView(view, R.id.btn, "field 'mBtnDelete'", Button.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete(p0);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.messageControlRl = Utils.findRequiredViewAsType(source, R.id.message_control_Rl, "field 'messageControlRl'", LinearLayout.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
    target.sear_btn = Utils.findRequiredViewAsType(source, R.id.sear_btn, "field 'sear_btn'", RelativeLayout.class);
    target.sear_btn_gone = Utils.findRequiredViewAsType(source, R.id.sear_btn_gone, "field 'sear_btn_gone'", LinearLayout.class);
    target.qx = Utils.findRequiredViewAsType(source, R.id.qx, "field 'qx'", TextView.class);
    target.allReadedTv = Utils.findRequiredViewAsType(source, R.id.tv_all_readed, "field 'allReadedTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.readall_btn = Utils.findRequiredViewAsType(source, R.id.readall_btn, "field 'readall_btn'", ImageView.class);
  }

  @Override
  public void unbind() {
    InformationCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear = null;
    target.every_tv = null;
    target.examine_tv = null;
    target.announcement_tv = null;
    target.system_tv = null;
    target.every_iv = null;
    target.examine_iv = null;
    target.announcement_iv = null;
    target.system_iv = null;
    target.viewPager = null;
    target.top = null;
    target.ss = null;
    target.edit_sear = null;
    target.messageRv = null;
    target.xt = null;
    target.bj = null;
    target.linear_sear = null;
    target.linear_title = null;
    target.readall = null;
    target.radio_btn = null;
    target.mBtnDelete = null;
    target.tv = null;
    target.messageControlRl = null;
    target.tvSelectNum = null;
    target.sear_btn = null;
    target.sear_btn_gone = null;
    target.qx = null;
    target.allReadedTv = null;
    target.refreshLayout = null;
    target.readall_btn = null;

    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
  }
}
