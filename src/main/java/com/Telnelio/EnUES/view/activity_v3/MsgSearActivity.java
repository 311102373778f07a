/*
 * Searches messages by keyword, lists the matches and opens a tapped message in
 * InformationCenterDetailsActivity. A tap on the search icon, or any editor action on the text
 * field, calls refreshOrSear with page 1 and page size 8. refreshOrSear builds a JSON request,
 * turns it into a PageSearParam and sends it through the presenter with the key_sear listener.
 * key_sear switches between the RecyclerView and the ss empty view and builds a fresh adapter for
 * each result. Views are bound through ButterKnife in initView and released in onsonDestory; the
 * presenter callbacks of the view interface are left empty.
 */
package com.Telnelio.EnUES.view.activity_v3;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.AllBean;
import com.Telnelio.EnUES.model.bean.DeleteUserBean;
import com.Telnelio.EnUES.model.bean.NoReadAllPageBean;
import com.Telnelio.EnUES.model.bean.PageTwoBean;
import com.Telnelio.EnUES.model.bean.ReadAllBean;
import com.Telnelio.EnUES.model.bean.ReadListBean;
import com.Telnelio.EnUES.model.parameter.PageSearParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.utils.EmojiInputFilter;
import com.Telnelio.EnUES.presenter.InformationCenterPresenter;
import com.Telnelio.EnUES.view.activity.BaseActivityWithoutPing;
import com.Telnelio.EnUES.view.activity.InformationCenterDetailsActivity;
import com.Telnelio.EnUES.view.adapter.InformationTwoAdapter;
import com.Telnelio.EnUES.view.adapter.SerViceTwoAdapter;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgSearActivity extends BaseActivityWithoutPing<InformationCenterPresenter> implements IHomeView.setAll {
    // 搜索
    ImageView searIv;
    /**
     * Like searIv above, this field and the next three are package-private and are filled by
     * MsgSearActivity_ViewBinding, so they stay null until ButterKnife.bind runs.
     */
    LinearLayout sear;
    EditText edtext;
    RecyclerView recycleview;
    LinearLayout ss;
    /**
     * Kept so that onsonDestory can release the bindings made in initView.
     */
    private Unbinder bind;

    @Override
    protected int initLayout() {
        return R.layout.activity_sear_v3;
    }



    @Override
    protected void initView() {
        enAPPUtils.setWindowManager(this);
        bind = ButterKnife.bind(this);
        //设置不能输入表情
        InputFilter filter = new EmojiInputFilter();
        // setFilters replaces any filters set in the layout, such as a maximum length, with the
        // emoji filter alone.
        edtext.setFilters(new InputFilter[] { filter });

        // The list stays hidden until a search result with items arrives in key_sear.
        recycleview.setVisibility(View.GONE);
    }

    /**
     * 搜索点击事件
     */


    @Override
    protected void initdata() {
        // The icon and the keyboard both search the trimmed text from page 1 with 8 items per
        // page; an empty keyword is still sent.
        searIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String keyword = edtext.getText().toString().trim();
                refreshOrSear(keyword, 1, 8);
            }
        });
        watchSearch();
    }

    @Override
    protected InformationCenterPresenter setPresenter() {
        return new InformationCenterPresenter();
    }

    /**
     * 搜索的key监听
     */
    public void watchSearch() {

        // Every editor action starts a search, not only the Search key. Only IME_ACTION_SEARCH
        // also hides the keyboard and returns true to consume the event; other actions return
        // false, so the default handling still runs.
        edtext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                enAPPUtils.getCoreData(MsgSearActivity.this).getUser_Id();
                String keyword = edtext.getText().toString().trim();
                // 判断是否是“搜索”键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) (edtext.getContext().getSystemService(INPUT_METHOD_SERVICE));
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    refreshOrSear(keyword, 1, 8);
                    return true;
                } else {
                    refreshOrSear(keyword, 1, 8);
                }
                return false;
            }
        });
    }

    /**
     * 按关键字分页搜索消息
     *
     * @param keyword
     * @param pageIndex
     * @param pageSize
     */
    public void refreshOrSear(String keyword, int pageIndex, int pageSize) {
        // The keyword passes through JSONObject.quote, which adds the surrounding quotes and
        // escapes characters such as quotes and backslashes, so the text stays valid JSON; for
        // example a"b is written as "a\"b". The same keyword fills create_time, content and title
        // as like-conditions.
        String jsonStr = "{\n" +
                "\t" + "\"pageVo\": {\n" +
                "\t\t" + "\"condition\": {},\n" +
                "\t\t\"conditionLike\": {\n" +
                "\t\t\t\"create_time\": " + JSONObject.quote(keyword) + ",\n" +
                "\t\t\t\"content\": " + JSONObject.quote(keyword) + ",\n" +
                "\t\t\t\"title\": " + JSONObject.quote(keyword) + "\n" +
                "\t\t},\n" +
                "\t\t\"notCondition\": {},\n" +
                "\t\t\"pageIndex\": " + pageIndex + ",\n" +
                "\t\t\"pageSize\": " + pageSize + ",\n" +
                "\t\t\"sorts\": {\n" +
                "\t\t}\n" +
                "\t},\n" +
                "\t\"readStatus\": \"ALL_MESSAGE\"\n" +
                "}";
        try {
            // 初始化 一个 json 对象
            JSONObject jsonobject = new JSONObject(jsonStr);
            if (jsonStr != null) {
                JSONObject pageVo = jsonobject.getJSONObject("pageVo");
                String readStatus = jsonobject.getString("readStatus");

                JSONObject conditionLike = pageVo.getJSONObject("conditionLike");
                int pageIndexc = pageVo.getInt("pageIndex");
                int pageSizes = pageVo.getInt("pageSize");
                String create_time = conditionLike.getString("create_time");
                String content = conditionLike.getString("content");
                String title = conditionLike.getString("title");
                // 格式化接收的
                PageSearParam pageSearParam = new Gson().fromJson(jsonStr, PageSearParam.class);
                pageSearParam.getPageVo().getConditionLike().setTitle(title);
                pageSearParam.getPageVo().getConditionLike().setContent(content);
                pageSearParam.getPageVo().getConditionLike().setCreate_time(create_time);
                pageSearParam.getPageVo().setPageIndex(pageIndexc);
                pageSearParam.getPageVo().setPageSize(pageSizes);
                pageSearParam.setReadStatus(readStatus);
                // key_sear is passed as the listener for the result of this request.
                p.setPageSear(this, new ProgressSubscriber(key_sear, MsgSearActivity.this), pageSearParam);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void successAll(AllBean bean) {

    }

    @Override
    public void successDelete(DeleteUserBean bean) {

    }

    @Override
    public void successReadAll(ReadAllBean bean) {

    }

    @Override
    public void successReadlist(ReadListBean bean) {

    }

    @Override
    public void successAllPage(PageTwoBean bean) {

    }

    @Override
    public void successReadAllPage(NoReadAllPageBean bean) {

    }

    @Override
    public void successReadAllPage_all(NoReadAllPageBean bean) {

    }

    @Override
    public void successReadAllPage_read(NoReadAllPageBean bean) {

    }

    @Override
    public void successReadAllPage_count(PageTwoBean bean) {

    }

    private SerViceTwoAdapter serViceTwoAdapter;

    SubscriberOnNextListener key_sear = new SubscriberOnNextListener<PageTwoBean>() {
        @Override
        public void onNext(PageTwoBean t) {
            // Only a messages value of OK counts as success; any other value shows the empty view,
            // just like a result with no items.
            if (t.getMessages().equals("OK")) {
                List<PageTwoBean.DataBeanX.DataBean> data = new ArrayList<>();
                if (t.getData().getData().size() == 0) {
                    recycleview.setVisibility(View.GONE);
                    ss.setVisibility(View.VISIBLE);
                } else {
                    recycleview.setVisibility(View.VISIBLE);
                    ss.setVisibility(View.GONE);
                    // Items are copied into a new list, so the adapter and the click handler below
                    // work on this result only.
                    for (int i = 0; i < t.getData().getData().size(); i++) {
                        data.add(t.getData().getData().get(i));
                    }
                    // A new adapter and layout manager are set for each result, so each search
                    // replaces the previous list instead of adding pages to it.
                    final InformationTwoAdapter allPageAdapter = new InformationTwoAdapter(data, MsgSearActivity.this);
                    final LinearLayoutManager layoutManager = new LinearLayoutManager(MsgSearActivity.this, OrientationHelper.VERTICAL, false);
                    recycleview.setLayoutManager(layoutManager);
                    recycleview.setAdapter(allPageAdapter);
                    allPageAdapter.notifyDataSetChanged();
                    allPageAdapter.setOnItemtzClickListener(new InformationTwoAdapter.OnItemtzClickListener() {
                        @Override
                        public void onItemtzClickListener(int itemtz) {
                            Intent intent = new Intent(MsgSearActivity.this, InformationCenterDetailsActivity.class).putExtra("type", "all");
                            intent.putExtra("id", (data.get(itemtz).getId()));
                            intent.putExtra("title", (data.get(itemtz).getTitle()));
                            intent.putExtra("createTime", (data.get(itemtz).getCreateTime()));
                            intent.putExtra("content", (data.get(itemtz).getContent()));
                            // Attachments reach the details screen through the static files field
                            // of InformationCenterActivity rather than through the intent, so that
                            // field is set before startActivity; itemtz is the tapped position in
                            // data.
                            com.Telnelio.EnUES.view.activity.InformationCenterActivity.files = data.get(itemtz).getFiles();
                            startActivity(intent);
                        }
                    });
                }

            } else {
                recycleview.setVisibility(View.GONE);
                ss.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onResComplete() {

        }
    };

    @Override
    protected void onsonDestory() {
        // Releases the views bound in initView and then finishes the screen.
        bind.unbind();
        finish();
    }

    public void back(View view) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back finishes the screen directly and reports the key as handled; every other
                // key keeps the default handling.
                this.finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * @param savedInstanceState 保持当前程序状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views again after the base onCreate. The Unbinder returned here is not stored,
        // so onsonDestory releases only the binding held in bind.
        ButterKnife.bind(this);
    }
}
