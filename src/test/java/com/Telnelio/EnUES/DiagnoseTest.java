package com.Telnelio.EnUES;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.Telnelio.EnUES.view.activity.DiagnoseActivity;
import com.Telnelio.TunnelSdk.utils.tool.Control.control_Two.LoginPersistence;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import controller.Controller;
import controller.Gateway;
import controller.routes.TunnelRoutes;

/** After login, diagnosis from the main screen also probes the user's gateways. */
@RunWith(RobolectricTestRunner.class)
public class DiagnoseTest {
    @Rule
    public final Fixture.Settle settle = new Fixture.Settle();

    /** The text of each gateway row, the list laid out in full (it sits below the screen's fold). */
    private static List<String> gateways(DiagnoseActivity d) {
        RecyclerView list = d.findViewById(R.id.rv_gate);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 720, list.getMeasuredHeight());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(((TextView) list.getChildAt(i).findViewById(R.id.conn_net)).getText().toString());
        return rows;
    }

    @Test
    public void diagnosisFromTheMainScreenShowsTheGatewayThatAnswersAndFailsTheOther() throws Exception {
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        Controller c = Fixture.controller();
        Gateway east = TunnelRoutes.deploy(c, "gw-east", new Gateway(c).start());
        Gateway west = TunnelRoutes.deploy(c, "gw-west", new Gateway(c).start());
        west.stop(); // listed for kim, but closed
        try {
            Activity main = Fixture.login(c, "kim", "Kim#11088");
            Fixture.connectedNetwork(); // the main screen fetches the tunnel policy on it
            Fixture.until("the gateways stored", () -> LoginPersistence.getInstance().getStrategyFromDatabase(main, "TERMINAL_RULES_POLICY") != null);
            Fixture.click(main, R.id.mine_btn);
            RecyclerView grid = main.findViewById(R.id.mode_rv);
            grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
            grid.layout(0, 0, 720, grid.getMeasuredHeight());
            grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mode_btn).performClick(); // diagnosis
            DiagnoseActivity d = Fixture.next(main, DiagnoseActivity.class);
            Fixture.until("both gateways probed", () -> gateways(d).size() == 2);
            List<String> rows = gateways(d);
            assertTrue(rows.toString(), rows.contains("East line" + d.getString(R.string.connect_success)));
            assertTrue(rows.toString(), rows.contains("West line" + d.getString(R.string.connect_fail)));
        } finally {
            TunnelRoutes.withdraw(c, "gw-east");
            TunnelRoutes.withdraw(c, "gw-west");
            east.stop();
        }
    }
}
