/*
 * Lists application services fetched from the server, with a horizontal row of group tabs above a
 * vertical list of services. Two requests are made: one through a ProgressSubscriber whose onNext
 * builds the tab row from the group names in the response, and one that reaches successAppExamine,
 * which fills the service list. That list is chosen by the selected tab (held in sear_msg), by the
 * text in the search box, or is the full set, in that order of precedence. Leaving through back or
 * the reject button clears the chosen app name and id in GlobalVars, while the pass button keeps
 * them.
 */
package com.Telnelio.EnUES.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.AppExamineBean;
import com.Telnelio.EnUES.model.bean.TabExamineBean;
import com.Telnelio.EnUES.model.parameter.AppExamineParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.presenter.AppExaminePresenter;
import com.Telnelio.EnUES.view.adapter.AppExamineAdapter;
import com.Telnelio.EnUES.view.adapter.AppExamine_TableAdapter;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.prisatix.freerdpcore.entity.GlobalVars;

import java.util.ArrayList;
import java.util.List;

public class AppSelectActivity extends BaseRemenBerPassword<AppExaminePresenter> implements IHomeView.setShowAppExamine {

    Button quxiao;
    Button quedin;
    RecyclerView rv;
    RecyclerView rv_tab;
    AppExamineAdapter appExamineAdapter;
    AppExamine_TableAdapter appExamine_tableAdapter;
    EditText edit_sear;
    List<TabExamineBean> list_group;
    RelativeLayout xt;
    /**
     * Name of the tab picked last; successAppExamine filters by it once and then resets it to
     * null.
     */
    String sear_msg = null;

    List<AppExamineBean.DataBean> list;
    List<String> list_title;

    @Override
    protected void initView() {
        enAPPUtils.setWindowManager(this);
        quxiao = findViewById(R.id.quxiao);
        quedin = findViewById(R.id.quedin);
        rv = findViewById(R.id.rv);
        rv_tab = findViewById(R.id.rv_tab);
        edit_sear = findViewById(R.id.edit_sear);
        xt = findViewById(R.id.xt);

    }
    @Override
    protected void initdata() {
        AppExamineParam param = new AppExamineParam();
        param.setServiceType("ALL");
        param.setServiceName("");

        // The same "ALL" request is sent twice: this one drives the tab row through the
        // getAppExamine listener, and the two-argument call below is the one used for the service
        // list.
        p.getAppExamine(this,param,new ProgressSubscriber(getAppExamine,this));


        p.getAppExamine(this,param);
    }

    /**
     * Builds the tabs only on code "200"; any other code shows the server message as a toast.
     */
    SubscriberOnNextListener getAppExamine = new SubscriberOnNextListener<AppExamineBean>() {
        @Override
        public void onNext(AppExamineBean appExamineBean) {
            if(appExamineBean.getCode().equals("200")){
                list_group = new ArrayList<>();
                list_group.clear();
                // The first tab is always the localized "all" entry and starts selected.
                list_group.add(new TabExamineBean(getString(R.string.all),true));
                for(int i = 0;i < appExamineBean.getData().size();i++){
                    for(int t = 0;t < appExamineBean.getData().get(i).getGroupList().size();t++){
                        String name =  appExamineBean.getData().get(i).getGroupList().get(t).getName();
                        // A group name is added only when it is not already found in
                        // list_group.toString(), so a group shared by several services gives one
                        // tab.
                        if(!list_group.toString().contains(name)){
                            list_group.add(new TabExamineBean(name,false));
                        }
                    }
                }
                if(list_group.size() > 0){
                    appExamine_tableAdapter = new AppExamine_TableAdapter();
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AppSelectActivity.this,LinearLayoutManager.HORIZONTAL,false);
                    rv_tab.setLayoutManager(linearLayoutManager);
                    rv_tab.setAdapter(appExamine_tableAdapter);
                    appExamine_tableAdapter.AppExamine_TableAdapter(list_group,AppSelectActivity.this);
                    appExamine_tableAdapter.setOnItemClickListener(new AppExamine_TableAdapter.OnItemClickListener() {
            @Override
            public void onClick(int positon) {
                // Only one tab is flagged at a time: every flag is cleared before the clicked one
                // is set.
                for(int i = 0;i < list_group.size();i++){
                    list_group.get(i).setFlag(false);
                }
                list_group.get(positon).setFlag(true);
                appExamine_tableAdapter.AppExamine_TableAdapter(list_group,AppSelectActivity.this);
                // The chosen name is stored before the re-request, because successAppExamine reads
                // it to pick the tab filter branch.
                sear_msg = list_group.get(positon).getName();
                AppExamineParam param = new AppExamineParam();
                param.setServiceType("ALL");
                param.setServiceName("");
                p.getAppExamine(AppSelectActivity.this,param);
            }
        });
                }


            }else {
                ToastUtils.showMessage(AppSelectActivity.this,appExamineBean.getMessages());
            }



        }

        @Override
        public void onResComplete() {

        }
    };


    @Override
    protected AppExaminePresenter setPresenter() {
        return new AppExaminePresenter();
    }

    @Override
    protected void onsonDestory() {
        // The list exists only after a successful response with data, so it is checked for null
        // first.
        if(list != null && list.size() > 0)
            list.clear();
    }
    public void back(View view){
        GlobalVars.getInstance().setApp_name("");
        GlobalVars.getInstance().setApp_id("");
        finish();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_app_select;
    }
    /**
     * Rejecting clears the selected app name and id before closing, the same as back.
     */
    public void onBohui_btn(View view){
        GlobalVars.getInstance().setApp_name("");
        GlobalVars.getInstance().setApp_id("");
        finish();
    }
    /**
     * Passing closes without touching GlobalVars, so the current selection stays.
     */
    public void onPass_btn(View view){
        finish();
    }

    /**
     * The request is the same unfiltered "ALL" fetch; the search text is applied on the returned
     * data in successAppExamine.
     */
    public void Sear_Click(View view){
        edit_sear.requestFocus();
        AppExamineParam param = new AppExamineParam();
        param.setServiceType("ALL");
        param.setServiceName("");
        p.getAppExamine(this,param);

    }


    @Override
    public void successAppExamine(AppExamineBean bean) {
        if(bean.getCode().equals("200")){
            // An empty data list only shows the xt view and leaves the previous list and adapter
            // in place.
            if(bean.getData().size() <= 0){
                xt.setVisibility(View.VISIBLE);
            }else{
                xt.setVisibility(View.GONE);
                // Fresh lists are built on every response, so the adapter never sees entries from
                // an earlier result.
                list = new ArrayList<>();
                list_title = new ArrayList<>();
                list.clear();
                list_title.clear();
                // Choosing the "all" tab leaves sear_msg set to that text, which still routes here
                // to the search or full-list branch. Example: services A with groups x and y, and
                // B with group y; tab "y" gives list A, B and titles y.
                if(sear_msg != null && !sear_msg.equals(getString(R.string.all))){
                    for(int i = 0;i < bean.getData().size();i++){
                        for(int t = 0;t < bean.getData().get(i).getGroupList().size();t++){
                            AppExamineBean.DataBean.GroupListBean item = bean.getData().get(i).getGroupList().get(t);
                            // A service is added once if one of its groups is named exactly as
                            // the tab.
                            if(item.getName().equals(sear_msg) && !list.contains(bean.getData().get(i))){
                                list.add(bean.getData().get(i));
                            }
                            // Titles are de-duplicated by exact name.
                            if(!list_title.contains(item.getName())){
                                if(item.getName().equals(sear_msg))
                                    list_title.add(item.getName());
                            }
                        }
                    }
                    // Resetting here makes later search clicks use the text box instead of the old
                    // tab.
                    sear_msg = null;
                }else{
                    // The search is a case-sensitive substring match on the service name. With the
                    // example above, the text "A" gives list A and titles x, y, because every
                    // group of a matching service becomes a title.
                    if(!StringUtils.isEmpty(edit_sear.getText().toString())){
                        for(int i = 0;i < bean.getData().size();i++){
                            if(bean.getData().get(i).getName().contains(edit_sear.getText().toString())){
                                list.add(bean.getData().get(i));
                                for(int t = 0;t < bean.getData().get(i).getGroupList().size();t++){
                                    AppExamineBean.DataBean.GroupListBean item2 = bean.getData().get(i).getGroupList().get(t);
                                    if(!list_title.contains(item2.getName())){
                                        list_title.add(item2.getName());
                                    }
                                }
                            }
                        }
                    }else{
                        // With no tab and no text, every service is listed and every distinct
                        // group name becomes a title, in order of first appearance: A, B and x, y.
                        for (int i = 0; i < bean.getData().size(); i++) {
                            AppExamineBean.DataBean aa = bean.getData().get(i);
                            list.add(aa);
                        }
                        for (int i = 0; i < bean.getData().size(); i++) {
                            for (int j = 0; j < bean.getData().get(i).getGroupList().size(); j++) {
                                AppExamineBean.DataBean.GroupListBean item = bean.getData().get(i).getGroupList().get(j);
                                if (!list_title.contains(item.getName())) {
                                    list_title.add(item.getName());
                                }
                            }
                        }
                    }
                }
                Log.i("successAppExamine", "successAppExamine: "+list.toString());
                for(int i = 0;i < list.size();i++){
                    Log.i("successAppExamine", "successAppExamine: "+list.get(i).getIcon());
                }
                // A new adapter and layout manager are set on each response, replacing the
                // previous ones.
                appExamineAdapter = new AppExamineAdapter();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
                rv.setLayoutManager(linearLayoutManager);
                rv.setAdapter(appExamineAdapter);
                appExamineAdapter.AppExamineAdapter(list,list_title,this);
                // Item clicks are registered but take no action.
                appExamineAdapter.setOnItemClickListener(new AppExamineAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int positon) {
                    }
                });
            }


        }
    }
}
