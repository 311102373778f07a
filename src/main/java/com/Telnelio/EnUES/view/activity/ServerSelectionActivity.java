/*
 * Shows the server entries stored in the local serverSelect.db table as a list and lets the user
 * edit, delete, share or add them. updateUI loads every row through the DAO and builds a fresh
 * adapter. That adapter sends item clicks either to the edit/delete menu or to the share popup.
 * updateUI runs at start-up and again whenever a ServiceChanges broadcast with change=change
 * arrives, which the delete dialog sends. Sharing turns a server's fields into a JSON string,
 * encrypts it with Aes and draws it as a QR bitmap; scanning decrypts the scanned text with the
 * same key pair before passing it to Basic_configurationActivity. The DAO and the
 * serviceContentBean field are shared by the menu, the delete dialog and teardown.
 */
package com.Telnelio.EnUES.view.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.greendao.DaoMaster;
import com.Telnelio.EnUES.greendao.ServiceContentBeanDao;
import com.Telnelio.EnUES.model.Aes;
import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.OtherBean;
import com.Telnelio.EnUES.model.bean.ServiceContentBean;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.model.utils.DownloadPhotoUtil;
import com.Telnelio.EnUES.model.utils.ToastEnUESUtils;
import com.Telnelio.EnUES.presenter.BasePresenter;
import com.Telnelio.EnUES.view.adapter.OtherLoginAdapter;
import com.Telnelio.EnUES.view.adapter.ServerSelectionAdapter;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ServerSelectionActivity extends BaseActivityWithoutPing {
    RecyclerView select;
    Button AddService_btn;
    private Unbinder bind;
    private ServerSelectionAdapter serverSelectionAdapter;
    /**
     * Rows read by the last updateUI call; AddService checks its size to choose between the scan
     * screen and the add dialog.
     */
    private List<ServiceContentBean> contentBeans;
    private ServiceContentBeanDao serviceContentBeanDao;
    /**
     * Row chosen for deletion in the drop-down menu; the delete dialog's OK handler deletes this
     * field, not a row it looks up itself.
     */
    ServiceContentBean serviceContentBean;
    /**
     * Request code passed to startActivityForResult for HwScanActivity and matched in
     * onActivityResult.
     */
    private int REQUEST_CODE_SCAN = 111;
    /**
     * Camera permission request code; handlePermission sets it to 1 before each check and
     * onRequestPermissionsResult matches it.
     */
    private int REQUEST_PERMISSION_CODE = 1;
    private LocalReceiver mReceiver;

    @Override
    protected void initView() {
        enAPPUtils.setWindowManager(ServerSelectionActivity.this);
        // Binding fills select and AddService_btn through ServerSelectionActivity_ViewBinding, so
        // it must run before either field is used below.
        bind = ButterKnife.bind(this);
        // When the global abnormal flag is set, the add button is hidden, but the list is still
        // shown.
        if (GlobalVars.getInstance().getIs_it_abnormal()) {
            AddService_btn.setVisibility(View.GONE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        select.setLayoutManager(manager);
        updateUI();
        // Listens for the ServiceChanges action that showBackCleanDialog broadcasts after a
        // delete, so the list reloads; onsonDestory unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ServiceChanges");
        mReceiver = new LocalReceiver();
        BroadCastManager.getInstance().registerReceiver(ServerSelectionActivity.this, mReceiver, intentFilter);
    }

    /**
     * Reloads the list only when the change extra equals "change"; any other value is logged and
     * ignored.
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String change = intent.getStringExtra("change");
            Log.e("updateUI_change", "onReceive: " + change);
            if (change.equals("change")) {
                updateUI();
            }
        }
    }

    /***
     *  屏蔽返回健
     ***/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps the back key away from the default handling,
        // so it does not close this screen; finishing is left to back(View).
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reloads all rows and rebuilds the adapter from scratch, so each call replaces the previous
     * adapter and its click listener.
     */
    public void updateUI() {

        // The DAO is opened once and reused; on later calls detachAll clears greenDAO's identity
        // scope, so the query returns rows read fresh from the database rather than cached
        // entities.
        if (serviceContentBeanDao == null) {
            serviceContentBeanDao = DaoMaster.newDevSession(ServerSelectionActivity.this, "serverSelect.db")
                    .getServiceContentBeanDao();
        } else {
            serviceContentBeanDao.detachAll();
        }
        contentBeans = serviceContentBeanDao.queryBuilder().list();
        if (contentBeans.size() != 0) {
            // The delete dialog sets this flag when the removed row was the selected one. Every
            // row is unmarked in memory, the first row becomes selected and only that row is
            // written back. The flag is then cleared so this runs once per delete. Example:
            // deleting the selected B from [A, B, C] leaves [A, C] with A selected.
            if (GlobalVars.getInstance().isServer_detele()) {
                for (ServiceContentBean contentBean : contentBeans) {
                    contentBean.setSelect(false);
                }
                contentBeans.get(0).setSelect(true);
                serviceContentBeanDao.update(contentBeans.get(0));
                GlobalVars.getInstance().setServer_detele(false);
            }
        }
        //没有数据时跳转到扫码界面
        if (contentBeans.size() == 0) {
            // finish() does not end this method, so the adapter below is still built from the
            // empty list before the activity closes.
            Intent intent = new Intent(ServerSelectionActivity.this, ScanServerActivity.class);
            startActivity(intent);
            finish();
        }
        serverSelectionAdapter = new ServerSelectionAdapter();
        serverSelectionAdapter.setCheck(true);
        serverSelectionAdapter.setOnItemClickListener(new ServerSelectionAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, ServiceContentBean serviceContentBean, int id) {
                // The adapter reports which control was tapped: id 0 opens the edit/delete menu,
                // and any other id opens the share popup.
                if (id == 0) {
                    onClick_drop_down(serviceContentBean, position);
                } else {
                    onClick_share(serviceContentBean);
                }
            }
        });
        select.setAdapter(serverSelectionAdapter);
        serverSelectionAdapter.notifyAdapter(ServerSelectionActivity.this, contentBeans);
    }

    //分享扫码列表
    public void onClick_share(ServiceContentBean serviceContentBean) {
        View contentView = LayoutInflater.from(ServerSelectionActivity.this).inflate(R.layout.shareserver,
                null, false);
        final PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Dims the activity window while the popup is open; the dismiss listener below restores
        // alpha 1.
        setBackgroundAlpha(0.6f);
        popWindow.setAnimationStyle(R.style.PopupAnimaFade);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        ImageView back = contentView.findViewById(R.id.back);
        TextView server_name = contentView.findViewById(R.id.server_name);
        ImageView server_iv = contentView.findViewById(R.id.server_iv);
        RecyclerView rv = contentView.findViewById(R.id.rv);
        // Payload for the QR code: the server fields as JSON plus type EnAPP, the marker that
        // onActivityResult looks for after decrypting a scan.
        String map = "{" +
                "\"server_name\":" + "\"" + serviceContentBean.getServer_area() + "\"" + "," +
                "\"server_ip\":" + "\"" + serviceContentBean.getServer_address() + "\"" + "," +
                "\"server_port\":" + "\"" + serviceContentBean.getServer_port() + "\"" + "," +
                "\"controllerPort\":" + "\"" + serviceContentBean.getServer_Knock_on_port() + "\"" + "," +
                "\"server_spa_port\":" + "\"" + serviceContentBean.getServer_Listening_port() + "\"" + "," +
                "\"server_spa_key\":" + "\"" + serviceContentBean.getServer_Pre_shared_key() + "\"" + "," +
                "\"type\":" + "\"" + "EnAPP" + "\"" + "}";

        // onActivityResult uses the same literal key, and its reversed form is the third Aes
        // argument in both places, so changing either side stops shared codes from being read
        // back.
        String key = "EnAPP-ScanQRcode";
        StringBuilder s = new StringBuilder(key);
        String replace = s.reverse().toString();
        // Human-readable text with localized labels, used only by the copy button; it is not
        // encrypted.
        String copy_content = "{" + "\n" +
                "\t" + "\"" + getString(R.string.hint_input_CPU_name) + "\"" + ":" + " " + "\"" + serviceContentBean.getServer_area() + "\"" + "," + "\n" +
                "\t" + "\"" + getString(R.string.hint_input_server_address) + "\"" + ":" + " " + "\"" + serviceContentBean.getServer_address() + "\"" + "," + "\n" +
                "\t" + "\"" + getString(R.string.hint_input_server_port) + "\"" + ":" + " " + "\"" + serviceContentBean.getServer_port() + "\"" + "," + "\n" +
                "\t" + "\"" + getString(R.string.hint_input_Internal_access_port) + "\"" + ":" + " " + "\"" + serviceContentBean.getServer_Knock_on_port() + "\"" + "," + "\n" +
                "\t" + "\"" + getString(R.string.hint_input_Listening_port) + "\"" + ":" + " " + "\"" + serviceContentBean.getServer_Listening_port() + "\"" + "," + "\n" +
                "\t" + "\"" + getString(R.string.hint_input_Pre_shared_key) + "\"" + ":" + " " + "\"" + serviceContentBean.getServer_Pre_shared_key() + "\"" + "," + "\n" +
                "}";

        String encrypt = Aes.encrypt(map, key, replace);
        final StringBuffer stringBuffer = new StringBuffer();
        // The cipher text is split on line breaks, blank pieces are dropped and each piece is
        // trimmed, then all are joined into one string so the QR code holds no line breaks.
        String[] s1 = encrypt.split("\\n");
        for (String s2 : s1) {
            if (!s2.trim().isEmpty()) {
                stringBuffer.append(s2.replace(" ", " ").trim());
            }
        }
        String telnelio_url = stringBuffer.toString();
        server_iv.setImageBitmap(Create2DCode(telnelio_url));
        List<OtherBean> list = new ArrayList<>();
        list.clear();
        // Item order fixes the click positions handled below: 0 to 2 are three external apps, 3
        // saves the image and 4 copies the text.
        list.add(new OtherBean(getString(R.string.Enterprise_DingDing), R.mipmap.dingding_login));
        list.add(new OtherBean(getString(R.string.person_FeiShu), R.mipmap.feishu_login));
        list.add(new OtherBean(getString(R.string.Enterprise_WeChat), R.mipmap.firm_wechat));
        list.add(new OtherBean(getString(R.string.Saved), R.mipmap.server_baocun));
        list.add(new OtherBean(getString(R.string.copy), R.mipmap.server_copy));
        OtherLoginAdapter otherLoginAdapter = new OtherLoginAdapter(list, ServerSelectionActivity.this);
        // Five columns, so all five entries sit in one row.
        rv.setLayoutManager(new GridLayoutManager(ServerSelectionActivity.this, 5, RecyclerView.VERTICAL, false));
        rv.setAdapter(otherLoginAdapter);
        otherLoginAdapter.setOnItemClickListener(new OtherLoginAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                // Only the app shares need a stored image: the QR bitmap is flattened onto white
                // and inserted into MediaStore, and if insertImage returns null the tap does
                // nothing.
                if (position <= 2) {
                    Bitmap bitmap1 = Create2DCode(telnelio_url);
                    Bitmap newBitmap = changeColor(bitmap1);
                    String str = MediaStore.Images.Media.insertImage(
                            ServerSelectionActivity.this.getContentResolver(), newBitmap, "IMG" + Calendar.getInstance().getTime(), null);
                    if (str == null) {
                        return;
                    }
                    Uri uri = Uri.parse(str);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                }
                if (position == 0) {
                    // Positions 0 to 2 each restrict the ACTION_SEND intent to one app package.
                    intent.setPackage("com.alibaba.android.rimet");
                    ServerSelectionActivity.this.startActivity(intent);

                } else if (position == 1) {
                    intent.setPackage("com.ss.android.lark");
                    ServerSelectionActivity.this.startActivity(intent);
                } else if (position == 2) {
                    intent.setPackage("com.tencent.wework");
                    ServerSelectionActivity.this.startActivity(intent);
                } else if (position == 3) {
                    // Saving is handed to DownloadPhotoUtil with a newly generated bitmap on a
                    // white background.
                    DownloadPhotoUtil.requestPermission(ServerSelectionActivity.this, changeColor(Create2DCode(telnelio_url)));
                } else if (position == 4) {
                    try {
                        // Copy failures are only printed; the success toast is skipped when an
                        // exception is thrown.
                        ClipData clip = ClipData.newPlainText("label", copy_content);
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(ServerSelectionActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        server_name.setText(serviceContentBean.getServer_area());
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        //添加pw窗口关闭事件
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        popWindow.setBackgroundDrawable(getDrawable(R.drawable.dialog_bg));
        popWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 将图片与白色背景混合，去掉透明度
     */
    public static Bitmap changeColor(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int index = 0;
        int color = 0;
        // Pixels are read row by row (i is y, j is x), so index fills the array in the row-major
        // order that Bitmap.createBitmap expects.
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                color = bitmap.getPixel(j, i);
                color = getMixtureWhite(color);
                pixels[index++] = color;
            }
        }
        bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        return bitmap;
    }

    /**
     * image和白色(255,255,255)混合色
     */
    private static int getMixtureWhite(int color) {

        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        red = getSingleMixtureWhite(red, alpha);
        green = getSingleMixtureWhite(green, alpha);
        blue = getSingleMixtureWhite(blue, alpha);
        return Color.rgb(red, green, blue);
    }

    /**
     * alpha：透明度
     */
    private static int getSingleMixtureWhite(int color, int alpha) {
        // Over-white blend, 255*(1-a) + c*a with a = alpha/255, done in integers. Examples: alpha
        // 0 gives 255 (white), alpha 255 gives c unchanged, and c 100 with alpha 128 gives 255 +
        // 50 - 128 = 177.
        int newColor = 255 + (color * alpha / 255) - alpha;
        return newColor <= 255 ? newColor : 255;
    }

    /**
     * 生成二维码图片
     */
    public static Bitmap Create2DCode(String str) {
        //生成二维矩阵,编码时指定大小
        BitMatrix matrix = null;
        try {
            matrix = new MultiFormatWriter().encode(str,
                    BarcodeFormat.QR_CODE, 240, 240);
            //二维矩阵转为一维像素数组,也就是一直横着排了
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // A new int array is all zero, which is fully transparent, so only set modules need
            // writing.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Index y*width+x lays the rows end to end; with width 240, module (3,2)
                        // lands at 483.
                        pixels[y * width + x] = 0xff000000;
                    }

                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    //删除服务列表框
    public void onClick_drop_down(final ServiceContentBean serviceContentBean, int position) {
        View contentView = LayoutInflater.from(ServerSelectionActivity.this).inflate(R.layout.selectserver,
                null, false);
        final PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundAlpha(0.6f);
        popWindow.setAnimationStyle(R.style.PopupAnimaFade);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        TextView log2 = contentView.findViewById(R.id.update_iv);
        TextView upgrade = contentView.findViewById(R.id.delete_iv);
        TextView cancel = contentView.findViewById(R.id.cancel);
        // The layout's update and delete text views are relabelled as edit server and delete
        // server.
        log2.setText(getString(R.string.amend_server));
        upgrade.setText(getString(R.string.delete_server));
        cancel.setText(getString(R.string.cancel));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        log2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改
                if (!StringUtils.isEmpty(serviceContentBean.getServer_area())) {
                    // Edit opens the configuration screen in OLDSERVER mode, keyed by the server
                    // area; a row with an empty area does nothing and the popup stays open.
                    Intent intent_update = new Intent(ServerSelectionActivity.this, Basic_configurationActivity.class);
                    intent_update.putExtra("NEWSERVER", "OLDSERVER");
                    intent_update.putExtra("SERVERAREA", serviceContentBean.getServer_area());
                    startActivity(intent_update);
                    popWindow.dismiss();
                }
            }
        });
        upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                if (!StringUtils.isEmpty(serviceContentBean.getServer_area())) {
                    // Re-reads the row by area and stores it in the serviceContentBean field for
                    // the dialog's OK handler; greenDAO's unique() throws when more than one row
                    // matches, so the area is expected to identify a single row. The row's select
                    // flag tells the dialog whether the active server is being removed.
                    ServerSelectionActivity.this.serviceContentBean = serviceContentBeanDao.queryBuilder().where(ServiceContentBeanDao.Properties.Server_area.eq(serviceContentBean.getServer_area())).build().unique();
                    ServerSelectionActivity.this.showBackCleanDialog(ServerSelectionActivity.this,
                            serviceContentBean.getServer_area(), ServerSelectionActivity.this.serviceContentBean.getSelect());
                    popWindow.dismiss();
                }
            }
        });
        //添加pw窗口关闭事件
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        popWindow.setBackgroundDrawable(getDrawable(R.drawable.dialog_bg));
        popWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Confirmation dialog for deleting the row held in the serviceContentBean field; select says
     * whether that row was the active server.
     */
    private void showBackCleanDialog(final Context context, final String server_area, final boolean select) {
        final CustomerDialog cleanDialog = new CustomerDialog(context, R.style.EnwasDialog,
                R.layout.service_delete_popup);
        cleanDialog.show();
        // Because every key is consumed and cancel is off, only the two buttons close the dialog.
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        cleanDialog.setCancelable(false);
        TextView textView = cleanDialog.findViewById(R.id.title);
        textView.setText(context.getString(R.string.dialog_ok) + context.getString(R.string.delete_server));
        Button button_no = (Button) cleanDialog.findViewById(R.id.no);
        Button button_ok = (Button) cleanDialog.findViewById(R.id.ok);
        button_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
                // Deletes the row that onClick_drop_down stored in the field, not one looked up
                // here.
                serviceContentBeanDao.delete(serviceContentBean);
                // Removing the active server clears the stored dressBaseUrl and sets HttpMethods'
                // base URL to an empty string.
                if (select) {
                    SharedPreferences.Editor mEditor = saveData.edit();
                    mEditor.putString("dressBaseUrl", "");
                    HttpMethods.getInstance(ServerSelectionActivity.this).changeApiBaseUrl("");
                    mEditor.commit();
                    mEditor.apply();
                }
                Intent intent = new Intent();
                intent.putExtra("change", "change");
                // Server_detele tells the next updateUI to select the first remaining row; the
                // broadcast triggers that updateUI through LocalReceiver.
                GlobalVars.getInstance().setServer_detele(select);
                intent.setAction("ServiceChanges");
                BroadCastManager.getInstance().sendBroadCast(ServerSelectionActivity.this, intent);
                ToastEnUESUtils.show(getString(R.string.message_success), R.mipmap.toast_yes);
            }
        });

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected BasePresenter setPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_server_selection;
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected void onsonDestory() {
        BroadCastManager.getInstance().unregisterReceiver(this, mReceiver);
        if (serviceContentBeanDao != null) {
            serviceContentBeanDao.getDatabase().close();
        }
        bind.unbind();
    }

    public void back(View view) {
        finish();
    }

    /**
     * With no rows the user goes straight to the scan screen and this activity finishes; otherwise
     * the add dialog offers scan or manual entry.
     */
    public void AddService(View view) {
        if (contentBeans.size() == 0) {
            Intent intent = new Intent(ServerSelectionActivity.this, ScanServerActivity.class);
            startActivity(intent);
            finish();
        } else {
            ServerId_add();
        }
    }

    /**
     * Plain text of the last scanned code, set in onActivityResult.
     */
    String decrypt;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from HwScanActivity (code 111) with RESULT_OK are handled; a cancelled scan
        // leaves the screen as it is.
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == RESULT_OK) {
                if (null != data && !TextUtils.isEmpty(data.getStringExtra("codedContent"))) {
                    String result = data.getStringExtra("codedContent");
                    String key="EnAPP-ScanQRcode";
                    StringBuilder s=new StringBuilder(key);
                    String s1=s.reverse().toString();
                    // Decrypts with the same key and reversed-key pair that onClick_share uses;
                    // the text is accepted only if it contains the EnAPP marker written into the
                    // share payload.
                    decrypt = Aes.decrypt(result, key, s1);
                    if (decrypt.contains("EnAPP")) {
                        // setScan(1) marks the configuration as coming from a scan; ServerId_add
                        // sets 0 for manual entry.
                        GlobalVars.getInstance().setScan(1);
                        Intent intent = new Intent(ServerSelectionActivity.this, Basic_configurationActivity.class);
                        intent.putExtra("scan_result", decrypt);
                        intent.putExtra("NEWSERVER", "NEWSERVER");
                        intent.putExtra("SERVERAREA", "SERVERAREA");
                        startActivity(intent);
                    } else {
                        ToastUtils.showMessage(ServerSelectionActivity.this, "无效二维码");
                    }
                    // Any non-empty scan result closes this screen, whether it was accepted or
                    // rejected; an empty result only shows the toast.
                    ServerSelectionActivity.this.finish();
                } else {
                    ToastUtils.showMessage(ServerSelectionActivity.this, "无效二维码");
                }
            }
        }
    }

    /**
     * Bottom, full-width dialog offering cancel, scan and manual entry; its key listener consumes
     * every key, so back does not close it.
     */
    public void ServerId_add() {
        final CustomerDialog dialog = new CustomerDialog(ServerSelectionActivity.this, R.style.EnwasDialog,
                R.layout.serverlogo);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        dialog.setCancelable(true);
        TextView cancel = dialog.findViewById(R.id.cancel_qx);
        TextView scan_id = dialog.findViewById(R.id.scan_id);
        TextView Server_id = dialog.findViewById(R.id.server_id);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        scan_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePermission();
                dialog.dismiss();
            }
        });
        Server_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manual entry sets the scan flag to 0 and opens NEWSERVER mode with the
                // placeholder area SERVERAREA, the same extras the scan path sends apart from
                // scan_result.
                GlobalVars.getInstance().setScan(0);
                Intent intent = new Intent(ServerSelectionActivity.this,
                        Basic_configurationActivity.class);
                intent.putExtra("NEWSERVER", "NEWSERVER");
                intent.putExtra("SERVERAREA", "SERVERAREA");
                startActivity(intent);
                dialog.dismiss();
            }
        });

    }

    /**
     * Starts the scanner at once if camera permission is already held; otherwise it asks for
     * permission and leaves the start to onRequestPermissionsResult.
     */
    public void handlePermission() {
        REQUEST_PERMISSION_CODE = 1;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            // Already has permission, start scanning directly.
            startScanByHuawei();
        } else {
            // Request permission
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CODE);
        }
    }

    /**
     * The result returns to onActivityResult under REQUEST_CODE_SCAN.
     */
    public void startScanByHuawei() {
        Intent intent = new Intent(this, HwScanActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the permission again instead of reading grantResults; if it is still denied,
        // nothing happens and no message is shown.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                startScanByHuawei();
            }
        }
    }
}
