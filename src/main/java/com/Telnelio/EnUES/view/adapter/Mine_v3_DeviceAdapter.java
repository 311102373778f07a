/*
 * Shows device entries as rows, each with the device name, an online or offline label with a green
 * or gray dot, and an icon chosen from the device's system text. onCreateViewHolder inflates a row
 * and its ViewHolder binds the view fields through ButterKnife; onBindViewHolder then fills them
 * for one position. A tap on a row's button is passed as the holder's position to the listener set
 * through setOnItemClickListener, if any.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.GetDeviceBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class Mine_v3_DeviceAdapter extends RecyclerView.Adapter<Mine_v3_DeviceAdapter.ViewHolder> {


    private Context context;
    public SharedPreferences saveData;
    /**
     * Backing list read directly by position; getItemCount returns its size, so outside changes
     * show up only after a notify call.
     */
    List<GetDeviceBean.DataBean.ListBean> list;

    public Mine_v3_DeviceAdapter(List<GetDeviceBean.DataBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
        // Opens the named preferences file in private mode and exposes it through the public
        // saveData field.
        saveData = context.getSharedPreferences("jzz", Context.MODE_PRIVATE);
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_v3_device, null);
        Mine_v3_DeviceAdapter.ViewHolder holder = new Mine_v3_DeviceAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.device_user.setText(list.get(position).getName());
        // Lowercased once so the contains checks below ignore letter case. Branches are tried in
        // order, so "iPadOS" becomes "ipados", misses "android" and "ios", and matches "ipad" for
        // the iphone icon.
        final String system = list.get(position).getSystemInfo().toLowerCase();

        // Both branches set the dot and the label, so a recycled row never keeps the previous
        // item's online state.
        if (list.get(position).isOnline()) {
            holder.online.setBackgroundResource(R.mipmap.green_round);
            holder.device_online.setText(context.getString(R.string.online));

        } else {
            holder.online.setBackgroundResource(R.mipmap.gray_round);
            holder.device_online.setText(context.getString(R.string.offline));
        }
        // Pick the device icon from the reported system name
        if (system.contains("android")) {
            Glide.with(context).load(R.mipmap.aphone).into(holder.device_iv);
        } else if (system.contains("ios") || system.contains("ipad")) {
            Glide.with(context).load(R.mipmap.iphone).into(holder.device_iv);
        } else if (system.contains("mac")) {
            Glide.with(context).load(R.mipmap.mpc).into(holder.device_iv);
        } else if (system.contains("window")) {
            Glide.with(context).load(R.mipmap.wpc).into(holder.device_iv);
        } else {
            // Text matching none of the checks above, such as "ubuntu", gets this icon.
            Glide.with(context).load(R.mipmap.linux_icon).into(holder.device_iv);
        }

        // A new listener is set on every bind and reads the holder's position at tap time instead
        // of the bound position, so it follows the row if it moves.
        holder.device_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(holder.getPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Inner class, so each holder keeps a reference to its adapter; ButterKnife.bind fills the
     * annotated fields from the row view by id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.device_btn)
        RelativeLayout device_btn;
        @BindView(R.id.device_user)
        TextView device_user;
        @BindView(R.id.device_online)
        TextView device_online;
        @BindView(R.id.online)
        TextView online;
        @BindView(R.id.device_iv)
        ImageView device_iv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Only one listener is kept: a later setOnItemClickListener call replaces the earlier one, and
     * passing null stops taps being forwarded.
     */
    private OnItemClickListener onClickListener;

    /**
     * Receives the position of the tapped row.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onClickListener = onItemClickListener;
    }
}
