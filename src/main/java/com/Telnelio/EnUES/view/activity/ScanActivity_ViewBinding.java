/*
 * Binds the views of ScanActivity's layout to the activity's fields and wires the dl button's
 * click, then releases them on unbind. The constructor looks up each view by id and assigns it
 * straight into the target's fields, so those fields must be accessible here and typed as the
 * layout declares. unbind nulls every field and detaches the click listener, and it may run only
 * once.
 */
package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

public class ScanActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; it is set to null on unbind, which is how a
     * second unbind is detected.
     */
    private  ScanActivity target;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set or every required lookup fails.
     */
    public ScanActivity_ViewBinding(ScanActivity target) {
      this(target, target.getWindow().getDecorView());
    }


    public ScanActivity_ViewBinding(final ScanActivity  target, View source) {

      this.target = target;

      // Each required lookup throws if the id is absent under source or the view has another type;
      // the quoted string names the field in that error.
      target.maxName = Utils.findRequiredViewAsType(source, R.id.max_name, "field 'maxName'", TextView.class);
      target.qiu = Utils.findRequiredViewAsType(source, R.id.qiu, "field 'qiu'", LinearLayout.class);
      target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
      target.bs = Utils.findRequiredViewAsType(source, R.id.bs, "field 'bs'", TextView.class);
      target.unit_type=Utils.findRequiredViewAsType(source, R.id.unit_type, "field 'unit_type'", TextView.class);
      target.system_version=Utils.findRequiredViewAsType(source, R.id.system_version, "field 'system_version'", TextView.class);
      target.login_address=Utils.findRequiredViewAsType(source, R.id.login_address, "field 'login_address'", TextView.class);
      target.login_location=Utils.findRequiredViewAsType(source, R.id.login_location, "field 'login_location'", TextView.class);
        target.unit_btn=Utils.findRequiredViewAsType(source,R.id.unit_btn,"field 'unit_btn'",RelativeLayout.class);
        target.system_btn=Utils.findRequiredViewAsType(source,R.id.system_btn,"field 'system_btn'",RelativeLayout.class);
        target.address_btn=Utils.findRequiredViewAsType(source,R.id.address_btn,"field 'address_btn'",RelativeLayout.class);
        target.location_btn=Utils.findRequiredViewAsType(source,R.id.location_btn,"field 'location_btn'",RelativeLayout.class);
        target.lin_back_btn=Utils.findRequiredViewAsType(source,R.id.lin_back_btn,"field 'lin_back_btn'",LinearLayout.class);
       View view;
      // The dl view is fetched once as a plain View so the same object can be cast into the field
      // and also kept for removing its listener later.
      view
          = Utils.findRequiredView(source, R.id.dl, "field 'dl' and method 'onViewClicked'");
      target.dl = Utils.castView(view, R.id.dl, "field 'dl'", Button.class);
      this.loginBtnView = view;
      // The debouncing listener drops a click that follows too soon after one it has just handled,
      // so a double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked();
        }
      });

    }

    /**
     * Held apart from target.dl so the listener can still be detached after the target's fields
     * are cleared.
     */
    private View loginBtnView;

    @Override
    public void unbind() {
      ScanActivity  target = this.target;
      // A second unbind fails here instead of nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.maxName = null;
      target.qiu = null;
      target.name = null;
      target.bs = null;

      target.dl = null;
        target.unit_type=null;
        target.system_version=null;
        target.login_address=null;
        target.login_location=null;
        target.unit_btn=null;
        target.system_btn=null;
        target.address_btn=null;
        target.location_btn=null;
        target.lin_back_btn=null;
      // Removing the listener drops the anonymous class's reference to the activity.
      loginBtnView.setOnClickListener(null);
      loginBtnView = null;

    }
  }
