/*
 * Lists unit phones with a checkbox per row, reports each tick to a listener and keeps a count of
 * ticked rows. Binding a row picks an OS icon from the lowercased systemInfo and fills in name,
 * system and time. It then restores the tick from checkedPositions and attaches a listener that
 * updates the set and, while a listener is registered, the count. notifyAdapterdata replaces the
 * list and clears both the set and the count.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.PhoneUnitBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @Description: 单位手机
 */
public class UnitPhoneAdapter extends RecyclerView.Adapter<UnitPhoneAdapter.ViewHolder> {

    private Context context;
    public UnitPhoneAdapter(Context context) {
        this.context=context;
    }

    /**
     * Rows shown. This list backs getItemCount and every bind.
     */
    List<PhoneUnitBean.DataBean.PhoneListBean> PhoneListBeans = new ArrayList<>();
    /**
     * Checks minus unchecks since the last reset, changed only while a listener is set. Ticking
     * two rows and then unticking one leaves it at 1.
     */
    int count=0;
    /**
     * Positions of ticked rows. This set decides the tick shown when a holder is bound or
     * recycled.
     */
    private Set<Integer> checkedPositions = new HashSet<>();
    /**
     * A null list is ignored, leaving rows, ticks and count as they were.
     */
    public void notifyAdapterdata(List<PhoneUnitBean.DataBean.PhoneListBean> PhoneListBeans) {
        if (PhoneListBeans!=null){
            this.PhoneListBeans.clear();
            this.PhoneListBeans.addAll(PhoneListBeans);
            count=0;
            checkedPositions.clear();
            notifyDataSetChanged();
        }

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup group, int i) {
        // Uses the same unitpc layout as UnitPcPhoneAdapter, so that layout must also have
        // lin_check_btn for this holder's binding.
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.unitpc, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PhoneUnitBean.DataBean.PhoneListBean phoneListBean = PhoneListBeans.get(position);
        // The first match wins, so text containing both "android" and "mac" gets the Android icon.
        // No match gets linux_icon, and a null systemInfo throws.
        String sysinfo = phoneListBean.getSystemInfo().toLowerCase();
        if (sysinfo.contains("android")){
            Glide.with(context).load(R.mipmap.aphone).into(holder.iv_iv);
        }else if (sysinfo.contains("ios")){
            Glide.with(context).load(R.mipmap.iphone).into(holder.iv_iv);
        }else if (sysinfo.contains("ipad")){
            Glide.with(context).load(R.mipmap.icon_ipad).into(holder.iv_iv);
        }else if (sysinfo.contains("mac")){
            Glide.with(context).load(R.mipmap.mpc).into(holder.iv_iv);
        }else  if (sysinfo.contains("window")){
            Glide.with(context).load(R.mipmap.wpc).into(holder.iv_iv);
        }else {
            Glide.with(context).load(R.mipmap.linux_icon).into(holder.iv_iv);
        }

        String name = phoneListBean.getName();

        holder.phone_name.setText(name);

        holder.phone_unit.setText(sysinfo);

        String updateTime = phoneListBean.getUpdateTime();

        holder.phone_time.setText(updateTime);

        // The listener is replaced on each bind. The checked state is restored from the row's
        // stored state, so a recycled holder does not keep its previous tick.
        holder.checkBox.setOnCheckedChangeListener(null);
        boolean checked = checkedPositions.contains(position);
        holder.checkBox.setChecked(checked);
        holder.checkBox.setBackgroundResource(checked ? R.mipmap.checkbox_sel : R.mipmap.checkbox_nor);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The set is updated even without a listener, so the tick survives rebinding.
                // count is different: it changes only inside the check below.
                if (b) {
                    checkedPositions.add(position);
                } else {
                    checkedPositions.remove(position);
                }
                if (listener!=null){
                    if (b==true){
                        count=count+1;
                        holder.checkBox.setBackgroundResource(R.mipmap.checkbox_sel);
                    }else {
                        count=count-1;
                        holder.checkBox.setBackgroundResource(R.mipmap.checkbox_nor);
                    }
                    // Receives the new state, this row's feature code and the count after this
                    // change.
                    listener.onClick(b,phoneListBean.getFeatureCode(),count);
                }
            }
        });


    }




    @Override
    public int getItemCount() {
        return PhoneListBeans.size();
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
        @BindView(R.id.lin_check_btn)
        LinearLayout lin_check_btn;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    public interface OnItemClickListener{
        void onClick(boolean checked, String code, int count);
    }

    /**
     * Null until set through OnItemClickListener. The setter accepts null, which stops count
     * updates and callbacks.
     */
    private OnItemClickListener listener;
    public void OnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }
}
