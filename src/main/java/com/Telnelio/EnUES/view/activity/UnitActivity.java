/*
 * Lists the PCs and phones tied to the account and lets the user check entries to unbind, then
 * asks for a second verification before proceeding. A device request's PhoneUnitBean reply reaches
 * DeviceTwo, which filters and sorts both lists, fills the header counts and feeds the two
 * adapters; a "RefreshAll" local broadcast repeats that fetch. Adapter item clicks add or remove
 * feature codes and update the selection flags and the checked-phone counter that the unbind
 * button tests. Confirming the unbind dialog sends a login-type or second-login request chosen by
 * the app's major version. Either reply lists the available verification methods in a bottom
 * popup, which dims the window through the handler while it is shown.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.LoginTypeBean;
import com.Telnelio.EnUES.model.bean.PhoneUnitBean;
import com.Telnelio.EnUES.model.bean.RememberBeanSecond;
import com.Telnelio.EnUES.model.parameter.GetDeviceParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.presenter.HdsbglPresenter;
import com.Telnelio.EnUES.view.adapter.UnitPcPhoneAdapter;
import com.Telnelio.EnUES.view.adapter.UnitPhoneAdapter;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * initView must run before initdata, because initdata sets a listener on ununit, which ButterKnife
 * fills in initView.
 */
public class UnitActivity extends BaseActivityWithoutPing<HdsbglPresenter> {

    @BindView(R.id.pcrecy)
    RecyclerView pcrecy;
    @BindView(R.id.phonerecy)
    RecyclerView phonerecy;
    @BindView(R.id.ununit)
    RelativeLayout ununit;
    @BindView(R.id.tv_titlePc)
    TextView tv_titlePc;
    @BindView(R.id.tv_titlePc_bind)
    TextView tv_titlePc_bind;
    @BindView(R.id.tv_titlePc_number)
    TextView tv_titlePc_number;
    @BindView(R.id.rl_title_pc)
    RelativeLayout titlePc;
    @BindView(R.id.tv_titlePhone_bind)
    TextView tv_titlePhone_bind;
    @BindView(R.id.tv_titlePhone_number)
    TextView tv_titlePhone_number;
    @BindView(R.id.tv_titlePhone)
    TextView tv_titlePhone;
    @BindView(R.id.rl_title_phone)
    RelativeLayout titlePhone;
    @BindView(R.id.tv_no)
    RelativeLayout tv_no;
    @BindView(R.id.ununit_tv)
    TextView ununit_tv;

    /**
     * Returned by ButterKnife.bind in initView and released in onsonDestory.
     */
    private Unbinder bind;

    /**
     * Registered for the "RefreshAll" action in initdata and unregistered in onsonDestory.
     */
    RefreshAlLocalReceiver mRefreshReceiver;
    private UnitPcPhoneAdapter unitPcPhoneAdapter;
    private UnitPhoneAdapter unitPhoneAdapter;

    /**
     * Reused for whichever verification input screen the popup starts.
     */
    Intent intent;
    /**
     * Feature codes of the checked devices; the adapter click listeners append and remove entries
     * as rows are checked or unchecked.
     */
    List<String> featureCodelist;
    /**
     * Set from the latest click in the PC list and the phone list respectively: a check sets true,
     * an uncheck sets false. The unbind button tests both.
     */
    boolean unbindunitpc,unbindunitphone;

    /**
     * Closes the screen; a public void method taking a View has the form an XML android:onClick
     * handler requires.
     */
    public void back(View view){
        finish();
    }
    private SharedPreferences unitPreferences;
    private SharedPreferences.Editor edit;

    @Override
    protected int initLayout() {
        return R.layout.activity_unit;
    }
    /**
     * Selects the alpha the handler applies: 0 dims the window to 0.6, and 1 restores it to 1. The
     * popup sets it just before posting each message.
     */
    private int COMPLETED = 0;
    /**
     * Created while the activity is built, so its messages run on that thread's looper and may
     * touch the window. A message acts only when its what matches COMPLETED at handling time, and
     * the current COMPLETED then chooses the alpha.
     */
    private Handler handler = new Handler(){
    @Override
    public void handleMessage(Message msg) {
        if(msg.what == COMPLETED){
            if(COMPLETED==0) {
                setBackgroundAlpha(0.6f);
            }else if(COMPLETED==1){
                setBackgroundAlpha(1f);
            }
        }
    }
};
    @Override
    protected HdsbglPresenter setPresenter() {
        return new HdsbglPresenter();
    }

    @Override
    protected void initView() {
        // Private preferences file named "as", opened in mode 0.
        unitPreferences = getSharedPreferences("as",0);
        // Fills every @BindView field; any code that touches those views has to run after this.
        bind = ButterKnife.bind(this);

    }

    @Override
    protected void initdata() {
        featureCodelist = GlobalVars.getInstance().getFeatureCode();
        // Both adapters are built before the device request, so DeviceTwo can push its lists into
        // them when the reply arrives.
        unitPcPhoneAdapter = new UnitPcPhoneAdapter(this);
        unitPhoneAdapter = new UnitPhoneAdapter(this);
        // DeviceTwo is passed wrapped in a ProgressSubscriber; its onNext fills both lists from
        // the PhoneUnitBean.
        p.setUnit(new ProgressSubscriber<PhoneUnitBean>(DeviceTwo,this),this);
        // The PC adapter takes the listener type declared in UnitPhoneAdapter. A PC click sets the
        // button background against the PC limit and records the feature code, but leaves
        // phonenumber alone, so checking PCs never changes the remaining-phone count.
        unitPcPhoneAdapter.OnItemClickListener(new UnitPhoneAdapter.OnItemClickListener() {
            @Override
            public void onClick(boolean b, String featureCode,int pcposition) {
                show_number(pcposition,tv_titlePc_number);
                if (b){
                    // List.add appends even if the code is already there, and remove drops only
                    // the first equal entry.
                    featureCodelist.add(featureCode);
                    unbindunitpc=true;
                }else {
                    featureCodelist.remove(featureCode);
                    unbindunitpc=false;
                }
            }
        });
        // Phone clicks also maintain phonenumber, the count of checked phones, which the unbind
        // button compares with unitnumber. For example, three phones listed and two checks give
        // phonenumber 2.
        unitPhoneAdapter.OnItemClickListener(new UnitPhoneAdapter.OnItemClickListener() {
            @Override
            public void onClick(boolean b, String featureCode,int pcposition) {
                show_number(pcposition,tv_titlePhone_number);
                if (b){
                    featureCodelist.add(featureCode);
                    unbindunitphone=true;
                    phonenumber++;
                }else {
                    featureCodelist.remove(featureCode);
                    unbindunitphone=false;
                    phonenumber--;
                }

            }
        });
        // Unbinding is allowed only when the last PC or phone click was a check and every listed
        // phone is checked, meaning unitnumber equals phonenumber (with no phones listed, a checked
        // PC is enough). Otherwise the toast gives how many more phones must be checked. For
        // example, 3 phones with 1 checked reports 2.
        ununit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (unbindunitpc && unbindunitphone){
                    if (unitnumber - phonenumber == 0) {
                        showCleanDialog();
                    } else {
                        phonesize = unitnumber - phonenumber;
                        ToastUtils.showMessage(UnitActivity.this, getString(R.string.check_number) + phonesize + getString(R.string.phone_unbind));
                    }
                }else if (unbindunitpc && !unbindunitphone){
                    if (unitnumber - phonenumber == 0) {
                        showCleanDialog();
                    } else {
                        phonesize = unitnumber - phonenumber;
                        ToastUtils.showMessage(UnitActivity.this, getString(R.string.check_number) + phonesize + getString(R.string.phone_unbind));
                    }
                }else if (!unbindunitpc && unbindunitphone){
                    if (unitnumber - phonenumber == 0) {
                        showCleanDialog();
                    } else {
                        phonesize = unitnumber - phonenumber;
                        ToastUtils.showMessage(UnitActivity.this, getString(R.string.check_number) + phonesize + getString(R.string.phone_unbind));
                    }
                }
                else {
                    // Reached when neither flag is set, so the toast appears even when the
                    // difference is 0. For example, no clicks at all on an empty phone list
                    // reports 0.
                    phonesize = unitnumber - phonenumber;
                    ToastUtils.showMessage(UnitActivity.this, getString(R.string.check_number) + phonesize + getString(R.string.phone_unbind));
                }
            }
        });
        // Registers through BroadCastManager for "RefreshAll"; RefreshAlLocalReceiver re-fetches
        // the devices when the intent extra allows it.
        IntentFilter filter0 = new IntentFilter();
        filter0.addAction("RefreshAll");
        mRefreshReceiver = new RefreshAlLocalReceiver();
        BroadCastManager.getInstance().registerReceiver(this,mRefreshReceiver,filter0);
    }
    /**
     * Compares a click position with the limit shown in the given count label. If the limit is
     * above 0, a position at or past it turns the button dark blue, and a lower one gives it the
     * check background. For a label of "2", position 2 gives dark blue and position 1 does not,
     * while "0" leaves the background unchanged. The label must parse as an integer, as DeviceTwo
     * writes it from getPcMax or getPhoneMax.
     */
    public void show_number(int position,TextView show_NUMBER){
        if (Integer.parseInt(show_NUMBER.getText().toString().trim())>0){
            if ( position >= Integer.parseInt(show_NUMBER.getText().toString().trim())){
                ununit.setBackgroundResource(R.drawable.btn_dark_blue);
            }else {
                ununit.setBackgroundResource(R.drawable.check_or_nocheck_back);
            }
        }
    }

    /**
     * Number of phones listed after filtering, set by DeviceTwo.
     */
    int unitnumber = 0;
    /**
     * Number of checked phones, raised and lowered by phone clicks.
     */
    int phonenumber = 0;
    /**
     * Phones still to check, computed only for the toast text.
     */
    int phonesize = 0;
    /**
     * Receives the device reply, both from initdata and from each refresh broadcast, and rebuilds
     * both lists and headers.
     */
    SubscriberOnNextListener DeviceTwo = new SubscriberOnNextListener<PhoneUnitBean>(){


        @Override
        public void onNext(PhoneUnitBean phoneUnitBean) {
            // Only code "200" counts as success; any other code shows the empty-state view
            // together with the server message.
            if ("200".equals(phoneUnitBean.getCode())) {
                List<PhoneUnitBean.DataBean.PcListBean> pcList = phoneUnitBean.getData().getPcList();
                // Sorts newest updateTime first. The sort collects into a new list, so the
                // removals below leave the bean's own list untouched.
                pcList = pcList.stream().sorted(Comparator.comparing(PhoneUnitBean.DataBean.PcListBean::getUpdateTime).reversed()).collect(Collectors.toList());
                // Entries without system info are removed, and i is stepped back so the element
                // that slides into slot i is still checked. With [a, empty, b], the empty entry
                // goes at i 1, i drops to 0, and the loop resumes at 1 with b.
                for (int i = 0; i < pcList.size(); i++) {
                    if (StringUtils.isEmpty(pcList.get(i).getSystemInfo())) {
                        pcList.remove(i);
                        i--;
                        continue;
                    }
                    // The header is rewritten for every kept entry, so its final state comes from
                    // the last entry in the sorted list; the count label receives pcMax.
                    if (pcList.get(i).getFeatureCode() != null) {
                        titlePc.setVisibility(View.VISIBLE);
                        tv_titlePc.setText("PC");
                        tv_titlePc_bind.setText(getString(R.string.PC_bind_number)+":");
                        tv_titlePc_number.setText(""+phoneUnitBean.getData().getPcMax());
                    } else {
                        titlePc.setVisibility(View.GONE);
                        tv_titlePc.setVisibility(View.GONE);
                        tv_titlePc_bind.setVisibility(View.GONE);
                        tv_titlePc_number.setVisibility(View.GONE);
                    }
                }
                // Same filtering, ordering and header handling for phones, with phoneMax in the
                // count label.
                List<PhoneUnitBean.DataBean.PhoneListBean> phoneList = phoneUnitBean.getData().getPhoneList();
                phoneList = phoneList.stream().sorted(Comparator.comparing(PhoneUnitBean.DataBean.PhoneListBean::getUpdateTime).reversed()).collect(Collectors.toList());
                for (int i = 0; i < phoneList.size(); i++) {
                    if (StringUtils.isEmpty(phoneList.get(i).getSystemInfo())) {
                        phoneList.remove(i);
                        i--;
                        continue;
                    }
                    if (phoneList.get(i).getFeatureCode() != null) {
                        titlePhone.setVisibility(View.VISIBLE);
                        tv_titlePhone.setText(R.string.person_tel);
                        tv_titlePhone_bind.setText(getString(R.string.PC_bind_number)+":");
                        tv_titlePhone_number.setText(""+phoneUnitBean.getData().getPhoneMax());
                    } else {
                        titlePhone.setVisibility(View.GONE);
                        tv_titlePhone.setVisibility(View.GONE);
                        tv_titlePhone_bind.setVisibility(View.GONE);
                        tv_titlePhone_number.setVisibility(View.GONE);
                    }
                }
                // Taken after filtering, so only displayed phones have to be checked before
                // unbinding.
                unitnumber = phoneList.size();
                // If either list has at least one entry, both RecyclerViews get layout managers
                // and data. If both are empty, the no-device view replaces the unbind button.
                if (pcList.size()>0||phoneList.size()>0) {
                    tv_no.setVisibility(View.GONE);
                    ununit.setVisibility(View.VISIBLE);
                    pcrecy.setLayoutManager(new LinearLayoutManager(UnitActivity.this, LinearLayoutManager.VERTICAL,false));
                    phonerecy.setLayoutManager(new LinearLayoutManager(UnitActivity.this, LinearLayoutManager.VERTICAL,false));
                    unitPcPhoneAdapter.notifyAdapterdata(pcList);
                    unitPhoneAdapter.notifyAdapterdata(phoneList);
                    pcrecy.setAdapter(unitPcPhoneAdapter);
                    phonerecy.setAdapter(unitPhoneAdapter);
                }else {
                    tv_no.setVisibility(View.VISIBLE);
                    ununit.setVisibility(View.GONE);
                }
            } else {
                tv_no.setVisibility(View.VISIBLE);
                ununit.setVisibility(View.GONE);
                ToastUtils.showMessage(UnitActivity.this, phoneUnitBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };
    /**
     * Re-fetches the devices when the broadcast carries Refresh "true" and the server type is 2;
     * any other value does nothing. The reply returns through DeviceTwo, which rebuilds the lists.
     */
    class RefreshAlLocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String Refresh = intent.getStringExtra("Refresh");
            if (!StringUtils.isEmpty(Refresh) && Refresh.equals("true")){
                if (2 ==  Utils.getInstance().getSERVERTYPE(UnitActivity.this)) {
                    GetDeviceParam getDeviceParam = new GetDeviceParam();
                    getDeviceParam.setUserId(enAPPUtils.getCoreData(UnitActivity.this).getUser_Id());
                    getDeviceParam.setDeviceType("");
                    p.setDevice(new ProgressSubscriber<PhoneUnitBean>(DeviceTwo,UnitActivity.this), getDeviceParam,UnitActivity.this);
                }
            }
        }
    }

    /**
     * Asks for confirmation in a dialog that ignores keys and cannot be cancelled, so only its two
     * buttons close it. Here the layout's email button acts as cancel and its phone button as
     * confirm.
     */
    private void showCleanDialog() {
        CustomerDialog cleanDialog = new CustomerDialog(this, R.style.EnwasDialog, R.layout.unitunbind);
        cleanDialog.show();
        // Returning true consumes every key, including back.
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        cleanDialog.setCancelable(false);
        TextView clean= (TextView) cleanDialog.findViewById(R.id.titlename);
        clean.setText(R.string.Verify_that_the_device_is_unbound);
        Button cancelBt = (Button) cleanDialog.findViewById(R.id.email);
        Button sureBt = (Button) cleanDialog.findViewById(R.id.phone);

        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
        sureBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app version must have at least three dot-separated integer parts, and only
                // the major part chooses the request. For example, "3.1.0" gives 3 and takes the
                // login-type route, while "2.9.1" takes the second-login route.
                String VersionCodes = Utils.getInstance().getVersion_Code(UnitActivity.this);
                String[] portNumber = VersionCodes.split("[.]");
                int Bigversion = Integer.parseInt(portNumber[0]);
                int Middleversion = Integer.parseInt(portNumber[1]);
                int Smallversion = Integer.parseInt(portNumber[2]);
                if (Bigversion>=3) {
                    p.getLoginType(new ProgressSubscriber<LoginTypeBean>(getLoginType,R.string.loading,UnitActivity.this),UnitActivity.this);
                    // The login-type route clears the stored primary phone and email; getLoginType
                    // then stores only the second-factor values.
                    GlobalVars.getInstance().setPhone("");
                    GlobalVars.getInstance().setEmile("");
                }else {
                    p.getSecond_login(new ProgressSubscriber<RememberBeanSecond>(getSecond_login,R.string.loading,UnitActivity.this),UnitActivity.this);
                }
                    // The dialog closes as soon as the request is sent, whatever the reply; the
                    // reply handlers decide what comes next.
                    cleanDialog.dismiss();
            }
        });
    }
    /**
     * Shows a bottom popup with one row for each verification method in sendTypes. Both "sendType"
     * and "phone" show the phone row, and unknown types are ignored. Duplicate types do no harm,
     * because each one only makes a row visible.
     */
    private void showSecondaryPopwindowTwo(List<String> sendTypes) {
        View view = View.inflate(UnitActivity.this, R.layout.second_type, null);
        TextView tel_find_bk_tv = view.findViewById(R.id.tel_find_bk_tv);
        TextView email_find_bk_tv = view.findViewById(R.id.email_find_bk_tv);
        TextView wechat_find_bk_tv = view.findViewById(R.id.wechat_find_bk_tv);
        TextView wechatens_find_bk_tv = view.findViewById(R.id.wechatens_find_bk_tv);
        TextView enapp_find_bk_tv = view.findViewById(R.id.enapp_find_bk_tv);
        for (int i = 0; i <sendTypes.size() ; i++) {
            if (sendTypes.get(i).equals("sendType") ||sendTypes.get(i).equals("phone") ) {
                tel_find_bk_tv.setVisibility(View.VISIBLE);
            }
            if (sendTypes.get(i).equals("email")) {
                email_find_bk_tv.setVisibility(View.VISIBLE);
            }
            if (sendTypes.get(i).equals("wechat")){
                wechat_find_bk_tv.setVisibility(View.VISIBLE);
            }
            if (sendTypes.get(i).equals("wechatens")){
                wechatens_find_bk_tv.setVisibility(View.VISIBLE);
            }
            if (sendTypes.get(i).equals("dingding")){
                enapp_find_bk_tv.setVisibility(View.VISIBLE);
            }
        }
        TextView cancel = (TextView) view.findViewById(R.id.cancel);

        PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.PopupAnimaFade);
        // Focusable so the popup takes input, and touches outside it do not dismiss it.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        // Posts COMPLETED 0 so the handler dims the window to 0.6 while the popup is open.
        if (handler!=null) {
            COMPLETED = 0;
            Message message = new Message();
            message.what = COMPLETED;
            handler.sendMessage(message);
        }
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                // Phone and email set unit_second_unbind to "OK" in GlobalVars and open the
                // matching input screen; the other rows and cancel only close the popup.
                switch (v.getId()) {
                    case R.id.enapp_find_bk_tv:
                        popWindow.dismiss();
                        break;
                    case R.id.tel_find_bk_tv:
                        GlobalVars.getInstance().setUnit_second_unbind("OK");
                        intent = new Intent(UnitActivity.this, Second_authentication_InputPhoneActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.wechat_find_bk_tv:
                        popWindow.dismiss();
                        break;
                    case R.id.wechatens_find_bk_tv:
                        popWindow.dismiss();
                        break;
                    case R.id.email_find_bk_tv:
                        GlobalVars.getInstance().setUnit_second_unbind("OK");
                        intent = new Intent(UnitActivity.this, Second_authentication_InputMailboxActivity.class);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
                // Every click ends by dismissing, which triggers the dismiss listener that
                // restores the window alpha.
                popWindow.dismiss();
            }
        };
        // Posts COMPLETED 1 so the handler sets the alpha back to 1 however the popup closes.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (handler!=null){
                    COMPLETED = 1;
                    Message message = new Message();
                    message.what = COMPLETED;
                    handler.sendMessage(message);
                }
            }
        });
        // Every factor row and cancel get the click listener.
        tel_find_bk_tv.setOnClickListener(listener);
        email_find_bk_tv.setOnClickListener(listener);
        wechat_find_bk_tv.setOnClickListener(listener);
        wechatens_find_bk_tv.setOnClickListener(listener);
        enapp_find_bk_tv.setOnClickListener(listener);
        cancel.setOnClickListener(listener);

        popWindow.setBackgroundDrawable(getDrawable(R.drawable.dialog_bg));
        // Anchored at the bottom, centred horizontally, with no offset.
        popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    /**
     * Sets the alpha of the whole window through its layout attributes; 1 is opaque.
     */
    public void setBackgroundAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    /**
     * Handles the reply for apps below major version 3. On code "200" with data, a non-empty phone
     * or email is stored in GlobalVars as both the second-factor and the primary value and added
     * as a method. If neither is present, a toast reports missing information; null data shows
     * nothing.
     */
    SubscriberOnNextListener getSecond_login=new SubscriberOnNextListener<RememberBeanSecond>(){

        @Override
        public void onNext(RememberBeanSecond rememberBeanSecond) {
            if (rememberBeanSecond.getCode().equals("200")){
                List<String> sendTypes = new ArrayList<>();
                sendTypes.clear();
                RememberBeanSecond.DataBean data = rememberBeanSecond.getData();
                if (data!=null) {
                    if (data.getPhone() != null) {
                        if (!StringUtils.isEmpty(data.getPhone())) {
                            GlobalVars.getInstance().setSecond_phone(data.getPhone());
                            GlobalVars.getInstance().setPhone(data.getPhone());
                            sendTypes.add("phone");
                        }
                    }
                    if (data.getEmail() != null) {
                        if (!StringUtils.isEmpty(data.getEmail())) {
                            GlobalVars.getInstance().setSecond_email(data.getEmail());
                            GlobalVars.getInstance().setEmile(data.getEmail());
                            sendTypes.add("email");
                        }
                    }
                    if (sendTypes.size() > 0) {
                        showSecondaryPopwindowTwo(sendTypes);
                    }else {
                        ToastUtils.showMessage(UnitActivity.this, getString(R.string.authentication_information));
                    }
                }
            }else {
                ToastUtils.showMessage(UnitActivity.this,rememberBeanSecond.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };
    /**
     * Handles the reply for major version 3 and above. On code "200", each entry whose type is one
     * of six known values and whose info is non-empty is stored in GlobalVars, and its type is
     * added. "phone" and "sendType" both write second_phone, so the later entry wins; unknown
     * types are skipped, and a null data list shows nothing.
     */
    SubscriberOnNextListener getLoginType =new SubscriberOnNextListener<LoginTypeBean>(){

        @Override
        public void onNext(LoginTypeBean loginTypeBean) {
            if (loginTypeBean.getCode().equals("200")) {
                List<String> sendType = new ArrayList<>();
                List<LoginTypeBean.DataBean> dataBeans = loginTypeBean.getData();
                if (dataBeans != null) {
                    for (int i = 0; i < dataBeans.size(); i++) {
                        if (dataBeans.get(i).getType().equals("email") && !StringUtils.isEmpty(dataBeans.get(i).getInfo())) {
                            if (dataBeans.get(i).getInfo() != null) {
                                GlobalVars.getInstance().setSecond_email(dataBeans.get(i).getInfo());
                                sendType.add("email");
                            }
                        }
                        if (dataBeans.get(i).getType().equals("phone") && !StringUtils.isEmpty(dataBeans.get(i).getInfo())) {
                            if (dataBeans.get(i).getInfo() != null) {
                                GlobalVars.getInstance().setSecond_phone(dataBeans.get(i).getInfo());
                                sendType.add("phone");
                            }
                        }
                        if (dataBeans.get(i).getType().equals("sendType") && !StringUtils.isEmpty(dataBeans.get(i).getInfo())) {
                            if (dataBeans.get(i).getInfo() != null) {
                                GlobalVars.getInstance().setSecond_phone(dataBeans.get(i).getInfo());
                                sendType.add("sendType");
                            }
                        }
                        if (dataBeans.get(i).getType().equals("wechat") && !StringUtils.isEmpty(dataBeans.get(i).getInfo())) {
                            if (dataBeans.get(i).getInfo() != null) {
                                GlobalVars.getInstance().setWechat(dataBeans.get(i).getInfo());
                                sendType.add("wechat");
                            }
                        }
                        if (dataBeans.get(i).getType().equals("wechatens") && !StringUtils.isEmpty(dataBeans.get(i).getInfo())) {
                            if (dataBeans.get(i).getInfo() != null) {
                                GlobalVars.getInstance().setWechatens(dataBeans.get(i).getInfo());
                                sendType.add("wechatens");
                            }
                        }
                        if (dataBeans.get(i).getType().equals("dingding") && !StringUtils.isEmpty(dataBeans.get(i).getInfo())) {
                            if (dataBeans.get(i).getInfo() != null) {
                                GlobalVars.getInstance().setDingding(dataBeans.get(i).getInfo());
                                sendType.add("dingding");
                            }
                        }
                    }
                    // Any collected method opens the popup; none gives the missing-information
                    // toast.
                    if (sendType.size() > 0) {
                        showSecondaryPopwindowTwo(sendType);
                    } else {
                        ToastUtils.showMessage(UnitActivity.this, getString(R.string.authentication_information));
                    }
                }
            }else {
                ToastUtils.showMessage(UnitActivity.this,loginTypeBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };

    @Override
    protected void onsonDestory() {
        // Unregisters the receiver before unbinding the views, so a refresh broadcast cannot reach
        // DeviceTwo after its views are released.
        BroadCastManager.getInstance().unregisterReceiver(this, mRefreshReceiver);
        bind.unbind();
    }
}
