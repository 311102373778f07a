/*
 * Shows a paged list of pending items with filtering and search, and lets the user send one of two
 * batch results (codes 20 and 30) for the items they have checked. initView binds the views,
 * registers a LocalReceiver for "Examine_v3" broadcasts and asks for page 1. The pull-to-refresh
 * and load-more listeners change the shared page and size fields and ask again. Answers come back
 * through successPending, which filters items by status flags kept in the "SCREEN" preferences and
 * rebuilds the adapter. Broadcasts switch which kind of query later pages use (plain, filtered or
 * search) and turn selection mode on or off; the checked ids end up in pendingList_ids, which both
 * batch buttons read.
 */
package com.Telnelio.EnUES.view.fragment.Examin_v3Fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.BohuiBean;
import com.Telnelio.EnUES.model.bean.PendingBean;
import com.Telnelio.EnUES.model.bean.SponsorBean;
import com.Telnelio.EnUES.model.bean.WDisposeBean;
import com.Telnelio.EnUES.model.parameter.BohuiParam;
import com.Telnelio.EnUES.model.parameter.PendingParam;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.presenter.SponsorPresenter;
import com.Telnelio.EnUES.view.activity.DetailsActivity;
import com.Telnelio.EnUES.view.activity.ResultActivity;
import com.Telnelio.EnUES.view.adapter.PendingAdapter;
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
 * Of the IHomeView.setShowSponsor callbacks, only successPending, successBohui and successTongGuo
 * act here; successSponsor and successWDispone are left empty.
 */
public class AllPendingFragment extends BaseFragment<SponsorPresenter> implements IHomeView.setShowSponsor {

    RecyclerView rv;
    RelativeLayout wu_tv;
    LinearLayout linear_pass;
    SmartRefreshLayout refreshLayout;
    Button bohui,tongguo;
    /**
     * Holds the filtered items from every page loaded since the last page-1 response. It is null
     * until the first successful response, and each new adapter is built over it.
     */
    List<PendingBean.DataBeanX.DataBean> pendingList;
    PendingAdapter pendingAdapter;
    private LocalReceiver mReceiver;
    public SharedPreferences saveData;
    private SharedPreferences screen_connt;
    /**
     * Shared by every query path. successPending reads page to decide whether to reset the list,
     * so page is set before each request is issued. For example, load-more from page 1 sets page
     * to 2 and calls start(2, 10), and the answer is appended.
     */
    int page=1,size=10;
    /**
     * Starts empty and is cleared on the "pending_cancel" broadcast. The adapter's check listener
     * then replaces it with the list the adapter reports. Both batch buttons refuse to send while
     * it is empty.
     */
    List<String> pendingList_ids=new ArrayList<>();
    /**
     * Keeps the most recently opened dialog so that successBohui can dismiss it.
     */
    Dialog bohuiDialog;
    @Override
    protected int initLayout() {
        return R.layout.activity_account_pending;
    }

    @Override
    protected void initView(View view) {
        rv=view.findViewById(R.id.rv);
        wu_tv=view.findViewById(R.id.wu_tv);
        linear_pass=view.findViewById(R.id.linear_pass);
        refreshLayout=view.findViewById(R.id.refreshLayout);
        bohui=view.findViewById(R.id.bohui);
        tongguo=view.findViewById(R.id.tongguo);
        // The "jzz" preferences supply "userid" as the approve user for both batch requests, with
        // "" when it is missing.
        saveData=getActivity().getSharedPreferences("jzz",getActivity().MODE_PRIVATE);
        // The "SCREEN" preferences hold the filter values read by shaixuan and the status flags
        // read by successPending.
        screen_connt=getActivity().getSharedPreferences("SCREEN",getActivity().MODE_PRIVATE);
        IntentFilter filter = new IntentFilter();
        filter.addAction("Examine_v3");
        mReceiver = new LocalReceiver();
        //注册广播接收器
        BroadCastManager.getInstance().registerReceiver(getActivity(), mReceiver, filter);
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setEnableLoadmore(true);//启用加载更多
        refreshLayout.setEnableRefresh(true);
        // The first request uses page 1 and size 10.
        start(page, size);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // page is raised before the request so that successPending appends to the list
                // instead of resetting it.
                page++;
                start(page, size);
                // The loading indicator is closed right away, without waiting for the response.
                refreshLayout.finishLoadmore(true);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the next response start a new list.
                size=10;
                page=1;
                start(page, size);
                refreshlayout.finishRefresh(true);
            }
        });
        bohui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless at least one item has been checked in selection mode.
                if (pendingList_ids.size()==0)
                {
                    ToastUtils.showMessageString(getActivity(), getString(R.string.please_select)+
                            getString(R.string.reject)+ getString(R.string.apply_use)+"!");
                    return;
                }
                //从底部显示
                final Dialog    cleanDialog= new Dialog(getActivity(), R.style.EnwasDialog);
                bohuiDialog=cleanDialog;

                //Inflate a custom View or set a custom layout view.
                cleanDialog.setContentView(R.layout.bohui_result);

                //Optional - Set the dialog gravity. Default is Center
                cleanDialog.getWindow().setGravity(Gravity.BOTTOM);

                // The window width is set to MATCH_PARENT, so the bottom dialog spans the screen
                // width.
                WindowManager.LayoutParams params = cleanDialog.getWindow().getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;//这里可以调节宽度
                cleanDialog.getWindow().setAttributes(params);

                //show dialog with defined UI property
                cleanDialog.show();

                // The no and cancel views only dismiss the dialog, and ok builds and sends the
                // request from the typed comment.
                final EditText edit_bohui = cleanDialog.findViewById(R.id.edit_bohui);
                TextView no = cleanDialog.findViewById(R.id.no);
                TextView ok = cleanDialog.findViewById(R.id.ok);
                TextView cancel = cleanDialog.findViewById(R.id.cancel);
                cleanDialog.setCancelable(true);
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cleanDialog.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cleanDialog.dismiss();
                    }
                });
                // The dialog is not dismissed here. On success it is dismissed and the host
                // activity is finished, and on failure the dialog stays open with a toast. An
                // empty comment is sent as "".
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BohuiParam bohuiParam=new BohuiParam();
                        bohuiParam.setApproveResult("30");//30驳回
                        bohuiParam.setApproveComment(edit_bohui.getText().toString());
                        bohuiParam.setApproveUser(saveData.getString("userid",""));
                        // Sends the list most recently handed over by the adapter's check
                        // listener.
                        bohuiParam.setIds(pendingList_ids);
                        q.getBohui(getActivity(),bohuiParam);

                    }
                });
                // A tap on the comment field only asks for focus.
                edit_bohui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        edit_bohui.requestFocus();
                    }
                });
            }
        });
        tongguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pendingList_ids.size()==0)
                {
                    ToastUtils.showMessageString(getActivity(), getString(R.string.please_select)+
                            getString(R.string.show_examine)+ getString(R.string.apply_use)+"!");
                    return;
                }
                // Unlike the dialog path, no dialog is shown and no approve comment is set; only
                // the result "20", the user and the checked ids are sent.
                BohuiParam bohuiParam=new BohuiParam();
                bohuiParam.setApproveResult("20");//20通过
                bohuiParam.setApproveUser(saveData.getString("userid",""));
                bohuiParam.setIds(pendingList_ids);
                q.getTongGuo(getActivity(),bohuiParam);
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
        // 让广播接收器取消注册
        BroadCastManager.getInstance().unregisterReceiver(getActivity(), mReceiver);
    }

    /**
     * Same paged query as start, with the search text added as vagueLike.
     */
    public void start_sear(int page,int size,String vagueLike) {
        PendingParam pendingParam = new PendingParam();
        pendingParam.setPageSize(size);
        pendingParam.setPageIndex(page);
        pendingParam.setVagueLike(vagueLike);
        q.getPending(getActivity(), pendingParam);
    }
    /**
     * Plain paged query with no filter fields set.
     */
    public void start(int page,int size) {
        PendingParam pendingParam = new PendingParam();
        pendingParam.setPageSize(size);
        pendingParam.setPageIndex(page);
        q.getPending(getActivity(), pendingParam);
    }
    /**
     * Builds a filtered query from the "SCREEN" preferences. Each non-empty apply-type value is
     * added to the same list in the order all, service, device, file. For example, if only
     * order_service is "x" and order_file is "y", the list is [x, y]. If all four are empty,
     * setApplyTypeList is never called. Each time bound is set only when it is non-empty.
     */
    public void shaixuan(int page, int size) {
        PendingParam pendingParam = new PendingParam();
        List<String> application_Type=new ArrayList<>();
        if(application_Type.size()!=0){
            application_Type.clear();
        }
        //申请类型（多选）
        String order_all=screen_connt.getString("order_all","");
        String order_service=screen_connt.getString("order_service","");
        String order_device=screen_connt.getString("order_device","");
        String order_file=screen_connt.getString("order_file","");
        //申请时间
        String submit_start_time=screen_connt.getString("submit_start_time","");
        String submit_stop_time=screen_connt.getString("submit_stop_time","");
        //完成时间
        String accomplish_start_time=screen_connt.getString("accomplish_start_time","");
        String accomplish_stop_time=screen_connt.getString("accomplish_stop_time","");
        if (!StringUtils.isEmpty(order_all)){
            application_Type.add(order_all);
            pendingParam.setApplyTypeList(application_Type);
        }
        if (!StringUtils.isEmpty(order_service)){
            application_Type.add(order_service);
            pendingParam.setApplyTypeList(application_Type);
        }
        if (!StringUtils.isEmpty(order_device)){
            application_Type.add(order_device);
            pendingParam.setApplyTypeList(application_Type);
        }
        if (!StringUtils.isEmpty(order_file)){
            application_Type.add(order_file);
            pendingParam.setApplyTypeList(application_Type);
        }

        if (!StringUtils.isEmpty(submit_start_time)){
            pendingParam.setSubmitStartTime(submit_start_time);
        }
        if (!StringUtils.isEmpty(submit_stop_time)){
            pendingParam.setSubmitEndTime(submit_stop_time);
        }
        if (!StringUtils.isEmpty(accomplish_start_time)){
            pendingParam.setCompleteStartTime(accomplish_start_time);
        }
        if (!StringUtils.isEmpty(accomplish_stop_time)){
            pendingParam.setCompleteEndTime(accomplish_stop_time);
        }
        pendingParam.setPageIndex(page);
        pendingParam.setPageSize(size);
        q.getPending(getActivity(), pendingParam);
    }

    @Override
    public void successSponsor(SponsorBean s) {

    }

    @Override
    public void successWDispone(WDisposeBean s) {

    }
    @Override
    public void successPending(final PendingBean s) {
        // Only code "200" updates the list; any other code shows the server message as a toast.
        if (s.getCode().equals("200")) {
            // Page 1 starts a fresh list and later pages are appended to it. Each response builds
            // a fresh adapter over the accumulated list.
            if (page==1 || pendingList==null) {
                pendingList=new ArrayList<>();
            }
            // The placeholder shows only when this response is empty and nothing has been
            // collected. An empty later page with earlier items falls into the else branch, adds
            // nothing, and still rebuilds the adapter.
            if(s.getData().getData().size()==0 && pendingList.size()==0)
            {
                wu_tv.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            }else {
                wu_tv.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                String order_type =screen_connt.getString("order_all_type","");
                String order_exa =screen_connt.getString("order_examine_type","");
                String order_tong =screen_connt.getString("order_pass_type","");
                String order_bo =screen_connt.getString("order_bohui_type","");
                String order_chexi =screen_connt.getString("order_chexiao_type","");
                //按审批状态筛选
                for (int i=0;i<s.getData().getData().size();i++) {
                    if (!StringUtils.isEmpty(order_exa) && (s.getData().getData().get(i).getApproveResult().equals("10") ||
                            s.getData().getData().get(i).getApproveResult().equals("11"))) {
                        pendingList.add(s.getData().getData().get(i));
                    }   else if (!StringUtils.isEmpty(order_tong)&& s.getData().getData().get(i).getApproveResult().equals("20")) {
                        pendingList.add(s.getData().getData().get(i));
                    }   else if (!StringUtils.isEmpty(order_bo)&& s.getData().getData().get(i).getApproveResult().equals("30")) {
                        pendingList.add(s.getData().getData().get(i));
                    }
                    else if (!StringUtils.isEmpty(order_chexi)&& s.getData().getData().get(i).getApproveResult().equals("40")) {
                        pendingList.add(s.getData().getData().get(i));
                    }
                    // 审批类型为空
                    else if (StringUtils.isEmpty(order_exa)&& StringUtils.isEmpty(order_tong) &&StringUtils.isEmpty(order_bo)
                            &&StringUtils.isEmpty(order_chexi)) {
                        pendingList.add(s.getData().getData().get(i));
                    }
                }
                //筛选结果为空时显示无数据
                if(pendingList.size()==0)
                {
                    wu_tv.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                }else {
                // Load-more is turned off when the response holds fewer items than the page size.
                if (s.getData().getData().size()<size){
                    refreshLayout.setEnableLoadmore(false);
                }
                else {
                    refreshLayout.setEnableLoadmore(true);
                }
                    // A new adapter and layout manager are set on every successful response, over
                    // the whole accumulated list.
                    pendingAdapter = new PendingAdapter(pendingList, getActivity());
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                            LinearLayoutManager.VERTICAL, false);
                    rv.setLayoutManager(layoutManager);
                    rv.setAdapter(pendingAdapter);
                    pendingAdapter.setOnItemClickListener(new PendingAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(int position, String app_id, String app_name, String type,
                                            String startTime, String endTime, String app_count,
                                            String app_create_time, String username, String id,
                                            String workOrderNo, String applicator, String time_type, String applytype) {
                            // The receiving activity has to read these exact keys, including
                            // "EndTime" with a capital E. "activity_type" is always "dchuli" from
                            // this list.
                            Intent intent =new Intent(getActivity(), DetailsActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("app_id", app_id);
                            intent.putExtra("app_name", app_name);
                            intent.putExtra("type", type);
                            intent.putExtra("startTime", startTime);
                            intent.putExtra("EndTime", endTime);
                            intent.putExtra("app_count", app_count);
                            intent.putExtra("app_create_time", app_create_time);
                            intent.putExtra("username", username);
                            intent.putExtra("activity_type","dchuli");
                            intent.putExtra("workOrderNo",workOrderNo);
                            intent.putExtra("applicator",applicator);
                            intent.putExtra("time_type",time_type);
                            intent.putExtra("applytype",applytype);
                            startActivity(intent);
                        }

                    });
                }
            }
        }else {
            ToastUtils.showMessageString(getActivity(), s.getMessages());    }
    }
    @Override
    public void successBohui(BohuiBean s) {
        // On success, the dialog kept in bohuiDialog is closed, the host activity is finished and
        // ResultActivity opens with "bohui_select". On failure the dialog stays open.
        if (s.getCode().equals("200"))
        {
            bohuiDialog.dismiss();
            getActivity().finish();
            Intent intent=new Intent(getActivity(), ResultActivity.class);
            intent.putExtra("result", "bohui_select");
            intent.putExtra("result_username", "");
            startActivity(intent);

        }else {
            ToastUtils.showMessageString(getActivity(), s.getMessages());    }
    }

    @Override
    public void successTongGuo(BohuiBean s) {
        if (s.getCode().equals("200"))
        {
            // Same flow as successBohui, except there is no dialog to close and the result is
            // "pass_select".
            getActivity().finish();
            Intent intent=new Intent(getActivity(), ResultActivity.class);
            intent.putExtra("result", "pass_select");
            intent.putExtra("result_username", "");
            startActivity(intent);

        }else {
            ToastUtils.showMessageString(getActivity(), s.getMessages());    }
    }

    /**
     * UI改变的广播接收器
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //广播所携带的值
            String updateUI_change = intent.getStringExtra("pending");
            // Every broadcast is logged at error level, including ones without the extra.
            Log.e("updateUI_change", "pending: " + updateUI_change);
            if(updateUI_change==null)
            {
                return;
            }
            //如果改变UI则调用UI改变方法
            if(updateUI_change.equals("pending"))
            {
                // Each broadcast mode restarts its query from page 1. It then swaps both
                // listeners, so later pulls and loads repeat the same kind of query.
                page=1;
                shaixuan(page, size);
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
                    public void onRefresh(RefreshLayout refreshlayout) {
                        size=10;
                        page=1;
                        shaixuan(page, size);
                        refreshlayout.finishRefresh(true);
                    }
                });
            }
            else if(updateUI_change.equals("all"))//待我处理
            {
                page=1;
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
                    public void onRefresh(RefreshLayout refreshlayout) {
                        size=10;
                        page=1;
                        start(page, size);
                        refreshlayout.finishRefresh(true);
                    }
                });
            }
            else if(updateUI_change.equals("pending_sear"))//待我处理搜索
            {
                // The search text is captured once as a final value, so later refresh and
                // load-more calls repeat the same search until another broadcast arrives.
                final String pending_sear = intent.getStringExtra("pending_sear");
                page=1;
                start_sear(page, size, pending_sear);
                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshLayout) {
                        page++;
                        start_sear(page, size, pending_sear);
                        refreshLayout.finishLoadmore(true);
                    }
                });
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        size=10;
                        page=1;
                        start_sear(page, size, pending_sear);
                        refreshlayout.finishRefresh(true);
                    }
                });
            }
            else if (updateUI_change.equals("pending_check"))
            {   if(pendingAdapter!=null){
                pendingAdapter.setNotify("quxiao");
                linear_pass.setVisibility(View.GONE);
                }
            }
             else if(updateUI_change.equals("pending_cancel"))
            {
                // The ids are cleared even when no adapter exists yet. The bar, the "xuanze" mode
                // and the check listener are set up only once the adapter exists.
                pendingList_ids.clear();
                if(pendingAdapter!=null) {
                    linear_pass.setVisibility(View.VISIBLE);
                    pendingAdapter.setNotify("xuanze");
                    pendingAdapter.setOnCheckClickListener(new PendingAdapter.OnCheckClickListener() {
                        @Override
                        public void onClick(int position, List<String> pendingList_check) {
                            // Replaces the field with the adapter's list, so the batch buttons
                            // send whatever the adapter reported last.
                            pendingList_ids = pendingList_check;
                        }
                    });
                }
            }
        }
    }
}
