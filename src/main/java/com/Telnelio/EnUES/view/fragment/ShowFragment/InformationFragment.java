/*
 * Shows two app lists from a server: a four-column grid of favourites and a vertical grouped list,
 * each built with a different adapter and endpoint depending on the server type (1 or 2) that
 * Utils reports. A load always starts with api(false), which fetches the grouped list; its success
 * listener then calls api(true) to fetch the favourites, so one refresh loads both in sequence.
 * Pull-to-refresh, the "RefreshAll" and "NETWORK_POLICY" local broadcasts, EventBus add/remove
 * events and successful add/delete responses all lead back to api(false). Edit mode is switched by
 * the edit button, the back case or a sticky CheckEven, and each switch changes adapter status,
 * layout visibility and a flag row in a greenDAO table. Dragging favourites reorders the type-1
 * list locally and builds a SortParam that is sent once, when the drag ends.
 */
package com.Telnelio.EnUES.view.fragment.ShowFragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.Telnelio.EnUES.EventtBean;
import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.greendao.DaoMaster;
import com.Telnelio.EnUES.greendao.DaoSession;
import com.Telnelio.EnUES.greendao.SjBeanDao;
import com.Telnelio.EnUES.model.bean.AddAppBean;
import com.Telnelio.EnUES.model.bean.AddAppParam;
import com.Telnelio.EnUES.model.bean.AddBatchByUserIdBean;
import com.Telnelio.EnUES.model.bean.ApplyBean;
import com.Telnelio.EnUES.model.bean.CheckEven;
import com.Telnelio.EnUES.model.bean.CollectBean;
import com.Telnelio.EnUES.model.bean.DeleteAppBean;
import com.Telnelio.EnUES.model.bean.DeleteAppParam;
import com.Telnelio.EnUES.model.bean.DeleteBatchByUserIdBean;
import com.Telnelio.EnUES.model.bean.Even;
import com.Telnelio.EnUES.model.bean.ExamineBean;
import com.Telnelio.EnUES.model.bean.FavoriteBean;
import com.Telnelio.EnUES.model.bean.JpushBean;
import com.Telnelio.EnUES.model.bean.NewSsessionBean;
import com.Telnelio.EnUES.model.bean.PersonalBean;
import com.Telnelio.EnUES.model.bean.SjBean;
import com.Telnelio.EnUES.model.bean.SortAppParam;
import com.Telnelio.EnUES.model.bean.SortBean;
import com.Telnelio.EnUES.model.bean.VersionControlBeanTwo;
import com.Telnelio.EnUES.model.bean.YyBean;
import com.Telnelio.EnUES.model.parameter.AddBatchByUserIdBeanParam;
import com.Telnelio.EnUES.model.parameter.DeleteBatchByUserIdParam;
import com.Telnelio.EnUES.model.parameter.SortParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.ActivityManagerUtils;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.OnRecyclerItemClickListener;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.model.utils.VersionCodeUtil;
import com.Telnelio.EnUES.presenter.Yypresenter;
import com.Telnelio.EnUES.view.activity.Login_Activity;
import com.Telnelio.EnUES.view.activity.SearActivity;
import com.Telnelio.EnUES.view.adapter.ApplicationlevelAdapter;
import com.Telnelio.EnUES.view.adapter.ApplicationlevelAdaptertwo;
import com.Telnelio.EnUES.view.adapter.FavoriteAdapter;
import com.Telnelio.EnUES.view.adapter.FavoriteAdaptertwo;
import com.Telnelio.EnUES.view.fragment.BaseFragment;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.api.CallBack;
import com.Telnelio.TunnelSdk.prenser.EnSDK;
import com.Telnelio.TunnelSdk.prenser.EnSDK_TWO;
import com.Telnelio.TunnelSdk.utils.Bean.bean_One.ResultTunnelBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.ResultTunBean;
import com.Telnelio.TunnelSdk.utils.tool.MyLog;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InformationFragment extends BaseFragment<Yypresenter> implements IHomeView.setyY {
    /**
     * Set in initView to the hosting activity. Being static, it is shared by every instance and
     * keeps the last activity assigned until something overwrites it.
     */
    public static Activity getActivity;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.apply)
    RecyclerView recycleyy;
    @BindView(R.id.header_text)
    TextView headerText;
    @BindView(R.id.Favorite)
    RecyclerView Favorite;
    @BindView(R.id.sear)
    LinearLayout sear;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ShowMode)
    LinearLayout ShowMode;
    @BindView(R.id.edit_but)
    RelativeLayout editBut;
    @BindView(R.id.edit_mode)
    RelativeLayout editMode;
    @BindView(R.id.footer_layout)
    RelativeLayout footerLayout;
    Unbinder unbinder;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;
    @BindView(R.id.edit_text)
    TextView editText;
    // bound by InformationFragment_ViewBinding
    LinearLayout ss;
    RelativeLayout bj;
    RelativeLayout t;
    TextView dx;

    int connect_flag = 0;
    /**
     * Set to true whenever a "RefreshAll" broadcast with Refresh=true triggers a reload.
     */
    private boolean Tunnel = true;
    private LocalReceiver mReceiver;
    private LocalGateReceiver gateReceiver;
    /**
     * Grouped-list adapter for server type 1. initdata creates it only when the type is 1, so it
     * stays null under type 2, and only type-1 paths use it.
     */
    private ApplicationlevelAdapter adapter;
    private SjBeanDao sjBeanDao;
    private DaoSession daoSession;
    private SjBean sjBean;
    /**
     * Groups returned by getApply for server type 2, pushed into adapter1.
     */
    private List<ApplyBean.DataBean.ChildrenBeanX> children1;
    /**
     * Type-2 counterpart of adapter; stays null unless initdata runs with server type 2.
     */
    private ApplicationlevelAdaptertwo adapter1;
    /**
     * Type-2 favourites grid adapter. Its only fill point is getCollect, plus a re-push of clooect
     * when edit mode is entered.
     */
    private FavoriteAdaptertwo appAdapterr;
    /**
     * Type-2 favourites from the last getCollect response. It is assigned even when the code is
     * not "200".
     */
    private List<CollectBean.DataBean> clooect;
    /**
     * Type-1 favourites from getFavoriteloading. onMove swaps entries in this list in place, and
     * its order becomes the id list that is sent for sorting.
     */
    private List<FavoriteBean.DataBean> data;
    /**
     * Type-1 favourites grid adapter, created in initdata only for server type 1.
     */
    private FavoriteAdapter yyAdapterr;
    private List<YyBean.DataBean.ChildrenBeanX> children;
    /**
     * Opened on the "name" preferences file. initView stores the elapsedRealtime of the delayed
     * tunnel reopen under "time".
     */
    private SharedPreferences name;
    /**
     * jz and saveData both open the "jzz" file; initdata reads "id" and "username" from it into
     * GlobalVars.
     */
    private SharedPreferences jz;
    public SharedPreferences saveData;
    private SharedPreferences jzMM;
    /**
     * Minimum gap in milliseconds between two reloads triggered by NETWORK_POLICY broadcasts, as
     * checked by isFastClick.
     */
    private static final int MIN_CLICK_DELAY_TIME = 5000;
    /**
     * Static, so the throttle is shared across instances. It starts at 0, so the first call
     * compares against the epoch and always passes.
     */
    private static long lastClickTime;
    /**
     * Written only by onViewClicked. Other methods read the type into their own local variable,
     * which hides this field.
     */
    int servertype;

    /**
     * Returns true when at least 5000 ms have passed since the previous call. It updates
     * lastClickTime on every call, including rejected ones, so calls that keep arriving 3000 ms
     * apart never pass after the first. For example, calls at 0 and 3000 give 3000 < 5000, so the
     * second is false; a call at 6000 measures 3000 from the rejected one and is false again.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        } else {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    @Override
    protected int initLayout() {
        return R.layout.information_fragment;
    }

    public void startLoginActivity() {
        // commit() writes synchronously, so the "check" flag is on disk before cookies and core
        // data are cleared and every activity is finished.
        SharedPreferences.Editor edit = getActivity().getSharedPreferences("firstStartApp", Context.MODE_PRIVATE).edit();
        edit.putBoolean("check", false).commit();
        enAPPUtils.clearCookie(getActivity());
        enAPPUtils.clearCoreData(getActivity());
        Intent intent = new Intent(getActivity(), Login_Activity.class);
        // Watermark entries belong to the signed-in user, so the global list is emptied before the
        // login screen opens.
        GlobalVars.getInstance().getWatermarkBeanList().clear();
        startActivity(intent);
        // Runs after startActivity so the login screen is already queued when the existing
        // activities are finished.
        ActivityManagerUtils.getInstance().finishAllActivity();
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void initView(View view) {
        enAPPUtils.setWindowManager(getActivity());
        getActivity = getActivity();
        name = getActivity().getSharedPreferences("name", Context.MODE_PRIVATE);
        saveData = getActivity().getSharedPreferences("jzz", Context.MODE_PRIVATE);
        jzMM = getActivity().getSharedPreferences("as", Context.MODE_PRIVATE);
        // Fills every @BindView field; any code that touches those views must run after this call.
        unbinder = ButterKnife.bind(this, view);
        enAPPUtils.setGateway_Ip(getActivity(), "");
        // Clears the global refresh-all flag so the fragment starts from its own load rather than
        // a pending global one.
        GlobalVars.getInstance().setNeedRefreshAllApps(false);
        // Registration lets the @Subscribe methods receive add, remove and CheckEven events. Both
        // onsonDestory and onDestroyView unregister.
        EventBus.getDefault().register(this);
        // Starts the chained load: the grouped list first, then the favourites through the success
        // listener.
        api(false);
        // Captured as an effectively final local so the anonymous runnable can read it. It hides
        // the servertype field.
        int servertype = Utils.getInstance().getSERVERTYPE(getActivity());
        // Posts the reopen only while the hosting activity is alive. The runnable goes through
        // mHandler, so onDestroyView's removeCallbacksAndMessages cancels it if the view dies
        // within the 2 s delay.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {

                    // The progress indicator is started by hand and closed only when the SDK
                    // callback returns code "200". Any other code leaves closing it to other code.
                    final ProgressSubscriber progressSubscriber_start = new ProgressSubscriber(R.string.loading, getActivity());
                    progressSubscriber_start.onStart();
                    // elapsedRealtime is monotonic, so the stored time is not affected by the user
                    // changing the wall clock.
                    name.edit().putLong("time", SystemClock.elapsedRealtime()).apply();

                    // Type 1 uses EnSDK, and every other type falls to EnSDK_TWO. Elsewhere, type
                    // 2 is tested explicitly.
                    if (1 == servertype) {
                        EnSDK.getInstance().EnSDK_REOPENTUNNEL(getActivity(), new CallBack<ResultTunnelBean>() {

                            @Override
                            public void cack(ResultTunnelBean resultTunnelBean) {
                                if (resultTunnelBean.getCode().equals("200")) {
                                    if (progressSubscriber_start != null) {
                                        progressSubscriber_start.onCompleted();
                                    }
                                }
                            }
                        });

                    } else {
                        EnSDK_TWO.getInstance().EnSDK_REOPENTUNNEL(getActivity(), new CallBack<ResultTunBean>() {
                            @Override
                            public void cack(ResultTunBean resultTunBean) {
                                if (resultTunBean.getCode().equals("200")) {
                                    if (progressSubscriber_start != null) {
                                        progressSubscriber_start.onCompleted();
                                    }
                                }

                            }


                        });
                    }

                }
            };
            // 延迟两秒重新打开隧道
            mHandler.postDelayed(runnable, 2000);
        }
    }


    @SuppressLint("WrongConstant")
    @Override
    protected void initdata() {
        // Copies user identity into GlobalVars: the id from core data, and the id and username
        // from the "jzz" preferences, with "" when a key is absent.
        GlobalVars.getInstance().setId(enAPPUtils.getCoreData(getActivity()).getUser_Id());
        jz = getActivity().getSharedPreferences("jzz", Context.MODE_PRIVATE);
        GlobalVars.getInstance().setUserId(jz.getString("id", ""));
        GlobalVars.getInstance().setUserName(jz.getString("username", ""));
        // Opens the "check.db" greenDAO session that holds the edit-mode flag row. onsonDestory
        // clears and closes it.
        daoSession = DaoMaster.newDevSession(getActivity(), "check.db");
        sjBeanDao = daoSession.getSjBeanDao();
        // A single SjBean instance is reused for every insert; only its check flag changes between
        // inserts.
        sjBean = new SjBean();
        //刷新
        refreshLayout.setEnableLoadmore(false);
        // Only pull-down refresh is active, since load-more is off both in general and when the
        // content does not fill the screen.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        // Type 1 only reloads. Type 2 also requests the latest android package release for the
        // user, with the result handled by successVersionControlBeanTwo. Either way, finishRefresh
        // runs right after the requests are issued, so the pull indicator closes before the
        // responses arrive.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                int servertype = Utils.getInstance().getSERVERTYPE(getActivity());
                if (1 == servertype) {
                    api(false);
                } else if (2 == servertype) {
                    q.getVersionControlTwo(getActivity(), new ProgressSubscriber<VersionControlBeanTwo>(successVersionControlBeanTwo, R.string.loading, getActivity()), enAPPUtils.getCoreData(getActivity()).getUser_Name(),
                            "/enclient/api/users/pkgRelease/latest?basicType=" +
                                    "Basic&type=android");
                    api(false);
                }
                refreshLayout.finishRefresh(true);
            }
        });
        int servertype = Utils.getInstance().getSERVERTYPE(getActivity());
        if (1 == servertype) {
            // Four-column grid for the favourites. The same ItemTouchHelper is attached for both
            // server types, and the callback branches on the type itself.
            GridLayoutManager layoutManager2 = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
            yyAdapterr = new FavoriteAdapter(getActivity());
            Favorite.setLayoutManager(layoutManager2);
            Favorite.setAdapter(yyAdapterr);
            mItemTouchHelper.attachToRecyclerView(Favorite);
            Favorite.addOnItemTouchListener(new OnRecyclerItemClickListener(Favorite) {
                @Override
                public void onItemLongClick(final RecyclerView.ViewHolder viewHolder) {
                    // Cells at layout positions 0 and 1 cannot be picked up. Because
                    // isLongPressDragEnabled returns false, this startDrag call is the only way a
                    // drag begins.
                    if (viewHolder.getLayoutPosition() == 0 || viewHolder.getLayoutPosition() == 1) {
                        return;
                    } else {
                        mItemTouchHelper.startDrag(viewHolder);
                        Vibrator vib = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                        // A 70 ms pulse confirms that the drag has started.
                        vib.vibrate(70);
                    }
                }

                @Override
                public void onItemClick(RecyclerView.ViewHolder vh) {

                }
            });
        } else if (2 == servertype) {
            GridLayoutManager layoutManager2 = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
            Favorite.setLayoutManager(layoutManager2);
            appAdapterr = new FavoriteAdaptertwo(getActivity());
            Favorite.setAdapter(appAdapterr);
            mItemTouchHelper.attachToRecyclerView(Favorite);
            Favorite.addOnItemTouchListener(new OnRecyclerItemClickListener(Favorite) {
                @Override
                public void onItemLongClick(final RecyclerView.ViewHolder viewHolder) {
                    // Same pinning rule as type 1: long-pressing the first two grid cells starts
                    // no drag.
                    if (viewHolder.getLayoutPosition() == 0 || viewHolder.getLayoutPosition() == 1) {
                        return;
                    } else {
                        mItemTouchHelper.startDrag(viewHolder);
                        Vibrator vib = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                        vib.vibrate(70);
                    }
                }

                @Override
                public void onItemClick(RecyclerView.ViewHolder vh) {

                }
            });
        }
        if (1 == servertype) {
            // The grouped list and its "RefreshAll" receiver are set up per type, because each
            // type has its own adapter class.
            recycleyy.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            adapter = new ApplicationlevelAdapter(getActivity());
            recycleyy.setAdapter(adapter);
            IntentFilter filter = new IntentFilter();
            filter.addAction("RefreshAll");
            mReceiver = new LocalReceiver();
            BroadCastManager.getInstance().registerReceiver(getActivity(), mReceiver, filter);
            SjBeanDao sjBeanDao = daoSession.getSjBeanDao();
            // deleteAll followed by one insert leaves the table holding a single row with check
            // false, so the stored flag starts in view mode.
            sjBeanDao.deleteAll();
            refreshLayout.setEnableRefresh(true);
            sjBean.setCheck(false);
            sjBeanDao.insert(sjBean);
            // Both adapters leave edit mode together, and the view-mode layout is shown while the
            // edit bar is hidden.
            yyAdapterr.setStatus(false);
            adapter.setStatus(false);
            ShowMode.setVisibility(View.VISIBLE);
            editMode.setVisibility(View.GONE);
        } else if (2 == servertype) {
            recycleyy.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            adapter1 = new ApplicationlevelAdaptertwo(getActivity());
            recycleyy.setAdapter(adapter1);
            IntentFilter filter = new IntentFilter();
            filter.addAction("RefreshAll");
            mReceiver = new LocalReceiver();
            BroadCastManager.getInstance().registerReceiver(getActivity(), mReceiver, filter);
            SjBeanDao sjBeanDao = daoSession.getSjBeanDao();
            // Type-2 copy of the reset: one row with check false, and both type-2 adapters out of
            // edit mode.
            sjBeanDao.deleteAll();
            refreshLayout.setEnableRefresh(true);
            sjBean.setCheck(false);
            sjBeanDao.insert(sjBean);
            appAdapterr.setStatus(false);
            adapter1.setStatus(false);
            ShowMode.setVisibility(View.VISIBLE);
            editMode.setVisibility(View.GONE);
        }
        // The network-policy receiver is registered for every server type. Its reloads are
        // throttled by isFastClick.
        IntentFilter gateFilter = new IntentFilter();
        gateFilter.addAction("NETWORK_POLICY");
        gateReceiver = new LocalGateReceiver();
        BroadCastManager.getInstance().registerReceiver(getActivity(), gateReceiver, gateFilter);
    }

    private SharedPreferences.Editor thirdpartydit;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment. It runs the delayed tunnel reopen, and it turns what=1 messages into findData
     * ticks.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    findData();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Counts the ticks of the one-second runnable. findData stops the runnable when this reaches
     * 4.
     */
    int tickCount = 0;

    /**
     * Once posted, this runnable reschedules itself one second ahead and then sends what=1. On the
     * fourth tick, findData removes the pending repost, so run() executes four times in all.
     */
    Runnable runnable = new Runnable() {

        public void run() {
            mHandler.postDelayed(this, 1000);
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
        }
    };


    /**
     * Each what=1 message adds one tick. At tick 4, removeCallbacks cancels the repost that run()
     * has already queued.
     */
    private void findData() {

        tickCount++;

        if (tickCount == 4) {
            mHandler.removeCallbacks(runnable);
        }
    }

    private int index = 0;

    /**
     * Only logs the personal-info result, with a success or fail prefix decided by code "200".
     */
    SubscriberOnNextListener getpersonal = new SubscriberOnNextListener<PersonalBean>() {
        @Override
        public void onNext(PersonalBean personalBean) {
            if (personalBean.getCode().equals("200")) {
                MyLog.v("successPersonal", "success" + personalBean.getMessages());
            } else {
                MyLog.v("successPersonal", "fail" + personalBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };

    /**
     * The button text is the edit state. It reads account_edit in view mode and account_edit_ok in
     * edit mode, and each click compares the trimmed text with those resources.
     */
    @OnClick({R.id.edit_but, R.id.sear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sear:
                servertype = Utils.getInstance().getSERVERTYPE(getActivity());
                if (1 == servertype) {
                    enAPPUtils.startActivity(getActivity(), SearActivity.class);
                } else {
                    // Type-2 search needs an app version above 2.2.0. The version must split into
                    // at least three numeric parts; fewer parts throw
                    // ArrayIndexOutOfBoundsException, and non-numeric parts throw
                    // NumberFormatException. For example, "2.2.1" passes on the second clause,
                    // "3.0.0" passes on the last, and "2.2.0" shows the not-supported toast.
                    String version = Utils.getInstance().getVersion_Code(getActivity());
                    String[] split = version.split("[.]");
                    int version2 = Integer.parseInt(split[0]);
                    int version1 = Integer.parseInt(split[1]);
                    int version_Cod = Integer.parseInt(split[2]);
                    boolean Guardian = (version2 == 2 && version1 > 2) || (version2 == 2 && version1 == 2 && version_Cod > 0) || version2 > 2;
                    if (Guardian) {
                        enAPPUtils.startActivity(getActivity(), SearActivity.class);
                    } else {
                        com.Telnelio.EnUES.model.tool.ToastUtils.showMessageString(getActivity(), getString(R.string.Not_currently_supported));
                        return;
                    }
                }
                break;
            case R.id.edit_but:
                servertype = Utils.getInstance().getSERVERTYPE(getActivity());
                // Entering edit mode switches both adapters, re-pushes the current favourites,
                // records check true in the table and turns pull-to-refresh off while editing.
                if (editText.getText().toString().trim().equals(getResources().getString(R.string.account_edit))) {
                    if (1 == servertype) {
                        yyAdapterr.setStatus(true);
                        adapter.setStatus(true);
                        editText.setText(R.string.account_edit_ok);
                        yyAdapterr.notifyAdapter(data);
                        sjBean.setCheck(true);
                        sjBeanDao.insert(sjBean);
                        refreshLayout.setEnableRefresh(false);
                        ShowMode.setVisibility(View.GONE);
                        editMode.setVisibility(View.VISIBLE);
                    } else if (2 == servertype) {
                        appAdapterr.setStatus(true);
                        adapter1.setStatus(true);
                        editText.setText(R.string.account_edit_ok);
                        appAdapterr.notifyAdapter(clooect);
                        sjBean.setCheck(true);
                        sjBeanDao.insert(sjBean);
                        refreshLayout.setEnableRefresh(false);
                        ShowMode.setVisibility(View.GONE);
                        editMode.setVisibility(View.VISIBLE);
                    }
                } else if (editText.getText().toString().trim().equals(getResources().getString(R.string.account_edit_ok))) {
                    // Local copy that hides the servertype field assigned a few lines above.
                    int servertype = Utils.getInstance().getSERVERTYPE(getActivity());
                    if (1 == servertype) {
                        SjBeanDao sjBeanDao = daoSession.getSjBeanDao();
                        sjBeanDao.deleteAll();
                        refreshLayout.setEnableRefresh(true);
                        sjBean.setCheck(false);
                        sjBeanDao.insert(sjBean);
                        yyAdapterr.setStatus(false);
                        adapter.setStatus(false);
                        editText.setText(R.string.account_edit);
                        ShowMode.setVisibility(View.VISIBLE);
                        editMode.setVisibility(View.GONE);
                    } else if (2 == servertype) {
                        SjBeanDao sjBeanDao = daoSession.getSjBeanDao();
                        sjBeanDao.deleteAll();
                        refreshLayout.setEnableRefresh(true);
                        sjBean.setCheck(false);
                        sjBeanDao.insert(sjBean);
                        appAdapterr.setStatus(false);
                        adapter1.setStatus(false);
                        editText.setText(R.string.account_edit);
                        ShowMode.setVisibility(View.VISIBLE);
                        editMode.setVisibility(View.GONE);
                    }
                }
                break;
            // Performs the same exit-edit steps as the confirm branch above.
            case R.id.back:
                int servertype = Utils.getInstance().getSERVERTYPE(getActivity());
                if (1 == servertype) {
                    SjBeanDao sjBeanDao = daoSession.getSjBeanDao();
                    sjBeanDao.deleteAll();
                    refreshLayout.setEnableRefresh(true);
                    sjBean.setCheck(false);
                    sjBeanDao.insert(sjBean);
                    yyAdapterr.setStatus(false);
                    adapter.setStatus(false);
                    editText.setText(R.string.account_edit);
                    ShowMode.setVisibility(View.VISIBLE);
                    editMode.setVisibility(View.GONE);
                } else if (2 == servertype) {
                    SjBeanDao sjBeanDao = daoSession.getSjBeanDao();
                    sjBeanDao.deleteAll();
                    refreshLayout.setEnableRefresh(true);
                    sjBean.setCheck(false);
                    sjBeanDao.insert(sjBean);
                    appAdapterr.setStatus(false);
                    adapter1.setStatus(false);
                    editText.setText(R.string.account_edit);
                    ShowMode.setVisibility(View.VISIBLE);
                    editMode.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected Yypresenter setPresenter() {
        return new Yypresenter();
    }

    /**
     * Reloads only when the "Refresh" extra equals "true". A missing or empty extra returns early,
     * and any other value is ignored. Both server types take the same path.
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String re = intent.getStringExtra("Refresh");
            if (StringUtils.isEmpty(re)) {
                return;
            } else if (re.equals("true")) {
                int servertype = Utils.getInstance().getSERVERTYPE(getActivity());
                if (1 == servertype) {
                    Tunnel = true;
                    api(false);
                } else if (2 == servertype) {
                    Tunnel = true;
                    api(false);
                }
            }
        }
    }

    @Override
    protected void onsonDestory() {
        // Both receivers are unregistered before the DAO session closes, so no late broadcast
        // starts a reload against the closed database.
        BroadCastManager.getInstance().unregisterReceiver(getActivity(), mReceiver);
        BroadCastManager.getInstance().unregisterReceiver(getActivity(), gateReceiver);
        // Clearing drops the session's cached entities before the database closes. After this,
        // sjBeanDao can no longer be used.
        daoSession.clear();
        daoSession.getDatabase().close();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void successExamine(ExamineBean bean) {

    }

    @Override
    public void successJpush(JpushBean bean) {

    }

    /**
     * true shows the empty placeholder and hides the content, list and header; false does the
     * reverse. The load listeners call it according to the response code and the child count.
     */
    public void hide(boolean scene) {
        if (scene) {
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            recycleyy.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            recycleyy.setVisibility(View.VISIBLE);
            headerText.setVisibility(View.VISIBLE);
        }
    }

    private Bitmap takeScreenShot(Activity activity) {
        // View是你需要截图的View
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap b1 = view.getDrawingCache();

        // 获取屏幕长和高
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // Crops from (0,0) to the display size. If the decor view's bitmap is smaller than the
        // display metrics, createBitmap throws IllegalArgumentException.
        Bitmap b = Bitmap.createBitmap(b1, 0, 0, width,
                height);
        // The cache is released only after the cropped bitmap has been taken from it.
        view.destroyDrawingCache();
        return b;
    }

    /**
     * Handles a request to add favourites. Type 1 sends one batch call with the user id and all
     * service ids. Under type 2, every id gets its own request, and each success reloads, so three
     * ids mean three requests and up to three reloads. Any exception, such as a null id list, is
     * logged and shown as a toast instead of propagating.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveStudentEventBus(EventtBean student) {
        try {
            int servertype = Utils.getInstance().getSERVERTYPE(getActivity());
            if (1 == servertype) {
                AddBatchByUserIdBeanParam addBatchByUserIdBean = new AddBatchByUserIdBeanParam();
                addBatchByUserIdBean.setUserId(student.getUserId());
                addBatchByUserIdBean.setServiceIds(student.getServiceIds());
                q.addBatchByUserIdloading(new ProgressSubscriber(add, R.string.loading, getActivity()), addBatchByUserIdBean, getActivity());
            } else if (2 == servertype) {
                // Type 2 carries no user id. Each service id is sent in its own AddApp request.
                for (int i = 0; i < student.getServiceIds().size(); i++) {
                    AddAppParam param = new AddAppParam();
                    param.setServiceId(student.getServiceIds().get(i));
                    q.AddApp(new ProgressSubscriber(addApp, R.string.loading, getActivity()), param, getActivity());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("添加异常", "receiveStudentEventBus: " + e.getMessage());
            Toast.makeText(getActivity(), "添加异常" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirror of the add handler for removal: type 1 sends one batch delete with the user id, and
     * type 2 sends one DeletApp request per service id, each answered by deletApp.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveStudentEventBuss(Even student) {
        try {
            int servertype = Utils.getInstance().getSERVERTYPE(getActivity());
            if (1 == servertype) {
                DeleteBatchByUserIdParam deleteBatchByUserIdBean = new DeleteBatchByUserIdParam();
                deleteBatchByUserIdBean.setUserId(student.getUserId());
                deleteBatchByUserIdBean.setServiceIds(student.getServiceIds());
                q.deleteBatchByUserIdloading(new ProgressSubscriber(delet, R.string.loading, getActivity()), deleteBatchByUserIdBean, getActivity());
            } else if (2 == servertype) {
                for (int i = 0; i < student.getServiceIds().size(); i++) {
                    DeleteAppParam param = new DeleteAppParam();
                    param.setServiceId(student.getServiceIds().get(i));
                    Log.i("删除收藏应用", "" + param.getServiceId());
                    q.DeletApp(new ProgressSubscriber(deletApp, R.string.loading, getActivity()), param, getActivity());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("取消异常", "receiveStudentEventBus: " + e.getMessage());
            Toast.makeText(getActivity(), "取消异常" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On code "200", shows the success toast and reloads both lists through api(false). Any other
     * code shows the server's message and reloads nothing.
     */
    SubscriberOnNextListener add = new SubscriberOnNextListener<AddBatchByUserIdBean>() {
        @Override
        public void onNext(AddBatchByUserIdBean addBatchByUserIdBean) {
            if (addBatchByUserIdBean.getCode().equals("200")) {
                Log.e("gyw", "onNext: " + addBatchByUserIdBean.getCode());
                Toast.makeText(getActivity(), R.string.Collection_application_success, Toast.LENGTH_SHORT).show();
                api(false);
            } else {
                Toast.makeText(getActivity(), addBatchByUserIdBean.getMessages(),
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onResComplete() {

        }
    };
    /**
     * Logs the whole response, then on "200" shows the removal toast and reloads. Otherwise it
     * shows the server message.
     */
    SubscriberOnNextListener delet = new SubscriberOnNextListener<DeleteBatchByUserIdBean>() {
        @Override
        public void onNext(DeleteBatchByUserIdBean deleteBatchByUserIdBean) {
            Log.e("deleteBatchByUserIdBean", "onNext: " + deleteBatchByUserIdBean);
            if (deleteBatchByUserIdBean.getCode().equals("200")) {
                Toast.makeText(getActivity(), R.string.Successfully_removed_the_app,
                        Toast.LENGTH_SHORT).show();
                api(false);
            } else {
                Toast.makeText(getActivity(), deleteBatchByUserIdBean.getMessages(),
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onResComplete() {

        }
    };

    @Override
    public void successNewSession(NewSsessionBean newSsessionBean) {
        if (newSsessionBean.getCode().equals("200")) {

        } else {

        }
    }

    /**
     * Compares dotted numeric versions part by part, as numbers rather than text, and returns -1,
     * 0 or 1. Identical strings return 0 at once. The first differing part decides: "1.10" against
     * "1.9" gives 10-9 > 0, so 1. When one string is a prefix of the other, only a positive
     * trailing part counts, so "1.2.0" against "1.2" is 0 and "1.2.1" against "1.2" is 1. A
     * non-numeric part throws NumberFormatException.
     */
    public static int compareVersion(String verTag1, String verTag2) {
        if (verTag1.equals(verTag2)) {
            return 0;
        }

        String[] version1Array = verTag1.split("\\.");
        String[] version2Array = verTag2.split("\\.");

        Log.d("HomePageActivity", "version1Array==" + version1Array.length);
        Log.d("HomePageActivity", "version2Array==" + version2Array.length);

        int minLength = Math.min(version1Array.length, version2Array.length);
        int diff = 0;
        int index = 0;
        Log.d("HomePageActivity", "verTag2=2222=" + version1Array[0]);

        // The condition computes diff before testing it, so when the loop stops early, diff holds
        // the first nonzero difference. When every shared part matches, index ends at minLength
        // with diff at 0.
        while (index < minLength && (diff = Integer.parseInt(version1Array[index]) - Integer.parseInt(version2Array[index])) == 0) {
            index++;
        }
        if (diff == 0) {
            int length1 = version1Array.length;
            // Only reached after all shared parts matched. Any positive extra part in the first
            // version makes it newer, and then any positive extra part in the second makes it
            // older.
            for (int i = index; i < length1; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }
            int length2 = version2Array.length;
            for (int i = index; i < length2; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing every callback and message first stops a pending tunnel reopen or tick from
        // running after the views are gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Unbinding drops the ButterKnife view references, so no view field may be used after this
        // point.
        unbinder.unbind();
    }

    /**
     * Reloads when the "NETWORK_POLICY" extra equals that same string and at least 5000 ms have
     * passed since the last check. The extra must be present, because a null value makes re.equals
     * throw.
     */
    class LocalGateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String re = intent.getStringExtra("NETWORK_POLICY");
            if (re.equals("NETWORK_POLICY")) {
                if (isFastClick()) {
                    api(false);
                }
            }
        }
    }

    /**
     * Update check for server type 2. A missing data object ends the check. serverVersion actually
     * holds the download URL, and the prompt appears only when that URL is non-empty and
     * compareVersion(local, server) is -1. An empty server description is replaced by the built
     * list of generic release notes.
     */
    SubscriberOnNextListener successVersionControlBeanTwo = new SubscriberOnNextListener<VersionControlBeanTwo>() {
        //提交检查更新成功后
        @Override
        public void onNext(VersionControlBeanTwo bean) {
            if (bean.getData() == null) {
                return;
            }
            String localVersion = VersionCodeUtil.getVersionName(getActivity());
            String version = bean.getData().getVersion();
            String serverVersion = bean.getData().getDownloadUrl();
            String description = bean.getData().getDescription();

            if (!StringUtils.isEmpty(serverVersion)) {
                if (compareVersion(localVersion, version) == -1) {
                    String newUpdate = getString(R.string.Version_check) + "：\n" +
                            "- " + getString(R.string.Adapt_to_the_latest_service_environment) + "\n" +
                            "- " + getString(R.string.Optimize_the_user_experience) + "\n" +
                            "- " + getString(R.string.Optimized_version_stability) + "\n" +
                            "- " + getString(R.string.Some_known_problems_have_been_solved);
                    // An empty description falls back to newUpdate. Otherwise the server's own
                    // text is shown, and isForceUpdate is passed through in both cases.
                    if (description.length() == 0) {
                        EnAPPUtils.getInstance().UpdateAppUtils(serverVersion, getString(R.string.latest_version) + " " + bean.getData().getSoftName() + " -" + version, newUpdate, bean.getData().isForceUpdate());
                    } else {
                        EnAPPUtils.getInstance().UpdateAppUtils(serverVersion, getString(R.string.latest_version) + " " + bean.getData().getSoftName() + " -" + version, description, bean.getData().isForceUpdate());
                    }
                }
            }
        }

        @Override
        public void onResComplete() {

        }
    };

    /**
     * Type-1 grouped list. Code "200" or "2016" chains into api(true) to load favourites, and any
     * other code shows the message and the empty state. The children are applied in every case,
     * and the final visibility follows their count. For example, a "2016" response with three
     * groups loads favourites and shows the list.
     */
    SubscriberOnNextListener getYyloading = new SubscriberOnNextListener<YyBean>() {
        @Override
        public void onNext(YyBean bean) {
            if (bean.getCode().equals("200") || bean.getCode().equals("2016")) {
                api(true);

            } else {
                Toast.makeText(getActivity(), bean.getMessages(), Toast.LENGTH_SHORT).show();
                InformationFragment.this.hide(true);
            }
            children = bean.getData().getChildren();
            InformationFragment.this.adapter.notifyAdapter(children);
            if (children.toArray().length == 0) {
                InformationFragment.this.hide(true);
            } else {
                InformationFragment.this.hide(false);
            }
        }

        @Override
        public void onResComplete() {

        }
    };

    /**
     * Type-2 favourites. A non-"200" code only shows a toast; the data is still stored and pushed
     * to the grid.
     */
    SubscriberOnNextListener getCollect = new SubscriberOnNextListener<CollectBean>() {
        @Override
        public void onNext(CollectBean bean) {
            if (!bean.getCode().equals("200")) {
                ToastUtils.showMessage(getActivity(), bean.getMessages());
            }
            clooect = bean.getData();
            appAdapterr.notifyAdapter(clooect);
        }

        @Override
        public void onResComplete() {

        }
    };
    /**
     * Type-2 grouped list. Unlike type 1, only "200" chains into the favourites load. As with type
     * 1, the children decide the final empty or content state.
     */
    SubscriberOnNextListener getApply = new SubscriberOnNextListener<ApplyBean>() {
        @Override
        public void onNext(ApplyBean bean) {
            if (bean.getCode().equals("200")) {
                api(true);
            } else {
                Toast.makeText(getActivity(), bean.getMessages(),
                        Toast.LENGTH_SHORT).show();
                hide(true);

            }
            children1 = bean.getData().getChildren();
            adapter1.notifyAdapter(children1);
            if (children1.toArray().length == 0) {
                hide(true);
            } else {
                hide(false);
            }
        }

        @Override
        public void onResComplete() {

        }
    };

    /**
     * Type-1 favourites. The data replaces the data field even on a failure code, and onMove later
     * reorders that same list.
     */
    SubscriberOnNextListener getFavoriteloading = new SubscriberOnNextListener<FavoriteBean>() {
        @Override
        public void onNext(FavoriteBean classesBean3) {
            if (classesBean3.getCode().equals("200")) {
                Log.e("favoriteBean", "onNext: ok");
            } else {
                ToastUtils.showMessage(getActivity(), classesBean3.getMessages());
            }
            data = classesBean3.getData();
            yyAdapterr.notifyAdapter(data);
        }

        @Override
        public void onResComplete() {

        }
    };

    /**
     * Result of one type-2 AddApp request. Every success reloads on its own.
     */
    SubscriberOnNextListener addApp = new SubscriberOnNextListener<AddAppBean>() {
        @Override
        public void onNext(AddAppBean addAppBean) {
            if (addAppBean.getCode().equals("200")) {
                Toast.makeText(getActivity(), R.string.Collection_application_success, Toast.LENGTH_SHORT).show();
                api(false);
            } else {
                Toast.makeText(getActivity(), addAppBean.getMessages(),
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onResComplete() {

        }
    };

    /**
     * Result of one type-2 DeletApp request. On success it shows the removal toast and reloads
     * through api(false).
     */
    SubscriberOnNextListener deletApp = new SubscriberOnNextListener<DeleteAppBean>() {
        @Override
        public void onNext(DeleteAppBean deleteAppBean) {
            if (deleteAppBean.getCode().equals("200")) {
                Toast.makeText(getActivity(), R.string.Successfully_removed_the_app, Toast.LENGTH_SHORT).show();
                api(false);
            } else {
                Toast.makeText(getActivity(), deleteAppBean.getMessages(),
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onResComplete() {

        }
    };
    /**
     * Built by onMove during a type-1 drag. clearView sends it once and sets it back to null, so a
     * drag that made no swap sends no type-1 sort.
     */
    private SortParam sortParam;
    private SortAppParam sortAppParam;

    /**
     * Drag is allowed in all four directions, but the swipe flags are 0, so swipe gestures never
     * reach onSwiped. Drags start only through the explicit startDrag in the long-press handlers.
     */
    ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        /**
         * 拖拽相关
         */
        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            //设置支持的方向，如果不想某个或哪几个方向不移动，不添加相应的flag即可
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        // Only type 1 reorders. When both positions lie inside data, the two entries are swapped
        // and every id is collected in the new order. For example, ids [a,b,c,d] dragged from 3 to
        // 2 become [a,b,d,c], and that list is stored in sortParam with the user id. Returning
        // false leaves the redraw to notifyAdapter rather than to ItemTouchHelper's own move
        // handling.
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            final int fromPos = viewHolder.getAdapterPosition();
            final int toPos = target.getAdapterPosition();

            enAPPUtils.LOG_Show("Position", "onMove: " + fromPos + "====" + toPos);
            int servertype = Utils.getInstance().getSERVERTYPE(getActivity());
            if (1 == servertype) {
                if (toPos < data.size() && fromPos < data.size()) {
                    Collections.swap(data, fromPos, toPos);
                    final String id = data.get(fromPos).getId();
                    final String idd = data.get(fromPos).getId();
                    List<String> ids = new ArrayList<>();
                    sortParam = new SortParam();
                    sortParam.setId(enAPPUtils.getCoreData(getActivity()).getUser_Id());
                    for (int i = 0; i < data.size(); i++) {
                        enAPPUtils.LOG_Show("data.size", "onMove: " + data.get(i).getId());
                        ids.add(data.get(i).getId());
                    }
                    sortParam.setIds(ids);
                    enAPPUtils.LOG_Show("Positionid", "onMove: " + id + "======" + idd);
                    yyAdapterr.notifyAdapter(data);
                    enAPPUtils.LOG_Show("Position", "onMove: " + fromPos + "====" + toPos);
                }
            }

            return false;
        }

        // Only notifies the adapter of a removal at the holder's position; nothing is deleted from
        // data or clooect.
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            int servertype = Utils.getInstance().getSERVERTYPE(getActivity());
            if (1 == servertype) {
                yyAdapterr.notifyItemRemoved(viewHolder.getAdapterPosition());
            } else if (2 == servertype) {
                appAdapterr.notifyItemRemoved(viewHolder.getAdapterPosition());
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // clearView runs once when a drag and its settle animation end, so the order that a
            // type-1 move built is sent once per gesture rather than on every swap in onMove.
            if (sortParam != null) {
                q.getSortloading(new ProgressSubscriber(getSort, R.string.Sorting, getActivity()), sortParam, getActivity());
                sortParam = null;
            }

            // Issued at the end of every drag for either server type, with sortAppParam passed as
            // it stands.
            q.sortApp(new ProgressSubscriber(getSortApp, R.string.Sorting, getActivity()), sortAppParam, getActivity());
            super.clearView(recyclerView, viewHolder);
        }

        @Override
        public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    });
    /**
     * Result of the type-1 sort request: a toast with either the server message or the
     * sorted-successfully text.
     */
    SubscriberOnNextListener getSort = new SubscriberOnNextListener<SortBean>() {
        @Override
        public void onNext(SortBean deleteAppBean) {
            if (!deleteAppBean.getCode().equals("200")) {
                ToastUtils.showMessage(getActivity(), deleteAppBean.getMessages() + "");
            } else {
                ToastUtils.showMessage(getActivity(), R.string.Sorted_successfully);
            }
        }

        @Override
        public void onResComplete() {

        }
    };
    /**
     * Result of the sortApp request sent after every drag; its toasts match getSort.
     */
    SubscriberOnNextListener getSortApp = new SubscriberOnNextListener<SortBean>() {
        @Override
        public void onNext(SortBean deleteAppBean) {
            if (!deleteAppBean.getCode().equals("200")) {
                ToastUtils.showMessage(getActivity(), deleteAppBean.getMessages() + "");
            } else {
                ToastUtils.showMessage(getActivity(), R.string.Sorted_successfully);
            }
        }

        @Override
        public void onResComplete() {

        }
    };
    /**
     * Uses the same toast handling as the sort listeners, but for an ApplyBean response.
     */
    SubscriberOnNextListener getBaidu = new SubscriberOnNextListener<ApplyBean>() {
        @Override
        public void onNext(ApplyBean deleteAppBean) {
            if (!deleteAppBean.getCode().equals("200")) {
                ToastUtils.showMessage(getActivity(), deleteAppBean.getMessages() + "");
            } else {
                ToastUtils.showMessage(getActivity(), R.string.Sorted_successfully);
            }
        }

        @Override
        public void onResComplete() {

        }
    };

    /**
     * Sticky subscription, so EventBus delivers the last posted CheckEven as soon as the fragment
     * registers. Only a true flag acts: it enters edit mode as the button does, but does not
     * re-push the favourites list. A false flag changes nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void check(CheckEven even) {
        Log.e("CheckEven", "check: " + even.Check);
        if (even.isCheck()) {
            int servertype = Utils.getInstance().getSERVERTYPE(getActivity());
            if (1 == servertype) {
                yyAdapterr.setStatus(true);
                adapter.setStatus(true);
                editText.setText(R.string.account_edit_ok);
                sjBean.setCheck(true);
                sjBeanDao.insert(sjBean);
                refreshLayout.setEnableRefresh(false);
                ShowMode.setVisibility(View.GONE);
                editMode.setVisibility(View.VISIBLE);
            } else if (2 == servertype) {
                appAdapterr.setStatus(true);
                adapter1.setStatus(true);
                editText.setText(R.string.account_edit_ok);
                sjBean.setCheck(true);
                sjBeanDao.insert(sjBean);
                refreshLayout.setEnableRefresh(false);
                ShowMode.setVisibility(View.GONE);
                editMode.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * The flag selects favourites (true) or the grouped list (false). Type 1 builds the endpoint
     * path from the user id; type 2 calls without a path. A server type other than 1 or 2 makes no
     * request. The parameter hides the Favorite RecyclerView field inside this method.
     */
    public void api(boolean Favorite) {
        int servertype = Utils.getInstance().getSERVERTYPE(getActivity());
        if (1 == servertype) {
            if (Favorite) {
                q.getFavoriteloading(new ProgressSubscriber(getFavoriteloading, R.string.loading, getActivity()), "api/client/service/sucmp/findServiceByUserId/" + enAPPUtils.getCoreData(getActivity()).getUser_Id(), getActivity());
            } else {
                q.getYyloading(new ProgressSubscriber(getYyloading, R.string.loading, getActivity()), "api/client/service/group/treeWithService/" + enAPPUtils.getCoreData(getActivity()).getUser_Id(), getActivity());
            }
        } else if (2 == servertype) {
            if (Favorite) {
                q.getCollect(new ProgressSubscriber(getCollect, R.string.loading, getActivity()), getActivity());
            } else {
                q.getApply(new ProgressSubscriber(getApply, R.string.loading, getActivity()), getActivity());
            }
        }

    }
}
