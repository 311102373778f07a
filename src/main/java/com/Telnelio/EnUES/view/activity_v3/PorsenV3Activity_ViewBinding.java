/*
 * Wires the 45 views of PorsenV3Activity's profile layout into its fields, and unbind clears the
 * same 45. Each lookup finds the view by id under the given root and casts it to the declared
 * class. It fails at construction if either does not match, so the Activity's field types must
 * follow the layout. The one-argument constructor searches the window's decor view, so the content
 * view has to be in place first. unbind can be used once: the first call drops target and every
 * view reference, and a second call throws.
 */
package com.Telnelio.EnUES.view.activity_v3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class PorsenV3Activity_ViewBinding implements Unbinder {
  private PorsenV3Activity target;

  public PorsenV3Activity_ViewBinding(PorsenV3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PorsenV3Activity_ViewBinding(PorsenV3Activity target, View source) {
    this.target = target;

    // Several fields with an Iv suffix, such as userNameIv, zhIv and phoneIv, are bound as
    // TextView. The class argument decides the cast, not the name, so code using them must treat
    // them as text views.
    target.userNameIv = Utils.findRequiredViewAsType(source, R.id.user_name_iv, "field 'userNameIv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.zhIv = Utils.findRequiredViewAsType(source, R.id.zh_Iv, "field 'zhIv'", TextView.class);
    target.zhTv = Utils.findRequiredViewAsType(source, R.id.zh_tv, "field 'zhTv'", TextView.class);
    target.eamilTv = Utils.findRequiredViewAsType(source, R.id.eamil_tv, "field 'eamilTv'", TextView.class);
    // avtar_iv is the only ImageView in this first block. Each name here, spelling included, must
    // match both the layout id and the Activity field exactly.
    target.avtar_iv = Utils.findRequiredViewAsType(source, R.id.avtar_iv, "field 'avtar_iv'", ImageView.class);
    target.phoneIv = Utils.findRequiredViewAsType(source, R.id.phone_iv, "field 'phoneIv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    // name_check_btn is bound as a LinearLayout, so the Activity field must be declared with a
    // type that accepts a LinearLayout.
    target.name_check_btn = Utils.findRequiredViewAsType(source, R.id.name_check_btn, "field 'name_check_btn'", LinearLayout.class);
    // The five row containers are RelativeLayouts, each holding one of the text views bound around
    // them.
    target.nameLinear = Utils.findRequiredViewAsType(source, R.id.name_linear, "field 'nameLinear'", RelativeLayout.class);
    target.zhLinear = Utils.findRequiredViewAsType(source, R.id.zh_linear, "field 'zhLinear'", RelativeLayout.class);
    target.emailLinear = Utils.findRequiredViewAsType(source, R.id.email_linear, "field 'emailLinear'", RelativeLayout.class);
    target.phoneLinear = Utils.findRequiredViewAsType(source, R.id.phone_linear, "field 'phoneLinear'", RelativeLayout.class);
    // Field and id names differ here: dingdingLinear is found through dingding_rv, and dingdingtv
    // through firm_dingding_tv. Renaming either side means checking the other as well.
    target.dingdingLinear = Utils.findRequiredViewAsType(source, R.id.dingding_rv, "field 'dingdingLinear'", RelativeLayout.class);
    target.dingdingtv = Utils.findRequiredViewAsType(source, R.id.firm_dingding_tv, "field 'dingdingtv'", TextView.class);
    // Icon ImageViews and text views for the linked accounts. FeiShuKuang is the RelativeLayout
    // that holds the FeiShu icon and text.
    target.iphoneIv = Utils.findRequiredViewAsType(source, R.id.iphone_iv, "field 'iphoneIv'", ImageView.class);
    target.emileIv = Utils.findRequiredViewAsType(source, R.id.emile_iv, "field 'emileIv'", ImageView.class);
    target.WeChatIv = Utils.findRequiredViewAsType(source, R.id.WeChat_iv, "field 'WeChatIv'", ImageView.class);
    target.WeChatTv = Utils.findRequiredViewAsType(source, R.id.WeChat_tv, "field 'WeChatTv'", TextView.class);
    target.FeiShuiv = Utils.findRequiredViewAsType(source, R.id.FeiShu_iv, "field 'FeiShuiv'", ImageView.class);
    target.FeiShutv = Utils.findRequiredViewAsType(source, R.id.FeiShu_tv, "field 'FeiShutv'", TextView.class);
    target.FeiShuKuang = Utils.findRequiredViewAsType(source, R.id.FeiShuKuang, "field 'FeiShuKuang'", RelativeLayout.class);
    // Eight ImageView fields with a _btn suffix, one for each of the avatar, name, phone, email
    // and linked-account rows.
    target.avtar_btn = Utils.findRequiredViewAsType(source, R.id.avtar_btn, "field 'avtar_btn'", ImageView.class);
    target.name_btn = Utils.findRequiredViewAsType(source, R.id.name_btn, "field 'name_btn'", ImageView.class);
    target.phone_btn = Utils.findRequiredViewAsType(source, R.id.phone_btn, "field 'phone_btn'", ImageView.class);
    target.email_btn = Utils.findRequiredViewAsType(source, R.id.email_btn, "field 'email_btn'", ImageView.class);
    target.wechat_btn = Utils.findRequiredViewAsType(source, R.id.wechat_btn, "field 'wechat_btn'", ImageView.class);
    target.wechatEns_btn = Utils.findRequiredViewAsType(source, R.id.wechatEns_btn, "field 'wechatEns_btn'", ImageView.class);
    target.feishu_btn = Utils.findRequiredViewAsType(source, R.id.feishu_btn, "field 'feishu_btn'", ImageView.class);
    target.dingDing_btn = Utils.findRequiredViewAsType(source, R.id.dingDing_btn, "field 'dingDing_btn'", ImageView.class);
    // From here each profile attribute is bound as a RelativeLayout row followed by a TextView
    // value: gender, birthday and location.
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", RelativeLayout.class);
    target.gender_tv = Utils.findRequiredViewAsType(source, R.id.gender_tv, "field 'gender_tv'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", RelativeLayout.class);
    target.birthday_tv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthday_tv'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", RelativeLayout.class);
    target.location_tv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'location_tv'", TextView.class);
    // company_btn is a LinearLayout, separate from the company, department, post and rank row and
    // value pairs that follow.
    target.company_btn = Utils.findRequiredViewAsType(source, R.id.company_btn, "field 'company_btn'", LinearLayout.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", RelativeLayout.class);
    target.company_tv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'company_tv'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", RelativeLayout.class);
    target.department_tv = Utils.findRequiredViewAsType(source, R.id.department_tv, "field 'department_tv'", TextView.class);
    target.post = Utils.findRequiredViewAsType(source, R.id.post, "field 'post'", RelativeLayout.class);
    target.post_tv = Utils.findRequiredViewAsType(source, R.id.post_tv, "field 'post_tv'", TextView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", RelativeLayout.class);
    target.rank_tv = Utils.findRequiredViewAsType(source, R.id.rank_tv, "field 'rank_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    PorsenV3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the IllegalStateException above fire on any later
    // call.
    this.target = null;

    // Nulling each field drops the Activity's references to the views, so Activity code that runs
    // after unbind must check these fields for null.
    target.userNameIv = null;
    target.nameTv = null;
    target.zhIv = null;
    target.zhTv = null;
    target.eamilTv = null;
    target.avtar_iv = null;
    target.phoneIv = null;
    target.phoneTv = null;
    target.name_check_btn = null;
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
    target.avtar_btn = null;
    target.name_btn = null;
    target.phone_btn = null;
    target.email_btn = null;
    target.wechat_btn = null;
    target.wechatEns_btn = null;
    target.feishu_btn = null;
    target.dingDing_btn = null;
    target.gender = null;
    target.gender_tv = null;
    target.birthday = null;
    target.birthday_tv = null;
    target.location = null;
    target.location_tv = null;
    target.company_btn = null;
    target.company = null;
    target.company_tv = null;
    target.department = null;
    target.department_tv = null;
    target.post = null;
    target.post_tv = null;
    target.rank = null;
    target.rank_tv = null;
  }
}
