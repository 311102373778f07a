/*
 * Lists application requests (device, service or other) with approval status, validity period,
 * reason and creation time, one RecyclerView row per entry. onBindViewHolder picks the title, name
 * label and icon from applyType. It then colours and fills the status views from approveResult,
 * showing the pending approver and a count for results "10" and "11". Tapping a row's apply_btn
 * passes the position and fourteen values of that entry to the OnItemClickListener given through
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.SponsorBean;

import java.util.List;

public class SponsorAdapter extends RecyclerView.Adapter<SponsorAdapter.ViewHolder> {

    /**
     * Entries shown in order and held by reference; getItemCount returns its size.
     */
    List<SponsorBean.DataBeanX.DataBean> childrenn;
    private Context context;
    public SponsorAdapter(List<SponsorBean.DataBeanX.DataBean> childrenn, Context context) {
        this.childrenn = childrenn;
        this.context = context;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated with a null parent, so the root layout params of apply_for are not applied
        // against the RecyclerView.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.apply_for, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder( final ViewHolder holder, final int position) {
        holder.title_tv.setVisibility(View.VISIBLE);
        // Any applyType other than "Device" or "Service" falls to the file branch, so every row
        // gets a title, a label and an icon; getApplyType must not return null, because equals is
        // called on it.
        if(childrenn.get(position).getApplyType().equals("Device")){
            holder.title_tv.setText(context.getString(R.string.Equipment_request));
            holder.app_name.setText(context.getString(R.string.Device_name)+"："+childrenn.get(position).getBusinessName());
            holder.app_id.setImageResource(R.mipmap.device_examine);
        }else  if(childrenn.get(position).getApplyType().equals("Service")) {
            holder.title_tv.setText(context.getString(R.string.Apply));
            holder.app_name.setText(context.getString(R.string.Application_name)+"："+childrenn.get(position).getBusinessName());
            holder.app_id.setImageResource(R.mipmap.apply_more);
        }else{
            holder.title_tv.setText(context.getString(R.string.file_for));
            holder.app_name.setText(context.getString(R.string.file_name)+"："+childrenn.get(position).getBusinessName());
            holder.app_id.setImageResource(R.mipmap.file_examine);
        }
        // Both pending-status views are hidden at the start of each bind and shown only for
        // results "10" and "11", so a recycled row does not keep them.
        holder.type_tv.setVisibility(View.GONE);
        holder.examine_type_tv.setVisibility(View.GONE);
        // Results "20", "30" and "40" each set one status text with its own colour: already_passed
        // in fluorescent green, rejected in viewfinder_laser and revoked in black.
        if(childrenn.get(position).getApproveResult().equals("20")){
            holder.examine_type.setTextColor(context.getColor(R.color.fluorescent_green));
            holder.examine_type.setText(context.getString(R.string.already_passed));
        }else if(childrenn.get(position).getApproveResult().equals("10") || childrenn.get(position).getApproveResult().equals("11")){
            holder.examine_type.setTextColor(context.getColor(R.color.yellow_app));
            holder.type_tv.setTextColor(context.getColor(R.color.yellow_app));
            holder.type_tv.setVisibility(View.VISIBLE);
            holder.examine_type_tv.setTextColor(context.getColor(R.color.yellow_app));
            holder.examine_type_tv.setVisibility(View.VISIBLE);
            // Only the first name of getNextApproveNameList is shown, so the list must hold at
            // least one entry for these results; its size feeds the count text below.
            int size = childrenn.get(position).getNextApproveNameList().size();
            holder.examine_type.setText((CharSequence) childrenn.get(position).getNextApproveNameList().get(0));
            holder.examine_type_tv.setText(context.getString(R.string.stay));
            if(size>1){
                // A first approver name longer than five characters gets a ".." prefix on the
                // count text. Example: three approvers and a seven-character first name give
                // "..(3)" followed by the staydispose string, while one approver with a
                // four-character name gives just that string.
                if(holder.examine_type.getText().toString().length()>5){
                    holder.type_tv.setText("..("+size+")"+context.getString(R.string.staydispose));
                }else {

                    holder.type_tv.setText("("+size+")"+context.getString(R.string.staydispose));

                }

            }else {
                if(holder.examine_type.getText().toString().length()>5){

                    holder.type_tv.setText(".."+context.getString(R.string.staydispose));
                }else{
                    holder.type_tv.setText(context.getString(R.string.staydispose));
                }

            }
        }else if(childrenn.get(position).getApproveResult().equals("30")){
            holder.examine_type.setTextColor(context.getColor(R.color.viewfinder_laser));
            holder.examine_type.setText(context.getString(R.string.rejected));
        }else if(childrenn.get(position).getApproveResult().equals("40")){
            holder.examine_type.setTextColor(context.getColor(R.color.black));
            holder.examine_type.setText(context.getString(R.string.revoked));
        }


        // applyTimeType "0" shows the perpetual text; any other value shows the start and end
        // times joined by a hyphen.
        if(childrenn.get(position).getApplyTimeType().equals("0")){
            holder.app_time.setText(context.getString(R.string.Validity_period_of_application)+"："+context.getString(R.string.perpetual));
        }else {
            holder.app_time.setText(context.getString(R.string.Validity_period_of_application)+"："+childrenn.get(position).getApplyStartTime()+"-"+childrenn.get(position).getApplyEndTime());
        }
        holder.app_count.setText(context.getString(R.string.reason_for_application)+"："+childrenn.get(position).getApplyReason());
        holder.app_examine_time.setText(childrenn.get(position).getCreateTime());
        // A tap requires setOnItemClickListener to have been called, because the listener is used
        // without a null check.
        holder.apply_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getApplicator is passed twice, filling both applicator and applicatorAgain;
                // applyTimeType arrives in the parameter named type and applyType in the one named
                // name.
                listener.onClick(position,childrenn.get(position).getId(),
                        childrenn.get(position).getBusinessName(),
                        childrenn.get(position).getApplicantGroupPath(),
                        childrenn.get(position).getApplyReason(),
                        childrenn.get(position).getApplicator(),
                        childrenn.get(position).getWorkOrderNo(),
                        childrenn.get(position).getApplicator(),
                        childrenn.get(position).getApplyTimeType(),childrenn.get(position).getApproveComment(),
                        childrenn.get(position).getCreateTime(),childrenn.get(position).getCompleteTime(),
                        childrenn.get(position).getApplyStartTime(),childrenn.get(position).getApplyEndTime(),childrenn.get(position).getApplyType());
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per entry in childrenn.
        return childrenn.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.app_id)
        ImageView app_id;
        @BindView(R.id.examine_title_tv)
        TextView examine_title_tv;
        @BindView(R.id.title_tv)
        TextView title_tv;
        @BindView(R.id.examine_type)
        TextView examine_type;
        @BindView(R.id.examine_type_tv)
        TextView examine_type_tv;//用来显示（待处理）
        @BindView(R.id.type_tv)
        TextView type_tv;
        @BindView(R.id.app_name)
        TextView app_name;
        @BindView(R.id.app_time)
        TextView app_time;
        @BindView(R.id.app_count)
        TextView app_count;
        @BindView(R.id.app_examine_time)
        TextView app_examine_time;
        @BindView(R.id.apply_btn)
        LinearLayout apply_btn;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }



    /**
     * Receives the position and fourteen values of the tapped entry, in the argument order built
     * in onBindViewHolder.
     */
    public interface OnItemClickListener {
        void onClick(int position,String id, String businessName, String applicantGroupPath,
                     String applyReason, String applicator, String workOrderNo,
                     String applicatorAgain,String type,String approveComment,String create,String complete,String start,String end,String name);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    /**
     * Set by setOnItemClickListener and null until then.
     */
    private OnItemClickListener listener;

}
