/*
 * Runs a service search screen that keeps a history of past search terms. initView binds the
 * views, loads stored terms from DbDao into the flow layout and reads servertype, which picks the
 * query sent later. initdata wires four triggers (search icon, keyboard action, history chip,
 * delete-all) plus a text watcher. A servertype of 1 sends a tree query answered through key;
 * otherwise an interface search is sent and answered through key_sear. Three panels share the
 * screen: liner (history), ss (no results) and recycleview (results). Each trigger and response
 * shows one of them and hides the others.
 */
package com.Telnelio.EnUES.view.activity_v3;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.db.DbDao;
import com.Telnelio.EnUES.model.bean.SearInterfaceBean;
import com.Telnelio.EnUES.model.bean.TreeWithServiceBean;
import com.Telnelio.EnUES.model.parameter.SearInterfaceParam;
import com.Telnelio.EnUES.model.parameter.TreeWithServiceParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.CommonUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.tool.layout.XCFlowLayout;
import com.Telnelio.EnUES.model.utils.EmojiInputFilter;
import com.Telnelio.EnUES.presenter.SearPresenter;
import com.Telnelio.EnUES.view.LoadingDialog;
import com.Telnelio.EnUES.view.activity.BaseActivityWithoutPing;
import com.Telnelio.EnUES.view.activity.WebViewActivity;
import com.Telnelio.EnUES.view.adapter.Sear_LayoutAdapter;
import com.Telnelio.EnUES.view.adapter_v3.ServiceSearV3Adapter;
import com.Telnelio.TunnelSdk.utils.tool.SendSpa;
import com.Telnelio.TunnelSdk.utils.tool.Utils;

import java.util.List;

public class Searv3Activity extends BaseActivityWithoutPing<SearPresenter> {

    ImageView searIv;
    EditText edtext;
    LinearLayout sear;
    TextView tvDeleteAll;
    RelativeLayout tile;
    RecyclerView recycleview;
    LinearLayout liner;
    LinearLayout ss;
    XCFlowLayout mXCFlowLayout;

    private Sear_LayoutAdapter sear_layoutAdapter;
    List<SearInterfaceBean.DataBean> data;
    private ServiceSearV3Adapter serViceTwoAdapter;
    private DbDao mDbDao;
    private Unbinder bind;
    private LoadingDialog loadingDialog;
    /**
     * Read once in initView. It decides which of the two search requests each trigger sends.
     */
    private int servertype;

    @Override
    protected int initLayout() {
        return R.layout.activity_sear;
    }

    @Override
    protected void initView() {
        bind = ButterKnife.bind(Searv3Activity.this);
        loadingDialog = new LoadingDialog(this);
        EmojiInputFilter ef = new EmojiInputFilter();
        // The filter array replaces any filters the EditText had before, leaving only the emoji
        // filter.
        edtext.setFilters(new EmojiInputFilter[]{ef});
        liner.setVisibility(View.VISIBLE);
        recycleview.setVisibility(View.GONE);
        //实例化Dao，
        mDbDao = new DbDao(this);
        // The list returned here becomes the history chips. save() and the delete-all handler
        // later keep the chips in step with the database.
        List<String> queryLeftTypeData = mDbDao.queryData("");
        mXCFlowLayout.setChildView(queryLeftTypeData, this);
        servertype = Utils.getInstance().getSERVERTYPE(this);


    }

    @Override
    protected void initdata() {

        // The icon search trims the input but sends it even when it is empty. It does not record
        // the term in the history.
        searIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liner.setVisibility(View.GONE);
                enAPPUtils.getCoreData(Searv3Activity.this).getUser_Id();
                String sear = edtext.getText().toString().trim();
                if (1 == servertype) {
                    TreeWithServiceParam treeWithServiceParam = new TreeWithServiceParam();
                    treeWithServiceParam.setUserId(enAPPUtils.getCoreData(Searv3Activity.this).getUser_Id());
                    treeWithServiceParam.setServiceNameLike(sear);
                    p.getTreeWithService(Searv3Activity.this,
                            new ProgressSubscriber<>(key, Searv3Activity.this), treeWithServiceParam);
                } else {
                    SearInterfaceParam searInterfaceParam = new SearInterfaceParam();
                    searInterfaceParam.setServiceName(sear);
                    p.getSearInterface(Searv3Activity.this,
                            new ProgressSubscriber<>(key_sear, Searv3Activity.this), searInterfaceParam);
                }
            }
        });

        edtext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard action checks for empty input and calls save(). A blank field
                // does nothing here.
                if (!StringUtils.isEmpty(edtext.getText().toString())) {
                    liner.setVisibility(View.GONE);
                    // This branch tests for 2, not 1. So the tree query is the default here, while
                    // the icon and chip handlers default to the interface search. A servertype of
                    // 3 would send a tree query from the keyboard but an interface search from the
                    // icon.
                    if (2 == (servertype)) {
                        SearInterfaceParam searInterfaceParam = new SearInterfaceParam();
                        searInterfaceParam.setServiceName(edtext.getText().toString());
                        p.getSearInterface(Searv3Activity.this,
                                new ProgressSubscriber<>(key_sear, Searv3Activity.this), searInterfaceParam);
                    } else {
                        String user_id = enAPPUtils.getCoreData(Searv3Activity.this).getUser_Id();
                        TreeWithServiceParam treeWithServiceParam = new TreeWithServiceParam();
                        treeWithServiceParam.setUserId(user_id);
                        treeWithServiceParam.setServiceNameLike(edtext.getText().toString());
                        p.getTreeWithService(Searv3Activity.this,
                                new ProgressSubscriber<>(key, Searv3Activity.this), treeWithServiceParam);
                    }
                    save();
                }
                // Returning false leaves the event unconsumed, so the editor's own handling of the
                // action still runs.
                return false;
            }
        });

        // The database rows are deleted first and then the chips are removed, so the two stay in
        // step.
        tvDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除数据库内的所有数据
                mDbDao.deleteData();

                mXCFlowLayout.removeAllViews("");
            }
        });

        // Setting the chip text fires the text watcher below. Because the text is not empty, the
        // watcher leaves the panels alone, and the trimmed text is what gets searched.
        mXCFlowLayout.setItemOnclickListener(new XCFlowLayout.ItemOnclickListener() {
            @Override
            public void ItemOnclick(String text) {
                liner.setVisibility(View.GONE);
                String user_id = enAPPUtils.getCoreData(Searv3Activity.this).getUser_Id();
                if (!StringUtils.isEmpty(text)) {
                    edtext.setText(text);

                    if (1 == servertype) {
                        TreeWithServiceParam treeWithServiceParam = new TreeWithServiceParam();
                        treeWithServiceParam.setUserId(user_id);
                        treeWithServiceParam.setServiceNameLike(text.trim());
                        p.getTreeWithService(Searv3Activity.this,
                                new ProgressSubscriber<>(key, Searv3Activity.this), treeWithServiceParam);
                    } else {
                        SearInterfaceParam searInterfaceParam = new SearInterfaceParam();
                        searInterfaceParam.setServiceName(text.trim());
                        p.getSearInterface(Searv3Activity.this,
                                new ProgressSubscriber<>(key_sear, Searv3Activity.this), searInterfaceParam);
                    }

                }
            }
        });


        edtext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the cursor at the end of the text after every change, including text set
                // from a history chip.
                edtext.setSelection(s.toString().length());

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field brings back the history panel and hides both the no-result
                // panel and the results list.
                if (StringUtils.isEmpty(s.toString())) {
                    ss.setVisibility(View.GONE);
                    liner.setVisibility(View.VISIBLE);

                    recycleview.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Handles tree-query responses. The code is compared with "200" ignoring case, and any other
     * code shows the server's messages as a toast.
     */
    SubscriberOnNextListener key = new SubscriberOnNextListener<TreeWithServiceBean>() {

        @Override
        public void onNext(TreeWithServiceBean treeWithServiceBean) {
            if (treeWithServiceBean.getCode().equalsIgnoreCase("200")) {

                List<TreeWithServiceBean.DataBean.ChildrenBeanX> childrenBeanXES = treeWithServiceBean.getData().getChildren();
                // An empty children list shows the no-result panel. Otherwise a new adapter and
                // layout manager replace the previous ones on each response.
                if (CommonUtils.isEmpty(childrenBeanXES)) {
                    recycleview.setVisibility(View.GONE);
                    ss.setVisibility(View.VISIBLE);
                } else {
                    ss.setVisibility(View.GONE);
                    recycleview.setVisibility(View.VISIBLE);
                    sear_layoutAdapter = new Sear_LayoutAdapter(childrenBeanXES, Searv3Activity.this);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Searv3Activity.this, LinearLayoutManager.VERTICAL, false);
                    recycleview.setLayoutManager(linearLayoutManager);
                    recycleview.setAdapter(sear_layoutAdapter);
                }

            } else {
                ToastUtils.showMessage(Searv3Activity.this, treeWithServiceBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };

    /**
     * Handles interface-search responses. It uses the same code check as key, but results go to
     * ServiceSearV3Adapter.
     */
    SubscriberOnNextListener key_sear = new SubscriberOnNextListener<SearInterfaceBean>() {

        @Override
        public void onNext(SearInterfaceBean searInterfaceBean) {
            if (searInterfaceBean.getCode().equalsIgnoreCase("200")) {
                List<SearInterfaceBean.DataBean> data = searInterfaceBean.getData();
                // Lists of zero or one entry both show the no-result panel. Only two or more
                // entries fill the list, so a search that matches a single service shows nothing.
                if (data.size() == 1 || data.size() == 0) {
                    recycleview.setVisibility(View.GONE);
                    ss.setVisibility(View.VISIBLE);
                } else {

                    ss.setVisibility(View.GONE);
                    recycleview.setVisibility(View.VISIBLE);
                    serViceTwoAdapter = new ServiceSearV3Adapter(data, Searv3Activity.this);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Searv3Activity.this, LinearLayoutManager.VERTICAL, false);
                    recycleview.setLayoutManager(linearLayoutManager);
                    recycleview.setAdapter(serViceTwoAdapter);

                    serViceTwoAdapter.setOnItemClickListener(new ServiceSearV3Adapter.OnItemClickListener() {
                        @Override
                        public void onClick(int groupPosition, SearInterfaceBean.DataBean childB, String text) {
                            // Three cases. clickStatus false shows the given text as a toast.
                            // clickStatus true with csServiceType "1" does the same. Any other
                            // clickable item opens WebViewActivity.
                            if(childB.isClickStatus()){
                                if(childB.getCsServiceType()!=null&&childB.getCsServiceType().equals("1")){
                                    Toast.makeText(Searv3Activity.this,text, Toast.LENGTH_SHORT).show();
                                }else{
                                    Intent ll = new Intent(Searv3Activity.this, WebViewActivity.class);
                                    // SendSpa's controller step runs before the web view starts.
                                    SendSpa.getInstance().doSpaInController(Searv3Activity.this);
                                    ll.putExtra("server", childB.getUrl());
                                    // String.valueOf turns each value into text, so a null value
                                    // arrives in the extra as the string "null".
                                    ll.putExtra("title", String.valueOf(childB.getServiceName()));
                                    ll.putExtra("type", String.valueOf(childB.getServiceType()));
                                    ll.putExtra("id", String.valueOf(childB.getServiceId()));
                                    startActivity(ll);
                                }
                            }else{
                                Toast.makeText(Searv3Activity.this,text, Toast.LENGTH_SHORT).show();
                            }

                        }
                    });

                }
            } else {
                ToastUtils.showMessage(Searv3Activity.this, searInterfaceBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };

    @Override
    protected SearPresenter setPresenter() {
        return new SearPresenter();
    }

    /**
     * Stores the trimmed input as a history term and adds a chip for it, but only when it is
     * non-empty and not already stored. Searching "mail" twice leaves one row and one chip.
     */
    public void save() {

        mDbDao.queryData("");
        String trim = edtext.getText().toString().trim();
        if (trim.length() != 0) {
            boolean hasData = mDbDao.hasData(trim);
            if (!hasData) {
                mDbDao.insertData(trim);
                mXCFlowLayout.addView(trim);
            }
            mDbDao.queryData("");
        }
    }

    /**
     * Releases the ButterKnife binding made in initView. That binding throws if unbind is called a
     * second time.
     */
    @Override
    protected void onsonDestory() {
        bind.unbind();
        finish();
    }

    /**
     * Closes the screen. The View parameter is not used.
     */
    public void back(View view) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity and is reported as handled. Every other key goes to
        // the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }

}
