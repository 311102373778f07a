/*
 * Shows a log help screen with three FAQ entries and lets the user share the app's log folder as a
 * zip file. log_share starts a ProgressSubscriber and then calls allShare. allShare throttles
 * repeated taps through the static isFastClick check, zips the external EnSDK folder into a dated
 * file at the storage root, and passes that file to Intent_File, which opens a system share
 * chooser. allShare completes the same subscriber at its end on every branch, and the presenter
 * callbacks required by the view interface are left empty.
 */
package com.Telnelio.EnUES.view.activity_v3;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.PersonalBean;
import com.Telnelio.EnUES.model.bean.PrintUserLogBean;
import com.Telnelio.EnUES.model.bean.RememberBeanTwo;
import com.Telnelio.EnUES.model.bean.VersionControlBean;
import com.Telnelio.EnUES.model.bean.VersionControlBeanTwo;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.presenter.SystemsettingsPresenter;
import com.Telnelio.EnUES.view.activity.BaseActivityWithoutPing;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.EnUES.model.tool.ToastUtils;

import java.io.File;
import java.util.Calendar;

public class LogUpdateV3Activity extends BaseActivityWithoutPing<SystemsettingsPresenter> implements IHomeView.setSystemsettings{



    @Override
    protected int initLayout() {
        return R.layout.activity_log_update_v3;
    }

    TextView faq_tv1;
    TextView faq_tv2;
    TextView faq_tv3;

    @Override
    protected void initView() {
        enAPPUtils.setWindowManager(this);
    }

    @Override
    protected void initdata() {

        faq_tv1=findViewById(R.id.faq_tv1);
        faq_tv2=findViewById(R.id.faq_tv2);
        faq_tv3=findViewById(R.id.faq_tv3);
        // Each label joins the shared Login_Process text and one topic with a comma, so the three
        // FAQ lines read as the same process followed by timeout, missing code and VPN failure.
        faq_tv1.setText(getString(R.string.Login_Process)+","+getString(R.string.Login_timeout));
        faq_tv2.setText(getString(R.string.Login_Process)+","+getString(R.string.Unable_to_receive_code));
        faq_tv3.setText(getString(R.string.Login_Process)+","+getString(R.string.vpn_fail));

    }

    @Override
    protected void onsonDestory() {

    }
    @Override
    protected SystemsettingsPresenter setPresenter() {
        return new SystemsettingsPresenter();
    }

    @Override
    public void successPersonal(PersonalBean bean) {

    }

    @Override
    public void successuserPrintUserLog(PrintUserLogBean bean) {

    }

    @Override
    public void successVersionControlBean(VersionControlBean bean) {

    }

    @Override
    public void successVersionControlBeanTwo(VersionControlBeanTwo bean) {

    }

    @Override
    public void successRememberTwo(RememberBeanTwo bean) {

    }

    @Override
    public void successapk(VersionControlBean bean) {

    }
    public void back(View view) {
        finish();
    }
    public void log_update(View view){
        Intent intent = new Intent(this, LogUpdateTitleV3Activity.class);
        startActivity(intent);
    }

    /**
     * Held as a field so that allShare can complete it later; allShare checks it for null because
     * it is set only in log_share.
     */
    ProgressSubscriber progressSubscriber;
    public void log_share(View view){
        progressSubscriber = new ProgressSubscriber(R.string.loading, this);
        progressSubscriber.onStart();
        allShare();
    }


    /**
     * Static, so the throttle is shared by every instance of this screen; it starts at 0, so the
     * first call in a process passes.
     */
    private static long lastClickTime;

    private static final int MIN_CLICK_DELAY_TIME = 2000;

    /**
     * Returns true when at least MIN_CLICK_DELAY_TIME ms have passed since the previous call, and
     * records the time of every call whether it passed or not. Example: after a passing call,
     * calls 1500 ms and 3000 ms later both give false, because the second is measured from the
     * blocked call only 1500 ms before it.
     */
    public static boolean isFastClick() {

        boolean flag = false;

        long curClickTime = System.currentTimeMillis();

        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {

            flag = true;

        }

        lastClickTime = curClickTime;

        return flag;

    }

    public void allShare() {
        if (isFastClick()) {
            Calendar cal = Calendar.getInstance();//使用日历类
            String year = cal.get(Calendar.YEAR)+"";//得到年
            String month = (cal.get(Calendar.MONTH)+1)+"";//得到月，因为从0开始的，所以要加1
            String day = cal.get(Calendar.DAY_OF_MONTH)+"";//得到天

            // Single-digit day and month are padded so the file name has a fixed width; month 3
            // and day 5 become 03 and 05, giving year-03-05Log.zip.
            if(day.length() == 1){
                day="0"+day;
            }
            if(month.length()==1){
                month="0"+month;
            }
            String log_b= year+"-"+month+"-"+day;
            String filepath = Environment.getExternalStorageDirectory() + "/EnSDK/";
            String logfilepath = Environment.getExternalStorageDirectory() + "/"+log_b+"Log.zip";
            // Zips the whole EnSDK folder into the dated file. Success is judged only by whether
            // that file exists afterwards, so a failed zip shows the Upload_log_fail toast instead
            // of the chooser.
            enAPPUtils.ZipFolder(filepath, logfilepath);
            File file=new File(logfilepath);
            if(file.exists()){
                Intent_File(file);
            }else{
                ToastUtils.showMessageString(this,getString(R.string.Upload_log_fail));
            }
        }else{
            ToastUtils.showMessageString(this,getString(R.string.Do_not_click_repeatedly));
        }
        // Runs on both the throttled path and the normal path, so the loading state started in
        // log_share ends even when nothing is shared.
        if (progressSubscriber!=null){
            progressSubscriber.onCompleted();
        }
    }

    //转化为uri
    public void Intent_File(File file) {
        // From API 24 a plain file Uri cannot be handed to another app, so a FileProvider content
        // Uri under this app's authority is used together with a read grant; older versions pass
        // the file Uri directly.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("application/zip");

        if (Build.VERSION.SDK_INT >= 24) {
            Uri uri = FileProvider.getUriForFile(LogUpdateV3Activity.this, "com.Telnelio.EnUES.fileprovider", file);//通过FileProvider创建一个content类型的Uri
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //给目标应用一个临时授权
        } else {
            Uri uri = Uri.fromFile(file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        }

        //给所有符合条件的应用一个授权
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setFlags above replaces all earlier flags, including the read grant added in the API 24
        // branch, so the grant has to be added again after it.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.Log_to_share));
        startActivity(Intent.createChooser(shareIntent, getString(R.string.Log_to_share)));
    }

    /**
     * Builds a plain-text share that puts a fixed recommendation prefix before content, and shows
     * it through a chooser titled with the same share label.
     */
    private void share(String content) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);        //action与接收器相同
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        intent.putExtra(Intent.EXTRA_TEXT, "推荐您使用一款软件:" + content);
        startActivity(Intent.createChooser(intent, "分享"));
    }
    public void onFAQClick(View view){

        enAPPUtils.startActivity(this, FAQActivity.class);
    }
}
