/*
 * Shows a list of TabExamineBean entries as one RecyclerView row each, with the name as the label
 * and the flag choosing highlighted or plain styling. The list and Context come in through a setup
 * method. Rows are then bound from that list by position. A tap on a row's button reports its
 * position to an optional listener.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.TabExamineBean;

import java.util.List;

public class AppExamine_TableAdapter extends RecyclerView.Adapter<AppExamine_TableAdapter.ViewHolder> {

    List<TabExamineBean> childrenn;
    private Context context;
    private OnItemClickListener listener;

    /**
     * Declared void, so this is an ordinary method and not a constructor. It must run before the
     * adapter is attached, because getItemCount and onBindViewHolder read childrenn and context.
     */
    public void AppExamine_TableAdapter(List<TabExamineBean> childrenn, Context context) {
        this.childrenn = childrenn;
        this.context = context;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_select_examine_table, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.app_select_tv.setText(childrenn.get(position).getName());


        // Flagged rows get blue text and the work_app_request background, and other rows get dark
        // grey text with add_server. Both branches set both values, so nothing from an earlier
        // bind lingers on the holder.
        if (childrenn.get(position).isFlag()){
            holder.app_select_tv.setTextColor(Color.parseColor("#1677FF"));
            holder.app_select_btn.setBackground(context.getDrawable(R.drawable.work_app_request));
        }else {
            holder.app_select_tv.setTextColor(Color.parseColor("#333333"));
            holder.app_select_btn.setBackground(context.getDrawable(R.drawable.add_server));
        }
        holder.app_select_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The listener is read at click time, so one set after binding still receives taps
               // on rows that are already shown.
               if (listener != null) {
                    listener.onClick(position);
               }
            }
        });

    }

    @Override
    public int getItemCount() {
        return childrenn.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.app_select_tv)
        TextView app_select_tv;
        @BindView(R.id.app_select_btn)
        LinearLayout app_select_btn;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }



    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int Position);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
