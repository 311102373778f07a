/*
 * Shows only exam messages, those with type 2, in a paged list that starts loading only when a
 * broadcast asks for it. A broadcast on the "Message_Examine" action whose "message_all" extra is
 * "message_examine" sends a page request and installs load-more and refresh listeners, while
 * "message_sear1" switches those listeners to a search built by refreshOrSear. Requests from start
 * and refreshOrSear carry a type 2 condition, and successAllPage filters by type 2 again before
 * adding rows, starting a new list while page is 1 and appending on later pages. The fields page,
 * size and list are shared by the listeners, the receiver and the callbacks.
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
 * 考试
 */
public class ExamineMessageFragment extends BaseFragment<MessagePresenter> implements IHomeView.setShowMessage {

    RecyclerView rv;
    SmartRefreshLayout refreshLayout;
    List<PageTwoBean.DataBeanX.DataBean> list;
    /**
     * Empty-state layout; made visible in place of rv when no type-2 rows are held or the reply
     * code is not "200".
     */
    RelativeLayout wu_tv;
    InformationTwoAdapter mRadiotwoAdapter;
    /**
     * Sent as pageIndex; load-more raises it first, while refresh and a new search put it back to
     * 1.
     */
    int page = 1;// 刷新加载的页数
    int size = 10;//刷新加载的每页数目
    private LocalReceiver mReceiver;
    String message_sear_edit;
    /**
     * Only finds views and registers the receiver; no request is sent and the refresh flags stay
     * unset until a broadcast arrives.
     */
    @Override
    protected void initView(View view) {
        rv = view.findViewById(R.id.rv);
        wu_tv = view.findViewById(R.id.wu_tv);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        //订阅
        IntentFilter filter = new IntentFilter();
        // Same action as AllMessageFragment; this fragment acts only on the "message_examine" and
        // "message_sear1" values of the extra.
        filter.addAction("Message_Examine");
        mReceiver = new LocalReceiver();
        BroadCastManager.getInstance().registerReceiver(getActivity(), mReceiver, filter);
    }

    @Override
    public void successAllPage(PageTwoBean pageThreeBean) {

        // Any code other than "200" hides rv, shows the empty view and leaves list and page as
        // they were.
        if (pageThreeBean.getCode().equals("200")) {
            if (page == 1 || list == null) {
                list = new ArrayList<>();
            }

            // No return on an empty page. The list-size check below makes the final call and
            // builds no adapter when no rows are held.
            if (pageThreeBean.getData().getData().size()==0 && list.isEmpty()){
                wu_tv.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            }else{
                wu_tv.setVisibility(View.GONE);
            }

            for (int i = 0; i < pageThreeBean.getData().getData().size(); i++) {
                // Rows of any other type are dropped even though the request asked for type 2.
                // Example: a page of 10 rows with 3 of type 2 adds 3 to list.
                if (pageThreeBean.getData().getData().get(i).getType() == 2) {
                    list.add(pageThreeBean.getData().getData().get(i));
                }
            }

            // A non-empty first page with no type-2 rows still ends here and shows the empty view.
            if (list.size() == 0) {
                wu_tv.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
                return;
            }else {
                rv.setVisibility(View.VISIBLE);
            }
            // A new adapter over the whole list is attached on each successful reply that holds
            // rows, replacing the previous one.
            mRadiotwoAdapter = new InformationTwoAdapter(list, getActivity());
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rv.setLayoutManager(manager);
            rv.setAdapter(mRadiotwoAdapter);
            // The handler reads list at click time; id, title, createTime and content go as
            // extras, while the attachment list goes through the static files field of
            // InformationCenterActivity, set just before startActivity.
            mRadiotwoAdapter.setOnItemtzClickListener(new InformationTwoAdapter.OnItemtzClickListener() {
                @Override
                public void onItemtzClickListener(int position) {
                    //点击进入详情页面
                    Intent intent = new Intent(getActivity(), InformationCenterDetailsActivity.class);
                    intent.putExtra("type", "examine");//是二级  考试  进来指示
                    intent.putExtra("id", list.get(position).getId());//id
                    intent.putExtra("title",list.get(position).getTitle());
                    intent.putExtra("createTime",list.get(position).getCreateTime());
                    intent.putExtra("content",list.get(position).getContent());
                    InformationCenterActivity.files = list.get(position).getFiles();
                    startActivity(intent);
                }
            });

        } else {
            rv.setVisibility(View.GONE);
            wu_tv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void successAllPageRead(PageTwoBean pageThreeBean) {

    }

    @Override
    public void successReadAllPage(NoReadAllPageBean bean) {
        // On "200", load-more is turned off at 10 or fewer items and on above 10 or when data is
        // null; with 12 items it is on. Page 1 of 10 rows is then requested.
        if ("200".equals(bean.getCode())) {

            if (bean.getData() != null){
                if (bean.getData().size()<=10){
                    refreshLayout.setEnableLoadmore(false);
                }else {
                    refreshLayout.setEnableLoadmore(true);
                }
            }else {
                refreshLayout.setEnableLoadmore(true);
            }
            // Unlike start, this request has no type condition, so only the type-2 filter in
            // successAllPage narrows the rows; page is not reset, so if it is above 1 the new rows
            // are appended to list.
            PageParam pageParam = new PageParam();
            pageParam.setPageVo(new PageParam.PageVoBean());
            pageParam.getPageVo().setPageSize(10);
            pageParam.getPageVo().setPageIndex(1);
            pageParam.setReadStatus("ALL_MESSAGE");
            q.setPage(pageParam, getActivity());
        } else {
            wu_tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected MessagePresenter setPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected int initLayout() {
        // This layout must hold the ids rv, wu_tv and refreshLayout that initView looks up.
        return R.layout.activity_account;
    }

    @Override
    protected void initdata() {

    }
    @Override
    protected void onsonDestory() {
        getActivity().unregisterReceiver(mReceiver);
    }

    /**
     * The refresh flags are turned on for every broadcast, before the extra is checked, and each
     * matching branch replaces both listeners so later gestures follow the last mode chosen.
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String intent1 = intent.getStringExtra("message_all");

            Log.i("message_all", "examine: " + intent1);
            refreshLayout.setEnableScrollContentWhenLoaded(true);//支持滑动
            //刷新加载
            refreshLayout.setEnableLoadmore(true);
            refreshLayout.setEnableRefresh(true);

            if (intent1.equals("message_examine")) {

                // Starts from the current page value, which is 1 on the first broadcast.
                start(page, size);
                //刷新加载
                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshlayout) {
                        page++;
                        start(page, size);
                        refreshlayout.finishLoadmore(true);
                    }
                });
                //刷新
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        size = 10;
                        page = 1;
                        start(page, size);
                        refreshlayout.finishRefresh(true);
                    }
                });

            } else if (intent1.equals("message_sear1")) {

                message_sear_edit = intent.getStringExtra("message_sear_edit");
                if (message_sear_edit == null) {
                    message_sear_edit = "";
                }
                // The search starts again from page 1.
                page = 1;
                refreshOrSear(message_sear_edit, page, size);
                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshlayout) {
                        page++;
                        refreshOrSear(message_sear_edit, page, size);
                        refreshlayout.finishLoadmore(true);
                    }
                });
                //刷新
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        size = 10;
                        page = 1;
                        refreshOrSear(message_sear_edit, page, size);
                        refreshlayout.finishRefresh(true);
                    }
                });

            }
        }
    }

    /**
     * Adds a condition of type 2 so only exam messages are asked for, then hands the request with
     * the given index and size to q.setPage.
     */
    public void start(int page1, int size1) {

        PageParam pageParam = new PageParam();
        pageParam.setPageVo(new PageParam.PageVoBean());
        //按条件搜索
        pageParam.getPageVo().setCondition(new PageParam.PageVoBean.ConditionBean());
        pageParam.getPageVo().getCondition().setType(2);

        pageParam.getPageVo().setPageSize(size1);//刷新加载的每页数目
        pageParam.getPageVo().setPageIndex(page1);//刷新加载的页数
        pageParam.setReadStatus("ALL_MESSAGE");

        q.setPage(pageParam, getActivity());

    }

    /**
     * Same search request as in AllMessageFragment but with condition type 2 in the JSON; edit0
     * goes through JSONObject.quote, so a value such as a"b stays inside a valid string. For edit0
     * "quiz", page1 1 and size1 10, create_time, content and title are all "quiz" on page 1 of 10
     * rows.
     */
    public void refreshOrSear(String edit0, int page1, int size1) {
        String test1 = "{\"pageVo\":{\"condition\":{\"type\":2},\"conditionLike\":{\"create_time\":" + JSONObject.quote(edit0) + ",\"content\":" + JSONObject.quote(edit0) + ",\"title\":" + JSONObject.quote(edit0) + "},\"notCondition\":{},\"pageIndex\":" + page1 + ",\"pageSize\":" + size1 + ",\"sorts\":{}},\"readStatus\":\"ALL_MESSAGE\"}";
        JSONObject jsonObject = null;
        try {
            // The text is parsed to read each value back, then Gson maps it onto PageSearParam and
            // those values are set again before q.setPageSear; a JSONException is only logged and
            // no request goes out.
            jsonObject = new JSONObject(test1);
            if (test1 != null) {
                JSONObject pageVo = jsonObject.getJSONObject("pageVo");
                String readStatus = jsonObject.getString("readStatus");
                //先对condition的集合的处理

                pageVo.getJSONObject("condition");


//	对conditionLike的集合处理
                JSONObject conditionLike = pageVo.getJSONObject("conditionLike");

                int pageIndex = pageVo.getInt("pageIndex");
                int pageSize = pageVo.getInt("pageSize");
                // create_time
                String create_time = conditionLike.getString("create_time");
                String content = conditionLike.getString("content");
                String title = conditionLike.getString("title");

                Gson gson = new Gson();
                PageSearParam objectGson = gson.fromJson(test1, PageSearParam.class);
                //objectGson   转换为要求的指定对象。
                objectGson.getPageVo().getConditionLike().setTitle(title);
                objectGson.getPageVo().getConditionLike().setContent(content);
                objectGson.getPageVo().getConditionLike().setCreate_time(create_time);
                objectGson.getPageVo().setPageIndex(pageIndex);
                objectGson.getPageVo().setPageSize(pageSize);

                objectGson.setReadStatus(readStatus);

                q.setPageSear(objectGson, getActivity());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i("onReceiveonReceive", "onReceive: " + e.toString());
        }
    }
}
