/*
 * Shows a paged list of work-order rows whose approve result is "20", loaded only after a local
 * broadcast tells it which query to run. initView registers LocalReceiver for the "Examine"
 * action. The "disponse" extra of each broadcast selects filtered, unfiltered or search mode; the
 * receiver then sets page to 1, sends one request, and installs refresh and load-more listeners
 * that keep using that mode. successWDispone reads the shared page field to decide whether to
 * start wdisponseList again or append to it, so page has to be set before each request goes out.
 * Tapping a row opens DetailsActivity.
 */
package com.Telnelio.EnUES.view.fragment.WDispose;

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

public class PassDisposeFragment extends BaseFragment<SponsorPresenter> implements IHomeView.setShowSponsor {


    /**
     * Hidden whenever wu_tv, the empty-state layout, is made visible, and shown again only when
     * filtered rows exist.
     */
    RecyclerView rv;
    RelativeLayout wu_tv;
    WDisponseAdapter wDisponseAdapter;
    /**
     * Accumulated rows, created anew when page is 1 or the list is null and appended to on later
     * pages.
     */
    List<WDisposeBean.DataBeanX.DataBean> wdisponseList;

    SmartRefreshLayout refreshLayout;


    /**
     * Paging state shared by the listeners and successWDispone: page resets to 1 on a broadcast or
     * refresh and rises by one per load-more, and size is set only to 10.
     */
    int page = 1, size = 10;

    /**
     * Holds the "SCREEN" preferences from which shaixuan reads the type and date filters.
     */
    private SharedPreferences screen_connt;


    @Override
    protected void initView(View view) {
        rv = (RecyclerView) view.findViewById(R.id.rv);
        wu_tv = (RelativeLayout) view.findViewById(R.id.wu_tv);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        screen_connt = getActivity().getSharedPreferences("SCREEN",
                Context.MODE_PRIVATE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Examine");
        mReceiver = new LocalReceiver();
        // Requests in this class start only from LocalReceiver, and initdata is empty, so nothing
        // loads until an "Examine" broadcast is received.
        BroadCastManager.getInstance().registerReceiver(getActivity(), mReceiver, intentFilter);
    }

    //接口调取
    public void start_sear(int pageIndex, int pageSize, String vagueLike) {
        // Search request: a SponsorParam with the search text goes through q.getSponsor, whereas
        // start and shaixuan call q.getWDispone.
        SponsorParam param = new SponsorParam();

        param.setPageSize(pageSize);
        param.setPageIndex(pageIndex);
        param.setVagueLike(vagueLike);

        q.getSponsor(getActivity(), param);
    }

    //接口调取
    public void start(int pageIndex, int pageSize) {
        // Plain page request with no filter fields set; the SCREEN preferences are not consulted.
        WDisponseParam param = new WDisponseParam();
        param.setPageSize(pageSize);
        param.setPageIndex(pageIndex);
        q.getWDispone(getActivity(), param);
    }

    //接口调取
    public void shaixuan(int pageIndex, int pageSize) {
        // Reads every filter from the SCREEN preferences on each call and applies only the values
        // StringUtils.isEmpty accepts as non-empty.
        WDisponseParam param = new WDisponseParam();
        List<String> List = new ArrayList<String>();
        if (List.size() != 0) {
            List.clear();
        }
        //筛选条件  筛选全部
        String order_all = screen_connt.getString("order_all", "");
        //筛选  服务工单
        String order_service = screen_connt.getString("order_service", "");
        String order_device = screen_connt.getString("order_device", "");
        String submit_start_time = screen_connt.getString("submit_start_time", "");
        String submit_stop_time = screen_connt.getString("submit_stop_time", "");
        String accomplish_start_time = screen_connt.getString("accomplish_start_time", "");
        String accomplish_stop_time = screen_connt.getString("accomplish_stop_time", "");
        // Type values accumulate in one list in the order all, service, device; when only
        // order_all is set the list has one entry, and when all three are set it has three, and if
        // none is set the type list is never assigned.
        if (!StringUtils.isEmpty(order_all)) {
            List.add(order_all);
            param.setApplyTypeList(List);
        }
        if (!StringUtils.isEmpty(order_service)) {
            List.add(order_service);
            param.setApplyTypeList(List);
        }
        if (!StringUtils.isEmpty(order_device)) {
            List.add(order_device);
            param.setApplyTypeList(List);
        }
        // Each date bound is applied separately, so a lone start or a lone end date is still sent.
        if (!StringUtils.isEmpty(submit_start_time)) {

            param.setSubmitStartTime(submit_start_time);
        }
        if (!StringUtils.isEmpty(submit_stop_time)) {

            param.setSubmitEndTime(submit_stop_time);
        }
        if (!StringUtils.isEmpty(accomplish_start_time)) {
            param.setCompleteStartTime(accomplish_start_time);
        }
        if (!StringUtils.isEmpty(accomplish_stop_time)) {
            param.setCompleteEndTime(accomplish_stop_time);
        }
        // Page index and size are set after the filters, taken from the receiver's page and size
        // fields.
        param.setPageSize(pageSize);
        param.setPageIndex(pageIndex);
        q.getWDispone(getActivity(), param);
    }


    @Override
    protected SponsorPresenter setPresenter() {
        return new SponsorPresenter();
    }

    @Override
    protected int initLayout() {
        // The inflated layout must supply the ids rv, wu_tv and refreshLayout that initView looks
        // up.
        return R.layout.activity_account;
    }

    @Override
    protected void initdata() {

    }

    /**
     * Assigned in initView and unregistered in onsonDestory.
     */
    private LocalReceiver mReceiver;

    @Override
    protected void onsonDestory() {
        // Drops the receiver registered in initView, so later broadcasts no longer trigger
        // requests from this fragment.
        getActivity().unregisterReceiver(mReceiver);
    }

    @Override
    public void successWDispone(WDisposeBean wDisposeBean) {
        // A code other than "200" hides the list, shows the empty state and shows the server
        // message in a toast, even if earlier pages had rows.
        if (wDisposeBean.getCode().equals("200")) {
            // The first page starts a new list; later pages are appended to the rows already shown.
            if (page == 1 || wdisponseList == null) {
                wdisponseList = new ArrayList<>();
            }
            // On page 1 the list was just reset, so an empty response shows the empty state; on
            // later pages an empty response keeps the rows already loaded visible.
            if (wDisposeBean.getData().getData().size() == 0 && wdisponseList.size() == 0) {
                wu_tv.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            } else {
                wu_tv.setVisibility(View.GONE);
                //筛选这是个状态为20的列表
                for (int i = 0; i < wDisposeBean.getData().getData().size(); i++) {
                    // For example, a page of 10 rows with 4 whose result is "20" adds 4 rows, and
                    // a later page with 1 match brings the total to 5.
                    if (wDisposeBean.getData().getData().get(i).getApproveResult().equals("20")) {
                        wdisponseList.add(wDisposeBean.getData().getData().get(i));
                    }
                }
                // The response can be non-empty while every row fails the "20" test, which leaves
                // the list empty.
                if (wdisponseList.size() == 0) {
                    wu_tv.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                } else {
                    rv.setVisibility(View.VISIBLE);
                    // The adapter, layout manager and click listener are rebuilt with the full
                    // list after every accepted response.
                    wDisponseAdapter = new WDisponseAdapter(wdisponseList, getActivity());
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    rv.setLayoutManager(layoutManager);
                    rv.setAdapter(wDisponseAdapter);
                    wDisponseAdapter.setOnItemClickListener(new WDisponseAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(int index, String app_id, String app_name, String type, String app_count, String username, String workOrderNo, String applicator, String time_, String approveComment, String app_create_time, String app_complete_time, String startTime, String endTime
                                , String applytype) {
                            // Sends the row's values to DetailsActivity with activity_type set to
                            // "nofaqi"; time_ goes under "time_type" and endTime under "EndTime",
                            // so readers must use those keys.
                            Intent intent = new Intent(getActivity(), DetailsActivity.class);
                            intent.putExtra("app_id", app_id);
                            intent.putExtra("app_name", app_name);
                            intent.putExtra("type", type);
                            intent.putExtra("app_count", app_count);
                            intent.putExtra("username", username);
                            intent.putExtra("activity_type", "nofaqi");
                            intent.putExtra("workOrderNo", workOrderNo);
                            intent.putExtra("applicator", applicator);
                            intent.putExtra("time_type", time_);
                            intent.putExtra("approveComment", approveComment);
                            intent.putExtra("app_create_time", app_create_time);
                            intent.putExtra("app_complete_time", app_complete_time);
                            intent.putExtra("startTime", startTime);
                            intent.putExtra("EndTime", endTime);
                            intent.putExtra("applytype", applytype);
                            startActivity(intent);
                        }
                    });
                }

            }
        } else {
            rv.setVisibility(View.GONE);
            wu_tv.setVisibility(View.VISIBLE);
            ToastUtils.showMessageString(getActivity(), wDisposeBean.getMessages());
        }
    }

    /**
     * The other interface callbacks are empty here; only successWDispone updates this screen.
     */
    @Override
    public void successPending(PendingBean pendingBean) {

    }

    @Override
    public void successSponsor(SponsorBean sponsorBean) {

    }

    @Override
    public void successTongGuo(BohuiBean tongGuoBean) {

    }

    @Override
    public void successBohui(BohuiBean bohuiBean) {

    }


    /**
     * Receives "Examine" broadcasts; an extra value other than "disponse", "pass" or
     * "disponse_sear" matches no branch and leaves the list as it is.
     */
    class LocalReceiver extends BroadcastReceiver {
        //重写onReceiver()方法
        @Override
        public void onReceive(Context context, Intent intent) {
            String updateUI_change = intent.getStringExtra("disponse");
            Log.e("updateUI_change", "onReceive: " + updateUI_change);
            // Filter mode goes through shaixuan, so the latest SCREEN preference values apply to
            // each new page and each refresh.
            if (updateUI_change.equals("disponse")) {
                // A new broadcast always starts again from the first page.
                page = 1;
                shaixuan(page, size);
                // Replacing both listeners here ties pull-up and pull-down to the mode of the most
                // recent broadcast.
                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshlayout) {
                        page += 1;
                        shaixuan(page, size);
                        // Called as soon as the request call returns, without waiting for
                        // successWDispone to process the reply.
                        refreshlayout.finishLoadmore(true);//传入false表示加载失败
                    }
                });
                //下拉刷新
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        // Page is reset first so that the reply replaces the list rather than
                        // being appended to it.
                        page = 1;
                        size = 10;
                        shaixuan(page, size);
                        refreshlayout.finishRefresh(true);//传入false表示刷新失败
                    }
                });
            } else if (updateUI_change.equals("pass")) {
                // Unfiltered mode: start sends only page index and size.
                page = 1;
                start(page, size);
                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshlayout) {
                        page += 1;
                        start(page, size);
                        refreshlayout.finishLoadmore(true);//传入false表示加载失败
                    }
                });
                //下拉刷新
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        page = 1;
                        size = 10;
                        start(page, size);
                        refreshlayout.finishRefresh(true);//传入false表示刷新失败
                    }
                });
            } else if (updateUI_change.equals("disponse_sear")) {
                // The search text is captured once from this intent and reused by the load-more
                // and refresh listeners until another broadcast replaces them.
                String sear_name = intent.getStringExtra("disponse_sear");
                //模糊查询
                page = 1;
                start_sear(page, size, sear_name);
                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshlayout) {
                        page += 1;
                        start_sear(page, size, sear_name);
                        refreshlayout.finishLoadmore(true);//传入false表示加载失败
                    }
                });
                //下拉刷新
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        page = 1;
                        size = 10;
                        start_sear(page, size, sear_name);
                        refreshlayout.finishRefresh(true);//传入false表示刷新失败
                    }
                });
            }
        }
    }

}
