/*
 * Lets the user enter or edit one server profile (name, address, port, comma-separated internal
 * access ports, listening port and pre-shared key) and store it. initView fills the form from the
 * launching intent: defaults plus optional scanned JSON for a new server, or a stored row from
 * serverSelect.db for an existing one. Saving runs on a worker thread. saveData handles new or
 * renamed profiles, reached through permission checks and a confirm dialog; enitsaveData handles
 * in-place edits, reached from the edit label. Both validate ports, write the server table, the
 * single-row spa.db table and shared preferences, and update the API base URL and GlobalVars; only
 * saveData then initialises the SDK and opens the login screen.
 */
package com.Telnelio.EnUES.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.app.App;
import com.Telnelio.EnUES.greendao.DaoMaster;
import com.Telnelio.EnUES.greendao.ServiceContentBeanDao;
import com.Telnelio.EnUES.greendao.SpaConfigurationBeanDao;
import com.Telnelio.EnUES.model.Aes;
import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.ProperTies;
import com.Telnelio.EnUES.model.bean.ScanBean;
import com.Telnelio.EnUES.model.bean.ServiceContentBean;
import com.Telnelio.EnUES.model.bean.SpaConfigurationBean;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.tool.CommonUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.model.utils.EmojiInputFilter;
import com.Telnelio.TunnelSdk.utils.SecurityUtils;
import com.Telnelio.EnUES.presenter.BasePresenter;
import com.Telnelio.TunnelSdk.api.CallBack;
import com.Telnelio.TunnelSdk.prenser.EnSDK;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.GenerateKey;
import com.Telnelio.TunnelSdk.utils.Param.INITBean;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

// 配置服务器地址-基础配置
public class Basic_configurationActivity extends BaseActivityWithoutPing {
    /**
     * Toggles whether spaPassword shows its text. The current state is tracked by eyeClickCount,
     * not by reading the widget.
     */
    @BindView(R.id.eye)
    ImageView eye;
    @BindView(R.id.spa_port)
    EditText spaPort;
    @BindView(R.id.spa_password)
    EditText spaPassword;
    @BindView(R.id.editText)
    TextView editText;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.configuration)
    TextView configuration;
    @BindView(R.id.dl)
    Button dl;
    @BindView(R.id.pop_btn)
    LinearLayout pop_btn;
    /**
     * Server name field. Its trimmed text is the Server_area key used to look up, de-duplicate and
     * update rows in the server table. When it is left empty on save, the address is used as the
     * name instead.
     */
    @BindView(R.id.area_tv)
    EditText area_tv;
    @BindView(R.id.edit_but)
    RelativeLayout editBut;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.contentTop)
    LinearLayout contentTop;
    @BindView(R.id.dress)
    EditText dress;
    @BindView(R.id.dressPort)
    EditText dressPort;
    /**
     * Internal access port field. It holds either a single port or two comma-separated ports, for
     * example 443,58679. saveData splits it into knockPort and j_new, while enitsaveData only
     * checks the first value.
     */
    @BindView(R.id.port)
    EditText port;
    private Unbinder bind;
    private CustomerDialog cleanDialog;
    /**
     * Starts at 1 and goes up on every eye tap, whether through the listener in initdata or
     * through eyedj. An even count means the key is visible; an odd count means it is masked.
     */
    int eyeClickCount = 1;
    private ServiceContentBeanDao serviceContentBeanDao;
    /**
     * Mode from the launching intent: the literal NEWSERVER means a profile is being added,
     * OLDSERVER or any other value means an existing one is shown. Both initView and saveData
     * branch on it.
     */
    private String newserver;
    /**
     * Name of the stored profile this screen was opened for. The literal SERVERAREA means there is
     * no such row. saveData and enitsaveData use it to find the row to update, even if the name
     * field has since been changed.
     */
    private String serverarea;
    private SpaConfigurationBeanDao spaConfigurationBeanDao;
    private ProgressSubscriber progressSubscriber;
    /**
     * First internal access port parsed in saveData. It must be between 1 and 65534 inclusive.
     */
    int knockPort = 0;
    /**
     * Second internal access port parsed in saveData. It keeps its previous value, initially
     * 58679, when the port field holds a single number. For example, the input 8080 leaves j_new
     * at 58679, so the range check still passes.
     */
    int j_new = 58679;


    /**
     * Resets the errorMessage and code entries of the ErrorMessage preferences to empty strings.
     * It uses commit, so the write has finished before initView goes on.
     */
    public void errorMassage() {  //错误返回传递
        SharedPreferences loginFlag_pref = getSharedPreferences("ErrorMessage", MODE_PRIVATE);
        SharedPreferences.Editor pEidtor = loginFlag_pref.edit();
        pEidtor.putString("errorMessage", "");
        pEidtor.putString("code", "");
        pEidtor.commit();
    }

    /**
     * Raw JSON text from a QR scan, passed in the intent under scan_result. It is only parsed when
     * a new server is being added and the GlobalVars scan flag equals 1.
     */
    private String scan_result;

    @Override
    protected void initView() {
        enAPPUtils.setWindowManager(this);
        bind = ButterKnife.bind(this);
        // Server profiles live in serverSelect.db, one row per Server_area. The listening port and
        // key also go into a separate spa.db table, which is kept to a single row.
        serviceContentBeanDao = DaoMaster.newDevSession(this, "serverSelect.db").getServiceContentBeanDao();
        errorMassage();

        spaConfigurationBeanDao = DaoMaster.newDevSession(this, "spa.db").getSpaConfigurationBeanDao();

        EmojiInputFilter emojiFilter = new EmojiInputFilter();//过滤Emoji表情的过滤器
        spaPassword.setFilters(new EmojiInputFilter[]{emojiFilter});
        dress.setFilters(new EmojiInputFilter[]{emojiFilter});

        //AES解密
        Properties properties = ProperTies.getProperties(App.getContext().getApplicationContext());
        // Three stored values are passed through Aes.decrypt, each time with the same two extra
        // properties as its second and third arguments. PORT and SPA_PASSWORD are used below only
        // as defaults for a new server.
        String environment = properties.getProperty("sgf");
        String remotePort2 = properties.getProperty("gft");
        String spa_password2 = properties.getProperty("awf");
        String passWord = properties.getProperty("faw");
        String passWorld = properties.getProperty("vif");
        Aes.decrypt(environment, passWord, passWorld);
        String PORT = Aes.decrypt(remotePort2, passWord, passWorld);
        String SPA_PASSWORD = Aes.decrypt(spa_password2, passWord, passWorld);

        // getStringExtra returns null for a missing extra. The equals calls on newserver and
        // serverarea below therefore expect the caller to always supply both extras.
        Intent intent = getIntent();
        newserver = intent.getStringExtra("NEWSERVER");
        serverarea = intent.getStringExtra("SERVERAREA");
        scan_result = intent.getStringExtra("scan_result");
        // When the GlobalVars abnormal flag is set, only an existing server is shown, and its
        // fields are loaded read-only through editMode(false). Adding a new server does nothing to
        // the form in that state.
        if (GlobalVars.getInstance().getIs_it_abnormal()) {
            if (newserver.equals("OLDSERVER")) {
                // Each matching row overwrites the fields, so if several rows ever shared a name,
                // the last one returned would be shown. The save paths use isSaved to keep names
                // unique.
                for (ServiceContentBean serviceContentBean : queryServiceContentBeanByServer_area(serverarea)) {
                    area_tv.setText(serviceContentBean.getServer_area());
                    dress.setText(serviceContentBean.getServer_address());
                    dressPort.setText(serviceContentBean.getServer_port());
                    spaPort.setText(serviceContentBean.getServer_Listening_port());
                    spaPassword.setText(serviceContentBean.getServer_Pre_shared_key());
                    port.setText(serviceContentBean.getServer_Knock_on_port());
                    editMode(false);

                }
            }
        } else {
            // New server: the listening port and key come from the decrypted defaults. The form
            // starts editable, and the edit label is hidden because saving goes through the dl
            // button instead.
            if (newserver.equals("NEWSERVER")) {
                spaPort.setText(PORT);
                spaPassword.setText(SPA_PASSWORD);
                // Default internal access ports. saveData splits this into knockPort 443 and j_new
                // 58679.
                port.setText("443,58679");
                editMode(true);
                editText.setVisibility(View.GONE);
                // In scan mode the advanced section is opened directly. advancedExpanded is set to
                // 1 here so that the first tap on the advanced header collapses it rather than
                // expanding it again.
                if (GlobalVars.getInstance().getScan() == 1) {
                    pop_btn.setVisibility(View.VISIBLE);
                    advancedExpanded = 1;
                    icon.setBackgroundResource(R.drawable.display);
                    if (scan_result != null) {
                        // 扫描结果含预共享密钥，不写入日志
                        Log.e("serverarea", "initView: scan result received");
                        // The parsed ScanBean may be null, and getType may also throw if the type
                        // is missing. The null check and the catch block leave the form with its
                        // defaults in both cases.
                        ScanBean parserCallBean = Utils.getInstance().toJson(scan_result, ScanBean.class);
                        // 返回是否是二维码扫描
                        if (parserCallBean != null) {
                            try {
                                // Fields are copied only when the scanned type matches the
                                // expected tag. Any other QR content is ignored silently.
                                if (parserCallBean.getType().equals("EnAPP")) {
                                    area_tv.setText(parserCallBean.getServer_name());
                                    dress.setText(parserCallBean.getServer_ip());
                                    dressPort.setText(parserCallBean.getServer_port());
                                    port.setText(parserCallBean.getControllerPort());
                                    spaPort.setText(parserCallBean.getServer_spa_port());
                                    spaPassword.setText(parserCallBean.getServer_spa_key());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                // Existing server outside the abnormal state: the stored row is loaded and the
                // form is made editable straight away, unlike the read-only load above.
                if (!serverarea.equals("SERVERAREA")) {
                    for (ServiceContentBean serviceContentBean : queryServiceContentBeanByServer_area(serverarea)) {
                        area_tv.setText(serviceContentBean.getServer_area());
                        dress.setText(serviceContentBean.getServer_address());
                        dressPort.setText(serviceContentBean.getServer_port());
                        spaPort.setText(serviceContentBean.getServer_Listening_port());
                        spaPassword.setText(serviceContentBean.getServer_Pre_shared_key());
                        port.setText(serviceContentBean.getServer_Knock_on_port());
                        editMode(true);
                    }
                }
            }
        }
    }

    /**
     * Returns every row whose Server_area equals the given name exactly. If nothing matches, the
     * list is empty and the form keeps its current values.
     */
    public List<ServiceContentBean> queryServiceContentBeanByServer_area(String server_area) {
        return serviceContentBeanDao.queryBuilder().where(ServiceContentBeanDao.Properties.Server_area.eq(server_area)).build().list();
    }


    /**
     * True when at least one row's Server_area equals the given text. The save paths use it to
     * refuse duplicate names, and also to refuse an address that would be used as the name.
     */
    public boolean isSaved(String server_name) {
        QueryBuilder<ServiceContentBean> qb = serviceContentBeanDao.queryBuilder();
        qb.where(ServiceContentBeanDao.Properties.Server_area.eq(server_name));
        qb.buildCount().count();
        if (qb.buildCount().count() > 0) {
            return true;
        }
        return false;
    }

    @Override
    protected void initdata() {
        dl.setOnClickListener(new View.OnClickListener() {//测试设置链接

            @Override
            public void onClick(View view) {

                // The chain only starts when isNull reports that all five required fields are
                // filled. After that, the location request leads to handlePermission whether or
                // not access is granted.
                if (isNull()) {
                    XXPermissions.with(Basic_configurationActivity.this).permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            // The location lookup is only attempted when some location permission
                            // was granted.
                            Utils.getInstance().getlocation(Basic_configurationActivity.this);
                            handlePermission();
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            handlePermission();
                        }
                    });
                }
            }
        });
        eye.setBackgroundResource(R.mipmap.eye_open);
        spaPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Worked example: the first tap takes the count from 1 to 2, which is even, so the
                // key becomes visible and the closed-eye icon is shown. The second tap gives 3,
                // which masks the key again.
                eyeClickCount++;
                if (eyeClickCount % 2 == 0) {
                    eye.setBackgroundResource(R.mipmap.eye_close);
                    spaPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    eye.setBackgroundResource(R.mipmap.eye_open);
                    spaPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    /**
     * Validation check before either save: it returns success (true) only when address, server
     * port, internal access port, listening port and key are all non-blank after trimming. The
     * checks run in that order, and the first empty field shows its toast and returns failure
     * (false). The name field is not checked.
     */
    public boolean isNull() {
        if (StringUtils.isEmpty(dress.getText().toString().trim())) {
            Toast.makeText(this, R.string.server_address_isEmpty, Toast.LENGTH_SHORT).show();
            return failure;
        }
        if (StringUtils.isEmpty(dressPort.getText().toString().trim())) {
            Toast.makeText(this, R.string.server_port_isEmpty, Toast.LENGTH_SHORT).show();
            return failure;
        }
        if (StringUtils.isEmpty(port.getText().toString().trim())) {
            Toast.makeText(this, R.string.Internal_access_port_isEmpty, Toast.LENGTH_SHORT).show();
            return failure;
        }
        if (StringUtils.isEmpty(spaPort.getText().toString().trim())) {
            Toast.makeText(this, R.string.Listening_port_isEmpty, Toast.LENGTH_SHORT).show();
            return failure;
        }
        if (StringUtils.isEmpty(spaPassword.getText().toString().trim())) {
            Toast.makeText(this, R.string.Pre_shared_key__isEmpty, Toast.LENGTH_SHORT).show();
            return failure;
        }
        return success;
    }

    /**
     * Named results returned by isNull.
     */
    boolean failure = false;
    boolean success = true;

    @Override
    protected int initLayout() {
        return R.layout.activity_basic_configuration;
    }

    @Override
    protected BasePresenter setPresenter() {
        return new BasePresenter();
    }


    @Override//TODO:取消内存泄漏

    protected void onsonDestory() {
        // Releases the ButterKnife bindings made in initView.
        bind.unbind();
    }


    //退出配置dialog
    private void showBackCleanDialog() {
        // Confirm dialog for the add/rename path. Its key listener consumes every key, including
        // back, and cancelable is off, so only the no or ok button can close it. Ok starts
        // saveData.
        final CustomerDialog cleanDialog = new CustomerDialog(this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        cleanDialog.setCancelable(false);
        TextView titlename = cleanDialog.findViewById(R.id.titlename);
        titlename.setText(R.string.Are_you_sure_to_save);
        Button no = cleanDialog.findViewById(R.id.no);
        Button ok = cleanDialog.findViewById(R.id.ok);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveData();
                cleanDialog.dismiss();


            }
        });
    }

    /**
     * Storage permissions are checked after the location step. When both are already granted, the
     * confirm dialog opens at once; otherwise they are requested and the result callback opens it.
     */
    public void handlePermission() {
        REQUEST_PERMISSION_CODE = 1;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            showBackCleanDialog();
        } else {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_PERMISSION_CODE);
        }
    }

    private int REQUEST_PERMISSION_CODE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dialog opens for this request code whatever the grant results are, so a refusal does
        // not block saving.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            showBackCleanDialog();
        }
    }

    /**
     * Confirm dialog for the in-place edit path, started from the edit label. It is built the same
     * way as showBackCleanDialog, but ok dismisses first and then runs enitsaveData.
     */
    private void showCleanDialog() {
        final CustomerDialog cleanDialog = new CustomerDialog(this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        cleanDialog.setCancelable(false);
        TextView titlename = cleanDialog.findViewById(R.id.titlename);
        titlename.setText(R.string.Are_you_sure_to_save);
        Button no = cleanDialog.findViewById(R.id.no);
        Button ok = cleanDialog.findViewById(R.id.ok);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanDialog.dismiss();
                enitsaveData();
                // progressSubscriber is not assigned anywhere on this screen, so the null check
                // decides whether onCompleted runs.
                if (progressSubscriber != null) {
                    progressSubscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Row being saved. It is shared by both worker threads: saveData either sets it to a new bean
     * or loads it by serverarea, and later steps read from it to fill preferences and the SDK init
     * data.
     */
    ServiceContentBean serviceContentBean;

    /**
     * Save for new or renamed profiles. It runs on a new thread because it resolves the host and
     * writes to the databases. Every exit after validation either returns early with a toast, or
     * finishes this activity after starting Login_Activity.
     */
    public void saveData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives the worker thread a Looper, so the Toast and ToastUtils calls made
                // directly on it can create their handlers.
                Looper.prepare();
                String host = dress.getText().toString().trim();
                // Splitting on the prefix gives an empty first element followed by the rest of the
                // text, so split[1] is the address without its scheme. setTextOnUiThread blocks
                // until the view has been updated, which is why the later reads of dress already
                // see the stripped text.
                if (dress.getText().toString().trim().contains("https://")) {
                    String[] split = host.split("https://");
                    String re = split[1];
                    setTextOnUiThread(dress, re);
                } else if (dress.getText().toString().trim().contains("http://")) {
                    String[] split = host.split("http://");
                    String re = split[1];
                    setTextOnUiThread(dress, re);
                } else if (dress.getText().toString().trim().contains("HTTPS://")) {
                    String[] split = host.split("HTTPS://");
                    String re = split[1];
                    setTextOnUiThread(dress, re);
                } else if (dress.getText().toString().trim().contains("HTTP://")) {
                    String[] split = host.split("HTTP://");
                    String re = split[1];
                    setTextOnUiThread(dress, re);
                }

                Log.e("getHost", "run: " + dress.getText().toString().trim());
                // Resolves the host typed by the user. An empty result skips all saving and shows
                // the parsing error instead.
                String inetAddress = enAPPUtils.getInetAddress(Basic_configurationActivity.this, dress.getText().toString().trim());

                Log.i("getInetAddress", "run: " + inetAddress);
                if (!StringUtils.isEmpty(inetAddress)) {
                    System.out.println(inetAddress);
                    Log.e("getHostAddress", "run: " + inetAddress);
                    if (dressPort.getText().toString().trim() != null && port.getText().toString().trim() != null) {
                        // The server port must parse as an int. It is then checked, together with
                        // the knock port, to lie between 1 and 65534.
                        int dressPortData = Integer.parseInt(dressPort.getText().toString().trim());
                        //判断内部访问端口是逗号分隔，还是单个值
                        if (port.getText().toString().trim().contains(",")) {
                            // Worked example: 443,58679 gives knockPort 443 and j_new 58679. Only
                            // the first two parts are read.
                            String[] split = port.getText().toString().trim().split("[,]");
                            knockPort = Integer.parseInt(split[0]);
                            j_new = Integer.parseInt(split[1]);
                        } else {
                            knockPort = Integer.parseInt(port.getText().toString().trim());
                        }
                        if (dressPortData > 0 && dressPortData < 65535) {   //端口约束
                            if (knockPort > 0 && knockPort < 65535) {   //端口约束
                                // j_new gets its own range check, run after the two others. A bad
                                // second port clears the internal access port field and stops the
                                // save before any database write.
                                if (j_new <= 0 || j_new >= 65535) {
                                    Toast.makeText(Basic_configurationActivity.this, R.string.Internal_access_port_error, Toast.LENGTH_SHORT).show();
                                    runOnUiThread(() -> {
                                        port.requestFocus();
                                        port.setText("");
                                    });
                                    return;
                                }
                                String spastr = spaPort.getText().toString().trim();
                                String spaPasswordStr = spaPassword.getText().toString().trim();
                                // Add path: refuse a name that already exists, then clear the
                                // select flag on every stored row so that the inserted row is the
                                // only selected one.
                                if (newserver.equals("NEWSERVER")) {
                                    if (isSaved(area_tv.getText().toString().trim())) {
                                        runOnUiThread(() -> ToastUtils.showMessage(Basic_configurationActivity.this, R.string.Please_do_not_add_repeatedly));
                                        return;
                                    } else {
                                        List<ServiceContentBean> serviceContentBeans_old = serviceContentBeanDao.queryBuilder().list();
                                        if (serviceContentBeans_old.size() > 0) {
                                            for (ServiceContentBean servicecontentbean_old : serviceContentBeans_old) {
                                                servicecontentbean_old.setSelect(false);
                                                serviceContentBeanDao.update(servicecontentbean_old);
                                            }
                                        }
                                        serviceContentBean = new ServiceContentBean();
                                        // With no name given, the address becomes the name. It is
                                        // checked with isSaved first, so the same address cannot
                                        // be added twice under an empty name.
                                        if (com.Telnelio.EnUES.model.tool.StringUtils.isEmpty(area_tv.getText().toString().trim())) {
                                            if (isSaved(dress.getText().toString().trim())) {
                                                ToastUtils.showMessage(Basic_configurationActivity.this, R.string.Please_do_not_add_repeatedly);
                                                return;
                                            }
                                            serviceContentBean.setServer_area(dress.getText().toString().trim());
                                        } else {
                                            serviceContentBean.setServer_area(area_tv.getText().toString().trim());
                                        }
                                        serviceContentBean.setServer_address(dress.getText().toString().trim());
                                        serviceContentBean.setServer_port(dressPort.getText().toString().trim());
                                        serviceContentBean.setServer_Knock_on_port(port.getText().toString().trim());
                                        serviceContentBean.setServer_Listening_port(spastr);
                                        serviceContentBean.setServer_Pre_shared_key(spaPasswordStr);
                                        serviceContentBean.setSelect(true);
                                        serviceContentBeanDao.insert(serviceContentBean);
                                    }
                                } else {
                                    // Edit path: the row is found by the name the screen was
                                    // opened with (serverarea), not by the name currently typed.
                                    // servername tells an unchanged name apart from a rename.
                                    boolean servername = area_tv.getText().toString().trim().equals(serverarea);
                                    // greenDAO's unique() returns null when no row matches. The
                                    // branches below then skip the row update, and the null check
                                    // further down also skips the preferences, SDK init and
                                    // navigation.
                                    serviceContentBean = serviceContentBeanDao
                                            .queryBuilder()//查询构建器
                                            .where(ServiceContentBeanDao.Properties.Server_area.eq(serverarea))//where语句，后面跟条件
                                            .build()//返回查询对象
                                            .unique();
                                    // Unchanged name: clear every select flag, then rewrite the
                                    // loaded row with the form values and mark it as selected.
                                    if (servername) {
                                        if (serviceContentBean != null) {
                                            List<ServiceContentBean> serviceContentBeans = serviceContentBeanDao.queryBuilder().list();
                                            if (serviceContentBeans.size() > 0) {
                                                for (ServiceContentBean servicecontentbean : serviceContentBeans) {
                                                    servicecontentbean.setSelect(false);
                                                    serviceContentBeanDao.update(servicecontentbean);
                                                }
                                            }

                                            if (com.Telnelio.EnUES.model.tool.StringUtils.isEmpty(area_tv.getText().toString().trim())) {
                                                serviceContentBean.setServer_area(dress.getText().toString().trim());
                                            } else {
                                                serviceContentBean.setServer_area(area_tv.getText().toString().trim());
                                            }
                                            serviceContentBean.setServer_address(dress.getText().toString().trim());
                                            serviceContentBean.setServer_port(dressPort.getText().toString().trim());
                                            serviceContentBean.setServer_Knock_on_port(port.getText().toString().trim());
                                            serviceContentBean.setServer_Listening_port(spaPort.getText().toString().trim());
                                            serviceContentBean.setServer_Pre_shared_key(spaPassword.getText().toString().trim());
                                            serviceContentBean.setSelect(true);
                                            serviceContentBeanDao.update(serviceContentBean);
                                        }
                                    } else {
                                        // Rename: the new name must not already exist. After that
                                        // check, the loaded row is updated in the same way as an
                                        // unchanged name.
                                        if (isSaved(area_tv.getText().toString().trim())) {
                                            runOnUiThread(() -> ToastUtils.showMessage(Basic_configurationActivity.this, R.string.Please_do_not_add_repeatedly));
                                            return;
                                        } else if (serviceContentBean != null) {
                                            List<ServiceContentBean> serviceContentBeans = serviceContentBeanDao.queryBuilder().list();
                                            if (serviceContentBeans.size() > 0) {
                                                for (ServiceContentBean servicecontentbean : serviceContentBeans) {
                                                    servicecontentbean.setSelect(false);
                                                    serviceContentBeanDao.update(servicecontentbean);
                                                }
                                            }

                                            if (com.Telnelio.EnUES.model.tool.StringUtils.isEmpty(area_tv.getText().toString().trim())) {
                                                serviceContentBean.setServer_area(dress.getText().toString().trim());
                                            } else {
                                                serviceContentBean.setServer_area(area_tv.getText().toString().trim());
                                            }
                                            serviceContentBean.setServer_address(dress.getText().toString().trim());
                                            serviceContentBean.setServer_port(dressPort.getText().toString().trim());
                                            serviceContentBean.setServer_Knock_on_port(port.getText().toString().trim());
                                            serviceContentBean.setServer_Listening_port(spaPort.getText().toString().trim());
                                            serviceContentBean.setServer_Pre_shared_key(spaPassword.getText().toString().trim());
                                            serviceContentBean.setSelect(true);
                                            serviceContentBeanDao.update(serviceContentBean);
                                        }
                                    }
                                }

                                List<SpaConfigurationBean> spaConfigurationBeanList;
                                // spa.db keeps one row only. If the table is empty, a row is
                                // inserted with a random UUID id; otherwise the new bean takes the
                                // first row's id and replaces its port and key.
                                SpaConfigurationBean spaConfigurationBean = new SpaConfigurationBean();
                                spaConfigurationBean.setPort(spastr);
                                spaConfigurationBean.setPassword(spaPasswordStr);

                                GlobalVars.getInstance().setServerPort(spastr);
                                // GlobalVars keeps the listening port and the lower-case MD5 hex
                                // of the key. The key itself is stored in the ServePasswd
                                // preference.
                                GlobalVars.getInstance().setPasswdStr(SecurityUtils.lowerCaseMd5Encode(spaPasswordStr));
                                spaConfigurationBeanList = spaConfigurationBeanDao.loadAll();
                                if (CommonUtils.isEmpty(spaConfigurationBeanList)) {
                                    spaConfigurationBean.setId(UUID.randomUUID().toString());
                                    spaConfigurationBeanDao.insert(spaConfigurationBean);
                                } else {
                                    spaConfigurationBean.setId(spaConfigurationBeanList.get(0).getId());
                                    spaConfigurationBeanDao.update(spaConfigurationBean);
                                }

                                //获取saveData编辑器对象
                                SharedPreferences.Editor editor = saveData.edit();
                                if (serviceContentBean != null) {
                                    editor.putString("dress", serviceContentBean.getServer_address());
                                    editor.putString("dress_Port", serviceContentBean.getServer_port());
                                    editor.putString("qm_Port", serviceContentBean.getServer_Knock_on_port());
                                    String updateDressBaseUrl = "https://" + serviceContentBean.getServer_address() + ":" + serviceContentBean.getServer_port();
                                    HttpMethods.getInstance(Basic_configurationActivity.this).changeApiBaseUrl(updateDressBaseUrl);
                                    editor.putString("dressBaseUrl", updateDressBaseUrl);
                                    editor.putString("ServerPort", serviceContentBean.getServer_Listening_port());
                                    editor.putString("PasswdStr", SecurityUtils.lowerCaseMd5Encode(serviceContentBean.getServer_Pre_shared_key()));
                                    editor.putString("ServePasswd", serviceContentBean.getServer_Pre_shared_key());
                                    // commit writes the edits synchronously. The apply that
                                    // follows then has the same values to write.
                                    editor.commit();
                                    editor.apply();
                                    INITBean initBean = new INITBean();
                                    initBean.setEnsbrainHost(serviceContentBean.getServer_address());
                                    initBean.setEnsbrainPort(serviceContentBean.getServer_port());
                                    initBean.setDoorPort(serviceContentBean.getServer_Knock_on_port());
                                    initBean.setSpaServerPort(serviceContentBean.getServer_Listening_port());
                                    initBean.setSpaSharedSecret(serviceContentBean.getServer_Pre_shared_key());
                                    // Sets up the SDK with the saved host, port, door port,
                                    // listening port and shared secret. Its callback posts the
                                    // sticky EventBus string 2, which any later subscriber to
                                    // String events will still receive.
                                    EnSDK.getInstance().EnSDK_INIT(Basic_configurationActivity.this, initBean, new CallBack<GenerateKey>() {
                                        @Override
                                        public void cack(GenerateKey generateKey) {
                                            EventBus.getDefault().postSticky("2");
                                        }
                                    });

                                    runOnUiThread(() -> {
                                        ToastUtils.showCustomizeMessage(Basic_configurationActivity.this, R.mipmap.success, R.string.Saved_successfully);
                                    });
                                    // Sends the ServiceChanges broadcast carrying change=change so
                                    // that registered receivers can react to the new profile, then
                                    // opens the login screen and closes this one.
                                    Intent intent = new Intent();
                                    intent.putExtra("change", "change");
                                    intent.setAction("ServiceChanges");
                                    BroadCastManager sendBroadCast = BroadCastManager.getInstance();
                                    sendBroadCast.sendBroadCast(Basic_configurationActivity.this, intent);
                                    Basic_configurationActivity.this.startActivity(new Intent(Basic_configurationActivity.this, Login_Activity.class));
                                    finish();
                                }
                            } else {
                                // Knock port out of range: the field is cleared and focused on the
                                // UI thread so the user can type it again.
                                runOnUiThread(() -> {
                                    Toast.makeText(Basic_configurationActivity.this, R.string.Internal_access_port_error, Toast.LENGTH_SHORT).show();
                                    port.requestFocus();
                                    port.setText("");
                                });
                            }
                        } else {
                            // Server port out of range: the same clear-and-focus handling is
                            // applied to the server port field.
                            runOnUiThread(() -> {
                                Toast.makeText(Basic_configurationActivity.this, R.string.Server_port_error, Toast.LENGTH_SHORT).show();
                                dressPort.setText("");
                                dressPort.requestFocus();
                            });
                        }
                    }
                    Looper.myLooper().quit();
                    Looper.loop();
                } else {
                    // Shown when host resolution returned nothing. No database or preference write
                    // has happened at this point.
                    ToastUtils.showMessage(Basic_configurationActivity.this, R.string.Parsing_error);
                }
            }
        }).start();
    }

    /**
     * Writes text into an EditText from a worker thread and waits until the UI thread has done so,
     * using a one-count latch. If the wait is interrupted, the interrupt flag is restored and the
     * method returns without waiting any longer.
     */
    private void setTextOnUiThread(final EditText view, final String text) {
        final CountDownLatch latch = new CountDownLatch(1);
        runOnUiThread(() -> {
            view.setText(text);
            latch.countDown();
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * In-place save for the profile named by serverarea. It keeps the stored name and select flag,
     * updates the row and the same preferences, the spa.db row and the GlobalVars values as
     * saveData, then locks the form. It does not initialise the SDK, send a broadcast or leave the
     * screen.
     */
    public void enitsaveData() {
        Log.e("djd", "onClick: 连接");
        dress.getText().toString().trim();
        dressPort.getText().toString().trim();
        dress.getText().toString().trim();
        dressPort.getText().toString().trim();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Same Looper setup and scheme stripping as saveData, with the same blocking
                // writes back into the address field.
                Looper.prepare();
                String host = dress.getText().toString().trim();
                if (dress.getText().toString().trim().contains("https://")) {

                    String[] split = host.split("https://");
                    String re = split[1];
                    setTextOnUiThread(dress, re);
                } else if (dress.getText().toString().trim().contains("http://")) {
                    String[] split = host.split("http://");
                    String re = split[1];
                    setTextOnUiThread(dress, re);
                } else if (dress.getText().toString().trim().contains("HTTPS://")) {
                    String[] split = host.split("HTTPS://");
                    String re = split[1];
                    setTextOnUiThread(dress, re);
                } else if (dress.getText().toString().trim().contains("HTTP://")) {
                    String[] split = host.split("HTTP://");
                    String re = split[1];
                    setTextOnUiThread(dress, re);
                }

                Log.e("getHost", "run: " + dress.getText().toString().trim());
                String inetAddress = enAPPUtils.getInetAddress(Basic_configurationActivity.this, dress.getText().toString().trim());

                if (!StringUtils.isEmpty(inetAddress)) {
                    System.out.println(inetAddress);
                    Log.e("getHostAddress", "run: " + inetAddress);
                    int dressPort_new = Integer.parseInt(dressPort.getText().toString().trim());

                    // Only the first comma-separated value is checked: 443,58679 gives port_new
                    // 443. The whole field text is stored unchanged.
                    int port_new = Integer.parseInt(port.getText().toString().trim().split("[,]")[0]);

                    if (dressPort_new > 0 && dressPort_new < 65535) {
                        if (port_new > 0 && port_new < 65535) {
                            // The row is looked up by serverarea, so this path depends on the
                            // screen having been opened for an existing profile.
                            serviceContentBean = serviceContentBeanDao
                                    .queryBuilder()
                                    .where(ServiceContentBeanDao.Properties.Server_area.eq(serverarea))
                                    .build()
                                    .unique();
                            serviceContentBean.setServer_address(dress.getText().toString().trim());
                            serviceContentBean.setServer_port(dressPort.getText().toString().trim());
                            serviceContentBean.setServer_Knock_on_port(port.getText().toString().trim());
                            serviceContentBean.setServer_Listening_port(spaPort.getText().toString().trim());
                            serviceContentBean.setServer_Pre_shared_key(spaPassword.getText().toString().trim());
                            serviceContentBeanDao.update(serviceContentBean);
                            SharedPreferences.Editor editor = saveData.edit();
                            editor.putString("dress", serviceContentBean.getServer_address());
                            editor.putString("dress_Port", serviceContentBean.getServer_port());
                            editor.putString("qm_Port", serviceContentBean.getServer_Knock_on_port());
                            String enitUpdateDressBaseUrl = "https://" + serviceContentBean.getServer_address() + ":" + serviceContentBean.getServer_port();
                            HttpMethods.getInstance(Basic_configurationActivity.this).changeApiBaseUrl(enitUpdateDressBaseUrl);
                            editor.putString("dressBaseUrl", enitUpdateDressBaseUrl);
                            List<SpaConfigurationBean> spaConfigurationBeanList;
                            SpaConfigurationBean spaConfigurationBean = new SpaConfigurationBean();
                            //新版SPA密码和端口存储
                            String spastr = spaPort.getText().toString().trim();
                            String spaPasswordStr = spaPassword.getText().toString().trim();
                            spaConfigurationBean.setPort(spastr);
                            spaConfigurationBean.setPassword(spaPasswordStr);
                            GlobalVars.getInstance().setServerPort(spastr);
                            GlobalVars.getInstance().setPasswdStr(SecurityUtils.lowerCaseMd5Encode(spaPasswordStr));
                            editor.putString("ServerPort", serviceContentBean.getServer_Listening_port());
                            editor.putString("PasswdStr", SecurityUtils.lowerCaseMd5Encode(serviceContentBean.getServer_Pre_shared_key()));
                            editor.putString("ServePasswd", serviceContentBean.getServer_Pre_shared_key());
                            editor.commit();
                            editor.apply();
                            // Same single-row rule for spa.db as in saveData: insert with a new
                            // UUID when the table is empty, otherwise overwrite the first row.
                            spaConfigurationBeanList = spaConfigurationBeanDao.loadAll();
                            if (CommonUtils.isEmpty(spaConfigurationBeanList)) {
                                spaConfigurationBean.setId(UUID.randomUUID().toString());
                                spaConfigurationBeanDao.insert(spaConfigurationBean);
                            } else {
                                spaConfigurationBean.setId(spaConfigurationBeanList.get(0).getId());
                                spaConfigurationBeanDao.update(spaConfigurationBean);
                            }
                            runOnUiThread(() -> ToastUtils.showCustomizeMessage(Basic_configurationActivity.this, R.mipmap.success, R.string.Saved_successfully));
                            // editMode posts its work to the UI thread, so calling it from this
                            // worker is allowed. It switches the label back to account_edit and
                            // greys out the fields.
                            editMode(false);
                        } else {
                            runOnUiThread(() -> Toast.makeText(Basic_configurationActivity.this, R.string.Internal_access_port_error, Toast.LENGTH_SHORT).show());
                            runOnUiThread(() -> {
                                port.setText("");
                                port.requestFocus();
                            });
                        }
                    } else {
                        runOnUiThread(() -> Toast.makeText(Basic_configurationActivity.this, R.string.Server_port_error, Toast.LENGTH_SHORT).show());
                        runOnUiThread(() -> {
                            dressPort.setText("");
                            dressPort.requestFocus();
                        });
                    }
                }
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();
    }

    /**
     * Leaving with no stored profiles goes back to ScanServerActivity, so the app is not left
     * without a server. Otherwise this screen simply finishes.
     */
    public void back(View view) {
        if (serviceContentBeanDao.queryBuilder().list().size() == 0) {
            startActivity(new Intent(this, ScanServerActivity.class));
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as back and consumes the event, so the default back
        // handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (serviceContentBeanDao.queryBuilder().list().size() == 0) {
                startActivity(new Intent(this, ScanServerActivity.class));
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Click handler that toggles key visibility. It shares eyeClickCount with the listener set in
     * initdata, so both stay in step.
     */
    public void eyedj(View view) {
        eyeClickCount++;
        if (eyeClickCount % 2 == 0) {
            eye.setBackgroundResource(R.mipmap.eye_close);
            spaPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            eye.setBackgroundResource(R.mipmap.eye_open);
            spaPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * The edit label doubles as the mode flag: account_edit enters edit mode, while
     * account_edit_ok validates the form and asks for confirmation before enitsaveData runs. Any
     * other label text does nothing.
     */
    public void edit(View view) {
        if (editText.getText().toString().equals(getString(R.string.account_edit))) {
            editMode(true);
        } else if (editText.getText().toString().equals(getString(R.string.account_edit_ok))) {
            if (isNull()) {
                showCleanDialog();
            }
        }
    }

    int edit_i = 1;
    /**
     * Text colour applied to all six fields. editMode sets it to editTextColor or grey before
     * using it, so whatever value it held before does not matter.
     */
    int color = Color.GRAY;
    // text colour of the fields while they are editable
    int editTextColor = Color.BLACK;

    /**
     * Switches all six fields between editable and locked, and swaps the edit label and the dl
     * button to match. The work is posted with runOnUiThread, so initView and the worker threads
     * can both call it.
     */
    public void editMode(boolean editCheck) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (editCheck) {
                    color = editTextColor;
                    dl.setVisibility(View.VISIBLE);
                    editText.setText(R.string.account_edit_ok);
                } else {
                    editText.setText(R.string.account_edit);
                    // Locking hides dl and clears focus from every field, so no field keeps a
                    // cursor once it becomes read-only.
                    dl.setVisibility(View.GONE);
                    dress.clearFocus();
                    dressPort.clearFocus();
                    port.clearFocus();
                    spaPort.clearFocus();
                    spaPassword.clearFocus();
                    area_tv.clearFocus();
                    color = Color.GRAY;
                }
                // Only focusable-in-touch-mode, cursor visibility and colour are changed. Field
                // contents and their text filters stay as they are.
                area_tv.setFocusableInTouchMode(editCheck);
                area_tv.setCursorVisible(editCheck);
                area_tv.setTextColor(color);

                dress.setFocusableInTouchMode(editCheck);
                dress.setCursorVisible(editCheck);
                dress.setTextColor(color);

                dressPort.setFocusableInTouchMode(editCheck);
                dressPort.setCursorVisible(editCheck);
                dressPort.setTextColor(color);

                port.setFocusableInTouchMode(editCheck);
                port.setCursorVisible(editCheck);
                port.setTextColor(color);

                spaPort.setFocusableInTouchMode(editCheck);
                spaPort.setCursorVisible(editCheck);
                spaPort.setTextColor(color);

                spaPassword.setFocusableInTouchMode(editCheck);
                spaPassword.setCursorVisible(editCheck);
                spaPassword.setTextColor(color);
            }
        });

    }

    /**
     * 0 means the advanced section is collapsed and 1 means it is expanded. initView may set it to
     * 1 in scan mode.
     */
    int advancedExpanded = 0;

    /**
     * Toggles the advanced section between its two states, updating the arrow icon, the header
     * text and the pop_btn visibility together. A value other than 0 or 1 would make taps do
     * nothing.
     */
    public void onClick_Advanced_configuration(View view) {
        if (advancedExpanded == 0) {

            advancedExpanded = 1;
            icon.setBackgroundResource(R.drawable.display);
            configuration.setText(getString(R.string.pack_up));
            pop_btn.setVisibility(View.VISIBLE);
        } else if (advancedExpanded == 1) {
            advancedExpanded = 0;
            configuration.setText(getString(R.string.more_apply));
            pop_btn.setVisibility(View.GONE);
            icon.setBackgroundResource(R.drawable.hide);
        }
    }

}
