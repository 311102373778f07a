/*
 * Shows the gateways listed in the stored TERMINAL_RULES_POLICY strategy and lets the user switch
 * the tunnel to one of them. refresh_Gateway parses that strategy into the tunnelBean field and
 * posts a message to handler_gate. The handler then either fills the RecyclerView through
 * ServerGateAdapter or shows the empty placeholder. LocalReceiver re-reads the same strategy
 * whenever a GATEWAY_SERVER broadcast arrives. Confirming the dialog for a picked row stops the
 * current tunnel and selects the new gateway on a worker thread, while the static
 * connectToRemoteServerSSLTanCe and time probe one gateway entry over HTTP and store the measured
 * response time in a shared GlobalVars singleton.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.GatewayServerBean;
import com.Telnelio.EnUES.model.bean.GenerateKeyResult;
import com.Telnelio.EnUES.model.bean.NoReadAllPageBean;
import com.Telnelio.EnUES.model.bean.ServiceModeBean;
import com.Telnelio.EnUES.model.bean.VersionControlBean;
import com.Telnelio.EnUES.model.bean.VersionControlBeanTwo;
import com.Telnelio.EnUES.model.bean.VirtualipBean;
import com.Telnelio.EnUES.model.subscribers.ProgressCountSubscriber;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.presenter.ShowPresenter;
import com.Telnelio.EnUES.view.adapter.ServerGateAdapter;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.prenser.EnSDK_TWO;
import com.Telnelio.TunnelSdk.utils.Bean.TelnelioTunnelRoute;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.TunnelBean;
import com.Telnelio.TunnelSdk.utils.IPNetworkSegmentCalculation;
import com.Telnelio.TunnelSdk.utils.tool.Control.control_Two.LoginPersistence;
import com.Telnelio.TunnelSdk.utils.tool.CoreDataBean;
import com.Telnelio.TunnelSdk.utils.tool.GlobalVars;
import com.Telnelio.TunnelSdk.utils.tool.Resquest;
import com.Telnelio.TunnelSdk.utils.tool.SendSpa;
import com.Telnelio.TunnelSdk.utils.tool.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fills the initLayout, initView, initdata and onsonDestory hooks of BaseRemenBerPassword; the
 * IHomeView.setShowdata callbacks overridden here are all empty.
 */
public class GwActivity extends BaseRemenBerPassword<ShowPresenter> implements IHomeView.setShowdata {
    RelativeLayout tv_gate;
    RecyclerView rvgw;
    ServerGateAdapter serverGateAdapter;
    /**
     * Gateway rows last shown by handler_gate; replaced each time a what 0 message is handled.
     */
    List<TunnelBean.DataBean.GatewayListBean> list;
    /**
     * Parsed strategy shared by refresh_Gateway, handler_gate and LocalReceiver; handler_gate
     * reads it, so it must be set before a what 0 message is sent.
     */
    TunnelBean tunnelBean;
    /**
     * Registered in initView and unregistered in onsonDestory, both through BroadCastManager with
     * this activity.
     */
    LocalReceiver mReceiver;


    @Override
    protected int initLayout() {
        return R.layout.activity_gw;
    }

    @Override
    protected void initView() {
        enAPPUtils.setWindowManager(this);
        rvgw = findViewById(R.id.rv_gw);
        tv_gate = findViewById(R.id.tv_gate);
        serverGateAdapter = new ServerGateAdapter();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("GATEWAY_SERVER");
        mReceiver = new LocalReceiver();
        // The receiver only hears broadcasts sent through BroadCastManager with the GATEWAY_SERVER
        // action.
        BroadCastManager.getInstance().registerReceiver(this, mReceiver, intentFilter);
    }

    class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is dereferenced directly, so any sender of this action must put a
            // GATEWAY_SERVER string extra, and only the value GATEWAY_SERVER triggers a reload.
            if (intent.getStringExtra("GATEWAY_SERVER").equals("GATEWAY_SERVER")) {
                ProgressSubscriber progressSubscriber = new ProgressSubscriber<TunnelBean.DataBean.GatewayListBean>(R.string.loading, GwActivity.this);
                progressSubscriber.onStart();
                String glateway_ip = null;
                // The current gateway's name is preferred over its IP as the key handed to the
                // adapter; if both are empty, null is passed.
                if (!StringUtils.isEmpty(GlobalVars.getInstance().getGateWay_Name())){
                    glateway_ip = GlobalVars.getInstance().getGateWay_Name();
                }else if (!StringUtils.isEmpty(GlobalVars.getInstance().getGateway_ip())){
                    glateway_ip = GlobalVars.getInstance().getGateway_ip();
                }
                try {
                    if (LoginPersistence.getInstance().getStrategyFromDatabase(GwActivity.this,"TERMINAL_RULES_POLICY")!=null){
                        String strategyDetail = LoginPersistence.getInstance().getStrategyFromDatabase(GwActivity.this,"TERMINAL_RULES_POLICY").getStrategyDetail();
                        Log.i("refresh_Gateway", "refresh_Gateway: " + strategyDetail);
                        tunnelBean =  Utils.getInstance().toJson(strategyDetail, TunnelBean.class);
                        // Only replaces the adapter's data; the layout manager, adapter attachment
                        // and click listener come from handler_gate, and neither the response code
                        // nor the placeholder visibility is checked here.
                        serverGateAdapter.notifyAdapter(GwActivity.this,tunnelBean.getData().getGateway_list(),glateway_ip);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached even when parsing throws, so the loading indicator is closed in every
                // case.
                progressSubscriber.onCompleted();
            }
        }
    }

    @Override
    protected void initdata() {
        refresh_Gateway();
    }

    /**
     * Created as a field on the main thread, so messages from refresh_Gateway are handled there;
     * what 0 means tunnelBean holds a non-empty gateway list, and any other value shows the
     * placeholder.
     */
    Handler handler_gate = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                tv_gate.setVisibility(View.GONE);
                list = tunnelBean.getData().getGateway_list();
                String glateway_ip = null;
                if (!StringUtils.isEmpty(GlobalVars.getInstance().getGateWay_Name())){
                    glateway_ip = GlobalVars.getInstance().getGateWay_Name();
                }else if (!StringUtils.isEmpty(GlobalVars.getInstance().getGateway_ip())){
                    glateway_ip = GlobalVars.getInstance().getGateway_ip();
                }
                serverGateAdapter.notifyAdapter(GwActivity.this, list,glateway_ip);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GwActivity.this, LinearLayoutManager.VERTICAL, false);
                rvgw.setLayoutManager(linearLayoutManager);
                rvgw.setAdapter(serverGateAdapter);
                serverGateAdapter.setOnItemClickListener(new ServerGateAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int position, List<TunnelBean.DataBean.GatewayListBean> list, boolean isgate, int isConnect) {
                        // isgate true only shows a toast. Otherwise the network must be available
                        // before isConnect is checked: 0 opens the switch dialog, 1 and 2 show
                        // toasts, and any other value does nothing.
                        if (isgate) {
                            ToastUtils.showMessage(GwActivity.this, getString(R.string.ConnectGateway));
                        } else {
                            if (enAPPUtils.NetManager(GwActivity.this)) {
                                Log.i("connectTunnel", "onClick: " + isConnect);
                                if (isConnect == 0) {
                                    gate_connect(position, list);
                                } else if (isConnect == 1) {
                                    ToastUtils.showMessage(GwActivity.this, getString(R.string.No_Whether_connect));
                                } else if (isConnect == 2) {
                                    ToastUtils.showMessage(GwActivity.this, getString(R.string.connect_fail));
                                }
                            } else {
                                ToastUtils.showMessage(GwActivity.this, getString(R.string.Network_Unavailable));
                            }
                        }
                    }
                });
            } else {
                tv_gate.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Posts what 0 only when the parsed code is the string "200" and the gateway list is
     * non-empty, otherwise what 1. When no strategy is stored or parsing throws, no message is
     * sent and the screen keeps its current state.
     */
    public void refresh_Gateway() {
        ProgressSubscriber progressSubscriber = new ProgressSubscriber<TunnelBean.DataBean.GatewayListBean>(R.string.loading, this);
        progressSubscriber.onStart();
        Message message = new Message();
        try {
            if (LoginPersistence.getInstance().getStrategyFromDatabase(GwActivity.this,"TERMINAL_RULES_POLICY")!=null){
                String strategyDetail = LoginPersistence.getInstance().getStrategyFromDatabase(GwActivity.this,"TERMINAL_RULES_POLICY").getStrategyDetail();
                Log.i("refresh_Gateway", "refresh_Gateway: " + strategyDetail);
                tunnelBean =  Utils.getInstance().toJson(strategyDetail, TunnelBean.class);
                if (tunnelBean.getCode().equals("200")) {
                    if (tunnelBean.getData().getGateway_list().size() > 0) {
                        message.what = 0;
                    } else {
                        message.what = 1;
                    }
                } else {
                    message.what = 1;
                }
                // sendMessage only queues the message, so handler_gate runs after this method
                // returns and after onCompleted has closed the progress indicator.
                handler_gate.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressSubscriber.onCompleted();
    }

    /**
     * Asks for confirmation before switching to list.get(position); the cancel button only closes
     * the dialog.
     */
    public void gate_connect(int position, List<TunnelBean.DataBean.GatewayListBean> list) {
        final CustomerDialog cleanDialog = new CustomerDialog(this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        // Returning true consumes every key event while the dialog is showing, not only back.
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //屏蔽后退键
                return true;
            }
        });
        cleanDialog.setCancelable(true);
        TextView titlename = cleanDialog.findViewById(R.id.titlename);
        titlename.setText(getString(R.string.new_gate));
        Button no = (Button) cleanDialog.findViewById(R.id.no);
        Button ok = (Button) cleanDialog.findViewById(R.id.ok);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
                // 15 is passed to ProgressCountSubscriber as its count; onCompleted is later
                // called from the worker thread once the switch finishes.
                ProgressCountSubscriber<TunnelBean.DataBean.GatewayListBean> progressCountSubscriber = new ProgressCountSubscriber<TunnelBean.DataBean.GatewayListBean>(R.string.loading, 15, GwActivity.this);
                progressCountSubscriber.onStart();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Stops the running tunnel first, then copies the chosen row's fields into
                        // a GatewayServerBean for EnSDK_TunnelSelect.
                        EnSDK_TWO.getInstance().EnSDK_STOPTUNNEL(GwActivity.this);
                        GatewayServerBean gatewayListBean = new GatewayServerBean();
                        gatewayListBean.setDns(list.get(position).getDns());
                        gatewayListBean.setInDomain(list.get(position).getInDomain());
                        gatewayListBean.setInDomainFilter(list.get(position).getInDomainFilter());
                        gatewayListBean.setInIpList(list.get(position).getInIpList());
                        gatewayListBean.setName(list.get(position).getName());
                        gatewayListBean.setSpaPort(list.get(position).getSpaPort());
                        gatewayListBean.setUniqueNo(list.get(position).getUniqueNo());
                        gatewayListBean.setIp(list.get(position).getIp());
                        EnSDK_TWO.getInstance().EnSDK_TunnelSelect(GwActivity.this, gatewayListBean, "GateWaySelect");
                        // Stores the selection moment as elapsedRealtime (milliseconds since boot,
                        // counting deep sleep) under key time in preferences file name; commit
                        // writes synchronously on this worker thread.
                        getSharedPreferences("name", Context.MODE_PRIVATE).edit().putLong("time", SystemClock.elapsedRealtime()).commit();
                        if (progressCountSubscriber != null) {
                            progressCountSubscriber.onCompleted();
                        }
                    }
                }).start();
            }
        });
    }

    @Override
    protected ShowPresenter setPresenter() {
        return new ShowPresenter();
    }

    @Override
    protected void onsonDestory() {
        // Pairs with the registration in initView; without it the receiver would keep a reference
        // to this finished activity.
        BroadCastManager.getInstance().unregisterReceiver(this, mReceiver);
    }

    public void back(View view) {
        finish();
    }


    /**
     * Required by IHomeView.setShowdata; this screen does nothing with these results.
     */
    @Override
    public void successVirtualip(VirtualipBean virtualipBean) {

    }

    @Override
    public void successSpa_Time(GenerateKeyResult generateKeyResult) {

    }

    @Override
    public void successapk(VersionControlBean data) {

    }

    @Override
    public void successReadAllPage(NoReadAllPageBean noReadAllPageBean) {

    }

    @Override
    public void successuserPrintUserLog(ServiceModeBean data) {

    }


    @Override
    public void successVersionControlBean(VersionControlBean noReadAllPageBean) {

    }

    @Override
    public void successVersionControlBeanTwo(VersionControlBeanTwo data) {

    }

    /**
     * Takes an entry of at least three "||"-separated fields: field 0 "host:port", field 1
     * "ip:port", used when field 0 is empty, and field 2 the tunnel port. It stores SPA gateway
     * data, calls SendSpa.doSpaInGateway, waits 500 ms and sends a GET to the derived address. It
     * returns true only when a TunnelBean with code "200" comes back, recording the delay through
     * time; each failed probe records 0 and returns false.
     */
    public static boolean connectToRemoteServerSSLTanCe(Context context, String gateway_list_Name, String spaPort) {
        boolean connectionResult = true;
        String gateway_list_Name_array[] = gateway_list_Name.split("\\|\\|");  //网关名称组合
        String actualIP_and_gatewayName = gateway_list_Name_array[0];
        // Read outside any try block, so an entry with fewer than three fields throws
        // ArrayIndexOutOfBoundsException to the caller.
        String telnelioPort = gateway_list_Name_array[2];

        List<TelnelioTunnelRoute> routes = new ArrayList<>();
        try {

            // The password is read from preferences file jzz, key PasswdStr.
            SharedPreferences share = context.getSharedPreferences("jzz", Context.MODE_PRIVATE);
            String[] FNActualIPandPort = actualIP_and_gatewayName.split(":");
            String PasswdStr = share.getString("PasswdStr", "");
            CoreDataBean.SpaGatewayData spaGatewayData = new CoreDataBean.SpaGatewayData();
            spaGatewayData.setTelnelioPort(telnelioPort);
            spaGatewayData.setSpaPassword(PasswdStr);
            spaGatewayData.setTelnelioIp(FNActualIPandPort[0]);
            spaGatewayData.setSpaPort(spaPort);
            Utils.getInstance().setSpaGatewayData(context,spaGatewayData);
            SendSpa.getInstance().doSpaInGateway(context);
            String net_mask = IPNetworkSegmentCalculation.findMask(FNActualIPandPort[0], "255.255.0.0");
            TelnelioTunnelRoute telnelioTunnelRoute = new TelnelioTunnelRoute();
            telnelioTunnelRoute.setFnRouteIp(net_mask);
            telnelioTunnelRoute.setSubnetMask("255.255.0.0");
            routes.add(telnelioTunnelRoute);
        } catch (Exception e) {
            // Errors in the SPA step are only printed; connectionResult stays true and the probe
            // still runs.
            e.printStackTrace();
        }

        try {
            // The pause comes after the SPA call and before the start time is taken, so it is not
            // counted in the recorded delay.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Utils.LOG_Show("Connection—-service.............");
        try {
            String  time ;
            SimpleDateFormat formatter = new SimpleDateFormat("mm:ss:SSS");//设置返回格式
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            // Start stamp as minutes:seconds:milliseconds within the current hour, later passed to
            // time.
            time = formatter.format(curDate);
            String intranetIp = "";
            String intranetPort = "";
            String gate_ip_strs[] = gateway_list_Name.split("\\|\\|");
            // Local to each call, so probes running at the same time (one per gateway row) never
            // share it.
            String address_url = null;
            // Field 0 wins over field 1. A host in field 0 must match Patterns.WEB_URL and resolve
            // to a non-empty address. Otherwise address_url stays null and no probe is made.
            if (!StringUtils.isEmpty(gate_ip_strs[0])) {
                gate_ip_strs = gate_ip_strs[0].split(":");  // ip地址分为地址与端口
                intranetIp = gate_ip_strs[0];
                intranetPort = gate_ip_strs[1];
                boolean urlp = Patterns.WEB_URL.matcher(intranetIp).matches();
                if (urlp) {
                    String s = Utils.getInstance().getInetAddress(context, intranetIp);
                    if (!com.Telnelio.EnUES.model.tool.StringUtils.isEmpty(s)) {
                        address_url = "http://" + s + ":" + Integer.parseInt(intranetPort);
                        Utils.getInstance().setGateway_Ip(context,s);
                    }
                }
            } else if (!StringUtils.isEmpty(gate_ip_strs[1])) {
                gate_ip_strs = gate_ip_strs[1].split(":");  // ip地址分为地址与端口
                intranetIp = gate_ip_strs[0];
                intranetPort = gate_ip_strs[1];
                // Field 1 is used as it stands, without the WEB_URL check or a name lookup.
                address_url = "http://" + intranetIp + ":" + Integer.parseInt(intranetPort);
                Utils.getInstance().setGateway_Ip(context,intranetIp);
            }
            Log.i("connectToRemoteServerSSLTanCe", "connectToRemoteServerSSLTanCe: " + address_url);

            // 5 and the GET method are passed to Resquest.HttpReqSynGate, which returns the parsed
            // TunnelBean; a null address skips the request and counts as a failure.
            TunnelBean tunnelBean = address_url == null ? null : Resquest.getInstance().HttpReqSynGate(context, 5, address_url, GlobalVars.GET_REQ_METHOD, null,TunnelBean.class);
            if (tunnelBean!=null){
                if (tunnelBean.getCode().equals("200")) {
                    time(time);
                }else {
                    // 0 in the record time marks a failed probe; a successful one stores the delay
                    // from time, which writes 1 rather than 0 when both stamps are equal.
                    com.prisatix.freerdpcore.entity.GlobalVars.getInstance().setRecodeTime(0);
                    connectionResult = false;
                }
            }else {
                com.prisatix.freerdpcore.entity.GlobalVars.getInstance().setRecodeTime(0);
                connectionResult = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.LOG_Show("网关探测异常:" + e.toString());
            com.prisatix.freerdpcore.entity.GlobalVars.getInstance().setRecodeTime(0);
            connectionResult = false;
        }
        return connectionResult;
    }

    // 记录网关响应耗时（毫秒）
    public static void time(String timedelay) {
        // Both stamps keep only minutes within the hour, so a delay comes out right only when it
        // is shorter than one hour.
        String timedelay2 ;

        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss:SSS");//设置返回格式

        Date curDate = new Date(System.currentTimeMillis());//获取当前时间

        timedelay2 = formatter.format(curDate);
        String[] strs = timedelay.split(":");
        String minute = strs[0];
        String second = strs[1];
        String Millisecond = strs[2];

        String[] strs2 = timedelay2.split(":");
        String minute2 = strs2[0];
        String second2 = strs2[1];
        String Millisecond2 = strs2[2];
        int minu1 = Integer.parseInt(minute);
        int sec1 = Integer.parseInt(second);
        int ms1 = Integer.parseInt(Millisecond);
        int minu2 = Integer.parseInt(minute2);
        int sec2 = Integer.parseInt(second2);
        int ms2 = Integer.parseInt(Millisecond2);

        boolean allowpass = false;

        // Stamps in the same minute-of-hour take the path below. Across a minute boundary, such as
        // 05:59:900 to 06:00:100, the whole stamps are compared, giving 200.
        if (minu1 == minu2) {
            allowpass = true;
        }
        if (allowpass) {
            if (sec1 == sec2) {

                if (ms1 == ms2) {
                    // Equal stamps store 1 instead of 0, keeping the value distinct from the 0
                    // written on failure.
                    com.prisatix.freerdpcore.entity.GlobalVars.getInstance().setRecodeTime(1);
                } else {
                    com.prisatix.freerdpcore.entity.GlobalVars.getInstance().setRecodeTime((ms2 - ms1));
                }
            } else {
                // Appending "000" multiplies the seconds by 1000; e.g. 12:03:950 to 12:04:020
                // gives (4000+20)-(3000+950)=70.
                int value1 = Integer.parseInt(sec1 + "000");
                int value2 = Integer.parseInt(sec2 + "000");
                int timedelayResult = (value2 + ms2) - (value1 + ms1);
                com.prisatix.freerdpcore.entity.GlobalVars.getInstance().setRecodeTime(timedelayResult);
            }
        } else {
            int crossMinuteResult = ((minu2 * 60 + sec2) * 1000 + ms2) - ((minu1 * 60 + sec1) * 1000 + ms1);
            // A stop stamp earlier in the hour than the start means the hour rolled over; e.g.
            // 59:59:900 to 00:00:100 gives -3599800, plus 3600000 is 200.
            if (crossMinuteResult < 0) {
                crossMinuteResult += 60 * 60 * 1000;
            }
            com.prisatix.freerdpcore.entity.GlobalVars.getInstance().setRecodeTime(crossMinuteResult);
        }
    }

}
