/*
 * Connects fifteen views of Basic_configurationActivity's layout to that activity's fields by
 * resource id, and clears them again on unbind. The two-argument constructor does the lookups, and
 * the one-argument form uses the window's decor view as the root to search. unbind nulls both its
 * own reference and each field, so it may be called only once.
 */
package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class Basic_configurationActivity_ViewBinding implements Unbinder {
  private Basic_configurationActivity target;

  public Basic_configurationActivity_ViewBinding(Basic_configurationActivity target) {
    // The decor view is the root of the whole window, so every id in the activity layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public Basic_configurationActivity_ViewBinding(Basic_configurationActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing under source or the view is not of the given
    // class. The quoted field text names the field in that error.
    target.spaPort = Utils.findRequiredViewAsType(source, R.id.spa_port, "field 'spaPort'", EditText.class);
    target.spaPassword = Utils.findRequiredViewAsType(source, R.id.spa_password, "field 'spaPassword'", EditText.class);
    target.dl = Utils.findRequiredViewAsType(source, R.id.dl, "field 'dl'", Button.class);
    target.eye = Utils.findRequiredViewAsType(source, R.id.eye, "field 'eye'", ImageView.class);
    target.dress = Utils.findRequiredViewAsType(source, R.id.dress, "field 'dress'", EditText.class);
    target.dressPort = Utils.findRequiredViewAsType(source, R.id.dress_port, "field 'dressPort'", EditText.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.configuration = Utils.findRequiredViewAsType(source, R.id.configuration, "field 'configuration'", TextView.class);
    target.contentTop = Utils.findRequiredViewAsType(source, R.id.content_top, "field 'contentTop'", LinearLayout.class);
    target.port = Utils.findRequiredViewAsType(source, R.id.port, "field 'port'", EditText.class);
    // The view with id edit_text is bound as a TextView, not an EditText.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", TextView.class);
    target.pop_btn = Utils.findRequiredViewAsType(source, R.id.pop_btn, "field 'pop_btn'", LinearLayout.class);
    target.editBut = Utils.findRequiredViewAsType(source, R.id.edit_but, "field 'editBut'", RelativeLayout.class);
    target.area_tv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'area_tv'", EditText.class);
  }

  @Override
  public void unbind() {
    Basic_configurationActivity target = this.target;
    // Calling unbind a second time throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so later use of this binding cannot reach the
    // activity.
    this.target = null;

    target.spaPort = null;
    target.spaPassword = null;
    target.dl = null;
    target.eye = null;
    target.dress = null;
    target.dressPort = null;
    target.icon = null;
    target.title = null;
    target.configuration = null;
    target.contentTop = null;
    target.port = null;
    target.editText = null;
    target.pop_btn = null;
    target.editBut = null;
    target.area_tv = null;
  }
}
