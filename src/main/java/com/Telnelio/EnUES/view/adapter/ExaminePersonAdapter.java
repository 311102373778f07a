/*
 * Renders approval-flow nodes from a DetailBean as rows showing the node name, the completion time
 * and the people attached, with the icon and name color chosen by node status. Rows with status
 * "4" show the noperson text with cleared fields. Other rows first build a pending-approval line
 * from the user names, and then a status of "1", "20", "30" or "40" recolors and relabels it. For
 * a node with several people under the node name compared in the bind, a show-all label toggles
 * between the first name with a count and the full name list. The ViewHolder keeps the name view's
 * layout color so that rows recycled from a colored status can be reset.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.DetailBean;

import java.util.List;

public class ExaminePersonAdapter extends RecyclerView.Adapter<ExaminePersonAdapter.ViewHolder> {

    private Context context;
    List<DetailBean.DataBean> childrenn;

    public ExaminePersonAdapter(List<DetailBean.DataBean> childrenn, Context context) {
        this.childrenn = childrenn;
        this.context = context;
        notifyDataSetChanged();

    }

    @Override
    public ExaminePersonAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.examine_person, null);
        return new ViewHolder(inflate);

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        if (childrenn.size() == 0 || childrenn.get(position).getNodeStatus().equals("4")) {
            viewHolder.examine_tv.setText(context.getString(R.string.noperson));
            viewHolder.person_iv.setImageDrawable(context.getDrawable(R.drawable.chexiao_poit));
            viewHolder.examine_person_tv.setText("");
            // Resets any color that a recycled holder may still carry from a colored status.
            viewHolder.examine_person_tv.setTextColor(viewHolder.defaultPersonColors);
            viewHolder.examine_time_tv.setText("");
            viewHolder.examine_person_all.setVisibility(View.GONE);
        }else{
            viewHolder.examine_tv.setText(childrenn.get(position).getNodeName());
            viewHolder.examine_time_tv.setText(childrenn.get(position).getCompleteTime());
            // Each pass overwrites the text, so only the last pass counts. With names A, B and C
            // on the node name compared below, the row reads A(3) plus the pending text and the
            // show-all label appears. With several names on any other node, the last name is
            // shown. With no names, the text and the label are left as they were.
            for (int i = 0; i < childrenn.get(position).getUserName().size(); i++) {
                if (childrenn.get(position).getUserName().size() > 1 && childrenn.get(position).getNodeName().equals("审批人")) {
                    int size = childrenn.get(position).getUserName().size();
                    viewHolder.examine_person_tv.setText(childrenn.get(position).getUserName().get(0)+"("+size+")"+context.getString(R.string.pending_approval));
                    viewHolder.examine_person_all.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.examine_person_tv.setText(childrenn.get(position).getUserName().get(i)+context.getString(R.string.pending_approval));
                    viewHolder.examine_person_all.setVisibility(View.GONE);
                }
            }

            // Statuses other than these four keep the pending line from above and whatever icon
            // and color the holder already had.
            if (childrenn.get(position).getNodeStatus().equals("1")) {
                viewHolder.examine_person_tv.setTextColor(context.getColor(R.color.yellow_app));
                viewHolder.person_iv.setImageDrawable(context.getDrawable(R.drawable.yellow_poit));
            } else if (childrenn.get(position).getNodeStatus().equals("20")) {
                viewHolder.person_iv.setImageDrawable(context.getDrawable(R.drawable.pass_poit));
                viewHolder.examine_person_tv.setTextColor(viewHolder.defaultPersonColors);
                // As above, each pass replaces the text, so the last name is shown. The
                // already-passed suffix is added only when the node name equals the literal tested
                // here.
                for (int i = 0; i < childrenn.get(position).getUserName().size(); i++) {
                    viewHolder.examine_person_tv.setText(childrenn.get(position).getUserName().get(i).toString());
                    if (childrenn.get(position).getNodeStatus().equals("20") && childrenn.get(position).getNodeName().equals("审批人")) {
                        viewHolder.examine_person_tv.setText(childrenn.get(position).getUserName().get(i).toString()+"("+context.getString(R.string.already_passed)+")");
                    }
                }

            } else if (childrenn.get(position).getNodeStatus().equals("30")) {
                // Only the last name remains, marked rejected, in the viewfinder_laser color and
                // with the red icon.
                for (int i = 0; i < childrenn.get(position).getUserName().size(); i++) {
                    viewHolder.examine_person_tv.setText(childrenn.get(position).getUserName().get(i).toString()+"("+context.getString(R.string.rejected)+")");
                    viewHolder.examine_person_tv.setTextColor(context.getColor(R.color.viewfinder_laser));
                    viewHolder.person_iv.setImageDrawable(context.getDrawable(R.drawable.red_poit));
                }
            } else if (childrenn.get(position).getNodeStatus().equals("40")) {
                viewHolder.person_iv.setImageDrawable(context.getDrawable(R.drawable.chexiao_poit));
                for (int i = 0; i < childrenn.get(position).getUserName().size(); i++) {
                    viewHolder.examine_person_tv.setText(childrenn.get(position).getUserName().get(i).toString()+"("+context.getString(R.string.revoked)+")");
                    viewHolder.examine_person_tv.setTextColor(context.getColor(R.color.Light_black));
                }
            }

            // The toggle reads the label's current text. If it equals Show_all, the row expands to
            // all names, cut at ']' with the first character dropped as in the user-name text, and
            // the label becomes pack_up. Any other text collapses the row to the first name with
            // the count. The listener is set in every bind outside the status "4" case, even when
            // the label is hidden.
            viewHolder.examine_person_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewHolder.examine_person_all.getText().equals(context.getString(R.string.Show_all))) {
                        viewHolder.examine_person_all.setText(context.getString(R.string.pack_up));
                        String data = childrenn.get(position).getUserName().toString();
                        String userName[] = data.split("[]]");
                        String  sub = userName[0].substring(1);
                        viewHolder.examine_person_tv.setText(sub+ context.getString(R.string.pending_approval));
                    } else {
                        viewHolder.examine_person_all.setText(context.getString(R.string.Show_all));
                        viewHolder.examine_person_tv.setText(childrenn.get(position).getUserName().get(0)+"("+  childrenn.get(position).getUserName().size()+")"+context.getString(R.string.pending_approval));

                    }
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        // Reads the constructor's list directly, so that list must be non-null.
        return childrenn.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.person_iv)
        ImageView person_iv;
        @BindView(R.id.examine_tv)
        TextView examine_tv;
        @BindView(R.id.flow)
        TextView flow;
        @BindView(R.id.examine_person_tv)
        TextView examine_person_tv;
        @BindView(R.id.examine_person_all)
        TextView examine_person_all;
        @BindView(R.id.examine_time_tv)
        TextView examine_time_tv;
        /**
         * Captured from the name view at construction, before any status color is applied, and
         * used to restore the default color.
         */
        ColorStateList defaultPersonColors;

        public ViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
            defaultPersonColors = examine_person_tv.getTextColors();
        }
    }

}
