/*
 * Looks up SearActivity's search views by id and stores them in its fields, then nulls them again
 * on unbind. It binds fields only; listeners are attached by the activity itself in initdata.
 * unbind may run once, and a second call throws.
 */
package com.Telnelio.EnUES.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.tool.layout.XCFlowLayout;

public class SearActivity_ViewBinding implements Unbinder {
  private SearActivity target;

  /**
   * Uses the decor view as the lookup root, so the content view must be set first.
   */
  public SearActivity_ViewBinding(SearActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearActivity_ViewBinding(SearActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named type; the quoted
    // string labels the field in that message.
    target.searIv = Utils.findRequiredViewAsType(source, R.id.sear_iv, "field 'searIv'", ImageView.class);
    target.edtext = Utils.findRequiredViewAsType(source, R.id.edtext, "field 'edtext'", EditText.class);
    target.sear = Utils.findRequiredViewAsType(source, R.id.sear, "field 'sear'", LinearLayout.class);
    target.tvDeleteAll = Utils.findRequiredViewAsType(source, R.id.tv_deleteAll, "field 'tvDeleteAll'", TextView.class);
    target.tile = Utils.findRequiredViewAsType(source, R.id.tile, "field 'tile'", RelativeLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.liner = Utils.findRequiredViewAsType(source, R.id.liner, "field 'liner'", LinearLayout.class);
    target.ss = Utils.findRequiredViewAsType(source, R.id.ss, "field 'ss'", LinearLayout.class);
    target.mXCFlowLayout = Utils.findRequiredViewAsType(source, R.id.mXCFlowLayout, "field 'mXCFlowLayout'", XCFlowLayout.class);
  }

  @Override
  public void unbind() {
    SearActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.searIv = null;
    target.edtext = null;
    target.sear = null;
    target.tvDeleteAll = null;
    target.tile = null;
    target.recycleview = null;
    target.liner = null;
    target.ss = null;
    target.mXCFlowLayout = null;
  }
}
