/*
 * Runs the approval screen, which holds a three-page ViewPager of fragments, a search box, a
 * batch-approval toggle and a bottom filter dialog. Each of these actions ends in a local
 * broadcast with action "Examine_v3". Its extra is keyed by the current page ("sponsor", "pending"
 * or "disponse"), and the value names the request, such as "all", a search tag, a batch tag or the
 * page key itself. Filter choices are held in two label lists, nine toggle flags, four time
 * strings and the "SCREEN" shared preferences, and reset() returns all of them to defaults. The
 * editor is created in initView and the lists in initdata, and both must exist before
 * InitFragment's select(0) calls reset.
 */
package com.Telnelio.EnUES.view.activity_v3;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.BohuiBean;
import com.Telnelio.EnUES.model.bean.PendingBean;
import com.Telnelio.EnUES.model.bean.SponsorBean;
import com.Telnelio.EnUES.model.bean.WDisposeBean;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.presenter.SponsorPresenter;
import com.Telnelio.EnUES.view.activity.BaseRemenBerPassword;
import com.Telnelio.EnUES.view.adapter.ExamineFragmentAdapter;
import com.Telnelio.EnUES.view.fragment.Examin_v3Fragment.AllDispose_v3Fragment;
import com.Telnelio.EnUES.view.fragment.Examin_v3Fragment.AllExamine_v3Fragment;
import com.Telnelio.EnUES.view.fragment.Examin_v3Fragment.AllPendingFragment;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.bigkoo.pickerview.TimePickerView;
import com.kyle.radiogrouplib.NestedRadioGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * All five presenter success callbacks below have empty bodies, so results delivered through
 * IHomeView.setShowSponsor change nothing on this screen.
 */
public class ApplyforV3Activity extends BaseRemenBerPassword<SponsorPresenter> implements IHomeView.setShowSponsor {

    /**
     * These are the three header tabs for pages 0, 1 and 2. The current page's tab is painted
     * blue_text and the others black, by select and by the onExamin_Btn, onAlready_Btn and
     * onRejected_Btn handlers.
     */
    TextView examination_btn;
    TextView already_passed_btn;
    TextView rejected_btn;
    LinearLayout linear_pass;
    /**
     * This batch-approval toggle is made visible only on page 1 by onPageSelected. Its label
     * check_tv switches between Batch_Approval and cancel as check_flag flips.
     */
    LinearLayout check_ok;
    TextView check_tv;
    RelativeLayout screen_btn;
    /**
     * The filter icon shows screen_select after a confirm that leaves any filter off its default.
     * It goes back to plain screen on every select call and on the dialog's reset button.
     */
    ImageView screen_iv;
    NestedRadioGroup radio_btn;
    TextView name;
    RelativeLayout wu_tv;
    RecyclerView rv;
    SmartRefreshLayout refreshLayout;
    ViewPager viewPager;
    EditText edit_sear;
    TextView select_all;
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragmentArrayList;
    /**
     * These three fragments become pager pages 0, 1 and 2 in this order, and that order is what
     * every getCurrentItem() comparison in this class relies on.
     */
    AllExamine_v3Fragment allExamineFragment;// 全部审批
    AllPendingFragment allPendingFragment; //待审批的记录
    AllDispose_v3Fragment allDisposeFragment;  //已处理的记录
    /**
     * The "SCREEN" preferences are shared by every filter listener through this one editor. Each
     * change is committed right away, so the stored keys always match the last tap.
     */
    private SharedPreferences screen_connt;
    private SharedPreferences.Editor edit;
    /**
     * The first four flags track the application-type buttons: all, device, service, and the file
     * button through user_flag. The other five track the status buttons. A flag is meant to match
     * whether its label is in the list, but reset() sets every flag to false while it leaves "all"
     * in both lists.
     */
    boolean all_flag=false,device_flag=false,service_flag=false,user_flag=false,all_type_flag=false,examine_type_flag=false,
            pass_type_flag=false,bohui_type_flag=false,chexiao_type_flag=false;
    /**
     * app_type holds the labels of the selected application-type buttons and app_type_list the
     * selected status labels. Opening the dialog with either list empty puts "all" into it.
     */
    List<String> app_type,app_type_list,pendingList_ids;
    /**
     * Each of these holds either the start_time/stop_time placeholder text or a "yyyy-MM-dd
     * HH:mm:ss" time picked in the dialog. Equality with the placeholder is how the confirm check
     * tells that a bound is unset.
     */
    String start_time_examine,stop_time_examine;
    String start_time_examine_finish,stop_time_examine_finish;
    /**
     * This is true while batch mode is on, and only the check_ok listener flips it.
     */
    boolean check_flag=false;
    int page=1,size=10;

    @Override
    protected int initLayout() {
        return R.layout.activity_applyfor_v3;
    }

    @Override
    protected SponsorPresenter setPresenter() {
        return new SponsorPresenter();
    }

    @Override
    protected void initView() {
        // The filter keys order_*, submit_*_time and accomplish_*_time are written to this file.
        // reset() empties it with clear().
        screen_connt = getSharedPreferences("SCREEN", Context.MODE_PRIVATE);
        edit = screen_connt.edit();
        // All four time bounds start at the placeholder strings, which the dialog shows and the
        // confirm check treats as "no bound".
        start_time_examine = getString(R.string.start_time);
        stop_time_examine = getString(R.string.stop_time);
        start_time_examine_finish = getString(R.string.start_time);
        stop_time_examine_finish = getString(R.string.stop_time);

        pendingList_ids=new ArrayList<>();
        examination_btn = findViewById(R.id.examination_btn);
        already_passed_btn = findViewById(R.id.already_passed_btn);
        rejected_btn = findViewById(R.id.rejected_btn);
        linear_pass = findViewById(R.id.linear_pass);
        check_ok = findViewById(R.id.check_ok);
        check_tv = findViewById(R.id.check_tv);
        screen_btn = findViewById(R.id.screen_btn);
        screen_iv = findViewById(R.id.screen_iv);
        radio_btn = findViewById(R.id.radio_btn);
        name = findViewById(R.id.name);
        wu_tv = findViewById(R.id.wu_tv);
        rv = findViewById(R.id.rv);
        refreshLayout = findViewById(R.id.refreshLayout);
        viewPager = findViewById(R.id.viewPager);
        edit_sear = findViewById(R.id.edit_sear);
        select_all = findViewById(R.id.select_all);

    }

    @Override
    protected void initdata() {
        // Both lists must be created before InitFragment, because its select(0) call runs reset(),
        // which clears and refills them.
        app_type=new ArrayList<>();
        app_type_list=new ArrayList<>();
        InitFragment();
        // A keyboard action in the search box sends the trimmed query to the page that is showing.
        edit_sear.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                edit_sear.requestFocus();
                ProgressSubscriber subscriber = new ProgressSubscriber(R.string.loading, ApplyforV3Activity.this);
                subscriber.onStart();
                // With empty text nothing is broadcast, and the subscriber's start and completion
                // calls just run back to back.
                if (!StringUtils.isEmpty(edit_sear.getText().toString())){
                    Intent intent=new Intent();
                    // The page picks the extra pair. For example, " abc " typed on page 1 sends
                    // pending="pending_sear" and pending_sear="abc", because the value is trimmed.
                    if (viewPager.getCurrentItem() == 0) {
                        intent.putExtra("sponsor","sponsor_sear");
                        intent.putExtra("sponsor_sear",edit_sear.getText().toString().trim());
                    }else if (viewPager.getCurrentItem() == 1){
                        intent.putExtra("pending","pending_sear");
                        intent.putExtra("pending_sear",edit_sear.getText().toString().trim());
                    }else if (viewPager.getCurrentItem() == 2){
                        intent.putExtra("disponse","disponse_sear");
                        intent.putExtra("disponse_sear",edit_sear.getText().toString().trim());
                    }
                    intent.setAction("Examine_v3");
                    BroadCastManager.getInstance().sendBroadCast(
                            ApplyforV3Activity.this, intent);
                }
                subscriber.onCompleted();
                // Returning false leaves the editor action to its default handling as well.
                return false;
            }
        });
        edit_sear.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Moving the cursor to the end after each change keeps typing appended even when
                // the text is replaced by setText.
                edit_sear.setSelection(s.toString().length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A broadcast goes out only when the box becomes empty, so typing sends nothing,
                // but clearing the query asks the current page for "all" again.
                if (StringUtils.isEmpty(s.toString())) {
                    ProgressSubscriber subscriber = new ProgressSubscriber(R.string.loading, ApplyforV3Activity.this);
                    subscriber.onStart();
                    Intent intent = new Intent();
                    if (viewPager.getCurrentItem() == 0) {
                        intent.putExtra("sponsor","all");
                    }else if (viewPager.getCurrentItem() == 1){
                        intent.putExtra("pending", "all");
                    }else if (viewPager.getCurrentItem() == 2){
                        intent.putExtra("disponse","all");
                    }
                    intent.setAction("Examine_v3");
                    BroadCastManager.getInstance().sendBroadCast(
                            ApplyforV3Activity.this, intent);
                    subscriber.onCompleted();
                }
            }
        });
        check_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFastClick returns true when enough time has passed, so a second tap within 500
                // ms is ignored rather than toggling batch mode twice.
                if (isFastClick() ){
                    Intent intent = new Intent();
                    // When check_flag is true, the tap returns the label to Batch_Approval, turns
                    // the flag off and sends pending="pending_check". When it is false, the label
                    // becomes cancel, the flag turns on and pending="pending_cancel" is sent.
                    // Either way the extra always uses the "pending" key, whatever page is
                    // showing.
                    if (check_flag) {
                        check_tv.setText(getString(R.string.Batch_Approval));
                        check_flag = false;
                        intent.putExtra("pending","pending_check");
                    }else {
                        check_tv.setText(getString(R.string.cancel));
                        check_flag = true;
                        intent.putExtra("pending","pending_cancel");
                    }
                    intent.setAction("Examine_v3");
                    BroadCastManager.getInstance().sendBroadCast(
                            ApplyforV3Activity.this, intent);
                }
            }
        });
    }

    /**
     * The time of the last call is static, so it is shared by every instance of this activity and
     * by any caller of isFastClick.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Returns true when at least 500 ms have passed since the previous call and false otherwise.
     * It updates lastClickTime on every call, rejected ones included. With calls at t, t+300,
     * t+600 and t+1200 ms, the results are false, false, true for the last three, because each gap
     * is measured from the call just before it.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowFastClick=true;
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME){
            isAllowFastClick=true;
        }else{
            isAllowFastClick=false;
        }
        lastClickTime = currentTime;
        return isAllowFastClick;
    }

    private void InitFragment() {
        allExamineFragment = new AllExamine_v3Fragment();
        allPendingFragment = new AllPendingFragment();
        allDisposeFragment = new AllDispose_v3Fragment();
        fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(allExamineFragment);
        fragmentArrayList.add(allPendingFragment);
        fragmentArrayList.add(allDisposeFragment);
        fragmentManager = getSupportFragmentManager();
        // ExamineFragmentAdapter receives the list in page order, so index i of fragmentArrayList
        // is page i.
        viewPager.setAdapter(new ExamineFragmentAdapter(fragmentManager, fragmentArrayList));
        // With three pages, a limit of 3 covers both neighbours of any page, so all three
        // fragments stay created when the user switches pages.
        viewPager.setOffscreenPageLimit(3);
        // select(0) runs reset(), so any filter keys left in "SCREEN" from an earlier session are
        // cleared before the first page is used.
        select(0);
        viewPager.setCurrentItem(0);
        // The listener is attached after setCurrentItem(0), so the first page never passes through
        // onPageSelected. Its search hint and check_ok visibility stay as the layout defines them.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    public void sear_OnClick(View view){
        edit_sear.requestFocus();
    }


    /**
     * Paints the tab for page i blue and the other two black. Any value other than 0, 1 or 2
     * leaves the tab colours unchanged.
     */
    public void select(int i) {
        // Every call clears all filter state, so a page change never carries filters over to the
        // new page.
        reset();
        // The icon is set to the unfiltered image to match the filters just cleared.
        screen_iv.setImageDrawable(getDrawable(R.mipmap.screen));
        if (i == 0) {
            examination_btn.setTextColor(getColor(R.color.blue_text));
            already_passed_btn.setTextColor(getColor(R.color.black));
            rejected_btn.setTextColor(getColor(R.color.black));
        } else if (i == 1) {
            examination_btn.setTextColor(getColor(R.color.black));
            already_passed_btn.setTextColor(getColor(R.color.blue_text));
            rejected_btn.setTextColor(getColor(R.color.black));
        } else if (i == 2) {
            examination_btn.setTextColor(getColor(R.color.black));
            already_passed_btn.setTextColor(getColor(R.color.black));
            rejected_btn.setTextColor(getColor(R.color.blue_text));
        }
    }


    @Override
    protected void onsonDestory() {

    }

    public void back(View view) {
        finish();
    }

    /**
     * Opens the filter dialog built by screen_click.
     */
    public void onScreen_Btn(View view) {
        screen_click();
    }

    @Override
    public void successSponsor(SponsorBean bean) {

    }

    @Override
    public void successPending(PendingBean bean) {

    }

    @Override
    public void successTongGuo(BohuiBean bean) {

    }

    @Override
    public void successBohui(BohuiBean bean) {

    }

    @Override
    public void successWDispone(WDisposeBean bean) {

    }

    /**
     * Builds a new bottom filter dialog on each call and restores its button states from app_type,
     * app_type_list and the four time fields. It then wires the buttons. Toggle taps update the
     * lists, flags and preferences right away. Confirm validates the time ranges and broadcasts,
     * reset clears and broadcasts "all", and cancel clears without broadcasting.
     */
    public  void  screen_click(){
        //筛选对话框
        final Dialog cleanDialog = new Dialog(ApplyforV3Activity.this, R.style.EnwasDialog);
        cleanDialog.setContentView(R.layout.screen_apply_v3);
        // The dialog is anchored to the bottom of the window and stretched to full width.
        cleanDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = cleanDialog.getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        cleanDialog.getWindow().setAttributes(attributes);
        cleanDialog.show();

        ImageView cancel = cleanDialog.findViewById(R.id.cancel);
        TextView all_btn = cleanDialog.findViewById(R.id.all_btn);
        TextView app_btn = cleanDialog.findViewById(R.id.app_btn);
        TextView device_btn = cleanDialog.findViewById(R.id.device_btn);
        TextView file_btn = cleanDialog.findViewById(R.id.file_btn);

        TextView all_type_btn = cleanDialog.findViewById(R.id.all_type_btn);
        TextView examine_type_btn = cleanDialog.findViewById(R.id.examine_type_btn);
        TextView passed_type_btn = cleanDialog.findViewById(R.id.passed_type_btn);
        TextView passed_type_pending_btn = cleanDialog.findViewById(R.id.passed_type_pending_btn);
        TextView rejected_type_btn = cleanDialog.findViewById(R.id.rejected_type_btn);
        TextView revoked_type_btn = cleanDialog.findViewById(R.id.revoked_type_btn);

        TextView reset_btn = cleanDialog.findViewById(R.id.reset);
        TextView sure_btn = cleanDialog.findViewById(R.id.sure);
        TextView start_time = cleanDialog.findViewById(R.id.submit_start_time);
        TextView stop_time  = cleanDialog.findViewById(R.id.submit_stop_time);

        TextView accomplish_start_time = cleanDialog.findViewById(R.id.accomplish_start_time);
        TextView accomplish_stop_time  = cleanDialog.findViewById(R.id.accomplish_stop_time);

        RelativeLayout submit_start_time_btn =  cleanDialog.findViewById(R.id.submit_start_time_btn);
        RelativeLayout submit_stop_time_btn  =  cleanDialog.findViewById(R.id.submit_stop_time_btn);

        RelativeLayout accomplish_start_time_btn =  cleanDialog.findViewById(R.id.accomplish_start_time_btn);
        RelativeLayout accomplish_stop_time_btn  =  cleanDialog.findViewById(R.id.accomplish_stop_time_btn);

        TextView accomplish_view = cleanDialog.findViewById(R.id.accomplish_view);
        RelativeLayout accomplish_btn = cleanDialog.findViewById(R.id.accomplish_btn);
        LinearLayout lin_btn_type = cleanDialog.findViewById(R.id.lin_btn_type);

        int item = viewPager.getCurrentItem();
        // On page 1, passed_type_btn is hidden and passed_type_pending_btn is shown in its place.
        // The lin_btn_type row and the completion-time section are hidden too. The other pages
        // show the reverse.
        if (item==1){
            passed_type_btn.setVisibility(View.GONE);
            passed_type_pending_btn.setVisibility(View.VISIBLE);
            lin_btn_type.setVisibility(View.GONE);
            accomplish_view.setVisibility(View.GONE);
            accomplish_btn.setVisibility(View.GONE);
        }else{
            passed_type_btn.setVisibility(View.VISIBLE);
            passed_type_pending_btn.setVisibility(View.GONE);
            lin_btn_type.setVisibility(View.VISIBLE);
            accomplish_view.setVisibility(View.VISIBLE);
            accomplish_btn.setVisibility(View.VISIBLE);
        }

        //设置点击屏幕其它地方不会消失
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Both branches return true, so every key event is consumed and back does not
                // dismiss the dialog. Together with setCancelable(false), this means the dialog
                // closes only through cancel, reset or confirm.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;//不会关闭
                }
                return true;
            }
        });
        cleanDialog.setCancelable(false);
        reset_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//事件监听
                // Once the shared state is cleared, the lines below repaint this dialog's widgets
                // by hand to show the defaults: placeholder times in gray and "all" selected in
                // both groups.
                reset();

                // #C3C3C3 is the gray used for a time field that still shows its placeholder.
                accomplish_start_time.setText(getString(R.string.start_time));
                accomplish_start_time.setTextColor(Color.parseColor("#C3C3C3"));
                accomplish_stop_time.setText(getString(R.string.stop_time));
                accomplish_stop_time.setTextColor(Color.parseColor("#C3C3C3"));

                start_time.setText(getString(R.string.start_time));
                start_time.setTextColor(Color.parseColor("#C3C3C3"));
                stop_time.setText(getString(R.string.stop_time));
                stop_time.setTextColor(Color.parseColor("#C3C3C3"));
                //重置
                all_btn.setTextColor(getColor(R.color.white));
                all_btn.setBackground(getDrawable(R.drawable.check_sure));
                app_btn.setTextColor(getColor(R.color.black));
                app_btn.setBackground(getDrawable(R.drawable.screen_time));
                device_btn.setTextColor(getColor(R.color.black));
                device_btn.setBackground(getDrawable(R.drawable.screen_time));
                file_btn.setTextColor(getColor(R.color.black));
                file_btn.setBackground(getDrawable(R.drawable.screen_time));

                all_type_btn.setTextColor(getColor(R.color.white));
                all_type_btn.setBackground(getDrawable(R.drawable.check_sure));
                examine_type_btn.setTextColor(getColor(R.color.black));
                examine_type_btn.setBackground(getDrawable(R.drawable.screen_time));
                passed_type_btn.setTextColor(getColor(R.color.black));
                passed_type_btn.setBackground(getDrawable(R.drawable.screen_time));
                rejected_type_btn.setTextColor(getColor(R.color.black));
                rejected_type_btn.setBackground(getDrawable(R.drawable.screen_time));
                revoked_type_btn.setTextColor(getColor(R.color.black));
                revoked_type_btn.setBackground(getDrawable(R.drawable.screen_time)); //撤销

                screen_iv.setImageDrawable(getDrawable(R.mipmap.screen));

                // Asks the current page for its unfiltered list with the value "all" under that
                // page's key, then closes the dialog.
                Intent intent=new Intent();
                if (viewPager.getCurrentItem() == 0) {
                    intent.putExtra("sponsor","all");
                }else if (viewPager.getCurrentItem() == 1){
                    intent.putExtra("pending", "all");
                }else if (viewPager.getCurrentItem() == 2){
                    intent.putExtra("disponse","all");
                }
                intent.setAction("Examine_v3");
                BroadCastManager.getInstance().sendBroadCast(
                        ApplyforV3Activity.this, intent);
                cleanDialog.dismiss();
            }
        });
        // An empty list at open time, which happens after "all" was switched off, is treated as
        // "all". The list is refilled, the flag set and order_all stored as an empty string.
        if (app_type.size()==0){ //如果现在没有一个选中数据 则默认全部数据
            app_type.add(getString(R.string.all));
            all_flag=true;
            edit.putString("order_all","");
            edit.commit();
        }
        // This applies the same rule to the status group, storing order_all_type as an empty
        // string.
        if (app_type_list.size()==0){ //如果现在没有一个选中数据 则默认全部数据
            app_type_list.add(getString(R.string.all));
            all_type_flag=true;
            edit.putString("order_all_type","");
            edit.commit();
        }
        // These loops only log the current selections.
        for (int i = 0; i < app_type.size(); i++) {
            Log.i("screen_click","app_type: "+app_type.get(i));
        }

        for (int i = 0; i < app_type_list.size(); i++) {
            Log.i("screen_click","app_type_list: "+app_type_list.get(i));
        }
//申请类型
        if (app_type.size()!=0){ //选中的所有属性
            // State is restored from app_type on every open because the dialog is new each time.
            // Matching uses the string resources all, apply_use, device and file, while the
            // listeners store each button's text. The two must be the same text for a selection to
            // show as selected on reopen.
            if (app_type.contains(getString(R.string.all))) { //如果包含全部设置
                all_btn.setTextColor(getColor(R.color.white));
                all_btn.setBackground(getDrawable(R.drawable.check_sure));
                app_btn.setTextColor(getColor(R.color.black));
                app_btn.setBackground(getDrawable(R.drawable.screen_time));
                device_btn.setTextColor(getColor(R.color.black));
                device_btn.setBackground(getDrawable(R.drawable.screen_time));
                file_btn.setTextColor(getColor(R.color.black));
                file_btn.setBackground(getDrawable(R.drawable.screen_time));
            }else{ //不为全部时
                all_btn.setTextColor(getColor(R.color.black));
                all_btn.setBackground(getDrawable(R.drawable.screen_time));
                if (app_type.contains(getString(R.string.apply_use))) { //如果包服务
                    app_btn.setTextColor(getColor(R.color.white));
                    app_btn.setBackground(getDrawable(R.drawable.check_sure));
                }else{
                    app_btn.setTextColor(getColor(R.color.black));
                    app_btn.setBackground(getDrawable(R.drawable.screen_time));
                }
                if (app_type.contains(getString(R.string.device))) { //如果包含设备
                    device_btn.setTextColor(getColor(R.color.white));
                    device_btn.setBackground(getDrawable(R.drawable.check_sure));
                }else{
                    device_btn.setTextColor(getColor(R.color.black));
                    device_btn.setBackground(getDrawable(R.drawable.screen_time));
                }
                if (app_type.contains(getString(R.string.file))) { //如果包含文件
                    file_btn.setTextColor(getColor(R.color.white));
                    file_btn.setBackground(getDrawable(R.drawable.check_sure));
                }else{
                    file_btn.setTextColor(getColor(R.color.black));
                    file_btn.setBackground(getDrawable(R.drawable.screen_time));
                }
            }
        }
//审批状态
        if (app_type_list.size()!=0){ //选中的所有属性
            // The status group is restored the same way from examination, already_passed, rejected
            // and revoked. passed_type_pending_btn is not restored here, so on page 1 it opens
            // with the layout's look.
            if (app_type_list.contains(getString(R.string.all))) { //如果包含全部
                all_type_btn.setTextColor(getColor(R.color.white));
                all_type_btn.setBackground(getDrawable(R.drawable.check_sure));
                examine_type_btn.setTextColor(getColor(R.color.black));
                examine_type_btn.setBackground(getDrawable(R.drawable.screen_time));
                passed_type_btn.setTextColor(getColor(R.color.black));
                passed_type_btn.setBackground(getDrawable(R.drawable.screen_time));
                rejected_type_btn.setTextColor(getColor(R.color.black));
                rejected_type_btn.setBackground(getDrawable(R.drawable.screen_time));
                revoked_type_btn.setTextColor(getColor(R.color.black));
                revoked_type_btn.setBackground(getDrawable(R.drawable.screen_time));
            }else{ //不为全部时
                all_type_btn.setTextColor(getColor(R.color.black));
                all_type_btn.setBackground(getDrawable(R.drawable.screen_time));
                if (app_type_list.contains(getString(R.string.examination))) { //如果包含审批申请
                    examine_type_btn.setTextColor(getColor(R.color.white));
                    examine_type_btn.setBackground(getDrawable(R.drawable.check_sure));
                }else{
                    examine_type_btn.setTextColor(getColor(R.color.black));
                    examine_type_btn.setBackground(getDrawable(R.drawable.screen_time));
                }
                if (app_type_list.contains(getString(R.string.already_passed))) { //如果包含批准
                    passed_type_btn.setTextColor(getColor(R.color.white));
                    passed_type_btn.setBackground(getDrawable(R.drawable.check_sure));
                }else{
                    passed_type_btn.setTextColor(getColor(R.color.black));
                    passed_type_btn.setBackground(getDrawable(R.drawable.screen_time));
                }
                if (app_type_list.contains(getString(R.string.rejected))) { //如果包含驳回
                    rejected_type_btn.setTextColor(getColor(R.color.white));
                    rejected_type_btn.setBackground(getDrawable(R.drawable.check_sure));
                }else{
                    rejected_type_btn.setTextColor(getColor(R.color.black));
                    rejected_type_btn.setBackground(getDrawable(R.drawable.screen_time));
                }
                if (app_type_list.contains(getString(R.string.revoked))) { //如果包含撤销
                    revoked_type_btn.setTextColor(getColor(R.color.white));
                    revoked_type_btn.setBackground(getDrawable(R.drawable.check_sure));
                }else{
                    revoked_type_btn.setTextColor(getColor(R.color.black));
                    revoked_type_btn.setBackground(getDrawable(R.drawable.screen_time));
                }
            }
        }

//设置提交起始时间
        start_time.setText(start_time_examine);
        stop_time.setText(stop_time_examine);

        // The time fields show the last picked values, or the placeholders after a reset.
        accomplish_start_time.setText(start_time_examine_finish);
        accomplish_stop_time.setText(stop_time_examine_finish);

        // Confirm checks that each set range is ordered, updates the filter icon and sends the
        // page key so the page reloads.
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//事件监听
                // This is the same pattern getTimes writes, so any picked time parses back.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    // A range is checked only when both its bounds are set, and one bound alone
                    // passes. before() is false for equal times, so a start equal to its stop is
                    // rejected like a reversed range. The toast is shown and return keeps the
                    // dialog open.
                    if ((!start_time_examine.equals(getString(R.string.start_time)))&&(!stop_time_examine.equals(getString(R.string.stop_time)))){
                        if (!(simpleDateFormat.parse(start_time.getText().toString()).before(simpleDateFormat.parse(stop_time.getText().toString())))){
                            ToastUtils.showMessageString(ApplyforV3Activity.this,getString(R.string.stop_time)+getString(R.string.less_than)+getString(R.string.start_time));
                            return;
                        }
                    }
                    // The completion range follows the same rule and uses the same message as the
                    // submit range.
                    if ((!start_time_examine_finish.equals(getString(R.string.start_time)))&&(!stop_time_examine_finish.equals(getString(R.string.stop_time)))){
                        if (!(simpleDateFormat.parse(accomplish_start_time.getText().toString()).before(simpleDateFormat.parse(accomplish_stop_time.getText().toString())))){
                            ToastUtils.showMessageString(ApplyforV3Activity.this,getString(R.string.stop_time)+getString(R.string.less_than)+getString(R.string.start_time));
                            return;
                        }
                    }
                } catch (ParseException e) {
                    // If parsing fails, the exception is printed and the code goes on to the
                    // broadcast as if the ranges were valid.
                    e.printStackTrace();
                }

                // 有任意筛选条件时显示选中的筛选图标
                if (app_type.contains(getString(R.string.all))&&app_type_list.contains(getString(R.string.all))&&
                        start_time_examine.equals(getString(R.string.start_time))&&stop_time_examine.equals(getString(R.string.stop_time))
                        &&start_time_examine_finish.equals(getString(R.string.start_time))&&stop_time_examine_finish.equals(getString(R.string.stop_time))){

                }else{
                    // The icon changes only when at least one filter differs from its default. The
                    // empty branch leaves it as it was.
                    screen_iv.setImageDrawable(getDrawable(R.mipmap.screen_select));
                }
                // The value equals the key, for example disponse="disponse" on page 2. The chosen
                // filters are not in the intent. They are in the "SCREEN" preferences and this
                // activity's fields.
                Intent intent=new Intent();
                if (viewPager.getCurrentItem() == 0) {
                    intent.putExtra("sponsor","sponsor");
                }else if (viewPager.getCurrentItem() == 1){
                    intent.putExtra("pending","pending");
                }else if (viewPager.getCurrentItem() == 2){
                    intent.putExtra("disponse","disponse");
                }
                intent.setAction("Examine_v3");
                BroadCastManager.getInstance().sendBroadCast(
                        ApplyforV3Activity.this, intent);
                cleanDialog.dismiss();
            }
        });

//以下为申请类型
        all_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 点击全部
                 */
                    user_flag=false;
                    // Tapping "all" first deselects device, service and file and removes their
                    // labels and keys, then toggles "all". For example, with service selected and
                    // all_flag false, one tap leaves app_type holding only "all" and stores
                    // order_all as an empty string. A second tap empties the list, and the next
                    // open adds "all" back.
                    file_btn.setTextColor(getColor(R.color.black));
                    file_btn.setBackground(getDrawable(R.drawable.screen_time));
                    if (app_type.contains(file_btn.getText().toString())){
                        app_type.remove(file_btn.getText().toString());
                        edit.remove("order_file");
                        edit.commit();
                    }
                    device_flag=false;
                    device_btn.setTextColor(getColor(R.color.black));
                    device_btn.setBackground(getDrawable(R.drawable.screen_time));
                    if (app_type.contains(device_btn.getText().toString())){
                        app_type.remove(device_btn.getText().toString());
                        edit.remove("order_device");
                        edit.commit();
                    }
                    service_flag=false;
                    app_btn.setTextColor(getColor(R.color.black));
                    app_btn.setBackground(getDrawable(R.drawable.screen_time));
                    if (app_type.contains(app_btn.getText().toString())){
                        app_type.remove(app_btn.getText().toString());
                        edit.remove("order_service");
                        edit.commit();
                    }
                // After reset(), all_flag is false while app_type already holds "all", so the
                // first tap after a reset takes the else branch and "all" stays selected.
                if (all_flag) {
                    all_flag=false;
                    all_btn.setTextColor(getColor(R.color.black));
                    all_btn.setBackground(getDrawable(R.drawable.screen_time));
                    if (app_type.contains(all_btn.getText().toString())){
                        app_type.remove(all_btn.getText().toString());
                        edit.remove("order_all");
                        edit.commit();
                    }
                } else {
                    all_btn.setTextColor(getColor(R.color.white));
                    all_btn.setBackground(getDrawable(R.drawable.check_sure));
                    all_flag=true;
                    edit.putString("order_all","");
                    edit.commit();
                    if (!app_type.contains(all_btn.getText().toString())){
                        app_type.add(all_btn.getText().toString());
                    }
                }
            }
        });

        app_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 取消全部，切换服务
                 */
                    all_flag=false;
                    // Any specific type tap first deselects "all" and removes order_all, then
                    // toggles its own type.
                    all_btn.setTextColor(getColor(R.color.black));
                    all_btn.setBackground(getDrawable(R.drawable.screen_time));
                    if (app_type.contains(all_btn.getText().toString())){
                        app_type.remove(all_btn.getText().toString());
                    }
                    edit.remove("order_all");
                    edit.commit();
                if (!app_type.contains(all_btn.getText().toString())){
                    if (service_flag) { //如果服务
                        service_flag=false;
                        app_btn.setTextColor(getColor(R.color.black));
                        app_btn.setBackground(getDrawable(R.drawable.screen_time));
                        if (app_type.contains(app_btn.getText().toString())) { //如果包服务
                            app_type.remove(app_btn.getText().toString());
                        }
                        edit.remove("order_service");
                        edit.commit();
                    } else {
                        service_flag=true;
                        app_btn.setTextColor(getColor(R.color.white));
                        app_btn.setBackground(getDrawable(R.drawable.check_sure));
                        // A selected type is stored under its own key with a fixed value:
                        // order_service="Service", order_device="device", order_file="File".
                        // Deselecting removes the key.
                        edit.putString("order_service","Service");
                        edit.commit();
                        if (!app_type.contains(app_btn.getText().toString())){ //如果没有添加此类型
                            app_type.add(app_btn.getText().toString());
                        }
                    }
                }
            }
        });

        device_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 取消全部，切换设备
                 */
                    all_flag=false;
                    all_btn.setTextColor(getColor(R.color.black));
                    all_btn.setBackground(getDrawable(R.drawable.screen_time));
                    if (app_type.contains(all_btn.getText().toString())){
                        app_type.remove(all_btn.getText().toString());
                    }
                    edit.remove("order_all");
                    edit.commit();

                    // The device flag decides the direction, and the list and preference follow
                    // it.
                    if (device_flag) {
                        device_flag=false;
                        device_btn.setTextColor(getColor(R.color.black));
                        device_btn.setBackground(getDrawable(R.drawable.screen_time));
                        if (app_type.contains(device_btn.getText().toString())) {
                            app_type.remove(device_btn.getText().toString());
                        }
                        edit.remove("order_device");
                        edit.commit();
                    } else {
                        device_flag=true;
                        device_btn.setTextColor(getColor(R.color.white));
                        device_btn.setBackground(getDrawable(R.drawable.check_sure));
                        edit.putString("order_device","device");
                        edit.commit();
                        if (!app_type.contains(device_btn.getText().toString())){
                            app_type.add(device_btn.getText().toString());
                        }
                    }
            }
        });

        file_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 取消全部，切换文件
                 */
                all_flag=false;
                all_btn.setTextColor(getColor(R.color.black));
                all_btn.setBackground(getDrawable(R.drawable.screen_time));
                if (app_type.contains(all_btn.getText().toString())){
                    app_type.remove(all_btn.getText().toString());
                }
                edit.remove("order_all");
                edit.commit();
                // user_flag is the flag for the file button.
                if (user_flag) {
                    user_flag=false;
                    file_btn.setTextColor(getColor(R.color.black));
                    file_btn.setBackground(getDrawable(R.drawable.screen_time));
                    if (app_type.contains(file_btn.getText().toString())) {
                        app_type.remove(file_btn.getText().toString());
                    }
                    edit.remove("order_file");
                    edit.commit();
                } else {
                    user_flag=true;
                    file_btn.setTextColor(getColor(R.color.white));
                    file_btn.setBackground(getDrawable(R.drawable.check_sure));
                    edit.putString("order_file","File");
                    edit.commit();
                    if (!app_type.contains(file_btn.getText().toString())){
                        app_type.add(file_btn.getText().toString());
                    }
                }
            }
        });
//以下为审批状态
        all_type_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 *点击全部
                 */
                chexiao_type_flag=false;
                // Tapping the status "all" deselects revoked, rejected, passed and examine,
                // removing their labels and order_*_type keys, then toggles "all" as the type
                // group does.
                revoked_type_btn.setTextColor(getColor(R.color.black));
                revoked_type_btn.setBackground(getDrawable(R.drawable.screen_time));
                if (app_type_list.contains(revoked_type_btn.getText().toString())){
                    app_type_list.remove(revoked_type_btn.getText().toString());
                    edit.remove("order_chexiao_type");
                    edit.commit();
                }

                bohui_type_flag=false;
                rejected_type_btn.setTextColor(getColor(R.color.black));
                rejected_type_btn.setBackground(getDrawable(R.drawable.screen_time));
                if (app_type_list.contains(rejected_type_btn.getText().toString())){
                    app_type_list.remove(rejected_type_btn.getText().toString());
                    edit.remove("order_bohui_type");
                    edit.commit();
                }

                pass_type_flag=false;
                passed_type_btn.setTextColor(getColor(R.color.black));
                passed_type_btn.setBackground(getDrawable(R.drawable.screen_time));
                if (app_type_list.contains(passed_type_btn.getText().toString())){
                    app_type_list.remove(passed_type_btn.getText().toString());
                    edit.remove("order_pass_type");
                    edit.commit();
                }

                examine_type_flag=false;
                examine_type_btn.setTextColor(getColor(R.color.black));
                examine_type_btn.setBackground(getDrawable(R.drawable.screen_time));
                if (app_type_list.contains(examine_type_btn.getText().toString())){
                    app_type_list.remove(examine_type_btn.getText().toString());
                    edit.remove("order_examine_type");
                    edit.commit();
                }
                // The toggle has the same shape as all_btn. Turning it off can leave app_type_list
                // empty, which the next open treats as "all".
                if (all_type_flag) {
                    all_type_flag=false;
                    all_type_btn.setTextColor(getColor(R.color.black));
                    all_type_btn.setBackground(getDrawable(R.drawable.screen_time));
                    if (app_type_list.contains(all_type_btn.getText().toString())) {
                        app_type_list.remove(all_type_btn.getText().toString());
                        edit.remove("order_all_type");
                        edit.commit();
                    }
                } else {
                    all_type_btn.setTextColor(getColor(R.color.white));
                    all_type_btn.setBackground(getDrawable(R.drawable.check_sure));
                    all_type_flag=true;
                    edit.putString("order_all_type","");
                    edit.commit();
                    if (!app_type_list.contains(all_type_btn.getText().toString())){
                        app_type_list.add(all_type_btn.getText().toString());
                    }
                }
            }
        });

        examine_type_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 取消全部，切换审批中
                 */
                all_type_flag=false;
                // Each specific status tap first deselects the status "all" and removes
                // order_all_type, then toggles its own status.
                all_type_btn.setTextColor(getColor(R.color.black));
                all_type_btn.setBackground(getDrawable(R.drawable.screen_time));
                if (app_type_list.contains(all_type_btn.getText().toString())){
                    app_type_list.remove(all_type_btn.getText().toString());
                }
                edit.remove("order_all_type");
                edit.commit();
                if (!app_type_list.contains(all_type_btn.getText().toString())){
                    if (examine_type_flag) {
                        examine_type_flag=false;
                        examine_type_btn.setTextColor(getColor(R.color.black));
                        examine_type_btn.setBackground(getDrawable(R.drawable.screen_time));
                        if (app_type_list.contains(examine_type_btn.getText().toString())) {
                            app_type_list.remove(examine_type_btn.getText().toString());
                        }
                        edit.remove("order_examine_type");
                        edit.commit();
                    } else {
                        examine_type_flag=true;
                        examine_type_btn.setTextColor(getColor(R.color.white));
                        examine_type_btn.setBackground(getDrawable(R.drawable.check_sure));
                        // Selected statuses are stored as order_examine_type="examine_type",
                        // order_pass_type="pass_type", order_bohui_type="bohui_type" and
                        // order_chexiao_type="chexiao_type".
                        edit.putString("order_examine_type","examine_type");
                        edit.commit();
                        if (!app_type_list.contains(examine_type_btn.getText().toString())){
                            app_type_list.add(examine_type_btn.getText().toString());
                        }
                    }
                }
            }
        });

        passed_type_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 取消全部，切换已通过
                 */
                all_type_flag=false;
                all_type_btn.setTextColor(getColor(R.color.black));
                all_type_btn.setBackground(getDrawable(R.drawable.screen_time));
                if (app_type_list.contains(all_type_btn.getText().toString())){
                    app_type_list.remove(all_type_btn.getText().toString());
                }
                edit.remove("order_all_type");
                edit.commit();
                if (!app_type_list.contains(all_type_btn.getText().toString())){
                    // pass_type_flag is shared with passed_type_pending_btn, which triggers this
                    // same listener.
                    if (pass_type_flag) {
                        pass_type_flag=false;
                        passed_type_btn.setTextColor(getColor(R.color.black));
                        passed_type_btn.setBackground(getDrawable(R.drawable.screen_time));
                        if (app_type_list.contains(passed_type_btn.getText().toString())) {
                            app_type_list.remove(passed_type_btn.getText().toString());
                        }
                        edit.remove("order_pass_type");
                        edit.commit();
                    } else {
                        pass_type_flag=true;
                        passed_type_btn.setTextColor(getColor(R.color.white));
                        passed_type_btn.setBackground(getDrawable(R.drawable.check_sure));
                        edit.putString("order_pass_type","pass_type");
                        edit.commit();
                        if (!app_type_list.contains(passed_type_btn.getText().toString())){
                            app_type_list.add(passed_type_btn.getText().toString());
                        }
                    }
                }
            }
        });

        // On the pending page this button stands in for passed_type_btn and shows its state.
        passed_type_pending_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // performClick runs passed_type_btn's listener at once, so the flag, list and
                // preference are already updated when the next lines read them.
                passed_type_btn.performClick();
                // The colour is copied from the hidden button, and the background is chosen from
                // the updated flag.
                passed_type_pending_btn.setTextColor(passed_type_btn.getCurrentTextColor());
                passed_type_pending_btn.setBackground(getDrawable(pass_type_flag ? R.drawable.check_sure : R.drawable.screen_time));
            }
        });

        rejected_type_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 取消全部，切换驳回
                 */
                all_type_flag=false;
                all_type_btn.setTextColor(getColor(R.color.black));
                all_type_btn.setBackground(getDrawable(R.drawable.screen_time));
                if (app_type_list.contains(all_type_btn.getText().toString())){
                    app_type_list.remove(all_type_btn.getText().toString());
                }
                edit.remove("order_all_type");
                edit.commit();
                if (!app_type_list.contains(all_type_btn.getText().toString())){
                    // bohui_type_flag tracks the rejected button.
                    if (bohui_type_flag) {
                        bohui_type_flag=false;
                        rejected_type_btn.setTextColor(getColor(R.color.black));
                        rejected_type_btn.setBackground(getDrawable(R.drawable.screen_time));
                        if (app_type_list.contains(rejected_type_btn.getText().toString())) {
                            app_type_list.remove(rejected_type_btn.getText().toString());
                        }
                        edit.remove("order_bohui_type");
                        edit.commit();
                    } else {
                        bohui_type_flag=true;
                        rejected_type_btn.setTextColor(getColor(R.color.white));
                        rejected_type_btn.setBackground(getDrawable(R.drawable.check_sure));
                        edit.putString("order_bohui_type","bohui_type");
                        edit.commit();
                        if (!app_type_list.contains(rejected_type_btn.getText().toString())){
                            app_type_list.add(rejected_type_btn.getText().toString());
                        }
                    }
                }
            }
        });

        revoked_type_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 取消全部，切换撤销
                 */
                all_type_flag=false;
                all_type_btn.setTextColor(getColor(R.color.black));
                all_type_btn.setBackground(getDrawable(R.drawable.screen_time));
                if (app_type_list.contains(all_type_btn.getText().toString())){
                    app_type_list.remove(all_type_btn.getText().toString());
                }
                edit.remove("order_all_type");
                edit.commit();
                if (!app_type_list.contains(all_type_btn.getText().toString())){
                    // chexiao_type_flag tracks the revoked button.
                    if (chexiao_type_flag) {
                        chexiao_type_flag=false;
                        revoked_type_btn.setTextColor(getColor(R.color.black));
                        revoked_type_btn.setBackground(getDrawable(R.drawable.screen_time));
                        if (app_type_list.contains(revoked_type_btn.getText().toString())) {
                            app_type_list.remove(revoked_type_btn.getText().toString());
                        }
                        edit.remove("order_chexiao_type");
                        edit.commit();
                    } else {
                        chexiao_type_flag=true;
                        revoked_type_btn.setTextColor(getColor(R.color.white));
                        revoked_type_btn.setBackground(getDrawable(R.drawable.check_sure));
                        edit.putString("order_chexiao_type","chexiao_type");
                        edit.commit();
                        if (!app_type_list.contains(revoked_type_btn.getText().toString())){
                            app_type_list.add(revoked_type_btn.getText().toString());
                        }
                    }
                }
            }
        });

        // Cancel also runs reset(), so it drops every selection, including those confirmed
        // earlier. It does not change the filter icon and sends no broadcast, so the page keeps
        // its last list until the next request.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                cleanDialog.dismiss();
            }
        });

        submit_start_time_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new picker and stores it in pvTime. The type array shows year
                // through minute and hides seconds. The labels are the Chinese units for year,
                // month, day, hour, minute and second.
                pvTime = new TimePickerView.Builder(ApplyforV3Activity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {

                        // The text field, the state field and the preference are updated together,
                        // so the confirm check and the next dialog open see the same time.
                        String times = getTimes(date);
                        start_time.setText(times);
                        start_time_examine = start_time.getText().toString();
                        edit.putString( "submit_start_time",times);
                        edit.commit();
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(true)
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(14)
                        .isDialog(true)
                        .setTextColorCenter(getColor(R.color.black_text))//设置选中项的颜色
                        .setTextColorOut(getColor(R.color.gray_dan))//设置没有被选中项的颜色
                        .build();

                pvTime.show(); //弹出时间选择器
            }
        });

        submit_stop_time_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvTime = new TimePickerView.Builder(ApplyforV3Activity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {

                        // The stop picker works like the start picker but writes stop_time_examine
                        // and "submit_stop_time".
                        String times = getTimes(date);
                        stop_time.setText(times);
                        stop_time_examine = stop_time.getText().toString();
                        edit.putString( "submit_stop_time",times);
                        edit.commit();
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(true)
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(14)
                        .isDialog(true)
                        .setTextColorCenter(getColor(R.color.black_text))//设置选中项的颜色
                        .setTextColorOut(getColor(R.color.gray_dan))//设置没有被选中项的颜色
                        .build();
                pvTime.show(); //弹出时间选择器
            }
        });

        accomplish_start_time_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pvTime = new TimePickerView.Builder(ApplyforV3Activity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {

                        // The completion start time is written to start_time_examine_finish and
                        // "accomplish_start_time".
                        String times = getTimes(date);
                        accomplish_start_time.setText(times);
                        start_time_examine_finish = accomplish_start_time.getText().toString();
                        edit.putString( "accomplish_start_time",times);
                        edit.commit();
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(true)
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(14)
                        .isDialog(true)
                        .setTextColorCenter(getColor(R.color.black_text))//设置选中项的颜色
                        .setTextColorOut(getColor(R.color.gray_dan))//设置没有被选中项的颜色
                        .build();

                pvTime.show(); //弹出时间选择器
            }
        });

        accomplish_stop_time_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pvTime = new TimePickerView.Builder(ApplyforV3Activity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {

                        // The completion stop time is written to stop_time_examine_finish and
                        // "accomplish_stop_time".
                        String times = getTimes(date);
                        accomplish_stop_time.setText(times);
                        stop_time_examine_finish = accomplish_stop_time.getText().toString();
                        edit.putString( "accomplish_stop_time",times);
                        edit.commit();
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(true)
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(14)
                        .isDialog(true)
                        .setTextColorCenter(getColor(R.color.black_text))//设置选中项的颜色
                        .setTextColorOut(getColor(R.color.gray_dan))//设置没有被选中项的颜色
                        .build();
                pvTime.show(); //弹出时间选择器
            }
        });
    }
    /**
     * This holds the picker most recently built by one of the four time buttons.
     */
    TimePickerView pvTime;
    /**
     * Formats with the same "yyyy-MM-dd HH:mm:ss" pattern the confirm check parses. The seconds
     * come from the picked Date, because the picker does not show them.
     */
    private String getTimes(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen clears the "SCREEN" preferences, so no filter carries over to the
        // next launch.
        reset();
    }

    /**
     * Puts every filter back to its default. The SCREEN preferences are emptied, both selection
     * lists hold only the "all" label, and the four time fields return to the placeholder texts.
     * The toggle flags are cleared. It does not touch the dialog widgets or the screen_iv icon, and
     * it sends no broadcast.
     */
    public void reset(){
        /**
         * 重置
         */
        //清空数据清除选中状态
        edit.remove("order_all_type");
        // The removals only queue changes. Nothing is written until the commit below.
        edit.remove("order_examine_type");
        edit.remove("order_pass_type");
        edit.remove("order_bohui_type");
        edit.remove("order_chexiao_type");
        edit.remove("order_all");
        edit.remove("order_service");
        edit.remove("order_device");
        edit.remove("order_file");
        edit.remove( "submit_start_time");
        edit.remove( "submit_stop_time");
        edit.remove( "accomplish_start_time");
        edit.remove( "accomplish_stop_time");
        // clear() removes every key in "SCREEN", including keys not named above. An editor applies
        // a clear before its other edits at commit time.
        edit.clear();
        edit.commit();

        // Each list is left holding only the "all" label, so the next dialog opens with "all"
        // selected in both groups.
        this.app_type.clear();
        this.app_type.add(getString(R.string.all));
        this.app_type_list.clear();
        this.app_type_list.add(getString(R.string.all));
        // Every flag ends false even though both lists still contain "all". The next tap on an
        // "all" button therefore selects it again rather than clearing it.
        all_flag=device_flag=service_flag=user_flag=all_type_flag=examine_type_flag=pass_type_flag=bohui_type_flag=chexiao_type_flag=false;

        // The placeholders mark each bound as unset for the confirm check.
        this.start_time_examine = getString(R.string.start_time);
        this.stop_time_examine = getString(R.string.stop_time);
        this.start_time_examine_finish = getString(R.string.start_time);
        this.stop_time_examine_finish = getString(R.string.stop_time);
    }



    @Override
    protected void onPause() {
        super.onPause();

    }


    /**
     * These tab handlers paint the tabs, then move the pager. When the page actually changes,
     * onPageSelected runs select again, which also clears the filters.
     */
    public void onExamin_Btn(View view) {
        examination_btn.setTextColor(getColor(R.color.blue_text));
        already_passed_btn.setTextColor(getColor(R.color.black));
        rejected_btn.setTextColor(getColor(R.color.black));
        viewPager.setCurrentItem(0);
    }
    public void onAlready_Btn(View view) {
        examination_btn.setTextColor(getColor(R.color.black));
        already_passed_btn.setTextColor(getColor(R.color.blue_text));
        rejected_btn.setTextColor(getColor(R.color.black));
        viewPager.setCurrentItem(1);
    }
    public void onRejected_Btn(View view) {
        examination_btn.setTextColor(getColor(R.color.black));
        already_passed_btn.setTextColor(getColor(R.color.black));
        rejected_btn.setTextColor(getColor(R.color.blue_text));
        viewPager.setCurrentItem(2);
    }


    /**
     * Reacts to page changes: it clears the search, sets the hint and batch toggle for the new
     * page, and resets the filters through select.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

            // Scroll states 0, 1 and 2 are idle, dragging and settling, and this listener only
            // prints them.
            switch (arg0) {
                case 0:
                    System.out.println("onPageScrollStateChanged==SCROLL_STATE_IDLE==空闲状态");
                    break;
                case 1:
                    System.out.println("onPageScrollStateChanged==SCROLL_STATE_DRAGGING==正在滑动");
                    break;
                case 2:
                    System.out.println("onPageScrollStateChanged==SCROLL_STATE_SETTLING==自然沉降");
                    break;
                default:
                    break;}
        }
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

            System.out.println("onPageScrolled==滑动中==滑动前页面位置是：" + arg0);
        }
        /**
         * Does the real page-change work, while the other two callbacks here only log.
         */
        @Override
        public void onPageSelected(int arg0) {

            System.out.println("onPageSelected==滑动后==页面停留位置是：" + arg0);
            // setText("") runs the search box's TextWatcher. Its afterTextChanged sees empty text
            // and broadcasts "all" for the page that getCurrentItem reports.
            edit_sear.setText("");
            // Page 0 gets the search_examine hint. Pages 1 and 2 get search_person. Only page 1
            // shows the batch toggle.
            if (arg0 == 0) {
                edit_sear.setHint(getString(R.string.search_examine));
                check_ok.setVisibility(View.GONE);
            }else if (arg0==1){
                edit_sear.setHint(getString(R.string.search_person));
                check_ok.setVisibility(View.VISIBLE);
            }else if (arg0==2){
                edit_sear.setHint(getString(R.string.search_person));
                check_ok.setVisibility(View.GONE);
            }
            // select calls reset, so the filter lists, flags, times and "SCREEN" keys all return
            // to defaults on every page change.
            select(arg0);
        }
    }

}
