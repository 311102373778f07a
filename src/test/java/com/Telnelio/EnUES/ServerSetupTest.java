package com.Telnelio.EnUES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.Telnelio.EnUES.view.activity.Basic_configurationActivity;
import com.Telnelio.EnUES.view.activity.Login_Activity;
import com.Telnelio.EnUES.view.activity.ScanServerActivity;
import com.Telnelio.TunnelSdk.utils.tool.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import controller.Controller;

/** Jobs 2-4 and 6: server setup. */
@RunWith(RobolectricTestRunner.class)
public class ServerSetupTest {

    @Test
    public void configureByHandOpensLoginAndStoresTheProfile() throws Exception {
        Controller c = Fixture.controller();
        Activity scan = Fixture.firstStart();
        assertTrue(scan instanceof ScanServerActivity);
        Fixture.clickTag(scan, "onServer_Click");
        Basic_configurationActivity conf = Fixture.next(scan, Basic_configurationActivity.class);
        Fixture.type(conf, R.id.area_tv, "Test server");
        Fixture.type(conf, R.id.dress, "127.0.0.1");
        Fixture.type(conf, R.id.dress_port, String.valueOf(c.port()));
        Fixture.type(conf, R.id.spa_port, String.valueOf(c.spaPort()));
        Fixture.click(conf, R.id.dl);
        Screens.dialog().findViewById(R.id.ok).performClick(); // "save?" - yes
        Login_Activity login = Fixture.next(conf, Login_Activity.class);
        SharedPreferences jzz = login.getSharedPreferences("jzz", Context.MODE_PRIVATE);
        assertEquals("https://127.0.0.1:" + c.port(), jzz.getString("dressBaseUrl", ""));
        Fixture.until("the server type probe", () -> Utils.getInstance().getSERVERTYPE(login) == 2);
    }
}
