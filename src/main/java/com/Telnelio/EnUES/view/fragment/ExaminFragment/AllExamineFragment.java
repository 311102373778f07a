/*
 * Shows a paged list of approvals the user sponsored, each page requested through SponsorPresenter
 * with a SponsorParam that carries a page index and size. Three request builders share that path:
 * start for the plain list, start_sear for a keyword search and shaixuan for filters read from the
 * "SCREEN" preferences. LocalReceiver picks one of them on an "Examine_sponsor" broadcast and
 * replaces the refresh and load-more listeners, so later paging stays in that mode. Responses
 * arrive in successSponsor, which starts a new list or extends the held one depending on the
 * shared page field.
 */
package com.Telnelio.EnUES.view.fragment.ExaminFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.BohuiBean;
import com.Telnelio.EnUES.model.bean.PendingBean;
import com.Telnelio.EnUES.model.bean.SponsorBean;
import com.Telnelio.EnUES.model.bean.WDisposeBean;
import com.Telnelio.EnUES.model.parameter.SponsorParam;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.presenter.SponsorPresenter;
import com.Telnelio.EnUES.view.activity.DetailsActivity;
import com.Telnelio.EnUES.view.adapter.SponsorAdapter;
import com.Telnelio.EnUES.view.fragment.BaseFragment;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发起的审批列表
 */
public class AllExamineFragment extends BaseFragment<SponsorPresenter> implements IHomeView.setShowSponsor {
    RecyclerView rv;
    RelativeLayout wu_tv;
    List<SponsorBean.DataBeanX.DataBean> sponsorList;
    SponsorAdapter sponsorAdapter;
    SmartRefreshLayout refreshLayout;
    /**
     * Shared by all three modes and read in successSponsor, where page 1 means the response
     * replaces the held rows instead of being appended.
     */
    int page = 1;
    /**
     * Only ever set to 10 in this class, so every request asks for ten rows.
     */
    int size = 10;
    /**
     * Kept so onsonDestory can unregister the same receiver instance.
     */
    private LocalReceiver mReceiver;
    private SharedPreferences screen_connt;
    @Override
    protected void initView(View view) {
        rv = view.findViewById(R.id.rv);
        wu_tv = view.findViewById(R.id.wu_tv);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Opened before the receiver is registered, so a broadcast that calls shaixuan always
        // finds it set.
        screen_connt = getActivity().getSharedPreferences("SCREEN", Context.MODE_PRIVATE);

        //注册本地广播
        IntentFilter intentFilter = new IntentFilter();
        // Only this action is received; the "sponsor" string extra then selects the mode.
        intentFilter.addAction("Examine_sponsor");
        mReceiver = new LocalReceiver();
        BroadCastManager.getInstance().registerReceiver(getActivity(), mReceiver, intentFilter);

        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setEnableLoadmore(true);//是否启用加载更多
        refreshLayout.setEnableRefresh(true);
        // The first page is loaded here because initdata does nothing; page is still 1.
        start(page, size);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is raised before the request, so the first scroll to the end asks for
                // page 2.
                page++;
                start(page, size);
                // The spinner is closed as soon as the request is sent, not when successSponsor
                // runs.
                refreshLayout.finishLoadmore(true);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes successSponsor discard the rows already shown.
                size = 10;
                page = 1;
                start(page, size);
                refreshLayout.finishRefresh(true);
            }
        });
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected SponsorPresenter setPresenter() {
        return new SponsorPresenter();
    }

    @Override
    protected void onsonDestory() {
        // Runs from BaseFragment.onDestroy, before the presenter is detached.
        getActivity().unregisterReceiver(mReceiver);
    }

    /**
     * The "sponsor" extra chooses the mode: "sponsor" applies the saved filters, "all" returns to
     * the plain list, and "sponsor_sear" searches with the keyword in the extra of the same name;
     * any other value does nothing.
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String updateUI = intent.getStringExtra("sponsor");
            Log.e("updateUI_change", "sponsor: " + updateUI);
            if (updateUI == null) {
                return;
            } else if (updateUI.equals("sponsor")) {
                // The page is reset to 1, so the filtered request starts from the first page.
                page = 1;
                shaixuan(page, size);
                // These listeners replace the ones set in initView, so load-more and
                // pull-to-refresh keep sending filtered requests until another broadcast switches
                // the mode.
                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshLayout) {
                        page++;
                        shaixuan(page, size);
                        refreshLayout.finishLoadmore(true);
                    }
                });
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        size = 10;
                        page = 1;
                        shaixuan(page, size);
                        refreshLayout.finishRefresh(true);
                    }
                });
            } else if (updateUI.equals("all")) {
                // Restores the same plain-list behaviour that initView sets up.
                page = 1;
                start(page, size);
                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshLayout) {
                        page++;
                        start(page, size);
                        refreshLayout.finishLoadmore(true);
                    }
                });
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        size = 10;
                        page = 1;
                        start(page, size);
                        refreshLayout.finishRefresh(true);
                    }
                });
            } else if (updateUI.equals("sponsor_sear")) {
                // The anonymous listeners below capture this keyword, so each later page and
                // refresh reuse it until a new broadcast arrives.
                String scanResult = intent.getStringExtra("sponsor_sear");
                page = 1;
                start_sear(page, size, scanResult);
                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshLayout) {
                        page++;
                        start_sear(page, size, scanResult);
                        refreshLayout.finishLoadmore(true);
                    }
                });
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        size = 10;
                        page = 1;
                        start_sear(page, size, scanResult);
                        refreshLayout.finishRefresh(true);
                    }
                });
            }
        }
    }

    /**
     * 按关键字搜索发起的审批列表
     */
    public void start_sear(int pageIndex, int pageSize, String scanResult) {
        // Builds the same request as start, plus the search keyword passed through setVagueLike.
        SponsorParam parameter = new SponsorParam();
        parameter.setPageIndex(pageIndex);
        parameter.setPageSize(pageSize);
        parameter.setVagueLike(scanResult);
        q.getSponsor(getActivity(), parameter);
    }

    /**
     * 获取发起的审批列表
     */
    public void start(int pageIndex, int pageSize) {
        SponsorParam parameter = new SponsorParam();
        parameter.setPageIndex(pageIndex);
        parameter.setPageSize(pageSize);
        q.getSponsor(getActivity(), parameter);
    }

    /**
     * Builds a filtered request from the values saved in "SCREEN"; a missing key reads as an empty
     * string, so its filter is left off.
     */
    public void shaixuan(int pageIndex, int pageSize) {
        SponsorParam parameter = new SponsorParam();
        // One list collects up to three apply types in the order all, service, device, and the
        // same list object is passed on each add, so it ends up holding every non-empty value; for
        // example, with order_all empty and the other two set to a and b, it holds [a, b].
        List<String> list = new ArrayList<>();
        if (list.size() != 0) {
            list.clear();
        }
        String order_all = screen_connt.getString("order_all", "");
        String order_service = screen_connt.getString("order_service", "");
        String order_device = screen_connt.getString("order_device", "");
        String start_time = screen_connt.getString("submit_start_time", "");
        String stop_time = screen_connt.getString("submit_stop_time", "");
        String accomplish_start_time = screen_connt.getString("accomplish_start_time", "");
        String accomplish_stop_time = screen_connt.getString("accomplish_stop_time", "");
        if (!StringUtils.isEmpty(order_all)) {
            list.add(order_all);
            parameter.setApplyTypeList(list);
        }
        if (!StringUtils.isEmpty(order_service)) {
            list.add(order_service);
            parameter.setApplyTypeList(list);
        }
        if (!StringUtils.isEmpty(order_device)) {
            list.add(order_device);
            parameter.setApplyTypeList(list);
        }
        // Each bound of the submit and completion time ranges is set on its own, so a range may be
        // open at either end.
        if (!StringUtils.isEmpty(start_time)) {
            parameter.setSubmitStartTime(start_time);
        }
        if (!StringUtils.isEmpty(stop_time)) {
            parameter.setSubmitEndTime(stop_time);
        }
        if (!StringUtils.isEmpty(accomplish_start_time)) {
            parameter.setCompleteStartTime(accomplish_start_time);
        }
        if (!StringUtils.isEmpty(accomplish_stop_time)) {
            parameter.setCompleteEndTime(accomplish_stop_time);
        }
        // Paging is set last and applies whatever filters were found.
        parameter.setPageIndex(pageIndex);
        parameter.setPageSize(pageSize);
        q.getSponsor(getActivity(), parameter);
    }

    @Override
    public void successSponsor(SponsorBean sponsorBean) {
        // The response code is compared as the string "200"; any other code hides the list and
        // shows the server message.
        if (sponsorBean.getCode().equals("200")) {
            // The list is rebuilt for page 1 and later pages are appended to it.
            if (page == 1 || sponsorList == null) {
                sponsorList = new ArrayList<>();
            }
            // An empty page with no rows held shows the wu_tv placeholder in place of the list.
            if (sponsorBean.getData().getData().size() == 0 && sponsorList.isEmpty()) {
                wu_tv.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            } else {
                // A later page that comes back empty while rows are already held also lands here;
                // it appends nothing and keeps the list visible.
                rv.setVisibility(View.VISIBLE);
                wu_tv.setVisibility(View.GONE);
                // New rows are appended in the order the server returned them.
                for (int i = 0; i < sponsorBean.getData().getData().size(); i++) {
                    sponsorList.add(sponsorBean.getData().getData().get(i));
                }
                // A new adapter and layout manager are created on every successful non-empty
                // response and bound to the whole accumulated list.
                sponsorAdapter = new SponsorAdapter(sponsorList, getActivity());
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                rv.setLayoutManager(layoutManager);
                rv.setAdapter(sponsorAdapter);
                // A tapped row opens DetailsActivity with "activity_type" set to "faqi"; the row's
                // name is passed under the key "username".
                sponsorAdapter.setOnItemClickListener(new SponsorAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int position, String app_id, String app_name, String type, String app_count, String name, String workOrderNo, String applicator, String timeType, String approveComment, String app_create_time, String app_complete_time, String startTime, String EndTime, String applytype) {
                        Intent intent = new Intent(getActivity(), DetailsActivity.class);
                        intent.putExtra("app_id", app_id);
                        intent.putExtra("app_name", app_name);
                        intent.putExtra("type", type);
                        intent.putExtra("app_count", app_count);
                        intent.putExtra("username", name);
                        intent.putExtra("activity_type", "faqi");
                        intent.putExtra("time_type", timeType);
                        intent.putExtra("approveComment", approveComment);
                        intent.putExtra("workOrderNo", workOrderNo);
                        intent.putExtra("applicator", applicator);
                        intent.putExtra("app_create_time", app_create_time);
                        intent.putExtra("app_complete_time", app_complete_time);
                        intent.putExtra("startTime", startTime);
                        intent.putExtra("EndTime", EndTime);
                        intent.putExtra("applytype", applytype);
                        startActivity(intent);
                    }
                });
            }
        } else {
            // Any failure hides the list, including rows from earlier pages.
            rv.setVisibility(View.GONE);
            wu_tv.setVisibility(View.VISIBLE);
            ToastUtils.showMessageString(getActivity(), sponsorBean.getMessages());
        }
    }

    /**
     * This screen only asks for the sponsored list, so the other IHomeView callbacks are left
     * empty.
     */
    @Override
    public void successTongGuo(BohuiBean bohuiBean) {

    }

    @Override
    public void successBohui(BohuiBean bohuiBean) {

    }

    @Override
    public void successPending(PendingBean pendingBean) {

    }

    @Override
    public void successWDispone(WDisposeBean wDisposeBean) {

    }

    @Override
    protected int initLayout() {
        // The layout must provide the rv, wu_tv and refreshLayout ids that initView looks up.
        return R.layout.activity_account;
    }
}
