/*
 * Lists TabExamineBean entries as rows whose button is marked selected when the bean's flag is
 * set. A setup method supplies the list and Context. A tap on the button passes three values to an
 * optional listener: the position, the label text as shown, and the current flag. Any change to
 * the data is left to that listener.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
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

public class AppExamine_V3Adapter extends RecyclerView.Adapter<AppExamine_V3Adapter.ViewHolder> {

    List<TabExamineBean> childrenn;
    private Context context;
    private OnItemClickListener listener;

    /**
     * Despite its name, this is a void method and not a constructor. Call it before attaching the
     * adapter, since childrenn stays null until it runs.
     */
    public void AppExamineAdapter(List<TabExamineBean> childrenn, Context context) {
        this.childrenn = childrenn;
        this.context = context;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_select_examine_v3, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.app_select_tv.setText(childrenn.get(position).getName());
        // The selected state is set in both branches, so a rebind always overwrites the state left
        // by an earlier bind.
        if (childrenn.get(position).isFlag()){
            holder.app_select_btn.setSelected(true);
        }else {
            holder.app_select_btn.setSelected(false);
        }
        holder.app_select_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The flag is read from the list when the tap happens, not when the row was bound.
               // It therefore reflects any change made to the bean since then. The string is
               // whatever the label currently displays.
               if (listener != null) {
                    listener.onClick(position,holder.app_select_tv.getText().toString(),
                            childrenn.get(position).isFlag());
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
        void onClick(int Position,String str,boolean flag);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
