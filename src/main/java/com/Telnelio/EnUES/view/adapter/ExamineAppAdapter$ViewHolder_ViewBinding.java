/*
 * Connects an ExamineAppAdapter row holder to the examine_person layout. The constructor finds the
 * six row views by id in the source view, checks each one's type and stores it in the holder, and
 * unbind() sets them back to null. A required view that is missing or of the wrong type fails
 * while the binding is built.
 */
package com.Telnelio.EnUES.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class ExamineAppAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExamineAppAdapter.ViewHolder target;

  @UiThread
  public ExamineAppAdapter$ViewHolder_ViewBinding(ExamineAppAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.person_iv = Utils.findRequiredViewAsType(source, R.id.person_iv, "field 'person_iv'", ImageView.class);
    target.examine_tv = Utils.findRequiredViewAsType(source, R.id.examine_tv, "field 'examine_tv'", TextView.class);
    target.flow = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flow'", TextView.class);
    target.examine_person_all = Utils.findRequiredViewAsType(source, R.id.examine_person_all, "field 'examine_person_all'", TextView.class);
    target.examine_person_tv = Utils.findRequiredViewAsType(source, R.id.examine_person_tv, "field 'examine_person_tv'", TextView.class);
    target.examine_time_tv = Utils.findRequiredViewAsType(source, R.id.examine_time_tv, "field 'examine_time_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamineAppAdapter.ViewHolder target = this.target;
    // Clearing target first makes the binding single-use: any later unbind() throws rather than
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.person_iv = null;
    target.examine_tv = null;
    target.flow = null;
    target.examine_person_all = null;
    target.examine_person_tv = null;
    target.examine_time_tv = null;
  }
}
