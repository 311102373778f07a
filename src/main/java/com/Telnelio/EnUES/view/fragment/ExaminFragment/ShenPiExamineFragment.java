/*
 * Shows a paged list of sponsor records, keeping only rows whose approve result is "10" or "11",
 * fetched through q.getSponsor. A broadcast with action "Examine_sponsor" chooses one of three
 * modes: stored filters, plain paging ("examine") or keyword search. It sends the first request
 * and replaces the refresh and load-more handlers with ones bound to that mode. The page field is
 * shared between the handlers and successSponsor, which starts a new list when page is 1 and
 * appends otherwise. Tapping a row opens DetailsActivity with the row's fields.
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

public class ShenPiExamineFragment extends BaseFragment<SponsorPresenter> implements IHomeView.setShowSponsor {

    RecyclerView rv;
    RelativeLayout wu_tv;
    SponsorAdapter sponsorAdapter;
    SmartRefreshLayout refreshLayout;
    /**
     * The "SCREEN" preferences read by shaixuan. They are set in initView, which must run before
     * any filtered request.
     */
    private SharedPreferences screen_connt;
    private LocalReceiver mReceiver;
    /**
     * Current page index, shared by the receiver, both listeners and successSponsor. Its value
     * when a response arrives decides between resetting the list and appending to it.
     */
    int page = 1;
    /**
     * Page size for every request, which only the refresh handlers set, always to 10.
     */
    int size = 10;
    /**
     * Rows gathered across pages. It is null until the first successful response and is recreated
     * on each response that arrives while page is 1.
     */
    List<SponsorBean.DataBeanX.DataBean> sponsorList;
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
        // Registers for "Examine_sponsor" via BroadCastManager. No request is sent and no listener
        // is bound until such a broadcast arrives.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Examine_sponsor");
        mReceiver = new LocalReceiver();
        BroadCastManager.getInstance().registerReceiver(getActivity(), mReceiver, intentFilter);
    }


    /**
     * Chooses the query mode. Each recognised broadcast overwrites both refreshLayout listeners,
     * so only the most recent mode is used for later pulls and load-mores.
     */
    class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent ) {
            // The first load of a new broadcast starts again at page 1.
            String updateUI=intent.getStringExtra("sponsor");
            Log.e("updateUI_change", "onReceive: "+updateUI );
            SponsorParam sponsorParam = new SponsorParam();
            // page is reset before the mode check. A broadcast with an unrecognised value
            // therefore sets page to 1 but sends nothing and keeps the old listeners, so the next
            // load more asks for page 2.
            page = 1;
                // "sponsor" mode sends the filters stored in preferences through shaixuan.
                if (updateUI.equals("sponsor")) {
                    shaixuan(page,size);
                    // Load more adds one to page and requests it. finishLoadmore(true) closes the
                    // indicator as soon as shaixuan returns, whatever the response turns out to
                    // be.
                    refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                        @Override
                        public void onLoadmore(RefreshLayout refreshlayout) {
                            page++;
                            shaixuan(page,size);
                            refreshlayout.finishLoadmore(true);

                        }
                    });
                    // Refresh sets size back to 10 and page to 1, so the response replaces the
                    // list rather than extending it.
                    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                        @Override
                        public void onRefresh(RefreshLayout refreshlayout) {

                            size=10;
                            page=1;
                            shaixuan(page,size);
                            refreshlayout.finishRefresh(true);
                        }
                    });
                }else if (updateUI.equals("examine"))
                {
                    // "examine" mode pages through results with no filter or keyword.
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
                    // The keyword is read once and captured by both listeners. Every later page or
                    // refresh in this mode searches the same text until another broadcast arrives.
                    final String sponsor_sear=intent.getStringExtra("sponsor_sear");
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
     * The request holds only page, size and the keyword, set as the vague-match field.
     */
    public void start_sear(int page,int size,String  sponsor_sear) {
        SponsorParam sponsorParam = new SponsorParam();
        sponsorParam.setPageIndex(page);
        sponsorParam.setPageSize(size);
        sponsorParam.setVagueLike(sponsor_sear);
        q.getSponsor(getActivity(), sponsorParam);
    }
    /**
     * The request holds only page and size.
     */
    public void start(int page,int size) {
        SponsorParam sponsorParam = new SponsorParam();
        sponsorParam.setPageIndex(page);
        sponsorParam.setPageSize(size);
        q.getSponsor(getActivity(), sponsorParam);
    }

    /**
     * Builds a filtered request from SCREEN. Absent keys read as "" and are skipped, so only
     * stored values are sent, followed by page and size.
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
        // Type values share one list in the order all, service, device, and the list is set again
        // after each addition. With only order_all stored, the list holds that single value. With
        // none stored, the request has no type list.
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
        // Submit and complete time bounds are each set independently, so either end of a range can
        // be sent alone.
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
     * A response counts as successful only when its code is exactly "200". Any other code leaves
     * sponsorList unchanged.
     */
    @Override
    public void successSponsor(SponsorBean sponsorBeans) {
        if (sponsorBeans.getCode().equals("200")) {

            // A new list is started for page 1; later load-more pages are appended to it.
            if (page == 1 || sponsorList == null) {
                sponsorList = new ArrayList<>();
            }
            // The empty view shows only when the new page and the gathered list are both empty.
            if (sponsorBeans.getData().getData().size() == 0 && sponsorList.size() == 0) {
                wu_tv.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            } else {
                wu_tv.setVisibility(View.GONE);
                for (int i = 0; i < sponsorBeans.getData().getData().size(); i++) {
                    // Keeps rows whose approve result is "10" or "11" and drops all others. A full
                    // page can therefore add fewer rows than size, or none.
                    if (sponsorBeans.getData().getData().get(i).getApproveResult().equals("10") || sponsorBeans.getData().getData().get(i).getApproveResult().equals("11")) {

                        sponsorList.add(sponsorBeans.getData().getData().get(i));
                    }
                }

                if (sponsorList.size() == 0) {
                    wu_tv.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                } else {
                    // A new adapter and layout manager over the full gathered list are built for
                    // every successful page, and the click listener is reattached each time.
                    rv.setVisibility(View.VISIBLE);
                    sponsorAdapter = new SponsorAdapter(sponsorList, getActivity());
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    rv.setLayoutManager(linearLayoutManager);
                    rv.setAdapter(sponsorAdapter);
                    sponsorAdapter.setOnItemClickListener(new SponsorAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(int position,  String AppId, String app_name, String type, String app_count, String username, String workOrderNo, String applicator, String time_type, String approveComment, String app_create_time, String app_complete_time, String startTime, String endTime,String applytype) {
                            // Passes the clicked row's fields to DetailsActivity with
                            // activity_type fixed to "faqi". The end time travels under the key
                            // "EndTime", with a capital E.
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
            // A failed code hides the list, shows the empty view and toasts the server's message.
            rv.setVisibility(View.GONE);
            wu_tv.setVisibility(View.VISIBLE);
            ToastUtils.showMessageString(getActivity(), sponsorBeans.getMessages());
        }
    }

    /**
     * These IHomeView.setShowSponsor callbacks do nothing in this fragment.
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
