/*
 * Lists saved server entries in a RecyclerView and switches the app to the entry tapped.
 * notifyAdapter supplies the context and list. onCreateViewHolder opens the "jzz" preferences and
 * a greenDAO session on serverSelect.db, which binding and queryServiceContentBeanByServer_area
 * use, so no row can be bound before a holder is created. Binding copies each list item's select
 * flag into the database record with the same area. A tap marks only that entry, writes its
 * address, ports and key to preferences, moves HttpMethods to its URL and initialises EnSDK,
 * reporting the result by toast and a sticky EventBus event.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.greendao.DaoMaster;
import com.Telnelio.EnUES.greendao.DaoSession;
import com.Telnelio.EnUES.greendao.ServiceContentBeanDao;
import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.ServiceContentBean;
import com.Telnelio.EnUES.model.subscribers.ProgressCountSubscriber;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.TunnelSdk.utils.SecurityUtils;
import com.Telnelio.EnUES.model.utils.ToastEnUESUtils;
import com.Telnelio.EnUES.view.activity.Basic_configurationActivity;
import com.Telnelio.TunnelSdk.api.CallBack;
import com.Telnelio.TunnelSdk.prenser.EnSDK;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.GenerateKey;
import com.Telnelio.TunnelSdk.utils.Param.INITBean;
import com.prisatix.freerdpcore.entity.GlobalVars;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
 *
 *
 * 服务器地址列表适配器
 *
 * */


public class ServerSelectionAdapter extends RecyclerView.Adapter<ServerSelectionAdapter.ViewHolder> {

    private OnItemClickListener longClickListener;
    private int mposition = -1;
    Context context;
    List<ServiceContentBean> serviceContentBeans;
    private boolean check;
    private ServiceContentBeanDao serviceContentBeanDao;
    private DaoSession serviceContentBeanDaoSession;
    /**
     * Set in onCreateViewHolder and read by the tap handler to save the chosen server.
     */
    private SharedPreferences saveData;

    public interface OnItemClickListener {
        /**
         * 举例自己需要的参数
         */
        void onClick(int position, ServiceContentBean serviceContentBean, int qrcode);

    }

    /**
     * 接受自定义多参数的点击事件
     *
     * @param longClickListener
     */
    public void setOnItemClickListener(OnItemClickListener longClickListener) {
        // One listener is held; null makes the edit, QR and long-press paths that use it do
        // nothing.
        this.longClickListener = longClickListener;
    }

    public void notifyAdapter(Context context, List<ServiceContentBean> serviceContentBeans) {
        this.context = context;
        this.serviceContentBeans = serviceContentBeans;
        notifyDataSetChanged();
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This runs for every new holder, so each creation opens a fresh session and the DAO
        // fields keep the most recent one.
        saveData = context.getSharedPreferences("jzz", Context.MODE_PRIVATE);
        //通过DaoMaster创建开发模式的session
        serviceContentBeanDaoSession = DaoMaster.newDevSession(context, "serverSelect.db");
        serviceContentBeanDao = serviceContentBeanDaoSession.getServiceContentBeanDao();
        // A null parent means the row root's layout params are not resolved against the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.server_selection_layout, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The list item decides the selected look. The database record is found by the item's
        // trimmed area and only made to agree with it.
        boolean select = serviceContentBeans.get(position).getSelect();
        // unique() gives null when no record matches and throws when more than one does.
        ServiceContentBean serviceContentBean = serviceContentBeanDao.queryBuilder().where(ServiceContentBeanDao.Properties.Server_area.eq(serviceContentBeans.get(position).getServer_area().trim())).build().unique();

        if (select) {
            holder.areaSelectBtn.setBackground(context.getDrawable(R.drawable.check_server));
            holder.more_tv.setVisibility(View.VISIBLE);

            // The update is skipped when no record was found or its area is empty, so a list item
            // without a stored twin changes only the view.
            if (serviceContentBean != null && !StringUtils.isEmpty(serviceContentBean.getServer_area())) {
                serviceContentBean.setSelect(true);
                serviceContentBeanDao.update(serviceContentBean);
            }
        } else {
            holder.areaSelectBtn.setBackground(context.getDrawable(R.drawable.nocheck_server));
            holder.more_tv.setVisibility(View.GONE);
            if (serviceContentBean != null && !StringUtils.isEmpty(serviceContentBean.getServer_area())) {
                serviceContentBean.setSelect(false);
                serviceContentBeanDao.update(serviceContentBean);
            }

        }
        /**
         * 点击编辑事件
         */
        holder.moreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the abnormal flag is false, code 0 goes to the listener. When it is true,
                // Basic_configurationActivity opens with NEWSERVER set to "OLDSERVER" and the
                // shown area text.
                if (GlobalVars.getInstance().getIs_it_abnormal() == false) {
                    if (longClickListener != null) {
                        // The record passed is the one looked up at bind time, not the list item,
                        // and it can be null.
                        longClickListener.onClick(holder.getPosition(), serviceContentBean, 0);
                    }
                } else {
                    Intent basic_configurationActivity = new Intent(context, Basic_configurationActivity.class);
                    basic_configurationActivity.putExtra("NEWSERVER", "OLDSERVER");
                    basic_configurationActivity.putExtra("SERVERAREA", holder.areaTv.getText().toString().trim());
                    context.startActivity(basic_configurationActivity);
                }
            }
        });
        /**
         * 点击二维码事件
         */
        holder.qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (longClickListener != null) {
                    // Code 1 marks the QR action, which goes to the listener whatever the abnormal
                    // flag says.
                    longClickListener.onClick(holder.getPosition(), serviceContentBean, 1);
                }
            }
        });

        /**
         * 长按事件
         */
        holder.areaSelectBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (GlobalVars.getInstance().getIs_it_abnormal() == false) {
                    if (longClickListener != null) {
                        longClickListener.onClick(holder.getPosition(), serviceContentBean, 0);
                    }
                } else {
                    Intent basic_configurationActivity = new Intent(context, Basic_configurationActivity.class);
                    basic_configurationActivity.putExtra("NEWSERVER", "OLDSERVER");
                    basic_configurationActivity.putExtra("SERVERAREA", holder.areaTv.getText().toString().trim());
                    context.startActivity(basic_configurationActivity);
                }
                // Returning true consumes the long press, so the click listener below does not
                // also fire.
                return true;
            }
        });

        /**
         * 点击地址事件
         */
        holder.areaSelectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalVars.getInstance().getIs_it_abnormal() == false) {
                    // Clearing every flag before setting one leaves exactly one entry selected;
                    // notifyAdapter then rebinds, and binding writes these flags to the database.
                    for (ServiceContentBean serviceContentBean : serviceContentBeans) {
                        serviceContentBean.setSelect(false);
                    }

                    serviceContentBeans.get(holder.getPosition()).setSelect(true);
                    notifyAdapter(context, serviceContentBeans);
                    // onStart shows the progress indicator; the EnSDK callback ends it with
                    // onCompleted.
                    final ProgressCountSubscriber progressSubscriber = new ProgressCountSubscriber<>(R.string.loading, 15, context);
                    progressSubscriber.onStart();

                    // The query uses the position captured at bind time, while the selection above
                    // uses the holder's current position. Each record with that area is applied in
                    // turn, so the last one is what stays in preferences and the base URL. With no
                    // match nothing runs and onCompleted is never reached.
                    List<ServiceContentBean> review = queryServiceContentBeanByServer_area(serviceContentBeans.get(position).getServer_area());

                    for (ServiceContentBean serviceContentBean : review) {
                        SharedPreferences.Editor edit = saveData.edit();
                        edit.putString("dress", serviceContentBean.getServer_address());
                        edit.putString("dress_Port", serviceContentBean.getServer_port());
                        edit.putString("qm_Port", serviceContentBean.getServer_Knock_on_port());

                        String url = "https://" + serviceContentBean.getServer_address() + ":" + serviceContentBean.getServer_port();
                        HttpMethods.getInstance(context).changeApiBaseUrl(url);
                        edit.putString("dressBaseUrl", url);
                        edit.putString("ServerPort", serviceContentBean.getServer_Listening_port());
                        //密码MD5加密
                        String Passwd = SecurityUtils.lowerCaseMd5Encode(serviceContentBean.getServer_Pre_shared_key());
                        edit.putString("PasswdStr", Passwd);
                        edit.putString("ServePasswd", serviceContentBean.getServer_Pre_shared_key());
                        // commit writes the changes synchronously; the following apply writes the
                        // same editor's changes again in the background.
                        edit.commit();
                        edit.apply();
                        // The SDK gets the same address, ports and key that were just written to
                        // preferences.
                        INITBean initBean = new INITBean();
                        initBean.setEnsbrainHost(serviceContentBean.getServer_address());
                        initBean.setEnsbrainPort(serviceContentBean.getServer_port());
                        initBean.setDoorPort(serviceContentBean.getServer_Knock_on_port());
                        initBean.setSpaServerPort(serviceContentBean.getServer_Listening_port());
                        initBean.setSpaSharedSecret(serviceContentBean.getServer_Pre_shared_key());
                        EnSDK.getInstance().EnSDK_INIT(context, initBean, new CallBack<GenerateKey>() {
                            @Override
                            public void cack(GenerateKey generateKey) {
                                // prepare gives the callback thread a looper, unless it has one.
                                if (Looper.myLooper() == null) {
                                    Looper.prepare();
                                }
                                Log.i("GenerateKey", "cack: " + generateKey);
                                // Only code "200" counts as success. On failure onCompleted runs
                                // inside this branch and again below, so it is called twice.
                                if (generateKey.getCode().equals("200")) {
                                    ToastEnUESUtils.show(context.getString(R.string.service_connect_success), R.mipmap.toast_yes);
                                } else {

                                    if (progressSubscriber != null) {
                                        progressSubscriber.onCompleted();
                                    }
                                    ToastEnUESUtils.show(context.getString(R.string.service_connect_fail), R.mipmap.toast_no);
                                }
                                if (progressSubscriber != null) {
                                    progressSubscriber.onCompleted();
                                }
                                // The looper is quit first, so loop() runs what is queued and
                                // returns, and the sticky "2" event is posted.
                                Looper.myLooper().quitSafely();
                                Looper.loop();
                                // Being sticky, the "2" event also reaches subscribers that
                                // register after it is posted.
                                EventBus.getDefault().postSticky("2");
                            }
                        });
                    }
                }
            }
        });

        // The edit and long-press paths read this area text back from areaTv when opening the
        // configuration screen.
        holder.areaTv.setText(serviceContentBeans.get(position).getServer_area());
        holder.areaSelectIv.setText(serviceContentBeans.get(position).getServer_address());
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * 按服务器区域查询
     */
    public List<ServiceContentBean> queryServiceContentBeanByServer_area(String server_area) {
        // Unlike the lookup in onBindViewHolder, the area is not trimmed here. A record stored as
        // "Office" therefore does not match the argument "Office ".
        return serviceContentBeanDao.queryBuilder()
                .where(ServiceContentBeanDao.Properties.Server_area.eq(server_area))
                .build()
                .list();
    }

    @Override
    public int getItemCount() {
        // Calling this before notifyAdapter throws NullPointerException, because the list is still
        // null.
        int i = serviceContentBeans.size();
        return i;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.area_tv)
        TextView areaTv;
        @BindView(R.id.area_select_iv)
        TextView areaSelectIv;
        @BindView(R.id.more_iv)
        ImageView moreIv;
        @BindView(R.id.qrcode)
        ImageView qrcode;
        @BindView(R.id.area_select_btn)
        RelativeLayout areaSelectBtn;
        @BindView(R.id.more_tv)
        RelativeLayout more_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
