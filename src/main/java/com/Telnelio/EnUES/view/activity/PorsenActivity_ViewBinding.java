/*
 * Binds the profile screen's twenty-one text, image and row views to fields of the activity,
 * matching each one by layout id. Construction fills every field in one pass from the given root
 * view. Unbind clears the same fields and can run only once. This class attaches no click
 * listeners.
 */
package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class PorsenActivity_ViewBinding implements Unbinder {
  private PorsenActivity target;

  public PorsenActivity_ViewBinding(PorsenActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public PorsenActivity_ViewBinding(PorsenActivity target, View source) {
    this.target = target;

    // The class argument, not the field name, decides the type that is checked: userNameIv, zhIv
    // and phoneIv are all looked up as TextViews.
    target.userNameIv = Utils.findRequiredViewAsType(source, R.id.user_name_iv, "field 'userNameIv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.zhIv = Utils.findRequiredViewAsType(source, R.id.zh_Iv, "field 'zhIv'", TextView.class);
    target.zhTv = Utils.findRequiredViewAsType(source, R.id.zh_tv, "field 'zhTv'", TextView.class);
    target.eamilTv = Utils.findRequiredViewAsType(source, R.id.eamil_tv, "field 'eamilTv'", TextView.class);
    target.avtar_iv = Utils.findRequiredViewAsType(source, R.id.avtar_iv, "field 'avtar_iv'", ImageView.class);
    target.phoneIv = Utils.findRequiredViewAsType(source, R.id.phone_iv, "field 'phoneIv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.nameLinear = Utils.findRequiredViewAsType(source, R.id.name_linear, "field 'nameLinear'", RelativeLayout.class);
    target.zhLinear = Utils.findRequiredViewAsType(source, R.id.zh_linear, "field 'zhLinear'", RelativeLayout.class);
    target.emailLinear = Utils.findRequiredViewAsType(source, R.id.email_linear, "field 'emailLinear'", RelativeLayout.class);
    target.phoneLinear = Utils.findRequiredViewAsType(source, R.id.phone_linear, "field 'phoneLinear'", RelativeLayout.class);
    // The field and id names differ here: dingdingLinear is filled from dingding_rv, and
    // dingdingtv from firm_dingding_tv.
    target.dingdingLinear = Utils.findRequiredViewAsType(source, R.id.dingding_rv, "field 'dingdingLinear'", RelativeLayout.class);
    target.dingdingtv = Utils.findRequiredViewAsType(source, R.id.firm_dingding_tv, "field 'dingdingtv'", TextView.class);
    target.iphoneIv = Utils.findRequiredViewAsType(source, R.id.iphone_iv, "field 'iphoneIv'", ImageView.class);
    target.emileIv = Utils.findRequiredViewAsType(source, R.id.emile_iv, "field 'emileIv'", ImageView.class);
    target.WeChatIv = Utils.findRequiredViewAsType(source, R.id.WeChat_iv, "field 'WeChatIv'", ImageView.class);
    target.WeChatTv = Utils.findRequiredViewAsType(source, R.id.WeChat_tv, "field 'WeChatTv'", TextView.class);
    target.FeiShuiv = Utils.findRequiredViewAsType(source, R.id.FeiShu_iv, "field 'FeiShuiv'", ImageView.class);
    target.FeiShutv = Utils.findRequiredViewAsType(source, R.id.FeiShu_tv, "field 'FeiShutv'", TextView.class);
    target.FeiShuKuang = Utils.findRequiredViewAsType(source, R.id.FeiShuKuang, "field 'FeiShuKuang'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PorsenActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views, so the views are not kept
    // alive through the activity after unbind.
    target.userNameIv = null;
    target.nameTv = null;
    target.zhIv = null;
    target.zhTv = null;
    target.eamilTv = null;
    target.avtar_iv = null;
    target.phoneIv = null;
    target.phoneTv = null;
    target.nameLinear = null;
    target.zhLinear = null;
    target.emailLinear = null;
    target.phoneLinear = null;
    target.dingdingLinear = null;
    target.dingdingtv = null;
    target.iphoneIv = null;
    target.emileIv = null;
    target.WeChatIv = null;
    target.WeChatTv = null;
    target.FeiShuiv = null;
    target.FeiShutv = null;
    target.FeiShuKuang = null;
  }
}
