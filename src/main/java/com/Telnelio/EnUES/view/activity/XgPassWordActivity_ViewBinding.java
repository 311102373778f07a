/*
 * Looks up the views of an XgPassWordActivity screen by resource id and stores them in the
 * activity's fields, then clears those fields on unbind. The views are three text inputs, a
 * confirm button, three eye icons, an error label, and five strength-level rows, each with a
 * layout, an image and a label. The binding must be created after the activity's content view is
 * set, and unbind may be called only once.
 */
package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

/**
 * Holds the activity it filled in, so that unbind can find the same fields later; null means the
 * bindings have already been cleared.
 */
public class XgPassWordActivity_ViewBinding implements Unbinder {
  private XgPassWordActivity target;

  /**
   * Uses the window's decor view as the search root, which covers the whole layout the activity
   * has set.
   */
  public XgPassWordActivity_ViewBinding(XgPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception naming the field if the id is missing from source or the
   * view has another type, so the layout must contain every id below.
   */
  public XgPassWordActivity_ViewBinding(XgPassWordActivity target, View source) {
    this.target = target;

    // pass, pass1 and pass2 are three separate input fields; nothing here ties them to each other.
    target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", EditText.class);
    target.pass1 = Utils.findRequiredViewAsType(source, R.id.pass1, "field 'pass1'", EditText.class);
    target.pass2 = Utils.findRequiredViewAsType(source, R.id.pass2, "field 'pass2'", EditText.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirmButton'", Button.class);
    target.eye = Utils.findRequiredViewAsType(source, R.id.eye, "field 'eye'", ImageView.class);
    target.eye2 = Utils.findRequiredViewAsType(source, R.id.eye2, "field 'eye2'", ImageView.class);
    // The five strength levels come as parallel sets of containers, icons and labels, with index 1
    // to 5 matching across all three sets.
    target.stongthLevel1 = Utils.findRequiredViewAsType(source, R.id.stongthLevel1, "field 'stongthLevel1'", LinearLayout.class);
    target.stongthLevel2 = Utils.findRequiredViewAsType(source, R.id.stongthLevel2, "field 'stongthLevel2'", LinearLayout.class);
    target.stongthLevel3 = Utils.findRequiredViewAsType(source, R.id.stongthLevel3, "field 'stongthLevel3'", LinearLayout.class);
    target.stongthLevel4 = Utils.findRequiredViewAsType(source, R.id.stongthLevel4, "field 'stongthLevel4'", LinearLayout.class);
    target.stongthLevel5 = Utils.findRequiredViewAsType(source, R.id.stongthLevel5, "field 'stongthLevel5'", LinearLayout.class);
    // Icon for each strength level, in the same order as the containers above.
    target.stongthLevel_iv_1 = Utils.findRequiredViewAsType(source, R.id.stongthLevel_iv_1, "field 'stongthLevel_iv_1'", ImageView.class);
    target.stongthLevel_iv_2 = Utils.findRequiredViewAsType(source, R.id.stongthLevel_iv_2, "field 'stongthLevel_iv_2'", ImageView.class);
    target.stongthLevel_iv_3 = Utils.findRequiredViewAsType(source, R.id.stongthLevel_iv_3, "field 'stongthLevel_iv_3'", ImageView.class);
    target.stongthLevel_iv_4 = Utils.findRequiredViewAsType(source, R.id.stongthLevel_iv_4, "field 'stongthLevel_iv_4'", ImageView.class);
    target.stongthLevel_iv_5 = Utils.findRequiredViewAsType(source, R.id.stongthLevel_iv_5, "field 'stongthLevel_iv_5'", ImageView.class);
    // Text label for each strength level, in the same order again.
    target.stongthLevel_tv_1 = Utils.findRequiredViewAsType(source, R.id.stongthLevel_tv_1, "field 'stongthLevel_tv_1'", TextView.class);
    target.stongthLevel_tv_2 = Utils.findRequiredViewAsType(source, R.id.stongthLevel_tv_2, "field 'stongthLevel_tv_2'", TextView.class);
    target.stongthLevel_tv_3 = Utils.findRequiredViewAsType(source, R.id.stongthLevel_tv_3, "field 'stongthLevel_tv_3'", TextView.class);
    target.stongthLevel_tv_4 = Utils.findRequiredViewAsType(source, R.id.stongthLevel_tv_4, "field 'stongthLevel_tv_4'", TextView.class);
    target.stongthLevel_tv_5 = Utils.findRequiredViewAsType(source, R.id.stongthLevel_tv_5, "field 'stongthLevel_tv_5'", TextView.class);
    target.pwd_error = Utils.findRequiredViewAsType(source, R.id.pwd_error, "field 'pwd_error'", TextView.class);
    target.eyepass = Utils.findRequiredViewAsType(source, R.id.eyepass, "field 'eyepass'", ImageView.class);
  }

  /**
   * Releases the view references so the activity does not keep views after they are gone.
   */
  @Override
  public void unbind() {
    XgPassWordActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call takes the exception path above.
    this.target = null;

    // Every field bound in the constructor is set back to null here, so the activity must not
    // touch these views after unbind.
    target.pass = null;
    target.pass1 = null;
    target.pass2 = null;
    target.confirmButton = null;
    target.eye = null;
    target.eye2 = null;
    target.stongthLevel1 = null;
    target.stongthLevel2 = null;
    target.stongthLevel3 = null;
    target.stongthLevel4 = null;
    target.stongthLevel5 = null;
    target.stongthLevel_iv_1 = null;
    target.stongthLevel_iv_2 = null;
    target.stongthLevel_iv_3 = null;
    target.stongthLevel_iv_4 = null;
    target.stongthLevel_iv_5 = null;
    target.stongthLevel_tv_1 = null;
    target.stongthLevel_tv_2 = null;
    target.stongthLevel_tv_3 = null;
    target.stongthLevel_tv_4 = null;
    target.stongthLevel_tv_5 = null;
    target.pwd_error = null;
    target.eyepass = null;
  }
}
