/*
 * Shows every message in a paged list, sending page requests through q and drawing each reply in
 * successAllPage. The fields page, size and list are shared by the load-more and refresh
 * listeners, the broadcast receiver and the callbacks: load-more raises page before asking,
 * refresh puts it back to 1, and a reply while page is 1 starts a new list while later pages
 * append. A broadcast on the "Message_Examine" action, told apart by its "message_all" extra,
 * either restarts plain paging or switches both listeners to the search request built in
 * refreshOrSear. successReadAllPage turns load-more on or off from the number of items in a
 * NoReadAllPageBean and then asks for page 1 again.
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
 * 全部消息
 */
public class AllMessageFragment extends BaseFragment<MessagePresenter> implements IHomeView.setShowMessage {

    /**
     * Shown rows; in successAllPage it is hidden whenever wu_tv, the empty-state layout, is made
     * visible.
     */
    RecyclerView rv;
    /**
     * Rows gathered across pages; null until the first successful reply, replaced while page is 1
     * and appended to on later pages. Item clicks read from this field by position.
     */
    List<PageTwoBean.DataBeanX.DataBean> list;
    RelativeLayout wu_tv;
    InformationTwoAdapter mRadiotwoAdapter;
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based index sent as pageIndex; load-more raises it before the request, so two load-mores
     * from a fresh start leave it at 3.
     */
    int page = 1;// 刷新加载的页数
    /**
     * Sent as pageSize; this class only ever sets it to 10.
     */
    int size = 10;//刷新加载的每页数目
    private LocalReceiver mReceiver;
    /**
     * Search text from the last "message_sear0" broadcast, kept so search load-more and refresh
     * repeat the same query; a missing extra becomes an empty string.
     */
    String message_sear_edit;

    @Override
    protected void initView(View view) {
        rv = view.findViewById(R.id.rv);
        wu_tv = view.findViewById(R.id.wu_tv);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        //订阅
        IntentFilter filter = new IntentFilter();
        // ExamineMessageFragment registers for the same action; the value of the "message_all"
        // extra decides which fragment acts.
        filter.addAction("Message_Examine");
        mReceiver = new LocalReceiver();
        BroadCastManager.getInstance().registerReceiver(getActivity(), mReceiver, filter);

        refreshLayout.setEnableScrollContentWhenLoaded(true);//支持滑动
        //刷新加载
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableRefresh(true);
        // The first request goes out here, before any listener is set, with page 1 and size 10.
        start(page, size);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                start(page, size);
                // The indicator is closed right after the request is sent, not when the reply
                // arrives; new rows appear later through successAllPage.
                refreshlayout.finishLoadmore(true);
            }
        });
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // With page back at 1, successAllPage drops the held rows and starts a new list
                // when this reply arrives.
                size = 10;
                page = 1;
                start(page, size);
                refreshlayout.finishRefresh(true);
            }
        });

    }

    @Override
    public void successAllPage(PageTwoBean pageThreeBean) {

        // The code is compared as a string; any other code hides rv and shows the empty view,
        // leaving list and page as they were.
        if (pageThreeBean.getCode().equals("200")) {
            // Page 1 starts a new list and later pages are added to it. Every successful response
            // builds a new adapter over the whole list.
            if (page == 1 || list == null) {
                list = new ArrayList<>();
            }

            // An empty page with nothing already shown returns before any adapter is built. The
            // old adapter stays attached but hidden behind the empty view.
            if (pageThreeBean.getData().getData().size()==0 && list.isEmpty()){
                wu_tv.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
                return;
            }else{
                rv.setVisibility(View.VISIBLE);
                wu_tv.setVisibility(View.GONE);
            }

            for (int i = 0; i < pageThreeBean.getData().getData().size(); i++) {
                list.add(pageThreeBean.getData().getData().get(i));
            }
            mRadiotwoAdapter = new InformationTwoAdapter(list, getActivity());
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rv.setLayoutManager(manager);
            rv.setAdapter(mRadiotwoAdapter);
            mRadiotwoAdapter.notifyDataSetChanged();
            // The handler reads list at click time; since every reply rebinds a new adapter to the
            // current list, positions match the rows shown.
            mRadiotwoAdapter.setOnItemtzClickListener(new InformationTwoAdapter.OnItemtzClickListener() {
                @Override
                public void onItemtzClickListener(int position) {
                    //点击进入详情页面
                    Intent intent = new Intent(getActivity(), InformationCenterDetailsActivity.class);
                    intent.putExtra("type", "all");//是二级全部消息进来指示
                    intent.putExtra("id", list.get(position).getId());//id
                    intent.putExtra("title", list.get(position).getTitle());
                    intent.putExtra("createTime", list.get(position).getCreateTime());
                    intent.putExtra("content", list.get(position).getContent());
                    // The attachment list is not put in the intent; it is handed over through the
                    // static files field of InformationCenterActivity, set just before
                    // startActivity.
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
        pageThreeBean.getCode().equals("200");
    }

    @Override
    public void successReadAllPage(NoReadAllPageBean bean) {
        // On any code other than "200" only the empty view is made visible; rv and the load-more
        // setting are left as they were.
        if ("200".equals(bean.getCode())) {

            if (bean.getData() != null){
                // Load-more is turned off at 10 or fewer unread items and on above 10 or when data
                // is null. Page 1 is then reloaded with 10 rows, and the page field is reset to 1.
                if (bean.getData().size()<=10){
                    refreshLayout.setEnableLoadmore(false);
                }else {
                    refreshLayout.setEnableLoadmore(true);
                }
            }else {
                refreshLayout.setEnableLoadmore(true);
            }
            page = 1;
            // Builds the same request that start(1, 10) would build.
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
        // Supplies the presenter instance for BaseFragment's type parameter.
        return new MessagePresenter();
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected void onsonDestory() {
        getActivity().unregisterReceiver(mReceiver);
    }

    @Override
    protected int initLayout() {
        // This layout must hold the ids rv, wu_tv and refreshLayout that initView looks up.
        return R.layout.activity_account;
    }

    /**
     * Only page index, page size and read status are set, with no condition, so messages of every
     * type are asked for before q.setPage receives the request.
     */
    public void start(int page1, int size1) {

        PageParam pageParam = new PageParam();
        pageParam.setPageVo(new PageParam.PageVoBean());
        pageParam.getPageVo().setPageSize(size1);//刷新加载的每页数目
        pageParam.getPageVo().setPageIndex(page1);//刷新加载的页数
        pageParam.setReadStatus("ALL_MESSAGE");

        q.setPage(pageParam, getActivity());


    }

    /**
     * Builds the search request as JSON text, with edit0 written through JSONObject.quote so
     * quotes and backslashes in the typed text stay inside a valid JSON string. The same text is
     * matched against create_time, content and title. For edit0 "exam", page1 2 and size1 10, the
     * request asks for page 2 of 10 rows with all three like-fields set to "exam".
     */
    public void refreshOrSear(String edit0, int page1, int size1) {
        String test1 = "{\n" +
                "\t\"pageVo\": {\n" +
                "\t\t\"condition\": {},\n" +
                "\t\t\"conditionLike\": {\n" +
                "\t\t\t\"create_time\": " + JSONObject.quote(edit0) + ",\n" +
                "\t\t\t\"content\": " + JSONObject.quote(edit0) + ",\n" +
                "\t\t\t\"title\": " + JSONObject.quote(edit0) + "\n" +
                "\t\t},\n" +
                "\t\t\"notCondition\": {},\n" +
                "\t\t\"pageIndex\": " + page1 + ",\n" +
                "\t\t\"pageSize\": " + size1 + ",\n" +
                "\t\t\"sorts\": {}\n" +
                "\t},\n" +
                "\t\"readStatus\": \"ALL_MESSAGE\"\n" +
                "}";

        JSONObject jsonObject = null;
        try {
            // The text is parsed back to read each value, then Gson maps the same text onto
            // PageSearParam and those values are set on it again before q.setPageSear. A
            // JSONException is only logged, and no request is sent.
            jsonObject = new JSONObject(test1);
            if (test1 != null) {
                JSONObject pageVo = jsonObject.getJSONObject("pageVo");
                String readStatus = jsonObject.getString("readStatus");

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

    /**
     * "message_all" restarts plain paging and "message_sear0" switches to search; any other value
     * does nothing. Each matching branch replaces both listeners, so later gestures follow the
     * last mode chosen.
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String intent1 = intent.getStringExtra("message_all");
            Log.i("message_all", "all: " + intent1);
            if (intent1.equals("message_all")) {

                // Uses page as it stands, not 1, so after load-mores this asks for the latest page
                // again.
                start(page, size);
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

            } else if (intent1.equals("message_sear0")) {

                message_sear_edit = intent.getStringExtra("message_sear_edit");
                if (message_sear_edit == null) {
                    message_sear_edit = "";
                }
                // The search starts from page 1 with 10 rows.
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

}
