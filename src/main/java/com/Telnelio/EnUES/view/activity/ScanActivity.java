/*
 * Shows a scan-code login request on the phone and answers it. initView reads the phone, title and
 * decrypt_login values from the launching Intent. Each request carries a user id from GlobalVars,
 * AES-encrypted, and goes out through getScanVerify or getVerify. Progress is kept in GlobalVars:
 * status "1" when the screen opens under server type 2, "2" on confirm, and "3" on cancel or exit.
 * The two success callbacks read that status, or C, to choose their message and close the screen.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.Aes;
import com.Telnelio.EnUES.model.bean.ScanVerifyBean;
import com.Telnelio.EnUES.model.bean.VerifyBean;
import com.Telnelio.EnUES.model.parameter.ScanVerifyParam;
import com.Telnelio.EnUES.model.parameter.VerifyParam;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.presenter.ScanPresenter;
import com.Telnelio.EnUES.view.LoadingDialog;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;

public class ScanActivity extends BaseActivityWithoutPing<ScanPresenter> implements IHomeView.setVerify {

    TextView system_version;
    TextView login_address;
    TextView unit_type;
    Button dl;
    LinearLayout qiu;
    RelativeLayout unit_btn;
    RelativeLayout system_btn;
    RelativeLayout address_btn;
    RelativeLayout location_btn;
    TextView login_location;
    TextView name;
    TextView maxName;
    /**
     * Holds the last encrypted user id between requests, so if encryption fails the next request
     * sends the earlier value, or null on first use.
     */
    private String encrypt;
    private Unbinder bind;
    private String phone;
    private LoadingDialog loadingDialog;
    private String title;
    /**
     * QR code content from the Intent, sent unchanged as codeQr in every scan request.
     */
    private String decrypt_login;
    private CustomerDialog cleanDialog;
    LinearLayout lin_back_btn;
    TextView bs;


    @Override
    protected void initView() {
        enAPPUtils.setWindowManager(ScanActivity.this);
        bind = ButterKnife.bind(this);
        // Created here because showBack, sx, qx, both callbacks and onsonDestory use it without a
        // null check.
        loadingDialog = new LoadingDialog(this);
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        title = intent.getStringExtra("title");
        decrypt_login = intent.getStringExtra("decrypt_login");

    }

    @Override
    protected void initdata() {
        maxName.setText("userName");
        name.setText("userName");
        bs.setText(title);

        int SERVERTYPE = Utils.getInstance().getSERVERTYPE(this);
        // Only server type 2 announces the scan at once, with status "1". Its reply fills in the
        // device details, and because that status is neither "2" nor "3", the screen stays open.
        if (2 == SERVERTYPE) {
            ScanVerifyParam parm = new ScanVerifyParam();
            GlobalVars.getInstance().setC("1");
            String text = "SCAN_KEY_0000000";
            // The third argument to Aes.encrypt is the literal reversed. The same literal and
            // reversal appear in showBack, qx and the scan branch of onViewClicked, so they must
            // change together.
            String strKey = new StringBuilder(text).reverse().toString();
            String scan_login = GlobalVars.getInstance().getScan_userid();
            // If encryption throws, the error is printed and encrypt keeps its earlier value.
            try {
                encrypt = Aes.encrypt(scan_login, text, strKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            GlobalVars.getInstance().setStatus("1");
            parm.setUserId(encrypt);
            parm.setCodeQr(decrypt_login);
            parm.setStatus("1");
            p.getScanVerify(ScanActivity.this, parm);
        }


    }

    @Override
    protected int initLayout() {
        return R.layout.activity_scan;
    }

    @Override
    protected ScanPresenter setPresenter() {
        return new ScanPresenter();
    }

    @Override
    protected void onsonDestory() {
        // Closes any progress dialog that is still showing before the views are released.
        loadingDialog.dismiss();
        bind.unbind();
    }


    public void back(View view) {
        showBack();
    }
    //    监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is taken over: it asks for confirmation instead of closing the screen,
        // and returning true stops the default close.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showBack();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void showBack() {
        loadingDialog.dismiss();
        cleanDialog = new CustomerDialog(this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        TextView titlename = (TextView) cleanDialog.findViewById(R.id.titlename);
        titlename.setText(R.string.Whether_to_log_out_what_login);
        // Consumes every key, including back, so together with setCancelable(false) the dialog
        // closes only through its two buttons.
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });

        cleanDialog.setCancelable(false);
        final Button no = (Button) cleanDialog.findViewById(R.id.no);
        final Button ok = (Button) cleanDialog.findViewById(R.id.ok);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanDialog.dismiss();
            }
        });
        // This listener has its own encrypt field, so the exit path leaves the activity's encrypt
        // unchanged.
        ok.setOnClickListener(new View.OnClickListener() {
            private String encrypt;

            @Override
            public void onClick(View view) {
                // The success toast shows before any reply arrives. The status-"3" request goes
                // out for every server type, and the screen closes without waiting; qx, by
                // contrast, sends only for type 2.
                Toast.makeText(ScanActivity.this, R.string.Exit_the_scan_code_successfully, Toast.LENGTH_SHORT).show();
                ScanVerifyParam parm = new ScanVerifyParam();
                GlobalVars.getInstance().setC("1");
                String text = "SCAN_KEY_0000000";
                String strKey = new StringBuilder(text).reverse().toString();
                String scan_login = GlobalVars.getInstance().getScan_userid();
                try {
                    encrypt = Aes.encrypt(scan_login, text, strKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                GlobalVars.getInstance().setStatus("3");
                parm.setUserId(encrypt);
                parm.setCodeQr(decrypt_login);
                parm.setStatus("3");
                p.getScanVerify(ScanActivity.this, parm);
                cleanDialog.dismiss();
                finish();
            }
        });

    }

    /**
     * Confirm action. Type 1 sends a VerifyParam request, answered in successVerify. Any other
     * type sends status "2" through getScanVerify, answered in successScanVerify.
     */
    public void onViewClicked() {
        int SERVERTYPE = Utils.getInstance().getSERVERTYPE(this);
        if (1 == SERVERTYPE) {
            VerifyParam parm = new VerifyParam();
            parm.setCheck(1);
            GlobalVars.getInstance().setC("1");
            // Type 1 encrypts the GlobalVars user id, not the scan user id, and uses a different
            // literal from the scan requests.
            String text = "SECRET_KEY_00000";
            String strKey = new StringBuilder(text).reverse().toString();
            try {
                encrypt = Aes.encrypt(GlobalVars.getInstance().getUserId(), text, strKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // curSessionId is set only from a non-empty phone extra; otherwise it stays unset.
            if (!StringUtils.isEmpty(phone)) {
                parm.setCurSessionId(phone);
            }
            parm.setUserId(encrypt);
            parm.setOs("android");
            parm.setTerminal(GlobalVars.getInstance().getTerminal());
            parm.setMobileType(Build.BRAND);
            Log.e("扫码手机厂商", "onViewClicked: " + Build.BRAND);
            p.getVerify(ScanActivity.this, parm);
        } else {
            ScanVerifyParam parm = new ScanVerifyParam();
            GlobalVars.getInstance().setC("1");
            String text = "SCAN_KEY_0000000";
            String strKey = new StringBuilder(text).reverse().toString();
            String scan_login = GlobalVars.getInstance().getScan_userid();
            Log.e("扫码手机厂商", "onViewClicked: " + scan_login);
            try {
                encrypt = Aes.encrypt(scan_login, text, strKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            GlobalVars.getInstance().setStatus("2");
            parm.setUserId(encrypt);
            parm.setCodeQr(decrypt_login);
            parm.setStatus("2");
            Log.e("扫码手机厂商", "onViewClicked: " + Build.BRAND);
            p.getScanVerify(ScanActivity.this, parm);
        }
        // The progress dialog appears after the request is issued, and each callback dismisses it.
        sx(getString(R.string.loading));
    }

    public void sx(String msg) {
        loadingDialog.changePrompt(msg);
        // Made non-cancelable so it stays up until code dismisses it.
        loadingDialog.setCanceleable(false);
        loadingDialog.show();
    }

    @Override
    public void successVerify(VerifyBean bean) {
        loadingDialog.dismiss();

        // Every branch closes the screen; only the message differs. For example, code "200" with C
        // "1" reports a successful login, while code "500" with C "1" falls through to the
        // server's own message.
        if (bean.getCode().equals("200") && GlobalVars.getInstance().getC().equals("1")) {
            Toast.makeText(ScanActivity.this, R.string.Scan_code_login_successfully, Toast.LENGTH_SHORT).show();
            finish();

        } else if (bean.getCode().toString().equals("200") && GlobalVars.getInstance().getC().equals("2")) {
            Toast.makeText(ScanActivity.this, R.string.Scan_code_authorization_cancelled, Toast.LENGTH_SHORT).show();
            finish();
        } else if (GlobalVars.getInstance().getC().equals("2")) {
            Toast.makeText(ScanActivity.this, R.string.Exit_the_scan_code_successfully, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(ScanActivity.this, bean.getMessages(), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void successScanVerify(ScanVerifyBean bean) {
        loadingDialog.dismiss();


        // Each detail label falls back to "-" when its field is empty.
        if (bean.getCode().equals("200")) {


            if (!StringUtils.isEmpty(bean.getData().getOs())) {
                unit_type.setText(bean.getData().getOs());
            } else {
                unit_type.setText("-");
            }
            if (!StringUtils.isEmpty(bean.getData().getSystemInfo())) {
                system_version.setText(bean.getData().getSystemInfo());
            } else {
                system_version.setText("-");
            }

            if (!StringUtils.isEmpty(bean.getData().getIp())) {
                login_address.setText(bean.getData().getIp());
            } else {
                login_address.setText("-");
            }

            if (!StringUtils.isEmpty(bean.getData().getCity())) {
                login_location.setText(bean.getData().getCity());
            } else {
                login_location.setText("-");
            }

            // A reply with status "1" matches neither branch, so the filled-in details stay on
            // screen for the user to confirm or cancel.
            if (GlobalVars.getInstance().getStatus().equals("2")) {
                Toast.makeText(ScanActivity.this, R.string.Scan_code_login_successfully, Toast.LENGTH_SHORT).show();
                finish();
            } else if (GlobalVars.getInstance().getStatus().equals("3")) {
                Toast.makeText(ScanActivity.this, R.string.Scan_code_authorization_cancelled, Toast.LENGTH_SHORT).show();
                finish();
            }


        } else if (GlobalVars.getInstance().getStatus().equals("3")) {
            Toast.makeText(ScanActivity.this, R.string.Exit_the_scan_code_successfully, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(ScanActivity.this, bean.getMessages(), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Cancel action. The status is set before the type check, so it holds even when no request
     * goes out, and the screen closes for every server type.
     */
    public void qx(View view) {
        loadingDialog.dismiss();
        GlobalVars.getInstance().setStatus("3");
        Toast.makeText(ScanActivity.this, R.string.Scan_code_authorization_cancelled, Toast.LENGTH_SHORT).show();
        int SERVERTYPE = Utils.getInstance().getSERVERTYPE(this);
        if (2 == SERVERTYPE) {
            ScanVerifyParam parm = new ScanVerifyParam();
            GlobalVars.getInstance().setC("1");
            String text = "SCAN_KEY_0000000";
            String strKey = new StringBuilder(text).reverse().toString();
            String scan_login = GlobalVars.getInstance().getScan_userid();
            try {
                encrypt = Aes.encrypt(scan_login, text, strKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            GlobalVars.getInstance().setStatus("3");
            parm.setUserId(encrypt);
            parm.setCodeQr(decrypt_login);
            parm.setStatus("3");
            p.getScanVerify(ScanActivity.this, parm);
        }

        finish();
    }
}
