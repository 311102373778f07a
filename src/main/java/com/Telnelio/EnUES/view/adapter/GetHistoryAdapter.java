/*
 * Feeds a RecyclerView with login-history rows kept in the adapter's own list. A caller sends new
 * rows through notifyAdapterdata, which copies them and redraws. onCreateViewHolder inflates
 * history_layout, and onBindViewHolder fills the time, device and area texts and attaches click
 * handlers. Both handlers lead to showDialog, which builds a new dialog each time and keeps it in
 * cleanDialog so that the dialog's own text can close it.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.HistoryBean;
import com.Telnelio.EnUES.model.utils.CustomerDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Shows login history rows; a click or long click on any row opens a dialog with that row's
 * device name.
 */
public class GetHistoryAdapter extends RecyclerView.Adapter<GetHistoryAdapter.ViewHolder> {

    private Context context;

    private CustomerDialog cleanDialog;
    /**
     * The adapter owns this list. notifyAdapterdata clears and refills it rather than swapping the
     * reference, and getItemCount and onBindViewHolder both read it.
     */
    List<HistoryBean.DataBean> data = new ArrayList<>();
    public GetHistoryAdapter(Context context) {
        this.context = context;
    }

    public void notifyAdapterdata(List<HistoryBean.DataBean> data1) {
        // A null list is ignored: the current rows stay and no redraw happens. An empty list
        // clears every row.
        if (data1!=null){
            data.clear();
            data.addAll(data1);
            notifyDataSetChanged();}
    }

    // Passes only the first element seen for each extracted key.
    public static <T> Predicate<T> distinctByKey(Function<? super T, Object> keyExtractor) {
        // Each call makes its own map, so each returned predicate remembers only its own keys. For
        // example, keys "a", "b", "a" yield true, true, false. ConcurrentHashMap rejects a null
        // key, so the extractor must not return null.
        Map<Object, Boolean> seen = new ConcurrentHashMap<>();

        return t -> seen.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
    }

    @Override
    public GetHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_layout, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GetHistoryAdapter.ViewHolder holder, final int position) {
        final HistoryBean.DataBean dataBean = data.get(position);

        // A null entry leaves the three text views as a reused holder last showed them, but the
        // click handlers below are still replaced.
        if (dataBean != null) {
            holder.history_time.setText(String.valueOf(dataBean.getCreateTime()));
            holder.history_device.setText(context.getString(R.string.device_login)+":"+dataBean.getDeviceName());
            holder.history_location.setText(context.getString(R.string.login_address)+":"+dataBean.getArea());
        }
        // Handlers are set again on every bind because holders are reused. Each handler captures
        // this row's dataBean, and a null entry shows an empty name.
        holder.item_recycle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The dialog text is the device name from dataBean.
                showDialog(dataBean != null ? dataBean.getDeviceName() : "");
                return true;
            }
        });
        holder.item_recycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(dataBean != null ? dataBean.getDeviceName() : "");

            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.history_iv1)
        ImageView history_iv1;
        @BindView(R.id.history_iv2)
        ImageView history_iv2;
        @BindView(R.id.history_time)
        TextView history_time;
        @BindView(R.id.history_device)
        TextView history_device;
        @BindView(R.id.history_location)
        TextView history_location;
        @BindView(R.id.item_recycle)
        LinearLayout item_recycle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }



    /**
     * Each call creates a new dialog and overwrites cleanDialog. The text's click handler reads
     * that field only when clicked, so it dismisses the most recently created dialog. The name
     * follows the Equipment_name label and a full-width colon.
     */
    private void showDialog(String name) {
        cleanDialog = new CustomerDialog(context, R.style.EnwasDialog, R.layout.copy);
        cleanDialog.show();
        TextView copy_tv = (TextView) cleanDialog.findViewById(R.id.copy_tv);
        copy_tv.setText(context.getString(R.string.Equipment_name) + "：" + name);

        copy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
    }

}
