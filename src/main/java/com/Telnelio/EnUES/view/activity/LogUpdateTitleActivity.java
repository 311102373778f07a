/*
 * Collects a log title and description, makes sure storage permission is held, and then shows a
 * confirm dialog whose OK starts the log upload. log_update calls getReadPermissions, which either
 * opens LogUpload directly or requests permissions and lets onRequestPermissionsResult open it.
 * setEditText adds watchers that show a toast when a field reaches its length limit. The upload
 * call receives the context and the app username string, while the two fields are only written to
 * the log.
 */
package com.Telnelio.EnUES.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import com.Telnelio.EnUES.model.bean.VersionControlBean;
import com.Telnelio.EnUES.model.bean.VersionControlBeanTwo;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.presenter.SystemsettingsPresenter;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.utils.tool.MyLog;
import com.Telnelio.TunnelSdk.utils.tool.Utils;

public class LogUpdateTitleActivity extends BaseActivityWithoutPing<SystemsettingsPresenter> implements IHomeView.setSystemsettings {
    EditText edit_title;
    EditText edit_describe;

    @Override
    protected int initLayout() {
        return R.layout.activity_log_update_title;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initdata() {
        // Views are bound in initdata, and setEditText needs them non-null, so it must run after
        // these lookups.
        edit_title = (EditText)findViewById(R.id.edit_title);
        edit_describe = (EditText)findViewById(R.id.edit_describe);
        setEditText();
    }


    @Override
    protected void onsonDestory() {

    }
    @Override
    protected SystemsettingsPresenter setPresenter() {
        return new SystemsettingsPresenter();
    }
 public void back(View view) {
        finish();
 }

    public void log_update(View view) {
         getReadPermissions();
    }
    private void getReadPermissions() {
        // Below API 23, permissions are granted at install, so the upload dialog opens straight
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The grant check uses READ, and the rationale check uses WRITE; both branches request
            // the same two permissions under code 10001, differing only in their order.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            10001);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            10001);

                }
            } else {
                Log.e("权限", "onRequestPermissionsResult");
                LogUpload();
            }
        } else {
            LogUpload();
        }
    }
    private void LogUpload() {
        // The dialog consumes every key and is not cancelable, so only its two buttons close it.
        final CustomerDialog cleanDialog = new CustomerDialog(this, R.style.EnwasDialog, R.layout.logftp);
        cleanDialog.show();
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                return true;
            }
        });
        cleanDialog.setCancelable(false);
        TextView textView = (TextView) cleanDialog.findViewById(R.id.titlename);
        textView.setText(getString(R.string.Upload_log));
        Button no = (Button) cleanDialog.findViewById(R.id.no);
        Button ok = (Button) cleanDialog.findViewById(R.id.ok);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Title and description go only to MyLog; logupdate is passed the application
                // context and the username string.
                MyLog.v("uploadFile",edit_title.getText().toString()+"--"+edit_describe.getText().toString());
                Utils.getInstance().logupdate(getApplicationContext(),getString(R.string.app_username));
                // The dialog closes only after logupdate has returned.
                cleanDialog.dismiss();
            }
        });
    }
    /** 添加edittext监听事件  */
    private void setEditText() {
        edit_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Fires only when the length is exactly 20, for example when the 20th character is
                // typed, and the toast appears only if EnAPPUtils.isFastClick() returns true.
                if (charSequence.length() == 20) {
                    if (EnAPPUtils.isFastClick()) {
                        Toast.makeText(LogUpdateTitleActivity.this, R.string.working_title_long, Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edit_describe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Same pattern as the title, with the limit at exactly 50 characters.
                if (charSequence.length() == 50) {
                    if (EnAPPUtils.isFastClick()) {
                        Toast.makeText(LogUpdateTitleActivity.this, R.string.working_content_long, Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant that arrives here opens the upload dialog.
        if (requestCode == 10001) {
            // The first denied permission decides the outcome: if a rationale may be shown, the
            // request runs again, otherwise a toast is shown; either way the method returns
            // without opening the dialog.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        getReadPermissions();
                    } else {
                        Toast.makeText(this, "请到设置中打开权限", Toast.LENGTH_LONG).show();
                    }
                    return;
                }
            }
            // An empty result array, as with an interrupted request, does not open the dialog.
            if (grantResults.length > 0) {
                LogUpload();
            }
        }
    }
    /**
     * Presenter callbacks required by IHomeView.setSystemsettings; all are empty.
     */
    @Override
    public void successVersionControlBean(VersionControlBean bean) {

    }

    @Override
    public void successVersionControlBeanTwo(VersionControlBeanTwo bean) {

    }

    @Override
    public void successuserPrintUserLog(PrintUserLogBean bean) {

    }

    @Override
    public void successapk(VersionControlBean bean) {

    }

    @Override
    public void successRememberTwo(RememberBeanTwo bean) {

    }

    @Override
    public void successPersonal(PersonalBean bean) {

    }
}
