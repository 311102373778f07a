/*
 * Shows a list of FAQ entries as rows that expand and collapse when tapped. Each FAQBean carries
 * its own open flag. onBindViewHolder reads that flag to pick the arrow image and the visibility
 * of the three detail lines and the divider, so a recycled row shows the state of the entry it is
 * bound to. A tap flips the views and the flag directly, then calls AppExamineAdapter, which
 * reloads the same list and rebinds every row.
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
import com.Telnelio.EnUES.model.bean.FAQBean;

import java.util.List;

public class FAQ_V3Adapter extends RecyclerView.Adapter<FAQ_V3Adapter.ViewHolder> {
    List<FAQBean> list;
    private Context context;

    int length;
    boolean flag=false;

    /**
     * Acts as the data setter. It must be called before the RecyclerView asks for a count, since
     * getItemCount reads list.size() and the list starts unset.
     */
    public void AppExamineAdapter(List<FAQBean> list, Context context){
        this.list=list;
        this.context=context;

        notifyDataSetChanged();
    }

    @Override
    public FAQ_V3Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_v3,null);
        return new FAQ_V3Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FAQ_V3Adapter.ViewHolder holder, final int position) {
        holder.faq_tv.setText(list.get(position).getTitle());
        holder.tv_faq_1.setText(list.get(position).getMsg1());
        holder.tv_faq_2.setText(list.get(position).getMsg2());
        // Only the title, msg1 and msg2 get text here; tv_faq_3 is shown and hidden with the
        // others but keeps whatever text the layout gives it.
        boolean open = list.get(position).isFlag();
        int vis = open ? View.VISIBLE : View.GONE;
        holder.faq_iv.setImageResource(open ? R.mipmap.xiala : R.mipmap.xiala_log);
        holder.tv_faq_1.setVisibility(vis);
        holder.tv_faq_2.setVisibility(vis);
        holder.tv_faq_3.setVisibility(vis);
        holder.view.setVisibility(vis);
        holder.faq_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap reads the stored flag, not the current views, so an entry stored as
                // closed opens on the first tap and closes on the second; the position is the one
                // captured at bind time.
                if(!list.get(position).isFlag()){
                    holder.faq_iv.setImageResource(R.mipmap.xiala);
                    holder.tv_faq_1.setVisibility(View.VISIBLE);
                    holder.tv_faq_2.setVisibility(View.VISIBLE);
                    holder.tv_faq_3.setVisibility(View.VISIBLE);
                    holder.view.setVisibility(View.VISIBLE);
                    list.get(position).setFlag(true);
                }else{
                    holder.faq_iv.setImageResource(R.mipmap.xiala_log);
                    holder.tv_faq_1.setVisibility(View.GONE);
                    holder.tv_faq_2.setVisibility(View.GONE);
                    holder.tv_faq_3.setVisibility(View.GONE);
                    holder.view.setVisibility(View.GONE);
                    list.get(position).setFlag(false);
                }
                // Reassigns the same list and context and calls notifyDataSetChanged, so every row
                // is rebound from the updated flags.
                AppExamineAdapter(list,context);
            }
        });


}

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Each position is its own view type, so a holder is reused only for the same position.
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.faq_iv)
        ImageView faq_iv;
        @BindView(R.id.faq_tv)
        TextView faq_tv;
        @BindView(R.id.tv_faq_1)
        TextView tv_faq_1;
        @BindView(R.id.tv_faq_2)
        TextView tv_faq_2;
        @BindView(R.id.tv_faq_3)
        TextView tv_faq_3;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.faq_btn)
        LinearLayout faq_btn;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);

        }
    }
}
