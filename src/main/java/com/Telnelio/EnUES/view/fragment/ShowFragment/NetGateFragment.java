/*
 * Shows the tunnel connection state and a gateway summary, and lets the user start or stop the
 * tunnel by dragging a vertical handle. Two ImageViews act as that handle: slow_btn in the stopped
 * layouts and slow_btn_ok in the running ones, and each state path shows one and hides the other.
 * Both handles share one set of bounds fields, the track limits and the change flag. On release a
 * drag either stops the tunnel through EnSDK or asks EnSDK whether the tunnel runs and, if not,
 * reopens it through EnSDK or EnSDK_TWO depending on the stored server type. The local broadcasts
 * VPN_CHECK and VPN_CONNECT_SHOW redraw the panel, and the second may hand over to EnSDK_type,
 * which rebuilds it from the live tunnel state. initView registers the two receivers and
 * onsonDestory must unregister them.
 */
package com.Telnelio.EnUES.view.fragment.ShowFragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.ExamineBean;
import com.Telnelio.EnUES.model.bean.JpushBean;
import com.Telnelio.EnUES.model.bean.Mqtt_GateBean;
import com.Telnelio.EnUES.model.bean.NewSsessionBean;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.presenter.Yypresenter;
import com.Telnelio.EnUES.view.activity.GwActivity;
import com.Telnelio.EnUES.view.fragment.BaseFragment;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.api.CallBack;
import com.Telnelio.TunnelSdk.prenser.EnSDK;
import com.Telnelio.TunnelSdk.prenser.EnSDK_TWO;
import com.Telnelio.TunnelSdk.utils.Bean.bean_One.ResultTunnelBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.ResultTunBean;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.google.gson.Gson;

/**
 * Gateway latency comes from two GlobalVars singletons: the imported one first and, when its
 * record time is 0, the one in the SDK tool package. EnSDK_type and both receivers use the same
 * fallback, while onResume reads only the imported one.
 */
@SuppressLint("SetTextI18n")
public class NetGateFragment extends BaseFragment<Yypresenter> implements IHomeView.setyY, View.OnTouchListener {
    /**
     * gate_btn_off is the gateway row with name and latency, shown whenever a gateway is known or
     * the tunnel runs. gate_btn_on replaces it when there is no gateway. readall is the panel
     * whose background gradient marks the state.
     */
    RelativeLayout rev_btn, gate_btn_off, gate_btn_on,readall;
    /**
     * Raw screen coordinates of the previous touch event. Each MOVE measures its vertical step
     * against lastY, and DOWN, MOVE and release all refresh both values.
     */
    private int lastX = 0, lastY = 0;
    /**
     * maxTop and maxBottom are the vertical limits of the handle track. left, top, right and
     * bottom hold the bounds for the next layout call, and both handles and the reconnect
     * callbacks write them, so they always reflect whichever code ran last.
     */
    private int maxTop, maxBottom, left, top, right, bottom = 0;
    ImageView slow_iv, slow_btn, slow_btn_ok, gate_come, gate_iv_off;
    /**
     * gate_ms shows a nonzero latency and gate_ms_no the zero case. slow_tv_on is the status line
     * whose text and colour follow the state.
     */
    TextView gate_ms, gate_ms_no, slow_tv, slow_tv_on, gate_tv, slow_tv_tv;
    /**
     * Set during ACTION_MOVE and read on release. 0 means the handle was in the lower zone, so
     * release stops the tunnel; 1 means the upper zone, so release reconnects. Both handles share
     * it. slow_btn_ok sets it to -1 on touch down, so a release there with no move does nothing;
     * on slow_btn a release with no move uses the value left by the last drag on either handle.
     */
    private int change;
    /**
     * Kept as fields so onsonDestory can unregister the same instances that initView registered.
     */
    LocalReceiver mReceiver;
    LocalVPNReceiver mVPNReceiver;
    /**
     * Both ends of the idle background gradient. As both are #ffffff, the idle panel comes out
     * flat white, while the running look uses a two-colour gradient built inline.
     */
    String colors_1 = "#ffffff", colors_2 ="#ffffff";

    @Override
    protected Yypresenter setPresenter() {
        return new Yypresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.netgate_fragment;
    }


    @Override
    protected void initView(View view) {
        enAPPUtils.setWindowManager(getActivity());
        gate_iv_off = (ImageView) view.findViewById(R.id.gate_iv_off);
        gate_tv = (TextView) view.findViewById(R.id.gate_tv);
        gate_come = (ImageView) view.findViewById(R.id.gate_come);
        gate_ms = (TextView) view.findViewById(R.id.gate_ms);
        gate_ms_no = (TextView) view.findViewById(R.id.gate_ms_no);
        slow_tv = (TextView) view.findViewById(R.id.slow_tv);
        slow_tv_on = (TextView) view.findViewById(R.id.slow_tv_on);
        slow_tv_tv = (TextView) view.findViewById(R.id.slow_tv_tv);
        slow_btn_ok = (ImageView) view.findViewById(R.id.slow_btn_ok);
        slow_iv = (ImageView) view.findViewById(R.id.slow_iv);
        slow_btn = (ImageView) view.findViewById(R.id.slow_btn);
        gate_btn_off = (RelativeLayout) view.findViewById(R.id.gate_btn_off);
        gate_btn_on = (RelativeLayout) view.findViewById(R.id.gate_btn_on);
        readall = (RelativeLayout)view.findViewById(R.id.readall);
        rev_btn = (RelativeLayout) view.findViewById(R.id.rev_btn);

        // VPN_CHECK switches the handle between the running and idle looks. VPN_CONNECT_SHOW
        // rebuilds the panel from the reported gateway list or from the live tunnel state. Both go
        // through BroadCastManager with the host activity, matching the unregister calls.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("VPN_CHECK");
        mReceiver = new LocalReceiver();
        BroadCastManager.getInstance().registerReceiver(getActivity(), mReceiver, intentFilter);
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("VPN_CONNECT_SHOW");
        mVPNReceiver = new LocalVPNReceiver();
        BroadCastManager.getInstance().registerReceiver(getActivity(), mVPNReceiver, intentFilter1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isAdded keeps this from touching views after the fragment is detached. Only the text of
        // gate_ms changes: a record time of 42 becomes "  42ms". Which of gate_ms and gate_ms_no
        // is visible is left to the state paths.
        if (isAdded()) {
            if (GlobalVars.getInstance().getRecodeTime()!=0){
                Log.i("sadGlobalVars","onResume: "+GlobalVars.getInstance().getRecodeTime());
                gate_ms.setText("  "+GlobalVars.getInstance().getRecodeTime()+"ms");
            }
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(requireContext());
        }

    }

    @Override
    protected void initdata() {
        // Drag handler for the stopped-state handle. DOWN captures the bounds, MOVE follows the
        // finger vertically inside the track and sets change, and any other action acts on change.
        // Returning true for every event consumes the gesture, so MOVE and UP keep arriving here.
        slow_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The limits are read on the first touch, once layout has placed the two
                        // text views: the bottom of slow_tv and the top of slow_tv_tv. They are
                        // shared with slow_btn_ok, so whichever handle is touched first sets them.
                        // They are read again on a later touch while slow_tv's bottom is still 0.
                        if (maxTop == 0) {
                            maxTop = slow_tv.getBottom();
                            maxBottom = slow_tv_tv.getTop();
                        }
                        // Starts from the handle's current bounds, so a release without any MOVE
                        // lays the handle out from where it already is unless change says
                        // otherwise.
                        left = slow_btn.getLeft();
                        top = slow_btn.getTop();
                        right = slow_btn.getRight();
                        bottom = slow_btn.getBottom();
                        lastX = rawX;
                        lastY = rawY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int dx = rawX - lastX;//后减前
                        // Only the vertical step is applied; left and right are copied unchanged,
                        // so the handle stays in its column and keeps its width.
                        int dy = rawY - lastY;
                        left = slow_btn.getLeft();
                        top = slow_btn.getTop() + dy;
                        right = slow_btn.getRight();
                        bottom = slow_btn.getBottom() + dy;

                        // The zone comes from the unclamped top: i is half the distance below
                        // maxTop, so the lower zone starts 140 px down. With maxTop 300, top 450
                        // gives i 75, the lower zone and change 0. Top 439 gives 139 / 2 = 69 in
                        // integer division, the upper zone and change 1.
                        int i = (top - maxTop) / 2;
                        // The lower zone shows button_on, slow_on and the white panel, which
                        // EnSDK_type uses for a stopped tunnel. The upper zone shows button_off
                        // and the gradient of the running layout, so the look during a drag
                        // matches what release will do.
                        if (i >= 70) {
                            slow_btn.setImageResource(R.drawable.button_on);
                            slow_iv.setImageResource(R.drawable.slow_on);
                            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor(colors_1),Color.parseColor(colors_2)});
                            readall.setBackground(gd);
                            change = 0;

                        } else {
                            slow_btn.setImageResource(R.drawable.button_off);
                            slow_iv.setImageResource(R.drawable.slow_off);
                            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor("#6BE5AE"),Color.parseColor("#334CF1")});
                            readall.setBackground(gd);
                            change = 1;
                        }
                        // Clamping shifts both edges by the same amount so the height is kept:
                        // with maxTop 300, top 280 and bottom 380 become 300 and 400.
                        if (top < maxTop) {//上到头不让上了
                            bottom += maxTop - top;
                            top = maxTop;
                        }
                        // Same height-keeping shift at the lower limit: maxBottom 900, top 830 and
                        // bottom 930 become 800 and 900. Because this check runs second, it
                        // decides the final position if both limits are crossed.
                        if (bottom > maxBottom) {//下到头不让下了
                            top -= bottom - maxBottom;
                            bottom = maxBottom;
                        }

                        // layout positions the view directly from the computed edges; layout
                        // params are left unchanged.
                        slow_btn.layout(left, top, right, bottom);

                        lastX = rawX;
                        lastY = rawY;

                        break;
                    // Runs for ACTION_UP, ACTION_CANCEL and any other non-DOWN, non-MOVE action.
                    // On change 0 the stop request goes out at once and the handle drops to the
                    // bottom of the track, keeping its height: top 500 and bottom 600 with
                    // maxBottom 900 become 800 and 900.
                    default:
                        if (change == 0) {
                            EnSDK.getInstance().EnSDK_STOPTUNNEL_v3(getActivity());
                            slow_tv_on.setTextColor(Color.parseColor("#333333"));
                            slow_tv_on.setText(getString(R.string.Up_slide_connection));
                            top -= bottom - maxBottom;
                            bottom = maxBottom;
                        } else if (change == 1) {

                            ProgressSubscriber progressSubscriber = new ProgressSubscriber(R.string.loading, getActivity());
                            progressSubscriber.onStart();
                            EnSDK.getInstance().EnSDK_ISRUNNING(new CallBack() {
                                @Override
                                public void cack(Object o) {
                                    // The running flag arrives as an Object and is compared
                                    // through its toString text.
                                    if (o.toString().equals("false")) {
                                        // -1 is the int value of opaque white, the same as
                                        // Color.WHITE.
                                        slow_tv_on.setTextColor(-1);
                                        slow_tv_on.setText(getString(R.string.connecting));
                                        // Server type 1 reopens through EnSDK with a callback that
                                        // does nothing. Any other type uses EnSDK_TWO, whose
                                        // result code decides what the panel shows.
                                        if (Utils.getInstance().getSERVERTYPE(getActivity()) == 1) {
                                            EnSDK.getInstance().EnSDK_REOPENTUNNEL(getActivity(), new CallBack<ResultTunnelBean>() {
                                                @Override
                                                public void cack(ResultTunnelBean bean) {

                                                }
                                            });
                                        } else {
                                            EnSDK_TWO.getInstance().EnSDK_REOPENTUNNEL(getActivity(), new CallBack<ResultTunBean>() {
                                                @Override
                                                public void cack(ResultTunBean bean) {
                                                    // Code "200" sets the connected text and moves the
                                                    // shared bounds to the top of the track. No layout
                                                    // call is made in this branch.
                                                    if (bean.getCode().equals("200")) {
                                                        slow_tv_on.setText(getString(R.string.connected));
                                                        slow_tv_on.setTextColor(-1);

                                                        bottom += maxTop - top;
                                                        top = maxTop;
                                                    } else {
                                                        slow_tv_on.setTextColor(Color.parseColor("#333333"));
                                                        slow_tv_on.setText(getString(R.string.Up_slide_connection));
                                                        slow_btn.setImageResource(R.drawable.button_on);
                                                        slow_iv.setImageResource(R.drawable.slow_on);
                                                        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor(colors_1),Color.parseColor(colors_2)});
                                                        readall.setBackground(gd);
                                                        top -= bottom - maxBottom;
                                                        bottom = maxBottom;
                                                        slow_btn.layout(left, top, right, bottom);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                    // The callback's thread sleeps 2000 ms before completing the
                                    // indicator, so the indicator stays up at least that long
                                    // after the running check answers.
                                    try {
                                        Thread.sleep(2000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    if (progressSubscriber != null) {
                                        progressSubscriber.onCompleted();
                                    }

                                }
                            });
                            // Snaps to the top right away, without waiting for the reconnect
                            // result. The callback above moves the handle back down itself only
                            // when the reconnect fails.
                            bottom += maxTop - top;
                            top = maxTop;

                        }


                        // Stored before the final layout, so the next MOVE measures its step from
                        // this release point.
                        lastX = rawX;
                        lastY = rawY;

                        // Applies the bounds the branch chose. On change 0 that is the bottom of
                        // the track and on change 1 the top.
                        slow_btn.layout(left, top, right, bottom);
                        break;
                }
                return true;

            }
        });


        // Drag handler for the running-state handle. It repeats slow_btn's logic on slow_btn_ok
        // with the same bounds fields, limits and change flag, so a gesture on either handle
        // overwrites what the other left behind.
        slow_btn_ok.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (maxTop == 0) {

                            maxTop = slow_tv.getBottom();

                            maxBottom = slow_tv_tv.getTop();
                        }
                        left = slow_btn_ok.getLeft();
                        top = slow_btn_ok.getTop();
                        right = slow_btn_ok.getRight();
                        bottom = slow_btn_ok.getBottom();
                        change = -1;
                        lastX = rawX;
                        lastY = rawY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Only dy is taken. Horizontal motion is ignored and left and right are
                        // copied as they are.
                        int dy = rawY - lastY;
                        left = slow_btn_ok.getLeft();
                        top = slow_btn_ok.getTop() + dy;
                        right = slow_btn_ok.getRight();
                        bottom = slow_btn_ok.getBottom() + dy;

                        // Same zone test as slow_btn. Being at least 140 px below maxTop (i at
                        // least 70) means release will stop the tunnel; anything higher means
                        // release will check and reopen.
                        int i = (top - maxTop) / 2;
                        if (i >= 70) {
                            slow_btn_ok.setImageResource(R.drawable.button_on);
                            slow_iv.setImageResource(R.drawable.slow_on);
                            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor(colors_1),Color.parseColor(colors_2)});
                            readall.setBackground(gd);

                            change = 0;

                        } else {
                            slow_btn_ok.setImageResource(R.drawable.button_off);
                            slow_iv.setImageResource(R.drawable.slow_off);
                            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor("#6BE5AE"),Color.parseColor("#334CF1")});
                            readall.setBackground(gd);
                            change = 1;
                        }
                        // Clamped with the same height-keeping shifts as slow_btn, first at the
                        // top limit and then at the bottom.
                        if (top < maxTop) {//上到头不让上了
                            bottom += maxTop - top;
                            top = maxTop;

                        }
                        if (bottom > maxBottom) {//下到头不让下了
                            top -= bottom - maxBottom;
                            bottom = maxBottom;

                        }

                        slow_btn_ok.layout(left, top, right, bottom);

                        lastX = rawX;
                        lastY = rawY;

                        break;
                    // Release on the running handle. Change 0 stops the tunnel and drops
                    // slow_btn_ok to the bottom, and change 1 checks and reopens. A plain tap
                    // leaves change at -1, so neither branch runs and only the relayout below
                    // happens.
                    default:
                        if (change == 0) {
                            EnSDK.getInstance().EnSDK_STOPTUNNEL_v3(getActivity());
                            slow_tv_on.setTextColor(Color.parseColor("#333333"));
                            slow_tv_on.setText(getString(R.string.Up_slide_connection));

                            top -= bottom - maxBottom;
                            bottom = maxBottom;


                        } else if (change == 1) {

                            ProgressSubscriber progressSubscriber = new ProgressSubscriber(R.string.loading, getActivity());
                            progressSubscriber.onStart();
                            EnSDK.getInstance().EnSDK_ISRUNNING(new CallBack() {
                                @Override
                                public void cack(Object o) {
                                    if (o.toString().equals("false")) {//重连
                                        slow_tv_on.setTextColor(-1);
                                        slow_tv_on.setText(getString(R.string.connecting));


                                        // Same split by server type as slow_btn: type 1 ignores
                                        // the EnSDK result, and any other type reacts to the
                                        // EnSDK_TWO result.
                                        if (Utils.getInstance().getSERVERTYPE(getActivity()) == 1) {
                                            EnSDK.getInstance().EnSDK_REOPENTUNNEL(getActivity(), new CallBack<ResultTunnelBean>() {
                                                @Override
                                                public void cack(ResultTunnelBean bean) {

                                                }
                                            });
                                        } else {
                                            EnSDK_TWO.getInstance().EnSDK_REOPENTUNNEL(getActivity(), new CallBack<ResultTunBean>() {
                                                @Override
                                                public void cack(ResultTunBean bean) {
                                                    // On "200" the connected text is shown and the
                                                    // shared bounds move to the top, with no layout call
                                                    // here.
                                                    if (bean.getCode().equals("200")) {
                                                        slow_tv_on.setText(getString(R.string.connected));
                                                        slow_tv_on.setTextColor(-1);
                                                        bottom += maxTop - top;
                                                        top = maxTop;

                                                    } else {
                                                        // On any other code the slide-to-connect text and
                                                        // the white panel come back, and slow_btn_ok is laid
                                                        // out at the bottom of the track.
                                                        slow_tv_on.setTextColor(Color.parseColor("#333333"));
                                                        slow_tv_on.setText(getString(R.string.Up_slide_connection));
                                                        slow_btn.setImageResource(R.drawable.button_on);
                                                        slow_iv.setImageResource(R.drawable.slow_on);
                                                        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor(colors_1),Color.parseColor(colors_2)});
                                                        readall.setBackground(gd);
                                                        top -= bottom - maxBottom;
                                                        bottom = maxBottom;
                                                        slow_btn_ok.layout(left, top, right, bottom);
                                                    }
                                                }
                                            });
                                        }
                                    }

                                    try {
                                        Thread.sleep(2000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    if (progressSubscriber != null) {
                                        progressSubscriber.onCompleted();
                                    }

                                }
                            });
                            // The handle goes to the top right away, before the running check
                            // answers. Only the failure branch of the EnSDK_TWO callback moves it
                            // down again.
                            bottom += maxTop - top;
                            top = maxTop;

                        }

                        lastX = rawX;
                        lastY = rawY;

                        // After a plain tap (change -1) this re-applies the bounds captured on
                        // DOWN, so the handle stays where it was.
                        slow_btn_ok.layout(left, top, right, bottom);
                        break;
                }
                return true;

            }
        });

    }

    @Override
    protected void onsonDestory() {
        BroadCastManager.getInstance().unregisterReceiver(getActivity(), mReceiver);
        BroadCastManager.getInstance().unregisterReceiver(getActivity(), mVPNReceiver);

    }


    /**
     * Required by IHomeView.setyY. This fragment does nothing with push, new session or examine
     * results.
     */
    @Override
    public void successJpush(JpushBean bean) {

    }

    @Override
    public void successNewSession(NewSsessionBean bean) {

    }

    @Override
    public void successExamine(ExamineBean bean) {

    }

    /**
     * Does not consume events. The two handles use their own anonymous listeners set in initdata.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }


    /**
     * Rebuilds the panel from the live tunnel state. It returns early when the host activity is
     * finishing or the fragment is detached, because the callback touches views and string
     * resources. The result is one of three layouts: running, stopped with a known gateway, or
     * stopped with no gateway.
     */
    public void EnSDK_type() {
        if (getActivity().isFinishing()) {
            Log.i("EnSDK_typeEnSDK_type", "EnSDK_type: EnSDK_typeEnSDK_type");
            return;
        }
        if (!isAdded()) {
            Log.i("EnSDK_type", "isAdded: !isAdded");
            return;
        }
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(requireContext());
        EnSDK.getInstance().EnSDK_ISRUNNING(new CallBack() {
            @SuppressLint("SetTextI18n")
            @Override
            public void cack(Object o) {

                // Latency in ms. The imported record time is used when nonzero, otherwise the SDK
                // value: 0 and 58 give 58, while 35 and 58 give 35.
                int i;
                if (GlobalVars.getInstance().getRecodeTime() != 0) {
                    i = GlobalVars.getInstance().getRecodeTime();
                }else {
                    i = com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getRecodetime();
                }
                // Only an answer whose text is "false" counts as stopped. Any other answer builds
                // the running layout.
                if (o.toString().equals("false")) {
                    // In the stopped case, a gateway counts as known when the SDK connect JSON is
                    // non-null and not empty. That choice selects between the two stopped layouts.
                    Log.i("GlobalVarsGlobalVars", "initView: " + com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getConnect_json());
                    //没连接上，下拉连接
                    //判断是否有网关
                    if (com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getConnect_json() != null && !StringUtils.isEmpty(com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getConnect_json())) {
                        //如果没连接上，并且有网关
                        gate_btn_off.setVisibility(View.VISIBLE);
                        gate_btn_on.setVisibility(View.GONE);
                        // Label fallback: the gateway name, else the gateway IP, else the
                        // No_gateway string. Every state path in this file that sets gate_tv uses
                        // the same chain.
                        if (!StringUtils.isEmpty(com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateWay_Name())) {
                            gate_tv.setText(com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateWay_Name());
                        } else {
                            if (!StringUtils.isEmpty(com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateway_ip())) {
                                gate_tv.setText(com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateway_ip());
                            } else {
                                gate_tv.setText(getString(R.string.No_gateway));
                            }
                        }
                        // Zero goes to gate_ms_no and a nonzero value to gate_ms, each with two
                        // leading spaces: 58 shows "  58ms" and 0 shows "  0ms".
                        if (i == 0) {
                            gate_ms.setVisibility(View.GONE);
                            gate_ms_no.setVisibility(View.VISIBLE);
                            gate_ms_no.setText("  " + i + "ms");
                        } else {
                            gate_ms_no.setVisibility(View.GONE);
                            gate_ms.setVisibility(View.VISIBLE);
                            gate_ms.setText("  " + i + "ms");
                        }


                        // Stopped-with-gateway look: white panel and slide-to-connect text in dark
                        // grey. slow_btn is visible, enabled and showing button_on, and
                        // slow_btn_ok is hidden.
                        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor(colors_1),Color.parseColor(colors_2)});
                        readall.setBackground(gd);
                        slow_tv_on.setText(getString(R.string.Up_slide_connection));
                        slow_tv_on.setTextColor(Color.parseColor("#333333"));
                        slow_btn.setVisibility(View.VISIBLE);
                        slow_btn_ok.setVisibility(View.GONE);

                        //下面是下拉加载
                        slow_btn.setImageResource(R.drawable.button_on);
                        slow_iv.setImageResource(R.drawable.slow_on);

                        slow_btn.setEnabled(true);
                        gate_btn_on.setEnabled(true);

                        // The click listener is replaced on every refresh, so the listener from
                        // the latest refresh decides what a tap does. Gateway settings open only
                        // for server type 2, and the shown label is passed under the "gatename"
                        // extra.
                        gate_btn_off.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                //按钮跳转网关设置
                                if (Utils.getInstance().getSERVERTYPE(getActivity()) == 2) {
                                    Intent intent = new Intent(getActivity(), GwActivity.class);
                                    intent.putExtra("gatename", gate_tv.getText().toString());
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {
                        //如果没连接上，没有网关
                        gate_btn_off.setVisibility(View.GONE);
                        // No gateway: gate_btn_on takes the row's place and is disabled. slow_btn
                        // is also disabled, so its touch listener is not called and no drag can
                        // start a connection; it shows button_no with the cannot_connect text.
                        gate_btn_on.setVisibility(View.VISIBLE);
                        slow_btn.setVisibility(View.VISIBLE);
                        slow_btn_ok.setVisibility(View.GONE);
                        slow_btn.setEnabled(false);

                        slow_btn.setImageResource(R.drawable.button_no);
                        slow_iv.setImageResource(R.drawable.slow_on);
                        slow_tv_on.setText(getString(R.string.cannot_connect));
                        slow_tv_on.setTextColor(Color.parseColor("#333333"));
                        gate_btn_on.setEnabled(false);
                        GradientDrawable gd1 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor(colors_1),Color.parseColor(colors_2)});
                        readall.setBackground(gd1);

                        // Replaces any earlier gateway listener with one that does nothing, so a
                        // leftover listener from a previous state cannot open settings.
                        gate_btn_off.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //如果未连接并且无网关

                            }
                        });
                    }
                } else {
                    //连接上，上拉断开
                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor("#6BE5AE"),Color.parseColor("#334CF1")});
                    // Running look: gradient panel and connected text in white. slow_btn_ok is
                    // visible and enabled with button_off, slow_btn is hidden, and the gateway row
                    // shows name and latency.
                    readall.setBackground(gd);
                    slow_tv_on.setText(getString(R.string.connected));
                    slow_tv_on.setTextColor(-1);
                    slow_btn_ok.setVisibility(View.VISIBLE);
                    slow_btn.setVisibility(View.GONE);

                    slow_btn_ok.setImageResource(R.drawable.button_off);
                    slow_iv.setImageResource(R.drawable.slow_off);
                    slow_btn_ok.setEnabled(true);
                    gate_btn_on.setEnabled(true);
                    gate_btn_off.setVisibility(View.VISIBLE);
                    gate_btn_on.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateWay_Name())) {
                        gate_tv.setText(com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateWay_Name());
                    } else {
                        if (!StringUtils.isEmpty(com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateway_ip())) {
                            gate_tv.setText(com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateway_ip());

                        } else {
                            gate_tv.setText(getString(R.string.No_gateway));

                        }
                    }
                    if (i == 0) {
                        gate_ms.setVisibility(View.GONE);
                        gate_ms_no.setVisibility(View.VISIBLE);
                        gate_ms_no.setText("  " + i + "ms");
                    } else {
                        gate_ms_no.setVisibility(View.GONE);
                        gate_ms.setVisibility(View.VISIBLE);
                        gate_ms.setText("  " + i + "ms");
                    }


                    // Same server-type-2 check and "gatename" extra as in the stopped layout.
                    gate_btn_off.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //按钮跳转网关设置
                            if (Utils.getInstance().getSERVERTYPE(getActivity()) == 2) {
                                Intent intent = new Intent(getActivity(), GwActivity.class);
                                intent.putExtra("gatename", gate_tv.getText().toString());
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        });

    }


    /**
     * Handles VPN_CHECK. The "vpn_check" extra must be present because equals is called on it.
     * "vpn_check_off" shows the running look on slow_btn_ok and "vpn_check_on" the idle look on
     * slow_btn. Any other value changes nothing, but the progress indicator still opens and
     * closes.
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiving context is cast to Activity. If that activity is finishing, nothing is
            // drawn and no indicator opens.
            if (((Activity) context).isFinishing()) {
                Log.e("EnApp", "ShowActivity is finished ");
                return;
            }
            ProgressSubscriber progressSubscriber = new ProgressSubscriber(R.string.loading, getActivity());
            progressSubscriber.onStart();
            String stringExtra = intent.getStringExtra("vpn_check");
            int j;
            Log.e("updateUI_change", "vpn_check: " + stringExtra);
            // Same two-source latency fallback as EnSDK_type.
            if (GlobalVars.getInstance().getRecodeTime() != 0) {
                j = GlobalVars.getInstance().getRecodeTime();
            }else {
                j = com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getRecodetime();
            }
            if (stringExtra.equals("vpn_check_off")) {

                slow_btn_ok.setVisibility(View.VISIBLE);
                slow_btn.setVisibility(View.GONE);

                slow_btn_ok.setImageResource(R.drawable.button_off);
                slow_iv.setImageResource(R.drawable.slow_off);

                GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor("#6BE5AE"),Color.parseColor("#334CF1")});
                readall.setBackground(gd);
                // Unlike the other paths, this always shows gate_ms, so a zero latency prints "
                // 0ms" there rather than in gate_ms_no.
                gate_ms_no.setVisibility(View.GONE);
                gate_ms.setVisibility(View.VISIBLE);
                gate_ms.setText("  " + j + "ms");

                if (!StringUtils.isEmpty(com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateWay_Name())) {
                    gate_tv.setText(com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateWay_Name());
                } else if (!StringUtils.isEmpty(com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateway_ip())) {
                    gate_tv.setText(com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateway_ip());
                } else {
                    gate_tv.setText(getString(R.string.No_gateway));
                }
                slow_tv_on.setText(getString(R.string.connected));
                slow_tv_on.setTextColor(-1);

            } else if (stringExtra.equals("vpn_check_on")) {
                slow_tv_on.setText(getString(R.string.connected));
                slow_tv_on.setTextColor(-1);
                slow_btn_ok.setVisibility(View.GONE);
                slow_btn.setVisibility(View.VISIBLE);
                slow_btn.setImageResource(R.drawable.button_on);
                slow_iv.setImageResource(R.drawable.slow_on);
                GradientDrawable gd1 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor(colors_1),Color.parseColor(colors_2)});
                readall.setBackground(gd1);
                if (!StringUtils.isEmpty(com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateWay_Name())) {
                    gate_tv.setText(com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateWay_Name());
                } else {
                    if (!StringUtils.isEmpty(com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateway_ip())) {
                        gate_tv.setText(com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateway_ip());

                    } else {
                        gate_tv.setText(getString(R.string.No_gateway));

                    }
                }

                if (j == 0) {
                    gate_ms.setVisibility(View.GONE);
                    gate_ms_no.setVisibility(View.VISIBLE);
                    gate_ms_no.setText("  " + j + "ms");
                } else {
                    gate_ms_no.setVisibility(View.GONE);
                    gate_ms.setVisibility(View.VISIBLE);
                    gate_ms.setText("  " + j + "ms");
                }


                slow_tv_on.setText(getString(R.string.Up_slide_connection));
                slow_tv_on.setTextColor(Color.parseColor("#333333"));
            }
            // Closes the indicator opened at the start. Everything in between runs in this call,
            // so the indicator is up only for that time.
            progressSubscriber.onCompleted();

        }
    }


    /**
     * Handles VPN_CONNECT_SHOW. Only the extra value "vpn_connect" does anything, and the extra
     * must be present because equals is called on it.
     */
    class LocalVPNReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String stringExtra = intent.getStringExtra("vpn_connect");
            Log.e("updateUI_change", "vpn_connect: " + stringExtra);

            if (stringExtra.equals("vpn_connect")) {
                // The gateway server JSON from the imported GlobalVars is parsed with Gson into
                // Mqtt_GateBean. When the JSON is empty, the whole panel is rebuilt by EnSDK_type
                // instead.
                if (!StringUtils.isEmpty(GlobalVars.getInstance().getGATEWAY_SERVER_JSON())&&GlobalVars.getInstance().getGATEWAY_SERVER_JSON()!=null) {
                    String gatewayServerJson = GlobalVars.getInstance().getGATEWAY_SERVER_JSON();
                    Log.i("getGATEWAY_SERVER_JSON", "onReceive: " + gatewayServerJson);
                    Mqtt_GateBean fromJson = new Gson().fromJson(gatewayServerJson, Mqtt_GateBean.class);
                    // A non-empty message list is enough here to build the stopped-with-gateway
                    // layout; the SDK connect JSON check that EnSDK_type makes is skipped.
                    if (fromJson.getMessageValue().size() > 0) {
                        EnSDK.getInstance().EnSDK_ISRUNNING(new CallBack() {
                            @Override
                            public void cack(Object o) {
                                if (o.toString().equals("false")) {

                                    int i;
                                    if (GlobalVars.getInstance().getRecodeTime() != 0) {
                                        i = GlobalVars.getInstance().getRecodeTime();
                                    }else {
                                        i = com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getRecodetime();
                                    }

                                    // Same stopped-with-gateway layout as in EnSDK_type: gateway
                                    // row shown, name fallback, split latency display and the
                                    // enabled slow_btn.
                                    gate_btn_off.setVisibility(View.VISIBLE);
                                    gate_btn_on.setVisibility(View.GONE);
                                    if (!StringUtils.isEmpty(com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateWay_Name())) {
                                        gate_tv.setText(com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateWay_Name());
                                    } else {
                                        if (!StringUtils.isEmpty(com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateway_ip())) {
                                            gate_tv.setText(com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateway_ip());

                                        } else {
                                            gate_tv.setText(getString(R.string.No_gateway));

                                        }
                                    }
                                    if (i == 0) {
                                        gate_ms.setVisibility(View.GONE);
                                        gate_ms_no.setVisibility(View.VISIBLE);
                                        gate_ms_no.setText("  " + i + "ms");
                                    } else {
                                        gate_ms_no.setVisibility(View.GONE);
                                        gate_ms.setVisibility(View.VISIBLE);
                                        gate_ms.setText("  " + i + "ms");
                                    }


                                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor(colors_1),Color.parseColor(colors_2)});
                                    readall.setBackground(gd);
                                    slow_tv_on.setText(getString(R.string.Up_slide_connection));
                                    slow_tv_on.setTextColor(Color.parseColor("#333333"));
                                    slow_btn.setVisibility(View.VISIBLE);
                                    slow_btn_ok.setVisibility(View.GONE);

                                    //下面是下拉加载
                                    slow_btn.setImageResource(R.drawable.button_on);
                                    slow_iv.setImageResource(R.drawable.slow_on);

                                    slow_btn.setEnabled(true);
                                    gate_btn_on.setEnabled(true);

                                    // Unlike EnSDK_type, this listener opens gateway settings for
                                    // any server type.
                                    gate_btn_off.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            //按钮跳转网关设置
                                            Intent intent = new Intent(getActivity(), GwActivity.class);
                                            intent.putExtra("gatename", gate_tv.getText().toString());
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    //连接上，上拉断开
                                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor("#6BE5AE"),Color.parseColor("#334CF1")});
                                    // Running layout. Unlike EnSDK_type, it leaves the gateway
                                    // row's visibility, label and latency as they were.
                                    readall.setBackground(gd);
                                    slow_tv_on.setText(getString(R.string.connected));
                                    slow_tv_on.setTextColor(-1);
                                    slow_btn_ok.setVisibility(View.VISIBLE);
                                    slow_btn.setVisibility(View.GONE);

                                    slow_btn_ok.setImageResource(R.drawable.button_off);
                                    slow_iv.setImageResource(R.drawable.slow_off);
                                    slow_btn_ok.setEnabled(true);
                                    gate_btn_on.setEnabled(true);

                                    // Back to the server-type-2 check used in EnSDK_type.
                                    gate_btn_off.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            //按钮跳转网关设置
                                            if (Utils.getInstance().getSERVERTYPE(getActivity()) == 2) {
                                                Intent intent = new Intent(getActivity(), GwActivity.class);
                                                intent.putExtra("gatename", gate_tv.getText().toString());
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                }


                            }
                        });
                    } else {
                        // An empty message list falls back to the full refresh from the live
                        // tunnel state.
                        EnSDK_type();
                    }
                }else {
                    // An empty gateway server JSON takes the same fallback to EnSDK_type.
                    EnSDK_type();
                }


            }


        }
    }

}
