/*
 * Shows work orders in a RecyclerView with pull-to-refresh and load-more, keeping only rows whose
 * approveResult is "30". Nothing is requested in initView and no refresh listeners are set there.
 * The first load comes from an "Examine" broadcast, which LocalReceiver turns into a default,
 * filter or search request before installing matching listeners. Default and filter requests use
 * WDisponseParam with getWDispone, while search uses SponsorParam with getSponsor. successWDispone
 * reads the shared page field to choose between starting a new list and adding to it.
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

public class BohuiDisposeFragment extends BaseFragment<SponsorPresenter> implements IHomeView.setShowSponsor{

    RecyclerView rv;
    /**
     * Current page, read by successWDispone. Refresh and the filter and search modes reset it to
     * 1; the "bohui" mode does not.
     */
    int page = 1;
    int size = 10;
    WDisponseAdapter wDisponseAdapter;
    /**
     * Rows that passed the approveResult check, accumulated across pages.
     */
    List<WDisposeBean.DataBeanX.DataBean> wdisponseList;
    /**
     * Placeholder shown instead of rv when nothing has been collected or the response code is not
     * "200".
     */
    RelativeLayout wu_tv;

    SmartRefreshLayout refreshLayout;

    private SharedPreferences screen_connt;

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

        // Opened here because shaixuan reads it, so a filter broadcast must not arrive before
        // initView.
        screen_connt = getActivity().getSharedPreferences("SCREEN",Context.MODE_PRIVATE);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Examine");//只有持有相同的action的接受者才能接收此广播
        // Only the receiver is set up here. LocalReceiver installs the load-more and refresh
        // listeners when the first broadcast arrives.
        mReceiver = new LocalReceiver();
        //注册广播
        BroadCastManager.getInstance().registerReceiver(getActivity(), mReceiver, intentFilter);

    }

    /**
     * 搜索
     *
     * @param page
     * @param size
     * @param string
     */
    public void start_sear(int page, int size, String string) {
        // Builds a SponsorParam and calls getSponsor, unlike start and shaixuan, which use
        // WDisponseParam and getWDispone.
        SponsorParam param = new SponsorParam();
        param.setPageIndex(page);
        param.setPageSize(size);
        param.setVagueLike(string);
        q.getSponsor(getActivity(), param);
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
     * Builds the filter from "SCREEN" preferences. Non-empty order types are collected into one
     * list in the order order_all, order_service, order_device. Each non-empty time bound is set
     * on its own. An empty preference leaves its field unset.
     */
    public void shaixuan(int page, int size){
        WDisponseParam param = new WDisponseParam();
        List<String> tool = new ArrayList<>();
        if(tool.size()!=0) {
            tool.clear();
        }
        String order_all = screen_connt.getString("order_all","");
        String order_service = screen_connt.getString("order_service","");
        String order_device = screen_connt.getString("order_device","");
        String submit_start_time = screen_connt.getString("submit_start_time","");
        String submit_stop_time = screen_connt.getString("submit_stop_time","");
        String accomplish_start_time = screen_connt.getString("accomplish_start_time","");
        String accomplish_stop_time = screen_connt.getString("accomplish_stop_time","");

        if(!StringUtils.isEmpty(order_all)) {
            tool.add(order_all);
            param.setApplyTypeList(tool);
        }

        if(!StringUtils.isEmpty(order_service)) {
            tool.add(order_service);
            param.setApplyTypeList(tool);
        }

        if(!StringUtils.isEmpty(order_device)) {
            tool.add(order_device);
            param.setApplyTypeList(tool);
        }

        if(!StringUtils.isEmpty(submit_start_time)) {
            param.setSubmitStartTime(submit_start_time);
        }
        if(!StringUtils.isEmpty(submit_stop_time)) {
            param.setSubmitEndTime(submit_stop_time);
        }
        if(!StringUtils.isEmpty(accomplish_start_time)) {
            param.setCompleteStartTime(accomplish_start_time);
        }
        if(!StringUtils.isEmpty(accomplish_stop_time)) {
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
        // Only the string code "200" counts as success.
        if(bean.getCode().equals("200")){
            // The first page replaces the list; later pages add to it.
            if(page==1 || wdisponseList==null){
                wdisponseList = new ArrayList<>();
            }
            // An empty response clears the view only when nothing has been collected yet; an empty
            // later page keeps the current rows.
            if(bean.getData().getData().size()==0){
                if(wdisponseList.size()==0){
                    rv.setVisibility(View.GONE);
                    wu_tv.setVisibility(View.VISIBLE);
                }
                return;
            }else {
                wu_tv.setVisibility(View.GONE);
            }
            // 只保留审批结果为 "30" 的工单
            for(int i = 0;i<bean.getData().getData().size();i++){
                if(bean.getData().getData().get(i).getApproveResult().equals("30")){
                    wdisponseList.add(bean.getData().getData().get(i));
                }
            }
            // The approveResult check can leave nothing even from a non-empty page. For example,
            // page 1 with 10 rows and none marked "30" shows the placeholder.
            if(wdisponseList.size()==0){
                wu_tv.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
                return;
            }
            // The adapter and layout manager are rebuilt after every non-empty response, later
            // pages included, over the whole accumulated list. For example, if page 1 keeps 3 of
            // 10 rows and page 2 keeps 2, the second adapter gets 5 rows.
            rv.setVisibility(View.VISIBLE);
            wDisponseAdapter = new WDisponseAdapter(wdisponseList,getActivity());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rv.setLayoutManager(layoutManager);
            rv.setAdapter(wDisponseAdapter);


            wDisponseAdapter.setOnItemClickListener(new WDisponseAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position,String app_id,String app_name,String type,String app_count,String username,String workOrderNo,String applicator,String time_type,String approveComment,String app_create_time,String app_complete_time,String startTime,String EndTime,String applytype) {
                    // Passes the tapped row's fields to DetailsActivity as string extras;
                    // activity_type is fixed to "nofaqi".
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
        }else {
            // On a non-200 code the list is hidden and the server message is toasted.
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
     * Chooses the query mode from the "disponse" extra: "disponse" means filter, "bohui" means
     * default and "disponse_sear" means search. A missing extra or any other value does nothing.
     * Each branch sends a request and then replaces the load-more and refresh listeners, so later
     * paging stays in that mode.
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String disponse = intent.getStringExtra("disponse");
            Log.e("updateUI_change","onReceive: "+disponse);
            if(disponse==null){
                return;
            }
            if (disponse.equals("disponse")) {
                //筛选


                page = 1;
                // Filter values are read from preferences again on every page, so a change made
                // between pages applies to the next request.
                shaixuan(page,size);
                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshLayout1) {
                        //加载更多
                        page++;
                        shaixuan(page,size);
                        refreshLayout1.finishLoadmore(true);


                    }

                });
                //下拉刷新
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        size = 10;
                        page = 1;


                        shaixuan(page,size);
                        refreshLayout.finishRefresh(true);
                    }
                });
            } else if (disponse.equals("bohui")) {
                //默认
                start(page,size);
                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshLayout1) {
                        //加载更多
                        page++;
                       start(page,size);
                        refreshLayout1.finishLoadmore(true);


                    }

                });
                //下拉刷新
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        size = 10;
                        page = 1;

                        start(page,size);
                        refreshLayout.finishRefresh(true);
                    }
                });


            }else if (disponse.equals("disponse_sear")) {

                // The keyword is read once and captured by both listeners below, so every later
                // page and every refresh repeats this search.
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
