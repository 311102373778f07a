/*
 * An adapter that lists gateways from DiagnoseGateBean items, treating a row as reachable unless
 * its ms string is exactly "0ms". Reachable rows append the success text to the gateway name and
 * show the latency beside a time icon in green. Other rows append the fail text, clear the latency
 * and hide the icon in red. Both branches set the text, latency text, icon visibility and both
 * colours, so recycled rows need no separate reset.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.DiagnoseGateBean;

import java.util.List;

public class DiagnoseGateAdapter extends RecyclerView.Adapter<DiagnoseGateAdapter.ViewHolder> {
    List<DiagnoseGateBean> gateway_list;
    private Context context;
    public DiagnoseGateAdapter(List<DiagnoseGateBean> gateway_list,Context context) {
        this.gateway_list = gateway_list;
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
        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public DiagnoseGateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.diagnose, null);
        DiagnoseGateAdapter.ViewHolder holder = new DiagnoseGateAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DiagnoseGateAdapter.ViewHolder holder, int position) {
        // Exact string match: "12ms" counts as reachable and "0ms" as failed, while any other form
        // such as "0 ms" also counts as reachable. getMs() must not return null.
        if(!gateway_list.get(position).getMs().equals("0ms")){
            holder.conn_net.setText(gateway_list.get(position).getGate()+context.getString(R.string.connect_success));
            holder.ms_conn_tv.setText(gateway_list.get(position).getMs());
            // Visibility is restored here because a recycled row may have been hidden by the
            // failure branch.
            holder.iv_ms.setVisibility(View.VISIBLE);
            holder.conn_net.setTextColor(context.getColor(R.color.fluorescent_green));
            holder.iv_ms.setImageDrawable(context.getDrawable(R.mipmap.diagnose_time));
            holder.ms_conn_tv.setTextColor(context.getColor(R.color.fluorescent_green));
        }else{
            // A failed gateway has no latency, so the text is cleared.
            holder.conn_net.setText(gateway_list.get(position).getGate()+context.getString(R.string.connect_fail));
            holder.ms_conn_tv.setText("");
            holder.iv_ms.setVisibility(View.GONE);
            holder.conn_net.setTextColor(Color.RED);
            holder.ms_conn_tv.setTextColor(Color.RED);

        }


    }

    @Override
    public int getItemCount() {
        // One row per gateway bean.
        return gateway_list.size();
    }
}
