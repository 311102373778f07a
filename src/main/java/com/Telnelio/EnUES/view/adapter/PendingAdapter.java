/*
 * Displays pending applications from a list of PendingBean entries, one row per entry, and runs
 * every row in one of two modes chosen by setNotify. onBindViewHolder fills the row's texts and
 * icon from the entry and then reads flag_Pend. In "quxiao" mode the check mark is hidden, the
 * shared ids selection is emptied, and a row click passes the entry's fields to
 * OnItemClickListener. In "xuanze" mode the check mark is shown, and a row click toggles the
 * entry's id in ids and hands the list to OnCheckClickListener. The listener for the current mode
 * must be set before any row is clicked.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.PendingBean;

import java.util.ArrayList;
import java.util.List;

public class PendingAdapter extends RecyclerView.Adapter<PendingAdapter.ViewHolder> {

    private OnItemClickListener listener;
    private OnCheckClickListener check;
    /**
     * Holds the current row mode, compared with "quxiao" and "xuanze" during binding. With any
     * other value, a bind leaves the check mark and the click listener as the recycled holder last
     * had them.
     */
    private String flag_Pend = "quxiao";
    private Context context;
    private boolean check_flag = false;
    /**
     * Ids selected in "xuanze" mode. All rows share this one list, and it is passed by reference
     * to OnCheckClickListener, so the listener also sees later toggles.
     */
    List<String> ids = new ArrayList<>();
    List<PendingBean.DataBeanX.DataBean> childrenn;

    public PendingAdapter(List<PendingBean.DataBeanX.DataBean> childrenn, Context context) {
        this.childrenn = childrenn;
        this.context = context;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.apply_for, null);
        ViewHolder holder = new ViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The applicant text is set first because the title branches below measure its length.
        holder.examine_title_tv.setText(childrenn.get(position).getApplicator());
        // The title text, the name label and the icon are then chosen by getApplyType(), which
        // must be non-null. Any value other than "Device" or "Service" takes the last branch.
        holder.title_tv.setVisibility(View.VISIBLE);
        //Device 设备申请   Service 应用申请   其他 文件申请
        if (childrenn.get(position).getApplyType().equals("Device")) {
            // An applicant text longer than five characters puts ".." in front of the title. A
            // six-character name gives ".." plus the string; a five-character name gives the
            // string alone.
            if(holder.examine_title_tv.getText().toString().length() > 5){
                holder.title_tv.setText(".." + context.getString(R.string.Submitted_quipment_application));
            }else{
                holder.title_tv.setText(context.getString(R.string.Submitted_quipment_application));
            }

            holder.app_name.setText(context.getString(R.string.Device_name) + "：" + childrenn.get(position).getBusinessName());
            holder.app_id.setImageResource(R.mipmap.device_examine);
        } else if (childrenn.get(position).getApplyType().equals("Service")) {
            if(holder.examine_title_tv.getText().toString().length() > 5){
                holder.title_tv.setText(".." + context.getString(R.string.Application_application_submitted));
            }else{
                holder.title_tv.setText(context.getString(R.string.Application_application_submitted));
            }
            holder.app_name.setText(context.getString(R.string.Application_name) + "：" + childrenn.get(position).getBusinessName());
            holder.app_id.setImageResource(R.mipmap.apply_more);
        } else {
            if(holder.examine_title_tv.getText().toString().length() > 5){
                holder.title_tv.setText(".." + context.getString(R.string.Application_file_submitted));
            }else{
                holder.title_tv.setText(context.getString(R.string.Application_file_submitted));
            }

            holder.app_name.setText(context.getString(R.string.file_name) + "：" + childrenn.get(position).getBusinessName());
            holder.app_id.setImageResource(R.mipmap.file_examine);
        }

        // A getApplyTimeType() of "0" shows the perpetual text. Any other value shows the start
        // and end joined by "-", so a start of A and an end of B gives "A-B".
        if (childrenn.get(position).getApplyTimeType().equals("0")) {
            holder.app_time.setText(context.getString(R.string.Validity_period_of_application) + "：" + context.getString(R.string.perpetual));
        } else {
            holder.app_time.setText(context.getString(R.string.Validity_period_of_application) + "：" + childrenn.get(position).getApplyStartTime() + "-" + childrenn.get(position).getApplyEndTime());
        }

        holder.app_count.setText(context.getString(R.string.reason_for_application) + "：" + childrenn.get(position).getApplyReason());
        holder.app_examine_time.setText(childrenn.get(position).getCreateTime());
        // Every bind in this mode empties ids, so the selection is lost as soon as a row is
        // rebound after switching back from "xuanze".
        if (flag_Pend.equals("quxiao")) {
            holder.check.setSelected(false);
            ids.clear();
            holder.check.setVisibility(View.GONE);
            holder.apply_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Passes fourteen values in the interface's parameter order, and
                    // getApplicator() fills both the applicator and the applicantName slots.
                    // position is the value captured when the row was bound.
                    listener.onClick(position,
                            childrenn.get(position).getApplicationId(),
                            childrenn.get(position).getBusinessName(),
                            childrenn.get(position).getApplicantGroupPath(),
                            childrenn.get(position).getApplyStartTime(),
                            childrenn.get(position).getApplyEndTime(),
                            childrenn.get(position).getApplyReason(),
                            childrenn.get(position).getCreateTime(),
                            childrenn.get(position).getApplicator(),
                            childrenn.get(position).getId(),
                            childrenn.get(position).getWorkOrderNo(),
                            childrenn.get(position).getApplicator(),
                            childrenn.get(position).getApplyTimeType(),
                            childrenn.get(position).getApplyType()
                            );


                }
            });

        } else if (flag_Pend.equals("xuanze")) {
            holder.check.setVisibility(View.VISIBLE);
            // The selection is restored from ids, so a recycled holder shows the mark of the entry
            // it now holds rather than that of the previous one.
            holder.check.setSelected(ids.contains(childrenn.get(position).getId()));
            holder.apply_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view's selected state decides whether to add or remove. This keeps each
                    // id in ids at most once, as long as the mark matches ids.
                    if (holder.check.isSelected()) {
                        ids.remove(childrenn.get(position).getId());
                        holder.check.setSelected(false);
                    } else {
                        ids.add(childrenn.get(position).getId());
                        holder.check.setSelected(true);
                    }
                    // Called after every toggle with the whole list, including when the list has
                    // just become empty.
                    check.onClick(position, ids);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return childrenn.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnCheckClickListener(OnCheckClickListener listener) {
        this.check = listener;
    }

    /**
     * ButterKnife.bind fills the annotated fields through PendingAdapter$ViewHolder_ViewBinding,
     * so they are ready once the constructor returns.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.app_id)
        ImageView app_id;
        @BindView(R.id.examine_title_tv)
        TextView examine_title_tv;
        @BindView(R.id.title_tv)
        TextView title_tv;
        @BindView(R.id.examine_type)
        TextView examine_type;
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
        @BindView(R.id.apply_check)
        RelativeLayout apply_check;
        @BindView(R.id.check)
        ImageView check;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Changing the mode rebinds every row, so each row picks up the new check visibility and click
     * behaviour. Because ids is emptied during binding, switching to "quxiao" clears it only if at
     * least one row is bound.
     */
    public void setNotify(String str) {
        this.flag_Pend = str;
        notifyDataSetChanged();
    }

    /**
     * The parameter order must match the argument order in onBindViewHolder's click handler. All
     * parameters but the first are Strings, so a swap would not be caught at compile time.
     */
    public interface OnItemClickListener {
        public void onClick(
                int position,
                String applicationId,
                String businessName,
                String applicantGroupPath,
                String applyStartTime,
                String applyEndTime,
                String applyReason,
                String createTime,
                String applicator,
                String id,
                String workOrderNo,
                String applicantName,
                String applyTimeType,
                String applyType
                );
    }

    public interface OnCheckClickListener {
        public void onClick(int position, List<String> ids);
    }

}
