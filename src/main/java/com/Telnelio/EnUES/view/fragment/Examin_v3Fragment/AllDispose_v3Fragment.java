/*
 * Lists items a page at a time in one of three request modes: plain paging, paging with filters
 * read from the "SCREEN" preferences, or paging with a search text. initView registers a local
 * broadcast receiver, sends a plain request for page 1 and wires pull-to-refresh and load-more to
 * plain mode. A broadcast whose "disponse" extra names a mode sends page 1 in that mode and
 * rebinds both listeners. Each request is a WDisponseParam passed to q.getWDispone, and replies
 * are handled in successWDispone, which filters items by status and appends them to wdisponseList.
 * All modes share the page and size fields.
 */
package com.Telnelio.EnUES.view.fragment.Examin_v3Fragment;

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
import com.Telnelio.EnUES.model.parameter.WDisponseParam;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.presenter.SponsorPresenter;
import com.Telnelio.EnUES.view.activity.DetailsActivity;
import com.Telnelio.EnUES.view.adapter.WDisponseAdapter;
import com.Telnelio.EnUES.view.fragment.BaseFragment;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AllDispose_v3Fragment extends BaseFragment<SponsorPresenter> implements IHomeView.setShowSponsor {

    RecyclerView rv;
    /**
     * Items kept so far across loaded pages. It is recreated when page is 1, so it holds the
     * current mode's filtered items from page 1 up to the last page loaded.
     */
    List<WDisposeBean.DataBeanX.DataBean> wdisponseList;
    /**
     * Empty-state view, shown in place of rv when nothing is listed or the reply code is not
     * "200".
     */
    RelativeLayout wu_tv;
    /**
     * The "SCREEN" preferences, opened in initView. shaixuan reads filter values from it and
     * successWDispone reads status flags from it, so initView must run before either of them.
     */
    private SharedPreferences   screen_connt;

    WDisponseAdapter wDisponseAdapter;
    /**
     * Registered in initView and unregistered in onsonDestory, both with getActivity() as the
     * context.
     */
    private LocalReceiver mReceiver;
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page index sent with each request. Load-more increments it, while refresh and
     * every mode-changing broadcast reset it to 1. successWDispone also reads it to decide whether
     * to start a new list.
     */
    int page = 1;
    /**
     * Page size sent with each request. successWDispone compares it with the number of items
     * returned to decide whether load-more stays on.
     */
    int size = 10;

    @Override
    protected int initLayout() {
        return R.layout.activity_account;
    }

    @Override
    protected void initView(View view) {
        rv = view.findViewById(R.id.rv);
        wu_tv = view.findViewById(R.id.wu_tv);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Mode 0 is Context.MODE_PRIVATE.
        screen_connt = getActivity().getSharedPreferences("SCREEN", 0);


        IntentFilter filter = new IntentFilter();
        // Only broadcasts with the "Examine_v3" action reach LocalReceiver through this filter.
        filter.addAction("Examine_v3");
        mReceiver = new LocalReceiver();

        BroadCastManager.getInstance().registerReceiver(getActivity(), mReceiver, filter);
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableRefresh(true);
        // The first request runs in plain mode for page 1 with 10 items. The listeners below keep
        // plain mode until a broadcast replaces them.
        start(page, size);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page advances before the request, so the first pull asks for page 2. Because
                // page is no longer 1, successWDispone appends to the existing list.
                page++;
                start(page, size);
                refreshlayout.finishLoadmore(true);
            }
        });
        //下拉刷新，重新赋值起始页，加载数据
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page to 1 makes successWDispone build a new list instead of appending
                // to the old one.
                size = 10;
                page = 1;
                start(page, size);
                refreshlayout.finishRefresh(true);
            }
        });


    }
    /**
     * Same request as start, plus the search text as vagueLike. Only the "disponse_sear" broadcast
     * mode and the listeners it installs call it.
     */
    public void start_sear(int page, int size, String vagueLike) {

        WDisponseParam p = new WDisponseParam();
        p.setPageSize(size);
        p.setPageIndex(page);
        p.setVagueLike(vagueLike);
        q.getWDispone(getActivity(), p);
    }
    /**
     * Plain request: only the page index and size are set, with no filters and no search text.
     */
    public void start(int page, int size) {

        WDisponseParam p = new WDisponseParam();
        p.setPageSize(size);
        p.setPageIndex(page);
        q.getWDispone(getActivity(), p);
    }
    /**
     * Builds a filtered request from the "SCREEN" preferences. A non-empty value is applied and an
     * empty one leaves its parameter unset. The four order values go into one applyTypeList in the
     * fixed order all, service, device, file. For example, if only order_service and order_file
     * are set, the list is [service, file]. setApplyTypeList is never called when all four are
     * empty.
     */
    public void shaixuan(int page, int size) {

        WDisponseParam p = new WDisponseParam();
        List<String> applytypelist = new ArrayList<>();
        if (applytypelist.size() != 0) {
            applytypelist.clear();
        }
        String order_all = screen_connt.getString("order_all", "");
        String order_service = screen_connt.getString("order_service", "");
        String order_device = screen_connt.getString("order_device", "");
        String order_file = screen_connt.getString("order_file", "");
        String submit_start_time = screen_connt.getString("submit_start_time", "");
        String submit_stop_time = screen_connt.getString("submit_stop_time", "");
        String accomplish_start_time = screen_connt.getString("accomplish_start_time", "");
        String accomplish_stop_time = screen_connt.getString("accomplish_stop_time", "");


        if (!StringUtils.isEmpty(order_all)) {
            applytypelist.add(order_all);
            p.setApplyTypeList(applytypelist);
        }
        if (!StringUtils.isEmpty(order_service)) {
            applytypelist.add(order_service);
            p.setApplyTypeList(applytypelist);
        }
        if (!StringUtils.isEmpty(order_device)) {
            applytypelist.add(order_device);
            p.setApplyTypeList(applytypelist);
        }
        if (!StringUtils.isEmpty(order_file)) {
            applytypelist.add(order_file);
            p.setApplyTypeList(applytypelist);
        }
        // Each time bound is set on its own, so a start time without a stop time is sent alone.
        if (!StringUtils.isEmpty(submit_start_time)) {
            p.setSubmitStartTime(submit_start_time);
        }
        if (!StringUtils.isEmpty(submit_stop_time)) {
            p.setSubmitEndTime(submit_stop_time);
        }
        if (!StringUtils.isEmpty(accomplish_start_time)) {
            p.setCompleteStartTime(accomplish_start_time);
        }
        if (!StringUtils.isEmpty(accomplish_stop_time)) {
            p.setCompleteEndTime(accomplish_stop_time);
        }


        p.setPageSize(size);
        p.setPageIndex(page);
        q.getWDispone(getActivity(), p);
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
        BroadCastManager.getInstance().unregisterReceiver(getActivity(), mReceiver);
    }

    /**
     * Handles replies for every mode. On code "200" it filters the returned page by approveResult
     * and appends the items it keeps; any other code shows the empty view and a toast with the
     * reply's message.
     */
    @Override
    public void successWDispone(WDisposeBean s) {

        // The code is compared by calling equals on it, so a null code would throw here.
        if (s.getCode().equals("200")) {
            // A new list is built for the first page, and later pages are appended to it.
            if (page == 1 || wdisponseList == null) {
                wdisponseList = new ArrayList<>();
            }
            // An empty first page from the server shows the empty view without reading the status
            // preferences.
            if (s.getData().getData().size() == 0 && wdisponseList.isEmpty()) {
                wu_tv.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            } else {
                rv.setVisibility(View.VISIBLE);
                wu_tv.setVisibility(View.GONE);

                // Only whether each status flag is empty matters below, not its stored value.
                String order_all = screen_connt.getString("order_all_type", "");
                String order_examine_type = screen_connt.getString("order_examine_type", "");
                String order_pass_type = screen_connt.getString("order_pass_type", "");
                String order_bohui_type = screen_connt.getString("order_bohui_type", "");
                String order_chexiao_type = screen_connt.getString("order_chexiao_type", "");

                // An item is kept when its approveResult matches a flag that is set: "10" or "11"
                // for order_examine_type, "20" for order_pass_type, "30" for order_bohui_type and
                // "40" for order_chexiao_type. When all four flags are empty, every item is kept.
                // For example, with only order_pass_type set, a page with results "20", "30" and
                // "11" keeps just the first item. When any flag is set, a null approveResult would
                // throw.
                for (int m = 0; m < s.getData().getData().size(); m++) {
                    if (!StringUtils.isEmpty(order_examine_type) && (s.getData().getData().get(m).getApproveResult().equals("10") || s.getData().getData().get(m).getApproveResult().equals("11"))) {
                        wdisponseList.add(s.getData().getData().get(m));
                    } else if (!StringUtils.isEmpty(order_pass_type) && s.getData().getData().get(m).getApproveResult().equals("20")) {
                        wdisponseList.add(s.getData().getData().get(m));
                    } else if (!StringUtils.isEmpty(order_bohui_type) && s.getData().getData().get(m).getApproveResult().equals("30")) {
                        wdisponseList.add(s.getData().getData().get(m));
                    } else if (!StringUtils.isEmpty(order_chexiao_type) && s.getData().getData().get(m).getApproveResult().equals("40")) {
                        wdisponseList.add(s.getData().getData().get(m));
                    } else if (StringUtils.isEmpty(order_examine_type) && StringUtils.isEmpty(order_pass_type) && StringUtils.isEmpty(order_bohui_type) && StringUtils.isEmpty(order_chexiao_type)) {
                        wdisponseList.add(s.getData().getData().get(m));
                    }
                }
                // Reached when the reply had items but the filter dropped all of them and no
                // earlier page had kept any.
                if (wdisponseList.size() == 0) {
                    wu_tv.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                } else {
                    // Load-more stays on only when the server returned a full page. For
                    // example, a page of fewer than 10 items turns it off.
                    if (s.getData().getData().size() < size) {
                        refreshLayout.setEnableLoadmore(false);

                    } else {
                        refreshLayout.setEnableLoadmore(true);//启用上拉加载功能

                    }
                    rv.setVisibility(View.VISIBLE);
                    // The adapter and layout manager are recreated on each response, so the list
                    // shows every filtered item loaded so far.
                    wDisponseAdapter = new WDisponseAdapter(wdisponseList, getActivity());
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    rv.setLayoutManager(layoutManager);
                    rv.setAdapter(wDisponseAdapter);
                    // The click handler copies the fields passed by the adapter into extras for
                    // DetailsActivity and adds activity_type "nofaqi".
                    wDisponseAdapter.setOnItemClickListener(new WDisponseAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(int m, String id, String content, String status, String day, String one, String workOrderNo, String applicator, String timeType, String approveComment, String appCreateTime, String appCompleteTime, String starttime, String endTime, String applytype) {
                            Intent intent = new Intent(getActivity(), DetailsActivity.class);
                            intent.putExtra("app_id", id);
                            intent.putExtra("app_name", content);
                            intent.putExtra("type", status);
                            intent.putExtra("app_count", day);
                            intent.putExtra("username", one);
                            intent.putExtra("activity_type", "nofaqi");
                            intent.putExtra("workOrderNo", workOrderNo);
                            intent.putExtra("applicator", applicator);
                            intent.putExtra("time_type", timeType);
                            intent.putExtra("approveComment", approveComment);
                            intent.putExtra("app_create_time", appCreateTime);
                            intent.putExtra("app_complete_time", appCompleteTime);
                            intent.putExtra("startTime", starttime);
                            intent.putExtra("EndTime", endTime);
                            intent.putExtra("applytype", applytype);
                            startActivity(intent);
                        }
                    });

                }


            }
        } else {
            // wdisponseList is left untouched here, so a later successful reply for a page after 1
            // still appends to it.
            rv.setVisibility(View.GONE);
            wu_tv.setVisibility(View.VISIBLE);
            ToastUtils.showMessageString(getActivity(), s.getMessages());
        }
    }

    /**
     * The other IHomeView.setShowSponsor callbacks have empty bodies. Only successWDispone updates
     * this screen.
     */
    @Override
    public void successSponsor(SponsorBean s) {

    }


    @Override
    public void successPending(PendingBean s) {

    }

    @Override
    public void successBohui(BohuiBean s) {

    }

    @Override
    public void successTongGuo(BohuiBean s) {

    }

    /**
     * Switches the request mode by the "disponse" extra: "disponse" selects filters, "all" selects
     * plain paging and "disponse_sear" selects search. A missing extra or any other value leaves
     * the mode and listeners unchanged.
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String wdiponse = intent.getStringExtra("disponse");
            Log.e("updateUI_change", "disponse: " + wdiponse);
            if (wdiponse == null) {
                return;
            }
            // Each mode sends one request starting again from page 1. It then
            // replaces both refresh listeners, so later pulls and load-more keep that mode until
            // another broadcast arrives.
            if (wdiponse.equals("disponse")) {
                // Resetting page before the request makes successWDispone start a new list for the
                // filtered results instead of appending them to the previous mode's items.
                page = 1;
                shaixuan(page, size);
                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshlayout) {
                        page++;
                        // Filter values are read from the preferences again on every page, so a
                        // change to them takes effect on the next load-more.
                        shaixuan(page, size);
                        refreshlayout.finishLoadmore(true);
                    }
                });
                //下拉刷新，重新赋值起始页，加载数据
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        size = 10;
                        page = 1;
                        shaixuan(page, size);
                        refreshlayout.finishRefresh(true);
                    }
                });
            } else if (wdiponse.equals("all")) {
                // Returning to plain mode starts again from page 1, so the list is rebuilt from
                // unfiltered requests.
                page = 1;
                start(page, size);
                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshlayout) {
                        page++;
                        start(page, size);
                        refreshlayout.finishLoadmore(true);
                    }
                });
                //下拉刷新，重新赋值起始页，加载数据
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        size = 10;
                        page = 1;
                        start(page, size);
                        refreshlayout.finishRefresh(true);
                    }
                });
            } else if (wdiponse.equals("disponse_sear")) {
                // The search text is read once and held as a final value, so the new listeners
                // reuse it until another broadcast replaces them. A null extra is passed on to
                // setVagueLike as it is.
                final String sear = intent.getStringExtra("disponse_sear");
                page = 1;
                // Page 1 makes successWDispone start a new list for the search results.
                start_sear(page, size, sear);
                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshlayout) {
                        page++;
                        start_sear(page, size, sear);
                        refreshlayout.finishLoadmore(true);
                    }
                });
                //下拉刷新，重新赋值起始页，加载数据
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        size = 10;
                        page = 1;
                        start_sear(page, size, sear);
                        refreshlayout.finishRefresh(true);
                    }
                });
            }

        }
    }
}
