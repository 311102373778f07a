/*
 * Lists the user's devices, one row for each entry, showing name, update time, login area, model,
 * an operating-system icon and online markers. The owner hands in rows through notifyAdapterdata,
 * and onBindViewHolder fills each row and wires its taps. The bind button passes position, feature
 * code and name to the registered OnItemClickListener, and a tap or long press on the row opens a
 * dialog showing the device name.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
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
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

public class GetDeviceAdapter extends RecyclerView.Adapter<GetDeviceAdapter.ViewHolder> {
    /**
     * Rows shown, replaced as a whole by notifyAdapterdata.
     */
    List<GetDeviceBean.DataBean.ListBean> data = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;
    private CustomerDialog cleanDialog;


    public GetDeviceAdapter(Context context) {
        this.context = context;
    }

    public void notifyAdapterdata(List<GetDeviceBean.DataBean.ListBean> datalist) {

        // A null list is ignored and the current rows stay.
        if (datalist != null) {

            data.clear();
            data.addAll(datalist);
            notifyDataSetChanged();
        }
    }
    /**
     * Builds a filter that accepts only the first element for each key. putIfAbsent returns null
     * only when the key is new. For example, keys 1, 2, 1 give true, true, false. The map lives
     * inside the returned predicate, so a predicate used again remembers keys it has already seen.
     */
    public static <T> Predicate<T> distinctByKey(Function<? super T, Object> keyExtractor) {
        Map<Object, Boolean> seen = new ConcurrentHashMap<>();
        return t -> seen.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
    }

    @NonNull
    @Override
    public GetDeviceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the parent for layout params but without attaching, because RecyclerView
        // adds the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.get_device_item, viewGroup, false);
        ViewHolder viewholder = new ViewHolder(inflate);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(@NonNull GetDeviceAdapter.ViewHolder viewHolder, int position) {
        GetDeviceBean.DataBean.ListBean listBean = data.get(position);
        String systemInfo = listBean.getSystemInfo();
        //这里统一转为小写
        String sy = systemInfo.toLowerCase();
        String name = listBean.getName();
        viewHolder.pc.setText(name);
        String updateTime = listBean.getUpdateTime();
        String loginArea = listBean.getLoginArea();
        viewHolder.pcTime.setText(updateTime);
        viewHolder.pc_location.setText(loginArea);
        viewHolder.pc_device.setText(listBean.getDeviceModel());
        if (listBean.isOnline()){
            viewHolder.online_tv.setVisibility(View.VISIBLE);
            viewHolder.online_tv.setText(context.getString(R.string.online));
            viewHolder.online_tv.setTextColor(Color.parseColor("#16B93F"));
            viewHolder.online_tv.setBackgroundResource(R.drawable.dark_green_server);
        }else {
            // Colours and background are reset even when hidden, so a recycled holder does not
            // keep the online styling.
            viewHolder.online_tv.setVisibility(View.GONE);
            viewHolder.online_tv.setTextColor(Color.parseColor("#333333"));
            viewHolder.online_tv.setBackgroundResource(R.drawable.dark_gray_server);
        }
        // Marks the device whose feature code equals the unique id Utils returns for this context,
        // but only when that device is online.
        if (listBean.isOnline() && listBean.getFeatureCode().equals(Utils.getInstance().getUniqueID(context))){
            viewHolder.online_local_tv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.online_local_tv.setVisibility(View.GONE);
        }
        // The first match wins: "Windows 10" becomes "windows 10" and gets the Windows icon,
        // "iPhone iOS" matches "ios", and anything unmatched gets the Linux icon.
        if (sy.contains("android")){
            Glide.with(context).load(R.mipmap.aphone).into(viewHolder.tp);
        }else if (sy.contains("ios")){
            Glide.with(context).load(R.mipmap.iphone).into(viewHolder.tp);
        }else if (sy.contains("ipad")){
            Glide.with(context).load(R.mipmap.icon_ipad).into(viewHolder.tp);
        }else if (sy.contains("mac")){
            Glide.with(context).load(R.mipmap.mpc).into(viewHolder.tp);
        }else if (sy.contains("window")){
            Glide.with(context).load(R.mipmap.wpc).into(viewHolder.tp);
        }else {
            Glide.with(context).load(R.mipmap.linux_icon).into(viewHolder.tp);
        }

        viewHolder.bdind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // With no listener registered the tap is ignored.
                    listener.onClick(position, listBean.getFeatureCode(), listBean.getName());
                }
            }
        });

        viewHolder.relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so the row's click handler does not also
                // fire.
                showDialog(name);
                return true;
            }
        });
        viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bding)
        ImageView bdind;
        @BindView(R.id.tp)
        ImageView tp;
        @BindView(R.id.pc)
        TextView pc;
        @BindView(R.id.pc_Time)
        TextView pcTime;
        @BindView(R.id.online_tv)
        TextView online_tv;
        @BindView(R.id.online_local_tv)
        TextView online_local_tv;
        @BindView(R.id.pc_location)
        TextView pc_location;
        @BindView(R.id.pc_device)
        TextView pc_device;
        @BindView(R.id.item_recycle)
        RelativeLayout relativeLayout;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void showDialog(String name) {
        // A new dialog is built on each call, and the field holds the latest one so that the
        // text's click handler dismisses it.
        cleanDialog = new CustomerDialog(this.context, R.style.EnwasDialog, R.layout.copy);
        cleanDialog.show();
        // The text view is looked up in the dialog after show().
        TextView tv = cleanDialog.findViewById(R.id.copy_tv);
        tv.setText(context.getString(R.string.Equipment_name) + "：" + name);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanDialog.dismiss();
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position, String featureCode, String name);
    }
}
