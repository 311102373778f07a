/*
 * Lists the devices bound to the current user and lets the user unbind one, using one of two
 * request and response shapes picked by the server type that Utils reports. initView must run
 * before initdata: it binds recycleHls, refreshLayout and tv_no, which initdata and the listeners
 * then use. For type 1 the list comes from a path built from the user id and is parsed by Device;
 * for type 2 a GetDeviceParam request is answered by DeviceTwo. Unbinding goes through a dialog
 * for type 1 or a bottom popup for type 2, and each success listener requests the list again. A
 * "RefreshAll" local broadcast also reloads the list until onsonDestory unregisters the receiver.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.DeviceBean;
import com.Telnelio.EnUES.model.bean.DeviceBean_v;
import com.Telnelio.EnUES.model.bean.GetDeviceBean;
import com.Telnelio.EnUES.model.bean.UnBindDevice;
import com.Telnelio.EnUES.model.bean.UnDeviceBean;
import com.Telnelio.EnUES.model.parameter.GetDeviceParam;
import com.Telnelio.EnUES.model.parameter.UnDeviceParam;
import com.Telnelio.EnUES.model.parameter.UserDeviceBindMpVoParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.model.utils.ToastEnUESUtils;
import com.Telnelio.EnUES.presenter.HdsbglPresenter;
import com.Telnelio.EnUES.view.adapter.GetDeviceAdapter;
import com.Telnelio.EnUES.view.adapter.HdsbglMyAdapter;
import com.Telnelio.EnUES.view.adapter.HdsbglMyvAdapter;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.ResponseBody;

/**
 * The presenter p and the saveData preferences come from the base class; every network call below
 * goes through p, and its answer reaches one of the SubscriberOnNextListener fields.
 */
public class EquipmentManagementActivity extends BaseActivityWithoutPing<HdsbglPresenter>  {

    /**
     * Holds the ButterKnife binding created in initView; onsonDestory releases it, which sets the
     * three view fields back to null.
     */
    private Unbinder bind;
    /**
     * Each server type builds only its own adapters: type 1 creates hdsbglMyAdapter and
     * getDevice_vAdapter, and type 2 creates getDeviceAdapter. Device attaches one of the two
     * type-1 adapters to recycleHls depending on the shape of the response.
     */
    private HdsbglMyAdapter hdsbglMyAdapter;
    private GetDeviceAdapter getDeviceAdapter;
    private HdsbglMyvAdapter getDevice_vAdapter;
    /**
     * These three views are set by EquipmentManagementActivity_ViewBinding when ButterKnife.bind
     * runs, so they are null before initView and after onsonDestory.
     */
    RelativeLayout tv_no;
    RecyclerView recycleHls;
    SmartRefreshLayout refreshLayout;

    private RefreshAlLocalReceiver mRefreshReceiver;
    private SharedPreferences jzMM;
    private SharedPreferences.Editor edit;

    @Override
    protected void initView() {
        enAPPUtils.setWindowManager(this);
        jzMM = getSharedPreferences("as", MODE_PRIVATE);
        bind = ButterKnife.bind(this);
    }
    @Override
    protected void initdata() {
        // The server type is read again each time data is loaded. A value other than 1 or 2 sets
        // up no list, adapter or refresh listener, but the broadcast receiver below is still
        // registered.
        int servertype = Utils.getInstance().getSERVERTYPE(this);

        if(1 == servertype){

            // The user id is appended to the path, and the raw ResponseBody is handed to Device,
            // which decides how to parse it.
            p.setDeviceId(this, "api/client/device/user/deviceList/"+enAPPUtils.getCoreData(this).getUser_Id(), new ProgressSubscriber<ResponseBody>(Device,this));
            refreshLayout.setEnableLoadmore(false);//是否启用上拉加载功能
            refreshLayout.setEnableRefresh(true);
            hdsbglMyAdapter = new HdsbglMyAdapter(this);
            getDevice_vAdapter = new HdsbglMyvAdapter(this);
            // Only the layout manager is set here; the adapter is attached in the listener once
            // data arrives, so the list stays empty until the first response.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recycleHls.setLayoutManager(layoutManager);
            refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshLayout) {
                    p.setDeviceId(EquipmentManagementActivity.this, "api/client/device/user/deviceList/"+enAPPUtils.getCoreData(EquipmentManagementActivity.this).getUser_Id(), new ProgressSubscriber<ResponseBody>(Device,EquipmentManagementActivity.this));
                    // The spinner is finished as soon as the request is issued, not when it
                    // completes; new rows appear later, when Device runs.
                    refreshLayout.finishLoadmore(true);
                }
            });
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    p.setDeviceId(EquipmentManagementActivity.this, "api/client/device/user/deviceList/"+enAPPUtils.getCoreData(EquipmentManagementActivity.this).getUser_Id(), new ProgressSubscriber<ResponseBody>(Device,EquipmentManagementActivity.this));
                    refreshlayout.finishRefresh(true);
                }
            });
            // Only this adapter gets a click listener in this class; the clicked item's string is
            // passed to showCleanDialog as the device id.
            hdsbglMyAdapter.setOnItemClickListener(new HdsbglMyAdapter. OnItemClickListener() {
                @Override
                public void onClick(int position, String data) {
                    showCleanDialog(data);
                }
            });
        }else if(2 == servertype){

            // Both refresh listeners below capture this single GetDeviceParam, so every reload
            // sends the same user id that was read here.
            String userId = saveData.getString("userid","");
            if(userId != null){
                GetDeviceParam getDeviceParam = new GetDeviceParam();
                getDeviceParam.setUserId(userId);
                getDeviceParam.setDeviceType("");
                p.setDevice(new ProgressSubscriber<GetDeviceBean>(DeviceTwo,this),getDeviceParam,this);
                refreshLayout.setEnableLoadmore(false);//是否启用上拉加载功能
                refreshLayout.setEnableRefresh(true);
                getDeviceAdapter = new GetDeviceAdapter(this);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                recycleHls.setLayoutManager(layoutManager);
                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshLayout) {
                        p.setDevice(new ProgressSubscriber<GetDeviceBean>(DeviceTwo,EquipmentManagementActivity.this),getDeviceParam,EquipmentManagementActivity.this);
                        refreshLayout.finishLoadmore(true);
                    }
                });
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        p.setDevice(new ProgressSubscriber<GetDeviceBean>(DeviceTwo,EquipmentManagementActivity.this),getDeviceParam,EquipmentManagementActivity.this);
                        refreshlayout.finishRefresh(true);
                    }
                });
                getDeviceAdapter.setOnItemClickListener(new GetDeviceAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int position, String data, String featurecode) {
                        // A device whose id equals this phone's unique id from Utils cannot be
                        // unbound from here; the user gets a toast made of three joined strings
                        // instead of the popup.
                        if(data.equals(Utils.getInstance().getUniqueID(EquipmentManagementActivity.this))){
                            ToastEnUESUtils.show(getString(R.string.Currently_device)+getString(R.string.Not_currently_supported)+getString(R.string.Untie_Bind), 0);
                        }else{
                            // The item string is passed as deviceid, which showCleanDialogTwo
                            // sends as the feature code, while featurecode is only shown as the
                            // popup title.
                            showCleanDialogTwo(data,featurecode);
                        }
                    }
                });
            }
        }
        // Registered for both server types; the receiver is removed in onsonDestory with the same
        // BroadCastManager instance.
        IntentFilter filter = new IntentFilter();
        filter.addAction("RefreshAll");
        mRefreshReceiver = new RefreshAlLocalReceiver();
        BroadCastManager.getInstance().registerReceiver(this, mRefreshReceiver, filter);
    }
    /**
     * Parses the type-1 list. The body text is read once and then used by both branches, because
     * ResponseBody.string() consumes the stream and cannot be called again.
     */
    SubscriberOnNextListener Device = new SubscriberOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            Gson gson = new Gson();
            try {
                String data = responseBody.string();
                // This is a plain substring test over the whole text, so "list" appearing
                // anywhere, even inside a value, selects the DeviceBean branch; any other text is
                // parsed as DeviceBean_v, whose data is a list.
                boolean contains = data.toString().contains("list");
                if(contains) {
                    DeviceBean DeviceBean = gson.fromJson(data.toString(), DeviceBean.class);
                    if ("200".equals(DeviceBean.getCode())) {
                        List<DeviceBean.DataBean.ListBean> list = DeviceBean.getData().getList();

                        // 使用ArrayList存储需要删除的用户
                        List<DeviceBean.DataBean.ListBean> usersToRemove = new ArrayList<>();

                        System.err.println("要删除的用户:");
                        // Entries whose bindStatus is empty or "1" are dropped. "1" is the status
                        // that showCleanDialog sends when unbinding, so a device that was just
                        // unbound disappears on the next reload.
                        for (DeviceBean.DataBean.ListBean user : list) {
                            String status = user.getBindStatus();
                            if (StringUtils.isEmpty(status)) {
                                usersToRemove.add(user);
                            } else {
                                if (status.equals("1")) {
                                    usersToRemove.add(user);
                                }
                            }
                        }
                        // 从原列表中移除满足条件的用户
                        list.removeAll(usersToRemove);

                        // After a removal, i is stepped back so the element that shifted into slot
                        // i is checked too. For example, with [A(no info), B(no info), C], A is
                        // removed at i=0, B then sits at index 0 and is removed, and C stays.
                        for (int i = 0; i < list.size(); i++) {
                            DeviceBean.DataBean.ListBean bean = list.get(i);
                            String systemInfo = bean.getSystemInfo();
                            if(StringUtils.isEmpty(systemInfo)){
                                list.remove(i);
                                i--;
                            }
                        }

                        // The data is handed to the adapter first, and then the adapter is
                        // attached, on every response.
                        hdsbglMyAdapter.notifyAdapterdata(list);
                        recycleHls.setAdapter(hdsbglMyAdapter);
                    } else {
                        ToastUtils.showMessage(EquipmentManagementActivity.this, DeviceBean.getMessages());
                    }
                }else {
                    DeviceBean_v deviceBean_v = gson.fromJson(data.toString(), DeviceBean_v.class);
                    if ("200".equals(deviceBean_v.getCode())) {
                        List<DeviceBean_v.DataBean> list = deviceBean_v.getData();
                        // 排序的结果
                        list = list.stream().sorted(Comparator.comparing(DeviceBean_v.DataBean::getLastLoginTime).reversed()).collect(Collectors.toList());
                        for (int i = 0; i < list.size(); i++) {
                            DeviceBean_v.DataBean bean = list.get(i);
                            String systemInfo = bean.getSystemInfo();
                            if (StringUtils.isEmpty(systemInfo)) {
                                list.remove(i);
                                i--;
                            }
                        }
                        getDevice_vAdapter.notifyAdapterdataBeans(list);
                        recycleHls.setAdapter(getDevice_vAdapter);
                    } else {
                        ToastUtils.showMessage(EquipmentManagementActivity.this, deviceBean_v.getMessages());
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                ToastEnUESUtils.show(getString(R.string.net_error),R.mipmap.toast_no);
            }
        }

        @Override
        public void onResComplete() {

        }
    };
    /**
     * Handles the type-2 list, from both the initial load and later reloads.
     */
    SubscriberOnNextListener DeviceTwo = new SubscriberOnNextListener<GetDeviceBean>() {
        @Override
        public void onNext(GetDeviceBean getDeviceBean) {
            if ("200".equals(getDeviceBean.getCode())) {
                List<GetDeviceBean.DataBean.ListBean> list = getDeviceBean.getData().getList();
                int size = list.size();
                // The empty-state view is decided from the count before the systemInfo filter
                // below runs.
                if(size <= 0){
                    tv_no.setVisibility(View.VISIBLE); //暂无数据
                } else {
                    tv_no.setVisibility(View.GONE);
                }
                // 排序的结果
                list = list.stream().sorted(Comparator.comparing(GetDeviceBean.DataBean.ListBean::getUpdateTime).reversed()).collect(Collectors.toList());
                for (int i = 0; i < list.size(); i++) {
                    GetDeviceBean.DataBean.ListBean bean = list.get(i);
                    String systemInfo = bean.getSystemInfo();
                    if(StringUtils.isEmpty(systemInfo)){
                        list.remove(i);
                        i--;
                    }
                }
                getDeviceAdapter.notifyAdapterdata(list);
                recycleHls.setAdapter(getDeviceAdapter);
            } else {
                ToastUtils.showMessage(EquipmentManagementActivity.this, getDeviceBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };
    /**
     * Asks for confirmation before a type-1 unbind. The key listener returns true, which consumes
     * every key including back, and together with setCancelable(false) this means only the two
     * buttons can close the dialog.
     */
    private void showCleanDialog(String deviceid) {
        CustomerDialog cleanDialog = new CustomerDialog(this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        cleanDialog.setCancelable(false);
        TextView textView = cleanDialog.findViewById(R.id.titlename);
        textView.setText(R.string.Whether_to_unbind_the_device);
        Button quxiao = cleanDialog.findViewById(R.id.no);
        Button queding = cleanDialog.findViewById(R.id.ok);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanDialog.dismiss();
            }
        });
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The unbind request carries the user id from the core data, bindStatus "1" and
                // the clicked device id; the answer goes to setUnbind_device.
                UserDeviceBindMpVoParam userDeviceBindMpVoParam = new UserDeviceBindMpVoParam();
                userDeviceBindMpVoParam.setUserId(enAPPUtils.getCoreData(EquipmentManagementActivity.this).getUser_Id());
                userDeviceBindMpVoParam.setBindStatus("1");
                userDeviceBindMpVoParam.setDeviceId(deviceid);
                p.setUnbind_device(EquipmentManagementActivity.this,userDeviceBindMpVoParam,new ProgressSubscriber<UnBindDevice>(setUnbind_device,EquipmentManagementActivity.this));
                // The dialog closes as soon as the request is sent, without waiting for the
                // result.
                cleanDialog.dismiss();
            }
        });
    }
    //解绑
    SubscriberOnNextListener setUnbind_device = new SubscriberOnNextListener<UnBindDevice>() {
        @Override
        public void onNext(UnBindDevice unBindDevice) {
            // On code "200" the type-1 list is requested again, and Device's bindStatus filter
            // then drops the unbound device; any other code shows the server's message.
            if(unBindDevice.getCode().equals("200")) {
                ToastUtils.showMessage(EquipmentManagementActivity.this, R.string.Unbind_the_device_successfully);
                p.setDeviceId(EquipmentManagementActivity.this, "api/client/device/user/deviceList/"+enAPPUtils.getCoreData(EquipmentManagementActivity.this).getUser_Id(), new ProgressSubscriber<ResponseBody>(Device,EquipmentManagementActivity.this));
            }else {
                ToastUtils.showMessage(EquipmentManagementActivity.this, unBindDevice.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };
    /**
     * Changes the alpha of the whole activity window. The popup sets it to 0.6 when it opens, and
     * its dismiss listener puts it back to 1.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
    /**
     * Opens a bottom popup for a type-2 unbind. deviceid is sent as the feature code, and id is
     * only shown as the title.
     */
    private void showCleanDialogTwo(String deviceid,String id) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.selectdevice, null, false);
        final PopupWindow popWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundAlpha(0.6f);//透明度
        popWindow.setAnimationStyle(R.style.PopupAnimaFade); //动画渐变
        popWindow.setFocusable(true);//获取焦点
        popWindow.setOutsideTouchable(false);//设置点击外部是否消失
        TextView titleTv = inflate.findViewById(R.id.title_tv);
        TextView deleteTv = inflate.findViewById(R.id.delete_iv);
        TextView cancelTv = inflate.findViewById(R.id.cancel);
        TextView title1 = inflate.findViewById(R.id.title1);
        TextView title2 = inflate.findViewById(R.id.title2);
        titleTv.setText(id);
        deleteTv.setText(getString(R.string.Untie_Bind)+getString(R.string.device));
        title1.setText(getString(R.string.Untie_Bind));
        title2.setText(getString(R.string.unbind_relogin));
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnDeviceParam unDeviceParam = new UnDeviceParam();
                // The user id is read from saveData when the button is tapped, and the request is
                // keyed by the feature code; the result goes to setUnbind_deviceTwo.
                unDeviceParam.setUserId(saveData.getString("userid",""));
                unDeviceParam.setFeatureCode(deviceid);
                p.setUnbind_deviceTwo(EquipmentManagementActivity.this,unDeviceParam,new ProgressSubscriber<UnDeviceBean>(setUnbind_deviceTwo,EquipmentManagementActivity.this));
                popWindow.dismiss();
            }
        });
        // The dismiss listener runs on every way the popup closes, through either button or
        // otherwise, so the window dimming is always undone.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        popWindow.setBackgroundDrawable(getDrawable(R.drawable.dialog_bg));
        // The popup is shown full width, pinned to the bottom centre of the screen.
        popWindow.showAtLocation(inflate, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    //解绑
    SubscriberOnNextListener setUnbind_deviceTwo = new SubscriberOnNextListener<UnDeviceBean>() {
        @Override
        public void onNext(UnDeviceBean unbindDeviceBean) {
            // On success the type-2 list is requested again, built from saveData the same way
            // initdata builds it. On failure a fixed text is shown rather than the server's
            // message.
            if(unbindDeviceBean.getCode().equals("200")){
                ToastEnUESUtils.show(getString(R.string.Unbind_the_device_successfully), R.mipmap.toast_yes);
                String userId = saveData.getString("userid", "");
                GetDeviceParam getDeviceParam = new GetDeviceParam();
                getDeviceParam.setUserId(userId);
                getDeviceParam.setDeviceType("");
                p.setDevice(new ProgressSubscriber<GetDeviceBean>(DeviceTwo,EquipmentManagementActivity.this),getDeviceParam,EquipmentManagementActivity.this);
            }else{
                ToastEnUESUtils.show("解绑设备失败",R.mipmap.toast_no);
            }
        }

        @Override
        public void onResComplete() {

        }
    };
    public void back(View view) {
        finish();
    }

    @Override
    protected HdsbglPresenter setPresenter() {
        return new HdsbglPresenter();
    }

    /**
     * The receiver is unregistered before the views are unbound; after unbind, tv_no, recycleHls
     * and refreshLayout are null.
     */
    @Override
    protected void onsonDestory() {
        BroadCastManager.getInstance().unregisterReceiver(this, mRefreshReceiver);
        bind.unbind();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_equipment_management;
    }
    /**
     * Reloads the list when another screen sends "RefreshAll". It acts only when the "Refresh"
     * extra equals "true" (isEmpty is checked first, so null is skipped), and it reads the server
     * type again to pick the matching request.
     */
    class RefreshAlLocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("Refresh");
            if(!StringUtils.isEmpty(type)){
                if(type.equals("true")){
                    int servertype = Utils.getInstance().getSERVERTYPE(EquipmentManagementActivity.this);
                    if(1 == servertype) {
                        p.setDeviceId(EquipmentManagementActivity.this, "api/client/device/user/deviceList/" + enAPPUtils.getCoreData(EquipmentManagementActivity.this).getUser_Id(), new ProgressSubscriber<ResponseBody>(Device, EquipmentManagementActivity.this));
                    }else if(2 == servertype){
                        GetDeviceParam getDeviceParam = new GetDeviceParam();
                        getDeviceParam.setUserId(saveData.getString("userid",""));
                        getDeviceParam.setDeviceType("");
                        p.setDevice(new ProgressSubscriber<GetDeviceBean>(DeviceTwo,EquipmentManagementActivity.this),getDeviceParam,EquipmentManagementActivity.this);
                    }
                }
            }
        }
    }
}
