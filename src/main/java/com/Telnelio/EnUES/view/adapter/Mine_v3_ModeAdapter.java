/*
 * Shows a list of mode entries as rows, each with a name and an image taken from the entry.
 * onCreateViewHolder inflates the row and its ViewHolder binds the views through ButterKnife;
 * onBindViewHolder fills them by position and wires the row's button. A tap sends the holder's
 * current position to the listener set through setOnItemClickListener, if one is set.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.OtherBean;

import java.util.List;

public class Mine_v3_ModeAdapter extends RecyclerView.Adapter<Mine_v3_ModeAdapter.ViewHolder> {


    private Context context;
    public SharedPreferences saveData;
    /**
     * Read by position in onBindViewHolder; its size is the item count.
     */
    List<OtherBean> list;

    public Mine_v3_ModeAdapter(List<OtherBean> list, Context context) {
        this.list = list;
        this.context = context;
        // Opens the named preferences file in private mode and stores it in the public saveData
        // field.
        saveData = context.getSharedPreferences("jzz", Context.MODE_PRIVATE);
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_v3_mode, null);
        Mine_v3_ModeAdapter.ViewHolder holder = new Mine_v3_ModeAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mode_name.setText(list.get(position).getOther_name());
        // getOther_iv is passed straight to setImageResource, so it has to hold a drawable
        // resource id.
        holder.mode_iv.setImageResource(list.get(position).getOther_iv());

        // Rebinding replaces the listener; it reads the holder's position when tapped, not the
        // position passed to this bind.
        holder.mode_btn.setOnClickListener(new View.OnClickListener() {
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
        @BindView(R.id.mode_btn)
        RelativeLayout mode_btn;
        @BindView(R.id.mode_name)
        TextView mode_name;
        @BindView(R.id.mode_iv)
        ImageView mode_iv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds at most one listener; setting another replaces it, and null stops forwarding taps.
     */
    private OnItemClickListener onClickListener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onClickListener = onItemClickListener;
    }
}
