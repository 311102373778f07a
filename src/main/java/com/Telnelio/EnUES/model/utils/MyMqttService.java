/*
 * Runs a started Android service that keeps one MQTT-over-WebSocket connection open and turns
 * server messages into notifications, dialogs, broadcasts and stored policy settings. onCreate
 * reads the connection settings once through init, which builds the static client, options and
 * topic list; each onStartCommand and each lost connection then call doClientConnection, and a
 * successful connect subscribes every topic. Incoming payloads are matched by keyword in
 * messageArrived and sent on to NotificationClick, an expiry dialog, Gate_Net_Policy or the SDK's
 * GlobalVars. Connection state is published as text through GlobalVars, and onDestroy tears the
 * client down through disconnect.
 */
package com.Telnelio.EnUES.model.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.AccountBean;
import com.Telnelio.EnUES.model.tool.ActivityManagerUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.view.activity.InformationCenterActivity;
import com.Telnelio.TunnelSdk.api.RequestCallBack;
import com.Telnelio.TunnelSdk.prenser.EnSDK_TWO;
import com.Telnelio.TunnelSdk.service.TelnelioVpnService;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.Connect_mqtt;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.MQTTSOCKETBEAN;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.MQTT_MSGBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.TunnelBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.TunnelBeanTwo;
import com.Telnelio.TunnelSdk.utils.httpcode.HttpCode;
import com.Telnelio.TunnelSdk.utils.tool.Control.control_Two.LoginPersistence;
import com.Telnelio.TunnelSdk.utils.tool.Resquest;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.Telnelio.TunnelSdk.utils.SSLSocketClient;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Started-only service: onBind returns null, so callers use the static startService and
 * stopService helpers instead of binding.
 */
public class MyMqttService extends Service {
    /* 客户端对象*/
    public static MqttAndroidClient client;
    /* 连接设置对象*/
    public static MqttConnectOptions conOpt;

    /**
     * MQTT订阅的主题列表
     */
    public static List<String> list_topic;
    /**
     * Parsed connection settings; it stays null when the stored MQTT JSON is missing, which makes
     * init report a failed connection.
     */
    MQTTSOCKETBEAN mqttsocketbean;
    /**
     * Reused scratch value: it holds the topic being subscribed in onSuccess and the will topic
     * string in init.
     */
    String topic;
    Notification notification;
    NotificationCompat.Builder builder;
    String mqtt_type;
    String mqtt_title_id;
    String mqtt_title;
    String mqtt_msg;
    /**
     * Last stored TERMINAL_RULES_POLICY JSON, kept in a field so the delayed request in
     * Gate_Net_Policy can compare it with the new response.
     */
    String jsonStr_old;
    /**
     * Name of the gateway the tunnel currently uses; it keeps its previous value when the SDK
     * reports an empty name.
     */
    String gatename;

    /* 连接状态监听器 */
    private IMqttActionListener iMqttActionListener = new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            Log.i("lint", "连接成功 ");
            // The connection state is shared as a plain status string that other code reads from
            // GlobalVars, so each success or failure path here overwrites it.
            GlobalVars.getInstance().setMQTT_CONNECT_TYPE("连接成功");
            //获取MQTT连接的主题参数
            try {
                // Every topic is subscribed at QoS 2; an exception on one topic stops the loop, so
                // later topics stay unsubscribed and the state flips to failed.
                for (int i = 0; i < list_topic.size(); i++) {
                    Log.i("list_topic", "list_topic: "+list_topic.get(i));
                    topic=list_topic.get(i);
                    //订阅主题
                    if (client!=null){
                        client.subscribe(topic,2);
                    }
                }
            } catch (MqttException e) {
                e.printStackTrace();
                GlobalVars.getInstance().setMQTT_CONNECT_TYPE("连接失败");
                Log.i("lint", "订阅主题失败");
            }
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            // Connect failures are only logged and recorded; no retry is scheduled here, so the
            // next attempt comes from onStartCommand or connectionLost.
            exception.printStackTrace();
            Log.i("lint", "onFailure: "+exception.toString());
            GlobalVars.getInstance().setMQTT_CONNECT_TYPE("连接失败");
        }
    };

    /**
     * Receives connection-lost events and every incoming message for the client created in init.
     */
    private MqttCallback mqttCallback=new MqttCallback() {
        @Override
        public void connectionLost(Throwable cause) {
            if (cause != null) {
                Log.i("lint", " connectionLost: "+cause.toString());
            }
            // Besides the library's automatic reconnect set in init, a manual connect is tried;
            // doClientConnection skips it while the client is connected, offline, or not yet
            // built.
            Log.i("lint", "触发重连");
            // 连接丢失后，一般在这里面进行重连
            MyMqttService.this.doClientConnection();
        }

        @Override
        public void messageArrived(String s, MqttMessage message) throws Exception {
            // Retained messages are dropped, so a stored message that the broker delivers again on
            // subscribe does not repeat notifications or policy updates.
            boolean retained = message.isRetained();
            Log.i("lint", "messageArrived: "+retained);
            if (retained){
                return;
            }
            String jsonStr = new String(message.getPayload());
            Log.i("startService", "s： "+ message.toString());
            Log.i("startService", "收到消息： " + jsonStr);
            // The raw payload of each non-retained message is stored in the SDK's GlobalVars
            // before any keyword check.
            com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().setJson(jsonStr);
            // Matching is by substring over the whole JSON text, and the message, expiry and
            // policy checks below are separate ifs, so one payload can trigger more than one of
            // them.
            if (jsonStr.contains("MESSAGE_NOTICE")||jsonStr.contains("MESSAGE_APPROVE")||jsonStr.contains("MESSAGE_UNKNOWN")||jsonStr.contains("SYSTEM_MESSAGE")){
                MQTT_MSGBean mqtt_msgBean= Utils.getInstance().toJson(jsonStr,MQTT_MSGBean.class);
                Intent intent = new Intent();
                intent.setAction("Examine_MSG");
                intent.putExtra("mqtt_msg", "Examine_MSG");
                // Both broadcasts go out before the read-status check, so listeners refresh even
                // for READ_MESSAGE updates that raise no notification.
                BroadCastManager.getInstance().sendBroadCast(getApplicationContext(), intent);

                Intent intent2 = new Intent();
                intent2.putExtra("message_all", "message_all");
                intent2.setAction("Message_Examine");
                BroadCastManager.getInstance().sendBroadCast(getApplicationContext(), intent2);

                //判断是否是已读状态消息
                if (mqtt_msgBean.getMessageValue().getMessageAction().equals("READ_MESSAGE")){
                    // This return leaves messageArrived entirely, so the expiry and policy checks
                    // below are skipped for a read-status message.
                    return;
                }
                mqtt_type = mqtt_msgBean.getMessageType();
                mqtt_title_id = mqtt_msgBean.getMessageId();
                mqtt_title = mqtt_msgBean.getMessageValue().getMsgTitle();
                mqtt_msg = mqtt_msgBean.getMessageValue().getMsgContent();

                // The message type is the notification channel id and the title is the visible
                // title.
                NotificationClick(mqtt_type,mqtt_title);
            }
            if (jsonStr.contains("ACCOUNT_EXPIRE_ALARM")) {
                AccountBean accountBean = Utils.getInstance().toJson(jsonStr, AccountBean.class);
                // The dialog needs an Activity window, so nothing is shown when
                // ActivityManagerUtils has no last activity.
                Activity lastActivity = ActivityManagerUtils.getInstance().getLastActivity();
                if (lastActivity!=null){
                    CustomerDialog dialog = new CustomerDialog(lastActivity, R.style.EnwasDialog, R.layout.account_expire);
                    dialog.show();
                    // Returning true consumes every key, including Back, and with
                    // setCancelable(false) the OK button is the only way to close the dialog.
                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            return true;
                        }
                    });
                    dialog.setCancelable(false);
                    TextView titlename = (TextView) dialog.findViewById(R.id.titlename);
                    Button ok = (Button) dialog.findViewById(R.id.ok);

                    // All non-digits are stripped and the rest is parsed as the day count:
                    // "expires in 12 days" gives 12, which is over 7 and shows blue, while 5 shows
                    // red. Digits from separate places join, so "3 of 10" gives 310, and a value
                    // with no digits makes parseInt throw out of messageArrived.
                    Pattern p = Pattern.compile("[^0-9]");
                    Matcher m = p.matcher(accountBean.getMessageValue());
                    String number = m.replaceAll("").trim();
                    int day = Integer.parseInt(number.trim());
                    if (day>7){
                        titlename.setTextColor(Color.parseColor("#1677FF"));
                    }else {
                        titlename.setTextColor(Color.parseColor("#FF3141"));
                    }
                    titlename.setText(" "+day+" ");
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
            }
            // This else-if chain is ordered, so a payload holding several keywords is handled only
            // by the first match, with RETRY_CONF checked first.
            if (jsonStr.contains("RETRY_CONF")) {//连接配置策略
                Log.i("startService", "收到消息： " + "RETRY_CONF");
                Connect_mqtt connect_mqtt = Utils.getInstance().toJson(jsonStr, Connect_mqtt.class);
                if (connect_mqtt.getMessageValue() != null) {
                    // The retry counts and intervals are copied into the SDK's GlobalVars with the
                    // RETRY_CONF_MQTT marker only when the payload has a messageValue.
                    com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().setRETRY_CONF("RETRY_CONF_MQTT");
                    com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().setRetryTimes(connect_mqtt.getMessageValue().getRetryTimes());
                    com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().setRetryInterval(connect_mqtt.getMessageValue().getRetryInterval());
                    com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().setDetectTimes(connect_mqtt.getMessageValue().getDetectTimes());
                    com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().setDetectInterval(connect_mqtt.getMessageValue().getDetectInterval());
                }
            } else if (jsonStr.contains("NETWORK_POLICY")||jsonStr.contains("DEVICE_ACTIVE_NETWORK_POLICY")) {//收发配置策略
                Log.i("startService", "收到消息： " + "NETWORK_POLICY");
                // The marker and the raw JSON go into the SDK's GlobalVars before Gate_Net_Policy
                // refetches the rules.
                com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().setGATEWAY_SERVER("NETWORK_POLICY_MQTT");
                com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().setGATEWAY_SERVER_JSON(jsonStr);

                Gate_Net_Policy("NETWORK_POLICY");

            } else if (jsonStr.contains("ENSBRAIN_SERVER")) {//ENSBRAIN服务配置策略
                Log.i("startService", "收到消息： " + "ENSBRAIN_SERVER");
                com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().setENSBRAIN_SERVER("ENSBRAIN_SERVER_MQTT");
                com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().setENSBRAIN_SERVER_JSON(jsonStr);
            } else if (jsonStr.contains("GATEWAY_SERVER") || jsonStr.contains("TERMINAL_GATEWAY_SERVER")) {//终端网关配置策略 选择策略
                Log.i("startService", "收到消息： " + "GATEWAY_SERVER");
                // Unlike the NETWORK_POLICY case, this JSON is stored in the freerdpcore
                // GlobalVars, not the SDK's.
                GlobalVars.getInstance().setGATEWAY_SERVER_JSON(jsonStr);

                Gate_Net_Policy("GATEWAY_SERVER");

            }else if (jsonStr.contains("SYNC_LOG")){//同步日志开关
                Log.i("startService", "收到消息： " + "SYNC_LOG");
                // A SYNC_LOG payload hands the application context and the app_username string
                // resource to Utils.logupdate.
                Utils.getInstance().logupdate(getApplicationContext(),getString(R.string.app_username));
            }

        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            // Fires after a publish finishes, though no shown code publishes; the token is only
            // logged.
            Log.i("lint", "startService: "+token.toString());
        }
    };


    List<TunnelBean.DataBean.GatewayListBean> list = new ArrayList<>();
    /**
     * Created on the thread that constructs the service, the main thread for an Android service,
     * so delayed runnables posted here run there. handleMessage adds nothing, and the handler
     * serves only postDelayed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * 处理网关隧道策略
     */
    public void Gate_Net_Policy(String mMessage) {
        // Any value other than "NETWORK_POLICY" takes the gateway-rules path, so callers must pass
        // one of the two keywords used in messageArrived.
        if (mMessage.equals("NETWORK_POLICY")) {

            // GET of the terminal control rules; the result is stored only on HTTP 200, and a
            // failed request changes nothing.
            Resquest.getInstance().HttpReq1Controller(getApplicationContext(), HttpCode.API_TWO_TERMINALCONTROLRULES.desc(), com.Telnelio.TunnelSdk.utils.tool.GlobalVars.GET_REQ_METHOD, null, new RequestCallBack() {
                @Override
                public void onResponse(Call call, Response response, String res) {
                    try {
                        //成功
                        if (response.code() == 200) {
                            TunnelBeanTwo two = Utils.getInstance().toJson(res, TunnelBeanTwo.class);
                            // The cached filters are cleared first. The policy is stored under the
                            // version of the first data entry, so an empty data list stores nothing.
                            //归空NETWORK_CONTROL_POLICY策略，再策略更新的时候不应该保留之前策略
                            com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().setGateWay_InIpList(null);
                            // When the response has no data entries, both filters are left null
                            // and nothing new is stored.
                            com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().setGateWay_InDomainFilter(null);

                            if (!two.getData().isEmpty()) {
                                // Stored with an empty second argument under
                                // NETWORK_CONTROL_POLICY, versioned by the first data entry, with
                                // the full response text as the detail.
                                LoginPersistence.getInstance().insertOrUpdate(getApplicationContext(), two.getData().get(0).getVersion(), "", "NETWORK_CONTROL_POLICY", res);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call call, IOException e) {

                }
            });

            // The broadcast is sent once the request call returns, whether or not onResponse has
            // run or succeeded.
            Intent intent = new Intent();
            intent.putExtra(mMessage, mMessage);
            intent.setAction(mMessage);
            BroadCastManager.getInstance().sendBroadCast(getApplicationContext(), intent);
        } else {
            //终端网关的配置的策略
            if (LoginPersistence.getInstance().getStrategyFromDatabase(getApplicationContext(), "TERMINAL_RULES_POLICY") != null) {
                // If nothing is stored under TERMINAL_RULES_POLICY, jsonStr_old keeps the value
                // from an earlier call, or null on the first call.
                jsonStr_old = LoginPersistence.getInstance().getStrategyFromDatabase(getApplicationContext(), "TERMINAL_RULES_POLICY").getStrategyDetail();
            }
            Log.i("Gate_Net_Policy", "jsonStr_old: " + jsonStr_old);
            //请求新的终端网关接口
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Resquest.getInstance().HttpReq1Controller(getApplicationContext(), HttpCode.API_TWO_TERMINALRULES.desc(), com.Telnelio.TunnelSdk.utils.tool.GlobalVars.GET_REQ_METHOD, null, new RequestCallBack() {
                        @Override
                        public void onResponse(Call call, Response response, String res) {
                            try {
                                //成功
                                if (response.code() == 200) {
                                    // The new response and the previously stored rules are parsed
                                    // into the same type so their gateway lists can be compared.
                                    TunnelBean tunnelBean = Utils.getInstance().toJson(res, TunnelBean.class);
                                    TunnelBean tunnelBean_old = Utils.getInstance().toJson(jsonStr_old, TunnelBean.class);
                                    list.clear();
                                    // Both the merge and the broadcast need the body's own code to
                                    // be "200" on top of HTTP 200.
                                    if (tunnelBean.getCode().equals("200")) {
                                        List<TunnelBean.DataBean.GatewayListBean> gateway_list = tunnelBean_old.getData().getGateway_list();
                                        List<TunnelBean.DataBean.GatewayListBean> gateway_list_new = tunnelBean.getData().getGateway_list();
                                        //隧道开启
                                        if (TelnelioVpnService.isVpnActive()) {
                                            //网关服务名字不为空
                                            if (!StringUtils.isEmpty(com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateWay_Name())) {
                                                gatename = com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateWay_Name();
                                            }
                                            for (int i = 0; i < gateway_list.size(); i++) {
                                                Log.i("Gate_Net_Policy", "cack: " + gateway_list.get(i).getName() + "---" + gatename);
                                                if (gateway_list_new.size() > 0) {
                                                    for (int j = 0; j < gateway_list_new.size(); j++) {
                                                        // The old entry for the connected gateway is
                                                        // appended once for each new entry with a different
                                                        // name. With new [A, B] and gatename C: j=0 appends
                                                        // C, j=1 appends C again, giving [A, B, C, C]; the
                                                        // appended C entries never match, so the loop ends,
                                                        // and the pass below cuts the list to [A, B, C].
                                                        if (gateway_list.get(i).getName().equals(gatename) && !gateway_list_new.get(j).getName().equals(gatename)) {
                                                            gateway_list_new.add(gateway_list.get(i));
                                                        }
                                                    }
                                                } else {
                                                    //保留当前连接的网关服务
                                                    if (gateway_list.get(i).getName().equals(gatename)) {
                                                        // With an empty new list, only the connected
                                                        // gateway's old entry is kept.
                                                        gateway_list_new.add(gateway_list.get(i));
                                                    }

                                                }
                                            }
                                            // Removes later entries whose name equals an earlier
                                            // one, keeping the first of each name and the list
                                            // order. j counts down so a removal never shifts an
                                            // entry not yet compared.
                                            for (int i = 0; i < gateway_list_new.size() - 1; i++) {
                                                for (int j = gateway_list_new.size() - 1; j > i; j--) {
                                                    if (gateway_list_new.get(j).getName().equals(gateway_list_new.get(i).getName())) {
                                                        gateway_list_new.remove(j);
                                                    }
                                                }
                                            }
                                            //更新本地保存数据库数据
                                            String strategyDetail = new Gson().toJson(tunnelBean, TunnelBean.class);
                                            // The serialized response is stored under its own data
                                            // version as the new TERMINAL_RULES_POLICY, which
                                            // becomes jsonStr_old on the next call.
                                            LoginPersistence.getInstance().insertOrUpdate(getApplicationContext(), tunnelBean.getData().getVersion(), "", "TERMINAL_RULES_POLICY", strategyDetail);
                                        } else {
                                            //隧道未启动,利用http请求数据启动
                                            EnSDK_TWO.getInstance().EnSDK_STARTTUNNEL(getApplicationContext());
                                        }

                                        //发送广播
                                        Intent intent = new Intent();
                                        intent.putExtra(mMessage, mMessage);
                                        intent.setAction(mMessage);
                                        // Sent after either branch, only when the response code
                                        // checks passed, and only after the request completes.
                                        BroadCastManager.getInstance().sendBroadCast(getApplicationContext(), intent);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {

                        }
                    });
                }
            };
            // The rules request starts two seconds after the policy message, on the handler's
            // thread.
            handler.postDelayed(runnable, 2000);

        }

    }

    /**
     * Builds one notification for a new server message; tapping it opens
     * InformationCenterActivity.
     */
    public void NotificationClick(String notify_id,String title) {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // 定义一个PendingIntent，点击Notification后启动一个Activity
        Intent it = new Intent(getApplicationContext(), InformationCenterActivity.class);
        PendingIntent pit = PendingIntent.getActivity(getApplicationContext(), 0, it, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only the first time a message type is seen, so the channel
            // name stays the title of that first message.
            if (mNotificationManager.getNotificationChannel(notify_id) == null) {
                //如果此id的通道没有 => 创建一个新的通道
                //前两个参数，通道id号、通道名称（用户选择通道使用）
                NotificationChannel notificationChannel = new NotificationChannel(notify_id, title, NotificationManager.IMPORTANCE_HIGH);
                //开启震动
                notificationChannel.enableVibration(true);
                //自定义震动效果
                notificationChannel.setVibrationPattern(new long[] { 100,200, 300, 400, 500,400, 300, 200,400 });
                //创建通道
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
            //根据NotifyId再次创建构建消息对象
            builder = new NotificationCompat.Builder(getApplicationContext(), notify_id);
            // Both builders are set up the same way; only the Android O and later one is tied to a
            // channel, which O needs for the notification to be shown.
            builder.setAutoCancel(true)                         //当用户点击通知消息后，该消息自动消失
                    .setContentTitle(title)    //通知的标题
                    .setSmallIcon(R.mipmap.logo)      //通知的小图标(必须)
                    .setContentText("点击查看新消息")    //内容区
                    .setContentIntent(pit)              //点击后执行的意图
                    .setWhen(System.currentTimeMillis())  //设置时间戳控制通知顺序
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
        } else {
            builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setAutoCancel(true)                         //当用户点击通知消息后，该消息自动消失
                    .setContentTitle(title)    //通知的标题
                    .setSmallIcon(R.mipmap.logo)      //通知的小图标(必须)
                    .setContentText("点击查看新消息")    //内容区
                    .setContentIntent(pit)              //点击后执行的意图
                    .setWhen(System.currentTimeMillis())  //设置时间戳控制通知顺序
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
        }
        //发送通知
        int notifyId = 0x123;
        notification = builder.build();
        mNotificationManager.notify(notifyId, notification);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Settings are read only here, once per service instance, while doClientConnection runs on
        // every start command.
        init();
        Log.i("lint", "MyMqttService: onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("lint", "MyMqttService: onStartCommand");
        // Repeated startService calls are harmless for an open link, since doClientConnection does
        // nothing while the client is connected.
        doClientConnection();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /* 启动服务 */
    public static void startService(Context context) {
        // Besides starting the service, this calls GlideCacheUtil's clearImageDiskCache on every
        // start.
        GlideCacheUtil.getInstance().clearImageDiskCache(context);
        context.startService(new Intent(context, MyMqttService.class));
    }

    /* 停止服务 */
    public static void stopService(Context context) {
        context.stopService(new Intent(context, MyMqttService.class));
    }

    /* 断开连接 */
    public void disconnect(Context context) {
        // Each step is in one try, so a failure such as a null list_topic skips the rest and also
        // skips nulling client.
        try {
            if (client!=null){
                //断开连接
                Log.i("lint", "MyMqttService: 连接断开");
                GlobalVars.getInstance().setMQTT_CONNECT_TYPE("连接失败");
                client.unsubscribe(list_topic.toArray(new String[0]));
                client.unregisterResources();
                // A quiesce timeout of 0 disconnects without waiting for in-flight work.
                client.disconnect(0);
                // Nulling the shared client makes doClientConnection a no-op until init runs again
                // in a new onCreate.
                client=null;
            }
        }catch (Exception e){
            Log.i("lint", "MyMqttService: 连接断开异常");
            e.printStackTrace();
        }
    }

    /**
     * 初始化参数
     */
    private void init() {
        try {
            String mqtt_json = GlobalVars.getInstance().getMQTT_JSON();
            if (mqtt_json!=null){
                // Connection settings come only from MQTT_JSON in GlobalVars; it must be set
                // before the service is created.
                mqttsocketbean = Utils.getInstance().toJson(mqtt_json, MQTTSOCKETBEAN.class);
            }
            if (mqttsocketbean!=null){
                if (mqttsocketbean.getData() != null) {
                    // The GM flag is checked first, so when both flags are set the SDK gets GMSSL,
                    // not QUIC.
                    if (mqttsocketbean.getData().isGm()) {
                        EnSDK_TWO.getInstance().EnSDK_setConnectType(getApplicationContext(), "GMSSL");
                    } else if (mqttsocketbean.getData().isMobileQuic()) {
                        EnSDK_TWO.getInstance().EnSDK_setConnectType(getApplicationContext(), "QUIC");
                    }

                    MQTTSOCKETBEAN.DataBean data = mqttsocketbean.getData();
                    // Only the first server is used, and an empty server list throws here, which
                    // the catch below turns into a failed state.
                    Log.i("getServers", "init: "+data.getServers().get(0));

                    String url = "wss://" + data.getServers().get(0) + "/mqtt/";
                    /**
                     * 建立连接,获取连接参数
                     */
                    conOpt = new MqttConnectOptions();
                    // A clean session with 10 second connect timeout and keep-alive means
                    // subscriptions are redone after each connect, which onSuccess does.
                    conOpt.setCleanSession(true);
                    conOpt.setConnectionTimeout(10);
                    conOpt.setKeepAliveInterval(10);
                    conOpt.setUserName(data.getClientUser());
                    conOpt.setPassword(data.getClientSecret().toCharArray());
                    conOpt.setSocketFactory(SSLSocketClient.getMQTTSocketFactory());
                    conOpt.setAutomaticReconnect(true);//断线自动重连

                    /**
                     * 建立MQTT服务连接客户端
                     */
                    client = new MqttAndroidClient(this, url, data.getClientId());
                    /**
                     * 采用异步回调策略
                     */
                    client.setCallback(mqttCallback);
                    /**
                     * 遗嘱设置
                     */
                    String message = "{\"terminal_uid\":\"" + data.getClientId() + "\"}";
                    //获取服务端返回的主题列表
                    list_topic=new ArrayList<>();
                    for (int i=0;i<data.getTopic().size();i++){
                        list_topic.add(data.getTopic().get(i));
                    }
                    // RETRY_CONF is always appended after the server's topics, so retry settings
                    // arrive even when the server lists no topics.
                    list_topic.add("RETRY_CONF"); //连接配置策略
                    Integer qos = 2;//发布消息是的服务质量
                    Boolean retained = false;//是否保留
                    // The will topic is the list's toString form, so topics [a, b] give "[a, b,
                    // RETRY_CONF]" as one topic name.
                    topic = list_topic.toString();//发布的主题
                    if (!message.equals("") || !topic.equals("")) {
                        // 最后的遗嘱
                        conOpt.setWill(topic, message.getBytes(), qos.intValue(), retained.booleanValue());
                    }
                }
            }else {
                //信息为空
                GlobalVars.getInstance().setMQTT_CONNECT_TYPE("连接失败");
            }
        }catch (Exception e){
            e.printStackTrace();
            GlobalVars.getInstance().setMQTT_CONNECT_TYPE("连接失败");
        }
    }

    /**
     * 连接MQTT服务器
     */
    private void doClientConnection() {
        // All four checks must pass; a missing client or options from a failed init means no
        // connect is ever attempted.
        if (client != null && !client.isConnected() && isConnectIsNomarl() && conOpt!=null) {
            try {
                Log.i("lint", "连接MQTT服务器");
                // The connect is asynchronous; the result arrives in iMqttActionListener, which
                // then subscribes the topics.
                client.connect(conOpt, null, iMqttActionListener);
            } catch (Exception e) {
                e.printStackTrace();
                GlobalVars.getInstance().setMQTT_CONNECT_TYPE("连接失败");
                Log.i("MQTTSOCKET", "连接失败: "+e.toString());
            }
        }
    }

    @Override
    public void onDestroy() {
        Log.i("lint", "MyMqttService: onDestroy");
        // The state is marked failed before disconnect, so it reads failed even when no client
        // exists.
        GlobalVars.getInstance().setMQTT_CONNECT_TYPE("连接失败");
        disconnect(this);
        super.onDestroy();
    }

    /**
     * 判断网络是否连接
     */
    private boolean isConnectIsNomarl() {
        // Uses the active network only; it returns true when any network reports available,
        // without checking broker reachability.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            String name = info.getTypeName();
            Log.i("MQTTSOCKET", "当前网络名称：" + name);
            return true;
        } else {
            // Having no network also records a failed connection state, so a skipped connect
            // attempt still shows as failed.
            GlobalVars.getInstance().setMQTT_CONNECT_TYPE("连接失败");
            Log.i("MQTTSOCKET", "没有可用网络");
            return false;
        }
    }


}
