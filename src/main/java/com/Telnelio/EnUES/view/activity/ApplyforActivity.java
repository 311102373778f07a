/*
 * Shows one of three approval lists, chosen by the EXAMINE extra. "dchuli" loads a paged
 * RecyclerView of pending items that can be multi-selected and then passed or rejected. "faqi" and
 * "wchuli" instead host five status fragments in a ViewPager and steer them through broadcasts.
 * Tab taps, page swipes, the search box and the filter dialog each end in either a PendingParam
 * request or a broadcast whose action and extra key depend on the mode. Filter choices live both
 * in fields (app_type, the three flags, four time strings) and in the "SCREEN" preferences; reset,
 * cancel and onDestroy clear both. Results arrive in the success callbacks, which either rebuild
 * the list or finish into ResultActivity.
 */
package com.Telnelio.EnUES.view.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.Telnelio.EnUES.model.parameter.BohuiParam;
import com.Telnelio.EnUES.model.parameter.PendingParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.presenter.SponsorPresenter;
import com.Telnelio.EnUES.view.adapter.ExamineFragmentAdapter;
import com.Telnelio.EnUES.view.adapter.PendingAdapter;
import com.Telnelio.EnUES.view.fragment.ExaminFragment.AllExamineFragment;
import com.Telnelio.EnUES.view.fragment.ExaminFragment.BohuiExamineFragment;
import com.Telnelio.EnUES.view.fragment.ExaminFragment.ChexiaoExamineFragment;
import com.Telnelio.EnUES.view.fragment.ExaminFragment.PassExamineFragment;
import com.Telnelio.EnUES.view.fragment.ExaminFragment.ShenPiExamineFragment;
import com.Telnelio.EnUES.view.fragment.WDispose.AllDisposeFragment;
import com.Telnelio.EnUES.view.fragment.WDispose.BohuiDisposeFragment;
import com.Telnelio.EnUES.view.fragment.WDispose.ChexiaoDisposeFragment;
import com.Telnelio.EnUES.view.fragment.WDispose.PassDisposeFragment;
import com.Telnelio.EnUES.view.fragment.WDispose.ShenPiDisposeFragment;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.bigkoo.pickerview.TimePickerView;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.kyle.radiogrouplib.NestedRadioGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能描述 应用申请页面 待处理和待审批共用此页面
 */

public class ApplyforActivity extends BaseRemenBerPassword<SponsorPresenter> implements IHomeView.setShowSponsor {

    /**
     * The five status tabs above the pager, in page order 0 to 4. Their text colour marks the
     * current page: blue_text for the selected tab and black for the other four, set by select and
     * by the tab click handlers at the end of the class.
     */
    TextView all_btn;
    TextView examination_btn;
    TextView already_passed_btn;
    TextView rejected_btn;
    TextView revoked_btn;
    /**
     * Container toggled with selection mode in pending mode. The check_ok toggle shows it when
     * selection starts and hides it when selection ends, and every successful successPending hides
     * it again.
     */
    LinearLayout linear_pass;
    /**
     * Filter entry point with its label and icon. After sure confirms a non-default filter, the
     * label turns blue_text and the icon becomes screen_select; the reset button in the dialog
     * restores black and the plain screen icon.
     */
    RelativeLayout screen_btn;
    TextView screen_tv;
    ImageView screen_iv;
    /**
     * Select/cancel toggle used in pending mode. Its click listener is replaced on every
     * successful successPending, with a toast-only version when there is nothing to list.
     */
    LinearLayout check_ok;
    TextView check_tv;
    NestedRadioGroup radio_btn;
    TextView name;
    /**
     * Empty-state view. It is shown in place of rv when a response brings no rows and no rows are
     * already listed.
     */
    RelativeLayout wu_tv;
    RecyclerView rv;

    ViewPager viewPager;
    EditText edit_sear;
    SmartRefreshLayout refreshLayout;
    TextView select_all;
    /**
     * The five pager pages, in the same order as the tabs and the position switch in
     * onPageSelected. InitFragment fills it only for faqi or wchuli; it stays null in pending
     * mode.
     */
    private ArrayList<Fragment> fragmentArrayList;
    /**
     * Preferences file "SCREEN" holding the filter keys order_all, order_service and order_device
     * plus the four time keys. In pending mode the sure button rebuilds the query from these
     * stored values rather than from the fields.
     */
    private SharedPreferences screen_connt;
    /**
     * One editor kept for the activity's lifetime. Every change through it is followed by commit,
     * which writes synchronously, so later reads through screen_connt see the new values.
     */
    private SharedPreferences.Editor edit;

    AllExamineFragment allExamineFragment;
    ShenPiExamineFragment shenPiExamineFragment;
    PassExamineFragment passExamineFragment;
    BohuiExamineFragment bohuiExamineFragment;/*驳回*/
    ChexiaoExamineFragment chexiaoExamineFragment;/*撤销*/

    AllDisposeFragment allDisposeFragment;
    ShenPiDisposeFragment shenPiDisposeFragment;
    PassDisposeFragment passDisposeFragment;
    BohuiDisposeFragment bohuiDisposeFragment;
    ChexiaoDisposeFragment chexiaoDisposeFragment;

    private FragmentManager fragmentManager;
    boolean all_flag = false;//全部
    boolean device_flag = false;//设备申请
    boolean service_flag = false;//应用申请
    /**
     * Submit and completion time range shown in the filter dialog. Each holds the start_time or
     * stop_time placeholder string until a date is picked, and sure compares them against those
     * placeholders to decide whether a time filter is active.
     */
    String start_time_examine, stop_time_examine, start_time_examine_finish, stop_time_examine_finish;
    boolean check_flag = false;//选择状态
    boolean check_select_flag = false;//全选状态
    /**
     * Rows shown in pending mode. successPending creates a new list when page is 1 or the list is
     * still null, and appends to it for later pages.
     */
    List<PendingBean.DataBeanX.DataBean> pendingList;
    /**
     * 1-based page index and rows per page for pending requests. Load-more increments page before
     * asking, while refresh, search and the filter's sure button all set page back to 1.
     */
    int page = 1;
    int size = 10;
    PendingAdapter pendingAdapter;
    /**
     * Ids of the pending rows picked in selection mode, replaced by the list the adapter hands to
     * its check callback. onPass_btn and onBohui_btn refuse to act while it is empty, and each
     * successful successPending resets it to a new empty list.
     */
    List<String> pendingList_ids;
    TimePickerView pvTime;
    /**
     * Kept so successBohui can close the reject dialog after a successful reply.
     */
    Dialog bohuiDialog;
    /**
     * Mode from the EXAMINE extra: "dchuli", "faqi" or "wchuli". Many branches call equals on it
     * directly, so it has to be non-null.
     */
    String examine;
    /**
     * Selected application types, held as their displayed label strings. The R.string.all label
     * stands for no type filter; screen_click adds it when the list is empty, and reset, cancel
     * and onDestroy put it back as the only entry.
     */
    List<String> app_type;
    List<String> select_examine;

    @Override
    protected int initLayout() {
        return R.layout.activity_applyfor;
    }

    @Override
    protected void initView() {
        // The preferences and editor have to exist before any filter dialog or onDestroy touches
        // them, so they are set up first.
        screen_connt = getSharedPreferences("SCREEN", MODE_PRIVATE);
        edit = screen_connt.edit();
        // All four time fields start as the placeholder texts. These are the same values that
        // reset and cancel restore, and sure treats them as "no time chosen".
        start_time_examine = getString(R.string.start_time);
        stop_time_examine = getString(R.string.stop_time);
        start_time_examine_finish = getString(R.string.start_time);
        stop_time_examine_finish = getString(R.string.stop_time);
        // Starts as an empty list, so onPass_btn and onBohui_btn can check its size even before
        // any pending list has loaded.
        pendingList_ids = new ArrayList<>();
        all_btn = findViewById(R.id.all_btn);
        examination_btn = findViewById(R.id.examination_btn);
        already_passed_btn = findViewById(R.id.already_passed_btn);
        rejected_btn = findViewById(R.id.rejected_btn);
        linear_pass = findViewById(R.id.linear_pass);
        revoked_btn = findViewById(R.id.revoked_btn);
        check_ok = findViewById(R.id.check_ok);
        check_tv = findViewById(R.id.check_tv);
        screen_btn = findViewById(R.id.screen_btn);
        screen_tv = findViewById(R.id.screen_tv);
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
        // Reads the mode and publishes it through GlobalVars.setExamine_type before configuring
        // the screen. The extra must be present, because examine.equals is called on it with no
        // null check.
        Intent intent = getIntent();
        examine = intent.getStringExtra("EXAMINE");
        GlobalVars.getInstance().setExamine_type(examine);
        // Created empty here; screen_click seeds it with the all label the first time the dialog
        // opens.
        app_type = new ArrayList<>();
        // Pending mode hides the radio group and the pager, shows rv, and turns on pull-to-refresh
        // and load-more; the other modes go to InitFragment.
        if (examine.equals("dchuli")) {
            select_examine = new ArrayList<>();
            select_examine.clear();
            name.setText(getString(R.string.pending));
            check_ok.setVisibility(View.VISIBLE);
            edit_sear.setHint(getString(R.string.search_person));
            radio_btn.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            refreshLayout.setEnableScrollContentWhenLoaded(true);
            refreshLayout.setEnableLoadmore(true);
            refreshLayout.setEnableRefresh(true);
            // First request: page 1 with 10 rows. successPending creates the list for it because
            // page is 1.
            PendingParam pendingParam = new PendingParam();
            pendingParam.setPageSize(size);
            pendingParam.setPageIndex(page);
            p.getPending(this, pendingParam);
            refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    // The page is bumped before the request. finishLoadmore runs at once, not when
                    // the response arrives. successPending appends a later page to what was shown.
                    page++;
                    // The param carries only size and page, so a load-more after a search or a
                    // filter asks for the next page without VagueLike or any filter field.
                    PendingParam pendingParam = new PendingParam();
                    pendingParam.setPageSize(size);
                    pendingParam.setPageIndex(page);
                    p.getPending(ApplyforActivity.this, pendingParam);
                    refreshlayout.finishLoadmore(true);
                }
            });
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Refresh restarts at page 1, so the next successPending discards the old
                    // rows. Example: after two load-mores, page is 3 and up to 30 rows are shown;
                    // a pull sets page to 1, and the response replaces them with up to 10. Like
                    // load-more, it sends no search text or filter.
                    size = 10;
                    page = 1;
                    PendingParam pendingParam = new PendingParam();
                    pendingParam.setPageSize(size);
                    pendingParam.setPageIndex(page);
                    p.getPending(ApplyforActivity.this, pendingParam);
                    refreshlayout.finishRefresh(true);
                }
            });
        } else {
            // faqi and wchuli build the five-page pager instead of the list.
            InitFragment(examine);
        }
        edit_sear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the box runs the search with its current text; empty text sends neither
                // a request nor a broadcast. The subscriber's onStart and onCompleted both run
                // inside this handler, around the dispatch, whether or not anything was sent.
                edit_sear.requestFocus();
                ProgressSubscriber subscriber = new ProgressSubscriber(R.string.loading, ApplyforActivity.this);
                subscriber.onStart();
                if (!StringUtils.isEmpty(edit_sear.getText().toString())) {
                    // Pending mode queries page 1 directly with the current size plus the text as
                    // VagueLike.
                    if (examine.equals("dchuli")) {
                        page = 1;
                        PendingParam pendingParam = new PendingParam();
                        pendingParam.setPageSize(size);
                        pendingParam.setPageIndex(page);
                        pendingParam.setVagueLike(edit_sear.getText().toString());
                        p.getPending(ApplyforActivity.this, pendingParam);
                    } else {
                        // These modes do not query from here. They broadcast the trimmed text
                        // under sponsor_sear or disponse_sear, using the same action that page
                        // changes use in that mode.
                        Intent intent = new Intent();
                        if (examine.equals("faqi")) {
                            intent.putExtra("sponsor", "sponsor_sear");
                            intent.putExtra("sponsor_sear", edit_sear.getText().toString().trim());
                            intent.setAction("Examine_sponsor");
                        } else if (examine.equals("wchuli")) {
                            intent.putExtra("disponse", "disponse_sear");
                            intent.putExtra("disponse_sear", edit_sear.getText().toString().trim());
                            intent.setAction("Examine");
                        }
                        BroadCastManager.getInstance().sendBroadCast(ApplyforActivity.this, intent);
                    }
                }
                subscriber.onCompleted();
            }
        });
    }


    /**
     * 功能描述 加载fragment
     */
    private void InitFragment(String examine) {
        // Both branches build the pages in the same order as the tab views all_btn,
        // examination_btn, already_passed_btn, rejected_btn and revoked_btn. wchuli also swaps the
        // search hint, as pending mode does.
        if (examine.equals("faqi")) {
            name.setText(getString(R.string.sponsor));
            allExamineFragment = new AllExamineFragment();
            shenPiExamineFragment = new ShenPiExamineFragment();
            passExamineFragment = new PassExamineFragment();
            bohuiExamineFragment = new BohuiExamineFragment();
            chexiaoExamineFragment = new ChexiaoExamineFragment();
            fragmentArrayList = new ArrayList<>();
            fragmentArrayList.add(allExamineFragment);
            fragmentArrayList.add(shenPiExamineFragment);
            fragmentArrayList.add(passExamineFragment);
            fragmentArrayList.add(bohuiExamineFragment);
            fragmentArrayList.add(chexiaoExamineFragment);
        } else if (examine.equals("wchuli")) {
            name.setText(getString(R.string.dispose));
            edit_sear.setHint(getString(R.string.search_person));
            allDisposeFragment = new AllDisposeFragment();
            shenPiDisposeFragment = new ShenPiDisposeFragment();
            passDisposeFragment = new PassDisposeFragment();
            bohuiDisposeFragment = new BohuiDisposeFragment();
            chexiaoDisposeFragment = new ChexiaoDisposeFragment();
            fragmentArrayList = new ArrayList<>();
            fragmentArrayList.add(allDisposeFragment);
            fragmentArrayList.add(shenPiDisposeFragment);
            fragmentArrayList.add(passDisposeFragment);
            fragmentArrayList.add(bohuiDisposeFragment);
            fragmentArrayList.add(chexiaoDisposeFragment);
        }
        fragmentManager = getSupportFragmentManager();
        viewPager.setAdapter(new ExamineFragmentAdapter(fragmentManager, fragmentArrayList));
        // A page limit of 5 covers all five pages, so swiping between them does not destroy any of
        // the created fragments.
        viewPager.setOffscreenPageLimit(5);
        // The listener is attached only after setCurrentItem(0), so this first selection sends no
        // broadcast; select(0) colours the first tab directly instead.
        select(0);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * Turns page changes into tab colours and a broadcast naming the status to show. The two
     * scroll callbacks only print to standard output.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        //载入页面进度状态监听：
        //SCROLL_STATE_IDLE         0    空闲状态
        //SCROLL_STATE_DRAGGING     1    正在滑动
        //SCROLL_STATE_SETTLING     2    自然沉降
        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case 0:
                    System.out.println("onPageScrollStateChanged==SCROLL_STATE_IDLE==空闲状态");
                    break;
                case 1:
                    System.out.println("onPageScrollStateChanged==SCROLL_STATE_DRAGGING==正在滑动");
                    break;
                case 2:
                    System.out.println("onPageScrollStateChanged==SCROLL_STATE_SETTLING==自然沉降");
                    break;
            }
        }

        //滑动过程中实时的回调
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            System.out.println("onPageScrolled==滑动中==滑动前页面位置是：" + position);

        }

        //滑动后最终停留的位置
        @Override
        public void onPageSelected(int position) {
            // Clears the search box, then maps position to a status value: 0 all, 1 examine, 2
            // pass, 3 bohui, 4 chexiao. Example: swiping to page 3 in faqi mode sends action
            // Examine_sponsor with sponsor=bohui; in wchuli mode it sends action Examine with
            // disponse=bohui.
            System.out.println("onPageSelected==滑动后==页面停留位置是：" + position);
            Intent intent = new Intent();
            edit_sear.setText("");
            if (position == 0) {
                if (examine.equals("faqi")) {
                    intent.putExtra("sponsor", "all");
                } else if (examine.equals("wchuli")) {
                    intent.putExtra("disponse", "all");
                }
            } else if (position == 1) {
                if (examine.equals("faqi")) {
                    intent.putExtra("sponsor", "examine");
                } else if (examine.equals("wchuli")) {
                    intent.putExtra("disponse", "examine");
                }
            } else if (position == 2) {
                if (examine.equals("faqi")) {
                    intent.putExtra("sponsor", "pass");
                } else if (examine.equals("wchuli")) {
                    intent.putExtra("disponse", "pass");
                }
            } else if (position == 3) {
                if (examine.equals("faqi")) {
                    intent.putExtra("sponsor", "bohui");
                } else if (examine.equals("wchuli")) {
                    intent.putExtra("disponse", "bohui");
                }
            } else if (position == 4) {
                if (examine.equals("faqi")) {
                    intent.putExtra("sponsor", "chexiao");
                } else if (examine.equals("wchuli")) {
                    intent.putExtra("disponse", "chexiao");
                }
            }
            // The action is chosen once, after the position switch, so every position sends the
            // same action for the mode.
            if (examine.equals("faqi")) {
                intent.setAction("Examine_sponsor");
            } else if (examine.equals("wchuli")) {
                intent.setAction("Examine");
            }
            BroadCastManager.getInstance().sendBroadCast(ApplyforActivity.this, intent);
            select(position);
        }

    }


    /**
     * 功能描述 点击搜索框
     *
     * @param view
     */
    public void sear_OnClick(View view) {
        // Only moves focus into the box; the search itself runs from the click listener set in
        // initdata.
        edit_sear.requestFocus();
    }


    /**
     * 功能描述 待审批点击驳回
     *
     * @param view
     */
    public void onBohui_btn(View view) {
        // Needs at least one selected id; otherwise it shows a toast built from three string
        // resources. The confirm dialog is anchored to the bottom of the window and stretched to
        // full width, and both the no and cancel buttons just close it.
        if (pendingList_ids.size() == 0) {
            ToastUtils.showMessageString(ApplyforActivity.this, getString(R.string.please_select) + getString(R.string.reject) + getString(R.string.apply_use));
        } else {
            Dialog cleanDialog = new Dialog(this, R.style.EnwasDialog);
            cleanDialog.setContentView(R.layout.bohui_result);
            // Stored so successBohui can dismiss this exact instance once the reply comes back.
            bohuiDialog = cleanDialog;
            cleanDialog.getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = cleanDialog.getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            cleanDialog.getWindow().setAttributes(attributes);
            cleanDialog.show();
            EditText edit_bohui = (EditText) cleanDialog.findViewById(R.id.edit_bohui);
            TextView noBtn = (TextView) cleanDialog.findViewById(R.id.no);
            TextView okBtn = (TextView) cleanDialog.findViewById(R.id.ok);
            TextView cancelBtn = (TextView) cleanDialog.findViewById(R.id.cancel);
            cleanDialog.setCancelable(true);

            noBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cleanDialog.dismiss();
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cleanDialog.dismiss();
                }
            });
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog stays open while the request runs. On code "200" successBohui
                    // dismisses it and finishes the activity.
                    BohuiParam bohuiParam = new BohuiParam();
                    // Sends the typed comment, the selected ids, approve result "30" and the
                    // userid read from saveData, which falls back to an empty string.
                    bohuiParam.setApproveResult("30");
                    bohuiParam.setApproveComment(edit_bohui.getText().toString());
                    bohuiParam.setApproveUser(saveData.getString("userid", ""));
                    bohuiParam.setIds(pendingList_ids);
                    p.getBohui(ApplyforActivity.this, bohuiParam);

                }
            });
            edit_bohui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edit_bohui.requestFocus();
                }
            });
        }
    }

    /**
     * 功能描述 待审核点击通过
     *
     * @param view
     */
    public void onPass_btn(View view) {
        // Passing needs no dialog. With ids selected, it sends approve result "20" with the userid
        // and no comment, and successTongGuo handles the reply.
        if (pendingList_ids.size() == 0) {
            ToastUtils.showMessageString(ApplyforActivity.this, getString(R.string.please_select) + getString(R.string.show_examine) + getString(R.string.apply_use) + "!");
        } else {
            BohuiParam bohuiParam = new BohuiParam();
            bohuiParam.setApproveResult("20");
            bohuiParam.setApproveUser(saveData.getString("userid", ""));
            bohuiParam.setIds(pendingList_ids);
            p.getTongGuo(ApplyforActivity.this, bohuiParam);
        }
    }


    /**
     * 功能描述 状态选中
     *
     * @param position
     */
    public void select(int position) {
        // Colours exactly one tab blue_text and the other four black; a position outside 0 to 4
        // leaves all colours unchanged. onPageSelected and InitFragment call it, while the tab
        // click handlers at the end of the class repeat the same colouring inline.
        if (position == 0) {
            all_btn.setTextColor(getColor(R.color.blue_text));
            examination_btn.setTextColor(getColor(R.color.black));
            already_passed_btn.setTextColor(getColor(R.color.black));
            rejected_btn.setTextColor(getColor(R.color.black));
            revoked_btn.setTextColor(getColor(R.color.black));
        } else if (position == 1) {
            all_btn.setTextColor(getColor(R.color.black));
            examination_btn.setTextColor(getColor(R.color.blue_text));
            already_passed_btn.setTextColor(getColor(R.color.black));
            rejected_btn.setTextColor(getColor(R.color.black));
            revoked_btn.setTextColor(getColor(R.color.black));
        } else if (position == 2) {
            all_btn.setTextColor(getColor(R.color.black));
            examination_btn.setTextColor(getColor(R.color.black));
            already_passed_btn.setTextColor(getColor(R.color.blue_text));
            rejected_btn.setTextColor(getColor(R.color.black));
            revoked_btn.setTextColor(getColor(R.color.black));
        } else if (position == 3) {
            all_btn.setTextColor(getColor(R.color.black));
            examination_btn.setTextColor(getColor(R.color.black));
            already_passed_btn.setTextColor(getColor(R.color.black));
            rejected_btn.setTextColor(getColor(R.color.blue_text));
            revoked_btn.setTextColor(getColor(R.color.black));
        } else if (position == 4) {
            all_btn.setTextColor(getColor(R.color.black));
            examination_btn.setTextColor(getColor(R.color.black));
            already_passed_btn.setTextColor(getColor(R.color.black));
            rejected_btn.setTextColor(getColor(R.color.black));
            revoked_btn.setTextColor(getColor(R.color.blue_text));
        }
    }


    /**
     * Left empty: this screen ignores SponsorBean and WDisposeBean results from the interface.
     */
    @Override
    public void successSponsor(SponsorBean sponsorBean) {

    }

    @Override
    public void successWDispone(WDisposeBean wDisposeBean) {

    }

    /**
     * Any code other than "200" only shows the message, leaving the list and the selection as they
     * were. On success, selection mode is reset (check_flag false, action row hidden, ids
     * cleared), so rows picked before a reload have to be picked again.
     */
    @Override
    public void successPending(PendingBean pendingBean) {
        if (pendingBean.getCode().equals("200")) {
            // Example: page 1 always starts a fresh list; with page 2 and 10 rows already shown,
            // the next 10 are appended, for 20. pendingList is null until the first success, so it
            // starts fresh then as well.
            if (page == 1 || pendingList == null) {
                pendingList = new ArrayList<>();
            }
            check_flag = false;
            check_tv.setText(R.string.oldmain_select);
            linear_pass.setVisibility(View.GONE);
            pendingList_ids = new ArrayList<>();
            // The empty view appears only when this response has no rows and nothing is already
            // listed. Example: page 3 coming back empty with 20 rows shown goes to the else
            // branch, adds nothing and redisplays the 20.
            if (pendingBean.getData().getData().size() == 0 && pendingList.isEmpty()) {
                wu_tv.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
                // With nothing listed, the toggle only shows a toast and never enters selection
                // mode.
                check_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showMessageString(ApplyforActivity.this, "暂无应用审批");
                    }
                });
            } else {
                // Toggling tells the adapter through setNotify, with "xuanze" to start selection
                // and "quxiao" to end it. On each check, the callback replaces pendingList_ids
                // with the adapter's list. Leaving selection mode does not clear pendingList_ids.
                check_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (check_flag) {
                            check_tv.setText("选择");
                            pendingAdapter.setNotify("quxiao");
                            check_flag = false;
                            linear_pass.setVisibility(View.GONE);
                        } else {
                            check_tv.setText(R.string.cancel);
                            pendingAdapter.setNotify("xuanze");
                            linear_pass.setVisibility(View.VISIBLE);
                            check_flag = true;
                            pendingAdapter.setOnCheckClickListener(new PendingAdapter.OnCheckClickListener() {
                                @Override
                                public void onClick(int postion, List<String> list) {
                                    pendingList_ids = list;

                                }
                            });
                        }

                    }
                });
                wu_tv.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                Log.i("successPending", "successPending: " + pendingBean.getData().getData().size());
                // Adds the response rows to pendingList.
                for (int i = 0; i < pendingBean.getData().getData().size(); i++) {
                    pendingList.add(pendingBean.getData().getData().get(i));
                }
                // A new adapter and layout manager are attached for every response, over the whole
                // accumulated list, so the item and check listeners are registered again each
                // time.
                pendingAdapter = new PendingAdapter(pendingList, this);
                LinearLayoutManager manager = new LinearLayoutManager(ApplyforActivity.this, LinearLayoutManager.VERTICAL, false);
                rv.setLayoutManager(manager);
                rv.setAdapter(pendingAdapter);
                // A row tap opens DetailsActivity with the row's fields as extras and
                // activity_type set to "nofaqi".
                pendingAdapter.setOnItemClickListener(new PendingAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int position, String app_id, String app_name_personage, String type, String startTime_time, String endTime_time, String app_count, String app_create_time, String username, String id, String workOrderNo, String applicator, String time_type, String applytype) {
                        Intent intent = new Intent(ApplyforActivity.this, DetailsActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("app_id", app_id);
                        intent.putExtra("app_name", app_name_personage);
                        intent.putExtra("type", type);
                        intent.putExtra("startTime", startTime_time);
                        intent.putExtra("EndTime", endTime_time);
                        intent.putExtra("app_count", app_count);
                        intent.putExtra("app_create_time", app_create_time);
                        intent.putExtra("username", username);
                        intent.putExtra("activity_type", "nofaqi");
                        intent.putExtra("workOrderNo", workOrderNo);
                        intent.putExtra("applicator", applicator);
                        intent.putExtra("time_type", time_type);
                        intent.putExtra("applytype", applytype);
                        startActivity(intent);
                    }
                });
            }
        } else {
            ToastUtils.showMessageString(ApplyforActivity.this, pendingBean.getMessages());
        }

    }

    @Override
    public void successBohui(BohuiBean bohuiBean) {
        // On "200" the reject dialog is closed if still showing, then this screen finishes and
        // ResultActivity opens with result "bohui_select" and an empty result_username. finish
        // does not stop this method, so startActivity still runs. Other codes show the message and
        // leave the dialog open for another try.
        if (bohuiBean.getCode().equals("200")) {
            if (bohuiDialog != null && bohuiDialog.isShowing()) {
                bohuiDialog.dismiss();
            }
            finish();
            Intent intent = new Intent(this, ResultActivity.class);
            intent.putExtra("result", "bohui_select");
            intent.putExtra("result_username", "");
            startActivity(intent);
        } else {
            ToastUtils.showMessageString(ApplyforActivity.this, bohuiBean.getMessages());
        }
    }

    @Override
    public void successTongGuo(BohuiBean bohuiBean) {
        // Same flow as successBohui, with result "pass_select" and no dialog to close.
        if (bohuiBean.getCode().equals("200")) {
            finish();
            Intent intent = new Intent(this, ResultActivity.class);
            intent.putExtra("result", "pass_select");
            intent.putExtra("result_username", "");
            startActivity(intent);
        } else {
            ToastUtils.showMessageString(ApplyforActivity.this, bohuiBean.getMessages());
        }
    }

    @Override
    protected SponsorPresenter setPresenter() {
        // A new SponsorPresenter is returned for the base class on each call.
        return new SponsorPresenter();
    }

    @Override
    protected void onsonDestory() {
    }

    public void back(View v) {
        // Layout click handler that closes the screen; onDestroy then empties the stored filter.
        finish();
    }

    /**
     * 功能描述 发起申请筛选条件
     *
     * @param view
     */
    public void onScreen_Btn(View view) {
        // Layout click handler for the filter button; all the work is in screen_click.
        screen_click();
    }

    public void screen_click() {
        // Builds a new dialog each time it opens, and restores its look from the fields rather
        // than from preferences: app_type drives the type buttons and the four time strings drive
        // the time texts. Every choice made in the dialog is written to both the fields and the
        // SCREEN preferences at once.
        Dialog cleanDialog = new Dialog(this, R.style.EnwasDialog);
        cleanDialog.setContentView(R.layout.screen_apply);
        cleanDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = cleanDialog.getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        cleanDialog.getWindow().setAttributes(attributes);
        cleanDialog.show();
        ImageView cancelIv = (ImageView) cleanDialog.findViewById(R.id.cancel);
        TextView all_btn = (TextView) cleanDialog.findViewById(R.id.all_btn);
        TextView app_btn = (TextView) cleanDialog.findViewById(R.id.app_btn);
        TextView device_btn = (TextView) cleanDialog.findViewById(R.id.device_btn);
        TextView reset = (TextView) cleanDialog.findViewById(R.id.reset);
        TextView sure = (TextView) cleanDialog.findViewById(R.id.sure);
        TextView submit_start_time = (TextView) cleanDialog.findViewById(R.id.submit_start_time);
        TextView submit_stop_time = (TextView) cleanDialog.findViewById(R.id.submit_stop_time);
        TextView accomplish_start_time = (TextView) cleanDialog.findViewById(R.id.accomplish_start_time);
        TextView accomplish_stop_time = (TextView) cleanDialog.findViewById(R.id.accomplish_stop_time);
        RelativeLayout submit_start_time_btn = (RelativeLayout) cleanDialog.findViewById(R.id.submit_start_time_btn);
        RelativeLayout submit_stop_time_btn = (RelativeLayout) cleanDialog.findViewById(R.id.submit_stop_time_btn);
        RelativeLayout accomplish_start_time_btn = (RelativeLayout) cleanDialog.findViewById(R.id.accomplish_start_time_btn);
        RelativeLayout accomplish_stop_time_btn = (RelativeLayout) cleanDialog.findViewById(R.id.accomplish_stop_time_btn);
        TextView accomplish_view = (TextView) cleanDialog.findViewById(R.id.accomplish_view);
        RelativeLayout accomplish_btn = (RelativeLayout) cleanDialog.findViewById(R.id.accomplish_btn);
        // Pending mode hides the completion-time row and its label, so its two time keys stay
        // unset there.
        if (examine.equals("dchuli")) {
            accomplish_view.setVisibility(View.GONE);
            accomplish_btn.setVisibility(View.GONE);
        }
        // Consuming every key event keeps the back key from closing the dialog; it is closed
        // through the cancel image or the sure button.
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        cleanDialog.setCancelable(true);

        // Reset keeps the dialog open. It empties the SCREEN preferences, restores the placeholder
        // times in the texts and the fields, selects all alone, returns the filter indicator to
        // black, and in faqi or wchuli broadcasts the "sponsor" or "disponse" value. In pending
        // mode nothing is requested until sure is pressed.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.remove("order_all");
                edit.remove("order_device");
                edit.remove("order_service");
                edit.remove("submit_start_time");
                edit.remove("submit_stop_time");
                edit.remove("accomplish_start_time");
                edit.remove("accomplish_stop_time");

                // clear() on the editor wipes every key in the SCREEN file at commit, not only the
                // keys removed just above.
                edit.clear();
                edit.commit();

                accomplish_start_time.setText(getString(R.string.start_time));
                accomplish_start_time.setTextColor(Color.parseColor("#C3C3C3"));

                accomplish_stop_time.setText(getString(R.string.stop_time));
                accomplish_stop_time.setTextColor(Color.parseColor("#C3C3C3"));

                submit_start_time.setText(getString(R.string.start_time));
                submit_start_time.setTextColor(Color.parseColor("#C3C3C3"));

                submit_stop_time.setText(getString(R.string.stop_time));
                submit_stop_time.setTextColor(Color.parseColor("#C3C3C3"));

                all_btn.setTextColor(getColor(R.color.white));
                all_btn.setBackground(getDrawable(R.drawable.check_sure));
                app_btn.setTextColor(getColor(R.color.black));
                app_btn.setBackground(getDrawable(R.drawable.screen_time));
                device_btn.setTextColor(getColor(R.color.black));
                device_btn.setBackground(getDrawable(R.drawable.screen_time));

                screen_tv.setTextColor(getColor(R.color.black));
                screen_iv.setImageDrawable(getDrawable(R.mipmap.screen));

                app_type.clear();
                app_type.add(getString(R.string.all));
                all_flag = true;
                service_flag = false;
                device_flag = false;
                start_time_examine = getString(R.string.start_time);
                stop_time_examine = getString(R.string.stop_time);
                start_time_examine_finish = getString(R.string.start_time);
                stop_time_examine_finish = getString(R.string.stop_time);
                Intent intent = new Intent();
                if (examine.equals("faqi")) {
                    intent.putExtra("sponsor", "sponsor");
                    intent.setAction("Examine_sponsor");
                } else if (examine.equals("wchuli")) {
                    intent.putExtra("disponse", "disponse");
                    intent.setAction("Examine");
                }
                BroadCastManager.getInstance().sendBroadCast(ApplyforActivity.this, intent);
            }
        });
        // Runs on the first open, or after all was toggled off and left nothing selected. It falls
        // back to all and stores order_all as an empty string. Example: tap all while it is on and
        // app_type becomes empty; reopening the dialog shows all selected again.
        if (app_type.size() == 0) {
            app_type.add(getString(R.string.all));
            all_flag = true;
            edit.putString("order_all", "");
            edit.commit();
        }
        // Colours the three type buttons from app_type. If the all label is present, it alone is
        // lit; otherwise the app and device buttons light up independently of each other.
        if (app_type.size() != 0) {
            if (app_type.contains(getString(R.string.all))) {
                all_btn.setTextColor(getColor(R.color.white));
                all_btn.setBackground(getDrawable(R.drawable.check_sure));
                app_btn.setTextColor(getColor(R.color.black));
                app_btn.setBackground(getDrawable(R.drawable.screen_time));
                device_btn.setTextColor(getColor(R.color.black));
                device_btn.setBackground(getDrawable(R.drawable.screen_time));
            } else {
                all_btn.setTextColor(getColor(R.color.black));
                all_btn.setBackground(getDrawable(R.drawable.screen_time));
                if (app_type.contains(getString(R.string.apply_use))) {
                    app_btn.setTextColor(getColor(R.color.white));
                    app_btn.setBackground(getDrawable(R.drawable.check_sure));
                } else {
                    app_btn.setTextColor(getColor(R.color.black));
                    app_btn.setBackground(getDrawable(R.drawable.screen_time));
                }
                if (app_type.contains(getString(R.string.device))) {
                    device_btn.setTextColor(getColor(R.color.white));
                    device_btn.setBackground(getDrawable(R.drawable.check_sure));
                } else {
                    device_btn.setTextColor(getColor(R.color.black));
                    device_btn.setBackground(getDrawable(R.drawable.screen_time));
                }

            }

        }
        // Shows the picked times, or the placeholders still held in the fields.
        submit_start_time.setText(start_time_examine);
        submit_stop_time.setText(stop_time_examine);
        accomplish_start_time.setText(start_time_examine_finish);
        accomplish_stop_time.setText(stop_time_examine_finish);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("app_typeapp_type", "onClick: " + app_type);
                // The nested checks turn the indicator blue unless all is chosen and all four
                // times still equal their placeholders; in that default case the indicator keeps
                // whatever colour it had. Example: all selected and only the submit start picked
                // fails the first time check, so the indicator turns blue.
                if (app_type.contains(getString(R.string.all))) {
                    if (start_time_examine.equals(getString(R.string.start_time))) {
                        if (stop_time_examine.equals(getString(R.string.stop_time))) {
                            if (start_time_examine_finish.equals(getString(R.string.start_time))) {
                                if (stop_time_examine_finish.equals(getString(R.string.stop_time))) {
                                } else {
                                    screen_tv.setTextColor(getColor(R.color.blue_text));
                                    screen_iv.setImageDrawable(getDrawable(R.mipmap.screen_select));
                                }
                            } else {
                                screen_tv.setTextColor(getColor(R.color.blue_text));
                                screen_iv.setImageDrawable(getDrawable(R.mipmap.screen_select));
                            }
                        } else {
                            screen_tv.setTextColor(getColor(R.color.blue_text));
                            screen_iv.setImageDrawable(getDrawable(R.mipmap.screen_select));
                        }
                    } else {
                        screen_tv.setTextColor(getColor(R.color.blue_text));
                        screen_iv.setImageDrawable(getDrawable(R.mipmap.screen_select));
                    }
                } else {
                    screen_tv.setTextColor(getColor(R.color.blue_text));
                    screen_iv.setImageDrawable(getDrawable(R.mipmap.screen_select));
                }
                // faqi and wchuli broadcast the "sponsor" or "disponse" value; pending mode builds
                // the query itself from the stored keys.
                Intent intent = new Intent();
                if (examine.equals("faqi")) {
                    intent.putExtra("sponsor", "sponsor");
                    intent.setAction("Examine_sponsor");
                } else if (examine.equals("wchuli")) {
                    intent.putExtra("disponse", "disponse");
                    intent.setAction("Examine");
                } else if (examine.equals("dchuli")) {
                    PendingParam pendingParam = new PendingParam();
                    List<String> applyTypeList = new ArrayList<>();
                    if (applyTypeList.size() != 0) {
                        applyTypeList.clear();
                    }
                    // Values are read back from preferences: order_service holds "Service",
                    // order_device holds "device", and the time keys hold the picker's formatted
                    // text. Example: with app and device selected, applyTypeList is [Service,
                    // device]; each empty time key leaves its field unset in the param.
                    String order_all = screen_connt.getString("order_all", "");
                    String order_service = screen_connt.getString("order_service", "");
                    String order_device = screen_connt.getString("order_device", "");
                    String submit_start_time = screen_connt.getString("submit_start_time", "");
                    String submit_stop_time = screen_connt.getString("submit_stop_time", "");
                    String accomplish_start_time = screen_connt.getString("accomplish_start_time", "");
                    String accomplish_stop_time = screen_connt.getString("accomplish_stop_time", "");
                    if (!StringUtils.isEmpty(order_all)) {
                        applyTypeList.add(order_all);
                        pendingParam.setApplyTypeList(applyTypeList);
                    }
                    if (!StringUtils.isEmpty(order_service)) {
                        applyTypeList.add(order_service);
                        pendingParam.setApplyTypeList(applyTypeList);
                    }
                    if (!StringUtils.isEmpty(order_device)) {
                        applyTypeList.add(order_device);
                        pendingParam.setApplyTypeList(applyTypeList);
                    }
                    if (!StringUtils.isEmpty(submit_start_time)) {
                        pendingParam.setSubmitStartTime(submit_start_time);
                    }
                    if (!StringUtils.isEmpty(submit_stop_time)) {
                        pendingParam.setSubmitEndTime(submit_stop_time);
                    }
                    if (!StringUtils.isEmpty(accomplish_start_time)) {
                        pendingParam.setCompleteStartTime(accomplish_start_time);
                    }
                    if (!StringUtils.isEmpty(accomplish_stop_time)) {
                        pendingParam.setCompleteEndTime(accomplish_stop_time);
                    }
                    // Starts again from page 1 with the current size.
                    page = 1;
                    pendingParam.setPageSize(size);
                    pendingParam.setPageIndex(page);
                    p.getPending(ApplyforActivity.this, pendingParam);
                }
                // The broadcast is sent in every mode; in pending mode the intent carries no
                // action and no extra.
                BroadCastManager.getInstance().sendBroadCast(ApplyforActivity.this, intent);
                cleanDialog.dismiss();
            }
        });
        all_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping all always clears app and device first, both in the flags and in
                // app_type and the preferences, then toggles all itself. Toggling it off leaves
                // app_type empty until the next open adds the all label back.
                device_flag = false;
                device_btn.setTextColor(getColor(R.color.black));
                device_btn.setBackground(getDrawable(R.drawable.screen_time));
                // Type entries are matched by each button's displayed text, the same strings that
                // app_type stores.
                if (app_type.contains(device_btn.getText().toString())) {
                    app_type.remove(device_btn.getText().toString());
                }
                edit.remove("order_device");
                edit.commit();
                service_flag = false;
                app_btn.setTextColor(getColor(R.color.black));
                app_btn.setBackground(getDrawable(R.drawable.screen_time));
                if (app_type.contains(app_btn.getText().toString())) {
                    app_type.remove(app_btn.getText().toString());
                }
                edit.remove("order_service");
                edit.commit();
                if (all_flag) {
                    all_flag = false;
                    all_btn.setTextColor(getColor(R.color.black));
                    all_btn.setBackground(getDrawable(R.drawable.screen_time));
                    if (app_type.contains(all_btn.getText().toString())) {
                        app_type.remove(all_btn.getText().toString());
                    }
                    edit.remove("order_all");
                    edit.commit();
                } else {
                    all_btn.setTextColor(getColor(R.color.white));
                    all_btn.setBackground(getDrawable(R.drawable.check_sure));
                    all_flag = true;
                    edit.putString("order_all", "");
                    edit.commit();
                    if (!app_type.contains(all_btn.getText().toString())) {
                        app_type.add(all_btn.getText().toString());
                    }
                }
            }
        });
        app_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping app always deselects all first, then toggles the app selection together
                // with its order_service key.
                all_flag = false;
                all_btn.setTextColor(getColor(R.color.black));
                all_btn.setBackground(getDrawable(R.drawable.screen_time));
                if (app_type.contains(all_btn.getText().toString())) {
                    app_type.remove(all_btn.getText().toString());
                }
                edit.remove("order_all");
                edit.commit();
                if (!app_type.contains(all_btn.getText().toString())) {
                    if (service_flag) {
                        service_flag = false;
                        app_btn.setTextColor(getColor(R.color.black));
                        app_btn.setBackground(getDrawable(R.drawable.screen_time));
                        if (app_type.contains(app_btn.getText().toString())) {
                            app_type.remove(app_btn.getText().toString());
                        }
                        edit.remove("order_service");
                        edit.commit();
                    } else {
                        service_flag = true;
                        app_btn.setTextColor(getColor(R.color.white));
                        app_btn.setBackground(getDrawable(R.drawable.check_sure));

                        edit.putString("order_service", "Service");
                        edit.commit();
                        if (!app_type.contains(app_btn.getText().toString())) {
                            app_type.add(app_btn.getText().toString());
                        }
                    }
                }
            }
        });
        device_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the app button, toggling device_flag, the device label in
                // app_type and the order_device key.
                all_flag = false;
                all_btn.setTextColor(getColor(R.color.black));
                all_btn.setBackground(getDrawable(R.drawable.screen_time));
                if (app_type.contains(all_btn.getText().toString())) {
                    app_type.remove(all_btn.getText().toString());
                }
                edit.remove("order_all");
                edit.commit();
                if (device_flag) {
                    device_flag = false;
                    device_btn.setTextColor(getColor(R.color.black));
                    device_btn.setBackground(getDrawable(R.drawable.screen_time));
                    if (app_type.contains(device_btn.getText().toString())) {
                        app_type.remove(device_btn.getText().toString());
                    }
                    edit.remove("order_device");
                    edit.commit();
                } else {
                    device_flag = true;
                    device_btn.setTextColor(getColor(R.color.white));
                    device_btn.setBackground(getDrawable(R.drawable.check_sure));
                    edit.putString("order_device", "device");
                    edit.commit();
                    if (!app_type.contains(device_btn.getText().toString())) {
                        app_type.add(device_btn.getText().toString());
                    }
                }
            }
        });
        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel throws the filter away: the preferences are emptied and the fields return
                // to all with placeholder times before the dialog closes. Unlike reset, it sends
                // no broadcast, makes no request and leaves the indicator colour as it was.
                edit.remove("order_all");
                edit.remove("order_service");
                edit.remove("order_device");

                edit.remove("submit_start_time");
                edit.remove("submit_stop_time");
                edit.remove("accomplish_start_time");
                edit.remove("accomplish_stop_time");

                edit.clear();
                edit.commit();

                all_flag = true;
                service_flag = false;
                device_flag = false;
                app_type.clear();
                app_type.add(getString(R.string.all));
                start_time_examine = getString(R.string.start_time);
                stop_time_examine = getString(R.string.stop_time);
                start_time_examine_finish = getString(R.string.start_time);
                stop_time_examine_finish = getString(R.string.stop_time);

                cleanDialog.dismiss();
            }
        });
        submit_start_time_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //时间选择器
                pvTime = new TimePickerView.Builder(ApplyforActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        String onDateResult = getTimes(date);
                        submit_start_time.setText(onDateResult);
                        start_time_examine = submit_start_time.getText().toString();
                        Log.i("onDateResult", "onDateResult: " + onDateResult);
                        edit.putString("submit_start_time", onDateResult);
                        edit.commit();
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .setDividerColor(Color.DKGRAY) //设置分割线的颜色
                        .setContentSize(14)//滚轮文字大小
                        .isDialog(true)//是否显示为对话框样式
                        .setTextColorCenter(getColor(R.color.black_text))//设置选中项文字颜色
                        .setTextColorOut(getColor(R.color.gray_dan))//设置没有被选中项文字的颜色
                        .build();
                pvTime.show(); //弹出时间选择器
            }
        });
        submit_stop_time_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //时间选择器
                pvTime = new TimePickerView.Builder(ApplyforActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        String onDateResult = getTimes(date);
                        submit_stop_time.setText(onDateResult);
                        stop_time_examine = submit_stop_time.getText().toString();
                        Log.i("onDateResult", "onDateResult: " + onDateResult);
                        edit.putString("submit_stop_time", onDateResult);
                        edit.commit();
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .setDividerColor(Color.DKGRAY) //设置分割线的颜色
                        .setContentSize(14)//滚轮文字大小
                        .isDialog(true)//是否显示为对话框样式
                        .setTextColorCenter(getColor(R.color.black_text))//设置选中项文字颜色
                        .setTextColorOut(getColor(R.color.gray_dan))//设置没有被选中项文字的颜色
                        .build();
                pvTime.show(); //弹出时间选择器
            }
        });
        accomplish_start_time_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //时间选择器
                pvTime = new TimePickerView.Builder(ApplyforActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        String onDateResult = getTimes(date);
                        accomplish_start_time.setText(onDateResult);
                        start_time_examine_finish = accomplish_start_time.getText().toString();
                        Log.i("onDateResult", "onDateResult: " + onDateResult);
                        edit.putString("accomplish_start_time", onDateResult);
                        edit.commit();
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .setDividerColor(Color.DKGRAY) //设置分割线的颜色
                        .setContentSize(14)//滚轮文字大小
                        .isDialog(true)//是否显示为对话框样式
                        .setTextColorCenter(getColor(R.color.black_text))//设置选中项文字颜色
                        .setTextColorOut(getColor(R.color.gray_dan))//设置没有被选中项文字的颜色
                        .build();
                pvTime.show(); //弹出时间选择器
            }
        });
        accomplish_stop_time_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //时间选择器
                pvTime = new TimePickerView.Builder(ApplyforActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        String onDateResult = getTimes(date);
                        accomplish_stop_time.setText(onDateResult);
                        stop_time_examine_finish = accomplish_stop_time.getText().toString();
                        Log.i("onDateResult", "onDateResult: " + onDateResult);
                        edit.putString("accomplish_stop_time", onDateResult);
                        edit.commit();
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .setDividerColor(Color.DKGRAY) //设置分割线的颜色
                        .setContentSize(14)//滚轮文字大小
                        .isDialog(true)//是否显示为对话框样式
                        .setTextColorCenter(getColor(R.color.black_text))//设置选中项文字颜色
                        .setTextColorOut(getColor(R.color.gray_dan))//设置没有被选中项文字的颜色
                        .build();
                pvTime.show(); //弹出时间选择器
            }
        });
    }

    private String getTimes(Date date) {
        // Produces the 19-character pattern yyyy-MM-dd HH:mm:ss in the default time zone, with a
        // new formatter made on every call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }


    @Override
    protected void onDestroy() {
        // Leaves no filter behind: the SCREEN file is emptied, so the next instance of this screen
        // starts unfiltered and the sure button finds no stored keys.
        super.onDestroy();
        edit.remove("order_all");
        edit.remove("order_service");
        edit.remove("order_device");

        edit.remove("submit_start_time");
        edit.remove("submit_stop_time");
        edit.remove("accomplish_start_time");
        edit.remove("accomplish_stop_time");

        edit.clear();
        edit.commit();

        app_type.clear();
        app_type.add(getString(R.string.all));
        start_time_examine = getString(R.string.start_time);
        stop_time_examine = getString(R.string.stop_time);
        start_time_examine_finish = getString(R.string.start_time);
        stop_time_examine_finish = getString(R.string.stop_time);
        Log.i("order_typeorder_type", "onPause: " + "onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void onAll_Btn(View view) {
        // Tab click handlers: each colours its own tab and moves the pager. When the page actually
        // changes, onPageSelected colours again, clears the search box and broadcasts; tapping the
        // tab already shown changes no page, so nothing is broadcast.
        all_btn.setTextColor(getColor(R.color.blue_text));
        examination_btn.setTextColor(getColor(R.color.black));
        already_passed_btn.setTextColor(getColor(R.color.black));
        rejected_btn.setTextColor(getColor(R.color.black));
        revoked_btn.setTextColor(getColor(R.color.black));
        viewPager.setCurrentItem(0);
    }

    public void onExamin_Btn(View view) {
        // Moves to page 1, which onPageSelected reports as "examine".
        all_btn.setTextColor(getColor(R.color.black));
        examination_btn.setTextColor(getColor(R.color.blue_text));
        already_passed_btn.setTextColor(getColor(R.color.black));
        rejected_btn.setTextColor(getColor(R.color.black));
        revoked_btn.setTextColor(getColor(R.color.black));
        viewPager.setCurrentItem(1);
    }

    public void onAlready_Btn(View view) {
        // Moves to page 2, which onPageSelected reports as "pass".
        all_btn.setTextColor(getColor(R.color.black));
        examination_btn.setTextColor(getColor(R.color.black));
        already_passed_btn.setTextColor(getColor(R.color.blue_text));
        rejected_btn.setTextColor(getColor(R.color.black));
        revoked_btn.setTextColor(getColor(R.color.black));
        viewPager.setCurrentItem(2);
    }

    public void onRejected_Btn(View view) {
        // Moves to page 3, which onPageSelected reports as "bohui".
        all_btn.setTextColor(getColor(R.color.black));
        examination_btn.setTextColor(getColor(R.color.black));
        already_passed_btn.setTextColor(getColor(R.color.black));
        rejected_btn.setTextColor(getColor(R.color.blue_text));
        revoked_btn.setTextColor(getColor(R.color.black));
        viewPager.setCurrentItem(3);
    }

    public void onRevoked_Btn(View view) {
        // Moves to page 4, the last page, which onPageSelected reports as "chexiao".
        all_btn.setTextColor(getColor(R.color.black));
        examination_btn.setTextColor(getColor(R.color.black));
        already_passed_btn.setTextColor(getColor(R.color.black));
        rejected_btn.setTextColor(getColor(R.color.black));
        revoked_btn.setTextColor(getColor(R.color.blue_text));
        viewPager.setCurrentItem(4);
    }

}
