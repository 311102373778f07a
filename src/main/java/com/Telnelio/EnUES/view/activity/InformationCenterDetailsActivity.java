/*
 * Shows one message-center item: its title and time, its HTML body in a WebView with relative
 * image sources rewritten against the saved base URL, and a list of attachments copied from the
 * static InformationCenterActivity.files. On start it sends a message-get request for the "id"
 * extra, and a reply with code "200" is broadcast as a "Message_Examine" intent whose
 * "message_all" extra depends on the "type" extra. Tapping an attachment first checks
 * write-storage permission; if the permission has to be requested, the URL and name are kept in
 * fields until the result arrives. The file is then downloaded on a worker thread into external
 * storage. PDFs go to MessageCenterDownActivity, and other files go to a viewer picked by file
 * extension.
 */
package com.Telnelio.EnUES.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.AllBean;
import com.Telnelio.EnUES.model.bean.DeleteUserBean;
import com.Telnelio.EnUES.model.bean.FileDownBean;
import com.Telnelio.EnUES.model.bean.NoReadAllPageBean;
import com.Telnelio.EnUES.model.bean.PageTwoBean;
import com.Telnelio.EnUES.model.bean.ReadAllBean;
import com.Telnelio.EnUES.model.bean.ReadListBean;
import com.Telnelio.EnUES.model.bean.SunBean;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.model.utils.HttpUtils;
import com.Telnelio.EnUES.presenter.InformationCenterPresenter;
import com.Telnelio.EnUES.view.activity_v3.MessageCenterDownActivity;
import com.Telnelio.EnUES.view.adapter.MessageCenterAdapter;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.TunnelSdk.utils.tool.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class InformationCenterDetailsActivity extends BaseActivityWithoutPing<InformationCenterPresenter> implements IHomeView.setAll {
    private Unbinder bind;
    TextView title;
    TextView timeText;
    LinearLayout lin_btn;
    LinearLayout lin_file_btn;
    WebView web_view;
    RecyclerView rv;

    private String apkFileSize;
    private String tmpFileSize;
    private String apkFilePath = "";
    private String tmpFilePath = "";
    /**
     * url_path and file_name hold the attachment that was tapped while storage permission was
     * being requested, so onRequestPermissionsResult can start that download later.
     */
    private String url_path = "";
    private String file_name = "";
    private int progress;
    CookieManager cookieManager;
    private String cookie;
    /**
     * Attachments in display order, filled in initdata; the adapter's click index is used directly
     * as a position in this list.
     */
    ArrayList<FileDownBean> list;
    private String open_type;
    private boolean interceptFlag;

    /**
     * Maps the "type" extra to the broadcast value: "examine" becomes "message_examine", "gonggao"
     * becomes "message_gong", "system" becomes "message_system", and anything else becomes
     * "message_all". The extra is dereferenced directly, so the starting intent must carry "type".
     */
    SubscriberOnNextListener successReadAllPage_count = new SubscriberOnNextListener<PageTwoBean>() {
        @Override
        public void onNext(PageTwoBean s) {
            // Only the code string "200" triggers the broadcast; any other code makes this a
            // no-op.
            if ("200".equals(s.getCode())) {
                Intent intent1 = new Intent();
                if (getIntent().getStringExtra("type").equals("examine")) {
                    intent1.putExtra("message_all", "message_examine");
                } else if (getIntent().getStringExtra("type").equals("gonggao")) {
                    intent1.putExtra("message_all", "message_gong");
                } else if (getIntent().getStringExtra("type").equals("system")) {
                    intent1.putExtra("message_all", "message_system");
                } else {
                    intent1.putExtra("message_all", "message_all");
                }
                intent1.setAction("Message_Examine");//设置广播的条件
                BroadCastManager.getInstance().sendBroadCast(InformationCenterDetailsActivity.this, intent1);
            }
        }

        @Override
        public void onResComplete() {
        }
    };

    @Override
    protected void initView() {
        enAPPUtils.setWindowManager(this);
        enAPPUtils.setWindowManager(this);
        // The view fields (title, timeText, web_view, rv, lin_file_btn) stay null until this
        // binding runs, and initdata dereferences them.
        bind = ButterKnife.bind(this);
    }

    @Override
    protected void initdata() {
        cookieManager = CookieManager.getInstance();// 实例化对象
        cookieManager.setAcceptCookie(true);// 设置接受cookie
        list = new ArrayList<>();
        list.clear();
        // Server type 2 takes the token from Utils and strips a bearer prefix, e.g. "Bearer
        // abc123" becomes "abc123". Other types use the user token from the core data.
        if (Utils.getInstance().getSERVERTYPE(this) == 2) {
            cookie = Utils.getInstance().getToken(this);
            if (cookie.contains("Bearer")) {
                cookie = cookie.split("Bearer ")[1];
            }
        } else {
            cookie = enAPPUtils.getCoreData(this).getUser_Token();
        }
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String title_text = intent.getStringExtra("title");
        String timeText_text = intent.getStringExtra("createTime");
        String contentText_text = intent.getStringExtra("content");
        title.setText(title_text);
        timeText.setText(timeText_text);
        web_view.requestFocus();
        // An initial scale of 1, together with wide viewport and overview mode below, lets WebView
        // zoom the content out to fit the screen width.
        web_view.setInitialScale(1);
        // 允许js自动打开窗口
        web_view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 启用javascript
        web_view.getSettings().setJavaScriptEnabled(true);
        //启用地图定位
        web_view.getSettings().setGeolocationEnabled(true);
        // 设置字体默认缩放大小
        web_view.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        // 将图片调整到适合webView的大小
        web_view.getSettings().setUseWideViewPort(true);
        web_view.getSettings().setLoadWithOverviewMode(true);
        // 设置可以支持缩放
        web_view.getSettings().setSupportZoom(true);
        // 启用内置缩放
        web_view.getSettings().setBuiltInZoomControls(true);
        // 单列布局
        web_view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 隐藏缩放按钮
        web_view.getSettings().setDisplayZoomControls(false);
        //设置渲染优先级
        web_view.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Lollipop及以上版本允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets HTTP images load inside the HTML body on API 21 and above.
            web_view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        web_view.getSettings().setDefaultTextEncodingName("utf-8");
        web_view.getSettings().setDomStorageEnabled(true); // 本地存储
        // The charset is given in the MIME type, so the encoding argument is null. Image sources
        // are rewritten before loading.
        web_view.loadData(changeImageWidth(contentText_text), "text/html; charset=UTF-8", null);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Every SSL error cancels that load instead of continuing with it.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Link taps load inside this same WebView; returning true tells WebView the client
                // has handled the navigation.
                view.loadUrl(url);
                return true;
            }
        });
        web_view.getSettings().setDefaultTextEncodingName("UTF-8");
        // Reads the static list filled by InformationCenterActivity. An empty list hides the
        // attachment area and builds no adapter.
        if (InformationCenterActivity.files.size() > 0) {
            lin_file_btn.setVisibility(View.VISIBLE);
            for (int i = 0; i < InformationCenterActivity.files.size(); i++) {
                // A stored path such as "/docs/a.pdf" becomes "/enclient/files/docs/a.pdf", and
                // showDownloadDialog later prefixes it with the saved base URL.
                list.add(new FileDownBean(InformationCenterActivity.files.get(i).getName(), "/enclient/files" + InformationCenterActivity.files.get(i).getPath()));
            }
            MessageCenterAdapter adapter = new MessageCenterAdapter();
            adapter.AppExamineAdapter(list, this);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rv.setLayoutManager(layoutManager);
            rv.setAdapter(adapter);
            adapter.setOnItemClickListener(new MessageCenterAdapter.OnItemClickListener() {
                @Override
                public void onClick(int i) {
                    // The index is used against list, which matches the order given to the
                    // adapter.
                    handlePermission(list.get(i).getUrl(), list.get(i).getName());
                }
            });
        } else {
            lin_file_btn.setVisibility(View.GONE);
        }
        // Sends the message-get request for this id; successReadAllPage_count is passed in a
        // ProgressSubscriber that shows the loading string.
        p.getCount_number(this, "/enclient/api/users/message/get?messageId=" + id, new ProgressSubscriber<PageTwoBean>(successReadAllPage_count, R.string.loading, this));
    }

    private String changeImageWidth(String htmlText) {
        Document document = Jsoup.parse(htmlText);
        //获取所有img标签
        Elements elements = document.getElementsByTag("img");
        try {
            if (elements.size() > 0) {
                for (Element ele : elements) {
                    // 这里获得的是src属性的值
                    String eleStr = ele.attr("src");
                    String mmm = eleStr;
                    Log.i("changeImageWidth", "changeImageWidth: " + mmm);
                    // Cuts off anything from a literal `" alt=` onward, for a src value that has
                    // swallowed a following attribute.
                    if (mmm.contains("\" alt=")) {
                        mmm = mmm.split("\" alt=")[0];
                    }
                    if (mmm.startsWith("http://") || mmm.startsWith("https://")) {
                        continue;
                    }
                    //对src进行重新设置
                    ele.attr("src", Utils.getInstance().getSaveBaseUrl(this) + "/" + mmm);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //获取处理后的 html文档
        return document.toString();
    }

    /**
     * 成功返回
     *
     * @param s
     */
    @Override
    public void successReadAllPage_count(PageTwoBean s) {
        // Repeats the listener field's type mapping and broadcast, as the IHomeView.setAll
        // callback.
        if ("200".equals(s.getCode())) {
            Intent intent1 = new Intent();
            if (getIntent().getStringExtra("type").equals("examine")) {
                intent1.putExtra("message_all", "message_examine");
            } else if (getIntent().getStringExtra("type").equals("gonggao")) {
                intent1.putExtra("message_all", "message_gong");
            } else if (getIntent().getStringExtra("type").equals("system")) {
                intent1.putExtra("message_all", "message_system");
            } else {
                intent1.putExtra("message_all", "message_all");
            }
            intent1.setAction("Message_Examine");//设置广播的条件
            BroadCastManager.getInstance().sendBroadCast(this, intent1);
        }
    }

    @Override
    protected InformationCenterPresenter setPresenter() {
        return new InformationCenterPresenter();
    }

    @Override
    protected void onsonDestory() {
        // Releases the ButterKnife view references and then closes the screen.
        bind.unbind();
        finish();
    }

    /**
     * 返回键：发送事件后关闭页面
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://返回键
                // A sticky post keeps the SunBean(1, null) event available to subscribers that
                // register after this screen has finished.
                EventBus.getDefault().postSticky(new SunBean(1, null));
                finish();
                // The back key is consumed here: the activity is finished directly and
                // super.onKeyDown is skipped. Other keys fall through to the default handling.
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void back(View view) {
        finish();
    }

    /**
     * Downloads immediately when write permission is already granted. Otherwise it stores the
     * request and asks for the permission, and the download resumes in onRequestPermissionsResult.
     */
    public void handlePermission(String url, String file_name) {
        int i = ActivityCompat.checkSelfPermission(InformationCenterDetailsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (i != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "ask for permission", Toast.LENGTH_SHORT).show();
            url_path = url;
            this.file_name = file_name;
            //如果targetSDKVersion >= 23，就要动态申请权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return;
        }
        showDownloadDialog(url, file_name);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If the permission is denied or the result array is empty, nothing is downloaded and the
        // stored request just waits to be overwritten.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showDownloadDialog(url_path, file_name);
        }
    }

    /**
     * Runs the download and open steps on a new thread while a loading indicator shows. The
     * indicator is completed on both the success path and the exception path.
     */
    private void showDownloadDialog(String url, String file_name) {
        ProgressSubscriber madDialogSubscriber = new ProgressSubscriber(R.string.loading, this);
        madDialogSubscriber.onStart();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File baseDir = Environment.getExternalStorageDirectory();
                    File targetFile = new File(baseDir, file_name);
                    // Refuses names that resolve outside external storage; "../x" canonicalizes
                    // above baseDir, so an IOException goes to the catch and becomes a toast.
                    if (!targetFile.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
                        throw new IOException("Invalid file name: " + file_name);
                    }
                    final String savePath = baseDir + "/" + file_name;
                    OkHttpClient okHttpClient = HttpUtils.getHttpClient();
                    final Request request = new Request.Builder()
                            .url(Utils.getInstance().getSaveBaseUrl(InformationCenterDetailsActivity.this) + url)
                            .build();
                    Call call = okHttpClient.newCall(request);
                    // A blocking call, which is allowed here only because it runs on the worker
                    // thread.
                    Response response = call.execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    // Reads the whole body into memory, then writes it in one go; the stream is
                    // closed in finally even if the write fails.
                    byte[] savebyte = response.body().bytes();
                    FileOutputStream fos = new FileOutputStream(savePath);
                    try {
                        fos.write(savebyte);
                    } finally {
                        fos.close();
                    }
                    Log.i("savePath", "run: " + savePath);
                    // The check is case-insensitive, so "A.PDF" also goes to the PDF screen.
                    if (savePath.toLowerCase().endsWith(".pdf")) {
                        Intent intent = new Intent(InformationCenterDetailsActivity.this, MessageCenterDownActivity.class);
                        intent.putExtra("pdfurl", savePath);
                        intent.putExtra("filename", file_name);
                        startActivity(intent);
                    } else {
                        openFile(new File(savePath));
                    }
                    if (madDialogSubscriber != null) {
                        madDialogSubscriber.onCompleted();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (madDialogSubscriber != null) {
                        madDialogSubscriber.onCompleted();
                    }
                    String ex = e.toString();
                    Log.i("Exception", "run: " + ex);
                    //截取字符串
                    String exception;
                    // Shortens the message for the toast, e.g. "java.io.IOException: HTTP 404"
                    // becomes " HTTP 404".
                    if (ex.contains("Exception:")) {
                        exception = ex.split("Exception:")[1];
                    } else {
                        exception = ex;
                    }
                    ToastUtils.showMessageString(InformationCenterDetailsActivity.this, "加载异常:" + exception);
                }
            }
        }).start();
    }

    private void openFile(File saveFile) {
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        //判断文件类型
        String type = getMIMEType(saveFile);
        //设置intent的data和Type属性。
        intent.setDataAndType(Build.VERSION.SDK_INT < 24 ? Uri.fromFile(saveFile)
                : FileProvider.getUriForFile(this, "com.Telnelio.EnUES.fileprovider", saveFile), type);
        intent.addCategory("android.intent.category.DEFAULT");
        if (Build.VERSION.SDK_INT < 24) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "选择打开方式"));
        }
    }


    private String getMIMEType(File f) {
        String type = "";
        String fName = f.getName();
        //获取后缀名前的分隔符"."在fName中的位置。
        String end = fName.substring(fName.lastIndexOf(".") + 1,
                fName.length()).toLowerCase();
        /* 依fName的后缀名进行判断 */
        if (end.equals("m4a") || end.equals("mp3") || end.equals("mid") || end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
            type = "audio";
        } else if (end.equals("3gp") || end.equals("mp4")) {
            type = "video";
        } else if (end.equals("jpg") || end.equals("gif") || end.equals("png") || end.equals("jpeg") || end.equals("bmp")) {
            type = "image";
        } else if (end.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else {
            type = "*";
        }
        // apk已是完整类型，其余类型补上子类型通配符
        if (end.equals("apk")) {
        } else {
            type += "/*";
        }
        return type;
    }

    @Override
    protected int initLayout() {
        // Layout holding the views bound by InformationCenterDetailsActivity_ViewBinding.
        return R.layout.activity_information_id;
    }

    /**
     * This screen handles only successReadAllPage_count; the remaining IHomeView.setAll callbacks
     * are intentionally empty.
     */
    @Override
    public void successAllPage(PageTwoBean bean) {

    }

    @Override
    public void successAll(AllBean bean) {

    }

    @Override
    public void successReadAllPage_read(NoReadAllPageBean bean) {

    }

    @Override
    public void successReadAllPage_all(NoReadAllPageBean bean) {

    }

    @Override
    public void successReadAllPage(NoReadAllPageBean bean) {

    }

    @Override
    public void successReadlist(ReadListBean bean) {

    }

    @Override
    public void successReadAll(ReadAllBean bean) {

    }

    @Override
    public void successDelete(DeleteUserBean bean) {

    }
}
