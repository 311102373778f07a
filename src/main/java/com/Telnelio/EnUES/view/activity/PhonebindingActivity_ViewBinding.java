/*
 * Connects PhonebindingActivity to its layout. It looks up the phone field and the R.id.dl button,
 * stores them in the activity's fields and sends debounced clicks to onViewClicked. unbind clears
 * those fields and the click listener; a second unbind throws, because the first one nulls the
 * target.
 */
package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

/**********************************
 * 绑定手机号码界面的视图绑定
 ***********************************/
public class PhonebindingActivity_ViewBinding implements Unbinder {
  private PhonebindingActivity target;

  private View submitClickView;

  public PhonebindingActivity_ViewBinding(PhonebindingActivity target) {
    // Looks up views in the window's decor view, so it must run after the content is set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PhonebindingActivity_ViewBinding(final PhonebindingActivity target, View source) {
    this.target = target;

    target.getMailbox = Utils.findRequiredViewAsType(source, R.id.getMailbox, "field 'getMailbox'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dl, "field 'dl' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.dl, "field 'dl'", Button.class);
    // Kept so unbind can remove the listener from this same view.
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PhonebindingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getMailbox = null;
    target.submitButton = null;

    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
