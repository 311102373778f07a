/*
 * Shows five selectable languages and, once the user picks one that differs from the current
 * setting and confirms, applies that locale, saves its tag and restarts the app at the login
 * screen. initView builds the list and the adapter callback, which records the tapped row and
 * enables the confirm button. The confirm button opens showCleanDialog only while click is true.
 * The dialog's OK handler switches the locale, writes the tag to preferences and to the SDK
 * helpers, then calls startLoginActivity to clear session state and open Login_Activity. The
 * static getLanguage_check holds the picked tag until onsonDestory clears it.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.GenerateKeyResult;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.LanguageBean;
import com.Telnelio.EnUES.model.bean.NoReadAllPageBean;
import com.Telnelio.EnUES.model.bean.ServiceModeBean;
import com.Telnelio.EnUES.model.bean.VersionControlBean;
import com.Telnelio.EnUES.model.bean.VersionControlBeanTwo;
import com.Telnelio.EnUES.model.bean.VirtualipBean;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.tool.ActivityManagerUtils;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.model.utils.EditSPUtils;
import com.Telnelio.EnUES.presenter.ShowPresenter;
import com.Telnelio.EnUES.view.adapter.LanguageAdapter;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.api.CallBack;
import com.Telnelio.TunnelSdk.prenser.EnSDK;
import com.Telnelio.TunnelSdk.prenser.EnSDK_TWO;
import com.Telnelio.TunnelSdk.utils.Bean.LoginOutBean;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 语言设置
 */
public class LanguageActivity extends BaseRemenBerPassword<ShowPresenter> implements IHomeView.setShowdata {
    /**
     * Confirm area whose background doubles as its enabled or disabled look.
     */
    LinearLayout check_ok;
    TextView check_tv;
    RecyclerView rv_language;
    List<String> list;
    LanguageAdapter languageAdapter;
    /**
     * Static, so it outlives this instance and can be read without one; set to a tag such as
     * "en-US" on each tap and reset to null in onsonDestory.
     */
    public static String getLanguage_check;
    String language;
    /**
     * Index into mDatas, read by the OK handler; it stays 0 until a row is tapped.
     */
    int language_position;
    @Override
    protected int initLayout() {
        return R.layout.activity_language;
    }
    /**
     * True only while the tapped row differs from the adapter's current language; it is the sole
     * gate on opening the confirm dialog.
     */
    boolean click=false;
    @Override
    protected void initView() {
        enAPPUtils.setWindowManager(this);
        rv_language = findViewById(R.id.rv_language);
        check_ok = findViewById(R.id.check_ok);
        check_tv = findViewById(R.id.check_tv);
        list = new ArrayList<String>();
        saveData.edit();
        // List order matters, because the adapter position indexes back into this list: 0 is
        // Chinese, 1 English, 2 Japanese, 3 German, 4 Korean.
        final ArrayList<LanguageBean> mDatas = new ArrayList<>();
        mDatas.add(new LanguageBean(Locale.CHINESE, "简体中文"));
        mDatas.add(new LanguageBean(Locale.ENGLISH, "English"));
        mDatas.add(new LanguageBean(Locale.JAPANESE, "日本語"));
        mDatas.add(new LanguageBean(Locale.GERMAN, "Deutsch"));
        mDatas.add(new LanguageBean(Locale.KOREAN, "한국어"));
        rv_language.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        languageAdapter = new LanguageAdapter(mDatas, this);
        rv_language.setAdapter(languageAdapter);
        languageAdapter.setOnItemClickListener(new LanguageAdapter.OnItemClickListener() {
            @Override
            public void onClick(final int position,String Language,String textLanguage) {
                 language_position = position;
                 language=textLanguage;
                 // Maps each display name to its tag; a name outside these five leaves
                 // getLanguage_check as it was.
                 if (textLanguage.equals("简体中文")){
                     getLanguage_check = "zh-CN";
                 }else if (textLanguage.equals("English")){
                     getLanguage_check = "en-US";
                 }else if (textLanguage.equals("日本語")){
                     getLanguage_check = "ja-JP";
                 }else if (textLanguage.equals("Deutsch")){
                     getLanguage_check = "de-DE";
                 }else if (textLanguage.equals("한국어")){
                     getLanguage_check = "ko-KR";
                 }
                // Example: with the current tag "en-US", tapping "English" sets click to false and
                // shows the grey background, while tapping "Deutsch" sets click to true and turns
                // the button dark blue.
                if (Language.equals("zh-CN") && textLanguage.equals("简体中文")
                        || Language.equals("en-US") && textLanguage.equals("English")
                        || Language.equals("ja-JP") && textLanguage.equals("日本語")
                        ||Language.equals("de-DE") && textLanguage.equals("Deutsch")
                        ||Language.equals("ko-KR") && textLanguage.equals("한국어")) {
                        click=false;
                        check_ok.setBackground(getDrawable(R.drawable.check_or_nocheck_back));
                 }else {
                        click=true;
                        check_ok.setBackground(getDrawable(R.drawable.btn_dark_blue));
                 }
                // Redraws every row so the adapter can show the new selection.
                languageAdapter.notifyDataSetChanged();
            }
        });
        check_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While click is false, a tap on the button does nothing.
                if (click) {
                        showCleanDialog(mDatas);
                }


            }
        });

    }

    /**
     * 修改语言的提示
     */
    private void showCleanDialog(final ArrayList<LanguageBean> mDatas) {
        // Taken before the dialog opens and captured by the OK listener, which commits through it.
        SharedPreferences.Editor editor = saveData.edit();
        final CustomerDialog cleanDialog = new CustomerDialog(this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        // Returning true consumes every key, back included; with setCancelable(false), only the
        // two buttons can close the dialog.
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                return true;
            }
        });
        cleanDialog.setCancelable(false);
        TextView textView = (TextView) cleanDialog.findViewById(R.id.titlename);
        textView.setText(R.string.restart_will_ok);
        Button no = (Button) cleanDialog.findViewById(R.id.no);
        Button ok = (Button) cleanDialog.findViewById(R.id.ok);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog, so the selection and click stay as they were and
                // the user can confirm again.
                cleanDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanDialog.dismiss();
                // The Locale comes from the stored position, while the tag below is chosen from
                // the display name, so both must refer to the same row.
                Locale currentL = mDatas.get(language_position).getLanguage();
                forceLocale(currentL);
                if (language.equals("简体中文")) {
                    // commit() writes synchronously, so the tag is stored before any activity is
                    // finished; Utils and EnSDK_TWO receive the same tag.
                    editor.putString("getLanguage", "zh-CN").commit();
                    Utils.getInstance().setLanguage(LanguageActivity.this, "zh-CN");
                    EnSDK_TWO.getInstance().EnSDK_LANGUAGE(LanguageActivity.this, "zh-CN");

                } else if (language.equals("English")) {
                    editor.putString("getLanguage", "en-US").commit();
                    Utils.getInstance().setLanguage(LanguageActivity.this, "en-US");
                    EnSDK_TWO.getInstance().EnSDK_LANGUAGE(LanguageActivity.this, "en-US");

                } else if (language.equals("日本語")) {
                    editor.putString("getLanguage", "ja-JP").commit();
                    Utils.getInstance().setLanguage(LanguageActivity.this, "ja-JP");
                    EnSDK_TWO.getInstance().EnSDK_LANGUAGE(LanguageActivity.this, "ja-JP");

                }else if (language.equals("Deutsch")) {
                    editor.putString("getLanguage", "de-DE").commit();
                    Utils.getInstance().setLanguage(LanguageActivity.this, "de-DE");
                    EnSDK_TWO.getInstance().EnSDK_LANGUAGE(LanguageActivity.this, "de-DE");


                }else if (language.equals("한국어")) {
                    editor.putString("getLanguage", "ko-KR").commit();
                    Utils.getInstance().setLanguage(LanguageActivity.this, "ko-KR");
                    EnSDK_TWO.getInstance().EnSDK_LANGUAGE(LanguageActivity.this, "ko-KR");
                }
                // Closes the tracked activities and this one first; startLoginActivity then runs
                // finishAllActivity again before opening the login screen.
                ActivityManagerUtils.getInstance().finishAllActivity();
                finish();
                startLoginActivity();

            }
        });
    }
      public void startLoginActivity() {
          // The progress indicator opens here and closes at the end with onCompleted; every step
          // in between runs in order on the calling thread.
          ProgressSubscriber progressSubscriber = new ProgressSubscriber(R.string.loading, this);
          progressSubscriber.onStart();
          // Resets the global relogin flag to "0" and the login count to "login" before the tunnel
          // is stopped.
          GlobalVars.getInstance().setRelogin("0");
          EnSDK_TWO.getInstance().EnSDK_LISTENINGTOCANCELLATION(this);
          EnSDK.getInstance().EnSDK_STOPTUNNEL(this);
          GlobalVars.getInstance().setLogin_count("login");
          SharedPreferences preferences = getSharedPreferences("firstStartApp", MODE_PRIVATE);
          // Sets the "check" flag in the "firstStartApp" preferences to false.
          preferences.edit().putBoolean("check", false).commit();
          // The logout callback body is empty, so nothing here waits for or reacts to the logout
          // result.
          EnSDK_TWO.getInstance().EnSDK_LOGINOUT(this, new CallBack<LoginOutBean>() {
              @Override
              public void cack(LoginOutBean date) {
              }
          });
          enAPPUtils.clearCookie(this);
          enAPPUtils.clearCoreData(this);
          GlobalVars.getInstance().getWatermarkBeanList().clear();   //清空水印
          enAPPUtils.clearErrorMessage(this);
          // Each of these four calls passes one key of the "as" preferences together with an empty
          // string.
          EditSPUtils.getInstance().search(getSharedPreferences("as", MODE_PRIVATE), "feishucode", "");
          EditSPUtils.getInstance().search(getSharedPreferences("as", MODE_PRIVATE), "wechatens", "");
          EditSPUtils.getInstance().search(getSharedPreferences("as", MODE_PRIVATE), "wechat", "");
          EditSPUtils.getInstance().search(getSharedPreferences("as", MODE_PRIVATE), "dingding", "");
          // Runs after all cleanup, so the new Login_Activity starts once the tracked activities
          // are closed.
          ActivityManagerUtils.getInstance().finishAllActivity();
          startActivity(new Intent(this, Login_Activity.class));
          progressSubscriber.onCompleted();
      }

    @Override
    protected void initdata() {

    }


    @Override
    protected ShowPresenter setPresenter() {
        return new ShowPresenter();
    }

    @Override
    public void successReadAllPage(NoReadAllPageBean bean) {

    }

    @Override
    protected void onsonDestory() {
        // Clears the static tag so that a later visit does not start with an earlier pick.
        getLanguage_check=null;
    }

    public void back(View view) {
        // A non-empty "Login_System" extra means the screen only closes and returns to its caller;
        // otherwise it also opens Login_Activity.
        if(getIntent().getStringExtra("Login_System")!=null && getIntent().getStringExtra("Login_System").length()>0){
            finish();
        }else {
        finish();
        startActivity(new Intent(this,Login_Activity.class));
        }
    }
    public void onPass_btn(View view) {
    }
//判断手机的虚拟键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors back(); returning true consumes the key, and every other key goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(getIntent().getStringExtra("Login_System")!=null && getIntent().getStringExtra("Login_System").length()>0){
                finish();
                return true;
            }else {
                finish();
                startActivity(new Intent(this, Login_Activity.class));
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Presenter callbacks required by IHomeView.setShowdata; this screen ignores their results.
     */
    @Override
    public void successVersionControlBean(VersionControlBean bean) {

    }

    @Override
    public void successVersionControlBeanTwo(VersionControlBeanTwo bean) {

    }

    @Override
    public void successapk(VersionControlBean bean) {

    }

    @Override
    public void successuserPrintUserLog(ServiceModeBean bean) {

    }
    /**
     * Closes without opening the login screen, unlike back().
     */
    public void onBohui_btn(View view) {
    finish();
    }

    @Override
    public void successVirtualip(VirtualipBean bean) {

    }

    @Override
    public void successSpa_Time(GenerateKeyResult bean) {

    }
}
