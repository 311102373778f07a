/*
 * Shows a paged list of work orders in a RecyclerView with pull-to-refresh and load-more. Each
 * page is requested through getWDispone, and successWDispone renders the response. Three query
 * modes share the page and size fields: the default list (start), a filter built from the "SCREEN"
 * preferences (shaixuan) and a keyword search (start_sear). initView loads page 1 in default mode.
 * An "Examine" broadcast handled by LocalReceiver switches mode: it resets page to 1, sends the
 * first request and replaces both refresh listeners so later paging stays in that mode.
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

public class AllDisposeFragment extends BaseFragment<SponsorPresenter> implements IHomeView.setShowSponsor {
    RecyclerView rv;
    /**
     * Current 1-based page. Load-more increments it; refresh and each mode switch reset it to 1.
     * successWDispone reads this field, not the request argument, to choose between rebuilding and
     * appending.
     */
    int page = 1;
    /**
     * Page size sent with every request; the shown code only ever sets it to 10.
     */
    int size = 10;
    /**
     * Rows bound to the adapter: replaced when page 1 arrives and appended to on later pages.
     */
    List<WDisposeBean.DataBeanX.DataBean> wdisponseList;
    WDisponseAdapter wDisponseAdapter;
    /**
     * Placeholder shown instead of rv when the first page is empty or the response code is not
     * "200".
     */
    RelativeLayout wu_tv;

    SmartRefreshLayout refreshLayout;

    /**
     * Filter criteria read by shaixuan; a key that is missing or empty is left out of the request.
     */
    private SharedPreferences screen_connt;

    /**
     * Receiver for "Examine" broadcasts, kept in a field so onsonDestory can unregister it.
     */
    private LocalReceiver mReceiver;

    @Override
    protected int initLayout() {
        return R.layout.activity_account;
    }

    @Override
    protected void initView(View view) {
        rv = (RecyclerView) view.findViewById(R.id.rv);
        wu_tv = (RelativeLayout) view.findViewById(R.id.wu_tv);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);

        // Opened here because shaixuan reads it, so shaixuan must not run before initView.
        screen_connt = getActivity().getSharedPreferences("SCREEN",Context.MODE_PRIVATE);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Examine");//只有持有相同的action的接受者才能接收此广播
        mReceiver = new LocalReceiver();
        //注册广播
        BroadCastManager.getInstance().registerReceiver(getActivity(), mReceiver, intentFilter);
        //一进来加载默认item
        //下拉刷新内容跟随页面滑动
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        // 启用刷新和加载功能
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableRefresh(true);

        // Initial load in default mode with page 1 and size 10.
        start(page, size);



        // Default-mode load-more. LocalReceiver replaces this listener when the mode changes.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout1) {
                //加载更多
                page++;
                start(page, size);
                // The indicator is closed as soon as the request is sent, not when successWDispone
                // runs.
                refreshLayout1.finishLoadmore(true);


            }

        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, so successWDispone builds a new list instead of
                // appending.
                size = 10;
                page = 1;


                start(page, size);
                refreshLayout.finishRefresh(true);
            }
        });

    }


    /**
     * 搜索
     *
     * @param page
     * @param size
     * @param string
     */
    public void start_sear(int page, int size, String string) {
        // Same request as start, plus the keyword in vagueLike. Every later page must pass the
        // same keyword to stay in one search.
        WDisponseParam param = new WDisponseParam();
        param.setPageSize(size);
        param.setPageIndex(page);
        param.setVagueLike(string);
        q.getWDispone(getActivity(), param);
    }


    /**
     * Unfiltered request for one page; the response arrives in successWDispone.
     */
    public void start(int page, int size) {
        WDisponseParam param = new WDisponseParam();
        param.setPageSize(size);
        param.setPageIndex(page);
        q.getWDispone(getActivity(), param);
    }

    @Override
    protected void initdata() {

    }

    /**
     * Builds a filter request from the "SCREEN" preferences, sending only values that
     * StringUtils.isEmpty rejects as empty. The order-type values go into one list in the order
     * order_all, order_service, order_device. For example, with order_all empty and the other two
     * set to A and B, the list is [A, B]. If all three are empty, the type list is never set.
     */
    public void shaixuan(int page, int size) {
        WDisponseParam param = new WDisponseParam();
        List<String> tool = new ArrayList<>();
        if (tool.size() != 0) {
            tool.clear();
        }
        String order_all = screen_connt.getString("order_all","");
        String order_service = screen_connt.getString("order_service","");
        String order_device = screen_connt.getString("order_device","");
        String submit_start_time = screen_connt.getString("submit_start_time","");
        String submit_stop_time = screen_connt.getString("submit_stop_time","");
        String accomplish_start_time = screen_connt.getString("accomplish_start_time","");
        String accomplish_stop_time = screen_connt.getString("accomplish_stop_time","");

        if (!StringUtils.isEmpty(order_all)) {
            tool.add(order_all);
            param.setApplyTypeList(tool);
        }

        if (!StringUtils.isEmpty(order_service)) {
            tool.add(order_service);
            param.setApplyTypeList(tool);
        }

        if (!StringUtils.isEmpty(order_device)) {
            tool.add(order_device);
            param.setApplyTypeList(tool);
        }

        // Each of the four time bounds is set on its own, so any subset of them may be sent.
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


        param.setPageSize(size);
        param.setPageIndex(page);

        q.getWDispone(getActivity(), param);

    }

    /**
     * Left empty: this list reacts only to successWDispone.
     */
    @Override
    public void successBohui(BohuiBean bean) {

    }

    @Override
    public void successTongGuo(BohuiBean bean) {

    }

    @Override
    public void successWDispone(WDisposeBean bean) {
        // Only the string code "200" counts as success; any other code goes to the else branch.
        if (bean.getCode().equals("200")) {
            // Page 1 builds a new list and adapter; later pages are appended to the bound list.
            boolean append = page > 1 && wDisponseAdapter != null;
            if (!append) {
                wdisponseList = new ArrayList<>();
            }
            // An empty first page shows the placeholder; an empty later page keeps what is shown.
            if (bean.getData().getData().size() == 0) {
                if (append) {
                    return;
                }
                wu_tv.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
                return;
            } else {
                wu_tv.setVisibility(View.GONE);
            }
            // Copies each returned row into wdisponseList, in response order.
            for (int i = 0; i < bean.getData().getData().size(); i++) {
                wdisponseList.add(bean.getData().getData().get(i));
            }
            // The append path stops here, so the adapter, layout manager and click listener are
            // not rebuilt.
            if (append) {
                wDisponseAdapter.notifyDataSetChanged();
                return;
            }

            rv.setVisibility(View.VISIBLE);
            // A new adapter and layout manager are bound for page 1; the click listener below is
            // attached to this adapter.
            wDisponseAdapter = new WDisponseAdapter(wdisponseList,getActivity());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rv.setLayoutManager(layoutManager);
            rv.setAdapter(wDisponseAdapter);


            wDisponseAdapter.setOnItemClickListener(new WDisponseAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position,String app_id,String app_name,String type,String app_count,String username,
                                    String workOrderNo,String applicator,String time_type,String approveComment,String app_create_time,String app_complete_time,
                                    String startTime,String EndTime,String applytype) {
                    // Passes the tapped row's fields to DetailsActivity as string extras;
                    // activity_type is fixed to "nofaqi" for this list.
                    Intent intent = new Intent(getActivity(), DetailsActivity.class);
                    intent.putExtra("app_id",app_id);
                    intent.putExtra("app_name",app_name);
                    intent.putExtra("type",type);
                    intent.putExtra("app_count",app_count);
                    intent.putExtra("username",username);
                    intent.putExtra("activity_type","nofaqi");
                    intent.putExtra("workOrderNo",workOrderNo);
                    intent.putExtra("applicator",applicator);
                    intent.putExtra("time_type",time_type);
                    intent.putExtra("approveComment",approveComment);
                    intent.putExtra("app_create_time",app_create_time);
                    intent.putExtra("app_complete_time",app_complete_time);
                    intent.putExtra("startTime",startTime);
                    intent.putExtra("EndTime",EndTime);
                    intent.putExtra("applytype",applytype);

                    startActivity(intent);
                }
            });
        } else {
            // On a non-200 code the list is hidden and the server message is toasted, whatever
            // page was requested.
            rv.setVisibility(View.GONE);
            wu_tv.setVisibility(View.VISIBLE);
            ToastUtils.showMessageString(getActivity(), bean.getMessages());
        }
    }


    @Override
    protected SponsorPresenter setPresenter() {
        return new SponsorPresenter();
    }

    @Override
    public void successSponsor(SponsorBean bean) {

    }

    @Override
    public void successPending(PendingBean bean) {

    }

    @Override
    protected void onsonDestory() {
        // Unregisters mReceiver through the host activity.
        getActivity().unregisterReceiver(mReceiver);
    }

    /**
     * Chooses the query mode from the "disponse" extra: "disponse" means filter, "all" means
     * default and "disponse_sear" means search. A missing extra or any other value does nothing.
     * Each branch resets page to 1, sends the first request and replaces the load-more and refresh
     * listeners so later paging uses the same mode.
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String disponse = intent.getStringExtra("disponse");
            Log.e("updateUI_change","disponse: "+disponse);
            if(disponse==null){
                return;
            }
            if (disponse.equals("disponse")) {
                //筛选


                page = 1;
                // Filter values are read from preferences again on every page, so a change made
                // between pages applies to the next request.
                shaixuan(page, size);
                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshLayout1) {
                        //加载更多
                        page++;
                        shaixuan(page, size);
                        refreshLayout1.finishLoadmore(true);


                    }

                });
                //下拉刷新
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        size = 10;
                        page = 1;


                        shaixuan(page, size);
                        refreshLayout.finishRefresh(true);
                    }
                });

            } else if (disponse.equals("all")) {

                //默认
                page = 1;
                // Returns to the unfiltered list and restores listeners equivalent to those set in
                // initView.
                start(page, size);
                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshLayout1) {
                        //加载更多
                        page++;
                        start(page, size);
                        refreshLayout1.finishLoadmore(true);


                    }

                });
                //下拉刷新
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        size = 10;
                        page = 1;

                        start(page, size);
                        refreshLayout.finishRefresh(true);
                    }
                });

            }else if (disponse.equals("disponse_sear")) {

                // The keyword is read once here and captured by both listeners below, so every
                // later page and every refresh repeats this search.
                String  disponse_sear = intent.getStringExtra("disponse_sear");
                //搜索
                page = 1;
                start_sear(page, size, disponse_sear);
                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshLayout1) {
                        //加载更多
                        page++;
                        start_sear(page, size, disponse_sear);
                        refreshLayout1.finishLoadmore(true);


                    }

                });

                //下拉刷新
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        size = 10;
                        page = 1;

                        start_sear(page, size, disponse_sear);
                        refreshLayout.finishRefresh(true);
                    }
                });

            }

        }
    }
}
