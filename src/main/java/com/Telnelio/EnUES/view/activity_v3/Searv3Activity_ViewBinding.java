/*
 * Attaches the nine views of the search layout to Searv3Activity's fields by resource id, and
 * detaches them on unbind. The one-argument constructor uses the window's decor view as the lookup
 * root. The two-argument constructor does the lookups, and unbind() sets the same fields to null
 * once.
 */
package com.Telnelio.EnUES.view.activity_v3;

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

public class Searv3Activity_ViewBinding implements Unbinder {
  private Searv3Activity target;

  /**
   * Works only after the activity's content view is set, because the lookups search the decor
   * view's tree.
   */
  public Searv3Activity_ViewBinding(Searv3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Searv3Activity_ViewBinding(Searv3Activity target, View source) {
    this.target = target;

    // Each required lookup fails immediately if the id is missing or the view is of another class.
    // The quoted text names the field in that error.
    target.searIv = Utils.findRequiredViewAsType(source, R.id.sear_iv, "field 'searIv'", ImageView.class);
    target.edtext = Utils.findRequiredViewAsType(source, R.id.edtext, "field 'edtext'", EditText.class);
    target.sear = Utils.findRequiredViewAsType(source, R.id.sear, "field 'sear'", LinearLayout.class);
    target.tvDeleteAll = Utils.findRequiredViewAsType(source, R.id.tv_deleteAll, "field 'tvDeleteAll'", TextView.class);
    target.tile = Utils.findRequiredViewAsType(source, R.id.tile, "field 'tile'", RelativeLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.liner = Utils.findRequiredViewAsType(source, R.id.liner, "field 'liner'", LinearLayout.class);
    target.ss = Utils.findRequiredViewAsType(source, R.id.ss, "field 'ss'", LinearLayout.class);
    // The history flow layout is a custom XCFlowLayout, so the view found under this id must be of
    // that class.
    target.mXCFlowLayout = Utils.findRequiredViewAsType(source, R.id.mXCFlowLayout, "field 'mXCFlowLayout'", XCFlowLayout.class);
  }

  @Override
  public void unbind() {
    Searv3Activity target = this.target;
    // Clearing target first makes any later unbind() call throw instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
