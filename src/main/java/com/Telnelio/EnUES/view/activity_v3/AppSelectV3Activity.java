/*
 * Shows the user's favourite apps in a five-column grid above a list of application groups, and
 * lets the user reorder, add and remove favourites and save the new order to the server. Loading
 * is chained: api(false) fetches favourites into clooect, and a "200" reply then triggers
 * api(true) for the root group; both replies feed the adapters and the empty-state switch in hide.
 * Edit mode is entered by the edit_update button, an "apply_add" intent extra or a true sticky
 * CheckEven event. It is left through edit_but, which sends clooect's order through
 * clooectUpdateParam and reloads on success. EventtBean and Even events add to or remove from
 * clooect in memory, and each mode change writes the edit flag as an SjBean row in the "check.db"
 * session. Local broadcasts and pull-to-refresh reload favourites, and pull-to-refresh also checks
 * the server's latest package version with compareVersion.
 */
package com.Telnelio.EnUES.view.activity_v3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Canvas;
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
import com.Telnelio.EnUES.model.bean.ApplyBean;
import com.Telnelio.EnUES.model.bean.CheckEven;
import com.Telnelio.EnUES.model.bean.CollectBean;
import com.Telnelio.EnUES.model.bean.Even;
import com.Telnelio.EnUES.model.bean.NoReadAllPageBean;
import com.Telnelio.EnUES.model.bean.SjBean;
import com.Telnelio.EnUES.model.bean.VersionControlBeanTwo;
import com.Telnelio.EnUES.model.parameter.ClooectUpdateParam;
import com.Telnelio.EnUES.model.parameter.SortParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.OnRecyclerItemClickListener;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.model.utils.VersionCodeUtil;
import com.Telnelio.EnUES.presenter.Show_v3Presenter;
import com.Telnelio.EnUES.view.activity.BaseRemenBerPassword;
import com.Telnelio.EnUES.view.adapter_v3.ApplicationlevelV3Adapter;
import com.Telnelio.EnUES.view.adapter_v3.FavoriteV3Adapter;
import com.Telnelio.EnUES.view.interfac.IHomeView;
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

/**
 * Requests go through the presenter p built by setPresenter. Each reply arrives in one of the
 * SubscriberOnNextListener fields below, wrapped in a ProgressSubscriber that shows the loading
 * string.
 */
public class AppSelectV3Activity extends BaseRemenBerPassword<Show_v3Presenter> implements IHomeView.setShowV3data {


    /**
     * recycleyy holds the group list and Favorite holds the favourite grid; both get their layout
     * managers and adapters in initdata.
     */
    @BindView(R.id.recycleyy)
    RecyclerView recycleyy;
    @BindView(R.id.Favorite)
    RecyclerView Favorite;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.edit_update)
    RelativeLayout edit_update;
    @BindView(R.id.edit_but)
    RelativeLayout editBut;
    @BindView(R.id.touch_btn)
    TextView touch_btn;
    @BindView(R.id.Show_mode)
    RelativeLayout ShowMode;
    @BindView(R.id.sear)
    LinearLayout sear;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scrollview)
    ScrollView scrollview;


    /**
     * Favourites in display order. It is null until the first getCollect reply; after that it is
     * the same list object as list, so a change made through either name shows in both.
     */
    private List<CollectBean.DataBean> clooect;
    private FavoriteV3Adapter appAdapterr;
    Unbinder unbinder;
    RelativeLayout bj;
    /**
     * dx, t and ss are the hint, content and empty views that hide switches between.
     */
    @BindView(R.id.list_hint)
    TextView dx;
    @BindView(R.id.content_view)
    RelativeLayout t;
    @BindView(R.id.empty_view)
    LinearLayout ss;
    private ApplicationlevelV3Adapter adapter;
    private List<ClooectUpdateParam.UserServiceInfosBean> clooect_update = new ArrayList<>();
    private List<CollectBean.DataBean> list;
    /**
     * Group children from the last getRootGroup reply that carried data; they are passed together
     * with clooect to the list adapter whenever favourites change.
     */
    private List<ApplyBean.DataBean.ChildrenBeanX> children;
    private boolean Tunnel = true;
    /**
     * Minimum gap in milliseconds that isFastClick requires between two calls before it returns
     * true.
     */
    private static final int MIN_CLICK_DELAY_TIME = 5000;
    /**
     * Static, so the throttle is shared by every instance of this activity in the process.
     */
    private static long lastClickTime;
    /**
     * Session on "check.db". sjBean is one instance that is reused for every insert of the edit
     * flag.
     */
    private DaoSession daoSession;
    private SjBean sjBean;
    private SjBeanDao sjBeanDao;
    private int index = 0;
    public SharedPreferences saveData;
    private SharedPreferences name;
    private SharedPreferences jz;
    private SharedPreferences jzMM;

    /**
     * Both receivers are registered in initdata and unregistered in onsonDestory.
     */
    private LocalReceiver mReceiver;
    private LocalGateReceiver gateReceiver;
    /**
     * Long-press listener on Favorite; it is replaced each time edit mode is entered and removed
     * on exit.
     */
    private OnRecyclerItemClickListener dragListener;

    /**
     * Drag in all four directions, started by the long-press listener, which keeps the first two
     * positions fixed. Swipe flags are 0.
     */
    ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        private SortParam sortParam;

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            //允许上下左右拖拽，不允许侧滑
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // The swap happens only when both adapter positions fall inside clooect; otherwise the
            // move is ignored. For example, with five favourites, dragging index 4 onto index 2
            // swaps those two items, and the grid is redrawn from clooect.
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            enAPPUtils.LOG_Show("Position", "onMove: " + fromPosition + "====" + toPosition);
            if (toPosition < clooect.size() && fromPosition < clooect.size()) {
                Collections.swap(clooect, fromPosition, toPosition);
                enAPPUtils.LOG_Show("Position", "onMove: " + fromPosition + "====" + toPosition);
                String fromId = clooect.get(fromPosition).getServiceId();
                String toId = clooect.get(toPosition).getServiceId();
                enAPPUtils.LOG_Show("Positionid", "onMove: " + fromId + "======" + toId);
                appAdapterr.notifyAdapter(clooect);
                //按当前顺序收集收藏应用的ID
                List<String> ids = new ArrayList<>();
                // sortParam is rebuilt on every accepted move from the user id and every service
                // id in the new order.
                sortParam = new SortParam();
                sortParam.setId(enAPPUtils.getCoreData(AppSelectV3Activity.this).getUser_Id());
                for (int i = 0; i < clooect.size(); i++) {
                    enAPPUtils.LOG_Show("data.size", "onMove: " + clooect.get(i).getServiceId());
                    ids.add(clooect.get(i).getServiceId());
                }
                sortParam.setIds(ids);
            }
            // The swap and redraw above happen whatever is returned. Returning false tells
            // ItemTouchHelper that no move took place, so it does not call onMoved.
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            appAdapterr.notifyItemRemoved(viewHolder.getAdapterPosition());
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
        }

        @Override
        public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                    int actionState, boolean isCurrentlyActive) {
            super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }
    });


    @Override
    protected void initView() {
        // Runs the shared window setup, binds the views and opens the preferences. The gateway IP
        // is reset to empty and the global refresh-all flag to false before the first load.
        enAPPUtils.setWindowManager(this);
        clooect_update.clear();
        name = getSharedPreferences("name", 0);
        saveData = getSharedPreferences("jzz", 0);
        jzMM = getSharedPreferences("as", 0);
        // ButterKnife.bind must run before back and the other @BindView fields are used below.
        unbinder = ButterKnife.bind(this);
        enAPPUtils.setGateway_Ip(this,"");
        GlobalVars.getInstance().setNeedRefreshAllApps(false);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Starts the chained load: favourites first, then groups once that reply has code "200".
        // getCollect uses appAdapterr, which initdata creates.
        api(false);
    }


    @Override
    protected void initdata() {
        // Publishes the core-data user id, plus the "jzz" preference id and user name, to
        // GlobalVars; preferences that are missing give empty strings.
        GlobalVars.getInstance().setId(enAPPUtils.getCoreData(AppSelectV3Activity.this).getUser_Id());
        jz = getSharedPreferences("jzz", Context.MODE_PRIVATE);
        GlobalVars.getInstance().setUserId(jz.getString("id", ""));
        GlobalVars.getInstance().setUserName(jz.getString("username",""));
        // Opens the "check.db" session that stores the edit flag; sjBean is created once here.
        daoSession = DaoMaster.newDevSession(this, "check.db");
        sjBeanDao = daoSession.getSjBeanDao();
        sjBean = new SjBean();
        refreshLayout.setEnableLoadmore(false);//是否启用上拉加载功能
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Asks the server for the latest android Basic package for this user name;
                // successVersionControlBean offers an update if that package is newer.
                p.getVersionControl(AppSelectV3Activity.this, new ProgressSubscriber<VersionControlBeanTwo>(successVersionControlBean, R.string.loading, AppSelectV3Activity.this), enAPPUtils.getCoreData(AppSelectV3Activity.this).getUser_Name(),"/enclient/api/users/pkgRelease/latest?basicType=Basic&type=android");
                api(false);
                // The refresh spinner is closed right away, without waiting for either request to
                // answer.
                refreshLayout.finishRefresh(true);//传入false表示刷新失败
            }
        });
        // Five columns, with orientation 1, which is RecyclerView's vertical constant, and no
        // reverse layout.
        GridLayoutManager manager = new GridLayoutManager(this, 5, 1, false);
        Favorite.setLayoutManager(manager);
        appAdapterr = new FavoriteV3Adapter(this);
        Favorite.setAdapter(appAdapterr);
        recycleyy.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        adapter = new ApplicationlevelV3Adapter(this);
        recycleyy.setAdapter(adapter);

        // A "RefreshAll" broadcast whose "Refresh" extra is "true" reloads favourites; see
        // LocalReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("RefreshAll");
        mReceiver = new LocalReceiver();
        BroadCastManager.getInstance().registerReceiver(this,
                mReceiver,
                filter);

        // The SjBean table is emptied and one row with check false is written, so each launch
        // starts out of edit mode unless the intent asks otherwise.
        SjBeanDao sjBeanDao = daoSession.getSjBeanDao();
        sjBeanDao.deleteAll();
        refreshLayout.setEnableRefresh(true);

        sjBean.setCheck(false);
        sjBeanDao.insert(sjBean);
        appAdapterr.setStatus(false);
        adapter.setStatus(false);
        ShowMode.setVisibility(View.VISIBLE);

        // NETWORK_POLICY broadcasts reload favourites at most once per five seconds, through
        // isFastClick.
        IntentFilter gateFilter = new IntentFilter();
        gateFilter.addAction("NETWORK_POLICY");
        gateReceiver = new LocalGateReceiver();
        BroadCastManager.getInstance().registerReceiver(this,
                gateReceiver,
                gateFilter);
        // An "apply_add" extra holding that same value opens the screen already in edit mode, with
        // the same steps as the edit_update branch of onViewClicked. Any other value, or no extra,
        // leaves the screen in view mode.
        if (getIntent().getStringExtra("apply_add") != null) {
            if (getIntent().getStringExtra("apply_add").equals("apply_add")) {
                mItemTouchHelper.attachToRecyclerView(Favorite);
                // The old listener is removed before a new one is added, so long-press handlers
                // never stack on Favorite.
                Favorite.removeOnItemTouchListener(dragListener);
                Favorite.addOnItemTouchListener(dragListener = new OnRecyclerItemClickListener(Favorite) {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder vh) {
                    }

                    @Override
                    public void onItemLongClick(RecyclerView.ViewHolder vh) {
                        //当Intem中的控件被长按时候，设置该Item条目可拖拽
                        if (vh.getLayoutPosition() != 0&&vh.getLayoutPosition() != 1) {
                            mItemTouchHelper.startDrag(vh);
                            //获取系统震动服务//震动70毫秒
                            Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                            vib.vibrate(70);
                        }
                    }
                });
                appAdapterr.setStatus(true);
                adapter.setStatus(true);
                sjBean.setCheck(true);
                sjBeanDao.insert(sjBean);
                // While editing, pull-to-refresh is off, and editBut with touch_btn replaces
                // edit_update, so the next tap on editBut saves.
                refreshLayout.setEnableRefresh(false);
                ShowMode.setVisibility(View.GONE);
                editBut.setVisibility(View.VISIBLE);
                touch_btn.setVisibility(View.VISIBLE);
                edit_update.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected Show_v3Presenter setPresenter() {
        return new Show_v3Presenter();
    }

    /**
     * Returns true only when at least MIN_CLICK_DELAY_TIME ms have passed since the previous call,
     * and it records the current time on every call, including rejected ones. For example, with
     * calls at 0, 3000 and 9000 ms: the first passes because lastClickTime starts at 0, the second
     * fails, and the third passes because 6000 ms have passed since the second.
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
        return R.layout.activity_appselectv3;
    }

    /**
     * edit_but leaves edit mode and saves, edit_update enters edit mode, and sear opens the search
     * screen.
     */
    @OnClick({R.id.edit_but, R.id.sear, R.id.edit_update})
    public void onViewClicked(View view) {
        SjBeanDao sjBeanDao = daoSession.getSjBeanDao();
        switch (view.getId()) {
            case R.id.edit_but:
                // Detaching the helper and the long-press listener stops dragging before the flag
                // row is rewritten as false.
                mItemTouchHelper.attachToRecyclerView(null);
                Favorite.removeOnItemTouchListener(dragListener);
                sjBeanDao.deleteAll();
                sjBean.setCheck(false);

                sjBeanDao.insert(sjBean);

                appAdapterr.setStatus(false);
                adapter.setStatus(false);
                refreshLayout.setEnableRefresh(true);
                ShowMode.setVisibility(View.VISIBLE);
                editBut.setVisibility(View.GONE);
                touch_btn.setVisibility(View.GONE);
                edit_update.setVisibility(View.VISIBLE);
                // Ranks are rebuilt from clooect's current order as 1-based strings; for example,
                // favourites A, B, C become (A,"1"), (B,"2"), (C,"3"). This replaces any list the
                // add or remove events left in clooectUpdateParam, and an empty clooect sends an
                // empty list.
                List<ClooectUpdateParam.UserServiceInfosBean> list = new ArrayList<>();
                if (clooect.size() > 0) {
                    for (int i = 0; i < clooect.size(); i++) {
                        list.add(new ClooectUpdateParam.UserServiceInfosBean(clooect.get(i).getServiceId(), i + 1 + ""));

                    }
                }
                clooectUpdateParam.setUserServiceInfos(list);
                if (clooectUpdateParam.getUserServiceInfos() != null) {
                    // On a "200" reply, addApp reloads favourites and then groups from the server.
                    p.getAppUpdate(new ProgressSubscriber<>(addApp, R.string.loading, this), clooectUpdateParam, this);
                }
                break;
            case R.id.edit_update:
                mItemTouchHelper.attachToRecyclerView(Favorite);
                Favorite.removeOnItemTouchListener(dragListener);
                Favorite.addOnItemTouchListener(dragListener = new OnRecyclerItemClickListener(Favorite) {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder vh) {
                    }

                    @Override
                    public void onItemLongClick(RecyclerView.ViewHolder vh) {
                        //当Intem中的控件被长按时候，设置该Item条目可拖拽
                        if (vh.getLayoutPosition() != 0&&vh.getLayoutPosition() != 1) {
                            mItemTouchHelper.startDrag(vh);
                            //获取系统震动服务//震动70毫秒
                            Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                            vib.vibrate(70);
                        }
                    }
                });
                appAdapterr.setStatus(true);
                adapter.setStatus(true);
                sjBean.setCheck(true);
                // Here the true row is inserted without clearing the table first, unlike the exit
                // branch.
                sjBeanDao.insert(sjBean);
                refreshLayout.setEnableRefresh(false);
                ShowMode.setVisibility(View.GONE);
                editBut.setVisibility(View.VISIBLE);
                touch_btn.setVisibility(View.VISIBLE);
                edit_update.setVisibility(View.GONE);
                break;
            case R.id.sear:
                enAPPUtils.startActivity(this, Searv3Activity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onsonDestory() {
        BroadCastManager.getInstance().unregisterReceiver(this,
                mReceiver);
        BroadCastManager.getInstance().unregisterReceiver(this,
                gateReceiver);
        daoSession.clear();
        EventBus.getDefault().unregister(this);
    }

    /**
     * true shows the empty view and hides the content, list and hint; false does the opposite.
     * Both load replies call it, and the group reply arrives after a "200" favourites reply, so it
     * decides last. No favourites but some groups therefore ends with the content shown.
     */
    public void hide(boolean notice) {
        if (notice) {
            /**
             * 操控内容是否为空状态
             */
            ss.setVisibility(View.VISIBLE);
            t.setVisibility(View.GONE);
            recycleyy.setVisibility(View.GONE);
            dx.setVisibility(View.GONE);
        } else {
            ss.setVisibility(View.GONE);
            t.setVisibility(View.VISIBLE);
            recycleyy.setVisibility(View.VISIBLE);
            dx.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends the chosen app as the last favourite, in memory only; the save waits for edit_but.
     * The rank list gives existing favourites 1 to n and the new id n+1, so with 3 favourites the
     * new one gets "4". At 19 or more favourites a toast is shown and neither clooect nor
     * clooectUpdateParam changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveStudentEventBus(EventtBean studentEventBus) {
        try {
            List<ClooectUpdateParam.UserServiceInfosBean> list = new ArrayList<>();
            if (clooect.size() > 0) {
                for (int i = 0; i < clooect.size(); i++) {
                    list.add(new ClooectUpdateParam.UserServiceInfosBean(clooect.get(i).getServiceId(), i + 1 + ""));
                }
            }
            CollectBean.DataBean dataBean = new CollectBean.DataBean();
            // An id is only added when no favourite has it as its service id.
            if (!CollectBean.isCollected(clooect, studentEventBus.getData().getId())) {
                list.add(new ClooectUpdateParam.UserServiceInfosBean(studentEventBus.getData().getId(), clooect.size() + 1 + ""));
                if (clooect.size() > 18) {
                    Toast.makeText(this, getString(R.string.apply_more), Toast.LENGTH_SHORT).show();
                    return;
                }
                dataBean.setServiceId(studentEventBus.getData().getId());
                dataBean.setServiceName(studentEventBus.getData().getName());
                dataBean.setType(studentEventBus.getData().getType());
                dataBean.setDescription(studentEventBus.getData().getDescription());
                dataBean.setConnectState(studentEventBus.getData().getConnectState());
                dataBean.setGatewayPoolFlag(studentEventBus.getData().isGatewayPoolFlag());
                dataBean.setSpaceService(studentEventBus.getData().getSpaceService());
                dataBean.setPassCredit(studentEventBus.getData().isPassCredit());
                dataBean.setUrl(String.valueOf(studentEventBus.getData().getUrl()));
                dataBean.setIfGatewayOnline(studentEventBus.getData().isIfGatewayOnline());
                dataBean.setUrlplus(studentEventBus.getData().getUrlplus());
                dataBean.setIcon(studentEventBus.getIcon());
                // Both adapters get the enlarged clooect, and the list adapter also gets the
                // current children.
                clooect.add(dataBean);
                appAdapterr.notifyAdapter(clooect);
                adapter.notifyAdapter(children, clooect);
            }
            clooectUpdateParam.setUserServiceInfos(list);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("添加收藏应用消息异常", "receiveStudentEventBus: " + e.getMessage());
            Toast.makeText(this, "添加收藏应用消息异常" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes the favourite whose service id equals the first id in the event. The rank list skips
     * that item but keeps each other item's old index + 1, so removing B from A, B, C sends
     * (A,"1") and (C,"3"). this.list is the same object as clooect, so its size check matches
     * clooect's.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveStudentEventBuss(Even studentEventBus) {
        try {
            List<ClooectUpdateParam.UserServiceInfosBean> list = new ArrayList<>();
            if (clooect.size() > 0) {
                if (this.list.size() > 0) {
                    String i_id = null;
                    for (int i = 0; i < clooect.size(); i++) {
                        if (clooect.get(i).getServiceId().equals(studentEventBus.getServiceIds().get(0))) {
                            i_id = clooect.get(i).getServiceId();
                        } else {
                            list.add(new ClooectUpdateParam.UserServiceInfosBean(clooect.get(i).getServiceId(), i + 1 + ""));

                        }
                    }
                    // Removal waits for this second pass, after the ranks have been built from the
                    // unchanged list.
                    for (int j = 0; j < clooect.size(); j++) {
                        if (clooect.get(j).getServiceId().equals(i_id)) {
                            clooect.remove(j);
                        }
                    }
                }

            }
            // This is set even when nothing matched, in which case it holds every favourite with
            // its old rank.
            clooectUpdateParam.setUserServiceInfos(list);
            appAdapterr.notifyAdapter(clooect);
            adapter.notifyAdapter(children, clooect);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("删除收藏应用消息异常", "receiveStudentEventBus: " + e.getMessage());
            Toast.makeText(this, "删除收藏应用消息异常" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding after super.onDestroy releases the views that ButterKnife bound.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * false requests favourites and true requests the root group. getCollect calls api(true)
     * itself, so callers pass false to reload both.
     */
    public void api(boolean newa) {
        if (!newa) {
            p.getCollect(new ProgressSubscriber<CollectBean>(getCollect, R.string.loading, this), this);
        } else {
            p.getRootGroup(new ProgressSubscriber<ApplyBean>(getApply, R.string.loading, this), this);

        }


    }

    /**
     * A non-"200" reply shows its message and skips the group request, but its data still replaces
     * clooect. Null data becomes an empty list, so clooect is non-null after any reply.
     */
    SubscriberOnNextListener getCollect = new SubscriberOnNextListener<CollectBean>() {
        @Override
        public void onNext(CollectBean collectBean) {
            if (collectBean.getCode().equals("200")) {
                api(true);
            } else {
                ToastUtils.showMessage(AppSelectV3Activity.this, collectBean.getMessages());
            }
            clooect = collectBean.getData() != null ? collectBean.getData() : new ArrayList<CollectBean.DataBean>();
            // From here on, list and clooect name the same list.
            list = clooect;
            appAdapterr.notifyAdapter(clooect);
            if (clooect.size() <= 0) {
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
     * A non-"200" code only shows a toast. Null data leaves children unchanged and skips the
     * redraw; otherwise children is replaced and the list adapter is redrawn with the current
     * favourites.
     */
    SubscriberOnNextListener getApply = new SubscriberOnNextListener<ApplyBean>() {
        @Override
        public void onNext(ApplyBean applyBean) {
            if (!applyBean.getCode().equals("200")) {
                Toast.makeText(AppSelectV3Activity.this, applyBean.getMessages(), Toast.LENGTH_SHORT).show();

            }
            if (applyBean.getData() == null) {
                return;
            }
            children = applyBean.getData().getChildren();
            if (children.size() <= 0) {
                hide(true);
            } else {
                hide(false);
            }
            adapter.notifyAdapter(children, clooect);
        }

        @Override
        public void onResComplete() {

        }
    };


    /**
     * Reply to the save sent by edit_but: "200" shows the saved toast and reloads favourites and
     * groups, and any other code shows the server's message.
     */
    SubscriberOnNextListener addApp = new SubscriberOnNextListener<AddAppBean>() {
        @Override
        public void onNext(AddAppBean addAppBean) {
            if (addAppBean.getCode().equals("200")) {
                Toast.makeText(AppSelectV3Activity.this, getString(R.string.Saved_successfully), Toast.LENGTH_SHORT).show();
                api(false);
            } else {
                Toast.makeText(AppSelectV3Activity.this, addAppBean.getMessages(), Toast.LENGTH_SHORT).show();

            }
        }

        @Override
        public void onResComplete() {

        }
    };
    /**
     * Pending rank list for the save. The add and remove handlers set it, and edit_but replaces it
     * with ranks from clooect before sending.
     */
    ClooectUpdateParam clooectUpdateParam = new ClooectUpdateParam();

    /**
     * Sticky, so a CheckEven posted before this activity registered is still delivered. Only true
     * is handled: the grid gets a new FavoriteV3Adapter, filled from clooect once that has loaded,
     * and the screen switches to the edit layout. The drag helper and the long-press listener are
     * left as they are.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void check(CheckEven homeOrder) {
        Log.e("CheckEven", "check: " + homeOrder.Check);
        boolean checkType = homeOrder.isCheck();
        if (checkType) {
            appAdapterr = new FavoriteV3Adapter(AppSelectV3Activity.this);
            Favorite.setAdapter(appAdapterr);
            if (clooect != null) {
                appAdapterr.notifyAdapter(clooect);
            }
            appAdapterr.setStatus(checkType);
            adapter.setStatus(checkType);
            sjBean.setCheck(checkType);
            sjBeanDao.insert(sjBean);
            refreshLayout.setEnableRefresh(!checkType);
            ShowMode.setVisibility(View.GONE);

            edit_update.setVisibility(View.GONE);
            editBut.setVisibility(View.VISIBLE);
            touch_btn.setVisibility(View.VISIBLE);
        }

    }

    /**
     * An update is offered only when the reply has data, the download URL is non-empty and
     * compareVersion returns -1, meaning the installed version name is lower. The dialog text is
     * the server description or, when that is empty, a list built from four string resources. The
     * server's force flag is passed on unchanged.
     */
    SubscriberOnNextListener successVersionControlBean = new SubscriberOnNextListener<VersionControlBeanTwo>() {
        @Override
        public void onNext(VersionControlBeanTwo versionControlBean) {
            if (versionControlBean.getData() == null) {
                return;
            }
            String verName = VersionCodeUtil.getVersionName(AppSelectV3Activity.this);
            final String serverVersion = versionControlBean.getData().getVersion();//服务器版本
            String downloadUrl = versionControlBean.getData().getDownloadUrl();
            String description = versionControlBean.getData().getDescription();
            if (!StringUtils.isEmpty(downloadUrl)) {
                int verTag = compareVersion(verName, serverVersion);
                if (verTag == -1) {
                    String ud = getString(R.string.Version_check) + "：\n- " + getString(R.string.Adapt_to_the_latest_service_environment) + "\n- " + getString(R.string.Optimize_the_user_experience) + "\n- " + getString(R.string.Optimized_version_stability) + "\n- " + getString(R.string.Some_known_problems_have_been_solved);
                    if (description.length() == 0) {
                        EnAPPUtils.getInstance().UpdateAppUtils(downloadUrl, getString(R.string.latest_version) + " " + versionControlBean.getData().getSoftName() + " -" + serverVersion, ud, versionControlBean.getData().isForceUpdate());
                    } else {
                        EnAPPUtils.getInstance().UpdateAppUtils(downloadUrl, getString(R.string.latest_version) + " " + versionControlBean.getData().getSoftName() + " -" + serverVersion, description, versionControlBean.getData().isForceUpdate());
                    }
                }
            }
        }

        @Override
        public void onResComplete() {

        }
    };

    //    version1与version2比较，相等为0，大于为1，小于为-1
    public static int compareVersion(String version1, String version2) {
        // Equal strings return 0 at once. Otherwise the dot-separated parts are compared as
        // integers from the left until one differs; for example, "1.10" vs "1.9" gives 10 - 9, so
        // the result is 1.
        if (version1.equals(version2)) {
            return 0;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        int index = 0;
        int minLen = Math.min(version1Array.length, version2Array.length);//取最小长度值
        Log.d("HomePageActivity", "verTag2=2222=" + version1Array[0]);
        int diff = 0;
        while (index < minLen
                && (diff = Integer.parseInt(version1Array[index])
                - Integer.parseInt(version2Array[index])) == 0) {
            index++;
        }
        // When the loop stops at the shorter length, diff keeps its last value of 0, and any
        // non-zero extra part then decides. "1.2.1" vs "1.2" gives 1, while "1.2.0" vs "1.2" gives
        // 0. A part that is not a whole number makes Integer.parseInt throw NumberFormatException.
        if (diff == 0) {
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }
            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }

    /**
     * Reloads favourites when the "NETWORK_POLICY" extra equals "NETWORK_POLICY", at most once per
     * five seconds. A throttled call still resets the timer, so broadcasts arriving less than five
     * seconds apart keep being dropped.
     */
    class LocalGateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context,
                              Intent intent) {
            String action = intent.getStringExtra("NETWORK_POLICY");
            if (action.equals("NETWORK_POLICY")) {
                if (isFastClick()) {
                    api(false);
                }

            }
        }

    }

    /**
     * Only a "Refresh" extra of exactly "true" reloads; empty or other values are ignored.
     */
    class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context,
                              Intent intent) {
            String action = intent.getStringExtra("Refresh");
            if (!StringUtils.isEmpty(action)) {
                if (action.equals("true")) {
                    api(false);
                }
            }
        }
    }

    @Override
    public void successReadAllPage(NoReadAllPageBean readAllPageBean) {
    }
}
