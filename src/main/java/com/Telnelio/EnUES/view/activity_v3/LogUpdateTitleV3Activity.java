/*
 * Lets the user pick reasons for a problem report and then uploads the app log. Six preset reasons
 * are shown in a list. Tapping one toggles its flag in list and its name in list_log, and choosing
 * the manual-input entry shows a text box whose current text is also kept in list_log. The upload
 * button appears while list_log is non-empty. It runs a storage permission check, and once
 * permission is held a confirmation dialog starts the upload through
 * Utils.getInstance().logupdate.
 */
package com.Telnelio.EnUES.view.activity_v3;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.PersonalBean;
import com.Telnelio.EnUES.model.bean.PrintUserLogBean;
import com.Telnelio.EnUES.model.bean.RememberBeanTwo;
import com.Telnelio.EnUES.model.bean.TabExamineBean;
import com.Telnelio.EnUES.model.bean.VersionControlBean;
import com.Telnelio.EnUES.model.bean.VersionControlBeanTwo;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.presenter.SystemsettingsPresenter;
import com.Telnelio.EnUES.view.activity.BaseActivityWithoutPing;
import com.Telnelio.EnUES.view.adapter.AppExamine_V3Adapter;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.utils.tool.MyLog;
import com.Telnelio.TunnelSdk.utils.tool.Utils;

import java.util.ArrayList;
import java.util.List;

public class LogUpdateTitleV3Activity extends BaseActivityWithoutPing<SystemsettingsPresenter> implements IHomeView.setSystemsettings {
    EditText edit_describe;
    RecyclerView rv;
    AppExamine_V3Adapter appExamine_v3Adapter;
    /**
     * Holds the reason entries with their selected flags; the adapter draws from it and is handed
     * it again after every toggle.
     */
    List<TabExamineBean> list;
    /**
     * Holds the names of the selected reasons, plus the typed manual text as its own entry; its
     * size decides whether log_btn is visible, and its text is logged before upload.
     */
    List<String> list_log;
    Button log_btn;
    TextWatcher textWatcher;
    /**
     * The manual text entry currently held in list_log, or null; setEditText and the watcher
     * remove it before adding the new text, so each edit replaces the previous entry.
     */
    String manualText;

    @Override
    protected int initLayout() {
        return R.layout.activity_log_update_title_v3;
    }

    @Override
    protected void onsonDestory() {

    }

    @Override
    protected void initView() {
        enAPPUtils.setWindowManager(this);
    }

    @Override
    protected void initdata() {
        // Views are looked up directly here rather than through bindings, so this relies on the
        // layout from initLayout already being set.
        edit_describe = ((EditText) findViewById(R.id.edit_describe));
        log_btn = ((Button) findViewById(R.id.log_btn));
        rv = ((RecyclerView) findViewById(R.id.rv));
        list = new ArrayList<>();
        list_log = new ArrayList<>();
        list_log.clear();
        list.clear();
        list.add(new TabExamineBean(getString(R.string.Account_login_authentication_failed), false));
        list.add(new TabExamineBean(getString(R.string.Frequent_abnormal_account_exits), false));
        list.add(new TabExamineBean(getString(R.string.The_application_cannot_be_accessed), false));
        list.add(new TabExamineBean(getString(R.string.VPN_network_instability), false));
        list.add(new TabExamineBean(getString(R.string.Stuck_white_screen_phenomenon_exists), false));
        // The last entry is the manual-input switch; its label is matched by string in the click
        // listener and in the upload dialog.
        list.add(new TabExamineBean(getString(R.string.Manual_input), false));

        appExamine_v3Adapter = new AppExamine_V3Adapter();
        LinearLayoutManager manager = new LinearLayoutManager(LogUpdateTitleV3Activity.this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(manager);//布局管理器
        rv.setAdapter(appExamine_v3Adapter);
        appExamine_v3Adapter.AppExamineAdapter(list, LogUpdateTitleV3Activity.this);
        appExamine_v3Adapter.setOnItemClickListener(new AppExamine_V3Adapter.OnItemClickListener() {
            @Override
            public void onClick(int position, String name, boolean mflag) {
                // The name check guards against a position that no longer matches the clicked
                // label; on a mismatch nothing is toggled, but the rest of the handler still runs.
                if (list.get(position).getName().equals(name)) {
                    if (mflag) {
                        list.get(position).setFlag(false);
                        list_log.remove(name);
                    } else {
                        list.get(position).setFlag(true);
                        list_log.add(name);
                    }
                }
                if (name.equals(getString(R.string.Manual_input)) && !mflag) {
                    edit_describe.setVisibility(View.VISIBLE);
                } else if (name.equals(getString(R.string.Manual_input)) && mflag) {
                    edit_describe.setVisibility(View.GONE);
                }
                // Runs only on the manual-input click. It clears the text and attaches a watcher
                // bound to this click's mflag.
                if (name.equals(getString(R.string.Manual_input))) {
                    setEditText(mflag);
                }

                // Passing the same list again makes the adapter redraw with the changed flags.
                appExamine_v3Adapter.AppExamineAdapter(list, LogUpdateTitleV3Activity.this);
                if (list_log.size() > 0) {
                    log_btn.setVisibility(View.VISIBLE);
                } else {
                    log_btn.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected SystemsettingsPresenter setPresenter() {
        return new SystemsettingsPresenter();
    }

    public void back(View view) {
        finish();
    }

    /**
     * Bound to the upload button; every tap goes through the permission check first.
     */
    public void log_update(View view) {
        getReadPermissions();
    }

    /**
     * 动态获取权限
     */
    private void getReadPermissions() {
        // Checks the permission on API 23 and above. On older versions the upload starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查该权限是否已经获取
            int i = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            // 权限是否已经 授权 GRANTED---授权 DINIED---拒绝
            if (i != PackageManager.PERMISSION_GRANTED) {
                // 如果没有授予该权限，就去提示用户请求权限
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Both branches request the read and write storage permissions under request
                    // code 10001, which onRequestPermissionsResult looks for; only the order of
                    // the two permissions differs.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 10001);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10001);
                }
            } else {
                /**
                 * 同意权限 执行我们的操作
                 */
                Log.e("权限", "onRequestPermissionsResult");
                // The upload starts here if permission was already granted. A grant in
                // onRequestPermissionsResult starts it there.
                LogUpload();
            }
        } else {
            LogUpload();
        }
    }

    private void LogUpload() {
        // The dialog swallows every key press and cannot be cancelled, so only the no and ok
        // buttons close it.
        CustomerDialog cleanDialog = new CustomerDialog(LogUpdateTitleV3Activity.this, R.style.EnwasDialog, R.layout.logftp);
        cleanDialog.show();
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        cleanDialog.setCancelable(false);
        TextView titlename = (TextView) cleanDialog.findViewById(R.id.titlename);
        titlename.setText(getString(R.string.Upload_log));

        Button no = cleanDialog.findViewById(R.id.no);
        Button ok = cleanDialog.findViewById(R.id.ok);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When manual input is selected, its label sits in list_log, so this checks
                // whether that entry is on; in that case an empty text box blocks the upload with
                // a prompt.
                if (list_log.toString().contains(getString(R.string.Manual_input))) {
                    if (edit_describe.getText().length() > 0) {
                        MyLog.v("uploadFile", list_log.toString());
                    } else {
                        Toast.makeText(LogUpdateTitleV3Activity.this, getString(R.string.Please_enter_the_reason), Toast.LENGTH_SHORT).show();
                        cleanDialog.dismiss();
                        return;
                    }
                } else {
                    MyLog.v("uploadFile", list_log.toString());
                }
                // The upload call gets the application context and the app's user name string, and
                // the dialog closes once the call returns.
                Utils.getInstance().logupdate(getApplicationContext(), getString(R.string.app_username));
                cleanDialog.dismiss();
            }
        });
    }

    /**
     * Removes the previous watcher and text entry, clears the box, then attaches a watcher fixed
     * to flag. With flag false (manual input just selected), typed text of 1 to 200 characters is
     * kept in list_log; with flag true, nothing is added.
     */
    private void setEditText(final boolean flag) {
        if (textWatcher != null) {
            edit_describe.removeTextChangedListener(textWatcher);
        }
        list_log.remove(manualText);
        manualText = null;
        edit_describe.setText("");
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows a length warning when the text reaches exactly 200 characters, and only
                // when EnAPPUtils.isFastClick() returns true.
                if (s.length() == 200) {
                    if (EnAPPUtils.isFastClick()) {
                        Toast.makeText(LogUpdateTitleV3Activity.this, R.string.working_content_long, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit replaces the previous text entry, so only the current text is kept
                // while manual input is selected.
                list_log.remove(manualText);
                manualText = null;
                if (!flag) {
                    if (s.length() > 0 && s.length() <= 200) {
                        manualText = s.toString();
                        list_log.add(manualText);
                    }
                }
            }
        };
        edit_describe.addTextChangedListener(textWatcher);

    }


    /**
     * @param requestCode  请求码，动态获取权限请求码是固定值
     * @param permissions  动态权限数组
     * @param grantResults 授权结果数组
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied permission stops the loop here: if the system would still show a rationale,
        // the request is made again; otherwise the user is told to enable the permission in
        // settings.
        if (requestCode == 10001) {
            for (int result = 0; result < grantResults.length; result++) {
                if (grantResults[result] != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(LogUpdateTitleV3Activity.this, permissions[result])) {
                        getReadPermissions();
                    } else {
                        Toast.makeText(this, "请到设置中打开权限", Toast.LENGTH_LONG).show();
                    }
                    return;
                }
            }
            // An empty result array, as when the request is cancelled, starts nothing; reaching
            // here with entries means every permission was granted.
            if (grantResults.length > 0) {
                LogUpload();
            }
        }
    }

    /**
     * These setSystemsettings callbacks are required by the interface but do nothing on this
     * screen.
     */
    @Override
    public void successapk(VersionControlBean versionApk) {

    }

    @Override
    public void successVersionControlBean(VersionControlBean versionControlBean) {

    }

    @Override
    public void successVersionControlBeanTwo(VersionControlBeanTwo versionControlBeanTwo) {

    }

    @Override
    public void successPersonal(PersonalBean personalBean) {

    }

    @Override
    public void successuserPrintUserLog(PrintUserLogBean printUserLogBean) {

    }

    @Override
    public void successRememberTwo(RememberBeanTwo rememberBean) {

    }
}
