/*
 * Shows a list of request records in a RecyclerView. Each row is inflated from one layout, its
 * views are bound through the holder, and onBindViewHolder fills them from the record at that
 * position. The request type picks the title, the name label and the icon. The approval result
 * picks the status text and color, and the time type picks either a fixed label or a start–end
 * range. Tapping a row's button passes that record's fields to the listener given to
 * setOnItemClickListener.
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

import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.WDisposeBean;

import java.util.List;

/*
* @类介绍:待处理适配器
*/

public class WDisponseAdapter extends RecyclerView.Adapter<WDisponseAdapter.ViewHolder> {
    /**
     * Set only through setOnItemClickListener; the row button calls it without checking, so it
     * must be set before any button is tapped.
     */
    private OnItemClickListener listener;
    /**
     * Records shown, indexed by adapter position; the constructor stores the given list itself, so
     * getItemCount follows its current size.
     */
    List<WDisposeBean.DataBeanX.DataBean> childrenn;
    private Context context;

    public WDisponseAdapter(List<WDisposeBean.DataBeanX.DataBean> childrenn, Context context) {
        this.childrenn = childrenn;
        this.context = context;
        notifyDataSetChanged();
    }
    @Override
    public WDisponseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.apply_for, null);
        WDisponseAdapter.ViewHolder holder = new WDisponseAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final WDisponseAdapter.ViewHolder holder, final int position) {
        // This must run first, because the length checks below read the applicator back from this
        // view.
        holder.examine_title_tv.setText(childrenn.get(position).getApplicator());
        holder.title_tv.setVisibility(View.VISIBLE);
        // The type is compared with equals, so a null type throws; any type other than "Device" or
        // "Service" falls to the file branch.
        if (childrenn.get(position).getApplyType().equals("Device")){
            // Names longer than five characters get ".." before the title: a seven-character name
            // gives ".." followed by the title, while a five-character name gives the title alone.
            if (holder.examine_title_tv.getText().toString().length()>5){
                holder.title_tv.setText(".."+context.getString(R.string.Submitted_quipment_application));
            }else {
                holder.title_tv.setText(context.getString(R.string.Submitted_quipment_application));
            }
            holder.app_name.setText(context.getString(R.string.Device_name)+"："+childrenn.get(position).getBusinessName());
            holder.app_id.setImageResource(R.mipmap.device_examine);
        }else if (childrenn.get(position).getApplyType().equals("Service")){
            if (holder.examine_title_tv.getText().toString().length()>5){
                holder.title_tv.setText(".."+context.getString(R.string.Application_application_submitted));
            }else {
                holder.title_tv.setText(context.getString(R.string.Application_application_submitted));
            }
            holder.app_name.setText(context.getString(R.string.Application_name)+"："+childrenn.get(position).getBusinessName());
            holder.app_id.setImageResource(R.mipmap.apply_more);
        }else {
            if (holder.examine_title_tv.getText().toString().length()>5){
                holder.title_tv.setText(".."+context.getString(R.string.Application_file_submitted));
            }else {
                holder.title_tv.setText(context.getString(R.string.Application_file_submitted));
            }
            holder.app_name.setText(context.getString(R.string.file_name)+"："+childrenn.get(position).getBusinessName());
            holder.app_id.setImageResource(R.mipmap.file_examine);
        }
        // Only the five codes below change the status view; any other result leaves the text and
        // color this recycled view last showed.
        if (childrenn.get(position).getApproveResult().equals("20")){
            holder.examine_type.setTextColor(context.getColor(R.color.fluorescent_green));
            holder.examine_type.setText(context.getString(R.string.already_passed));
        }else if (childrenn.get(position).getApproveResult().equals("10")){
            holder.examine_type.setTextColor(context.getColor(R.color.yellow_app));
            // For "10", the status puts the applicator between two string resources.
            holder.examine_type.setText(context.getString(R.string.stay)+childrenn.get(position).getApplicator().toString()+context.getString(R.string.staydispose));
        }else if (childrenn.get(position).getApproveResult().equals("11")){
            holder.examine_type.setTextColor(context.getColor(R.color.yellow_app));
            holder.examine_type.setText(context.getString(R.string.Have_entered_the_next_step));
        }else if (childrenn.get(position).getApproveResult().equals("30")){
            holder.examine_type.setTextColor(context.getColor(R.color.viewfinder_laser));
            holder.examine_type.setText(context.getString(R.string.rejected));
        }else if (childrenn.get(position).getApproveResult().equals("40")){
            holder.examine_type.setTextColor(context.getColor(R.color.black));
            holder.examine_type.setText(context.getString(R.string.revoked));
        }
        // "0" shows the perpetual label; any other value shows the start and end times joined by
        // "-".
        if (childrenn.get(position).getApplyTimeType().equals("0")){
            holder.app_time.setText(context.getString(R.string.Validity_period_of_application)+"："+context.getString(R.string.perpetual));
        }else {
            holder.app_time.setText(context.getString(R.string.Validity_period_of_application)+"："+childrenn.get(position).getApplyStartTime()+"-"+childrenn.get(position).getApplyEndTime());
        }
        holder.app_count.setText(context.getString(R.string.reason_for_application)+"："+childrenn.get(position).getApplyReason());
        holder.app_examine_time.setText(childrenn.get(position).getCreateTime());
        // Each bind replaces the previous listener, and the new one captures this bind's position,
        // so a click reads whatever record sits at that index when the button is tapped.
        holder.apply_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes fifteen arguments in the interface's order; the applicator value goes
                // into both the sixth and eighth parameters.
                listener.onClick(position, childrenn.get(position).getApplicationId(),childrenn.get(position).getBusinessName(),childrenn.get(position).getApplicantGroupPath(),
                        childrenn.get(position).getApplyReason(),childrenn.get(position).getApplicator(),childrenn.get(position).getWorkOrderNo(),childrenn.get(position).getApplicator(),
                        childrenn.get(position).getApplyTimeType(),childrenn.get(position).getApproveComment(),childrenn.get(position).getCreateTime(),childrenn.get(position).getCompleteTime(),
                        childrenn.get(position).getApplyStartTime(),childrenn.get(position).getApplyEndTime(),childrenn.get(position).getApplyType());
            }
        });
    }

    @Override
    public int getItemCount() {
        return childrenn.size();
    }
    /*
              * 子条目中的按钮的点击事件
              * */
    public interface OnItemClickListener {
        public void onClick(int position, String applicationId,String BusinessName,String ApplicantGroupPath,String ApplyReason,String surname,String staff,String applyperson,String ApplyTimeType,String ApproveComment,String CreateTime,String CompleteTime,String ApplyStartTime,String ApplyEndTime,String applyType);
    }

    /**
     * Replaces any earlier listener; the adapter keeps only one.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView app_id;
        TextView examine_title_tv;
        TextView title_tv;
        TextView examine_type;
        TextView app_name;
        TextView app_time;
        TextView app_count;
        TextView app_examine_time;
        LinearLayout apply_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding finds the nine views in the inflated row and assigns them to these fields,
            // so all of them are non-null once construction returns.
            ButterKnife.bind(this, itemView);
        }
    }

}
