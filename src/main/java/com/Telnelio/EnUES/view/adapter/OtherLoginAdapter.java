/*
 * Lists other-login choices as rows, each showing a name and an image from its entry.
 * onCreateViewHolder inflates the row and its ViewHolder binds the views through ButterKnife;
 * onBindViewHolder fills them by position. A tap on the row's button sends the holder's current
 * position to the listener set through setOnItemClickListener, if one is set.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.Telnelio.EnUES.model.bean.OtherBean;

import java.util.List;

public class OtherLoginAdapter extends RecyclerView.Adapter<OtherLoginAdapter.ViewHolder> {


    private Context context;
    public SharedPreferences saveData;
    /**
     * Entries read by position; getItemCount returns its size.
     */
    List<OtherBean> list;

    public OtherLoginAdapter(List<OtherBean> list, Context context) {
        this.list = list;
        this.context = context;
        // Opens the named preferences file in private mode into the public saveData field.
        saveData = context.getSharedPreferences("jzz", Context.MODE_PRIVATE);
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.other_login, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.other_tv.setText(list.get(position).getOther_name());
        // The value from getOther_iv goes directly to setImageResource, so it has to be a drawable
        // resource id.
        holder.other_iv.setImageResource(list.get(position).getOther_iv());

        // Set again on each bind; the position is read from the holder at tap time.
        holder.other_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(holder.getPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.other_tv)
        TextView other_tv;
        @BindView(R.id.other_iv)
        ImageView other_iv;
        @BindView(R.id.other_btn)
        LinearLayout other_btn;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Single listener slot, replaced by each setOnItemClickListener call; taps are ignored while
     * it is null.
     */
    private OnItemClickListener onClickListener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onClickListener = onItemClickListener;
    }
}
