/*
 * Shows notice entries in a RecyclerView. Each row has content, title, time, an icon, a red unread
 * dot and a check mark that is used in edit mode. notifyAdapter swaps in the list, and setEditMode
 * and setAll change shared fields and redraw every row. On each bind, the adapter reads every
 * SjBean row from the isCheck.db database to get a check flag. That flag and mEditMode then pick
 * the mode: in edit mode the check mark shows and clicks go to OnItemClickListener with the whole
 * list, otherwise clicks go to OnItemtzClickListener with that row's time and title.
 */
package com.Telnelio.EnUES.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.greendao.DaoMaster;
import com.Telnelio.EnUES.greendao.DaoSession;
import com.Telnelio.EnUES.model.bean.AllBean;
import com.Telnelio.EnUES.model.bean.SjBean;
import com.Telnelio.EnUES.model.tool.CommonUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.ViewHolder> {

    private Context context;
    private List<AllBean.DataBeanX.DataBean> mMyLiveList;
    private static final int MYLIVE_MODE_CHECK = 0;
    /**
     * The value 0 means normal mode, and any other value means edit mode (see onBindViewHolder).
     */
    int mEditMode = MYLIVE_MODE_CHECK;
    private int secret = 0;
    private String title = "";
    /**
     * When this is "1", every row's red dot is hidden, whatever the row's own read flag says. It
     * is set through setAll.
     */
    private String ReadAllStatus = "0";
    private boolean isAddStatus = false;
    private int startIndex = 1;
    /**
     * Holds the flag taken from the last SjBean row read during the most recent bind. It is a
     * field, so an empty table leaves the previous value in place.
     */
    private boolean check;

    public InformationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later edits to that list appear on
     * the next redraw. Every row is then redrawn.
     */
    public void notifyAdapter(List<AllBean.DataBeanX.DataBean> myRoomEntityList, boolean isAddMore) {
        mMyLiveList = myRoomEntityList;
        notifyDataSetChanged();
    }

    /**
     * Creates an empty list on first use so callers never get null. The list returned is the same
     * one the rows are bound from.
     */
    public List<AllBean.DataBeanX.DataBean> getMyLiveList() {
        if (mMyLiveList == null) {
            mMyLiveList = new ArrayList<>();
        }
        return mMyLiveList;
    }

    @Override
    public InformationAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        @SuppressLint("InflateParams")
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.allinformation, null);
        return new ViewHolder(mView);
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A session is opened on every bind, and its database is closed in the finally block even
        // if loadAll throws.
        DaoSession daoSession = DaoMaster.newDevSession(context, "isCheck.db");
        List<SjBean> sjBeans;
        try {
            sjBeans = daoSession.getSjBeanDao().loadAll();
        } finally {
            daoSession.getDatabase().close();
        }

        // Each pass overwrites check, so the loop leaves it equal to the last row's flag. For
        // example, rows with flags true, false give check == false. With no rows the loop body
        // never runs.
        for (int i = 0; i < sjBeans.size(); i++) {
            check = sjBeans.get(i).getCheck();
            if (sjBeans.size() == 0) {
                check = false;
            }
        }
        String content = mMyLiveList.get(position).getContent();
        final String createTime = mMyLiveList.get(position).getCreateTime();
        mMyLiveList.get(position).getId();
        final String title = mMyLiveList.get(position).getTitle();
        holder.msg.setText(content);
        holder.title.setText(title);
        holder.timeTextView.setText(createTime);
        // A read flag of "1" hides the dot and "0" shows it. Both branches load the same icon. Any
        // other value leaves the icon and dot as they were in the reused holder.
        if (mMyLiveList.get(position).getReadFlag().equals("1")) {
            Glide.with(context).load(R.mipmap.system_information_reminder_icon).into(holder.tb);
            holder.reddot.setVisibility(View.GONE);
        } else if (mMyLiveList.get(position).getReadFlag().equals("0")) {
            Glide.with(context).load(R.mipmap.system_information_reminder_icon).into(holder.tb);
            holder.reddot.setVisibility(View.VISIBLE);

        }
        // The check mark appears only in edit mode while the stored flag is false. For example,
        // after setEditMode(1) with the last SjBean check false, every row shows the selected_icon
        // or noxz image according to its isselect flag.
        if ((mEditMode != MYLIVE_MODE_CHECK) && !check) {
            holder.check.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, so the position reflects the
                    // adapter's current data. mOnItemClickListener must be set before edit mode is
                    // used.
                    mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), mMyLiveList);
                }
            });
            Log.e("mMyLiveList1111", "onBindViewHolder: " + mMyLiveList.get(position).isIsselect());

            if (mMyLiveList.get(position).isIsselect()) {
                holder.check.setImageResource(R.mipmap.selected_icon);
            } else {
                holder.check.setImageResource(R.mipmap.noxz);
            }
        } else {
            // Every row bound outside the check-mark mode has its selection cleared. Rows redrawn
            // after leaving edit mode therefore start unselected the next time edit mode is
            // entered.
            mMyLiveList.get(position).setIsselect(false);
            holder.check.setVisibility(View.GONE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This uses the position, time and title captured when the row was bound, not
                    // values read at click time.
                    itemtzClickListener.onItemClickListener(position,createTime,title);

                }
            });


        }


        // This runs after the read-flag branch so that it overrides it. After setAll("0"), the
        // next bind takes the dot back from each row's read flag.
        if (ReadAllStatus.equals("1")) {
            Glide.with(context).load(R.mipmap.system_information_reminder_icon).into(holder.tb);
            holder.reddot.setVisibility(View.GONE);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * This is the edit-mode listener. It receives the click position and the adapter's whole list,
     * so it can toggle isselect and redraw.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position, List<AllBean.DataBeanX.DataBean> myLiveList);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private OnItemtzClickListener itemtzClickListener;
    public interface OnItemtzClickListener {
        void onItemClickListener(int position,String createTime,String title);
    }

    /**
     * This overload is picked by the listener's type and sets the normal-mode listener. The
     * overload above sets the edit-mode listener.
     */
    public void setOnItemClickListener(OnItemtzClickListener onItemClickListener) {
        itemtzClickListener = onItemClickListener;
    }

    /**
     * Changing the mode rebinds every row, which shows or hides the check marks and swaps the
     * click handlers.
     */
    public void setEditMode(int editMode) {
        mEditMode = editMode;
        notifyDataSetChanged();
    }

    public void setAll(String status) {
        ReadAllStatus = status;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 0 when CommonUtils.isEmpty reports the list empty, otherwise the list's size.
        return CommonUtils.isEmpty(mMyLiveList) ? 0 : mMyLiveList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView msg;
        TextView title;
        TextView timeTextView;
        ImageView check;
        ImageView reddot;
        ImageView tb;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
