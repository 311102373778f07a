/*
 * Search screen for services that shows saved search history as tags until a query is run. A query
 * can come from the search icon, the keyboard action or a tapped history tag. Depending on the
 * configured server type, it calls either the tree-with-service request or the service-name
 * request through the presenter, and the matching listener, key or key_sear, fills the
 * RecyclerView or shows the empty view ss. Search terms are kept in a local database through DbDao
 * and mirrored in the flow layout, and clearing the text brings the history back. Views must be
 * bound in initView before initdata attaches its listeners.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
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
import com.Telnelio.EnUES.view.adapter.Sear_LayoutAdapter;
import com.Telnelio.EnUES.view.adapter.SerViceTwoAdapter;
import com.Telnelio.TunnelSdk.utils.tool.Utils;

import java.util.List;

public class SearActivity extends BaseActivityWithoutPing<SearPresenter> {

    ImageView searIv;
    EditText edtext;
    LinearLayout sear;
    TextView tvDeleteAll;

    RelativeLayout tile;
    RecyclerView recycleview;
    LinearLayout liner;
    LinearLayout ss;

    XCFlowLayout mXCFlowLayout;

    private LoadingDialog loadingDialog;
    private Unbinder bind;
    List<SearInterfaceBean.DataBean> data;


    private Sear_LayoutAdapter sear_layoutAdapter;
    private DbDao mDbDao;
    private SerViceTwoAdapter serViceTwoAdapter;
    /**
     * Read in initView; the value decides which of the two search requests each handler sends.
     */
    private int servertype;
    @Override
    protected int initLayout() {
        return R.layout.activity_sear;
    }

    @Override
    protected SearPresenter setPresenter() {
        return new SearPresenter();
    }

    @Override
    protected void initView() {

        // Fills the view fields used below; the returned Unbinder is kept for onsonDestory.
        bind = ButterKnife.bind(this);

        loadingDialog = new LoadingDialog(this);
        EmojiInputFilter emojiFilter = new EmojiInputFilter();
        // Replaces any existing input filters on the field with just the emoji filter.
        edtext.setFilters(new InputFilter[]{emojiFilter});
        // Starts in history mode, with the tag list visible and the results hidden.
        liner.setVisibility(View.VISIBLE);
        recycleview.setVisibility(View.GONE);

        mDbDao = new DbDao(this);
        // Loads stored history by calling queryData with an empty string and shows each entry as a
        // tag.
        List<String> data = mDbDao.queryData("");
        mXCFlowLayout.setChildView(data,this);
        // 配置类型
        servertype = Utils.getInstance().getSERVERTYPE(this);
    }

    @Override
    protected void initdata() {

        // The icon hides history and searches with the trimmed text; unlike the keyboard action,
        // this path has no empty-text check and does not call save.
        searIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liner.setVisibility(View.GONE);
                String user_id = enAPPUtils.getCoreData(SearActivity.this).getUser_Id();
                String string = edtext.getText().toString().trim();
                // Value 1 selects the tree search, filtered by user id and a name pattern; every
                // other value selects the service-name search.
                if (1 == servertype){
                    TreeWithServiceParam treeWithServiceParam = new TreeWithServiceParam();
                    treeWithServiceParam.setUserId(enAPPUtils.getCoreData(SearActivity.this).getUser_Id());
                    treeWithServiceParam.setServiceNameLike(string);
                    p.getTreeWithService(SearActivity.this, new ProgressSubscriber<TreeWithServiceBean>(key, SearActivity.this), treeWithServiceParam);
                }else {
                    SearInterfaceParam searInterfaceParam = new SearInterfaceParam();
                    searInterfaceParam.setServiceName(string);
                    p.getSearInterface(SearActivity.this, new ProgressSubscriber<SearInterfaceBean>(key_sear, SearActivity.this), searInterfaceParam);
                }

            }
        });
        edtext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The check is on the untrimmed text, so "   " still searches, but save trims it
                // to an empty string and stores nothing.
                if (StringUtils.isEmpty(edtext.getText().toString())) {
                } else {
                    liner.setVisibility(View.GONE);
                    // Here 2 selects the service-name search and every other value, including 1,
                    // selects the tree search; for 1 and 2 this matches the icon handler.
                    if (2 == servertype){
                        SearInterfaceParam searInterfaceParam = new SearInterfaceParam();
                        searInterfaceParam.setServiceName(edtext.getText().toString());
                        p.getSearInterface(SearActivity.this, new ProgressSubscriber<SearInterfaceBean>(key_sear, SearActivity.this), searInterfaceParam);
                    }else {
                        String user_id = enAPPUtils.getCoreData(SearActivity.this).getUser_Id();
                        TreeWithServiceParam treeWithServiceParam = new TreeWithServiceParam();
                        treeWithServiceParam.setUserId(user_id);
                        treeWithServiceParam.setServiceNameLike(edtext.getText().toString());
                        p.getTreeWithService(SearActivity.this, new ProgressSubscriber<TreeWithServiceBean>(key, SearActivity.this), treeWithServiceParam);
                    }
                    // The term is saved only after the request has been sent; returning false
                    // leaves the default editor-action handling in place.
                    save();
                    return false;
                }
                return false;
            }
        });
        tvDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears stored history from the database and empties the tag layout.
                mDbDao.deleteData();
                mXCFlowLayout.removeAllViews("");

            }
        });
        mXCFlowLayout.setItemOnclickListener(new XCFlowLayout.ItemOnclickListener() {
            @Override
            public void ItemOnclick(String string) {
                // A tapped tag puts its text into the field and searches with it trimmed; an empty
                // tag only hides the history. The term is not saved again, because it already came
                // from the history.
                liner.setVisibility(View.GONE);
                String user_id = enAPPUtils.getCoreData(SearActivity.this).getUser_Id();
                if (!StringUtils.isEmpty(string)) {
                    edtext.setText(string);
                    if (1 == servertype){
                        TreeWithServiceParam treeWithServiceParam = new TreeWithServiceParam();
                        treeWithServiceParam.setUserId(user_id);
                        treeWithServiceParam.setServiceNameLike(string.trim());
                        p.getTreeWithService(SearActivity.this, new ProgressSubscriber<TreeWithServiceBean>(key, SearActivity.this), treeWithServiceParam);
                    }else {
                        SearInterfaceParam searInterfaceParam = new SearInterfaceParam();
                        searInterfaceParam.setServiceName(string.trim());
                        p.getSearInterface(SearActivity.this, new ProgressSubscriber<SearInterfaceBean>(key_sear, SearActivity.this), searInterfaceParam);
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
                // Keeps the cursor at the end of the text after every change.
                edtext.setSelection(s.toString().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the field becomes empty, the results and empty view are hidden and the
                // history is shown again.
                if (StringUtils.isEmpty(s.toString())) {
                    ss.setVisibility(View.GONE);
                    liner.setVisibility(View.VISIBLE);
                    recycleview.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 保存数据
     */
    public void save() {
        // Adds the trimmed field text to history, both in the database and the tag layout, only if
        // hasData reports it is not already stored; empty text is skipped. Example: saving "vpn"
        // twice inserts it once. The results of the queryData calls are not used.
        mDbDao.queryData("");
        String stringData = edtext.getText().toString().trim();
        if (stringData.length() == 0) {
            return;
        }
        if (!mDbDao.hasData(stringData)) {
            mDbDao.insertData(stringData);
            mXCFlowLayout.addView(stringData);
        }
        mDbDao.queryData("");
    }

    /**
     * Handles the tree search reply; code "200", compared ignoring case, means success, and any
     * other code shows the server's message as a toast.
     */
    SubscriberOnNextListener key = new SubscriberOnNextListener<TreeWithServiceBean>() {
        @Override
        public void onNext(TreeWithServiceBean Bean) {

            if (Bean.getCode().equalsIgnoreCase("200")) {
                List<TreeWithServiceBean.DataBean.ChildrenBeanX> children = Bean.getData().getChildren();
                // No children shows the empty view; otherwise a new adapter and layout manager are
                // built for each reply.
                if (CommonUtils.isEmpty(children)) {
                    recycleview.setVisibility(View.GONE);
                    ss.setVisibility(View.VISIBLE);
                } else {
                    ss.setVisibility(View.GONE);
                    recycleview.setVisibility(View.VISIBLE);
                    sear_layoutAdapter = new Sear_LayoutAdapter(children, SearActivity.this);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(SearActivity.this, LinearLayoutManager.VERTICAL, false);
                    recycleview.setLayoutManager(layoutManager);
                    recycleview.setAdapter(sear_layoutAdapter);
                }
            } else {

                ToastUtils.showMessage(SearActivity.this, Bean.getMessages());
            }
        }

        @Override
        public void onResComplete() {
        }
    };

    /**
     * Handles the service-name search reply, with the same "200" success test as key.
     */
    SubscriberOnNextListener key_sear = new SubscriberOnNextListener<SearInterfaceBean>() {
        @Override
        public void onNext(SearInterfaceBean Bean) {
            if (Bean.getCode().equalsIgnoreCase("200")) {
                List<SearInterfaceBean.DataBean> data = Bean.getData();
                // A list of 0 or 1 entries is treated as no result; rows appear only from 2
                // entries up. Example: size 1 shows ss and hides the list.
                if (data.size() == 1 || data.size() == 0){
                    recycleview.setVisibility(View.GONE);
                    ss.setVisibility(View.VISIBLE);
                }else{
                    ss.setVisibility(View.GONE);
                    recycleview.setVisibility(View.VISIBLE);
                    serViceTwoAdapter = new SerViceTwoAdapter(data, SearActivity.this);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(SearActivity.this, LinearLayoutManager.VERTICAL, false);
                    recycleview.setLayoutManager(layoutManager);
                    recycleview.setAdapter(serViceTwoAdapter);
                    // When fla is true, a row click opens WebViewActivity with string as the
                    // server extra and the title; otherwise it shows mess as a short toast.
                    serViceTwoAdapter.setOnItemClickListener(new SerViceTwoAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(int position, String string,String title,boolean fla, String mess) {
                            if (fla){
                                Intent ii = new Intent(SearActivity.this, WebViewActivity.class);
                                ii.putExtra("server",string);
                                ii.putExtra("title",title);
                                startActivity(ii);
                            }else {
                                Toast.makeText(SearActivity.this,mess,Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            } else {
                ToastUtils.showMessage(SearActivity.this, Bean.getMessages());
            }
        }
        @Override
        public void onResComplete() {
        }
    };
    @Override
    protected void onsonDestory() {
        // Releases the view bindings from initView, then finishes the activity.
        bind.unbind();
        finish();
    }

    /**
     * Click handler that only closes this screen.
     */
    public void back(View view) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only closes this screen, unlike ScanServerActivity, which exits to the home screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SearActivity.this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views again after super.onCreate; only the Unbinder kept from initView is
        // released in onsonDestory.
        ButterKnife.bind(this);
    }
}
