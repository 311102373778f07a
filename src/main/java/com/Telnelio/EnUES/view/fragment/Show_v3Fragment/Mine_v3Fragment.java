package com.Telnelio.EnUES.view.fragment.Show_v3Fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.Aes;
import com.Telnelio.EnUES.model.bean.GetDeviceBean;
import com.Telnelio.EnUES.model.bean.NoReadAllPageBean;
import com.Telnelio.EnUES.model.bean.OtherBean;
import com.Telnelio.EnUES.model.bean.PersonalBean;
import com.Telnelio.EnUES.model.bean.PersonalLoginBean;
import com.Telnelio.EnUES.model.parameter.GetDeviceParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.presenter.Show_mine_v3presenter;
import com.Telnelio.EnUES.view.activity.DiagnoseActivity;
import com.Telnelio.EnUES.view.activity.EquipmentManagementActivity;
import com.Telnelio.EnUES.view.activity.HwScanActivity;
import com.Telnelio.EnUES.view.activity.InformationCenterActivity;
import com.Telnelio.EnUES.view.activity.ScanActivity;
import com.Telnelio.EnUES.view.activity_v3.About_EnAPP_V3Activity;
import com.Telnelio.EnUES.view.activity_v3.LogUpdateV3Activity;
import com.Telnelio.EnUES.view.activity_v3.PorsenV3Activity;
import com.Telnelio.EnUES.view.activity_v3.Safety_v3Activity;
import com.Telnelio.EnUES.view.activity_v3.SystemsettingsV3Activity;
import com.Telnelio.EnUES.view.adapter.Mine_v3_DeviceAdapter;
import com.Telnelio.EnUES.view.adapter.Mine_v3_ModeAdapter;
import com.Telnelio.EnUES.view.fragment.BaseFragment;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.utils.tool.SendSpa;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class Mine_v3Fragment extends BaseFragment<Show_mine_v3presenter> implements IHomeView.setMine_v3 {
    @BindView(R.id.personal_Btn)
    RelativeLayout personal_Btn;
    @BindView(R.id.myScanBtn)
    ImageView myscanBtn;
    //接收"fragment_home_left"广播，重新获取个人信息
    private LocalReceiver mReceiver;

    //消息本地广播
    private Local_msgReceiver local_msgReceiver;
    private RefreshReceiver refreshReceiver;

    //扫描前的请求码
    private int REQUEST_CODE_SCAN = 0x0001;

    @BindView(R.id.modeRecyclerView)
    RecyclerView mode_rv;
    @BindView(R.id.deviceRecyclerView)
    RecyclerView device_rv;

    Mine_v3_DeviceAdapter mine_v3_deviceAdapter;
    Mine_v3_ModeAdapter mine_v3_modeAdapter;
    @BindView(R.id.telnelioPersonal)
    LinearLayout telnelio_personal;
    @BindView(R.id.telnelio_section)
    TextView telnelio_section;
    @BindView(R.id.create_telnelio_company)
    TextView telnelio_company;
    @BindView(R.id.mv)
    IndicatorMineView mv;
    @BindView(R.id.mySystemSettingBtn)
    RelativeLayout mySystemSettingBtn;
    Unbinder unbinder;
    @BindView(R.id.avatar)
    ImageView avtarIv;
    @BindView(R.id.nametext)
    TextView nameTv;
    @BindView(R.id.acounttext)
    TextView accountTv;
    @BindView(R.id.top)
    LinearLayout background_iv;
    @BindView(R.id.count_iv)
    ImageView count_iv;
    @BindView(R.id.count_tv)
    TextView count_tv;
    public SharedPreferences saveData;
    public SharedPreferences personal;
    private int REQUEST_PERMISSION_CODE = 1;


    String substring;
    String credit_rank;

    @Override
    protected void initView(View view) {
        mv = view.findViewById(R.id.mv);
        unbinder = ButterKnife.bind(this, view);
        saveData = getActivity().getSharedPreferences("jzz", 0);
        personal = getActivity().getSharedPreferences("personal", 0);

        personal_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enAPPUtils.startActivity(getActivity(), PorsenV3Activity.class);
            }
        });


        //功能菜单
        List<OtherBean> type = new ArrayList<>();
        type.add(new OtherBean(getActivity().getString(R.string.diagnose), R.mipmap.v3_diagnose));
        type.add(new OtherBean(getActivity().getString(R.string.account_safe_protect), R.mipmap.v3_safety));
        type.add(new OtherBean(getActivity().getString(R.string.about_us), R.mipmap.v3_about));
        type.add(new OtherBean(getActivity().getString(R.string.Log_center), R.mipmap.v3_logcenter));
        type.add(new OtherBean(getActivity().getString(R.string.my_account_system_setting), R.mipmap.v3_set));

        mine_v3_modeAdapter = new Mine_v3_ModeAdapter(type, getActivity());
        GridLayoutManager modeGridLayoutManager = new GridLayoutManager(getActivity(), 2, 1, false);
        mode_rv.setLayoutManager(modeGridLayoutManager);
        mode_rv.setAdapter(mine_v3_modeAdapter);

        mine_v3_modeAdapter.setOnItemClickListener(new Mine_v3_ModeAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                if (position == 0) {
                    Intent intent_Diagnose = new Intent(getActivity(), DiagnoseActivity.class);
                    intent_Diagnose.putExtra("diagnose", "show");
                    startActivity(intent_Diagnose);
                } else if (position == 1) {
                    Intent intent_Diagnose = new Intent(getActivity(), Safety_v3Activity.class);
                    intent_Diagnose.putExtra("credit_rank", credit_rank);
                    getActivity().startActivity(intent_Diagnose);

                } else if (position == 2) {
                    enAPPUtils.startActivity(getActivity(), About_EnAPP_V3Activity.class);

                } else if (position == 3) {
                    enAPPUtils.startActivity(getActivity(), LogUpdateV3Activity.class);

                } else if (position == 4) {
                    enAPPUtils.startActivity(getActivity(), SystemsettingsV3Activity.class);
                }
            }
        });

        myscanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XXPermissions.with(getActivity())
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .request(new OnPermission() {

                            @Override
                            public void hasPermission(List<String> granted, boolean all) {
                                Utils.getInstance().getlocation(getActivity());
                                handlePermission();
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {

                                handlePermission();
                            }
                        });

            }
        });

        mySystemSettingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enAPPUtils.startActivity(getActivity(), InformationCenterActivity.class);
            }
        });
        //获取个人信息
        q.getpersonal(getActivity(), new ProgressSubscriber<PersonalBean>(getpersonal, R.string.loading, getActivity()));
        q.setNoReadAllPage(getActivity());
        //注册本地广播
        IntentFilter intentFilter4 = new IntentFilter();
        intentFilter4.addAction("Examine_MSG");
        local_msgReceiver = new Local_msgReceiver();
        BroadCastManager.getInstance().registerReceiver(getActivity(), local_msgReceiver, intentFilter4);

        // *** 注册本地广播监听，接收是否更新头像 ***//
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("fragment_home_left");
        mReceiver = new LocalReceiver();
        BroadCastManager.getInstance().registerReceiver(getActivity(), mReceiver, intentFilter1);

        // *** 注册本地广播监听，接收是否刷新设备 ***//
        IntentFilter intentFilters = new IntentFilter();
        intentFilters.addAction("device_refresh");
        refreshReceiver = new RefreshReceiver();
        BroadCastManager.getInstance().registerReceiver(getActivity(), refreshReceiver, intentFilters);

    }

    @Override
    public void onResume() {
        super.onResume();
        SendSpa.getInstance().doSpaInController(getActivity());
        q.getpersonalPOST(getActivity());
        q.setNoReadAllPage(getActivity());
        if (saveData.getString("userid", "") != null) {
            GetDeviceParam getDeviceParam = new GetDeviceParam();
            //获取设备userId
            getDeviceParam.setUserId(saveData.getString("userid", ""));
            getDeviceParam.setDeviceType("");
            q.setDevice(getDeviceParam, getActivity());
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.mine_v3_fragment;
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected Show_mine_v3presenter setPresenter() {
        return new Show_mine_v3presenter();
    }

    SubscriberOnNextListener Device = new SubscriberOnNextListener<GetDeviceBean>() {
        @Override
        public void onNext(GetDeviceBean getDeviceBean) {
            if ("200".equals(getDeviceBean.getCode())) {
                //在线在前,离线在后显示
                List<GetDeviceBean.DataBean.ListBean> sort = getDeviceBean.getData().getList().stream().sorted(Comparator.comparing(GetDeviceBean.DataBean.ListBean::isOnline).reversed()).collect(Collectors.toList());

                for (int i = 0; i < sort.size(); i++) {
                    if (StringUtils.isEmpty(sort.get(i).getSystemInfo())) {
                        sort.remove(i);
                        i--;
                    }
                }
                mine_v3_deviceAdapter = new Mine_v3_DeviceAdapter(sort, getActivity());

                LinearLayoutManager deviceLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                device_rv.setLayoutManager(deviceLinearLayoutManager);
                device_rv.setAdapter(mine_v3_deviceAdapter);

                mine_v3_deviceAdapter.setOnItemClickListener(new Mine_v3_DeviceAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        enAPPUtils.startActivity(getActivity(), EquipmentManagementActivity.class);
                    }
                });

            } else {
                ToastUtils.showMessage(getActivity(), getDeviceBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };
    int count_a = 0, count_b = 0, count_c = 0;
    SubscriberOnNextListener getpersonal = new SubscriberOnNextListener<PersonalBean>() {
        @Override
        public void onNext(PersonalBean personalBean) {
            if ("200".equals(personalBean.getCode())) {

                Object logo = personalBean.getData().getProfilePath();
                //加载头像
                if (logo != null) {

                    Glide.with(getActivity())
                            .load(Utils.getInstance().getSaveBaseUrl(getActivity()) + "/enclient/files" + logo)
                            //圆形显示要用Transformation的子类来实现
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .error(R.mipmap.avatar_v3)//加载失败显示的资源
                            .timeout(5000)//加载的超时时间,加载超过该时间,就加载error对应的图片
                            .into(avtarIv);
                }


                String updateName = personalBean.getData().getName();
                if (!StringUtils.isEmpty(updateName)) {
                    nameTv.setText(updateName);
                    GlobalVars.getInstance().setUpdateName(updateName);
                }

                String updateUsername = personalBean.getData().getUsername();
                if (!StringUtils.isEmpty(updateUsername) && !StringUtils.isEmpty(updateName)) {
                    accountTv.setText(updateUsername);
                    GlobalVars.getInstance().setGatename(updateUsername);
                    GlobalVars.getInstance().setUpdateusername(updateUsername);
                    SharedPreferences.Editor edit = personal.edit();
                    //记录登录带个人信息的gatename
                    PersonalLoginBean personalLoginBean;
                    if (GlobalVars.getInstance().getLogint_user_sms() == 1) {
                        personalLoginBean = new PersonalLoginBean(updateName, Utils.getInstance().getSaveBaseUrl(getActivity()), "", saveData.getString("phone", ""), String.valueOf(logo));
                    } else {
                        personalLoginBean = new PersonalLoginBean(updateName, Utils.getInstance().getSaveBaseUrl(getActivity()), updateUsername, "", String.valueOf(logo));
                    }
                    if (personal.getString("PersonalLogin", "") != null && !personal.getString("PersonalLogin", "").equals("")) {
                        String personalLogin = personal.getString("PersonalLogin", "");
                        if (!personalLogin.contains(personalLoginBean.toString())) {
                            edit.putString("PersonalLogin", personalLogin + "," + personalLoginBean.toString()).commit();
                        }
                    } else {
                        edit.putString("PersonalLogin", personalLoginBean.toString()).commit();
                    }

                }

                String updateCompany = personalBean.getData().getCompanyName();
                if (!StringUtils.isEmpty(updateCompany)) {
                    telnelio_company.setText(updateCompany);
                }

                List<String> groupName = personalBean.getData().getGroupNameList();
                if (groupName.size() > 0) {
                    telnelio_section.setText(groupName.get(0));
                }
                if (!StringUtils.isEmpty(updateCompany) && groupName.size() > 0) {
                    telnelio_personal.setVisibility(View.VISIBLE);
                } else {
                    telnelio_personal.setVisibility(View.GONE);
                }

                //信用
                String credit_rank = personalBean.getData().getRank();
                setRank(credit_rank);

            } else {
                ToastUtils.showMessage(getActivity(), personalBean.getMessages());
            }

        }

        @Override
        public void onResComplete() {

        }
    };

    @Override
    protected void onsonDestory() {
        EventBus.getDefault().unregister(this);

    }

    public void setRank(String rank) {
        if (mv != null && !StringUtils.isEmpty(rank)) {
            mv.setCurrentNum(0);
            mv.setVisibility(View.VISIBLE);
            credit_rank = rank;
            if (rank.contains("高")) {
                mv.setCurrentNumAnim(270);
            } else if (rank.contains("中")) {
                mv.setCurrentNumAnim(180);
            } else if (rank.contains("低")) {
                mv.setCurrentNumAnim(90);
            } else {
                mv.setVisibility(View.GONE);
            }
        } else {
            credit_rank = "null";
            mv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //销毁本地广播
        BroadCastManager.getInstance().unregisterReceiver(getActivity(), local_msgReceiver);
        //停止接收个人信息刷新广播
        BroadCastManager.getInstance().unregisterReceiver(getActivity(), mReceiver);
        //设备列表
        BroadCastManager.getInstance().unregisterReceiver(getActivity(), refreshReceiver);
        unbinder.unbind();
    }

    @Override
    public void successReadAllPage(NoReadAllPageBean baseBean) {
        Intent intent = new Intent();
        if ("200".equals(baseBean.getCode())) {
            List<NoReadAllPageBean.DataBean> data = baseBean.getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getType() == 0) {
                    count_a = data.get(i).getCount();
                }
                if (data.get(i).getType() == 2) {
                    count_b = data.get(i).getCount();
                }
                if (data.get(i).getType() == 5) {
                    count_c = data.get(i).getCount();
                }
            }
            //红点
            if (count_a + count_b + count_c == 1) {
                count_iv.setVisibility(View.VISIBLE);
                count_tv.setVisibility(View.GONE);
                intent.putExtra("SHOW_MESSAGE_RED", "SHOW_MESSAGE_NOREAD");

            } else if (count_a + count_b + count_c > 1) {
                count_iv.setVisibility(View.GONE);
                count_tv.setVisibility(View.VISIBLE);
                if (count_a + count_b + count_c > 1 && count_a + count_b + count_c <= 99) {
                    count_tv.setText(count_a + count_b + count_c + "");
                } else if (count_a + count_b + count_c > 99) {
                    int c = count_a + count_b + count_c;
                    count_tv.setText(c + "+");
                }
                //关于总红点
                intent.putExtra("SHOW_MESSAGE_RED", "SHOW_MESSAGE_NOREAD");

            } else {
                count_iv.setVisibility(View.GONE);
                count_tv.setVisibility(View.GONE);
                //关于总红点
                intent.putExtra("SHOW_MESSAGE_RED", "SHOW_MESSAGE_READ");
            }
        } else {
            count_iv.setVisibility(View.GONE);
            count_tv.setVisibility(View.GONE);
            intent.putExtra("SHOW_MESSAGE_RED", "SHOW_MESSAGE_READ");
        }
        intent.setAction("Message_SHOW_MESSAGE");
        BroadCastManager.getInstance().sendBroadCast(getActivity().getApplicationContext(), intent);
    }

    @Override
    public void successPersonal(PersonalBean personalBean) {
        if ("200".equals(personalBean.getCode())) {
            Object logo = personalBean.getData().getProfilePath();
            if (logo != null) {
                Glide.with(getActivity())
                        .load(Utils.getInstance().getSaveBaseUrl(getActivity()) + "/enclient/files" + logo)
                        //圆形显示要用Transformation的子类来实现
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .error(R.mipmap.avatar_v3)//加载失败显示的资源
                        .timeout(5000)//加载的超时时间,加载超过该时间,就加载error对应的图片
                        .into(avtarIv);
            }


            String updateName = personalBean.getData().getName();
            if (!StringUtils.isEmpty(updateName)) {
                nameTv.setText(updateName);
                GlobalVars.getInstance().setUpdateName(updateName);
            }
            String updateUsername = personalBean.getData().getUsername();
            if (!StringUtils.isEmpty(updateUsername) && !StringUtils.isEmpty(updateName)) {
                accountTv.setText(updateUsername);
                GlobalVars.getInstance().setGatename(updateUsername);
                GlobalVars.getInstance().setUpdateusername(updateUsername);
                SharedPreferences.Editor edit = personal.edit();
                //记录登录带个人信息的gatename
                PersonalLoginBean personalLoginBean;
                if (GlobalVars.getInstance().getLogint_user_sms() == 1) {
                    personalLoginBean = new PersonalLoginBean(updateName, Utils.getInstance().getSaveBaseUrl(getActivity()), "", saveData.getString("phone", ""), String.valueOf(logo));
                } else {
                    personalLoginBean = new PersonalLoginBean(personalBean.getData().getName(), Utils.getInstance().getSaveBaseUrl(getActivity()), updateUsername, "", String.valueOf(logo));
                }
                if (personal.getString("PersonalLogin", "") != null && !personal.getString("PersonalLogin", "").equals("")) {
                    String personalLogin = personal.getString("PersonalLogin", "");
                    if (!personalLogin.contains(personalLoginBean.toString())) {
                        edit.putString("PersonalLogin", personalLogin + "," + personalLoginBean.toString()).commit();
                    }
                } else {
                    edit.putString("PersonalLogin", personalLoginBean.toString()).commit();
                }

            }

            String updateCompany = personalBean.getData().getCompanyName();
            if (!StringUtils.isEmpty(updateCompany)) {
                telnelio_company.setText(updateCompany);
            }

            List<String> groupName = personalBean.getData().getGroupNameList();
            if (groupName.size() > 0) {
                telnelio_section.setText(groupName.get(0));
            }

            if (!StringUtils.isEmpty(updateCompany) && groupName.size() > 0) {
                telnelio_personal.setVisibility(View.VISIBLE);
            } else {
                telnelio_personal.setVisibility(View.GONE);
            }

            //信用
            String credit_rank = personalBean.getData().getRank();
            setRank(credit_rank);


        } else {
            ToastUtils.showMessage(getActivity(), personalBean.getMessages());
        }
    }

    @Override
    public void successGetDevice(GetDeviceBean getDeviceBean) {
        if ("200".equals(getDeviceBean.getCode())) {
            //在线在前,离线在后显示
            List<GetDeviceBean.DataBean.ListBean> sort = getDeviceBean.getData().getList().stream().sorted(Comparator.comparing(GetDeviceBean.DataBean.ListBean::isOnline).reversed()).collect(Collectors.toList());

            for (int i = 0; i < sort.size(); i++) {
                if (StringUtils.isEmpty(sort.get(i).getSystemInfo())) {
                    sort.remove(i);
                    i--;
                }
            }
            mine_v3_deviceAdapter = new Mine_v3_DeviceAdapter(sort, getActivity());

            LinearLayoutManager deviceLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            device_rv.setLayoutManager(deviceLinearLayoutManager);
            device_rv.setAdapter(mine_v3_deviceAdapter);

            mine_v3_deviceAdapter.setOnItemClickListener(new Mine_v3_DeviceAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    enAPPUtils.startActivity(getActivity(), EquipmentManagementActivity.class);
                }
            });

        } else {
            ToastUtils.showMessage(getActivity(), getDeviceBean.getMessages());
        }
    }


    /**
     * 收到广播后重新获取个人信息
     */

    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            q.getpersonal(getActivity(), new ProgressSubscriber<PersonalBean>(getpersonal, R.string.loading, getActivity()));


        }
    }

    class Local_msgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String mqtt = intent.getStringExtra("mqtt_msg");
            if (mqtt.equals("Examine_MSG")) {
                q.setNoReadAllPage(getActivity());
                q.getpersonalPOST(getActivity());

            }
        }
    }

    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String device_refresh = intent.getStringExtra("device_refresh");
            if (device_refresh.equals("refresh")) {
                if (saveData.getString("userid", "") != null) {
                    GetDeviceParam getDeviceParam = new GetDeviceParam();
                    //获取设备userId
                    getDeviceParam.setUserId(saveData.getString("userid", ""));
                    getDeviceParam.setDeviceType("");
                    q.setDevice(getDeviceParam, getActivity());
                    q.getpersonalPOST(getActivity());
                }

            }

        }
    }

    public void handlePermission() {
        REQUEST_PERMISSION_CODE = 1;
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            //有权限
            startScanByHuawei();
        } else {
            //没有权限
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CODE);
        }
    }

    /**
     * 开始扫码
     */
    public void startScanByHuawei() {

        Intent hmsScanKit = new Intent(getActivity(), HwScanActivity.class);

        startActivityForResult(hmsScanKit, REQUEST_CODE_SCAN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //这里通过请求码来验证权限
        switch (requestCode) {
            case 1:
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        startScanByHuawei();
                    } else {
                        Toast.makeText(getActivity(), "权限被禁止，相关功能无法使用！", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫码的时候
        if (requestCode != REQUEST_CODE_SCAN || resultCode != getActivity().RESULT_OK || data == null || TextUtils.isEmpty(data.getStringExtra("codedContent"))) {
            return;
        }
        Intent intent = new Intent(getActivity(), ScanActivity.class);
        //解密
        String key = new StringBuilder("EnAPP-ScanQRcode").reverse().toString();
        String decrypt_result = Aes.decrypt(data.getStringExtra("codedContent"), "EnAPP-ScanQRcode", key);
        Log.i("onReceiveonReceive", "onReceive: length=" + (decrypt_result == null ? 0 : decrypt_result.length()));
        if (TextUtils.isEmpty(decrypt_result) || decrypt_result.length() < 9) {
            //不合法，拦截不处理
            ToastUtils.showMessage(getActivity(), R.string.Invalid_QR_code);

        } else {
            if (decrypt_result.contains("login")) {

                try {
                    JSONObject jsonObject = new JSONObject(decrypt_result);
                    if (decrypt_result != null) {
                        String s = jsonObject.getString("login");
                        substring = Aes.decrypt(s, "EnAPP-ScanQRcode", key);
                        intent.putExtra("decrypt_login", s);
                        getStartIntent(intent, substring);

                    }

                } catch (JSONException e) {
                    ToastUtils.showMessage(getActivity(), R.string.Invalid_QR_code);
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showMessage(getActivity(), R.string.Invalid_QR_code);
            }
        }
    }

    private void getStartIntent(Intent intent, String substring) {


        if (substring.contains("ent@login") || substring.contains("EnAgent@login")) {
            intent.putExtra("title", getActivity().getString(R.string.EnAgent_login_confirmation));
            GlobalVars.getInstance().setTitle(getActivity().getString(R.string.EnAgent_login_confirmation));
            GlobalVars.getInstance().setTerminal("EnAgent");
        } else if (substring.contains("web@login")) {
            intent.putExtra("title", getActivity().getString(R.string.Web_login_confirmation));
            GlobalVars.getInstance().setTitle(getActivity().getString(R.string.Web_login_confirmation));
            GlobalVars.getInstance().setTerminal("web");
        } else if (substring.contains("UES@login")) {
            intent.putExtra("title", getActivity().getString(R.string.ues_login_confirmation));
            GlobalVars.getInstance().setTitle(getActivity().getString(R.string.ues_login_confirmation));
            GlobalVars.getInstance().setTerminal("EnUES");

        }
        startActivity(intent);
    }

}
