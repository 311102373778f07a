package com.Telnelio.EnUES.view.fragment.ShowFragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.Aes;
import com.Telnelio.EnUES.model.bean.NoReadAllPageBean;
import com.Telnelio.EnUES.model.bean.NotReadBean;
import com.Telnelio.EnUES.model.bean.PersonalBean;
import com.Telnelio.EnUES.model.bean.UserIdmanagerBean;
import com.Telnelio.EnUES.model.bean.WeChatBean;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.presenter.CommunityFragmentPresenter;
import com.Telnelio.EnUES.view.activity.DiagnoseActivity;
import com.Telnelio.EnUES.view.activity.FwStutesActivity;
import com.Telnelio.EnUES.view.activity.HelpActivity;
import com.Telnelio.EnUES.view.activity.HwScanActivity;
import com.Telnelio.EnUES.view.activity.InformationCenterActivity;
import com.Telnelio.EnUES.view.activity.PorsenActivity;
import com.Telnelio.EnUES.view.activity.SafetyActivity;
import com.Telnelio.EnUES.view.activity.ScanActivity;
import com.Telnelio.EnUES.view.activity.SystemsettingsActivity;
import com.Telnelio.EnUES.view.fragment.BaseFragment;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.service.TelnelioVpnService;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * "Mine" tab of the older main screen: the user's name and account, the service (tunnel) status,
 * and entries to profile, security, QR scan, service status, settings, about, messages and
 * diagnosis.
 */
public class CommunityFragment extends BaseFragment<CommunityFragmentPresenter> implements IHomeView.setNotRead {

    private static final int REQUEST_CODE_SCAN = 0x0001;
    private static final String SCAN_KEY = "EnAPP-ScanQRcode";

    LinearLayout background_iv;
    ImageView avtarIv;
    TextView nameTv;
    TextView accountTv;
    ImageView serviceStatusIv;
    TextView serviceStatusTv;
    ImageView safeProtectIv;
    TextView safeProtectTv;
    TextView systemSettingTv;
    ImageView aboutIv;
    TextView aboutTv;
    ImageView crcreditIv;
    RelativeLayout mysafeprotectBtn;
    RelativeLayout myscanBtn;
    RelativeLayout personalbackBtn;
    RelativeLayout myServiceStatusBtn;
    RelativeLayout mySystemSettingBtn;
    RelativeLayout myAboutEnappBtn;
    private Unbinder bind;

    @Override
    protected int initLayout() {
        return R.layout.fragment_community;
    }

    @Override
    protected void initView(View view) {
        bind = ButterKnife.bind(this, view);
    }

    @Override
    protected void initdata() {
        String name = enAPPUtils.getCoreData(getActivity()).getUser_Name();
        accountTv.setText(TextUtils.isEmpty(name) ? "-" : name);
        nameTv.setText(TextUtils.isEmpty(name) ? "-" : name);
        loadPersonal();
    }

    @Override
    public void onResume() {
        super.onResume();
        showServiceStatus();
    }

    /** Asks the server for the user's profile (type 1: by user id, type 2: the session's user). */
    private void loadPersonal() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (Utils.getInstance().getSERVERTYPE(activity) == 1) {
            q.setUserIdManager("api/client/user/findByUserId/" + enAPPUtils.getCoreData(activity).getUser_Id(), activity);
        } else {
            q.getpersonalPOST(activity);
        }
    }

    private void showServiceStatus() {
        if (serviceStatusTv == null) {
            return;
        }
        boolean connected = TelnelioVpnService.isVpnActive();
        serviceStatusIv.setImageResource(connected ? R.drawable.check_server : R.drawable.nocheck_server);
        serviceStatusTv.setText(connected ? R.string.fw_connected : R.string.fw_not_connected);
    }

    public void onViewClicked(View view) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.personalback_btn) {
            startActivity(new Intent(activity, PorsenActivity.class));
        } else if (id == R.id.my_safe_protect_btn) {
            startActivity(new Intent(activity, SafetyActivity.class));
        } else if (id == R.id.my_scan__btn) {
            startActivityForResult(new Intent(activity, HwScanActivity.class), REQUEST_CODE_SCAN);
        } else if (id == R.id.my_service_status_btn) {
            startActivity(new Intent(activity, FwStutesActivity.class));
        } else if (id == R.id.my_system_setting_btn) {
            startActivity(new Intent(activity, SystemsettingsActivity.class));
        } else if (id == R.id.my_aboutEnapp_btn) {
            startActivity(new Intent(activity, HelpActivity.class));
        } else if (id == R.id.my_system_information_btn) {
            startActivity(new Intent(activity, InformationCenterActivity.class));
        } else if (id == R.id.my_safe_diagnose_btn) {
            Intent intent = new Intent(activity, DiagnoseActivity.class);
            intent.putExtra("diagnose", "show");
            startActivity(intent);
        }
    }

    /**
     * A scanned login QR code: an AES-encrypted JSON whose "login" entry, decrypted again, names
     * the terminal. It opens ScanActivity to confirm, as on the newer "Mine" page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_SCAN || resultCode != Activity.RESULT_OK || data == null
                || TextUtils.isEmpty(data.getStringExtra("codedContent")) || getActivity() == null) {
            return;
        }
        String key = new StringBuilder(SCAN_KEY).reverse().toString();
        String decrypted = Aes.decrypt(data.getStringExtra("codedContent"), SCAN_KEY, key);
        if (TextUtils.isEmpty(decrypted) || decrypted.length() < 9 || !decrypted.contains("login")) {
            ToastUtils.showMessage(getActivity(), R.string.Invalid_QR_code);
            return;
        }
        try {
            String login = new JSONObject(decrypted).getString("login");
            String terminal = Aes.decrypt(login, SCAN_KEY, key);
            Intent intent = new Intent(getActivity(), ScanActivity.class);
            intent.putExtra("decrypt_login", login);
            if (terminal == null) {
                terminal = "";
            }
            if (terminal.contains("ent@login") || terminal.contains("EnAgent@login")) {
                putTitle(intent, R.string.EnAgent_login_confirmation, "EnAgent");
            } else if (terminal.contains("web@login")) {
                putTitle(intent, R.string.Web_login_confirmation, "web");
            } else if (terminal.contains("UES@login")) {
                putTitle(intent, R.string.ues_login_confirmation, "EnUES");
            }
            startActivity(intent);
        } catch (JSONException e) {
            ToastUtils.showMessage(getActivity(), R.string.Invalid_QR_code);
        }
    }

    private void putTitle(Intent intent, int titleRes, String terminal) {
        String title = getString(titleRes);
        intent.putExtra("title", title);
        GlobalVars.getInstance().setTitle(title);
        GlobalVars.getInstance().setTerminal(terminal);
    }

    private void showName(String name, String account) {
        if (nameTv == null) {
            return;
        }
        if (!TextUtils.isEmpty(name)) {
            nameTv.setText(name);
        }
        if (!TextUtils.isEmpty(account)) {
            accountTv.setText(account);
        }
    }

    @Override
    public void successUserId(UserIdmanagerBean data) {
        if (data != null && "200".equals(data.getCode()) && data.getData() != null) {
            showName(data.getData().getName(), data.getData().getUsername());
        }
    }

    @Override
    public void successPersonal(PersonalBean data) {
        if (data != null && "200".equals(data.getCode()) && data.getData() != null) {
            showName(data.getData().getName(), data.getData().getUsername());
        }
    }

    @Override
    public void successNotRead(NotReadBean data) {
    }

    @Override
    public void successPing(WeChatBean data) {
    }

    @Override
    public void successReadAllPage(NoReadAllPageBean data) {
    }

    @Override
    protected CommunityFragmentPresenter setPresenter() {
        return new CommunityFragmentPresenter();
    }

    @Override
    protected void onsonDestory() {
        if (bind != null) {
            bind.unbind();
        }
    }
}
