package com.Telnelio.EnUES.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.PersonBean;
import com.Telnelio.EnUES.model.bean.UpdatePersonalBean;
import com.Telnelio.EnUES.model.parameter.PersonParam;
import com.Telnelio.EnUES.model.bean.UpdatePersonalParam;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.presenter.UpdateNameActivityPresenter;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;

/**
 * Changes the user's display name. The current name comes from GlobalVars.getUpdateName(), set by
 * the profile screen. Server type 1 saves it through changeName, type 2 through restName.
 */
public class UpdateNameActivity extends BaseActivityWithoutPing<UpdateNameActivityPresenter>
        implements IHomeView.setUpdateNameActivityPresenter {

    private static final int MAX_NAME_LENGTH = 32;

    EditText nameEt;
    Button saveBtn;
    private String newName;

    @Override
    protected int initLayout() {
        return R.layout.activity_update_name;
    }

    @Override
    protected void initView() {
        nameEt = findViewById(R.id.update_name_et);
        saveBtn = findViewById(R.id.update_name_save);
        String current = GlobalVars.getInstance().getUpdateName();
        if (!TextUtils.isEmpty(current)) {
            nameEt.setText(current);
            nameEt.setSelection(nameEt.getText().length());
        }
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void initdata() {
    }

    private void save() {
        String name = nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showMessage(this, R.string.update_name_empty);
            return;
        }
        if (name.length() > MAX_NAME_LENGTH) {
            ToastUtils.showMessage(this, R.string.update_name_too_long);
            return;
        }
        if (name.equals(GlobalVars.getInstance().getUpdateName())) {
            finish();
            return;
        }
        newName = name;
        saveBtn.setEnabled(false);
        if (Utils.getInstance().getSERVERTYPE(this) == 1) {
            PersonParam param = new PersonParam();
            param.setUserId(coreData.getUser_Id());
            param.setName(name);
            p.setperson(param, this);
        } else {
            UpdatePersonalParam param = new UpdatePersonalParam();
            param.setName(name);
            p.setPersonName(param, this);
        }
    }

    /** Result of changeName (server type 1). */
    @Override
    public void successPerson(PersonBean data) {
        onSaved(data == null ? null : data.getCode(), data == null ? null : data.getMessages());
    }

    /** Result of restName (server type 2). */
    @Override
    public void successPersonTwo(UpdatePersonalBean data) {
        onSaved(data == null ? null : data.getCode(), data == null ? null : data.getMessages());
    }

    private void onSaved(String code, String messages) {
        if (isFinishing()) {
            return;
        }
        saveBtn.setEnabled(true);
        if ("200".equals(code)) {
            GlobalVars.getInstance().setUpdateName(newName);
            // the profile screen shows the new name, and the Mine tab reloads the profile
            Intent intent = new Intent("fragment_home_left");
            intent.putExtra("name", newName);
            BroadCastManager.getInstance().sendBroadCast(this, intent);
            ToastUtils.showMessage(this, R.string.update_name_done);
            finish();
        } else {
            ToastUtils.showMessage(this, TextUtils.isEmpty(messages) ? getString(R.string.update_name_failed) : messages);
        }
    }

    @Override
    protected UpdateNameActivityPresenter setPresenter() {
        return new UpdateNameActivityPresenter();
    }

    @Override
    protected void onsonDestory() {
    }

    public void back(View view) {
        finish();
    }
}
