/*
 * Shows a paged list of sponsor records, keeping only rows whose approve result is "20", and
 * fetches the data through q.getSponsor. A broadcast with action "Examine_sponsor" picks one of
 * three query modes: filters stored in preferences, plain paging, or a keyword search. The
 * broadcast sends the first request and rebinds the pull-to-refresh and load-more handlers to that
 * mode. The shared page field links requests to responses, because successSponsor reads it to
 * decide whether to start a new list or to append. Tapping a row opens DetailsActivity with that
 * row's fields as extras.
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
 * @desc:审批已通过
 */
public class PassExamineFragment extends BaseFragment<SponsorPresenter> implements IHomeView.setShowSponsor {

    RecyclerView rv;
    RelativeLayout wu_tv;
    SmartRefreshLayout refreshLayout;
    /**
     * Rows gathered across pages. It stays null until the first successful response and is
     * replaced by a fresh list on each response that arrives while page is 1.
     */
    List<SponsorBean.DataBeanX.DataBean> sponsorList;
    private LocalReceiver mReceiver;


    SponsorAdapter sponsorAdapter;
    /**
     * Page index of the latest request, starting at 1. The receiver, the refresh and load-more
     * handlers and successSponsor all share it, so it must hold the right value before each
     * request is sent.
     */
    int page = 1;
    /**
     * Page size sent with every request. The refresh handlers reset it to 10, and nothing else
     * changes it.
     */
    int size = 10;
    /**
     * The "SCREEN" preferences that shaixuan reads filter values from. It is assigned in initView,
     * so shaixuan can only run after initView.
     */
    private SharedPreferences screen_connt;
    @Override
    protected int initLayout() {
        return R.layout.activity_account;
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected void initView(View view) {
        rv = (RecyclerView) view.findViewById(R.id.rv);
        wu_tv = (RelativeLayout) view.findViewById(R.id.wu_tv);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);

        //获取筛选条件值


        screen_connt = getActivity().getSharedPreferences("SCREEN", Context.MODE_PRIVATE);

        // Listens for "Examine_sponsor" through BroadCastManager. Until a matching broadcast
        // arrives, this fragment sends no request and sets no refresh or load-more listeners.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Examine_sponsor");
        mReceiver = new LocalReceiver();
        BroadCastManager.getInstance().registerReceiver(getActivity(), mReceiver, intentFilter);
    }
    /**
     * Switches the query mode. Each recognised broadcast replaces both refreshLayout listeners, so
     * the last broadcast decides what a pull or a scroll to the end loads.
     */
    class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent ) {
            // The first load in each mode starts again from page 1.
            String updateUI=intent.getStringExtra("sponsor");
            Log.e("updateUI_change", "onReceive: "+updateUI );
            SponsorParam sponsorParam = new SponsorParam();
            // "sponsor" mode queries with the stored filters through shaixuan.
            if (updateUI.equals("sponsor")) {
                // Resetting page first makes successSponsor throw away the old rows when this
                // response arrives.
                page=1;
                shaixuan(page,size);
                // Load more moves page forward by one and requests that page. finishLoadmore(true)
                // ends the indicator as soon as shaixuan returns, whatever the request's outcome.
                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshlayout) {
                        page++;
                        shaixuan(page,size);
                        refreshlayout.finishLoadmore(true);

                    }
                });
                // Refresh restores size 10 and page 1, so the next response rebuilds the list from
                // scratch under the same filters.
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {

                        size=10;
                        page=1;
                        shaixuan(page,size);
                        refreshlayout.finishRefresh(true);
                    }
                });
            }else if (updateUI.equals("pass"))
                {
                // "pass" mode pages through unfiltered results with start.
                page=1;
                start(page,size);
                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshlayout) {
                        page++;
                        start(page,size);
                        refreshlayout.finishLoadmore(true);

                    }
                });
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {

                        size=10;
                        page=1;
                        start(page,size);
                        refreshlayout.finishRefresh(true);
                    }
                });
            }else if (updateUI.equals("sponsor_sear")){
                // "sponsor_sear" mode reads the keyword once here. Both listeners capture it, so
                // later pages and refreshes reuse that keyword until another broadcast arrives. A
                // "sponsor" value matching none of the three modes changes nothing.
                final String sponsor_sear=intent.getStringExtra("sponsor_sear");
                page=1;
                start_sear(page,size,sponsor_sear);
                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshlayout) {
                        page++;
                        start_sear(page,size,sponsor_sear);
                        refreshlayout.finishLoadmore(true);

                    }
                });
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {

                        size=10;
                        page=1;
                        start_sear(page,size,sponsor_sear);
                        refreshlayout.finishRefresh(true);
                    }
                });
            }


        }
    }
    /**
     * Sends only page, size and the keyword, which is set as the vague-match field.
     */
    public void start_sear(int page,int size,String  sponsor_sear) {
        SponsorParam sponsorParam = new SponsorParam();
        sponsorParam.setPageIndex(page);
        sponsorParam.setPageSize(size);
        sponsorParam.setVagueLike(sponsor_sear);
        q.getSponsor(getActivity(), sponsorParam);
    }
    /**
     * Sends only page and size, with no filter or keyword.
     */
    public void start(int page,int size) {
        SponsorParam sponsorParam = new SponsorParam();
        sponsorParam.setPageIndex(page);
        sponsorParam.setPageSize(size);
        q.getSponsor(getActivity(), sponsorParam);
    }



    /**
     * Builds a filtered request from the SCREEN preferences. Each missing key reads as "" and is
     * then skipped, so only stored values reach the request.
     */
    public void shaixuan(int page,int size) {
        SponsorParam sponsorParam = new SponsorParam();
        List<String> strings = new ArrayList<>();
        if (strings.size() != 0) strings.clear();
        String order_all = screen_connt.getString("order_all", "");
        String order_service = screen_connt.getString("order_service", "");
        String order_device = screen_connt.getString("order_device", "");
        String submit_start_time = screen_connt.getString("submit_start_time", "");
        String submit_stop_time = screen_connt.getString("submit_stop_time", "");
        String accomplish_start_time = screen_connt.getString("accomplish_start_time", "");
        String accomplish_stop_time = screen_connt.getString("accomplish_stop_time", "");
        // The three type values go into one list in the order all, service, device, and the same
        // list is set again after each addition. With only order_service and order_device stored,
        // the request carries those two values in that order. With none stored, no type list is
        // set at all.
        if (!StringUtils.isEmpty(order_all)) {
            strings.add(order_all);
            sponsorParam.setApplyTypeList(strings);
        }
        if (!StringUtils.isEmpty(order_service)) {
            strings.add(order_service);
            sponsorParam.setApplyTypeList(strings);
        }
        if (!StringUtils.isEmpty(order_device)) {
            strings.add(order_device);
            sponsorParam.setApplyTypeList(strings);
        }
        // Each time bound is set only when stored. A lone submit start time leaves the submit end
        // time unset on the request.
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
        // Page and size are set after the filters and apply in every case.
        sponsorParam.setPageIndex(page);
        sponsorParam.setPageSize(size);

        q.getSponsor(getActivity(), sponsorParam);
    }

    @Override
    protected SponsorPresenter setPresenter() {
        return new SponsorPresenter();
    }

    @Override
    protected void onsonDestory() {
        getActivity().unregisterReceiver(mReceiver);
    }

    /**
     * Treats a response as successful only when its code is exactly "200".
     */
    @Override
    public void successSponsor(SponsorBean sponsorBean) {
        if (sponsorBean.getCode().equals("200")) {
         // A first-page response starts a new list; later pages append their matches to it.
         if (page == 1 || sponsorList == null) sponsorList = new ArrayList<>();
            // Both the new page and the gathered list are empty, so the empty view replaces the
            // list.
            if (sponsorBean.getData().getData().size()==0 && sponsorList.size()==0)
            {
                wu_tv.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            }else {
                wu_tv.setVisibility(View.GONE);
                // Keeps only rows whose approve result equals "20" and drops the rest. A page of
                // 10 rows can therefore add anywhere from 10 rows down to none.
                for (int i = 0; i < sponsorBean.getData().getData().size(); i++) {
                    if (sponsorBean.getData().getData().get(i).getApproveResult().equals("20")) {
                        sponsorList.add(sponsorBean.getData().getData().get(i));
                    }
                }

                // The empty view also appears when rows were loaded but none matched "20".
                if (sponsorList.size() == 0) {
                    wu_tv.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                } else {
                    // Every successful page builds a new adapter and layout manager over the whole
                    // gathered list, then reattaches the click listener to that adapter.
                    rv.setVisibility(View.VISIBLE);
                    sponsorAdapter = new SponsorAdapter(sponsorList, getActivity());
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    rv.setLayoutManager(linearLayoutManager);
                    rv.setAdapter(sponsorAdapter);
                    sponsorAdapter.setOnItemClickListener(new SponsorAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(int position, String AppId, String app_name, String type, String app_count, String username, String workOrderNo, String applicator, String time_type, String approveComment, String app_create_time, String app_complete_time, String startTime, String endTime,String applytype) {

                            // activity_type is always "faqi" here. The end time goes under the key
                            // "EndTime" with a capital E, so the detail screen must read that
                            // exact key.
                            Intent intent = new Intent(getActivity(), DetailsActivity.class);
                            intent.putExtra("app_id", AppId);
                            intent.putExtra("app_name", app_name);
                            intent.putExtra("type", type);
                            intent.putExtra("app_count", app_count);
                            intent.putExtra("username", username);
                            intent.putExtra("activity_type", "faqi");
                            intent.putExtra("time_type",time_type);
                            intent.putExtra("approveComment",approveComment);
                            intent.putExtra("workOrderNo",workOrderNo);
                            intent.putExtra("applicator",applicator);
                            intent.putExtra("app_create_time",app_create_time);
                            intent.putExtra("app_complete_time",app_complete_time);
                            intent.putExtra("startTime",startTime);
                            intent.putExtra("EndTime",endTime);
                            intent.putExtra("applytype",applytype);
                            startActivity(intent);
                        }
                    });
                }
            }

        } else {
            // On any code other than "200", the list is hidden and the server message is toasted.
            // sponsorList is left as it was, so a later success on page 2 or above appends to the
            // earlier rows.
            rv.setVisibility(View.GONE);
            wu_tv.setVisibility(View.VISIBLE);
            ToastUtils.showMessageString(getActivity(), sponsorBean.getMessages());
        }
    }

    /**
     * These callbacks of IHomeView.setShowSponsor have empty bodies and ignore their arguments.
     */
    @Override
    public void successBohui(BohuiBean bohuiBean) {

    }

    @Override
    public void successPending(PendingBean pendingBean) {

    }

    @Override
    public void successTongGuo(BohuiBean bohuiBean) {

    }

    @Override
    public void successWDispone(WDisposeBean wDisposeBean) {

    }


}
