/*
 * Shows a paged list of sponsor records in a pull-to-refresh RecyclerView and keeps it in step
 * with broadcasts on the Examine_v3 action. Requests go out through start, start_sear or shaixuan,
 * which differ only in the SponsorParam they build. Every reply lands in successSponsor, which
 * filters rows by the approval-type flags saved in the SCREEN preferences and then shows either
 * the list or the empty view. The fields page, size and sponsorList are shared by the requests,
 * the reply handler and the listeners, so page must be set before a request is sent: page 1
 * rebuilds the list and adapter, and higher pages append. The receiver swaps the load-more and
 * refresh listeners so that paging keeps using whichever query mode was chosen last.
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

public class AllExamine_v3Fragment extends BaseFragment<SponsorPresenter> implements IHomeView.setShowSponsor{
    RecyclerView rv;
    RelativeLayout wu_tv;
    /**
     * Page index of the most recent request, starting at 1; successSponsor reads it to decide
     * between rebuilding and appending, so it must match the request whose reply is being handled.
     */
    int page = 1;
    /**
     * Page size sent with each request and compared with the reply's row count to decide whether
     * more pages exist; every refresh sets it back to 10.
     */
    int size = 10;
    SponsorAdapter sponsorAdapter;
    /**
     * Receiver registered in initView and unregistered in onsonDestory; both calls must use this
     * same instance.
     */
    private LocalReceiver mReceiver;
    SmartRefreshLayout refreshLayout;
    /**
     * Preferences file named SCREEN, holding the filter choices that shaixuan sends with the
     * request and that successSponsor applies to each row's approval result.
     */
    private SharedPreferences screen_connt;
    /**
     * Rows kept so far across pages; the adapter is built with this list, so later pages are shown
     * by appending to it and notifying.
     */
    List<SponsorBean.DataBeanX.DataBean> sponsorList;
    /**
     * Binds the views, opens the SCREEN preferences, registers the receiver for Examine_v3 and
     * sends the first unfiltered request for page 1 with 10 rows. The load-more listener
     * increments page before asking again, and refresh resets page to 1 so the reply rebuilds the
     * list. Both listeners end their animation at once with success, without waiting for the
     * reply.
     */
    @Override
    protected void initView(View view) {
        rv = view.findViewById(R.id.rv);
        wu_tv = view.findViewById(R.id.wu_tv);
        refreshLayout=view.findViewById(R.id.refreshLayout);
        screen_connt= getActivity().getSharedPreferences("SCREEN", Context.MODE_PRIVATE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Examine_v3");
        mReceiver = new LocalReceiver();
        BroadCastManager.getInstance().registerReceiver(getActivity(),mReceiver,intentFilter);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        //是否启用上拉加载功能
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableRefresh(true);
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
                size = 10;
                page = 1;
                start(page,size);
                refreshlayout.finishRefresh(true);
            }
        });
    }
    @Override
    protected void initdata() {

    }

    /**
     * The layout must contain rv, wu_tv and refreshLayout, because initView looks up all three by
     * id and uses them without null checks.
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_account;
    }

    @Override
    protected SponsorPresenter setPresenter() {
        return new SponsorPresenter();
    }

    /**
     * Unregisters the receiver added in initView; without this it would stay registered after the
     * fragment is destroyed.
     */
    @Override
    protected void onsonDestory() {
        BroadCastManager.getInstance().unregisterReceiver(getActivity(), mReceiver);
    }
    /**
     * Same request as start with the search text added as the vague-like term; the receiver
     * captures that text so that later pages and refreshes search for it too.
     */
    public void start_sear(int page,int size,String vagueLike){
        //通过Presenter拿数据
        SponsorParam sponsorParam = new SponsorParam();
        sponsorParam.setPageIndex(page);
        sponsorParam.setPageSize(size);
        sponsorParam.setVagueLike(vagueLike);
        q.getSponsor(getActivity(),sponsorParam);
    }
    /**
     * Requests one page with no filter or search; the reply arrives in successSponsor, which reads
     * page again to decide whether to rebuild or append.
     */
    public void start(int page,int size){
        //通过Presenter拿数据
        SponsorParam sponsorParam = new SponsorParam();
        sponsorParam.setPageIndex(page);
        sponsorParam.setPageSize(size);
        q.getSponsor(getActivity(),sponsorParam);
    }
    /**
     * Builds a filtered request from the SCREEN preferences: each non-empty apply-type key is
     * added to one list in the order all, service, device, file, and each non-empty time bound is
     * set on its own. For example, if only order_service and order_file hold values, the apply
     * type list holds those two values in that order and no time bound is sent. When every key is
     * empty, the request carries only the page index and size.
     */
    public void shaixuan(int page,int size){
        //通过Presenter拿数据
        SponsorParam sponsorParam = new SponsorParam();
        //申请
        List<String> arrayList = new ArrayList<>();
        if (arrayList.size() != 0) {
            arrayList.clear();
        }
        String order_all = screen_connt.getString("order_all", "");
        String order_service = screen_connt.getString("order_service", "");
        String order_device = screen_connt.getString("order_device", "");
        String order_file = screen_connt.getString("order_file", "");
        //开始时间
        String submit_start_time = screen_connt.getString("submit_start_time", "");
        //结束时间
        String submit_stop_time = screen_connt.getString("submit_stop_time", "");
        //开始时间
        String accomplish_start_time = screen_connt.getString("accomplish_start_time", "");
        //结束时间
        String accomplish_stop_time = screen_connt.getString("accomplish_stop_time", "");
        //全部
        if (!StringUtils.isEmpty(order_all)) {
            arrayList.add(order_all);
            sponsorParam.setApplyTypeList(arrayList);
        }
        if (!StringUtils.isEmpty(order_service)) {
            arrayList.add(order_service);
            sponsorParam.setApplyTypeList(arrayList);
        }
        if (!StringUtils.isEmpty(order_device)) {
            arrayList.add(order_device);
            sponsorParam.setApplyTypeList(arrayList);
        }
        if (!StringUtils.isEmpty(order_file)) {
            arrayList.add(order_file);
            sponsorParam.setApplyTypeList(arrayList);
        }
        //申请开始时间
        if (!StringUtils.isEmpty(submit_start_time)) {
            sponsorParam.setSubmitStartTime(submit_start_time);
        }
        //申请结束时间
        if (!StringUtils.isEmpty(submit_stop_time)) {
            sponsorParam.setSubmitEndTime(submit_stop_time);
        }
        //要求开始时间
        if (!StringUtils.isEmpty(accomplish_start_time)) {
            sponsorParam.setCompleteStartTime(accomplish_start_time);
        }
        //要求结束时间
        if (!StringUtils.isEmpty(accomplish_stop_time)) {
            sponsorParam.setCompleteEndTime(accomplish_stop_time);
        }
        sponsorParam.setPageIndex(page);
        sponsorParam.setPageSize(size);
        q.getSponsor(getActivity(),sponsorParam);
    }

    /**
     * Handles every reply, whichever of the three request methods sent it. A code other than "200"
     * hides the list, shows the empty view and displays the server's message in a toast.
     */
    @Override
    public void successSponsor(SponsorBean bean) {
        if (bean.getCode().equals("200")) {
            // A fresh list is built for the first page. Later pages add their kept items to it.
            if (page == 1 || sponsorList == null) {
                sponsorList = new ArrayList<>();
            }
            // The empty view is shown only when this page brought no rows and nothing is kept from
            // earlier pages; a later empty page leaves the earlier rows visible.
            if (bean.getData().getData().size()==0 && sponsorList.isEmpty()){
                wu_tv.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            }else {
                rv.setVisibility(View.VISIBLE);
                wu_tv.setVisibility(View.GONE);

                screen_connt.getString("order_all_type", "");
                String order_examine_type = screen_connt.getString("order_examine_type", "");
                String order_pass_type = screen_connt.getString("order_pass_type", "");
                String order_bohui_type = screen_connt.getString("order_bohui_type", "");
                String order_chexiao_type = screen_connt.getString("order_chexiao_type", "");
                // Rows are kept by approval result: the examine flag keeps 10 and 11, the pass
                // flag keeps 20, the bohui flag keeps 30 and the chexiao flag keeps 40, and when
                // all four flags are empty every row is kept. With only order_pass_type set, a row
                // with result 20 is kept and a row with 10 is dropped, because the last branch
                // needs all four flags to be empty.
                for (int i = 0; i < bean.getData().getData().size(); i++) {
                    if (!StringUtils.isEmpty(order_examine_type) && bean.getData().getData().get(i).getApproveResult().equals("10")) {//待审批
                        sponsorList.add(bean.getData().getData().get(i));
                    } else if (!StringUtils.isEmpty(order_examine_type) && bean.getData().getData().get(i).getApproveResult().equals("11")) {//待审批
                        sponsorList.add(bean.getData().getData().get(i));
                    } else if (!StringUtils.isEmpty(order_pass_type) && bean.getData().getData().get(i).getApproveResult().equals("20")) {//通过
                        sponsorList.add(bean.getData().getData().get(i));
                    } else if (!StringUtils.isEmpty(order_bohui_type) && bean.getData().getData().get(i).getApproveResult().equals("30")) {//驳回
                        sponsorList.add(bean.getData().getData().get(i));
                    } else if (!StringUtils.isEmpty(order_chexiao_type) && bean.getData().getData().get(i).getApproveResult().equals("40")) {//撤销
                        sponsorList.add(bean.getData().getData().get(i));
                    } else if (StringUtils.isEmpty(order_examine_type) && StringUtils.isEmpty(order_pass_type) && StringUtils.isEmpty(order_bohui_type) && StringUtils.isEmpty(order_chexiao_type)) {
                        sponsorList.add(bean.getData().getData().get(i));
                    }
                }
                // If filtering left no rows at all, the empty view is shown and the method returns
                // before the load-more state or the adapter is touched.
                if (sponsorList.size()==0){
                    wu_tv.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                    return;
                }else if (bean.getData().getData().size() < size) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
                // Later pages only refresh the attached adapter, which shares sponsorList.
                if (page > 1 && sponsorAdapter != null && rv.getAdapter() == sponsorAdapter) {
                    sponsorAdapter.notifyDataSetChanged();
                    return;
                }
                // A new adapter and layout manager are attached for the first page.
                sponsorAdapter = new SponsorAdapter(sponsorList, getActivity());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                rv.setLayoutManager(linearLayoutManager);
                rv.setAdapter(sponsorAdapter);
                // Tapping a row opens DetailsActivity with that row's fields as extras and
                // activity_type fixed to faqi; the extra keys are passed exactly as spelled here,
                // including EndTime with a capital E.
                sponsorAdapter.setOnItemClickListener(new SponsorAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int position, String appId, String appName, String type, String appCount, String username, String workOrderNo, String applicator, String timeType, String approveComment, String appCreateTime, String appCompleteTime, String startTime, String endTime, String applytype) {
                        Intent intent = new Intent(getActivity(), DetailsActivity.class);
                        intent.putExtra("app_id", appId);
                        intent.putExtra("app_name", appName);
                        intent.putExtra("type", type);
                        intent.putExtra("app_count", appCount);
                        intent.putExtra("username", username);
                        intent.putExtra("activity_type", "faqi");
                        intent.putExtra("time_type", timeType);
                        intent.putExtra("approveComment", approveComment);
                        intent.putExtra("workOrderNo", workOrderNo);
                        intent.putExtra("applicator", applicator);
                        intent.putExtra("app_create_time", appCreateTime);
                        intent.putExtra("app_complete_time", appCompleteTime);
                        intent.putExtra("startTime", startTime);
                        intent.putExtra("EndTime", endTime);
                        intent.putExtra("applytype", applytype);
                        startActivity(intent);
                    }
                });
            }
        }else {
            rv.setVisibility(View.GONE);
            wu_tv.setVisibility(View.VISIBLE);
            ToastUtils.showMessageString(getActivity(),bean.getMessages());
        }
    }

    /**
     * The remaining callbacks of this view interface are left empty in this fragment.
     */
    @Override
    public void successWDispone(WDisposeBean bean) {

    }

    @Override
    public void successPending(PendingBean bean) {

    }

    @Override
    public void successBohui(BohuiBean bean) {

    }

    @Override
    public void successTongGuo(BohuiBean bean) {

    }
    /**
     * Switches the query mode when an Examine_v3 broadcast carries a sponsor extra: "sponsor"
     * selects the SCREEN filter, "all" the plain list and "sponsor_sear" a text search. Each mode
     * resets page to 1 so that the reply rebuilds the list, then replaces both listeners so that
     * load-more and refresh keep using that mode. A missing extra or any other value changes
     * nothing.
     */
    class LocalReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String updateUI = intent.getStringExtra("sponsor");
            Log.e("updateUI_change","sponsor: "+updateUI);
            if (updateUI==null){

            }else {
                if (updateUI.equals("sponsor")){
                    // The first filtered request starts again from page 1.
                    page = 1;
                    shaixuan(page,size);
                    // Replacing the listener set in initView makes later pages come from the
                    // filtered query instead of the plain one.
                    refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                        @Override
                        public void onLoadmore(RefreshLayout refreshlayout) {
                            page++;
                            shaixuan(page,size);
                            refreshlayout.finishLoadmore(true);
                        }
                    });
                    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                        @Override
                        public void onRefresh(RefreshLayout refreshlayout) {
                            size = 10;
                            page = 1;
                            shaixuan(page,size);
                            refreshlayout.finishRefresh(true);
                        }
                    });
                }else if (updateUI.equals("all")){
                    page = 1;
                    start(page,size);
                    // Restores plain paging after a filter or search mode had replaced the
                    // listeners.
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
                            size = 10;
                            page = 1;
                            start(page,size);
                            refreshlayout.finishRefresh(true);
                        }
                    });
                }else if (updateUI.equals("sponsor_sear")){
                    // The search text is read once here and captured by both listeners, so paging
                    // and refresh repeat the same search until another broadcast changes the mode.
                    String search = intent.getStringExtra("sponsor_sear");
                    page = 1;
                    start_sear(page,size,search);
                    refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                        @Override
                        public void onLoadmore(RefreshLayout refreshlayout) {
                            page++;
                            start_sear(page,size,search);
                            refreshlayout.finishLoadmore(true);
                        }
                    });
                    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                        @Override
                        public void onRefresh(RefreshLayout refreshlayout) {
                            size = 10;
                            page = 1;
                            start_sear(page,size,search);
                            refreshlayout.finishRefresh(true);
                        }
                    });
                }

            }
        }
    }
}
