/*
 * Shows the user's message center in one of two layouts, chosen by the server type that
 * Utils.getSERVERTYPE returns. For type 1, a single RecyclerView is filled from p.setallByUser
 * pages. successAll merges each page into listcollon, drops duplicate ids and sorts the rows by
 * createTime, newest first. That path also has an edit mode in which rows are selected and deleted
 * through p.setDeleteByUser. Any other type builds a four-tab ViewPager of message fragments;
 * per-tab counts update the tab labels, and paged rows from p.setPage arrive in successAllPage,
 * which builds its own adapter. The page and size fields are shared by the first load,
 * pull-to-refresh and load-more, while index, isSelectAll, editorStatus and mEditMode hold the
 * selection state that clearAll and successDelete reset.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.greendao.DaoMaster;
import com.Telnelio.EnUES.greendao.DaoSession;
import com.Telnelio.EnUES.greendao.SjBeanDao;
import com.Telnelio.EnUES.model.bean.AllBean;
import com.Telnelio.EnUES.model.bean.DeleteUserBean;
import com.Telnelio.EnUES.model.bean.InforBean;
import com.Telnelio.EnUES.model.bean.NoReadAllPageBean;
import com.Telnelio.EnUES.model.bean.PageTwoBean;
import com.Telnelio.EnUES.model.bean.ReadAllBean;
import com.Telnelio.EnUES.model.bean.ReadListBean;
import com.Telnelio.EnUES.model.bean.SjBean;
import com.Telnelio.EnUES.model.bean.SunBean;
import com.Telnelio.EnUES.model.parameter.AllParam;
import com.Telnelio.EnUES.model.parameter.DelwteUserParam;
import com.Telnelio.EnUES.model.parameter.PageParam;
import com.Telnelio.EnUES.model.parameter.ReadListParam;
import com.Telnelio.EnUES.model.tool.CommonUtils;
import com.Telnelio.EnUES.model.tool.DividerItemDecoration;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.presenter.InformationCenterPresenter;
import com.Telnelio.EnUES.view.LoadingDialog;
import com.Telnelio.EnUES.view.activity_v3.MsgSearActivity;
import com.Telnelio.EnUES.view.adapter.ExamineFragmentAdapter;
import com.Telnelio.EnUES.view.adapter.InformationAdapter;
import com.Telnelio.EnUES.view.adapter.InformationTwoAdapter;
import com.Telnelio.EnUES.view.fragment.MessageFragment.AllMessageFragment;
import com.Telnelio.EnUES.view.fragment.MessageFragment.ExamineMessageFragment;
import com.Telnelio.EnUES.view.fragment.MessageFragment.GonggaoMessageFragment;
import com.Telnelio.EnUES.view.fragment.MessageFragment.SystemMessageFragment;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.kyle.radiogrouplib.NestedRadioGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Server responses reach this screen through the IHomeView.setAll callbacks further down. All of
 * them except successReadAllPage_count branch on the response code "200".
 */
public class InformationCenterActivity extends BaseActivityWithoutPing<InformationCenterPresenter> implements IHomeView.setAll {
    AllMessageFragment allMessageFragment;
    ExamineMessageFragment examineMessageFragment;
    GonggaoMessageFragment gonggaoMessageFragment;
    SystemMessageFragment systemMessageFragment;
    FragmentManager fragmentManager;
    ArrayList<Fragment> fragmentArrayList;
    public static List<PageTwoBean.DataBeanX.DataBean.FilesBean> files = new ArrayList<>();
    /**
     * Holds the tab bar; initView hides it for type 1 and shows it for every other type.
     */
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.every_tv)
    TextView every_tv;
    @BindView(R.id.examine_tv)
    TextView examine_tv;
    @BindView(R.id.announcement_tv)
    TextView announcement_tv;
    @BindView(R.id.system_tv)
    TextView system_tv;
    @BindView(R.id.every_iv)
    ImageView every_iv;
    @BindView(R.id.examine_iv)
    ImageView examine_iv;
    @BindView(R.id.announcement_iv)
    ImageView announcement_iv;
    @BindView(R.id.system_iv)
    ImageView system_iv;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.ss)
    RelativeLayout ss;
    @BindView(R.id.edit)
    EditText edit_sear;
    /**
     * Used by both paths: mRadioAdapter is attached to it for type 1, and a new
     * InformationTwoAdapter is attached after each successful paged response otherwise.
     */
    @BindView(R.id.ll_message_recycler_view)
    RecyclerView messageRv;
    /**
     * Shown when there are no rows to display, and hidden once a response brings at least one row.
     */
    @BindView(R.id.code)
    LinearLayout xt;

    private List<String> ids;
    /**
     * Toggles edit mode on the type 1 path; initView hides it on the other path.
     */
    @BindView(R.id.message_history_btn)
    TextView bj;
    @BindView(R.id.linear_sear)
    RelativeLayout linear_sear;

    @BindView(R.id.linear_title)
    RelativeLayout linear_title;
    /**
     * Its text doubles as the unread state. readStatus and readStatus_two set it, and its click
     * handler compares the text against message_readAll.
     */
    @BindView(R.id.readall)
    Button readall;
    @BindView(R.id.radio_btn)
    NestedRadioGroup radio_btn;
    @BindView(R.id.btn)
    Button mBtnDelete;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * Deduplicated, newest-first copy of listcollon. Item clicks use their position to index this
     * list, so it has to be the same list last passed to notifyAdapter.
     */
    private List<AllBean.DataBeanX.DataBean> list = new ArrayList<>(); // 展示的数据集
    private List<PageTwoBean.DataBeanX.DataBean> list_two;//展示数据集2
    private List<PageTwoBean.DataBeanX.DataBean> newlist_two;// 存放每次访问接口返回的数据2
    private List<AllBean.DataBeanX.DataBean> newlist; // 存放每次访问接口返回的数据
    /**
     * Set once in initdata. The value 1 selects the single-list path in every branch of this
     * class, while onResume refreshes the tab counts only when the value is 2.
     */
    int servertype; // 获取发哪来的接口
    String type_select = "全部";  // 默认是全部
    int i = 1;

    /**
     * Grows with every page that successAll merges, and is cleared on refresh and after a delete
     * so that page 1 starts a new accumulation.
     */
    private List<AllBean.DataBeanX.DataBean> listcollon = new ArrayList<>(); // 整合所有的数据
    private List<PageTwoBean.DataBeanX.DataBean> listcollon_two = new ArrayList<>(); // 整合所有的数据2
    private DaoSession daoSession;
    private SjBeanDao sjBeanDao;
    private String check;
    private Unbinder bind; // Butterknife
    /**
     * Stays null until the first successAllPage with code "200", which is why load-more, refresh
     * and select-all check it before use.
     */
    private InformationTwoAdapter mRadiotwoAdapter;
    private LoadingDialog loadingDialog;
    private InformationAdapter mRadioAdapter; // 列表适配
    private static final int MYLIVE_MODE_CHECK = 0; // 完成
    private static final int MYLIVE_MODE_EDIT = 1;  // 编辑
    private int mEditMode = MYLIVE_MODE_CHECK; //默认完成
    @BindView(R.id.message_control_Rl)
    LinearLayout messageControlRl;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    /**
     * One instance, reused for every insert into the SjBean table when edit mode is entered or
     * left.
     */
    private SjBean sjBean;
    @BindView(R.id.sear_btn)
    RelativeLayout sear_btn; // 编辑的布局
    @BindView(R.id.sear_btn_gone)
    LinearLayout sear_btn_gone; // 完成的布局

    @BindView(R.id.qx)
    TextView qx;
    @BindView(R.id.tv_all_readed)
    TextView allReadedTv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.readall_btn)
    ImageView readall_btn; // 全部已读按钮

    /**
     * True once every row is selected, either by the select-all toggle or by item taps reaching
     * the list size. It decides whether the next select-all tap selects every row or clears them
     * all.
     */
    private boolean isSelectAll = false;
    private boolean editorStatus = false; //默认是完成
    /**
     * Number of rows selected in edit mode, shown in tvSelectNum. delete() shows a toast instead
     * of its dialog while this is 0.
     */
    private int index = 0;
    /**
     * 1-based page index sent with each request. Load-more increments it before asking; refresh
     * and successDelete set it back to 1.
     */
    int page = 1;
    /**
     * Page size used for every request; refresh sets it back to 8.
     */
    int size = 8;

    @Override
    protected int initLayout() {
        return R.layout.activity_information_center;
    }

    @Override
    protected InformationCenterPresenter setPresenter() {
        return new InformationCenterPresenter();
    }

    @Override
    protected void initdata() {
        // Opens the same local database file that back() empties. The session is kept in a field
        // so onsonDestory can close its database.
        daoSession = DaoMaster.newDevSession(this, "isCheck.db");
        sjBeanDao = daoSession.getSjBeanDao();
        sjBean = new SjBean();
        messageRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRadioAdapter = new InformationAdapter(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, 1);
        dividerItemDecoration.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.divider_main_bg_height_1));
        messageRv.addItemDecoration(dividerItemDecoration);
        // The type is stored in a field here, and later listeners and callbacks read this field.
        servertype = Utils.getInstance().getSERVERTYPE(this);
        // Only the type 1 path attaches an adapter at this point; the other path attaches an
        // InformationTwoAdapter later, in successAllPage, once data arrives.
        if (servertype == 1) { // 判断走那个接口
            messageRv.setAdapter(mRadioAdapter);

        }
        refreshLayout.setEnableScrollContentWhenLoaded(true);//加载完成时是否滚动列表内容
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // 上拉加载
                page++;
                // page was already incremented above, so this asks for the next page. For example,
                // after the first load (page 1), the first load-more asks for page 2 with size 8,
                // and successAll appends its rows to listcollon.
                if (servertype == 1) { // 判断条件走那个借口
                    AllParam allParam = new AllParam();
                    allParam.setPageSize(size);
                    allParam.setPageIndex(page);
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("createTime", "desc");
                    allParam.setSorts(hashMap);
                    p.setallByUser(allParam, InformationCenterActivity.this); // 所有消息接口
                    mRadioAdapter.notifyDataSetChanged();
                } else {
                    // The paged request nests size and index inside a PageVoBean, so that object
                    // is set first for the following getPageVo() calls to fill. ALL_MESSAGE is the
                    // read-status value sent with it.
                    PageParam pageParam = new PageParam();
                    pageParam.setPageVo(new PageParam.PageVoBean());
                    pageParam.getPageVo().setPageSize(size);
                    pageParam.getPageVo().setPageIndex(page);
                    pageParam.setReadStatus("ALL_MESSAGE");
                    p.setPage(pageParam, InformationCenterActivity.this); // 分页消息
                    // mRadiotwoAdapter is null until a paged response has been shown, so this
                    // check covers a load-more that happens before any data arrives.
                    if (mRadiotwoAdapter != null) {
                        mRadiotwoAdapter.notifyDataSetChanged();
                    }

                }


                // The load indicator is closed as soon as the request is issued, not when its
                // response is handled.
                refreshlayout.finishLoadmore(true);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 下拉刷新
                size = 8;
                // Refresh restarts from page 1 with size 8, the same arguments initView uses for
                // the first load.
                page = 1;
                if (servertype == 1) {
                    AllParam allParam = new AllParam();
                    allParam.setPageSize(size);
                    allParam.setPageIndex(page);
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("createTime", "desc");
                    allParam.setSorts(hashMap);
                    p.setallByUser(allParam, InformationCenterActivity.this); // 所有消息接口
                    mRadioAdapter.notifyDataSetChanged();
                } else {
                    PageParam pageParam = new PageParam();
                    pageParam.setPageVo(new PageParam.PageVoBean());
                    pageParam.getPageVo().setPageSize(size);
                    pageParam.getPageVo().setPageIndex(page);
                    pageParam.setReadStatus("ALL_MESSAGE");
                    p.setPage(pageParam, InformationCenterActivity.this); // 分页消息
                    if (mRadiotwoAdapter != null) {
                        mRadiotwoAdapter.notifyDataSetChanged();
                    }


                }
                // Clearing listcollon drops the pages merged so far, so later successAll results
                // rebuild the list instead of adding to the old pages.
                listcollon.clear();
                refreshlayout.finishRefresh(true);
            }
        });
        // 默认隐藏编辑按钮栏
        messageControlRl.setVisibility(View.GONE);

        // 点击全选方法
        allReadedTv.setOnClickListener(v -> {
            // Select-all acts on whichever adapter the current server type uses; both branches do
            // the same steps on their own item type.
            if (servertype == 1) {
                // Returning here also skips the counter update at the end, so nothing changes
                // until an adapter exists.
                if (mRadioAdapter == null) {
                    return;
                }
                // If not every row is selected, every row is marked and index jumps to the row
                // count; for example, 8 rows give index 8. Otherwise every mark is cleared and
                // index drops to 0.
                if (!isSelectAll) {
                    int size = mRadioAdapter.getMyLiveList().size();
                    for (int i = 0; i < size; i++) {
                        mRadioAdapter.getMyLiveList().get(i).setIsselect(true);
                    }
                    index = mRadioAdapter.getMyLiveList().size();
                    mBtnDelete.setEnabled(true);
                    allReadedTv.setText(R.string.message_Unselect);
                    isSelectAll = true;
                } else {
                    int size = mRadioAdapter.getMyLiveList().size();
                    for (int i = 0; i < size; i++) {
                        mRadioAdapter.getMyLiveList().get(i).setIsselect(false);
                    }
                    index = 0;
                    allReadedTv.setText(R.string.select_all);
                    isSelectAll = false;
                }
                mRadioAdapter.notifyDataSetChanged();
            } else {
                if (mRadiotwoAdapter == null) {
                    return;
                }
                if (!isSelectAll) {
                    int size = mRadiotwoAdapter.getMyLiveList().size();
                    for (int i = 0; i < size; i++) {
                        mRadiotwoAdapter.getMyLiveList().get(i).setIsselect(true);
                    }
                    index = mRadiotwoAdapter.getMyLiveList().size();
                    mBtnDelete.setEnabled(true);
                    allReadedTv.setText(R.string.message_Unselect);
                    isSelectAll = true;
                } else {
                    int size = mRadiotwoAdapter.getMyLiveList().size();
                    for (int i = 0; i < size; i++) {
                        mRadiotwoAdapter.getMyLiveList().get(i).setIsselect(false);
                    }
                    index = 0;
                    allReadedTv.setText(R.string.select_all);
                    isSelectAll = false;
                }
                mRadiotwoAdapter.notifyDataSetChanged();
            }

            // At this point index is either the row count or 0, and the counter label below shows
            // that same number.
            setBtnBackground(index); // 点击全选方法之后获取index的数量

            tvSelectNum.setText(String.valueOf(index)); // 设置选中条数
        });
        bj.setOnClickListener(new View.OnClickListener() {  // 系统消息 编辑方法
            @Override
            public void onClick(View v) {
                // Each tap flips the mode: CHECK (0) becomes EDIT (1), and EDIT becomes CHECK.
                mEditMode = mEditMode == MYLIVE_MODE_CHECK ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;

                if (mEditMode == MYLIVE_MODE_EDIT) {
                    bj.setText(R.string.cancel);  //点击——取消编辑模式
                    // Entering edit mode stores a SjBean with check set to false in the local
                    // table.
                    sjBean.setCheck(false);
                    sjBeanDao.insert(sjBean);
                    if (servertype == 1) {
                        // Only the type 1 adapter receives the mode; the paged adapter is never
                        // given one.
                        mRadioAdapter.setEditMode(mEditMode);
                    }
                    messageControlRl.setVisibility(View.VISIBLE);
                    editorStatus = true;
                } else {
                    // Leaving edit mode empties the SjBean table before inserting the row with
                    // check set to true, so the table ends up with that single row.
                    SjBeanDao sjBeanDao = daoSession.getSjBeanDao();
                    sjBeanDao.deleteAll();
                    bj.setText(R.string.account_edit);
                    sjBean.setCheck(true);
                    sjBeanDao.insert(sjBean);
                    messageControlRl.setVisibility(View.GONE);//隐藏编辑按钮栏
                    editorStatus = false;
                    clearAll();//取消编辑后清空数据
                    //取消编辑刷新列表
                    if (servertype == 1) {
                        mRadioAdapter.setEditMode(mEditMode);
                    }
                }
            }
        });
        ids = new ArrayList<>(); // 存放多条id

        // 全部消息
        every_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab label highlights itself through select() and moves the pager to its
                // page. When the page actually changes, onPageSelected also fires for it.
                select(0);
                viewPager.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(0);
            }
        });
        // 审核消息
        examine_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(1);
                viewPager.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(1);
            }
        });
        // 公告消息
        announcement_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(2);
                viewPager.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(2);
            }
        });
        // 系统消息
        system_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(3);
                viewPager.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(3);
            }
        });
    }

    /**
     * 清空选中状态
     */
    private void clearAll() {
        // Only the select-all flag and label are reset here, plus a call to setBtnBackground with
        // 0. index, tvSelectNum and the rows' isselect marks are not touched.
        isSelectAll = false;
        allReadedTv.setText(R.string.select_all);
        setBtnBackground(0);
    }

    /**
     * 有选中项时启用删除按钮
     *
     * @param index
     */
    private void setBtnBackground(int index) {
        // A count of zero leaves the delete button's enabled state as it was; only a non-zero
        // count changes it.
        if (index != 0) {
            mBtnDelete.setEnabled(true);
        }
    }

    /**
     * 初始化筛选页面
     */
    private void InitFragment() {
        // One fragment per tab, in the same order as the indexes that select() and onPageSelected
        // use: 0 all, 1 examine, 2 announcement, 3 system.
        allMessageFragment = new AllMessageFragment();
        examineMessageFragment = new ExamineMessageFragment();
        gonggaoMessageFragment = new GonggaoMessageFragment();
        systemMessageFragment = new SystemMessageFragment();
        fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(allMessageFragment);
        fragmentArrayList.add(examineMessageFragment);
        fragmentArrayList.add(gonggaoMessageFragment);
        fragmentArrayList.add(systemMessageFragment);

        fragmentManager = getSupportFragmentManager();

        viewPager.setAdapter(new ExamineFragmentAdapter(fragmentManager, fragmentArrayList));
        // A limit of 4 covers all four pages, so swiping between tabs keeps every tab fragment
        // alive rather than recreating it.
        viewPager.setOffscreenPageLimit(4);
        // The first tab is highlighted before the page listener is attached, so this initial
        // selection sends no Message_Examine broadcast.
        select(0);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * 页面开启状态
     *
     * @param index
     */
    public void select(int index) {
        // Highlights one of the four tabs: its indicator image becomes visible and its label turns
        // black, while the other three hide their images and turn grey. An index outside 0 to 3
        // changes nothing.
        if (index == 0) { //全部
            every_iv.setVisibility(View.VISIBLE);
            examine_iv.setVisibility(View.GONE);
            announcement_iv.setVisibility(View.GONE);
            system_iv.setVisibility(View.GONE);
            every_tv.setTextColor(getColor(R.color.black));
            examine_tv.setTextColor(Color.parseColor("#999999"));
            announcement_tv.setTextColor(Color.parseColor("#999999"));
            system_tv.setTextColor(Color.parseColor("#999999"));
        } else if (index == 1) { //审批通知
            every_iv.setVisibility(View.GONE);
            examine_iv.setVisibility(View.VISIBLE);
            announcement_iv.setVisibility(View.GONE);
            system_iv.setVisibility(View.GONE);
            every_tv.setTextColor(Color.parseColor("#999999"));
            examine_tv.setTextColor(getColor(R.color.black));
            announcement_tv.setTextColor(Color.parseColor("#999999"));
            system_tv.setTextColor(Color.parseColor("#999999"));
        } else if (index == 2) { //公告
            every_iv.setVisibility(View.GONE);
            examine_iv.setVisibility(View.GONE);
            announcement_iv.setVisibility(View.VISIBLE);
            system_iv.setVisibility(View.GONE);
            every_tv.setTextColor(Color.parseColor("#999999"));
            examine_tv.setTextColor(Color.parseColor("#999999"));
            announcement_tv.setTextColor(getColor(R.color.black));
            system_tv.setTextColor(Color.parseColor("#999999"));
        } else if (index == 3) { //系统消息
            every_iv.setVisibility(View.GONE);
            examine_iv.setVisibility(View.GONE);
            announcement_iv.setVisibility(View.GONE);
            system_iv.setVisibility(View.VISIBLE);
            every_tv.setTextColor(Color.parseColor("#999999"));
            examine_tv.setTextColor(Color.parseColor("#999999"));
            announcement_tv.setTextColor(Color.parseColor("#999999"));
            system_tv.setTextColor(getColor(R.color.black));
        }
    }

    @Override
    protected void initView() {
        enAPPUtils.setWindowManager(this);
        bind = ButterKnife.bind(this);
        // Type 1 hides the tab bar and pager and issues the first page request here, using the
        // field defaults page 1 and size 8.
        if (1 == Utils.getInstance().getSERVERTYPE(this)) {  // 如果等于1走urm借口
            refreshLayout.setVisibility(View.VISIBLE);
            messageRv.setVisibility(View.VISIBLE);
            linear.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            AllParam allParam = new AllParam();
            allParam.setPageSize(size);
            allParam.setPageIndex(page);
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("createTime", "desc");
            allParam.setSorts(hashMap);
            p.setallByUser(allParam, this); // 所有消息接口
            // bj stays disabled until successAll receives code "200", so edit mode cannot be
            // entered before the first successful response.
            bj.setEnabled(false);
            loadingDialog = new LoadingDialog(this);
            loadingDialog.changePrompt(getResources().getString(R.string.loading));
            loadingDialog.setCanceleable(true);
            // successAll dismisses this dialog without a null check, so on this path it has to be
            // created before the first response arrives.
            loadingDialog.show(0);
            // xt starts visible and is hidden by successAll once rows are present.
            xt.setVisibility(View.VISIBLE);
        } else {
            // Other types build the tab pager and request the per-tab counts through
            // p.setNoReadAllPage; onResume repeats that request for type 2.
            InitFragment();
            sear_btn = findViewById(R.id.sear_btn);
            sear_btn_gone = findViewById(R.id.sear_btn_gone);
            p.setNoReadAllPage(this); // 分页消息数量接口
            readall_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomerDialog digbcun = new CustomerDialog(InformationCenterActivity.this,
                            R.style.EnwasDialog, R.layout.digbcun);
                    digbcun.show();
                    // The key listener returns true for every key, including back, so key presses
                    // never close this dialog; its no and ok buttons do.
                    digbcun.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            return true;
                        }
                    });


                    digbcun.setCancelable(true);
                    final TextView titlename = digbcun.findViewById(R.id.titlename);
                    titlename.setText(getString(R.string.read_all_messages));
                    Button no = digbcun.findViewById(R.id.no);
                    Button ok = digbcun.findViewById(R.id.ok);
                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            digbcun.dismiss();
                        }
                    });
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            digbcun.dismiss();
                            // The dialog is dismissed before p.getCount_all is issued, so the
                            // confirmation is already gone while the request runs.
                            p.getCount_all(InformationCenterActivity.this);
                        }
                    });
                }
            });
            linear.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
            // Edit mode is not offered on this path: bj is hidden, and delete() answers with a
            // toast.
            bj.setVisibility(View.GONE);
            ss.setVisibility(View.VISIBLE);
            // ss opens the separate message search screen.
            ss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enAPPUtils.startActivity(InformationCenterActivity.this, MsgSearActivity.class);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the tab counts each time the screen returns to the foreground, but only when
        // the stored type is 2.
        if (servertype == 2) {
            p.setNoReadAllPage(this); // 分页消息数量接口
        }
    }

    @Override
    protected void onsonDestory() {
        // Unregisters from EventBus, releases the ButterKnife bindings and closes the database
        // opened in initdata.
        EventBus.getDefault().unregister(this);
        bind.unbind();
        if (daoSession != null) {
            daoSession.getDatabase().close();
        }
    }

    /**
     * @param view 返回
     */
    public void back(View view) {
        // Posts a sticky SunBean(1, null) before finishing. It then empties the SjBean table
        // through a separate session whose database is closed straight away.
        EventBus.getDefault().postSticky(new SunBean(1, null));
        DaoSession daoSession = DaoMaster.newDevSession(this, "isCheck.db");
        SjBeanDao sjBeanDao = daoSession.getSjBeanDao();
        sjBeanDao.deleteAll();
        daoSession.getDatabase().close();
        finish();
    }

    /**
     * @param bean urm接口 所有消息
     */
    @Override
    public void successAll(AllBean bean) {
        // Only the enabled state of bj depends on the code; the loading dialog is dismissed either
        // way.
        String code = bean.getCode();
        if (code.equals("200")) {
            mRadioAdapter.notifyDataSetChanged();
            bj.setEnabled(true);
            loadingDialog.dismiss();
        } else {
            bj.setEnabled(false);
            loadingDialog.dismiss();
        }
        // listcollon keeps every row received since the last refresh. The TreeSet, keyed by getId,
        // keeps the first row seen for each id and orders the rows by id. For example, pages with
        // ids [a, b] and then [b, c] give listcollon [a, b, b, c] and list [a, b, c].
        newlist = bean.getData().getData();
        if (!CommonUtils.isEmpty(newlist)) {
            listcollon.addAll(newlist);
            list = listcollon.stream().
                    collect(Collectors.collectingAndThen(Collectors.toCollection(
                            () -> new TreeSet<>(Comparator.comparing(AllBean.DataBeanX.DataBean::getId))), ArrayList::new));
        }
        // An empty merged list shows xt and leaves both load-more and refresh enabled.
        if (CommonUtils.isEmpty(list)) {
            xt.setVisibility(View.VISIBLE); //  在数据为空时展示暂无内容
            refreshLayout.setEnableLoadmore(true);
            refreshLayout.setEnableRefresh(true);
        } else {
            // Rows are then ordered by getCreateTime, compared as strings, and reversed so the
            // largest value comes first.
            list = list.stream().sorted(Comparator.comparing(AllBean.DataBeanX.DataBean::getCreateTime).reversed())
                    .collect(Collectors.toList());
            xt.setVisibility(View.GONE); //  有数据时隐藏暂无内容
        }
        // The adapter receives the sorted list, and readStatus then sets the read-all button label
        // from the same rows.
        mRadioAdapter.notifyAdapter(list, false);
        readStatus(list);
        readall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's current label carries the unread state. Only the message_readAll
                // label, which readStatus sets when some row has readFlag "0", leads to marking
                // everything read.
                if (readall.getText().toString().trim().equals(getResources().getString(R.string.message_readAll))) { // 判断是否已读
                    // Rows are marked read locally with setAll("1") before p.setReadAll is issued.
                    // A sticky SunBean(0, check) is then posted for EventBus subscribers.
                    mRadioAdapter.setAll("1"); // 一键设置为已读
                    p.setReadAll(InformationCenterActivity.this); // 修改已读接口
                    EventBus.getDefault().postSticky(new SunBean(0, check));
                    Log.e("ReadAllStatus1", "onClick: 点击");
                    mRadioAdapter.notifyDataSetChanged();
                    // The label changes to message_read, so a second tap falls into the toast
                    // branch.
                    readall.setText(R.string.message_read);
                    readall.setTextColor(ContextCompat.getColor(InformationCenterActivity.this, R.color.color_b7b8bd));
                } else {
                    ToastUtils.showCustomizeMessage(InformationCenterActivity.this, R.mipmap.no_unread_messages_icon, R.string.message_No_unread_messages);
                }
            }
        });
        mRadioAdapter.setOnItemClickListener(new InformationAdapter.OnItemtzClickListener() {
            @Override
            public void onItemClickListener(int position, String name, String telphone) {
                Intent intent = new Intent(InformationCenterActivity.this, InformationCenterDetailsActivity.class);
                // position is used to index list, so this relies on list being the data set last
                // passed to notifyAdapter.
                String content = list.get(position).getContent();
                String createTime = list.get(position).getCreateTime();
                String title = list.get(position).getTitle();
                intent.putExtra("content", content);
                intent.putExtra("createTime", createTime);
                intent.putExtra("title", title);
                startActivity(intent);
                String id = list.get(position).getId();
                Log.e("checkid2", "onClick: " + list.get(position).getId());
                // Only the tapped row's id is sent. The row is marked read locally and redrawn at
                // once, and successReadlist speaks up only on a failure code.
                ReadListParam param = new ReadListParam();
                List<String> strings = new ArrayList<>();
                strings.add(id);
                param.setIds(strings);
                list.get(position).setReadFlag("1");
                mRadioAdapter.notifyDataSetChanged();

                p.setReadlist(param, InformationCenterActivity.this); // 修改已读接口
            }
        });
        mRadioAdapter.setOnItemClickListener(new InformationAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int myLiveId, List<AllBean.DataBeanX.DataBean> myLiveList) {
                // Taps change the selection only while editorStatus is true; outside edit mode
                // this listener does nothing.
                if (editorStatus) {
                    AllBean.DataBeanX.DataBean dataBean = myLiveList.get(myLiveId); // 找到选中条目的对象
                    if (!dataBean.isIsselect()) {
                        // Selecting raises index, and when index reaches the row count the state
                        // switches to select-all. For example, with 3 rows the third selection
                        // makes index 3 and the label becomes message_Unselect. Deselecting lowers
                        // index and always leaves the select-all state.
                        index++;
                        dataBean.setIsselect(true);
                        if (index == myLiveList.size()) {
                            isSelectAll = true;
                            allReadedTv.setText(R.string.message_Unselect);
                        }
                    } else {
                        dataBean.setIsselect(false);
                        index--;
                        isSelectAll = false;
                        allReadedTv.setText(R.string.select_all);
                    }
                    setBtnBackground(index); // 点击列表时获取index数量

                    tvSelectNum.setText(String.valueOf(index)); // 添加选中的条数
                    mRadioAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 分页消息接口
     *
     * @param bean
     */
    @Override
    public void successAllPage(PageTwoBean bean) {

        // Everything below runs only for code "200". Otherwise bj is disabled and the loading
        // dialog is closed; that dialog may be null on this path, hence the check.
        String code = bean.getCode();
        if (code.equals("200")) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // The previous response list is cleared before the new one is taken; its rows had
            // already been copied into listcollon_two.
            if (newlist_two != null) {
                newlist_two.clear();
            }
            // Same merge as in successAll: rows are accumulated, deduplicated by getId, then
            // sorted by getCreateTime as strings with the largest first.
            newlist_two = bean.getData().getData();
            if (!CommonUtils.isEmpty(newlist_two)) {
                listcollon_two.addAll(newlist_two);
                list_two = listcollon_two.stream().
                        collect(Collectors.collectingAndThen(Collectors.toCollection(
                                () -> new TreeSet<>(Comparator.comparing(PageTwoBean.DataBeanX.DataBean::getId))), ArrayList::new));
            }
            if (CommonUtils.isEmpty(list_two)) {
                xt.setVisibility(View.VISIBLE); //  在数据为空时展示暂无内容
                xt.setVisibility(View.VISIBLE);
                refreshLayout.setEnableLoadmore(true);
                refreshLayout.setEnableRefresh(true);
            } else {
                list_two = list_two.stream().sorted(Comparator.comparing(PageTwoBean.DataBeanX.DataBean::getCreateTime).reversed())
                        .collect(Collectors.toList());
                xt.setVisibility(View.GONE); //  有数据时隐藏暂无内容
            }
            // A new InformationTwoAdapter is built on each successful response and set on
            // messageRv. Load-more, refresh and select-all then reach the latest one through
            // mRadiotwoAdapter.
            mRadiotwoAdapter = new InformationTwoAdapter(list_two, this);
            messageRv.setAdapter(mRadiotwoAdapter);
            readStatus_two(list_two);
            mRadiotwoAdapter.notifyDataSetChanged();
            // Tapping a row first requests the current page again with the HAD_READ status. It
            // then opens the details screen with that row's title, time and content.
            mRadiotwoAdapter.setOnItemtzClickListener(new InformationTwoAdapter.OnItemtzClickListener() {
                @Override
                public void onItemtzClickListener(int position) {
                    PageParam pageParam = new PageParam();
                    pageParam.setPageVo(new PageParam.PageVoBean());
                    pageParam.getPageVo().setPageSize(size);
                    pageParam.getPageVo().setPageIndex(page);
                    pageParam.setReadStatus("HAD_READ");
                    p.setPage(pageParam, InformationCenterActivity.this); // 分页消息
                    mRadiotwoAdapter.notifyDataSetChanged();
                    Intent intent = new Intent(InformationCenterActivity.this, InformationCenterDetailsActivity.class);
                    intent.putExtra("title", list_two.get(position).getTitle());
                    intent.putExtra("createTime", list_two.get(position).getCreateTime());
                    intent.putExtra("content", list_two.get(position).getContent());
                    startActivity(intent);
                }
            });

        } else {
            bj.setEnabled(false);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

    }

    @Override
    public void successReadAllPage_count(PageTwoBean bean) {

    }

    /**
     * Sticky EventBus subscriber delivered on the main thread; it only logs the list carried by
     * the InforBean.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveStudentEventBus(InforBean bean) {

        Log.e("接收", "delete: " + bean.getList().toString());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Posts the same sticky SunBean(1, null) as back() and finishes, returning false. Unlike
        // back(), it leaves the SjBean table as it is.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().postSticky(new SunBean(1, null));
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void successReadlist(ReadListBean bean) {
        // Success is silent; only a code other than "200" shows the server's messages in a toast.
        if (!"200".equals(bean.getCode())) {
            Toast.makeText(this, bean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successDelete(DeleteUserBean bean) {
        if ("200".equals(bean.getCode())) {
            ToastUtils.showCustomizeMessage(this, R.mipmap.success, R.string.message_success);
            // Reloads page 1 with a fixed size of 8. The page field is reset to 1, so the next
            // load-more continues from page 2.
            list.clear();
            // Edit mode is left: bj gets its edit label back and a SjBean with check set to true
            // is stored.
            bj.setText(R.string.account_edit);
            sjBean.setCheck(true);
            sjBeanDao.insert(sjBean);
            AllParam allParam = new AllParam();
            allParam.setPageSize(8);
            allParam.setPageIndex(1);
            page = 1;
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("createTime", "desc");
            allParam.setSorts(hashMap);
            Log.e("page", "onLoadmore: " + allParam.getPageIndex());
            p.setallByUser(allParam, this); // 所有消息接口
            // listcollon is cleared so the reloaded page 1 starts a new merge instead of being
            // added to the rows that were just deleted.
            listcollon.clear();
            mRadioAdapter.notifyDataSetChanged();
            // Attaches mRadioAdapter to messageRv again, the same adapter type 1 has used since
            // initdata.
            messageRv.setAdapter(mRadioAdapter);
            // The edit state returns to its defaults: mEditMode becomes CHECK, the control bar is
            // hidden, editorStatus becomes false, and clearAll resets the select-all flag and
            // label.
            mEditMode = MYLIVE_MODE_CHECK;
            refreshLayout.setEnableLoadmore(true);
            refreshLayout.setEnableRefresh(true);
            messageControlRl.setVisibility(View.GONE);
            editorStatus = false;
            clearAll();

        } else {
            Toast.makeText(this, bean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successReadAll(ReadAllBean bean) {
        // A success shows a custom toast with the message_read_all text; any other code shows the
        // server's messages instead.
        if ("200".equals(bean.getCode())) {
            ToastUtils.showCustomizeMessage(this, R.mipmap.success, R.string.message_read_all);
        } else {
            Toast.makeText(this, bean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successReadAllPage_all(NoReadAllPageBean bean) {
        // On success, every tab label goes back to its plain text with no count. A Message_Examine
        // broadcast with message_all is sent, the same broadcast onPageSelected sends for page 0.
        if ("200".equals(bean.getCode())) {
            system_tv.setText(getString(R.string.show_system));
            announcement_tv.setText(getString(R.string.show_announcement));
            examine_tv.setText(getString(R.string.show_examine));
            every_tv.setText(getString(R.string.show_every));
            Intent intent = new Intent();
            intent.putExtra("message_all", "message_all");
            intent.setAction("Message_Examine");
            BroadCastManager.getInstance().sendBroadCast(this, intent);
        } else {
            Toast.makeText(this, bean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successReadAllPage(NoReadAllPageBean bean) {
        if ("200".equals(bean.getCode())) {
            // Labels are chosen by type: 0 is announcements, 2 is examine and 5 is system, and any
            // other type is neither shown nor counted. Each label shows its count, or 99+ from 99
            // upward; for example, 98 shows (98) and 99 shows (99+).
            int number = 0;
            for (int i = 0; i < bean.getData().size(); i++) {
                if (bean.getData().get(i).getType() == 0) {
                    if (bean.getData().get(i).getCount() < 99) {
                        announcement_tv.setText(getString(R.string.show_announcement) + "(" + bean.getData().get(i).getCount() + ")");
                    } else {
                        announcement_tv.setText(getString(R.string.show_announcement) + "(" + "99+" + ")");
                    }
                    // Both branches leave number equal to the running total, since adding to 0
                    // gives the same result as assigning.
                    if (number == 0) {
                        number = bean.getData().get(i).getCount();
                    } else {
                        number += bean.getData().get(i).getCount();
                    }
                }
                if (bean.getData().get(i).getType() == 2) {
                    if (bean.getData().get(i).getCount() < 99) {
                        examine_tv.setText(getString(R.string.show_examine) + "(" + bean.getData().get(i).getCount() + ")");
                    } else {
                        examine_tv.setText(getString(R.string.show_examine) + "(" + "99+" + ")");
                    }
                    if (number == 0) {
                        number = bean.getData().get(i).getCount();
                    } else {
                        number += bean.getData().get(i).getCount();
                    }
                }
                if (bean.getData().get(i).getType() == 5) {
                    if (bean.getData().get(i).getCount() < 99) {
                        system_tv.setText(getString(R.string.show_system) + "(" + bean.getData().get(i).getCount() + ")");
                    } else {
                        system_tv.setText(getString(R.string.show_system) + "(" + "99+" + ")");
                    }
                    if (number == 0) {
                        number = bean.getData().get(i).getCount();
                    } else {
                        number += bean.getData().get(i).getCount();
                    }
                }
                // every_tv is rewritten on every pass of the loop, so after the last pass it holds
                // the sum for types 0, 2 and 5. For example, 40 + 30 + 35 = 105 shows (99+).
                if (number < 99) {
                    every_tv.setText(getString(R.string.show_every) + "(" + number + ")");
                } else {
                    every_tv.setText(getString(R.string.show_every) + "(" + "99+" + ")");
                }
            }
        } else {
            Toast.makeText(this, bean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successReadAllPage_read(NoReadAllPageBean bean) {
        // Same per-type labels, 99+ cap and running total as successReadAllPage, applied to this
        // response's counts.
        if ("200".equals(bean.getCode())) {
            int number = 0;
            for (int i = 0; i < bean.getData().size(); i++) {
                if (bean.getData().get(i).getType() == 0) {
                    if (bean.getData().get(i).getCount() < 99) {
                        announcement_tv.setText(getString(R.string.show_announcement) + "(" + bean.getData().get(i).getCount() + ")");
                    } else {
                        announcement_tv.setText(getString(R.string.show_announcement) + "(" + "99+" + ")");
                    }
                    if (number == 0) {
                        number = bean.getData().get(i).getCount();
                    } else {
                        number += bean.getData().get(i).getCount();
                    }
                }
                if (bean.getData().get(i).getType() == 2) {
                    if (bean.getData().get(i).getCount() < 99) {
                        examine_tv.setText(getString(R.string.show_examine) + "(" + bean.getData().get(i).getCount() + ")");
                    } else {
                        examine_tv.setText(getString(R.string.show_examine) + "(" + "99+" + ")");
                    }
                    if (number == 0) {
                        number = bean.getData().get(i).getCount();
                    } else {
                        number += bean.getData().get(i).getCount();
                    }
                }
                if (bean.getData().get(i).getType() == 5) {
                    if (bean.getData().get(i).getCount() < 99) {
                        system_tv.setText(getString(R.string.show_system) + "(" + bean.getData().get(i).getCount() + ")");
                    } else {
                        system_tv.setText(getString(R.string.show_system) + "(" + "99+" + ")");
                    }
                    if (number == 0) {
                        number = bean.getData().get(i).getCount();
                    } else {
                        number += bean.getData().get(i).getCount();
                    }
                }
                if (number < 99) {
                    every_tv.setText(getString(R.string.show_every) + "(" + number + ")");
                } else {
                    every_tv.setText(getString(R.string.show_every) + "(" + "99+" + ")");
                }
            }
        } else {
            Toast.makeText(this, bean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn)
    public void delete(View view) {//执行确认删除动作
        // Deletion works only for type 1; every other type gets a not-supported toast.
        if (servertype == 1) {
            // With nothing selected, a toast asks the user to pick rows and no dialog is shown.
            if (index == 0) {
                ToastUtils.showMessage(InformationCenterActivity.this, R.string.Please_select_the_information_to_be_deleted);
                return;
            }
            AlertDialog builder = new AlertDialog.Builder(InformationCenterActivity.this, R.style.EnwasDialog).create();
            builder.show();
            // The dialog is shown first, and its window content is then replaced with the digbcun
            // layout. If the window or any of the three views is missing, the method returns and
            // the dialog stays open.
            if (builder.getWindow() == null) {
                return;
            }
            builder.getWindow().setContentView(R.layout.digbcun);
            TextView titleName = builder.findViewById(R.id.titlename);
            Button no = builder.findViewById(R.id.no);
            Button ok = builder.findViewById(R.id.ok);
            if (titleName == null || no == null || ok == null) {
                return;
            }
            if (index == 1) {
                titleName.setText(R.string.Are_you_sure_you_want_to_delete_this_message);
            } else {
                titleName.setText(R.string.Are_you_sure_you_want_to_delete_this_message);
            }
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.dismiss();
                }
            });
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> stringList = new ArrayList<>();
                    List<AllBean.DataBeanX.DataBean> myLiveList = mRadioAdapter.getMyLiveList();
                    if (!CommonUtils.isEmpty(myLiveList)) {
                        // Walks the rows from last to first and collects the id of every row
                        // marked isselect. For example, rows a, b and c with a and c selected give
                        // the ids [c, a].
                        for (int i = myLiveList.size(); i > 0; i--) {
                            AllBean.DataBeanX.DataBean dataBean = mRadioAdapter.getMyLiveList().get(i - 1);
                            if (dataBean.isIsselect()) {
                                stringList.add(dataBean.getId());
                            }
                        }
                        DelwteUserParam delwteUserParam = new DelwteUserParam();
                        delwteUserParam.setIds(stringList);
                        // The collected ids are sent with p.setDeleteByUser; when the code is
                        // "200", successDelete reloads page 1 and leaves edit mode.
                        p.setDeleteByUser(delwteUserParam, InformationCenterActivity.this);
                        mRadioAdapter.getMyLiveList().remove(myLiveList); // 删除后刷新
                        index -= myLiveList.size(); // 赋值 选中条数
                    }
                    // The counter and its label are reset to 0 right after the request is issued,
                    // and the control bar is hidden if the adapter's list is empty.
                    index = 0;
                    tvSelectNum.setText(String.valueOf(0)); // 添加选中的条数
                    setBtnBackground(index); // 点击列表时获取index数量
                    if (mRadioAdapter.getMyLiveList().size() == 0) { // 判读是否有数据
                        messageControlRl.setVisibility(View.GONE); // 如果没数据就隐藏编辑按钮栏
                    }
                    mRadioAdapter.notifyDataSetChanged();
                    builder.dismiss();
                }
            });

        } else {
            ToastUtils.showMessage(InformationCenterActivity.this, "暂不支持");
        }
    }


    /**
     * Keeps the tab highlight and the search bar in step with swipes; the first two callbacks only
     * print the scroll state or position.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            // States 0, 1 and 2 are ViewPager's SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING and
            // SCROLL_STATE_SETTLING, as the printed text says.
            switch (state) {
                case 0:
                    System.out.println("onPageScrollStateChanged==SCROLL_STATE_IDLE==空闲状态");
                    break;
                case 1:
                    System.out.println("onPageScrollStateChanged==SCROLL_STATE_DRAGGING==正在滑动");
                    break;
                case 2:
                    System.out.println("onPageScrollStateChanged==SCROLL_STATE_SETTLING==自然沉降");
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            System.out.println("onPageScrolled==滑动中==滑动前页面位置是：" + arg0);
        }

        @Override
        public void onPageSelected(int arg0) {
            System.out.println("onPageSelected==滑动后==页面停留位置是：" + arg0);
            Intent intent = new Intent();
            // A page change closes the search bar: the title row and ss come back, qx and
            // linear_sear are hidden, and the search text is cleared.
            linear_title.setVisibility(View.VISIBLE);
            linear_sear.setVisibility(View.GONE);
            qx.setVisibility(View.GONE);
            ss.setVisibility(View.VISIBLE);
            edit_sear.setText("");
            select(arg0);
            // Each page sends a Message_Examine broadcast whose message_all extra names that page:
            // message_all, message_examine, message_gong or message_system for pages 0 to 3.
            if (arg0 == 0) {
                intent.putExtra("message_all", "message_all");
            } else if (arg0 == 1) {
                intent.putExtra("message_all", "message_examine");
            } else if (arg0 == 2) {
                intent.putExtra("message_all", "message_gong");
            } else if (arg0 == 3) {
                intent.putExtra("message_all", "message_system");
            }
            intent.setAction("Message_Examine");
            BroadCastManager.getInstance().sendBroadCast(InformationCenterActivity.this, intent);
        }

    }

    /**
     * 未读按钮变色，默认是已读
     *
     * @param list
     */
    private void readStatus(List<AllBean.DataBeanX.DataBean> list) {
        // Stops at the first row with readFlag "0" and shows the read-all label. Only when no row
        // has that flag, which includes an empty list, does the label change to message_read in
        // grey.
        for (AllBean.DataBeanX.DataBean bean : list) {
            //如果有未读数据，就直接设置直接返回，否则默认的已读
            if (bean.getReadFlag().equals("0")) {
                readall.setText(R.string.message_readAll);
                return;
            }
        }
        readall.setText(R.string.message_read);
        readall.setTextColor(ContextCompat.getColor(this, R.color.color_b7b8bd));
    }

    /**
     * 未读按钮变色，默认是已读
     *
     * @param list
     */
    private void readStatus_two(List<PageTwoBean.DataBeanX.DataBean> list) {
        for (PageTwoBean.DataBeanX.DataBean bean : list) {
            //如果有未读数据，就直接设置直接返回，否则默认的已读
            if (bean.getReadStatus() == 1) {
                readall.setText(R.string.message_readAll);
                return;
            }
        }
        readall.setText(R.string.message_read);
        readall.setTextColor(ContextCompat.getColor(this, R.color.color_b7b8bd));
    }

}
