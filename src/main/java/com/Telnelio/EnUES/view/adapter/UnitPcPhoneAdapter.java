/*
 * Lists unit computers with a checkbox per row and reports each tick to a listener. Binding a row
 * picks an OS icon by searching the lowercased systemInfo, then fills in name, system and time. It
 * then restores the tick from checkedStates and attaches a listener that updates the stored state
 * and a running count. notifyAdapterdata replaces the list and resets both the states and the
 * count.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.PhoneUnitBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 单位电脑
 */
public class UnitPcPhoneAdapter extends RecyclerView.Adapter<UnitPcPhoneAdapter.ViewHolder> {


    private Context context;

    public UnitPcPhoneAdapter(Context context) {
        this.context = context;
    }

    /**
     * Rows shown. getItemCount and every bind read this list.
     */
    List<PhoneUnitBean.DataBean.PcListBean> pcListBeans = new ArrayList<>();
    /**
     * Checks minus unchecks since the last reset, and it changes only while a listener is set.
     * Checking rows 0 and 3 and then unchecking 0 leaves it at 1.
     */
    int count = 0;

    /**
     * Checked state of each row by position, so a recycled holder shows its own row's tick.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();

    /**
     * A null list is ignored and leaves the current rows, states and count in place.
     */
    public void notifyAdapterdata(List<PhoneUnitBean.DataBean.PcListBean> pcListBeans) {
        if (pcListBeans != null) {
            this.pcListBeans.clear();
            this.pcListBeans.addAll(pcListBeans);
            checkedStates.clear();
            count = 0;
            notifyDataSetChanged();
        }

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup group, int i) {
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.unitpc, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final PhoneUnitBean.DataBean.PcListBean pcListBean = pcListBeans.get(position);
        // Tests run in order and the first match wins: "Windows 10" becomes "windows 10" and
        // matches "window". Text containing none of the words, including an empty string, gets
        // linux_icon. A null systemInfo throws here.
        String sysinfo = pcListBean.getSystemInfo().toLowerCase();
        if (sysinfo.contains("android")) {
            Glide.with(context).load(R.mipmap.aphone).into(holder.iv_iv);
        } else if (sysinfo.contains("ios")) {
            Glide.with(context).load(R.mipmap.iphone).into(holder.iv_iv);
        } else if (sysinfo.contains("ipad")) {
            Glide.with(context).load(R.mipmap.icon_ipad).into(holder.iv_iv);
        } else if (sysinfo.contains("mac")) {
            Glide.with(context).load(R.mipmap.mpc).into(holder.iv_iv);
        } else if (sysinfo.contains("window")) {
            Glide.with(context).load(R.mipmap.wpc).into(holder.iv_iv);
        } else {
            Glide.with(context).load(R.mipmap.linux_icon).into(holder.iv_iv);
        }

        String name = pcListBean.getName();

        holder.phone_name.setText(name);

        // Shows the lowercased text, not the text as received.
        holder.phone_unit.setText(sysinfo);

        String updateTime = pcListBean.getUpdateTime();

        holder.phone_time.setText(updateTime);
        // A new listener is set on each bind. The checked state is restored from the row's stored
        // state before the listener is attached.
        final int itemPosition = position;
        // Removed first so that restoring the tick below does not run the previous row's listener
        // and change count.
        holder.checkBox.setOnCheckedChangeListener(null);
        boolean checked = checkedStates.get(itemPosition);
        holder.checkBox.setChecked(checked);
        holder.checkBox.setBackgroundResource(checked ? R.mipmap.checkbox_sel : R.mipmap.checkbox_nor);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (listener != null) {
                    // The tick is recorded only while a listener is set. Without one it is not
                    // stored, and a later bind of this position shows it unticked.
                    checkedStates.put(itemPosition, b);
                    if (b == true) {
                        count = count + 1;
                        holder.checkBox.setBackgroundResource(R.mipmap.checkbox_sel);
                    } else {
                        count = count - 1;
                        holder.checkBox.setBackgroundResource(R.mipmap.checkbox_nor);
                    }
                    // Receives the new state, this row's feature code and the updated count.
                    listener.onClick(b, pcListBean.getFeatureCode(), count);
                }

            }
        });


    }




    @Override
    public int getItemCount() {
        return pcListBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_iv)
        ImageView iv_iv;
        @BindView(R.id.phone_name)
        TextView phone_name;
        @BindView(R.id.phone_unit)
        TextView phone_unit;
        @BindView(R.id.phone_time)
        TextView phone_time;
        @BindView(R.id.checkBox)
        CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onClick(boolean checked, String code, int count);
    }

    /**
     * Typed with the interface declared in UnitPhoneAdapter, so callers register that type here
     * too.
     */
    private UnitPhoneAdapter.OnItemClickListener listener;

    public void OnItemClickListener(UnitPhoneAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
