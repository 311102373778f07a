/*
 * Binds the eleven views of a SponsorAdapter.ViewHolder row: one image view, nine text views and
 * the apply_btn layout. Each is found by id in the source view and cast to its declared type
 * through Utils.findRequiredViewAsType, so the row layout must contain every id. unbind releases
 * all eleven references and refuses a second call.
 */
package com.Telnelio.EnUES.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class SponsorAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a repeated unbind can be detected and rejected.
   */
  private SponsorAdapter.ViewHolder target;

  public SponsorAdapter$ViewHolder_ViewBinding(SponsorAdapter.ViewHolder target, View source) {
    this.target = target;

    target.app_id = Utils.findRequiredViewAsType(source, R.id.app_id, "field 'app_id'", ImageView.class);
    target.examine_title_tv = Utils.findRequiredViewAsType(source, R.id.examine_title_tv, "field 'examine_title_tv'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.examine_type = Utils.findRequiredViewAsType(source, R.id.examine_type, "field 'examine_type'", TextView.class);
    target.examine_type_tv = Utils.findRequiredViewAsType(source, R.id.examine_type_tv, "field 'examine_type_tv'", TextView.class);
    target.type_tv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'type_tv'", TextView.class);
    target.app_name = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'app_name'", TextView.class);
    target.app_time = Utils.findRequiredViewAsType(source, R.id.app_time, "field 'app_time'", TextView.class);
    target.app_count = Utils.findRequiredViewAsType(source, R.id.app_count, "field 'app_count'", TextView.class);
    target.app_examine_time = Utils.findRequiredViewAsType(source, R.id.app_examine_time, "field 'app_examine_time'", TextView.class);
    target.apply_btn = Utils.findRequiredViewAsType(source, R.id.apply_btn, "field 'apply_btn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SponsorAdapter.ViewHolder target = this.target;
    // A second unbind throws IllegalStateException rather than clearing fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_id = null;
    target.examine_title_tv = null;
    target.title_tv = null;
    target.examine_type = null;
    target.examine_type_tv = null;
    target.type_tv = null;
    target.app_name = null;
    target.app_time = null;
    target.app_count = null;
    target.app_examine_time = null;
    target.apply_btn = null;
  }
}
