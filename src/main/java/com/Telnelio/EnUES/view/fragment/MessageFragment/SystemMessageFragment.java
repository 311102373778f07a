/*
 * Shows messages whose type is 5 in a pull-to-refresh list and opens a details screen for a tapped
 * row. LocalReceiver, registered in initView for the Message_Examine action, reads the message_all
 * extra. It starts either plain paging through start or a text search through refreshOrSear, and
 * sets refresh and load-more listeners that repeat the chosen request. Both request methods hand
 * their parameters to q, and rows arrive in successAllPage. That method reads the shared page
 * field to choose between starting a new list and appending to the current one.
 */
package com.Telnelio.EnUES.view.fragment.MessageFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.NoReadAllPageBean;
import com.Telnelio.EnUES.model.bean.PageTwoBean;
import com.Telnelio.EnUES.model.parameter.PageParam;
import com.Telnelio.EnUES.model.parameter.PageSearParam;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.presenter.MessagePresenter;
import com.Telnelio.EnUES.view.activity.InformationCenterActivity;
import com.Telnelio.EnUES.view.activity.InformationCenterDetailsActivity;
import com.Telnelio.EnUES.view.adapter.InformationTwoAdapter;
import com.Telnelio.EnUES.view.fragment.BaseFragment;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息
 */

public class SystemMessageFragment extends BaseFragment<MessagePresenter> implements IHomeView.setShowMessage {
    RecyclerView rv;
    /**
     * Accumulated rows behind the adapter and the click handler; null until successAllPage first
     * gets a 200 response.
     */
    List<PageTwoBean.DataBeanX.DataBean> list;
    InformationTwoAdapter mRadiotwoAdapter;
    /**
     * Empty-state view, shown instead of rv when nothing is listed.
     */
    RelativeLayout wu_tv;
    private SystemMessageFragment.LocalReceiver mReceiver;
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page index for requests; load-more raises it and refresh sets it back to 1.
     */
    int page = 1;
    /**
     * Page size for every request; only ever 10 in this class.
     */
    int size = 10;
    /**
     * Last search text, kept so that paging and refresh keep searching for it.
     */
    String message_sear_edit;

    @Override
    protected MessagePresenter setPresenter() {
        return new MessagePresenter();
    }


    @Override
    protected void initView(View view) {
        rv = view.findViewById(R.id.rv);
        wu_tv = view.findViewById(R.id.wu_tv);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        //广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Message_Examine");
        mReceiver = new SystemMessageFragment.LocalReceiver();
        // The receiver only hears the Message_Examine action; no data is requested until such a
        // broadcast arrives.
        BroadCastManager.getInstance().registerReceiver(getActivity(), mReceiver, intentFilter);

    }

    @Override
    public void successAllPage(PageTwoBean pageTwoBean) {
        // Any other code hides rv and shows the empty view without touching list or page.
        if (pageTwoBean.getCode().equals("200")) {
            // The list is rebuilt for page 1 and kept for later pages, so a load-more response
            // is appended to the rows shown. The click position indexes this whole list.
            if (page == 1 || list == null) {
                list = new ArrayList<>();
            }
            // The empty view appears at once only when the response is empty and no rows are kept
            // from earlier pages.
            if (pageTwoBean.getData().getData().size() == 0 && list.isEmpty()) {
                wu_tv.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            } else {
                wu_tv.setVisibility(View.GONE);
                for (int i = 0; i < pageTwoBean.getData().getData().size(); i++) {
                    // Only rows of type 5 are added; a page of 10 rows holding 3 of type 5 grows
                    // the list by 3.
                    if (pageTwoBean.getData().getData().get(i).getType() == 5) {
                        list.add(pageTwoBean.getData().getData().get(i));
                    }
                }
                // The type filter may discard every row of a non-empty response, so emptiness is
                // checked again after it.
                if (list.size() == 0) {
                    wu_tv.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                } else {
                    rv.setVisibility(View.VISIBLE);
                    // Each successful response attaches a fresh adapter and vertical layout
                    // manager over the full accumulated list.
                    mRadiotwoAdapter = new InformationTwoAdapter(list,getActivity());
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                    rv.setLayoutManager(linearLayoutManager);
                    rv.setAdapter(mRadiotwoAdapter);
                    mRadiotwoAdapter.notifyDataSetChanged();
                    //点击事件
                    mRadiotwoAdapter.setOnItemtzClickListener(new InformationTwoAdapter.OnItemtzClickListener() {
                        @Override
                        public void onItemtzClickListener(int position) {
                            Intent intent = new Intent(getActivity(), InformationCenterDetailsActivity
                                    .class);
                            intent.putExtra("type", "system");
                            // The lookup uses the list field when the row is tapped, so it matches
                            // the list the current adapter was built from.
                            intent.putExtra("id", list.get(position).getId());
                            intent.putExtra("title", list.get(position).getTitle());
                            intent.putExtra("createTime", list.get(position).getCreateTime());
                            intent.putExtra("content", list.get(position).getContent());
                            // The row's files go to InformationCenterActivity through a static
                            // field, assigned before the activity is started.
                            InformationCenterActivity.files = list.get(position).getFiles();
                            startActivity(intent);
                        }
                    });
                }
            }
        } else {
            rv.setVisibility(View.GONE);
            wu_tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void successReadAllPage(NoReadAllPageBean pageBean) {
        // Comparing from the constant side lets a null code fall to the else branch without
        // throwing.
        if ("200".equals(pageBean.getCode())) {
            // At most 10 entries turns load-more off and anything else turns it on: 10 gives off,
            // 11 gives on, and null data gives on.
            if (pageBean.getData() != null && pageBean.getData().size() <= 10) {
                refreshLayout.setEnableLoadmore(false);//是否启用上拉加载功能
            } else {
                refreshLayout.setEnableLoadmore(true);
            }
            //查询全部消息
            PageParam param = new PageParam();
            param.setPageVo(new PageParam.PageVoBean());
            param.getPageVo().setPageSize(10);
            param.getPageVo().setPageIndex(1);
            param.setReadStatus("ALL_MESSAGE");
            q.setPage(param, getActivity());
        } else {
            wu_tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void successAllPageRead(PageTwoBean pageTwoBean) {

    }


    @Override
    protected void onsonDestory() {
        // Removing the receiver stops later broadcasts from reaching this fragment's views.
        getActivity().unregisterReceiver(mReceiver);
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_account;
    }


    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // message_all must be present; a broadcast without it leaves the value null, and the
            // equals calls below throw.
            String message_all = intent.getStringExtra("message_all");
            Log.i("message_all", "system: " + message_all);
            refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
            // Each broadcast re-enables refresh and load-more, overriding what successReadAllPage
            // set.
            refreshLayout.setEnableLoadmore(true);//是否启用上拉加载功能
            refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
            if (message_all.equals("message_system")) {
                // page is reset here, so a new broadcast starts the list from page 1.
                page = 1;
                // With page at 1, the first response of this mode replaces the list.
                start(page, size);
                // A new broadcast replaces both listeners, so paging and refresh follow the mode
                // of the latest broadcast.
                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshlayout) {

                        // page is raised before the request so successAllPage appends; starting
                        // from 1, two load-mores request page 3.
                        page = page + 1;
                        start(page, size);
                        // The indicator is finished right after start returns, before the response
                        // comes back.
                        refreshlayout.finishLoadmore(true);//传入false表示加载失败

                    }
                });
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        // Refresh goes back to page 1, so the next response rebuilds the list.
                        size = 10;
                        page = 1;
                        start(page, size);
                        refreshlayout.finishRefresh(true);//传入false表示刷新失败


                    }
                });
            } else if (message_all.equals("message_sear3")) {
                // Kept in the field for the listeners below; a missing extra becomes an empty
                // search.
                message_sear_edit = intent.getStringExtra("message_sear_edit");
                if (message_sear_edit == null) {
                    message_sear_edit = "";
                }
                // page is not reset before this search, so the request uses whatever page value
                // earlier loads left.
                refreshOrSear(message_sear_edit, page, size);

                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshlayout) {

                        // Raising page before the call makes the search response append to the
                        // list.
                        page = page + 1;
                        refreshOrSear(message_sear_edit, page, size);
                        refreshlayout.finishLoadmore(true);//传入false表示加载失败


                    }
                });

                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        size = 10;
                        page = 1;
                        refreshOrSear(message_sear_edit, page, size);
                        refreshlayout.finishRefresh(true);//传入false表示刷新失败


                    }
                });
            }
        }
    }

    /**
     * Builds a paging request filtered to type 5; the page and size parameters shadow the fields.
     */
    public void start(int page, int size) {
        PageParam param = new PageParam();
        param.setPageVo(new PageParam.PageVoBean());
        param.getPageVo().setCondition(new PageParam.PageVoBean.ConditionBean());
        param.getPageVo().getCondition().setType(5);
        param.getPageVo().setPageSize(size);
        param.getPageVo().setPageIndex(page);
        param.setReadStatus("ALL_MESSAGE");
        q.setPage(param, getActivity());
    }

    public void refreshOrSear(String m, int page, int size) {

        // A null m is turned into the text null by String.valueOf below, so the body never holds a
        // JSON null.
        String message_sear_edit = m;
        // escaped JSON string literal of the search text
        String quoted = JSONObject.quote(String.valueOf(message_sear_edit));
        // The search body puts the same quoted text into create_time, content and title, and its
        // condition carries type 0, not the type 5 used by start.
        final String jsonObject = "{\"pageVo\":{\"condition\":{\"type\":0},\"conditionLike\":{\"create_time\":" + quoted + ","
                + "\"content\":" + quoted + ",\"title\":" + quoted + "},\"notCondition\":{},\"pageIndex\":" + page + "," +
                "\"pageSize\":" + size + ",\"sorts\":{}},\"readStatus\":\"ALL_MESSAGE\"}";
        try {
            // A body that fails to parse throws JSONException here, before any request is made.
            JSONObject jsonObject1 = new JSONObject(jsonObject);
            if (jsonObject != null) {
                JSONObject jsonObject11 = jsonObject1.getJSONObject("pageVo");
                String readStatus = jsonObject1.getString("readStatus");
                JSONObject jsonObject2 = jsonObject11.getJSONObject("condition");
                JSONObject jsonObject21 = jsonObject11.getJSONObject("conditionLike");
                int pageIndex = jsonObject11.getInt("pageIndex");
                int pageSize = jsonObject11.getInt("pageSize");
                String create_time = jsonObject21.getString("create_time");
                String content = jsonObject21.getString("content");
                String title = jsonObject21.getString("title");
                Gson gson = new Gson();
                // Gson builds PageSearParam from the same string, so the setters below rewrite the
                // values it already holds.
                PageSearParam pageSearParam = gson.fromJson(jsonObject, PageSearParam.class);
                pageSearParam.getPageVo().getConditionLike().setTitle(title);
                pageSearParam.getPageVo().getConditionLike().setContent(content);
                pageSearParam.getPageVo().getConditionLike().setCreate_time(create_time);
                pageSearParam.getPageVo().setPageIndex(pageIndex);
                pageSearParam.getPageVo().setPageSize(pageSize);
                pageSearParam.setReadStatus(readStatus);
                q.setPageSear(pageSearParam, getActivity());
            }
        } catch (JSONException e) {
            // A parse failure is logged only, and no search request is sent.
            e.printStackTrace();
            Log.i("onReceiveonReceive", "onReceive: " + e.toString());
        }
    }
}
