/*
 * Shows a paged list of pending approval items, and fetches nothing until an "Examine" broadcast
 * arrives. Each broadcast picks one of three request modes: saved filter conditions, the plain
 * list, or a keyword search. It resets the page to 1, requests the first page, and rebinds the
 * pull-to-refresh and load-more listeners so later pages use the same mode. The mode, the page
 * counter and the accumulated row list are shared state. They are read again when successWDispone
 * merges each response into the list and rebuilds the adapter.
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

/**
 * 待处理
 */
public class ShenPiDisposeFragment extends BaseFragment<SponsorPresenter> implements IHomeView.setShowSponsor {
    RecyclerView rv;

    /**
     * Empty-state view that is toggled against rv: one is shown, the other hidden.
     */
    RelativeLayout wu_tv;
    SmartRefreshLayout refreshLayout;
    WDisponseAdapter wDisponseAdapter;
    /**
     * Rows kept across pages; successWDispone recreates it when page is 1 and appends to it
     * otherwise.
     */
    List<WDisposeBean.DataBeanX.DataBean> wdisponseList;
    private ShenPiDisposeFragment.LocalReceiver mReceiver;
    /**
     * 1-based page index shared by all three request modes; pull-to-refresh and each mode broadcast
     * put it back to 1.
     */
    int page=1;
    /**
     * Preferences file "SCREEN", from which shaixuan reads its filter conditions on every request.
     */
    private SharedPreferences screen_connt;
    //    每页10条
    int size=10;
    /**
     * Only registers the broadcast receiver; the list stays empty until a matching broadcast is
     * received.
     */
    @Override
    protected void initView(View view) {
        rv=view.findViewById(R.id.rv);
        wu_tv=view.findViewById(R.id.wu_tv);
        refreshLayout=view.findViewById(R.id.refreshLayout);
        screen_connt = getActivity().getSharedPreferences("SCREEN", Context.MODE_PRIVATE);
        //创建IntentFilter对象
        IntentFilter filter = new IntentFilter();
        filter.addAction("Examine");
        //注册BroadcastReceiver
        mReceiver = new ShenPiDisposeFragment.LocalReceiver();

        // Registration happens here, so broadcasts sent before this fragment's view exists never
        // reach it.
        BroadCastManager.getInstance().registerReceiver(getActivity(), mReceiver, filter);
    }
    /**
     * Handles the mode switch; each branch both fires the first request and replaces both
     * listeners, so a refresh after a later broadcast follows the newest mode, not the first.
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra key "disponse" carries the mode name: "disponse" for filtered, "examine"
            // for plain, "disponse_sear" for search.
            String type = intent.getStringExtra("disponse");
            Log.e("updateUI_change", "onReceive: " + type);
            // Reset before the branch so every mode starts from the first page and successWDispone
            // rebuilds the list rather than appending to the previous mode's rows.
            page=1;
            //条件筛选
            if (type.equals("disponse")){
                // Requests the first page; page was reset above.
                shaixuan(page,size);
//                上拉加载
                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshlayout) {
                        // Advances the shared counter before the request, so after two load-mores
                        // the next request is page 3; successWDispone then sees page > 1 and
                        // appends.
                        page++;
                        shaixuan(page,size);
                        // The indicator is closed right after the request is sent, without waiting
                        // for the response.
                        refreshlayout.finishLoadmore(true);
                    }
                });
//                下拉刷新
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        // Restores the page size to 10 along with the page before re-requesting
                        // page 1.
                        size=10;
                        page=1;
                        shaixuan(page,size);
                        refreshlayout.finishRefresh(true);
                    }
                });
            }else  if (type.equals("examine")){
                start(page,size);
//                上拉加载
                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshlayout) {
                        page++;
                        start(page,size);
                        refreshlayout.finishLoadmore(true);
                    }
                });
//                下拉刷新
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        size=10;
                        page=1;
                        start(page,size);
                        refreshlayout.finishRefresh(true);
                    }
                });
            }else if (type.equals("disponse_sear")){
//                搜索提交
                String app_name = intent.getStringExtra("disponse_sear");
                start_sear(page,size,app_name);
                //                上拉加载
                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshlayout) {
                        page++;
                        start_sear(page,size,app_name);
                        refreshlayout.finishLoadmore(true);
                    }
                });
//                下拉刷新
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        size=10;
                        page=1;
                        start_sear(page,size,app_name);
                        refreshlayout.finishRefresh(true);
                    }
                });
            }
        }}
    /**
     * Builds a search request: page, size and the keyword as the vague-match value, sent through
     * getSponsor rather than getWDispone.
     */
    public void start_sear(int page,int size,String app_name){
        SponsorParam param=new SponsorParam();
        param.setPageIndex(page);
        param.setPageSize(size);
        param.setVagueLike(app_name);
        q.getSponsor(getActivity(),param);
    }
    /**
     * Requests a page with no filter conditions, only index and size.
     */
    public void start(int page,int size){
        WDisponseParam param=new WDisponseParam();
        param.setPageSize(size);
        param.setPageIndex(page);
        q.getWDispone(getActivity(),param);
    }
    /**
     * Re-reads every filter from preferences on each call, so a load-more picks up any values
     * saved since the first page. A missing key reads as an empty string and that condition is
     * left unset.
     */
    public void shaixuan(int page,int size){
        WDisponseParam param=new WDisponseParam();
        List<String> applyTypeList =new ArrayList<>();
        if (applyTypeList.size()!=0){
            applyTypeList.clear();
        }
        String order_all = screen_connt.getString("order_all","");
        String order_service = screen_connt.getString("order_service","");
        String order_device = screen_connt.getString("order_device","");
        String submit_start_time = screen_connt.getString("submit_start_time","");
        String submit_stop_time = screen_connt.getString("submit_stop_time","");
        String accomplish_start_time = screen_connt.getString("accomplish_start_time","");
        String accomplish_stop_time = screen_connt.getString("accomplish_stop_time","");
        // Non-empty type values are appended in the order all, service, device. For example, if
        // only service and device are saved, the list holds those two in that order. The same list
        // object is passed to setApplyTypeList once per added value.
        if (!StringUtils.isEmpty(order_all)){
            applyTypeList.add(order_all);
            param.setApplyTypeList(applyTypeList);
        }
        if (!StringUtils.isEmpty(order_service)){
            applyTypeList.add(order_service);
            param.setApplyTypeList(applyTypeList);
        }
        if (!StringUtils.isEmpty(order_device)){
            applyTypeList.add(order_device);
            param.setApplyTypeList(applyTypeList);
        }
        // The two time ranges are set independently, so a start without an end (or the reverse) is
        // sent as a single bound.
        if (!StringUtils.isEmpty(submit_start_time)){
            param.setSubmitStartTime(submit_start_time);
        }
        if (!StringUtils.isEmpty(submit_stop_time)){
            param.setSubmitEndTime(submit_stop_time);
        }
        if (!StringUtils.isEmpty(accomplish_start_time)){
            param.setCompleteStartTime(accomplish_start_time);
        }
        if (!StringUtils.isEmpty(accomplish_stop_time)){
            param.setCompleteEndTime(accomplish_stop_time);
        }
        param.setPageSize(size);
        param.setPageIndex(page);
        q.getWDispone(getActivity(),param);
    }
    @Override
    protected int initLayout() {
        return R.layout.activity_account;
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
        getActivity().unregisterReceiver(mReceiver);
    }

    @Override
    public void successSponsor(SponsorBean bean) {

    }

    @Override
    public void successBohui(BohuiBean bean) {

    }

    @Override
    public void successTongGuo(BohuiBean bean) {

    }

    @Override
    public void successPending(PendingBean bean) {

    }

    /**
     * Handles responses for both the filtered and the plain mode; code "200" means success and
     * anything else takes the error branch at the end.
     */
    @Override
    public void successWDispone(WDisposeBean bean) {

        if (bean.getCode().equals("200")){
             // The first page rebuilds the list; later pages are added to the earlier rows.
             if (page==1||wdisponseList==null){
                 wdisponseList=new ArrayList<>();
             }
            // An empty page shows the empty view only when no earlier rows exist. Otherwise it
            // returns early and leaves the earlier rows displayed, for example when load-more runs
            // past the last page.
            if (bean.getData().getData().size()==0){
                if (wdisponseList.size()==0){
                    wu_tv.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                }
                return;
            }
            wu_tv.setVisibility(View.GONE);
            for (int i=0;i<bean.getData().getData().size();i++){
                // Only rows whose approveResult is "10" or "11" are kept. A page of 10 rows with 3
                // such rows adds 3 to the list.
                if (bean.getData().getData().get(i).getApproveResult().equals("10")||bean.getData().getData().get(i).getApproveResult().equals("11")){
                    wdisponseList.add(bean.getData().getData().get(i));
                }

            }
            // Covers a page that had rows but none passed the approveResult check while the list
            // is still empty.
            if (wdisponseList.size()==0){
                wu_tv.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
                return;
            }
            rv.setVisibility(View.VISIBLE);
             // A new adapter over the whole accumulated list is built and attached on every
             // successful page, replacing the previous one, along with a new layout manager.
             wDisponseAdapter = new WDisponseAdapter(wdisponseList,getActivity());
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            rv.setLayoutManager(manager);
            rv.setAdapter(wDisponseAdapter);
            // Passes the clicked row's fields to DetailsActivity as extras; "activity_type" is
            // always "nofaqi" from this list.
            wDisponseAdapter.setOnItemClickListener(new WDisponseAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, String app_id,String app_name,String type,String app_count,String username,String workorderno,String applicator,
                                    String daishentime,String approve_comment,String app_create_time,String app_complete_time,String start_time,String end_time,String apply_type

                ) {
                    Intent intent = new Intent(getActivity(),DetailsActivity.class);
                    intent.putExtra("app_id",app_id);
                    intent.putExtra("app_name",app_name);
                    intent.putExtra("type",type);
                    intent.putExtra("app_count",app_count);
                    intent.putExtra("username",username);
                    intent.putExtra("activity_type","nofaqi");
                    intent.putExtra("workOrderNo",workorderno);
                    intent.putExtra("applicator",applicator);
                    intent.putExtra("time_type",daishentime);
                    intent.putExtra("approveComment",approve_comment);
                    intent.putExtra("app_create_time",app_create_time);
                    intent.putExtra("app_complete_time",app_complete_time);
                    intent.putExtra("startTime",start_time);
                    intent.putExtra("EndTime",end_time);
                    intent.putExtra("applytype",apply_type);
                    startActivity(intent);

                }
            });

        }else {
            // On a non-200 code the list is hidden even if earlier pages were loaded, and the
            // server message is shown as a toast.
            rv.setVisibility(View.GONE);
            wu_tv.setVisibility(View.VISIBLE);
            ToastUtils.showMessageString(getActivity(), bean.getMessages());
        }
    }
}
