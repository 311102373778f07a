/*
 * Home screen fragment for a tunnel client. It shows the connection toggle, the current gateway
 * and its latency, a server-fed banner carousel, and either a grid of favourite applications or an
 * empty-state prompt whose button text decides where a tap leads. Most updates arrive from
 * outside: local "VPN_CHECK" and "GATEWAY_SERVER" broadcasts, a connectivity broadcast, and
 * EventBus events. A connectivity change goes netReceiver → net_handler, which redraws the gateway
 * panel, may restart the tunnel, and then reloads the banner through Banner_Show → handler →
 * Banner_Start. Application data takes two steps: a group request first, then the favourites
 * request only when groups exist; its result fills appAdapterr.
 */
package com.Telnelio.EnUES.view.fragment.Show_v3Fragment;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.PictureDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.greendao.DaoMaster;
import com.Telnelio.EnUES.greendao.DaoSession;
import com.Telnelio.EnUES.greendao.SjBeanDao;
import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.ApplyBean;
import com.Telnelio.EnUES.model.bean.BannerBean;
import com.Telnelio.EnUES.model.bean.BannerListBean;
import com.Telnelio.EnUES.model.bean.CheckEven;
import com.Telnelio.EnUES.model.bean.CollectBean;
import com.Telnelio.EnUES.model.bean.NoTunnelBean;
import com.Telnelio.EnUES.model.bean.SjBean;
import com.Telnelio.EnUES.model.subscribers.ProgressCountSubscriber;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.model.utils.SvgSoftwareLayerSetter;
import com.Telnelio.EnUES.presenter.Show_home_v3presenter;
import com.Telnelio.EnUES.view.activity.AppDetailsActivity;
import com.Telnelio.EnUES.view.activity.DiagnoseActivity;
import com.Telnelio.EnUES.view.activity.GwActivity;
import com.Telnelio.EnUES.view.activity.WebViewActivity;
import com.Telnelio.EnUES.view.activity_v3.AppSelectV3Activity;
import com.Telnelio.EnUES.view.adapter_v3.FavoriteAdapterV3;
import com.Telnelio.EnUES.view.fragment.BaseFragment;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.api.CallBack;
import com.Telnelio.TunnelSdk.api.RequestCallBack;
import com.Telnelio.TunnelSdk.prenser.EnSDK;
import com.Telnelio.TunnelSdk.prenser.EnSDK_TWO;
import com.Telnelio.TunnelSdk.service.TelnelioVpnService;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.ResultTunBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.TunnelBean;
import com.Telnelio.TunnelSdk.utils.httpcode.HttpCode;
import com.Telnelio.TunnelSdk.utils.tool.Control.control_Two.LoginPersistence;
import com.Telnelio.TunnelSdk.utils.tool.Resquest;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also the receiver of the presenter's view callbacks successGroup and successCollect, which run
 * the same group-then-favourites decision as the getApply and getCollect listeners.
 */
public class Information_v3Fragment extends BaseFragment<Show_home_v3presenter> implements IHomeView.setHome_v3 {

    /**
     * Handle to the "jzz" preferences file, the same file initdata reads through jz for the stored
     * user id and name.
     */
    public SharedPreferences saveData;
    LocalNetReceiver localNetReceiver;
    /**
     * Most recent loading indicator started by Tunnel_Start or onClick_Check. Each call replaces
     * it, and onsonDestory completes only the last one.
     */
    ProgressCountSubscriber progressSubscriber_start;
    LinearLayout rev_apply_btn, gate_ms_btn;
    RelativeLayout add_apply_rebtn, bj, gate_btn_off;
    TextView title, check_tv, gate_ms, gate_tv, add_apply_btn, no_apply, net_tv;
    CheckBox check_btn;
    @BindView(R.id.apply_Favorite)
    RecyclerView Favorite;
    @BindView(R.id.test)
    Banner banner;
    @BindView(R.id.connect_iv)
    ImageView connect_iv;
    @BindView(R.id.banner_ny)
    ImageView banner_Image;
    @BindView(R.id.no_empower)
    ImageView no_empower;
    @BindView(R.id.net_iv)
    ImageView net_iv;


    /**
     * Favourites from the last successful response. It stays null until then, and net_handler
     * reads it when the network returns to choose between the grid and the empty panel.
     */
    private List<CollectBean.DataBean> clooect;
    /**
     * Application groups from the last group response. The code only checks whether the list is
     * empty, to decide whether to request favourites.
     */
    List<ApplyBean.DataBean.ChildrenBeanX> children;
    private FavoriteAdapterV3 appAdapterr;
    LocalReceiver mReceiver;
    /**
     * Parallel to listPath: entry i of both lists comes from the same banner item, so a carousel
     * position indexes either list.
     */
    List<String> listImageUrl;
    List<BannerListBean> listPath;
    /**
     * Database access for SjBean rows. The DAO and the single reused sjBean instance are created
     * in initdata and written in check.
     */
    private SjBeanDao sjBeanDao;
    private DaoSession daoSession;
    private SjBean sjBean;
    private SharedPreferences jz;
    private SharedPreferences jzMM;
    private SharedPreferences.Editor thirdpartydit;
    private SharedPreferences name;

    Unbinder unbinder;

    /**
     * Each time the screen becomes visible, this resyncs the toggle and its label with the SDK's
     * running state and redraws the gateway panel.
     */
    @Override
    public void onResume() {
        super.onResume();

        q.getRootGroup(getActivity());
        EnSDK_TWO.getInstance().EnSDK_ISRUNNING(new CallBack() {
            @Override
            public void cack(Object o) {
                if (check_btn != null) {
                    // The SDK reports state as an Object compared as text. Any value other than
                    // "true" counts as disconnected and resets the stored timestamp.
                    if (o.toString().equals("true")) {
                        check_btn.setChecked(true);
                        check_tv.setText(getString(R.string.connected));
                    } else {
                        check_btn.setChecked(false);
                        check_tv.setText(getString(R.string.not_connected));
                        clear_time();
                    }
                }

            }
        });

        // check_gate can stop the tunnel itself when no usable gateway policy is found, so
        // resuming the screen can end a running session.
        check_gate();


    }

    /**
     * Stores SystemClock.elapsedRealtime(), milliseconds since boot including sleep, as "time" in
     * the "name" preferences. It is called whenever the tunnel is found or made to be off.
     * commit() writes to storage synchronously before returning.
     */
    public void clear_time() {
        getActivity().getSharedPreferences("name", getActivity().MODE_PRIVATE).edit().putLong("time", SystemClock.elapsedRealtime()).commit();
    }

    @Override
    protected void initView(View view) {

        name = getActivity().getSharedPreferences("name", getActivity().MODE_PRIVATE);
        saveData = getActivity().getSharedPreferences("jzz", getActivity().MODE_PRIVATE);
        jzMM = getActivity().getSharedPreferences("as", getActivity().MODE_PRIVATE);
        // Must come before any use of the @BindView fields (Favorite, banner, the ImageViews). The
        // returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        enAPPUtils.setGateway_Ip(getActivity(), "");

        //本地广播监听vpn 在线状态
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("VPN_CHECK");
        localNetReceiver = new LocalNetReceiver();
        // The receiver updates the toggle, label and latency from the "vpn_check" extra. It is
        // unregistered in onsonDestory.
        BroadCastManager.getInstance().registerReceiver(getActivity(), localNetReceiver, intentFilter1);

        //本地广播监听切换server 服务器
        IntentFilter intentFilter_server = new IntentFilter();
        intentFilter_server.addAction("GATEWAY_SERVER");
        mReceiver = new LocalReceiver();
        // Fires when another screen saves a new gateway server. The receiver redraws the gateway
        // panel and reloads the application list.
        BroadCastManager.getInstance().registerReceiver(getActivity(), mReceiver, intentFilter_server);


        GlobalVars.getInstance().setNeedRefreshAllApps(false);

        // init EventBus
        EventBus.getDefault().register(this);


        // Title is two string resources joined with no separator.
        title.setText(getActivity().getString(R.string.show_My) + getActivity().getString(R.string.apply_use));


        //vpn 连接状态切换
        check_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick_Check();
            }
        });

        //线路跳转
        gate_btn_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Passes the gateway label currently on screen, which may be the "no gateway"
                // text, as the "gatename" extra.
                Intent intent = new Intent(getActivity(), GwActivity.class);
                intent.putExtra("gatename", gate_tv.getText().toString());
                startActivity(intent);

            }
        });

        //申请服务
        add_apply_rebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The label text records which empty state was drawn last. check_on is set by
                // net_handler when offline and leads to diagnostics. for_Apply is set when there
                // are no application groups and leads to the application details screen. serveradd
                // is set when there are no favourites and leads to app selection with "apply_add".
                String btnsharpe = add_apply_btn.getText().toString();
                Intent intent = null;
                if (btnsharpe.equals(getString(R.string.check_on))) {

                    intent = new Intent(getActivity(), DiagnoseActivity.class);
                    intent.putExtra("diagnose", "show");
                } else if (btnsharpe.equals(getString(R.string.for_Apply))) {

                    intent = new Intent(getActivity(), AppDetailsActivity.class);
                } else if (btnsharpe.equals(getString(R.string.serveradd))) {

                    intent = new Intent(getActivity(), AppSelectV3Activity.class);
                    intent.putExtra("apply_add", "apply_add");
                }
                startActivity(intent);

            }
        });


    }

    /**
     * Scans running processes for one whose name equals this package and whose importance is
     * IMPORTANCE_FOREGROUND. It returns false when the system gives back a null list or no entry
     * matches.
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        @SuppressWarnings("deprecation")
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {

            if (appProcess.processName.equals(context.getPackageName())
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Automatic reconnect, called from net_handler when the network returns and the user has not
     * closed the tunnel. It reopens only when the SDK says the tunnel is not running and
     * EnSDK_GETSTATE() returns 1, then sets the toggle from the reopen result.
     */
    public void Tunnel_Start() {

        progressSubscriber_start = new ProgressCountSubscriber<String>(R.string.loading, 1, getActivity());
        progressSubscriber_start.onStart();

        // Returns early while the app is in the background, so no reconnect is attempted from a
        // backgrounded process.
        if(!isAppForeground(getActivity()))
            return;

        EnSDK_TWO.getInstance().EnSDK_ISRUNNING(new CallBack() {
            @Override
            public void cack(Object o) {
                if (!o.toString().equals("true")) {

                    if (EnSDK_TWO.getInstance().EnSDK_GETSTATE() == 1) {
                        // The running-state callback may arrive after the fragment has left its
                        // activity, so the reopen is skipped then.
                        if(getActivity() != null && !getActivity().isFinishing()){

                            EnSDK_TWO.getInstance().EnSDK_REOPENTUNNEL(getActivity(), new CallBack<ResultTunBean>() {
                                @Override
                                public void cack(ResultTunBean resultTunBean) {
                                    // Only the result code "200" marks the toggle connected. Any
                                    // other code leaves it unchecked.
                                    if (resultTunBean.getCode().equals("200")) {
                                        check_btn.setChecked(true);
                                    } else {
                                        check_btn.setChecked(false);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });

    }

    /**
     * Ignores msg.what and always rebuilds the carousel. Banner_Show posts here from its HTTP
     * callback so that Banner_Start runs on this Handler's looper thread, the one that created the
     * fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Banner_Start();
        }
    };

    /**
     * User toggle handler. It resets the stored timestamp, then asks EnSDK (not EnSDK_TWO) whether
     * the tunnel runs. If it runs, it stops the tunnel and records a user close. Otherwise it
     * reopens the tunnel and reads the result 3 seconds later.
     */
    public void onClick_Check() {

        progressSubscriber_start = new ProgressCountSubscriber<String>(R.string.loading, 2, getActivity());
        progressSubscriber_start.onStart();
        /*******清除countime***********/
        clear_time();

        EnSDK.getInstance().EnSDK_ISRUNNING(new CallBack() {
            @Override
            public void cack(Object o) {

                if (check_btn != null) {
                    // This check trims the status text before comparing, unlike the other
                    // running-state checks in this fragment.
                    if (o.toString().trim().equals("true")) {
                        EnSDK_TWO.getInstance().EnSDK_STOPTUNNEL(getActivity());
                        check_btn.setChecked(false);
                        // This flag keeps net_handler from restarting the tunnel when connectivity
                        // returns. LocalNetReceiver sets it back to false when a connected status
                        // arrives.
                        Utils.getInstance().setCloseTunnel(getActivity(), true);
                    } else {
                        // The reopen result is ignored here. The toggle is set only by the delayed
                        // runnable below, based on TelnelioVpnService.isVpnActive().
                        EnSDK_TWO.getInstance().EnSDK_REOPENTUNNEL(getActivity(), new CallBack<ResultTunBean>() {
                            @Override
                            public void cack(ResultTunBean resultTunBean) {
                            }
                        });

                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {

                                if(getActivity() != null && !getActivity().isFinishing()){
                                    if(TelnelioVpnService.isVpnActive()){
                                        check_btn.setChecked(true);
                                    }else{
                                        check_btn.setChecked(false);
                                    }
                                }

                            }
                        };
                        // Waits 3000 ms so the reopen has time to bring the VPN up before its
                        // state is read. mHandler does no handling of its own and only runs this
                        // posted task.
                        mHandler.postDelayed(runnable, 3000);

                    }
                }


            }
        });


    }

    /**
     * 加载“广告栏”模块
     **/
    public void Banner_Show() {
        // Fresh lists on every call, so a reload drops earlier banner data even when the new
        // request fails.
        listPath = new ArrayList<>();
        listImageUrl = new ArrayList<>();
        listPath.clear();
        listImageUrl.clear();

        // GET request for the home top banner. The callback below fills the two lists and then
        // posts to handler.
        Resquest.getInstance().HttpReq1Controller(getActivity(),
                "/enclient/api/client/banner/getBannerInfo?key=HOME_TOP_BANNER", "GET",
                " ", new RequestCallBack() {

                    // Each request has its own callback object, so the Message here is sent at
                    // most once, by either onFailure or onResponse.
                    BannerBean bannerBean = new BannerBean();
                    Message message = new Message();

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Failure leaves both lists empty, so Banner_Start shows the static
                        // placeholder image.
                        message.what = 0;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(Call call, Response response, String json) {

                        // The lists are filled only when both the HTTP status and the body code
                        // are 200. Every other response still reaches the what = 1 post below with
                        // empty lists, which gives the same placeholder as a failure.
                        if (response.code() == 200) {
                            bannerBean = Utils.getInstance().toJson(json, BannerBean.class);
                            if (bannerBean.getCode().equals("200")) {
                                if (bannerBean.getData() != null && bannerBean.getData().getBannerItems() != null) {

                                    for (int i = 0; i < bannerBean.getData().getBannerItems().size(); i++) {

                                        BannerBean.DataBean.BannerItemsBean bannerItemsBean = bannerBean.getData().getBannerItems().get(i);

                                        listImageUrl.add(bannerItemsBean.getBannerImageUrl());
                                        // showTime is multiplied by 1000 before storage, so 5
                                        // becomes 5000. That is the value onPageSelected later
                                        // passes to setDelayTime, in the same unit as its 3000
                                        // fallback.
                                        listPath.add(new BannerListBean(bannerItemsBean.getBannerImageUrl(),
                                                bannerItemsBean.getShowTime() * 1000, bannerItemsBean.getBannerJumpUrl()));
                                    }

                                }
                            }
                        }
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * 加载“广告栏”模块
     **/
    public void Banner_Start() {

        // Runs from a posted message, so the fragment may already be detached; every branch below
        // needs getActivity().
        if(getActivity() == null)
            return;

        // No banner items: shows the bundled banner drawable with 24-pixel rounded corners in a
        // plain ImageView and hides the carousel.
        if (listImageUrl.size() <= 0) {
            banner_Image.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.banner);
            RequestOptions.circleCropTransform();
            options.transforms(new RoundedCorners(24));
            Glide.with(this).load(R.drawable.banner).apply(options).into(banner_Image);
            banner.setVisibility(View.GONE);
            return;
        } else {
            banner_Image.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
        }

        //设置样式，里面有很多种样式可以自己都看看效果
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new MyImageLoader());
        //设置图片集合
        banner.setImages(listImageUrl);
        // Autoplay page timing is adjusted per item by MyOnPageChangeListener.
        banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //设置图片点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position indexes listPath, which matches listImageUrl entry for entry.
                // A non-empty jump path is appended to the saved base URL plus "/enclient/files",
                // so "/p.html" opens base + "/enclient/files/p.html" in WebViewActivity. An empty
                // path does nothing.
                if (listPath.size() > 0) {

                    if (!StringUtils.isEmpty(listPath.get(position).getBannerJumpUrl())) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("server", Utils.getInstance().getSaveBaseUrl(getActivity()) + "/enclient/files" + listPath.get(position).getBannerJumpUrl());
                        startActivity(intent);
                    }

                }
            }
        });
        //设置轮播动作监听
        banner.setOnPageChangeListener(new MyOnPageChangeListener());

        //设置圆角全局方法
        banner.setOutlineProvider(new ViewOutlineProvider() {
            // Rounds the carousel's outline with a 30-pixel corner radius. setClipToOutline below
            // is what makes its content clip to that shape.
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 30);
            }
        });
        banner.setClipToOutline(true);

        //开始加载图片
        banner.start();


    }

    /**
     * 2. GlideImageLoader
     **/
    private class MyImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            if (path.toString().endsWith(".svg")) {
                Glide.with(context).as(PictureDrawable.class)
                        .listener(new SvgSoftwareLayerSetter())
                        .load(Utils.getInstance().getSaveBaseUrl(getActivity()) + "/enclient/files" + path)
                        .into(imageView);
            } else {
                Glide.with(context).
                        load(Utils.getInstance().getSaveBaseUrl(getActivity()) + "/enclient/files" + path).into(imageView);
            }

        }
    }

    /**
     * 3. OnPageChangeListener
     **/
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (getActivity() == null || banner == null)
                return;
            if (listPath.size() > 0) {
                if (position <= listPath.size() && (position - 1) >= 0) {
                    banner.setDelayTime(listPath.get(position - 1).getShowTime());
                }
            } else {
                banner.setDelayTime(3000);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }


    /*
    接收存储的Gateway数据
     */
    class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String getServer = intent.getStringExtra("GATEWAY_SERVER");

            if (getServer.equals("GATEWAY_SERVER")) {
                check_gate();
                api();
            }
        }
    }

    /**
     * vpn 连接状态广播
     **/
    class LocalNetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            ProgressSubscriber progressSubscriber = new ProgressSubscriber<String>(R.string.loading, getActivity());
            progressSubscriber.onStart();

            String vpn_check = intent.getStringExtra("vpn_check");
            int time = 0;
            // Latency comes from the tunnel SDK's GlobalVars when non-zero, otherwise from the
            // freerdpcore GlobalVars.
            if (com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getRecodetime() != 0) {
                time = com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getRecodetime();
            } else {
                time = GlobalVars.getInstance().getRecodeTime();
            }

            String GatewayName = "";
            // Gateway label order: gateway name, then gateway IP, then the "no gateway" string.
            if (!com.Telnelio.EnUES.model.tool.StringUtils.isEmpty(com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateWay_Name()))
                GatewayName = com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateWay_Name();
            else if (!com.Telnelio.EnUES.model.tool.StringUtils.isEmpty(com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateway_ip())) {
                GatewayName = com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateway_ip();
            } else {
                GatewayName = getString(R.string.No_gateway);
            }

            if (vpn_check.equals("vpn_check_off")) {

                // Clears the user-closed flag so a later network return may reconnect
                // automatically through Tunnel_Start.
                Utils.getInstance().setCloseTunnel(getActivity(), false);
                check_btn.setChecked(true);
                check_tv.setText(getString(R.string.connected));
                connect_iv.setVisibility(View.VISIBLE);

                // A latency of 0 hides the latency row. For example, 42 is shown as "  42ms", with
                // two leading spaces.
                if (time != 0) {
                    gate_ms.setText("  " + time + "ms");
                    gate_ms_btn.setVisibility(View.VISIBLE);
                } else {
                    gate_ms_btn.setVisibility(View.GONE);
                }

                gate_tv.setText(GatewayName);

            } else if (vpn_check.equals("vpn_check_on")) {
                /*初始化时间*/
                clear_time();
                check_btn.setChecked(false);
                check_tv.setText(getString(R.string.not_connected));
                connect_iv.setVisibility(View.GONE);

            }
            progressSubscriber.onCompleted();
        }
    }


    /**
     * 网络变化广播
     **/
    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Message message = new Message();

            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network networks[] = manager.getAllNetworks();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < networks.length; i++) {
                NetworkInfo networkInfo = manager.getNetworkInfo(networks[i]);
                sb.append(networkInfo.getTypeName() + " connect is " + networkInfo.isConnected());
            }

            if (sb.toString().length() > 0) {
                message.what = 0x00;
            } else {
                message.what = 0x01;
            }
            Log.i("获得ConnectivityManager对象", "onReceive: " + sb.toString());
            net_handler.sendMessage(message);

        }
    };

    /**
     * First hides the grid and redraws the gateway panel. 0x01 draws the offline empty state,
     * whose button text check_on sends taps to diagnostics. 0x00 restores the grid or empty panel
     * from clooect, re-enables the toggle and may reconnect. Both paths then reload the banner.
     */
    Handler net_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int handler_tag_key = msg.what;
            Log.i("handleMessage_network", "network: " + handler_tag_key);

            if(getActivity() == null)
                return;

            Favorite.setVisibility(View.GONE);
            check_gate();

            // 网络是否开启
            if (handler_tag_key == 0x01) {

                rev_apply_btn.setVisibility(View.VISIBLE);
                Favorite.setVisibility(View.GONE);

                check_btn.setEnabled(false);

                net_iv.setImageResource(R.mipmap.icon_home_net_off);
                net_tv.setText(getString(R.string.Network_Unavailable));
                net_tv.setTextColor(Color.parseColor("#999999"));
                no_apply.setText(getString(R.string.network_error) + "\n" + getString(R.string.network_error2));
                no_empower.setImageResource(R.mipmap.apply_network_img);
                add_apply_btn.setText(getString(R.string.check_on));
                enAPPUtils.Toast_NetError(getActivity());
            } else if (handler_tag_key == 0x00) {

                // After logout, returning here also skips the banner reload at the end.
                if(HttpMethods.logout == 1)
                    return;

                if (clooect != null && clooect.size() > 0) {
                    rev_apply_btn.setVisibility(View.GONE);
                    Favorite.setVisibility(View.VISIBLE);
                } else {
                    rev_apply_btn.setVisibility(View.VISIBLE);
                    Favorite.setVisibility(View.GONE);
                }

                check_btn.setEnabled(true);

                net_iv.setImageResource(R.mipmap.icon_home_net);
                net_tv.setText(getString(R.string.net_connect));
                net_tv.setTextColor(Color.parseColor("#333333"));

                /*
                 * 切换回VP时 连接隧道
                 * */
                if (!Utils.getInstance().getCloseTunnel(getActivity())) {
                    Tunnel_Start();
                }

            }

            Banner_Show();
        }
    };

    /**
     * 应用申请api
     **/
    public void api() {

        if(HttpMethods.logout == 1)
            return;

        q.getRootGroup(new ProgressSubscriber(getApply, R.string.loading, getActivity()), getActivity());
    }

    /**
     * Body code "200" with a non-empty group list chains the favourites request into getCollect. A
     * "200" with no groups draws the "no authorization" empty state, whose button opens the
     * application details screen. Any other code shows the server's message as a toast.
     */
    SubscriberOnNextListener getApply = new SubscriberOnNextListener<ApplyBean>() {
        @Override
        public void onNext(ApplyBean applyBean) {
            if (applyBean.getCode().equals("200")) {
                children = new ArrayList<>();
                if (applyBean.getData() != null && applyBean.getData().getChildren() != null) {
                    children = applyBean.getData().getChildren();
                    if (children.size() > 0 && children != null) {

                        q.getCollect(new ProgressSubscriber(getCollect, R.string.loading, getActivity()), getActivity());

                    } else {
                        if (children != null) {
                            children.clear();
                        }
                        Favorite.setVisibility(View.GONE);
                        rev_apply_btn.setVisibility(View.VISIBLE);
                        no_apply.setText(getString(R.string.no_empower));
                        no_empower.setImageResource(R.mipmap.apply_empower_img);
                        add_apply_btn.setText(getString(R.string.for_Apply));
                    }
                } else {
                    if (children != null) {
                        children.clear();
                    }
                    Favorite.setVisibility(View.GONE);
                    rev_apply_btn.setVisibility(View.VISIBLE);
                    no_apply.setText(getString(R.string.no_empower));
                    no_empower.setImageResource(R.mipmap.apply_empower_img);
                    add_apply_btn.setText(getString(R.string.for_Apply));
                }

            } else {
                ToastUtils.showMessage(getActivity(), applyBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };

    /**
     * Body code "200" with a non-empty list stores it in clooect, shows the grid and refreshes
     * appAdapterr. A "200" with no data or an empty list draws the "no favourites" empty state,
     * whose button opens app selection. Any other code shows a toast.
     */
    SubscriberOnNextListener getCollect = new SubscriberOnNextListener<CollectBean>() {
        @Override
        public void onNext(CollectBean collectBean) {
            if (collectBean.getCode().equals("200")) {
                clooect = new ArrayList<>();
                if (collectBean.getData() != null) {
                    clooect = collectBean.getData();
                    if (clooect.size() > 0) {
                        rev_apply_btn.setVisibility(View.GONE);
                        Favorite.setVisibility(View.VISIBLE);
                        appAdapterr.notifyAdapter(clooect);
                    } else {
                        if (clooect != null) {
                            clooect.clear();
                        }
                        Favorite.setVisibility(View.GONE);
                        rev_apply_btn.setVisibility(View.VISIBLE);
                        no_apply.setText(getString(R.string.no_favorite));
                        no_empower.setImageResource(R.mipmap.apply_add_img);
                        add_apply_btn.setText(getString(R.string.serveradd));
                    }
                } else {
                    if (clooect != null) {
                        clooect.clear();
                    }
                    Favorite.setVisibility(View.GONE);
                    rev_apply_btn.setVisibility(View.VISIBLE);
                    no_apply.setText(getString(R.string.no_favorite));
                    no_empower.setImageResource(R.mipmap.apply_add_img);
                    add_apply_btn.setText(getString(R.string.serveradd));
                }
            } else {
                ToastUtils.showMessage(getActivity(), collectBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };

    /**
     * Same decision as getApply, but the follow-up favourites request uses the single-argument
     * q.getCollect instead of a ProgressSubscriber.
     */
    @Override
    public void successGroup(ApplyBean applyBean) {
        if (applyBean.getCode().equals("200")) {
            children = new ArrayList<>();
            if (applyBean.getData() != null && applyBean.getData().getChildren() != null) {
                children = applyBean.getData().getChildren();
                if (children.size() > 0 && children != null) {
                    q.getCollect(getActivity());
                } else {
                    if (children != null) {
                        children.clear();
                    }
                    Favorite.setVisibility(View.GONE);
                    rev_apply_btn.setVisibility(View.VISIBLE);
                    no_apply.setText(getString(R.string.no_empower));
                    no_empower.setImageResource(R.mipmap.apply_empower_img);
                    add_apply_btn.setText(getString(R.string.for_Apply));
                }
            } else {
                if (children != null) {
                    children.clear();
                }
                Favorite.setVisibility(View.GONE);
                rev_apply_btn.setVisibility(View.VISIBLE);
                no_apply.setText(getString(R.string.no_empower));
                no_empower.setImageResource(R.mipmap.apply_empower_img);
                add_apply_btn.setText(getString(R.string.for_Apply));
            }

        } else {
            ToastUtils.showMessage(getActivity(), applyBean.getMessages());
        }
    }

    /**
     * Same outcome as getCollect: on success with data it fills the grid, otherwise it draws the
     * "no favourites" empty state or shows a toast.
     */
    @Override
    public void successCollect(CollectBean collectBean) {
        if (collectBean.getCode().equals("200")) {
            clooect = new ArrayList<>();
            if (collectBean.getData() != null) {
                clooect = collectBean.getData();
                if (clooect.size() > 0) {
                    rev_apply_btn.setVisibility(View.GONE);
                    Favorite.setVisibility(View.VISIBLE);

                    appAdapterr.notifyAdapter(clooect);
                } else {
                    if (clooect != null) {
                        clooect.clear();
                    }
                    Favorite.setVisibility(View.GONE);
                    rev_apply_btn.setVisibility(View.VISIBLE);
                    no_apply.setText(getString(R.string.no_favorite));
                    no_empower.setImageResource(R.mipmap.apply_add_img);
                    add_apply_btn.setText(getString(R.string.serveradd));
                }
            } else {
                if (clooect != null) {
                    clooect.clear();
                }
                Favorite.setVisibility(View.GONE);
                rev_apply_btn.setVisibility(View.VISIBLE);
                no_apply.setText(getString(R.string.no_favorite));
                no_empower.setImageResource(R.mipmap.apply_add_img);
                add_apply_btn.setText(getString(R.string.serveradd));
            }
        } else {
            ToastUtils.showMessage(getActivity(), collectBean.getMessages());
        }
    }

    /**
     * Delivered on the main thread. Only the NO_RULUES code disables the gateway panel; every
     * other code is just logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event_noTunnel(NoTunnelBean noTunnelBean) {
        Log.i("noTunnelBean", "noTunnelBean: " + noTunnelBean.getCode());

        if (noTunnelBean.getCode().equals(HttpCode.NO_RULUES.code())) {
            gate_tv.setText(getString(R.string.No_gateway));
            gate_btn_off.setEnabled(false);
            gate_tv.setTextColor(Color.parseColor("#999999"));
            gate_ms_btn.setVisibility(View.GONE);
        }

    }

    /**
     * Redraws the gateway panel from the stored "TERMINAL_RULES_POLICY" strategy. It enables the
     * panel only when the strategy parses with code "200", has data and a non-empty gateway list,
     * and enAPPUtils.NetManager is true. Every other outcome, including any exception while
     * parsing, stops the tunnel and shows the disabled "no gateway" state.
     */
    public void check_gate() {
        if ((LoginPersistence.getInstance().getStrategyFromDatabase(getActivity(), "TERMINAL_RULES_POLICY") == null)) {
            EnSDK_TWO.getInstance().EnSDK_STOPTUNNEL(getActivity());
            gate_tv.setText(getString(R.string.No_gateway));
            gate_btn_off.setEnabled(false);
            gate_tv.setTextColor(Color.parseColor("#999999"));
            gate_ms_btn.setVisibility(View.GONE);
            return;
        }

        String strategyBeanTerminal = LoginPersistence.getInstance().getStrategyFromDatabase(getActivity(), "TERMINAL_RULES_POLICY").getStrategyDetail();

        Log.i("strategyBeanTerminal", "check_gate: " + strategyBeanTerminal);

        try {

            TunnelBean tunnelBean = Utils.getInstance().toJson(strategyBeanTerminal, TunnelBean.class);
            if (tunnelBean.getCode().equals("200") && tunnelBean.getData() != null) {
                if (tunnelBean.getData().getGateway_list().size() > 0) {
                    if (enAPPUtils.NetManager(getActivity())) {
                        gate_btn_off.setEnabled(true);
                        gate_tv.setTextColor(Color.parseColor("#333333"));
                        int time = 0;

                        if (com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getRecodetime() != 0) {
                            time = com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getRecodetime();
                        } else {
                            time = GlobalVars.getInstance().getRecodeTime();
                        }

                        String GatewayName = "";
                        if (!com.Telnelio.EnUES.model.tool.StringUtils.isEmpty(com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateWay_Name()))
                            GatewayName = com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateWay_Name();
                        else if (!com.Telnelio.EnUES.model.tool.StringUtils.isEmpty(com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateway_ip())) {
                            GatewayName = com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getGateway_ip();
                        } else {
                            GatewayName = getString(R.string.gate) + getString(R.string.not_connected);
                        }
                        // Shows latency only when it is non-zero and a real name or IP was found.
                        // Otherwise, for example with latency 0, the tunnel is stopped even though
                        // a gateway list exists.
                        if (time != 0 && !GatewayName.equals(R.string.No_gateway) && !GatewayName.equals(getString(R.string.gate) + getString(R.string.not_connected))) {
                            gate_ms.setText("  " + time + "ms");
                            gate_ms_btn.setVisibility(View.VISIBLE);
                        } else {
                            EnSDK_TWO.getInstance().EnSDK_STOPTUNNEL(getActivity());
                            gate_ms_btn.setVisibility(View.GONE);
                        }
                        gate_tv.setText(GatewayName);

                        // Returning here is what keeps the enabled panel from being overwritten by
                        // the disabled-state code after the try block.
                        return;
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        EnSDK_TWO.getInstance().EnSDK_STOPTUNNEL(getActivity());
        gate_tv.setText(getString(R.string.No_gateway));
        gate_btn_off.setEnabled(false);
        gate_tv.setTextColor(Color.parseColor("#999999"));
        gate_ms_btn.setVisibility(View.GONE);

    }

    @Override
    protected void initdata() {
        //申请
        add_apply_btn.setText(getString(R.string.for_Apply));


        // Fills the shared GlobalVars with the user id from enAPPUtils core data and with the id
        // and username stored in "jzz". Both stored values default to an empty string when absent.
        GlobalVars.getInstance().setId(enAPPUtils.getCoreData(getActivity()).getUser_Id());
        jz = getActivity().getSharedPreferences("jzz", getActivity().MODE_PRIVATE);
        GlobalVars.getInstance().setUserId(jz.getString("id", ""));
        GlobalVars.getInstance().setUserName(jz.getString("username", ""));
        // Opens the "check.db" session; its DAO is used by check, and onsonDestory clears the
        // session cache.
        daoSession = DaoMaster.newDevSession(getActivity(), "check.db");
        sjBeanDao = daoSession.getSjBeanDao();
        sjBean = new SjBean();
        // Favourites grid with 5 columns. appAdapterr, created here, is used by the favourites
        // callbacks and by check, so those must not run before this method.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false);
        Favorite.setLayoutManager(layoutManager);
        appAdapterr = new FavoriteAdapterV3(getActivity());
        Favorite.setAdapter(appAdapterr);

        //网络变化广播
        IntentFilter netChangeFilter = new IntentFilter();
        netChangeFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Connectivity receiver that drives net_handler. It is unregistered in onsonDestory
        // together with the two local receivers.
        BroadCastManager.getInstance().registerReceiver(getActivity(), netReceiver, netChangeFilter);
    }

    @Override
    protected Show_home_v3presenter setPresenter() {
        return new Show_home_v3presenter();
    }

    /**
     * Completes the last loading indicator, unregisters the three receivers, clears the DAO
     * session cache and removes this fragment from EventBus.
     */
    @Override
    protected void onsonDestory() {
        if (progressSubscriber_start != null) {
            progressSubscriber_start.onCompleted();
        }
        BroadCastManager.getInstance().unregisterReceiver(getActivity(), localNetReceiver);
        BroadCastManager.getInstance().unregisterReceiver(getActivity(), netReceiver);
        BroadCastManager.getInstance().unregisterReceiver(getActivity(), mReceiver);
        //清理缓存
        daoSession.clear();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.information_v3_fragment;
    }

    /**
     * Unbinds the ButterKnife views; callbacks that touch the bound views need the view to still
     * exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /*更新场景界面*/
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void check(CheckEven checkEven) {
        Log.e("CheckEven", "check: " + checkEven.Check);
        if (checkEven.isCheck()) {
            appAdapterr.setStatus(checkEven.isCheck());
            sjBean.setCheck(true);
            //插入新数据
            sjBeanDao.insert(sjBean);
        }
    }

    /**
     * No message handling of its own; it only schedules the delayed toggle check in onClick_Check.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

}
