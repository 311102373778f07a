/*
 * Shows the signed-in user's history records in a list with a month filter. Each load goes through
 * the presenter's getHistory with the shared getHistory listener. That listener reads the field
 * time to keep either every record or only those whose createTime contains the chosen "yyyy-MM"
 * text, and it also collects the distinct months present. Pull-to-refresh, the load-more listener
 * and the "RefreshAll" local broadcast all start the same load. The drop-down built from that
 * month count lets the user pick a month, which sets time and reloads. The receiver registered in
 * initdata is released in onsonDestory together with the view bindings.
 */
package com.Telnelio.EnUES.view.activity_v3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.HistoryBean;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.presenter.HdsbglPresenter;
import com.Telnelio.EnUES.view.activity.BaseActivityWithoutPing;
import com.Telnelio.EnUES.view.adapter.GetHistoryAdapter;
import com.Telnelio.EnUES.view.adapter.HistoryAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

public class HistoryEntryActivity extends BaseActivityWithoutPing<HdsbglPresenter> {

    /**
     * The fields not marked private are filled by HistoryEntryActivity_ViewBinding when
     * ButterKnife.bind runs in initView, and they are set back to null by bind.unbind().
     */
    RecyclerView recycleHls;
    SmartRefreshLayout refreshLayout;
    TextView history_count;
    RelativeLayout spinner_btn;
    TextView spinner_tv;
    RelativeLayout tv_no;
    ImageView spinner_iv;
    private GetHistoryAdapter getDeviceAdapter;
    /**
     * Holds the current filter, either the localized "all" string or a "yyyy-MM" month; onNext
     * compares against it on every response, so it must be set before a load is started.
     */
    String time = "";
    private RefreshAlLocalReceiver mRefreshReceiver;
    private Unbinder bind;

    @Override
    protected int initLayout() {
        return R.layout.activity_history_entry;
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void initView() {
        enAPPUtils.setWindowManager(this);
        // Binding must happen here, before initdata uses spinner_tv, refreshLayout and the other
        // bound views.
        bind = ButterKnife.bind(this);
    }

    @Override
    protected void initdata() {
        // The first load and the refresh listeners are set up only when this check passes; the
        // broadcast receiver below is registered either way.
        if (saveData.getString("userid", "") != null) {
            time = getString(R.string.all);
            spinner_tv.setText(time);
            spinner_iv.setImageResource(R.mipmap.history_xiala);
            p.getHistory(HistoryEntryActivity.this, new ProgressSubscriber<HistoryBean>(getHistory, HistoryEntryActivity.this));
            // Load-more is switched off, so pull-to-refresh is the path the user normally takes;
            // both listeners reset the filter to "all" before requesting.
            refreshLayout.setEnableLoadmore(false);
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    time = getString(R.string.all);
                    spinner_tv.setText(time);
                    p.getHistory(HistoryEntryActivity.this, new ProgressSubscriber<HistoryBean>(getHistory, HistoryEntryActivity.this));
                    // The spinner is ended right after the request is started, not when the
                    // response arrives.
                    refreshlayout.finishLoadmore(true);
                }
            });
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    time = getString(R.string.all);
                    spinner_tv.setText(time);
                    p.getHistory(HistoryEntryActivity.this, new ProgressSubscriber<HistoryBean>(getHistory, HistoryEntryActivity.this));
                    refreshlayout.finishRefresh(true);
                }
            });
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("RefreshAll");
        // Any local broadcast with the action "RefreshAll" reaches RefreshAlLocalReceiver until
        // onsonDestory unregisters it.
        mRefreshReceiver = new RefreshAlLocalReceiver();
        BroadCastManager.getInstance().registerReceiver(HistoryEntryActivity.this, mRefreshReceiver, intentFilter);
    }

    /**
     * Handles each getHistory response: it filters by time, updates the list, the count text and
     * the empty view, and rebinds the drop-down.
     */
    SubscriberOnNextListener getHistory = new SubscriberOnNextListener<HistoryBean>() {
        @Override
        public void onResComplete() {

        }

        @Override
        public void onNext(HistoryBean getAutographCode) {
            if ("200".equals(getAutographCode.getCode())) {
                List<HistoryBean.DataBean> mList = new ArrayList<>();
                final LinkedHashSet<Integer> integers = new LinkedHashSet<>();
                integers.clear();
                mList.clear();
                // Walks the data from last to first, so the shown list is the server's order
                // reversed.
                for (int i = getAutographCode.getData().size()-1; i >=0; i--) {
                    if (time.equals(getString(R.string.all))) {
                        mList.add(getAutographCode.getData().get(i));
                    } else {
                        if (getAutographCode.getData().get(i).getCreateTime().contains(time)) {
                            mList.add(getAutographCode.getData().get(i));
                        }
                    }
                    // Takes the middle part of a dash-separated createTime as the month number,
                    // and the set keeps one entry per month; records from three different months
                    // give a size of 3 whatever the record count. This runs for every record, not
                    // just the filtered ones.
                    if(!StringUtils.isEmpty(getAutographCode.getData().get(i).getCreateTime())) {
                        integers.add(Integer.parseInt(getAutographCode.getData().get(i).getCreateTime().split("[-]")[1]));
                    }
                }
                // With no matching records the count and list are hidden and tv_no is shown, while
                // the spinner keeps the listener from the previous non-empty response, if there
                // was one.
                if (mList.size() <= 0) {
                    history_count.setVisibility(View.GONE);
                    recycleHls.setVisibility(View.GONE);
                    tv_no.setVisibility(View.VISIBLE);
                } else {
                    tv_no.setVisibility(View.GONE);
                    recycleHls.setVisibility(View.VISIBLE);
                    history_count.setVisibility(View.VISIBLE);
                    // A new adapter and layout manager are created on every non-empty response
                    // instead of updating the old ones.
                    getDeviceAdapter = new GetHistoryAdapter(HistoryEntryActivity.this);
                    getDeviceAdapter.notifyAdapterdata(mList);
                    LinearLayoutManager manager = new LinearLayoutManager(HistoryEntryActivity.this, LinearLayoutManager.VERTICAL, false);
                    recycleHls.setLayoutManager(manager);//布局管理器
                    recycleHls.setAdapter(getDeviceAdapter);
                    history_count.setText(getString(R.string.common) + " " + mList.size() + " " + getString(R.string.common_order));
                    // The listener captures this response's month set, so the drop-down length
                    // follows the latest non-empty load.
                    spinner_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onClick_drop_down(integers.size());
                        }
                    });
                }
            } else {
                // Any code other than "200" only shows the server message, and the list stays as
                // it was.
                ToastUtils.showMessage(HistoryEntryActivity.this, getAutographCode.getMessages());
            }
        }
    };

    /**
     * Reloads only when the "Refresh" extra is exactly "true"; unlike pull-to-refresh, it keeps
     * the current time filter.
     */
    class RefreshAlLocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String refresh = intent.getStringExtra("Refresh");
            if (!StringUtils.isEmpty(refresh) && refresh.equals("true")) {
                p.getHistory(HistoryEntryActivity.this, new ProgressSubscriber<HistoryBean>(getHistory, HistoryEntryActivity.this));
            }
        }
    }

    /**
     * Builds a list of "all" plus size months counting back from the current one, formatted
     * "yyyy-MM", and shows it in a popup. With size 3 the list is "all", this month, last month
     * and the month before; with size 0 or 1 it is "all" and this month only.
     */
    public void onClick_drop_down(int size) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.history_dialog, null, false);
        final PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.showAsDropDown(spinner_btn, 0, 0, Gravity.CENTER);
        // Dims the activity window to 60% while the popup is open; the dismiss listener below sets
        // it back to 1.
        setBackgroundAlpha(0.6f);
        popWindow.setAnimationStyle(R.style.CustomDialog);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        RecyclerView rv = contentView.findViewById(R.id.rv);
        final List<String> list = new ArrayList<>();
        list.clear();
        list.add(getString(R.string.all));
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM");
        Calendar curr = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        curr.setTime(date);
        list.add(sdf.format(date));
        if (size > 1) {
            for (int i = 1; i < size; i++) {
                // Steps the calendar back one month per pass; Calendar rolls the year over, so
                // going back from January gives December of the previous year.
                curr.add(Calendar.MONTH, -1);
                list.add(sdf.format(curr.getTime()));
            }
        }
        HistoryAdapter historyAdapter = new HistoryAdapter();
        historyAdapter.AppExamineAdapter(list, HistoryEntryActivity.this);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new HistoryAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Picking an entry stores it in time and reloads, so the next response is filtered
                // to that month.
                spinner_tv.setText(list.get(position));
                time = list.get(position);
                p.getHistory(HistoryEntryActivity.this, new ProgressSubscriber<HistoryBean>(getHistory, HistoryEntryActivity.this));
                popWindow.dismiss();
            }
        });
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        popWindow.setBackgroundDrawable(getDrawable(R.drawable.dialog_bg));
        popWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of this activity's whole window, not only the popup's.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected HdsbglPresenter setPresenter() {
        return new HdsbglPresenter();
    }


    @Override
    protected void onsonDestory() {
        // Unregistering here stops the broadcast manager from holding the receiver after the
        // activity ends; after unbind the bound view fields are null.
        BroadCastManager.getInstance().unregisterReceiver(this, mRefreshReceiver);
        bind.unbind();
    }
}
