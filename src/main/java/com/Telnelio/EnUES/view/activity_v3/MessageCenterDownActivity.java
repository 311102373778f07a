/*
 * Displays a local PDF passed in by path and lets the user share that same file. initView reads
 * the pdfurl and filename extras, titles the screen with the file name and loads the PDF from
 * disk. WebIntent then runs allShare, which checks that the file still exists before Intent_File
 * builds an application/pdf share and shows it through the system chooser.
 */
package com.Telnelio.EnUES.view.activity_v3;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.presenter.Second_authentication_InputPhonePresenter;
import com.Telnelio.EnUES.view.activity.BaseActivityWithoutPing;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

/**
 * 消息中心 pdf 预览分享
 */

public class MessageCenterDownActivity extends BaseActivityWithoutPing<Second_authentication_InputPhonePresenter> {


    String pdfurl;
    PDFView pdfWebview;
    TextView title;

    public void onFinish(View view) {
        finish();
    }

    @Override
    protected void initView() {
        enAPPUtils.setWindowManager(this);
        enAPPUtils.setWindowManager(this);
        pdfWebview = findViewById(R.id.pdfWebview);
        title = findViewById(R.id.title);
        Intent intent = getIntent();
        // pdfurl is a local file path, not a web address. It must be present, because a File is
        // built from it both here and in allShare.
        pdfurl = intent.getStringExtra("pdfurl");
        String pdf_name = intent.getStringExtra("filename");
        title.setText(pdf_name);
        pdfWebview.fromFile(new File(pdfurl))
                .load();
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected Second_authentication_InputPhonePresenter setPresenter() {
        return new Second_authentication_InputPhonePresenter();
    }

    public void WebIntent(View view) {
        allShare();
    }

    public void allShare() {
        // The check happens at share time because the file may have been removed after it was
        // loaded; a missing file shows a toast instead of the chooser.
        File file = new File(pdfurl);
        if (file.exists()) {
            Intent_File(file);
        } else {
            ToastUtils.showMessageString(this, "文件不存在,请检查!");
        }

    }

    //转化为uri
    public void Intent_File(File file) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("application/pdf");

        if (Build.VERSION.SDK_INT >= 24) {
            // On API 24 and above a content Uri from the app's FileProvider authority replaces the
            // file Uri, which other apps cannot receive on those versions.
            Uri uri = FileProvider.getUriForFile(MessageCenterDownActivity.this, "com.Telnelio.EnUES.fileprovider", file);//通过FileProvider创建一个content类型的Uri
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //给目标应用一个临时授权
        } else {
            Uri uri = Uri.fromFile(file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        }

        //给所有符合条件的应用一个授权
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        startActivity(Intent.createChooser(shareIntent, "分享"));
    }

    @Override
    protected void onsonDestory() {

    }


    @Override
    protected int initLayout() {
        return R.layout.activity_msg_down;
    }
}
