/*
 * Lists devices in a RecyclerView and lets the host react to a tap on the bind button. Rows come
 * from the data list, which notifyAdapterdata refills. onBindViewHolder picks an OS icon from the
 * system info and colors an online marker. It also compares the row name with this device's brand
 * and model to decide whether the button shows the current-device label or a bind or unbind
 * action. Button taps go to the OnItemClickListener set through setOnItemClickListener. A tap or
 * long press anywhere on the row opens a dialog with the system info and the name.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
import android.os.Build;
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
import com.Telnelio.EnUES.model.bean.DeviceBean;
import com.Telnelio.EnUES.model.bean.DeviceBean_v;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

public class HdsbglMyAdapter extends RecyclerView.Adapter<HdsbglMyAdapter.ViewHolder> {

    private Context context;

    private CustomerDialog cleanDialog;
    /**
     * getItemCount and every bound row read from this list.
     */
    List<DeviceBean.DataBean.ListBean> data = new ArrayList<>();
    List<DeviceBean_v.DataBean> dataBeans = new ArrayList<>();
    public HdsbglMyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Expects a non-null list. The elements are copied into data, so later changes to the caller's
     * list do not show until the next call.
     */
    public void notifyAdapterdata(List<DeviceBean.DataBean.ListBean> data1) {

            data.clear();
            data.addAll(data1);
            notifyDataSetChanged();
    }

    // Passes only the first element seen for each extracted key.
    public static <T> Predicate<T> distinctByKey(Function<? super T, Object> keyExtractor) {
        // Each call gets its own map, so a predicate remembers keys only across its own uses. For
        // example, keys 1, 2, 1 give pass, pass, fail. A null key makes ConcurrentHashMap throw.
        Map<Object, Boolean> seen = new ConcurrentHashMap<>();

        return t -> seen.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
    }
    /**
     * Refreshes dataBeans and redraws, but getItemCount and onBindViewHolder read only data.
     */
    public void notifyAdapterdataBeans(List<DeviceBean_v.DataBean> data1) {

            dataBeans.clear();
            dataBeans.addAll(data1);
            notifyDataSetChanged();
    }


    @Override
    public HdsbglMyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hdsbgl_layout, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HdsbglMyAdapter.ViewHolder holder, final int position) {
        final DeviceBean.DataBean.ListBean dataBean = data.get(position);
        String systemInfo = dataBean.getSystemInfo();
        // systemInfo must be non-null and at least three characters long. Only the lowercased
        // first three characters choose the icon, e.g. "Windows 10" gives "win". An unmatched
        // prefix clears the icon.
        switch (systemInfo.substring(0, 3).toLowerCase()) {
            case "and":
                Glide.with(context).load(R.mipmap.aphone).into(holder.tp);
                break;
            case "win":
                Glide.with(context).load(R.mipmap.wpc).into(holder.tp);
                break;
            case "ios":
                Glide.with(context).load(R.mipmap.iphone).into(holder.tp);
                break;
            case "mac":
                Glide.with(context).load(R.mipmap.mpc).into(holder.tp);
                break;
            default:
                Glide.with(context).clear(holder.tp);
        }
        String name = dataBean.getName();
        // The row text joins the system info and the name with a space. For example, "and 12" and
        // "Tab" show "and 12 Tab".
        holder.pc.setText(systemInfo + " " + name);
        String lastLoginTime = dataBean.getLastLoginTime();
        holder.pcTime.setText(lastLoginTime);

        // The online status only swaps the marker background between green_round and gray_round;
        // the marker's text is not set here.
        if (dataBean.isOnline()) {
            holder.online.setBackgroundResource(R.drawable.green_round);
        } else {
            holder.online.setBackgroundResource(R.drawable.gray_round);
        }
        String bindStatus = dataBean.getBindStatus();
        // The entry named after this device is the one currently in use.
        if ((android.os.Build.BRAND.toUpperCase() + "_" + android.os.Build.MODEL).equals(name)) {
            // The match key is the uppercased brand, an underscore and the unchanged model, so
            // brand "abc" with model "X1" matches the name "ABC_X1". Matching rows show the
            // current-device label, hide the icon and remove any click handler left on the reused
            // holder, so the listener is never called for this device.
            holder.bdind.setText(R.string.Currently_online);
            holder.bdind.setTextColor(context.getColor(R.color.viewfinder_laser));
            holder.icon.setVisibility(View.INVISIBLE);
            holder.bdind.setVisibility(View.VISIBLE);
            holder.bdind.setOnClickListener(null);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            // An empty bindStatus and "1" both show Bind, and "0" shows Untie_Bind. Any other
            // value sets no text or color, so a reused holder keeps what it showed last.
            if (StringUtils.isEmpty(bindStatus)) {
                holder.bdind.setText(R.string.Bind);
                holder.bdind.setTextColor(context.getColor(R.color.dark_blue));
            } else {
                if (bindStatus.equals("0")) {
                    holder.bdind.setText(R.string.Untie_Bind);
                    holder.bdind.setTextColor(context.getColor(R.color.dark_blue));
                } else if (bindStatus.equals("1")) {
                    holder.bdind.setText(R.string.Bind);
                    holder.bdind.setTextColor(context.getColor(R.color.dark_blue));
                }
            }
            // The callback passes the position from bind time and the row's id. If no listener is
            // set, the tap does nothing.
            holder.bdind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position, dataBean.getId());
                    }
                }
            });

        }

        // A tap and a long press open the same dialog. Returning true consumes the long press, so
        // it is not also handled as a click.
        holder.relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDialog(systemInfo+" "+name);
                return true;
            }
        });
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(systemInfo+" "+name);

            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bding)
        TextView bdind;
        @BindView(R.id.tp)
        ImageView tp;
        @BindView(R.id.pc)
        TextView pc;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.online)
        TextView online;
        @BindView(R.id.pc_Time)
        TextView pcTime;
        @BindView(R.id.item_recycle)
        RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Builds a new dialog on every call and overwrites cleanDialog. The text's handler reads that
     * field when clicked, so it closes the latest dialog.
     */
    private void showDialog(String name) {
        cleanDialog = new CustomerDialog(context, R.style.EnwasDialog, R.layout.copy);
        cleanDialog.show();
        TextView copy_tv = (TextView) cleanDialog.findViewById(R.id.copy_tv);
        copy_tv.setText(context.getString(R.string.Equipment_name)  + "：" + name);

        copy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
    }

    /**
     * The single receiver for bind-button taps. It stays null until setOnItemClickListener runs,
     * and each later call replaces it.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position and the device id of the tapped row.
     */
    public interface OnItemClickListener {
        void onClick(int position, String id);
    }
}
