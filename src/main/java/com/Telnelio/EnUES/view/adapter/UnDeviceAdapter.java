/*
 * Shows a list of devices, each row built from GetDeviceBean data. Binding a row picks an OS icon
 * from the first three letters of systemInfo and shows the system and name, the update time and an
 * online dot. It also decides the action label: the row whose name equals this handset's
 * BRAND_MODEL reads as currently online, and the others show Bind or Untie_Bind and pass taps to
 * the registered OnItemClickListener. Tapping or long-pressing a row opens a dialog with the
 * device name. notifyAdapterdata must be called to fill the list before any rows appear.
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
import com.Telnelio.EnUES.model.bean.DeviceBean_v;
import com.Telnelio.EnUES.model.bean.GetDeviceBean;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * @Description: 未控制设备适配器
 */
public class UnDeviceAdapter extends RecyclerView.Adapter<UnDeviceAdapter.ViewHolder> {


    /**
     * Used for Glide loads, colour lookups, strings and the dialog.
     */
    private Context context;
    /**
     * Backs getItemCount and every row bind, and is replaced only through notifyAdapterdata.
     */
    List<GetDeviceBean.DataBean> data = new ArrayList<>();
    List<DeviceBean_v.DataBean> dataBeans = new ArrayList<>();
    private CustomerDialog cleanDialog;


    public UnDeviceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * show only after another call. A null list makes addAll throw after the old items have
     * already been cleared.
     */
    public void notifyAdapterdata(List<GetDeviceBean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    // Accepts only the first element seen for each extracted key.
    public static <T> Predicate<T> distinctByKey(Function<? super T, Object> keyExtractor) {
        // One map per returned predicate, shared by every test it makes. ConcurrentHashMap rejects
        // null keys, so a key extractor that returns null throws.
        Map<Object, Boolean> map = new ConcurrentHashMap<>();
        return t -> map.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
    }

    public void notifyAdapterdataBeans(List<DeviceBean_v.DataBean> data) {
        this.dataBeans.clear();
        this.dataBeans.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so layout attributes on the root of hdsbgl_layout are not
        // applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hdsbgl_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The row position indexes both the outer list and that element's inner list. Position 2
        // reads data[2].getList()[2], so each outer element needs more than position inner items.
        final GetDeviceBean.DataBean.ListBean bean = data.get(position).getList().get(position);
        final String systemInfo = bean.getSystemInfo();
        // Throws if systemInfo is null or shorter than three characters. Any other prefix clears
        // tp.
        switch (systemInfo.substring(0, 3).toLowerCase()) {
            case "and":
                Glide.with(context).load(R.mipmap.aphone).into(holder.tp);
                break;
            case "ios":
                Glide.with(context).load(R.mipmap.iphone).into(holder.tp);
                break;
            case "win":
                Glide.with(context).load(R.mipmap.wpc).into(holder.tp);
                break;
            case "mac":
                Glide.with(context).load(R.mipmap.mpc).into(holder.tp);
                break;
            default:
                Glide.with(context).clear(holder.tp);
                break;
        }
        final String name = bean.getName();
        // With systemInfo "Windows 10" and name "PC1" the text reads "Windows 10 PC1". The dialog
        // below is given the same combination.
        holder.pc.setText(systemInfo + " " + name);

        final String updateTime = bean.getUpdateTime();
        holder.pcTime.setText(updateTime);
        if (bean.isOnline() == true) {
            holder.online.setBackgroundResource(R.drawable.green_round);
        } else {
            holder.online.setBackgroundResource(R.drawable.gray_round);
        }

        final String userId = bean.getUserId();
        // For brand "Brand" and model "X1" this gives "BRAND_X1". Only an exact match with the
        // bean's name marks the row as this handset.
        final String deviceName = Build.BRAND.toUpperCase()+
                "_" + android.os.Build.MODEL;
        // The row for this handset shows the online label and hides the icon. Its bdind has no
        // click listener.
        if (deviceName.equals(name)){
            holder.bdind.setText(R.string.Currently_online);

            holder.bdind.setTextColor(context.getColor(R.color.viewfinder_laser));
            holder.icon.setVisibility(View.INVISIBLE);
            holder.bdind.setVisibility(View.VISIBLE);
            holder.bdind.setOnClickListener(null);

        }else {
            holder.icon.setVisibility(View.VISIBLE);
            // An empty userId or "1" shows Bind, and "0" shows Untie_Bind. Any other value sets
            // neither text nor colour, so the row keeps whatever the recycled holder showed
            // before.
            if(StringUtils.isEmpty(userId)){
                holder.bdind.setText(R.string.Bind);
                holder.bdind.setTextColor(context.getColor(R.color.dark_blue));
            }else
            if (userId.equals("0")) {
                holder.bdind.setText(R.string.Untie_Bind);
                holder.bdind.setTextColor(context.getColor(R.color.dark_blue));
            } else if (userId.equals("1")) {
                holder.bdind.setText(R.string.Bind);
                holder.bdind.setTextColor(context.getColor(R.color.dark_blue));
            }

            // listener is read when the label is tapped, so a listener set after binding still
            // receives the tap. It gets the position captured at bind time and the bean's current
            // userId.
            holder.bdind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position, bean.getUserId());
                    }
                }
            });
        }
        // Returning true consumes the long press, so the click listener below does not also fire
        // for it.
        holder.relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDialog(systemInfo + " " + name);
                return true;
            }
        });
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(systemInfo + " " + name);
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
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.tp)
        ImageView tp;
        @BindView(R.id.pc)
        TextView pc;
        @BindView(R.id.online)
        TextView online;
        @BindView(R.id.pc_Time)
        TextView pcTime;
        @BindView(R.id.item_recycle)
        RelativeLayout relativeLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each call builds and shows a new dialog and stores it in cleanDialog, and copy_tv is looked
     * up only after show. Tapping the text dismisses whichever dialog cleanDialog holds at that
     * moment.
     */
    private void showDialog(String cont) {
        cleanDialog = new CustomerDialog(context, R.style.EnwasDialog, R.layout.copy);
        cleanDialog.show();
        TextView tv_content = (TextView) cleanDialog.findViewById(R.id.copy_tv);
        tv_content.setText(context.getString(R.string.Equipment_name) + "：" + cont);
        tv_content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();

            }
        });

    }

    public interface OnItemClickListener {
        void onClick(int position, String binding);
    }

    /**
     * Null until setOnItemClickListener is called. Taps on the label are ignored while it is null.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
