/*
 * Runs a staged connectivity diagnosis screen covering the local network, every server stored in
 * the serverSelect.db table and, when the launching intent's diagnose extra is "show", the
 * gateways of the stored TERMINAL_RULES_POLICY strategy. A broadcast receiver records the network
 * state in net_Type. A polling thread waits for that value and then calls net_start, which reports
 * the local result through handler_net and fires one asynchronous request per server. Each server
 * answer goes to handler, and the last one triggers Show_Message, which starts the gateway probe
 * or finishes the summary. The int field count is shared by all stages as the running tally of
 * failed checks.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.greendao.DaoMaster;
import com.Telnelio.EnUES.model.bean.AuthBean;
import com.Telnelio.EnUES.model.bean.AuthloginBean;
import com.Telnelio.EnUES.model.bean.BindMobileBean;
import com.Telnelio.EnUES.model.bean.DiagnoseGateBean;
import com.Telnelio.EnUES.model.bean.FirmWeChatBean;
import com.Telnelio.EnUES.model.bean.Fresh_tokenBean;
import com.Telnelio.EnUES.model.bean.GetConfigBean;
import com.Telnelio.EnUES.model.bean.InfoBean;
import com.Telnelio.EnUES.model.bean.LoginResult;
import com.Telnelio.EnUES.model.bean.PrintUserLogBean;
import com.Telnelio.EnUES.model.bean.RememberBeanTwo;
import com.Telnelio.EnUES.model.bean.SenMessage;
import com.Telnelio.EnUES.model.bean.SenMessageTwo;
import com.Telnelio.EnUES.model.bean.SendToMobileMessageBean;
import com.Telnelio.EnUES.model.bean.ServiceContentBean;
import com.Telnelio.EnUES.model.bean.VersionControlBean;
import com.Telnelio.EnUES.model.bean.VersionControlBeanTwo;
import com.Telnelio.EnUES.model.bean.WeChatBean;
import com.Telnelio.EnUES.model.bean.WxCodeBean;
import com.Telnelio.EnUES.model.bean.XyBean;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.presenter.LoginPresenter;
import com.Telnelio.EnUES.view.adapter.DiagnoseAdapter;
import com.Telnelio.EnUES.view.adapter.DiagnoseGateAdapter;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.api.RequestCallBack;
import com.Telnelio.TunnelSdk.utils.Bean.TelnelioTunnelRoute;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.TunnelBean;
import com.Telnelio.TunnelSdk.utils.IPNetworkSegmentCalculation;
import com.Telnelio.TunnelSdk.utils.proxy.EasyX509TrustManager;
import com.Telnelio.TunnelSdk.utils.tool.Control.control_Two.LoginPersistence;
import com.Telnelio.TunnelSdk.utils.tool.CoreDataBean;
import com.Telnelio.TunnelSdk.utils.tool.Resquest;
import com.Telnelio.TunnelSdk.utils.tool.SendSpa;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.Call;
import okhttp3.Response;

public class DiagnoseActivity extends BaseActivityLoginActivity<LoginPresenter> implements IHomeView.setLogindata {
    RecyclerView rv_diagnose,rv_gate;
    RelativeLayout ms_gate_btn,gate_net_btn,bendi_net,hots_net_error_btn,conn_net_btn;
    ImageView iv_ms_gate,diagnose_iv,gate_iv,host_net_iv,host_iv,conn_iv,zk_host_btn,zk_gate_btn,gate_iv_btn;
    ProgressBar pro_btn;
    LinearLayout gate_connect_btn;
    TextView ms_gate_tv,jiance_tv,hots_net_error,gate_tv;
    Button bt_btn;
    /**
     * Server rows loaded from the serverSelect.db table by net_start; its size tells handler how
     * many answers to wait for.
     */
    List<ServiceContentBean> list;
    /**
     * Result lines, one per server answer, appended from request callbacks under a lock on this
     * list and handed to handler as the message object.
     */
    List<String> list_string;
    /**
     * Per-gateway results; the probe thread refills it and handler_gate removes duplicates and
     * reads it.
     */
    List<DiagnoseGateBean> list_gate = new ArrayList<>();
    /**
     * net_flag and gate_flag mean both "stage passed" and "section is expanded" because show_net
     * and show_gate flip them. Setting a flag to true before calling show_* collapses a section
     * that passed, and setting it to false expands a section that failed.
     */
    boolean net_flag=false,gate_flag=false,btn_start=false;
    DiagnoseAdapter diagnoseAdapter;
    DiagnoseGateAdapter diagnoseGateAdapter;
    RotateAnimation rotateAnimation;
    /**
     * Running number of failed checks across all stages; it is reset to 0 only by btn_onClick and
     * is read to build the anomaly summary text.
     */
    int count=0;
    /**
     * Intent extra; "login" picks the first gateway label and "show" enables the gateway probe
     * stage.
     */
    String diagnose;
    NetworkConnectChangedReceiver mNetworkChangeListener;
    /**
     * Stays empty until the receiver sets "true" or "false"; the Thread_Start poller waits on it.
     * It is never cleared, so a later run uses the last known state at once.
     */
    private String net_Type="";
    Button btn;
    /**
     * Gateway entries parsed from the stored strategy JSON; the probe thread reads name, ip and
     * SPA port from each one.
     */
    List<TunnelBean.DataBean.GatewayListBean> gateway_list;
    /**
     * Static gateway URL built by connectToRemoteServerSSLTanCe and shared by all its calls. If
     * hostname resolution returns empty, it keeps whatever an earlier call left.
     */
    private static String address_url;
    //诊断状态的改变
    Handler handler = new Handler() {
        // Runs on the main thread for each server answer and acts only when the answers number as
        // many as the stored servers.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // The object is list_string itself, so this reads the shared list, not a snapshot.
            List results = (List) msg.obj;
            // arg1 counts the answers up to this one, so only the last answer goes on
            if (msg.arg1==list.size() && list_string.size()==list.size()){
                rv_diagnose.setLayoutManager(new LinearLayoutManager(DiagnoseActivity.this, OrientationHelper.VERTICAL, false));
                diagnoseAdapter = new DiagnoseAdapter(results, DiagnoseActivity.this);
                rv_diagnose.setAdapter(diagnoseAdapter);
                // Decides on the joined text: success shows only if some line says success and
                // none says fail. Mixed results, for example one success and one fail, show the
                // error icon.
                if (results.toString().contains(getString(R.string.connect_success))){
                    if (results.toString().contains(getString(R.string.connect_fail))){
                        conn_iv.setImageDrawable(getDrawable(R.mipmap.diagnose_error));
                    }else {
                        conn_iv.setImageDrawable(getDrawable(R.mipmap.diagnose_success));
                    }
                }else {
                    conn_iv.setImageDrawable(getDrawable(R.mipmap.diagnose_error));
                }
                conn_iv.clearAnimation();
                pro_btn.setVisibility(View.GONE);
                // The server stage is done, so the gateway stage or the final summary follows.
                Show_Message();
            }
        }
    };
    //诊断网关是否链接正常
    Handler handler_gate = new Handler() {
        // Shows the gateway rows, removes duplicate gateway names, counts unreachable gateways
        // into count and writes the summary text.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Log.i("GwActivityMessage", "handleMessage: "+list_gate.toString());
            diagnoseGateAdapter = new DiagnoseGateAdapter(list_gate, DiagnoseActivity.this);
            rv_gate.setLayoutManager(new LinearLayoutManager(DiagnoseActivity.this, OrientationHelper.VERTICAL, false));
            rv_gate.setAdapter(diagnoseGateAdapter);
            //去除重复元素
            for (int i = 0; i < list_gate.size() - 1; i++) {
                // Scans from the end so removals do not shift indexes still to be checked. A later
                // entry whose gate name equals an earlier one is dropped and the first one is
                // kept.
                for (int j = list_gate.size() - 1; j > i; j--) {
                    if (list_gate.get(j).getGate().equals(list_gate.get(i).getGate())){
                        list_gate.remove(j);
                    }
                }
            }
            // A "0ms" label marks a gateway that failed its probe, and each one adds to the shared
            // failure tally.
            for (int i=0;i<list_gate.size();i++){
                if (list_gate.get(i).getMs().equals("0ms")){
                    count+=1;
                }
            }
            // count holds the failures of every stage, so one earlier server failure sends this to
            // the anomaly branch even when all gateways answered.
            if (count==0){
                gate_iv_btn.setImageDrawable(getDrawable(R.drawable.green_round));
                gate_iv.setImageDrawable(getDrawable(R.drawable.green_round));
                gate_iv.setImageDrawable(getDrawable(R.mipmap.jiance_success));
                jiance_tv.setText(getString(R.string.All_the_tests_were_normal)+"!");
                jiance_tv.setTextColor(getColor(R.color.fluorescent_green));
                gate_flag=true;
            }else {
                // Bumped once more and then shown as count-1, so the number displayed is the tally
                // before this bump. With 1 server failure and 2 dead gateways, count goes 3, then
                // 4, and "3" is shown.
                count+=1;
                gate_iv_btn.setImageDrawable(getDrawable(R.drawable.yellow_poit));
                gate_iv.setImageDrawable(getDrawable(R.mipmap.diagnose_error));
                gate_iv.clearAnimation();
                diagnose_iv.setImageDrawable(getDrawable(R.mipmap.jiance_error));
                jiance_tv.setText((count-1)+getString(R.string.Item_diagnosis_anomaly)+"!");
                jiance_tv.setTextColor(getColor(R.color.yellow_app));
                gate_flag=false;
            }
            bt_btn.setText(getString(R.string.rediagnosis));
            gate_iv_btn.clearAnimation();
            gate_net_btn.clearAnimation();
            rv_gate.clearAnimation();
            // gate_flag was just set, so this call collapses the section on success and expands it
            // on anomaly.
            show_gate();
        }
    };
    //诊断本地网络
    Handler handler_net = new Handler() {
        // Receives 200 when the network is usable and 400 when it is not, as posted by net_start
        // from the poller thread.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    host_net_iv.setImageDrawable(getDrawable(R.drawable.green_round));
                    host_iv.setImageDrawable(getDrawable(R.mipmap.diagnose_success));
                    hots_net_error_btn.setVisibility(View.GONE);
                    hots_net_error.setText("");
                    net_flag=true;
                    // net_flag is true here, so show_net flips it and collapses the section; in
                    // the 400 case it expands and shows the error text.
                    show_net();
                    break;
                case 400:
                    host_net_iv.setImageDrawable(getDrawable(R.drawable.red_poit));
                    host_iv.setImageDrawable(getDrawable(R.mipmap.diagnose_error));
                    hots_net_error.setText(getString(R.string.network_is_unavailable));
                    net_flag=false;
                    show_net();
                    break;
            }
            host_net_iv.clearAnimation();
            host_iv.clearAnimation();
        }
    };
    /**
     * Runs after the last server answer. In "show" mode it loads the stored gateway strategy and
     * probes each gateway on a worker thread; otherwise it writes the final summary from count.
     */
    private void Show_Message() {
        if (diagnose.equals("show")){
                list_gate=new ArrayList<>();
                gate_net_btn.setVisibility(View.VISIBLE);
                rv_gate.setVisibility(View.VISIBLE);
            // Without a stored strategy the gateway stage counts as one failure (the else branch).
            if ( (LoginPersistence.getInstance().getStrategyFromDatabase(this, "TERMINAL_RULES_POLICY")) != null) {
                try {
                    String strategyJson = LoginPersistence.getInstance().getStrategyFromDatabase(this, "TERMINAL_RULES_POLICY").getStrategyDetail();
                    Gson gson = new Gson();
                    Log.i("gateway_server_json", "onReceive: "+strategyJson);
                    TunnelBean tunnelBean = gson.fromJson(strategyJson, TunnelBean.class);
                    // Only a strategy whose code is "200" starts probing; any other code, or a
                    // parse exception, leaves the gateway section as it is.
                    if (tunnelBean.getCode().equals("200")) {
                        gateway_list = tunnelBean.getData().getGateway_list();
                        if (gateway_list.size()>0){
                            // Probing blocks for at least a second per gateway, so it runs off the
                            // main thread and posts a single message to handler_gate when all are
                            // done.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Message message = new Message();
                                    list_gate.clear();
                                    for (int i=0;i<gateway_list.size();i++){
//                                    Displays the Gateway status
                                        boolean gw = GwActivity.connectToRemoteServerSSLTanCe(DiagnoseActivity.this, gateway_list.get(i).getIp(),gateway_list.get(i).getSpaPort());
                                        // A reachable gateway gets the time from getRecodeTime as
                                        // its label, and a failed one gets "0ms", which
                                        // handler_gate counts as an anomaly.
                                        if (gw) {
                                            list_gate.add(new DiagnoseGateBean(gateway_list.get(i).getName(), GlobalVars.getInstance().getRecodeTime()+"ms"));
                                        } else {
                                            list_gate.add(new DiagnoseGateBean(gateway_list.get(i).getName(), "0ms"));
                                        }
                                }
                                    handler_gate.sendMessage(message);
                                }
                            }).start();
                        }else {
                            // An empty gateway list hides the gateway rows and adds no failure.
                            gate_net_btn.setVisibility(View.GONE);
                            rv_gate.setVisibility(View.GONE);
                            show_gate();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                gate_net_btn.setVisibility(View.GONE);
                rv_gate.setVisibility(View.GONE);
                count+=1;
                gate_iv.setImageDrawable(getDrawable(R.mipmap.diagnose_error));
                gate_iv.clearAnimation();
                diagnose_iv.setImageDrawable(getDrawable(R.mipmap.jiance_error));
                jiance_tv.setText(count+getString(R.string.Item_diagnosis_anomaly)+"!");
                jiance_tv.setTextColor(getColor(R.color.yellow_app));
                gate_flag=false;
                show_gate();
            }
        }else {
            // When the gateway stage does not run, the summary depends only on the network and
            // server failures in count.
            if (count==0){
                gate_iv_btn.setImageDrawable(getDrawable(R.drawable.green_round));
                diagnose_iv.setImageDrawable(getDrawable(R.mipmap.jiance_success));
                jiance_tv.setText(getString(R.string.All_the_tests_were_normal)+"!");
                jiance_tv.setTextColor(getColor(R.color.fluorescent_green));
                gate_flag=true;
            }else {
                gate_iv_btn.setImageDrawable(getDrawable(R.drawable.yellow_poit));
                diagnose_iv.setImageDrawable(getDrawable(R.mipmap.jiance_error));
                jiance_tv.setText(count + getString(R.string.Item_diagnosis_anomaly)+"!");
                jiance_tv.setTextColor(getColor(R.color.yellow_app));
                gate_flag=false;
            }
            bt_btn.setText(getString(R.string.rediagnosis));
            gate_iv_btn.clearAnimation();
            show_gate();
        }
    }

    /**
     * Binds views, registers the network receiver, picks the gateway label from the diagnose
     * extra, starts the spinning animations and then starts the first diagnosis through
     * Thread_Start.
     */
    @Override
    protected void initView() {
        enAPPUtils.setWindowManager(this);
        rv_diagnose=findViewById(R.id.rv_diagnose);
        rv_gate=findViewById(R.id.rv_gate);
        ms_gate_btn=findViewById(R.id.ms_gate_btn);
        iv_ms_gate=findViewById(R.id.iv_ms_gate);
        gate_iv=findViewById(R.id.gate_iv);
        bt_btn=findViewById(R.id.bt_btn);
        gate_connect_btn=findViewById(R.id.gate_connect_btn);
        ms_gate_tv=findViewById(R.id.ms_gate_tv);
        conn_iv=findViewById(R.id.conn_iv);
        gate_tv=findViewById(R.id.gate_tv);
        conn_net_btn=findViewById(R.id.conn_net_btn);
        gate_net_btn=findViewById(R.id.gate_net_btn);
        diagnose_iv=findViewById(R.id.diagnose_iv);
        jiance_tv=findViewById(R.id.jiance_tv);
        pro_btn=findViewById(R.id.pro_btn);
        bendi_net=findViewById(R.id.bendi_net);
        host_net_iv=findViewById(R.id.host_net_iv);
        zk_host_btn=findViewById(R.id.zk_host_btn);
        host_iv=findViewById(R.id.host_iv);
        hots_net_error_btn=findViewById(R.id.hots_net_error_btn);
        hots_net_error=findViewById(R.id.hots_net_error);
        gate_iv_btn=findViewById(R.id.gate_iv_btn);
        zk_gate_btn=findViewById(R.id.zk_gate_btn);
//        监测网络状态
        mNetworkChangeListener = new NetworkConnectChangedReceiver();
        IntentFilter intent = new IntentFilter();
        intent.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intent.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intent.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Must be registered before Thread_Start, because the poller does nothing until this
        // receiver sets net_Type; onDestroy unregisters it.
        registerReceiver(mNetworkChangeListener, intent);
//        监测网关状态
        diagnose=getIntent().getStringExtra("diagnose");
        // Reads the extra without a null check, so the launching intent has to supply it.
        if (diagnose.equals("login")){
            gate_tv.setText(getString(R.string.Gateway_connectivity1));
        }else {
            gate_tv.setText(getString(R.string.Gateway_connectivity));
        }
//        绿色圆环动画
        rotateAnimation= new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        //1.设置动画执行时间
        rotateAnimation.setDuration(5000);
        //无限转
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        host_net_iv.startAnimation(rotateAnimation);
        gate_iv_btn.startAnimation(rotateAnimation);
        host_iv.startAnimation(rotateAnimation);
        conn_iv.startAnimation(rotateAnimation);
        gate_iv.startAnimation(rotateAnimation);
        // Both flags are false, so these calls expand both sections at start.
        net_flag=false;
        show_net();
        gate_flag=false;
        show_gate();
        Thread_Start();
    }
//判断网络链接是否可用
    public void Thread_Start(){
        // Polls net_Type every 200 ms on a background thread and calls net_start once, as soon as
        // the receiver has written a value, then ends.
        new Thread(){
            boolean thread = true;
            @Override
            public void run() {
                // The thread local flag ends the loop after the single net_start call; the loop
                // still sleeps once more before it exits.
                while (thread){
                    if (!StringUtils.isEmpty(net_Type)){
                        net_start(net_Type);
                        thread=false;
                    }
                    try { Thread.sleep(200); } catch (InterruptedException e) { e.printStackTrace(); }
                }
            }
        }.start();
    }
//修改网络状态监听
    class NetworkConnectChangedReceiver extends BroadcastReceiver {
        /**
         * Only the connectivity action changes state; the Wi-Fi actions just read or log values.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,0);
            }
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                Parcelable parcelableExtra = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    NetworkInfo.State state = networkInfo.getState();
                    boolean isConnected = state == NetworkInfo.State.CONNECTED;// 当前是否连接
                    if (isConnected) {
                        Log.i("onReceiveonReceive", "onReceive: 网络可用");
                    } else {
                        Log.i("onReceiveonReceive", "onReceive: 网络不可用");
                    }
                }
            }
            // Sets net_Type to "true" for a connected Wi-Fi or mobile network and "false" when
            // nothing is active or connected. A connected network of any other type leaves the old
            // value.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    // Renames the received intent object only; nothing else reads this action in
                    // the shown code.
                    intent.setAction("NET_CONNECT");
                    if (mNetworkInfo.isConnected()) {
                        if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            net_Type = "true";
                        } else if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            net_Type = "true";
                        }
                    } else {
                        net_Type = "false";
                    }
                } else {
                    net_Type = "false";
                }
            }
        }
    }

    //    关闭监听
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the diagnosis timing that the tunnel SDK keeps in its own global holder.
        if (com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getDiagnose_ms() != null) {
            com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().setDiagnose_ms(null);
        }
        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(mNetworkChangeListener);
    }

    /**
     * Sets the button label from the status text: stop while a test is running, rediagnose
     * otherwise.
     */
    @Override
    protected void initdata() {
        if (jiance_tv.getText().toString().contains(getString(R.string.Being_tested))){
            bt_btn.setText(getString(R.string.undiagnose));
        }else {
            bt_btn.setText(R.string.rediagnosis);
        }
    }
    //根据网络状态开始诊断服务器连接
    public void net_start(String net_type){
        // Runs on the poller thread, so view changes go through runOnUiThread or handler_net.
        runOnUiThread(() -> rv_diagnose.setVisibility(View.VISIBLE));
        Log.i("networkConnectChanged", "run: " + net_type);
        // "true" posts 200 and "false" posts 400 with one added failure; any other value posts a
        // message with what 0, which handler_net ignores.
        Message contact = new Message();
        if (net_type.equals("true")) {
            contact.what = 200;
        } else if (net_type.equals("false")) {
            count+=1;
            contact.what = 400;
        }
        handler_net.sendMessage(contact);
        // Loads every stored server. With none, no callback fires, handler never reaches
        // Show_Message and the gateway stage does not start.
        list = DaoMaster.newDevSession(DiagnoseActivity.this, "serverSelect.db").getServiceContentBeanDao().queryBuilder().list();//拿到所有数据库的数据
        list_string=new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            final int finalI = i;
            String Address = "";
            // Server type 2 uses the enclient generateKey path and any other type uses the
            // telnelio path. Both are HTTPS on the stored address and port.
            if (Utils.getInstance().getSERVERTYPE(DiagnoseActivity.this) == 2) {
                Address = "https://" + list.get(i).getServer_address() + ":" + list.get(i).getServer_port() + "/enclient/api/users/client/auth/generateKey";
            } else {
                Address = "https://" + list.get(i).getServer_address() + ":" + list.get(i).getServer_port() + "/telnelio/api/client/auth/generateKey";
            }
            Log.i("net_startnet_start", "path: " + Address);
            // Each request gets its own callback and Message, so every answer sends exactly one
            // message to handler.
            Resquest.getInstance().HttpReq3Controller(DiagnoseActivity.this, Address, com.Telnelio.TunnelSdk.utils.tool.GlobalVars.GET_REQ_METHOD, " ", new RequestCallBack() {
                Message message = new Message();
                @Override
                public void onFailure(Call call, IOException e) {
                    // The lock makes each add and the arg1 size read atomic, so only one callback
                    // can see the final size that equals list.size().
                    synchronized (list_string) {
                        count+=1;
                        list_string.add(getString(R.string.client)+list.get(finalI).getServer_address()+getString(R.string.connect_fail));
                        message.arg1=list_string.size();
                    }
                    message.obj=list_string;
                    handler.sendMessage(message);
                }
                @Override
                public void onResponse(Call call, Response response, String res) {
                    synchronized (list_string) {
                        // Only HTTP 200 counts as success; any other status is a failure line and
                        // one more count.
                        if (response.code()==200){
                            list_string.add(getString(R.string.client)+list.get(finalI).getServer_address()+getString(R.string.connect_success));
                        }else {
                            list_string.add(getString(R.string.client)+list.get(finalI).getServer_address()+getString(R.string.connect_fail));
                            count+=1;
                        }
                        message.arg1=list_string.size();
                    }
                    message.obj=list_string;
                    handler.sendMessage(message);
                }
            });
        }
    }
    /**
     * Works as a toggle. While the status text shows the testing label it cancels and resets the
     * screen; otherwise it resets every indicator and starts a new run through Thread_Start.
     */
    public void btn_onClick(View v) {
        count=0;
        if (jiance_tv.getText().toString().contains(getString(R.string.Being_tested))){
            btn_start=true;
            conn_iv.setImageDrawable(getDrawable(R.drawable.black_poit));
            pro_btn.setVisibility(View.GONE);
            rv_diagnose.setVisibility(View.GONE);
            Log.i("diagnose", "btn_onClick: "+diagnose);
            if (diagnose.equals("show")){
                gate_iv.setImageDrawable(getDrawable(R.drawable.black_poit));
                rv_gate.setVisibility(View.GONE);
            }
            // Results gathered so far are dropped, so answers that arrive later cannot add up to
            // the server count.
            list_string.clear();
            gate_iv_btn.setImageDrawable(getDrawable(R.drawable.black_poit));
            conn_iv.clearAnimation();
            gate_iv.clearAnimation();
            gate_iv_btn.clearAnimation();
            // After a cancel the summary asks for a new diagnosis, and gate_flag false makes
            // show_gate expand the gateway section.
            diagnose_iv.setImageDrawable(getDrawable(R.mipmap.jiance_error));
            jiance_tv.setText(getString(R.string.plea_rediagnosis)+"!");
            jiance_tv.setTextColor(getColor(R.color.yellow_app));
            gate_flag=false;
            show_gate();
            bt_btn.setText(getString(R.string.rediagnosis));
        }else {
            // Both flags are set to false by hand and their sections hidden directly, so the next
            // handler results start from a collapsed state.
            btn_start=false;
            zk_host_btn.setImageDrawable(getDrawable(R.mipmap.xiala));
            net_flag=false;
            bendi_net.setVisibility(View.GONE);
            hots_net_error_btn.setVisibility(View.GONE);

            zk_gate_btn.setImageDrawable(getDrawable(R.mipmap.xiala));
            gate_flag=false;
            gate_connect_btn.setVisibility(View.GONE);
            if (diagnose.equals("show")){
                gate_net_btn.setVisibility(View.GONE);
                rv_gate.setVisibility(View.GONE);
            }
            pro_btn.setVisibility(View.VISIBLE);
            diagnose_iv.setImageDrawable(getDrawable(R.mipmap.jiance));
            host_net_iv.setImageDrawable(getDrawable(R.mipmap.diagnose_wait));
            gate_iv_btn.setImageDrawable(getDrawable(R.mipmap.diagnose_wait));
            host_iv.setImageDrawable(getDrawable(R.mipmap.diagnose_wait));
            conn_iv.setImageDrawable(getDrawable(R.mipmap.diagnose_wait));
            gate_iv.setImageDrawable(getDrawable(R.mipmap.diagnose_wait));
            host_net_iv.startAnimation(rotateAnimation);
            gate_iv_btn.startAnimation(rotateAnimation);
            host_iv.startAnimation(rotateAnimation);
            conn_iv.startAnimation(rotateAnimation);
            gate_iv.startAnimation(rotateAnimation);
            hots_net_error.setText("");
            jiance_tv.setText(getString(R.string.Being_tested));
            bt_btn.setText(getString(R.string.undiagnose));
            jiance_tv.setTextColor(Color.BLACK);
            count = 0;
            // Because net_Type keeps its last value, the new poller usually calls net_start on its
            // first pass.
            Thread_Start();
        }
    }

    /**
     * Tap handler that toggles the local network section.
     */
    public void net_zk_onclick(View v) {
        show_net();
    }
    /**
     * Flips net_flag and the section: true collapses it, false expands it and shows the error row
     * only when error text is present.
     */
    public void show_net(){
        if (net_flag){
            zk_host_btn.setImageDrawable(getDrawable(R.mipmap.xiala));
            net_flag=false;
            bendi_net.setVisibility(View.GONE);
            hots_net_error_btn.setVisibility(View.GONE);
        }else {
            zk_host_btn.setImageDrawable(getDrawable(R.mipmap.shangla));
            net_flag=true;
            bendi_net.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(hots_net_error.getText().toString())){
                hots_net_error_btn.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Clears the gateway results before toggling, so tapping the header drops rows until the next
     * probe refills the list.
     */
    public void gate_zk_onclick(View v) {
        list_gate.clear();
        show_gate();
    }
    /**
     * Flips gate_flag and the gateway section; in "show" mode the gateway row stays visible in
     * both states.
     */
    public void show_gate(){
        if (gate_flag){
            zk_gate_btn.setImageDrawable(getDrawable(R.mipmap.xiala));
            gate_flag=false;
            gate_connect_btn.setVisibility(View.GONE);
            if (diagnose.equals("show")){
                gate_net_btn.setVisibility(View.VISIBLE);
            }
        }else {
            zk_gate_btn.setImageDrawable(getDrawable(R.mipmap.shangla));
            gate_flag=true;
            gate_connect_btn.setVisibility(View.VISIBLE);
            if (diagnose.equals("show")){
                gate_net_btn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 1.设置当前activity的布局
     */
    @Override
    protected int initLayout() { return R.layout.activity_diagnose; }

    /**
     * Empty hook from the base activity; cleanup is in onDestroy.
     */
    @Override
    protected void onsonDestory() {
    }

    /**
     * Supplies the presenter that the base activity works with.
     */
    @Override
    protected LoginPresenter setPresenter() { return new LoginPresenter(); }
    /**
     * 返回
     */

    public void back(View v) {
        // Leaving is refused while a diagnosis is running; the user has to stop it first.
        if (jiance_tv.getText().toString().contains(getString(R.string.Being_tested))){
            ToastUtils.showMessageString( this,getString(R.string.Please_close_diagnosis_first));
        }else {
            finish();
        }
    }

    /**
     * These IHomeView.setLogindata callbacks have empty bodies, so any presenter result they
     * receive changes nothing on this screen.
     */
    @Override
    public void successConfig(GetConfigBean bean) {

    }

    @Override
    public void successVersionControlBeanTwo(VersionControlBeanTwo bean) {

    }

    @Override
    public void successRememberTwo(RememberBeanTwo bean) {

    }
    @Override
    public void successapk(VersionControlBean bean) {

    }

    @Override
    public void successuserWeChatLogin(WeChatBean data) {

    }

    @Override
    public void successuserAuthlogin(AuthloginBean data) {

    }

    @Override
    public void successuserBindWeChat(WeChatBean data) {

    }

    @Override
    public void successuserBindFirmWeChat(FirmWeChatBean data) {

    }

    @Override
    public void successXy(XyBean bean) {

    }

    @Override
    public void successgetauth(AuthBean bean) {

    }

    @Override
    public void successuserPrintUserLog(PrintUserLogBean data) {

    }

    @Override
    public void successuserEmileCode(SenMessage bean) {

    }

    @Override
    public void successLoginSendToMobile(SendToMobileMessageBean success) {

    }

    @Override
    public void successLoginBindMobile(BindMobileBean success) {

    }

    @Override
    public void successgetrefresh_token(Fresh_tokenBean data) {

    }

    @Override
    public void successsedCheckEmile(SenMessage bean) {

    }

    @Override
    public void successsedMessage(SenMessage bean) {

    }

    @Override
    public void successsedMessageTwo(SenMessageTwo bean) {

    }

    @Override
    public void successgetWxCode(WxCodeBean data) {
    }

    @Override
    public void successuserinfo(InfoBean data) {
    }

    @Override
    public void successVersionControlBean(VersionControlBean bean) {
    }

    @Override
    public void successLoginSmsLogin(LoginResult success) {

    }

    /**
     * Probes one gateway. It stores SPA gateway data, asks the SDK to send SPA, waits a second and
     * then makes up to two synchronous requests. It returns true and records the elapsed time on
     * the first reply whose code is "200".
     */
    public static boolean connectToRemoteServerSSLTanCe(Context context, String address, String spa_port) {
        // Expects "host:port||host:port||port" split on "||". There must be at least three fields,
        // because reading index 2 is outside any try block, so fewer fields throw to the caller.
        String ip_arr[]=address.split("\\|\\|");
        String gateway_address=ip_arr[0];
        String Telnelio_port=ip_arr[2];
// SPA隧道
        List<TelnelioTunnelRoute> mList = new ArrayList<TelnelioTunnelRoute>();
        try {
            // The SPA password comes from the "jzz" preferences under "PasswdStr", with empty text
            // when none is stored.
            SharedPreferences preferences = context.getSharedPreferences("jzz", Context.MODE_PRIVATE);
            String[] strings = new String[0];
            strings = gateway_address.split(":");
            String PWD = "";
            PWD = preferences.getString("PasswdStr", "");
            CoreDataBean.SpaGatewayData sp = new CoreDataBean.SpaGatewayData();
            sp.setTelnelioPort(Telnelio_port);
            sp.setSpaPassword(PWD);
            sp.setTelnelioIp(strings[0]);
            sp.setSpaPort(spa_port);
            Utils.getInstance().setSpaGatewayData(context,sp);
            // Stores the gateway data before the SPA send, so the SDK call uses this gateway.
            SendSpa.getInstance().doSpaInGateway(context);
            String SUBNETMASK = "255.255.0.0";
            Pattern p = Patterns.WEB_URL;
            Matcher m = p.matcher(strings[0]);
            String ip_str = "";
            if (m.matches()) {//网址返回正确
                ip_str = Utils.getInstance().getInetAddress(context, strings[0]);
                ip_str = IPNetworkSegmentCalculation.findMask(ip_str, SUBNETMASK);
            } else {
                ip_str = IPNetworkSegmentCalculation.findMask(strings[0], SUBNETMASK);
            }
            TelnelioTunnelRoute mTelnelioTunnelRoute = new TelnelioTunnelRoute();
            mTelnelioTunnelRoute.setFnRouteIp(ip_str);
            mTelnelioTunnelRoute.setSubnetMask("255.255.0.0");
            mList.add(mTelnelioTunnelRoute);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while preparing SPA or the route ends the probe with false and sets the
            // gate time text to "9ms".
            GlobalVars.getInstance().setGate_ms("9ms");
            return false;
        }

// 通道连接时间
        try {
            // Gives the SPA step a second before the probe; this runs on the caller's thread.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Utils.LOG_Show("Connection—-service.............");
        try {
            // Start time as minute:second:millisecond text, which time() later parses back.
            long systemTime = System.currentTimeMillis();
            SimpleDateFormat df = new SimpleDateFormat("mm:ss:SSS");//设置日期格式
            String start = df.format(new Date(systemTime));
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new EasyX509TrustManager(null)}, null);

            String ip_port[]=address.split("\\|\\|");
            // The first field wins when it is not empty, and its host is resolved when it looks
            // like a hostname. Otherwise the second field's host and port are used without
            // resolution.
            if(!StringUtils.isEmpty(ip_port[0])){
                String ip_url[]=ip_port[0].split(":");
                String ip=ip_url[0];
                String port=ip_url[1];
                Pattern p1 = Patterns.WEB_URL;
                Matcher m1 = p1.matcher(ip_url[0]);
                if (m1.matches()) {//网址返回正确
                    ip = Utils.getInstance().getInetAddress(context, ip_url[0]);
                    if (!com.Telnelio.EnUES.model.tool.StringUtils.isEmpty(ip)) {
                    address_url = "http://" + ip + ":" + Integer.parseInt(port);
                    Utils.getInstance().setGateway_Ip(context,ip);
                    }
            }
            }else if(!StringUtils.isEmpty(ip_port[1])) {
                String ip_url[]=ip_port[1].split(":");
                address_url="http://"+ip_url[0]+":"+Integer.parseInt(ip_url[1]);
                Utils.getInstance().setGateway_Ip(context,ip_url[0]);
            }
            Log.i("connectToRemoteServerSSLTanCe", "connectToRemoteServerSSLTanCe: "+address_url);
            // The timeout argument is 5. A missing reply or a non-"200" code falls through to one
            // more try.
            TunnelBean tunnelBean = Resquest.getInstance().HttpReqSynGate(context, 5, address_url, com.Telnelio.TunnelSdk.utils.tool.GlobalVars.GET_REQ_METHOD, null, TunnelBean.class);
            if (tunnelBean!=null){
                if (tunnelBean.getCode().equals("200")) {
                    time(start);
                    return true;
                }
            }
            TunnelBean tunnelBean1 = Resquest.getInstance().HttpReqSynGate(context, 5, address_url, com.Telnelio.TunnelSdk.utils.tool.GlobalVars.GET_REQ_METHOD, null, TunnelBean.class);
            if (tunnelBean1!=null){
                if (tunnelBean1.getCode().equals("200")) {
                    time(start);
                    return true;
                } else {
                    // A failed second try sets the recorded time to 0 and returns false.
                    GlobalVars.getInstance().setRecodeTime(0);
                }
            }else {
                GlobalVars.getInstance().setRecodeTime(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.LOG_Show("网关探测异常:" + e.toString());
            // Exceptions here, such as a port that is not a number, end the probe with false and a
            // "0ms" gate time.
            GlobalVars.getInstance().setGate_ms("0ms");
            return false;
        }
        return false;
    }

    /**
     * Derives elapsed milliseconds from two "mm:ss:SSS" strings and stores them as gate time text.
     * It handles only starts and stops inside the same minute; any other case stores "1ms".
     */
    public static void time(String start) {
        String stop;
        long systemTime = System.currentTimeMillis();
        SimpleDateFormat df = new SimpleDateFormat("mm:ss:SSS");//设置日期格式
        stop = df.format(new Date(systemTime));
        Log.e("SimpleDateFormatstart", "stop" + stop);
        String str[] = start.split(":");
        String m_start = str[0];
        String s_start = str[1];
        String ms_start = str[2];
        String str_stop[] = stop.split(":");
        String m_stop = str_stop[0];
        String s_stop = str_stop[1];
        String ms_stop = str_stop[2];
        int m_start_int = Integer.parseInt(m_start);
        int s_start_int = Integer.parseInt(s_start);
        int ms_start_int = Integer.parseInt(ms_start);

        int m_stop_int = Integer.parseInt(m_stop);
        int s_stop_int = Integer.parseInt(s_stop);
        int ms_stop_int = Integer.parseInt(ms_stop);
        // Comparing the minute fields means a run from 59:59:900 to 00:00:100 falls to the else
        // branch and gives "1ms".
        if (m_start_int == m_stop_int) {//  分钟内时间
            if (s_start_int == s_stop_int) {// 秒内时间
                if (ms_start_int == ms_stop_int) {
                    GlobalVars.getInstance().setGate_ms("1ms");
                } else {//同秒毫秒内的差值
                    // Same second: from 12:58:100 to 12:58:340 the result is 340 - 100 = 240ms.
                    // Equal milliseconds give "1ms", not "0ms".
                    GlobalVars.getInstance().setGate_ms(ms_stop_int - ms_start_int + "ms");
                }
            } else {//同分毫秒之间的差值
                // Appending "000" turns seconds into milliseconds. From 12:58:900 to 12:59:150 the
                // values are 58900 and 59150, so 250ms is stored.
                int time_start = Integer.parseInt(s_start + "000") + ms_start_int;//秒转为毫秒+毫秒
                int time_stop = Integer.parseInt(s_stop + "000") + ms_stop_int;//秒转为毫秒+毫秒
                    GlobalVars.getInstance().setGate_ms((time_stop - time_start) + "ms");
            }
        } else {
            // Crossing a minute boundary, or more than a minute passing, stores the fixed "1ms".
            GlobalVars.getInstance().setGate_ms("1ms");
        }
    }
}
