package com.Telnelio.EnUES.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.AppExamineBean;
import com.Telnelio.EnUES.model.bean.DetailBean;
import com.Telnelio.EnUES.model.bean.ExamineAPPBean;
import com.Telnelio.EnUES.model.parameter.AppExamineParam;
import com.Telnelio.EnUES.model.parameter.ExamineAppParam;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.presenter.AppDetailPresenter;
import com.Telnelio.EnUES.presenter.AppExaminePresenter;
import com.Telnelio.EnUES.view.interfac.IHomeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Apply for access to apps: lists the services the user may apply for (getAllApplicabilityService,
 * filtered by name), lets the user tick some and give a reason, and sends the application
 * (createServiceApply).
 */
public class AppDetailsActivity extends BaseActivityWithoutPing<AppDetailPresenter>
        implements IHomeView.setShowAppDetail, IHomeView.setShowAppExamine {

    private final AppExaminePresenter examinePresenter = new AppExaminePresenter();
    private final List<AppExamineBean.DataBean> services = new ArrayList<>();

    EditText searchEt;
    ListView serviceList;
    TextView emptyTv;
    EditText reasonEt;
    Button submitBtn;
    private ArrayAdapter<String> adapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_app_details;
    }

    @Override
    protected void initView() {
        searchEt = findViewById(R.id.app_details_search);
        serviceList = findViewById(R.id.app_details_list);
        emptyTv = findViewById(R.id.app_details_empty);
        reasonEt = findViewById(R.id.app_details_reason);
        submitBtn = findViewById(R.id.app_details_submit);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<String>());
        serviceList.setAdapter(adapter);
        serviceList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        serviceList.setEmptyView(emptyTv);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        findViewById(R.id.app_details_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
    }

    @Override
    protected void initdata() {
        examinePresenter.attach(this);
        load();
    }

    /** Asks for the services the user may apply for, by the name typed (empty: all). */
    private void load() {
        AppExamineParam param = new AppExamineParam();
        param.setServiceType("ALL");
        param.setServiceName(searchEt.getText().toString().trim());
        examinePresenter.getAppExamine(this, param);
    }

    @Override
    public void successAppExamine(AppExamineBean data) {
        if (isFinishing() || data == null) {
            return;
        }
        if (!"200".equals(data.getCode())) {
            ToastUtils.showMessage(this, data.getMessages());
            return;
        }
        services.clear();
        if (data.getData() != null) {
            services.addAll(data.getData());
        }
        List<String> rows = new ArrayList<>();
        for (AppExamineBean.DataBean service : services) {
            String description = service.getDescription();
            rows.add(TextUtils.isEmpty(description) ? service.getName() : service.getName() + "\n" + description);
        }
        serviceList.clearChoices();
        adapter.clear();
        adapter.addAll(rows);
        adapter.notifyDataSetChanged();
    }

    private void submit() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < services.size(); i++) {
            if (serviceList.isItemChecked(i)) {
                ids.add(services.get(i).getId());
            }
        }
        if (ids.isEmpty()) {
            ToastUtils.showMessage(this, R.string.app_details_choose);
            return;
        }
        String reason = reasonEt.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showMessage(this, R.string.app_details_reason_empty);
            return;
        }
        ExamineAppParam param = new ExamineAppParam();
        param.setServiceIds(ids);
        param.setReason(reason);
        submitBtn.setEnabled(false);
        p.getExamineApp(this, param);
    }

    @Override
    public void successExamineApp(ExamineAPPBean data) {
        if (isFinishing()) {
            return;
        }
        submitBtn.setEnabled(true);
        if (data != null && "200".equals(data.getCode())) {
            ToastUtils.showMessage(this, R.string.app_details_sent);
            finish();
        } else {
            String message = data == null ? null : data.getMessages();
            ToastUtils.showMessage(this, TextUtils.isEmpty(message) ? getString(R.string.app_details_failed) : message);
        }
    }

    @Override
    public void successDetail(DetailBean data) {
        // This screen asks for no application detail.
    }

    @Override
    protected AppDetailPresenter setPresenter() {
        return new AppDetailPresenter();
    }

    @Override
    protected void onsonDestory() {
        examinePresenter.detach();
    }

    public void back(View view) {
        finish();
    }
}
