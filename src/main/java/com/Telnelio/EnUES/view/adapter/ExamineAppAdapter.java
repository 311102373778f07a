/*
 * Lists the nodes of a DetailBean as rows of the examine_person layout, showing each node's name,
 * completion time and the names attached to it. A node with status "4" instead shows the noperson
 * text with its other fields cleared. The list given to the constructor is kept as is and must not
 * be null, since the row count reads its size directly.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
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

public class ExamineAppAdapter extends RecyclerView.Adapter<ExamineAppAdapter.ViewHolder> {

    private Context context;
    List<DetailBean.DataBean> childrenn;

    public ExamineAppAdapter(List<DetailBean.DataBean> childrenn, Context context) {
        this.childrenn = childrenn;
        this.context = context;
        notifyDataSetChanged();
    }

    @Override
    public ExamineAppAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.examine_person, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // The status check calls getNodeStatus().equals, so a node with a null status throws here.
        if (childrenn.size() == 0 || childrenn.get(position).getNodeStatus().equals("4")) {
            viewHolder.examine_person_all.setVisibility(View.GONE);
            viewHolder.examine_tv.setText(context.getString(R.string.noperson));
            viewHolder.examine_time_tv.setText("");
            viewHolder.examine_person_tv.setText("");
            viewHolder.person_iv.setImageDrawable(context.getDrawable(R.drawable.chexiao_poit));
        }else{
            viewHolder.examine_person_all.setVisibility(View.VISIBLE);
            viewHolder.examine_tv.setText(childrenn.get(position).getNodeName());
            viewHolder.person_iv.setImageDrawable(context.getDrawable(R.drawable.chexiao_poit));
            viewHolder.examine_time_tv.setText(childrenn.get(position).getCompleteTime());
            // The user-name list is turned into text and cut at the first ']', and then its first
            // character is dropped. If the list prints as [A, B], this leaves "A, B"; an empty
            // list that prints as [] leaves an empty string.
            String data = childrenn.get(position).getUserName().toString();
            String userName[] = data.split("[]]");
            String  sub = userName[0].substring(1);
            viewHolder.examine_person_tv.setText(sub);
            // The show-all label ends hidden in both branches, because the VISIBLE set earlier in
            // this branch is overridden here.
            viewHolder.examine_person_all.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        return childrenn.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.person_iv)
        ImageView person_iv;
        @BindView(R.id.examine_tv)
        TextView examine_tv;
        @BindView(R.id.flow)
        TextView flow;
        @BindView(R.id.examine_person_all)
        TextView examine_person_all;
        @BindView(R.id.examine_person_tv)
        TextView examine_person_tv;
        @BindView(R.id.examine_time_tv)
        TextView examine_time_tv;

        public ViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

}
