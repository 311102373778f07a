/*
 * Shows a list of FileDownBean names, one per row, each row with a button. AppExamineAdapter
 * supplies the list and context and redraws. Tapping a row's button reports its position to the
 * listener if one is set. Each position is its own view type.
 */
package com.Telnelio.EnUES.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.FileDownBean;

import java.util.List;

public class MessageCenterAdapter extends RecyclerView.Adapter<MessageCenterAdapter.ViewHolder> {

    private Context context;
    List<FileDownBean> list;

    /**
     * This is an ordinary method, and the class has only the default constructor. It must be
     * called before the adapter is attached, because getItemCount and onBindViewHolder read list
     * directly.
     */
    public void AppExamineAdapter(List<FileDownBean> list, Context context) {
        this.list = list;
        this.context = context;
        notifyDataSetChanged();
    }

    int length;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView file_tv;
        LinearLayout file_btn;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public MessageCenterAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        @SuppressLint("InflateParams")
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_center, null);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.file_tv.setText(list.get(position).getName());
        holder.file_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    // getPosition is read at click time, and the click is ignored while no
                    // listener is set.
                    onClickListener.onClick(holder.getPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    boolean flag = false;


    private OnItemClickListener onClickListener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder created for one
        // position is never rebound to another.
        return position;
    }
}
