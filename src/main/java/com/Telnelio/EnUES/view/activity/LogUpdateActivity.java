/*
 * Offers two ways to hand over logs: opening LogUpdateTitleActivity for an upload, or zipping the
 * log folder into a date-named file and passing it to the system share chooser. allShare builds
 * the name, calls EnAPPUtils.ZipFolder, checks that the zip exists and hands it to Intent_File,
 * which picks a content or file URI according to the API level. The presenter callbacks are empty.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.PersonalBean;
import com.Telnelio.EnUES.model.bean.PrintUserLogBean;
import com.Telnelio.EnUES.model.bean.RememberBeanTwo;
import com.Telnelio.EnUES.model.bean.VersionControlBean;
import com.Telnelio.EnUES.model.bean.VersionControlBeanTwo;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.presenter.SystemsettingsPresenter;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.EnUES.model.tool.ToastUtils;

import java.io.File;
import java.util.Calendar;

public class LogUpdateActivity extends BaseActivityWithoutPing<SystemsettingsPresenter> implements IHomeView.setSystemsettings {


    @Override
    protected int initLayout() {
        return R.layout.activity_log_update;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initdata() {

    }


    @Override
    protected void onsonDestory() {

    }

    @Override
    public void successapk(VersionControlBean bean) {

    }

    @Override
    protected SystemsettingsPresenter setPresenter() {
        return new SystemsettingsPresenter();
    }

    public void back(View view) {
        finish();
    }

    public void log_update(View view) {
        startActivity(new Intent(this,LogUpdateTitleActivity.class));
    }

    public void log_share(View view) {
        allShare();
    }
    /** 将日志目录压缩为当天的zip文件并分享  */
    public void allShare() {
        // Calendar months start at zero, hence the +1; single-digit months and days are
        // zero-padded, so day 7 becomes "07" and month index 8 becomes "09".
        Calendar now = Calendar.getInstance();
        String year = now.get(Calendar.YEAR) + "";
        String month = now.get(Calendar.MONTH) + 1 + "";
        String date = now.get(Calendar.DATE) + "";
        if (date.length() == 1) {
            date = "0" + date;
        }

        if (month.length() == 1) {
            month = "0" + month;
        }
        date = year + "-" + month + "-" + date;
        // The EnSDK folder under external storage is zipped, and the result goes to the storage
        // root named by the date plus "Log.zip".
        String filePath = Environment.getExternalStorageDirectory() + "/EnSDK/";
        String str2 = Environment.getExternalStorageDirectory() +"/" + date + "Log.zip";
        EnAPPUtils.ZipFolder(filePath, str2);

        File file = new File(str2);  //传入一个绝对路径路径
        // The only check here on whether the zip was produced; if the file is missing, a toast is
        // shown instead of sharing.
        if (file.exists()) {   //判断文件是否存在
            Intent_File(file);
        } else {
            ToastUtils.showMessageString(this,"日志不存在,请检查!");
        }
    }
    /** 通用文件分享方法  */
    public void Intent_File(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("application/zip");   //选择文件的类型
        // From API 24 the file goes out as a FileProvider content URI, whose authority must match
        // the provider in the manifest; older releases use a plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {  //判断版本是否在7.0以上（大于等于24）
            Uri uri = FileProvider.getUriForFile(this, "com.Telnelio.EnUES.fileprovider", file);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);			//临时添加一个读取意图
        } else {
            intent.putExtra(Intent.EXTRA_STREAM,  Uri.fromFile(file));       // 低于7.0
        }
        // setFlags replaces every flag set earlier, including the read grant added for API 24,
        // which is why the next line adds it again.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	//设置Flag
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);			//临时添加一个读取意图
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.Log_to_share));   //邮件、信息的会用到
        startActivity(Intent.createChooser(intent, getString(R.string.Log_to_share)));
    }

    /**
     * Shares plain text with the path embedded in it rather than the file itself.
     */
    private void share(String filePath) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.setType("text/plain");//设置分享内容的类型
        share_intent.putExtra(Intent.EXTRA_SUBJECT, "分享");//添加分享内容标题
        share_intent.putExtra(Intent.EXTRA_TEXT, "推荐您使用一款软件:" + filePath);//添加分享内容
        share_intent = Intent.createChooser(share_intent, "分享");
        startActivity(share_intent);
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
    public void successRememberTwo(RememberBeanTwo bean) {

    }
    @Override
    public void successPersonal(PersonalBean bean) {

    }
}
