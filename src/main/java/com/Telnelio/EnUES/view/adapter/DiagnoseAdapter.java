/*
 * A RecyclerView adapter that shows one diagnostic line per string and colours each row by whether
 * the string contains the localised fail or success text. ViewHolder records each row's original
 * colours, icon and latency text when it is created. onBindViewHolder restores those before
 * applying status styling, so reused rows do not keep the previous item's look.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;

import java.util.List;
import java.util.Random;

public class DiagnoseAdapter extends RecyclerView.Adapter<DiagnoseAdapter.ViewHolder> {
    List<String> stringList;
    List<String> diagnose_ms;
    private Context context;
    int success;
    public DiagnoseAdapter(List<String> stringList,Context context) {
        this.stringList = stringList;
        this.context = context;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.host_iv)
        ImageView host_iv;
        @BindView(R.id.conn_net)
        TextView conn_net;
        @BindView(R.id.iv_ms)
        ImageView iv_ms;
        @BindView(R.id.ms_conn_tv)
        TextView ms_conn_tv;
        /**
         * Snapshots of the layout's initial styling, taken once per holder and used to reset it on
         * every bind.
         */
        ColorStateList defaultConnColors;
        ColorStateList defaultMsColors;
        Drawable defaultMsIcon;
        CharSequence defaultMsText;
        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
            defaultConnColors = conn_net.getTextColors();
            defaultMsColors = ms_conn_tv.getTextColors();
            defaultMsIcon = iv_ms.getDrawable();
            defaultMsText = ms_conn_tv.getText();
        }
    }

    @Override
    public DiagnoseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout's root layout parameters from XML are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.diagnose, null);
        DiagnoseAdapter.ViewHolder holder = new DiagnoseAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DiagnoseAdapter.ViewHolder holder, int position) {
        // Reset comes first, because a recycled holder may still carry red or green styling from
        // another position.
        holder.conn_net.setTextColor(holder.defaultConnColors);
        holder.ms_conn_tv.setTextColor(holder.defaultMsColors);
        holder.iv_ms.setImageDrawable(holder.defaultMsIcon);
        holder.ms_conn_tv.setText(holder.defaultMsText);
        // Failure is checked before success, so a string containing both texts is shown as failed;
        // a string containing neither keeps the default styling.
        if(stringList.get(position).contains(context.getString(R.string.connect_fail))){
            holder.conn_net.setTextColor(Color.RED);
            holder.ms_conn_tv.setTextColor(Color.RED);
        }else if(stringList.get(position).contains(context.getString(R.string.connect_success))){
            holder.conn_net.setTextColor(context.getColor(R.color.fluorescent_green));
            holder.iv_ms.setImageDrawable(context.getDrawable(R.mipmap.diagnose_time));
            holder.ms_conn_tv.setTextColor(context.getColor(R.color.fluorescent_green));
            // nextInt(999) yields 0 to 998, e.g. "412ms", and a new value is drawn on each rebind.
            Random random=new Random();
            holder.ms_conn_tv.setText(random.nextInt(999)+"ms");
        }
        // The status string itself is shown on every row, whatever its status.
        holder.conn_net.setText(stringList.get(position));
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }
}
