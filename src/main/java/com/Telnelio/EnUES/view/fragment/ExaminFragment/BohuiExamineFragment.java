/*
 * Lists sponsored approval records in a RecyclerView, choosing the query for each reload from the
 * "sponsor" extra of a received broadcast. initView registers LocalReceiver. Each handled
 * broadcast resets page, runs one of three query builders (shaixuan, start or start_sear), and
 * rebinds the refresh layout's load-more and pull-to-refresh listeners so later gestures repeat
 * that same mode. Each builder fills a SponsorParam with the shared page and size and passes it to
 * q.getSponsor. successSponsor, the IHomeView.setShowSponsor callback, takes a SponsorBean,
 * filters and accumulates its records, and shows either the list or the wu_tv empty view.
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
 * Shows the loaded pages of sponsored approvals, keeping only records whose approveResult is "30". Reloads
 * are driven by "Examine_sponsor" broadcasts, not by initdata.
 */
public class BohuiExamineFragment extends BaseFragment<SponsorPresenter> implements IHomeView.setShowSponsor {
    /**
     * Shown only while sponsorList holds at least one kept record; hidden together with wu_tv
     * being shown.
     */
    RecyclerView rv;
    SponsorAdapter sponsorAdapter;
    /**
     * Kept records from every page loaded so far; null until the first successful response,
     * replaced with a new list whenever page is 1.
     */
    List<SponsorBean.DataBeanX.DataBean> sponsorList;
    /**
     * Empty-state view, made visible in each branch of successSponsor that hides rv.
     */
    RelativeLayout wu_tv;
    /**
     * Its listeners are replaced on every handled broadcast, so only the latest query mode's
     * load-more and refresh handlers stay active.
     */
    SmartRefreshLayout refreshLayout;
    /**
     * page and size are shared by all three query modes. A pull-to-refresh sets them back to 1
     * and 10, and each handled broadcast sets page back to 1.
     */
    int page = 1;
    int size = 10;
    /**
     * Filter values saved under "SCREEN"; read only by shaixuan, so shaixuan needs initView to
     * have run first.
     */
    private SharedPreferences screen_connt;
    /**
     * Kept so onsonDestory can unregister the same receiver instance that initView registered.
     */
    private LocalReceiver mReceiver;

    @Override
    protected void initView(View view) {
        rv = view.findViewById(R.id.rv);
        wu_tv = view.findViewById(R.id.wu_tv);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Set before the receiver is registered below, because a "sponsor" broadcast leads
        // straight to shaixuan, which reads these preferences.
        screen_connt = getActivity().getSharedPreferences("SCREEN", Context.MODE_PRIVATE);
        final IntentFilter filter = new IntentFilter();
        // Only broadcasts with this action reach LocalReceiver; the mode itself comes from the
        // intent's "sponsor" extra.
        filter.addAction("Examine_sponsor");
        mReceiver = new LocalReceiver();
        // Registered last, so refreshLayout and screen_connt are already assigned when onReceive
        // first runs.
        BroadCastManager.getInstance().registerReceiver(getActivity(), mReceiver, filter);
    }

    /**
     * Keyword query: the string goes into VagueLike, and no stored filter values are applied.
     */
    public void start_sear(int page, int size, String string) {
        SponsorParam sponsorParam = new SponsorParam();
        sponsorParam.setPageIndex(page);
        sponsorParam.setPageSize(size);
        sponsorParam.setVagueLike(string);
        q.getSponsor(getActivity(), sponsorParam);
    }

    /**
     * Plain paged query with no keyword and no stored filters.
     */
    public void start(int page, int size) {
        SponsorParam sponsorParam = new SponsorParam();
        sponsorParam.setPageIndex(page);
        sponsorParam.setPageSize(size);
        q.getSponsor(getActivity(), sponsorParam);
    }

    /**
     * Filter query rebuilt from the "SCREEN" preferences on every call, so edits to those values
     * take effect on the next page or refresh.
     */
    public void shaixuan(int page, int size) {
        SponsorParam sponsorParam = new SponsorParam();
        List<String> list = new ArrayList<>();
        if (list.size() != 0) {
            list.clear();
        }
        // Missing keys default to "", which the isEmpty checks below treat the same as a value
        // saved as empty.
        String order_all = screen_connt.getString("order_all", "");
        String order_service = screen_connt.getString("order_service", "");
        String order_device = screen_connt.getString("order_device", "");
        String submit_start_time = screen_connt.getString("submit_start_time", "");
        String submit_stop_time = screen_connt.getString("submit_stop_time", "");
        String accomplish_start_time = screen_connt.getString("accomplish_start_time", "");
        String accomplish_stop_time = screen_connt.getString("accomplish_stop_time", "");
        // The three type values are appended to one list in order. For example, with order_all
        // empty, order_service "a" and order_device "b", the list is [a, b]. If all three are
        // empty, setApplyTypeList is never called.
        if (!StringUtils.isEmpty(order_all)) {
            list.add(order_all);
            sponsorParam.setApplyTypeList(list);
        }
        if (!StringUtils.isEmpty(order_service)) {
            list.add(order_service);
            sponsorParam.setApplyTypeList(list);
        }
        if (!StringUtils.isEmpty(order_device)) {
            list.add(order_device);
            sponsorParam.setApplyTypeList(list);
        }
        // Each time bound is set only when non-empty, so an unset bound stays at whatever
        // SponsorParam starts with.
        if (!StringUtils.isEmpty(submit_start_time)) {
            sponsorParam.setSubmitStartTime(submit_start_time);
        }
        if (!StringUtils.isEmpty(submit_stop_time)) {
            sponsorParam.setSubmitEndTime(submit_stop_time);
        }
        if (!StringUtils.isEmpty(accomplish_start_time)) {
            sponsorParam.setCompleteStartTime(accomplish_start_time);
        }
        if (!StringUtils.isEmpty(accomplish_stop_time)) {
            sponsorParam.setCompleteEndTime(accomplish_stop_time);
        }
        // Paging is applied after the filters, using the page and size passed in, which callers
        // take from the shared fields.
        sponsorParam.setPageIndex(page);
        sponsorParam.setPageSize(size);
        q.getSponsor(getActivity(), sponsorParam);
    }

    @Override
    protected void initdata() {
    }

    @Override
    protected SponsorPresenter setPresenter() {
        return new SponsorPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_account;
    }

    /**
     * Only successSponsor does work in this fragment; the other view callbacks ignore their
     * results.
     */
    @Override
    public void successPending(PendingBean pendingBean) {

    }

    @Override
    public void successTongGuo(BohuiBean bohuiBean) {

    }

    @Override
    public void successBohui(BohuiBean bohuiBean) {

    }

    @Override
    public void successWDispone(WDisposeBean wDisposeBean) {

    }

    /*发起审批*/
    @Override
    public void successSponsor(SponsorBean sponsorBean) {
        // Only code "200" fills the list. Any other code shows the empty view and the server's
        // messages.
        if (sponsorBean.getCode().equals("200")) {
            // Page 1 starts a fresh list; later pages are appended to it.
            if (page == 1 || sponsorList == null) {
                sponsorList = new ArrayList<>();
            }
            // The empty view is shown only when this response has no records and nothing has been
            // kept before. For example, an empty page 2 after page 1 kept 3 records goes to the
            // else branch, adds nothing, and the 3 stay visible.
            if (sponsorBean.getData().getData().size() == 0 && sponsorList.isEmpty()) {
                wu_tv.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            } else {
                wu_tv.setVisibility(View.GONE);
                // Keeps only records whose approveResult is "30". A page of 10 records with 2 such
                // entries adds 2, so a page can add fewer rows than size.
                for (int i = 0; i < sponsorBean.getData().getData().size(); i++) {
                    if (sponsorBean.getData().getData().get(i).getApproveResult().equals("30")) {
                        sponsorList.add(sponsorBean.getData().getData().get(i));
                    }
                }
                // Needed even though the response had records: if page 1 returns 10 records and
                // none is "30", nothing is kept and the empty view is shown.
                if (sponsorList.size() == 0) {
                    wu_tv.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                } else {
                    rv.setVisibility(View.VISIBLE);
                    // A new adapter and layout manager are built over the whole accumulated list
                    // on every such response, instead of an existing adapter being updated.
                    sponsorAdapter = new SponsorAdapter(sponsorList, getActivity());
                    LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    rv.setLayoutManager(manager);
                    rv.setAdapter(sponsorAdapter);
                    // The click listener has to be attached again because the adapter was just
                    // replaced.
                    sponsorAdapter.setOnItemClickListener(new SponsorAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(int id, String app_id, String app_name, String type, String app_count, String username, String workOrderNo, String applicator, String timeType, String approveComment, String appCreateTime, String appCompleteTime, String startTime, String EndTime, String applytype) {
                            // DetailsActivity gets the clicked record's fields under these exact
                            // keys; several differ from the parameter names (time_type,
                            // app_create_time, app_complete_time). "activity_type" is always
                            // "faqi" here.
                            Intent intent = new Intent(getActivity(), DetailsActivity.class);
                            intent.putExtra("app_id", app_id);
                            intent.putExtra("app_name", app_name);
                            intent.putExtra("type", type);
                            intent.putExtra("app_count", app_count);
                            intent.putExtra("username", username);
                            intent.putExtra("activity_type", "faqi");
                            intent.putExtra("time_type", timeType);
                            intent.putExtra("approveComment", approveComment);
                            intent.putExtra("workOrderNo", workOrderNo);
                            intent.putExtra("applicator", applicator);
                            intent.putExtra("app_create_time", appCreateTime);
                            intent.putExtra("app_complete_time", appCompleteTime);
                            intent.putExtra("startTime", startTime);
                            intent.putExtra("EndTime", EndTime);
                            intent.putExtra("applytype", applytype);
                            startActivity(intent);
                        }
                    });
                }
            }
        } else {
            // Hides the list even when earlier pages were loaded, but sponsorList is kept, so a
            // later successful page above 1 appends to it.
            rv.setVisibility(View.GONE);
            wu_tv.setVisibility(View.VISIBLE);
            ToastUtils.showMessageString(getActivity(), sponsorBean.getMessages());
        }
    }

    /**
     * Chooses the query mode from the "sponsor" extra. Only "sponsor", "bohui" and "sponsor_sear"
     * are handled; any other value leaves the list and listeners as they were.
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String sponsor = intent.getStringExtra("sponsor");
            Log.e("updateUI_change", "onReceive: " + sponsor);
            // "sponsor" selects the stored-filter query built by shaixuan.
            if (sponsor.equals("sponsor")) {
                // Reset before the request so that successSponsor, seeing page 1, starts a fresh
                // list instead of appending.
                page = 1;
                shaixuan(page, size);
                // Load-more advances the shared page, then requests it. finishLoadmore(true) is
                // called as soon as the request is issued, not when the response arrives.
                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshlayout) {
                        page++;
                        shaixuan(page, size);
                        refreshlayout.finishLoadmore(true);//传入false表示加载失败
                    }
                });
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        // Refresh restores both paging values, so the next load-more after it asks
                        // for page 2.
                        size = 10;
                        page = 1;
                        shaixuan(page, size);
                        refreshlayout.finishRefresh(true);//传入false表示刷新失败
                    }
                });
            } else if (sponsor.equals("bohui")) {
                // "bohui" selects the plain query with no keyword or stored filters.
                page = 1;
                start(page, size);
                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshlayout) {
                        page++;
                        start(page, size);
                        refreshlayout.finishLoadmore(true);//传入false表示加载失败
                    }
                });
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        size = 10;
                        page = 1;
                        start(page, size);
                        refreshlayout.finishRefresh(true);//传入false表示刷新失败
                    }
                });
            } else if (sponsor.equals("sponsor_sear")) {
                // Read once per broadcast; the listeners below capture this value and reuse it
                // until the next broadcast replaces them.
                String sponsor_sear = intent.getStringExtra("sponsor_sear");
                page = 1;
                start_sear(page, size, sponsor_sear);
                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshlayout) {
                        page++;
                        start_sear(page, size, sponsor_sear);
                        refreshlayout.finishLoadmore(true);//传入false表示加载失败
                    }
                });
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        size = 10;
                        page = 1;
                        start_sear(page, size, sponsor_sear);
                        refreshlayout.finishRefresh(true);//传入false表示刷新失败
                    }
                });
            }
        }
    }

    @Override
    protected void onsonDestory() {
        // Removes mReceiver when the fragment's onsonDestory hook runs.
        getActivity().unregisterReceiver(mReceiver);
    }


}
