/*
 * Android service that keeps an MQTT connection over secure WebSocket for the SDK and turns
 * incoming control messages into shared settings or tunnel restarts. onCreate calls initMqtt,
 * which builds the options, the client and the topic list in static fields from the JSON held in
 * GlobalVars. onStartCommand then calls connectMqtt, and each successful connect subscribes to
 * every topic at QoS 2. messageArrived stores each non-retained payload and acts on keywords it
 * contains, while connectionLost calls connectMqtt again. onDestroy unsubscribes, releases and
 * disconnects the static client.
 */
package com.Telnelio.TunnelSdk.utils.tool;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.Telnelio.TunnelSdk.prenser.EnSDK_TWO;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.Connect_mqtt;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.MQTTSOCKETBEAN;
import com.Telnelio.TunnelSdk.utils.SSLSocketClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MyMqttService extends Service {

    /**
     * Static, so shared by every instance of the service. It stays null until initMqtt builds it
     * and is set back to null by disconnectMqtt, which makes later connectMqtt calls do nothing.
     */
    public static MqttAndroidClient mqttClient;
    public static MqttConnectOptions connectOptions;
    /**
     * Holds the topics from the server data plus RETRY_CONF. It is read on each successful connect
     * to subscribe, and by disconnectMqtt to unsubscribe.
     */
    public static List<String> topics;


    private IMqttActionListener connectListener = new IMqttActionListener() {

        @Override
        public void onFailure(IMqttToken arg0, Throwable e) {
            // A failed connect is only logged here; another attempt comes from connectionLost,
            // automatic reconnect or the next onStartCommand.
            e.printStackTrace();
            Log.i("lint", "onFailure: "+e.toString());
        }

        @Override
        public void onSuccess(IMqttToken arg0) {
            Log.i("lint", "连接成功 ");
            try {
                if(topics.size() > 0){
                    for (int i = 0; i < topics.size(); i++) {
                        topicsText = topics.get(i);
                        // Each pass stores the topic in topicsText. If a subscribe throws, the
                        // loop stops, so the topics after it stay unsubscribed.
                        mqttClient.subscribe(topicsText, 2);
                    }
                }
            } catch (MqttException e) {
                e.printStackTrace();
                Log.i("lint", "订阅主题失败");
            }
        }
    };

    /**
     * First holds the will topic built in initMqtt, then the last topic subscribed.
     */
    String topicsText;

    private MqttCallback mqttCallback = new MqttCallback() {

        @Override
        public void connectionLost(Throwable arg0) {
            if(arg0 != null)
             Log.i("lint", " connectionLost: " + arg0.toString());
            Log.i("lint", "触发重连");
            // connectMqtt is skipped when the client is gone, already connected or offline;
            // automatic reconnect is also enabled in the options.
            connectMqtt();
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken arg0) {
            Log.i("lint", "startService: " + arg0.toString());
        }

        @Override
        public void messageArrived(String arg0, MqttMessage mqttMessage) throws Exception {
            String str = new String(mqttMessage.getPayload());
            boolean is_retained = mqttMessage.isRetained();
            Log.i("messageArrived", "messageArrived: " +is_retained);
            // Retained messages are ones the broker stored before this subscription, so they are
            // skipped and do not reapply settings on every subscribe.
            if(is_retained){
                return;
            }
            Log.i("startService", "s： " + mqttMessage.toString());
            Log.i("startService", "收到消息： " + str);
            // Every non-retained payload is stored raw before the keyword checks.
            GlobalVars.getInstance().setJson(str);
            // Each check is a substring test and the first match wins. For example, a payload
            // containing both RETRY_CONF and SYNC_LOG only updates the retry settings.
            if(str.contains("RETRY_CONF")){
                Log.i("startService", "收到消息： " + "RETRY_CONF");
                Connect_mqtt connect_mqtt =   Utils.getInstance().toJson(str,Connect_mqtt.class);
                // The four retry values and the RETRY_CONF_MQTT marker are stored only when the
                // payload parses to a non-null messageValue.
                if(connect_mqtt.getMessageValue() != null){
                    GlobalVars.getInstance().setRETRY_CONF("RETRY_CONF_MQTT");
                    GlobalVars.getInstance().setRetryTimes(connect_mqtt.getMessageValue().getRetryTimes());
                    GlobalVars.getInstance().setRetryInterval(connect_mqtt.getMessageValue().getRetryInterval());
                    GlobalVars.getInstance().setDetectTimes(connect_mqtt.getMessageValue().getDetectTimes());
                    GlobalVars.getInstance().setDetectInterval(connect_mqtt.getMessageValue().getDetectInterval());
                }
            }else if(str.contains("NETWORK_POLICY") || str.contains("DEVICE_ACTIVE_NETWORK_POLICY")){
                Log.i("startService", "收到消息： " + "NETWORK_POLICY");
                // Logs the gateway JSON held before this message replaces it.
                Log.i("startService", "收到消息： " + GlobalVars.getInstance().getGATEWAY_SERVER_JSON());
                GlobalVars.getInstance().setGATEWAY_SERVER("NETWORK_POLICY_MQTT");
                GlobalVars.getInstance().setGATEWAY_SERVER_JSON(str);
                    Handler handler = new Handler();
                    // A tunnel restart happens only when the stored server type is 2: the tunnel
                    // is stopped at once and started again 1000 ms later.
                    if(Utils.getInstance().getSERVERTYPE(getApplicationContext()) == 2){
                        EnSDK_TWO.getInstance().EnSDK_STOPTUNNEL(getApplicationContext());
                        handler.postDelayed(new Runnable(){
                            public void run() {
                                EnSDK_TWO.getInstance().EnSDK_STARTTUNNEL(getApplicationContext());
                            }
                        }, 1000);
                    }
            }
            else if(str.contains("ENSBRAIN_SERVER")){
                Log.i("startService", "收到消息： " + "ENSBRAIN_SERVER");
                GlobalVars.getInstance().setENSBRAIN_SERVER("ENSBRAIN_SERVER_MQTT");
                GlobalVars.getInstance().setENSBRAIN_SERVER_JSON(str);

            }
            else if(str.contains("GATEWAY_SERVER") || str.contains("TERMINAL_GATEWAY_SERVER")){
                Log.i("startService", "收到消息： " + "GATEWAY_SERVER");
                GlobalVars.getInstance().setGATEWAY_SERVER("GATEWAY_SERVER_MQTT");
                GlobalVars.getInstance().setGATEWAY_SERVER_JSON(str);
            }
            else if(str.contains("SYNC_LOG")) {
                Log.i("startService", "收到消息： " + "SYNC_LOG");
                // Passes the same EnSDK folder name that MyLog writes its files into.
                Utils.getInstance().logupdate(getApplicationContext(),"EnSDK");
            }
        }
    };

    private void connectMqtt() {
        // Does nothing unless a client exists, it is not already connected and a network is
        // available; connect errors are only logged.
        if (mqttClient != null && !mqttClient.isConnected() && isNetworkAvailable()) {
            try {
                Log.i("lint", "连接MQTT服务器");
                mqttClient.connect(connectOptions, null, connectListener);
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("MQTTSOCKET", "连接失败: " + e.toString());
            }
        }
    }


    MQTTSOCKETBEAN mqttSocketBean;

    private void initMqtt() {

        String mqtt_json = GlobalVars.getInstance().getMqtt_json();
        // If the JSON is missing, or parses without data, no client is built, so connectMqtt stays
        // a no-op.
        if(mqtt_json != null) {
            try {
                mqttSocketBean = Utils.getInstance().toJson( mqtt_json,MQTTSOCKETBEAN.class);
                if(mqttSocketBean != null && mqttSocketBean.getData() != null){
                    MQTTSOCKETBEAN.DataBean dataBean = mqttSocketBean.getData();

                    // Only the first server is used; an empty list throws, and the outer catch
                    // leaves no client built. Clean session is set below, so the broker keeps no
                    // subscriptions across connections, and that is why onSuccess subscribes again
                    // on each connect.
                    String mqttHost = "wss://" + dataBean.getServers().get(0) + "/mqtt/";
                    //初始化连接设置
                    connectOptions = new MqttConnectOptions();
                    //是否在重新启动和重新连接时记住状态
                    connectOptions.setCleanSession(true);
                    //设置超时时间,单位：s
                    connectOptions.setConnectionTimeout(10);
                    //设置心跳包 s
                    connectOptions.setKeepAliveInterval(10);
                    //设置用户名和密码
                    connectOptions.setUserName(dataBean.getClientUser());
                    // A null clientSecret throws here and is caught by the outer catch, before any
                    // client is created.
                    connectOptions.setPassword(dataBean.getClientSecret().toCharArray());
                    //设置SocketFactory
                    connectOptions.setSocketFactory(SSLSocketClient.getMQTTSocketFactory());
                    // The library reconnects on its own in addition to the connectionLost
                    // callback.
                    connectOptions.setAutomaticReconnect(true);

                    // The client id is also placed in the will payload below as terminal_uid.
                    mqttClient = new MqttAndroidClient(this, mqttHost, dataBean.getClientId());
                    mqttClient.setCallback(mqttCallback);

                    String willMessage = "{\"terminal_uid\":\"" + dataBean.getClientId() + "\"}";
                    topics = new ArrayList<>();
                    for (int i = 0; i < dataBean.getTopic().size(); i++) {
                        topics.add(dataBean.getTopic().get(i));
                    }
                        // RETRY_CONF is always added, so retry settings are received whatever
                        // topics the server lists.
                        topics.add("RETRY_CONF");

                    // The list's toString form becomes the will topic. For example, topics a and b
                    // give "[a, b, RETRY_CONF]".
                    topicsText = topics.toString();
                        int qos = 2;
                    if (!willMessage.equals("") || !topicsText.equals("")) {
                        try {
                            // If the connection drops without a disconnect, the broker publishes
                            // willMessage to that topic at QoS 2, not retained.
                            connectOptions.setWill(topicsText, willMessage.getBytes(), qos, false);
                        } catch (Exception e) {
                            Log.i("lint", "Exception Occured " + e.toString());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void startMqttService(Context context) {
        // Initialises MqttInitializer first. Each call delivers onStartCommand and so a connect
        // attempt, while onCreate and initMqtt run only when the service is first created.
        MqttInitializer.getInstance().init(context);
        context.startService(new Intent(context, MyMqttService.class));
    }

    public static void stopMqttService(Context context) {
        context.stopService(new Intent(context, MyMqttService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable; it is used only through startService and
        // stopService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initMqtt();
        Log.i("lint", "MyMqttService: onCreate");
    }

    @Override
    public void onDestroy() {
        Log.i("lint", "MyMqttService: onDestroy");
        disconnectMqtt(this);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("lint", "MyMqttService: onStartCommand");
        connectMqtt();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 判断是否有网络连接
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager mgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = mgr.getActiveNetworkInfo();
        // Counts a network only when the system reports an active one that is available.
        if (netinfo != null && netinfo.isAvailable()) {
            String name = netinfo.getTypeName();
            Log.i("MQTTSOCKET", "当前网络名称：" + name);
            return true;
        } else {
            Log.i("MQTTSOCKET", "没有可用网络");
            return false;
        }
    }

    /**
     * 断开Mqtt连接
     */
    public void disconnectMqtt(Context context) {
    	try {
	        // Needs topics to be set and non-empty. The steps go in order: unsubscribe all topics,
	        // release the Android service resources, then disconnect with no quiesce time, and
	        // finally clear the static client.
	        if (mqttClient != null && topics.size() > 0) {
	            Log.i("lint", "MyMqttService: 连接断开");
	            mqttClient.unsubscribe(topics.toArray(new String[0]));
	            mqttClient.unregisterResources();
				mqttClient.disconnect(0);
	            mqttClient = null;
	        }
        } catch (Exception e) {
			   Log.i("lint", "MyMqttService: 连接断开异常");
				e.printStackTrace();
        }
    }
}
