package com.Telnelio.EnUES.view.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.Telnelio.EnUES.model.bean.CoreDataBean;
import com.Telnelio.EnUES.presenter.BasePresenter;

/**
 * Base for the sign-in screens (login, third-party binding, diagnosis, SSO, web login). It sets up
 * the screen as BaseRemenBerPassword does (language, theme, event bus, presenter, activity stack)
 * and also loads the theme settings (themeCheck, themeType, check), the prefs "name" (login name,
 * password, sign-in time) and the stored user data (coreData).
 */
public abstract class BaseActivityLoginActivity<P extends BasePresenter> extends BaseRemenBerPassword<P> {

    /** Prefs "name": saved login name and password, and the sign-in time. */
    public SharedPreferences name;
    /** The stored user data as it was when the screen was created. */
    public CoreDataBean coreData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, because that runs the subclass's initView and initdata.
        themeCheck = getSharedPreferences("themeCheck", Context.MODE_PRIVATE);
        themeType = themeCheck.getString("themeType", "");
        check = themeCheck.getString("check", "");
        name = getSharedPreferences("name", Context.MODE_PRIVATE);
        coreData = enAPPUtils.getCoreData(this);
        super.onCreate(savedInstanceState);
    }
}
