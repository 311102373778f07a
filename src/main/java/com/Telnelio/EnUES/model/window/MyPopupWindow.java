package com.Telnelio.EnUES.model.window;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.greendao.DaoMaster;
import com.Telnelio.EnUES.greendao.ServiceContentBeanDao;
import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.ServiceContentBean;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.view.activity.DiagnoseActivity;
import com.Telnelio.EnUES.view.activity.LanguageActivity;
import com.Telnelio.EnUES.view.activity.ServerSelectionActivity;
import com.Telnelio.EnUES.view.activity_v3.LogUpdateV3Activity;
import com.prisatix.freerdpcore.entity.GlobalVars;

import java.util.List;

public class MyPopupWindow extends PopupWindow {
    View view;
    LinearLayout server_btn, diagnose_btn, log_btn, language_btn;
    List<ServiceContentBean> list;
    private final ServiceContentBean serviceContentBean;
    private final ServiceContentBeanDao serviceContentBeanDao;
    private final SharedPreferences saveData;
    private static ServiceContentBeanDao sharedDao;
    private static Context sharedContext;

    private static synchronized ServiceContentBeanDao getSharedDao(Context context) {
        if (sharedDao == null || sharedContext != context.getApplicationContext()) {
            sharedContext = context.getApplicationContext();
            sharedDao = DaoMaster.newDevSession(sharedContext, "serverSelect.db").getServiceContentBeanDao();
        }
        sharedDao.detachAll();
        return sharedDao;
    }

    public MyPopupWindow(Activity content, String server, String diagnose, String log, String language, String serverArea, int isHave) {
        serviceContentBeanDao = getSharedDao(content);
        serviceContentBean = serviceContentBeanDao.queryBuilder().where(ServiceContentBeanDao.Properties.Server_area.eq(serverArea)).build().unique();
        saveData = content.getSharedPreferences("jzz", 0);
        SharedPreferences sharedPreferences = content.getSharedPreferences("themeCheck", 0);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        String theme = sharedPreferences.getString("themeType", "");
        String check = sharedPreferences.getString("check", "");
        int v = Integer.parseInt(Build.VERSION.RELEASE.split("\\.")[0]);
        EnAPPUtils enAPPUtils = EnAPPUtils.getInstance();
        if (!content.getString(R.string.Basic_configuration).equals(server) ||
                !content.getString(R.string.diagnose).equals(diagnose) ||
                !content.getString(R.string.Log_center).equals(log) ||
                !content.getString(R.string.language_selection).equals(language) &&
                !"简体中文".equals(language) &&
                !content.getString(R.string.language_selection_English).equals(language) &&
                !content.getString(R.string.language_selection_Japan).equals(language) &&
                !content.getString(R.string.language_selection_German).equals(language) &&
                !content.getString(R.string.language_selection_Korea).equals(language)) {
            return;
        }
            View view = LayoutInflater.from(content).inflate(R.layout.popwin_share_new, null, false);
            this.setContentView(view);
            server_btn = view.findViewById(R.id.server_btn);
            diagnose_btn = view.findViewById(R.id.diagnose_btn);
            log_btn = view.findViewById(R.id.log_btn);
            language_btn = view.findViewById(R.id.language_btn);
            TextView tvServer = view.findViewById(R.id.server_tv);
            TextView tvDiagnose = view.findViewById(R.id.diagnose_tv);
            TextView tvLog = view.findViewById(R.id.log_tv);
            TextView tvLanguage = view.findViewById(R.id.language_tv);
            tvServer.setTextColor(content.getColor(R.color.black));
            tvDiagnose.setTextColor(content.getColor(R.color.black));
            tvLog.setTextColor(content.getColor(R.color.black));
            tvLanguage.setTextColor(content.getColor(R.color.black));

            tvServer.setText(server);
            tvDiagnose.setText(diagnose);
            tvLog.setText(log);
            tvLanguage.setText(language);

            diagnose_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enAPPUtils.clearErrorMessage(content);
                    list = serviceContentBeanDao.queryBuilder().list();
                    if (list.size() <= 0){
                        Intent intent = new Intent(content, ServerSelectionActivity.class);
                        content.startActivity(intent);
                    }else {
                        Intent intent = new Intent(content, DiagnoseActivity.class);
                        intent.putExtra("diagnose", "login");
                        content.startActivity(intent);
                    }
                    MyPopupWindow.this.dismiss();
                }
            });

            //日志中心
            log_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(content, LogUpdateV3Activity.class);
                    content.startActivity(intent);
                    MyPopupWindow.this.dismiss();
                }
            });

            //基础配置
            server_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enAPPUtils.clearErrorMessage(content);
                    GlobalVars.getInstance().setIs_it_abnormal(false);
                    EnAPPUtils.startActivity(content, ServerSelectionActivity.class);
                    MyPopupWindow.this.dismiss();
                }
            });
        language_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content.finish();
                EnAPPUtils.startActivity(content, LanguageActivity.class);
                MyPopupWindow.this.dismiss();
            }
        });

    }

    @Override
    public void showAsDropDown(View anchor) {
        //适配 android 7.0
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
    //确认删除当前服务器的弹窗
    private void showBackCleanDialog(Context context, String name, boolean b) {
        CustomerDialog dialog1 = new CustomerDialog(context, R.style.EnwasDialog, R.layout.service_delete_popup);
        dialog1.show();
        dialog1.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        dialog1.setCancelable(false);
        TextView title = dialog1.findViewById(R.id.title);
        title.setText(context.getString(R.string.message_del) + name + "?");
        Button nopass = dialog1.findViewById(R.id.no);
        Button pass = dialog1.findViewById(R.id.ok);
        nopass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                serviceContentBeanDao.delete(serviceContentBean);
                SharedPreferences.Editor edit = saveData.edit();
                edit.putString("dressBaseUrl", "");
                HttpMethods.getInstance(context).changeApiBaseUrl("");
                edit.commit();
                edit.apply();
                Intent broadCastIntent = new Intent();
                broadCastIntent.putExtra("change", "change");
                GlobalVars.getInstance().setServer_detele(b);
                broadCastIntent.setAction("ServiceChanges");
                BroadCastManager.getInstance().sendBroadCast(context, broadCastIntent);
            }
        });
    }

}
