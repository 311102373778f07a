/*
 * Shows typed messages in a RecyclerView, using the same row layout as InformationAdapter. The
 * constructor takes the list. Each bind turns the row's HTML content into styled text with
 * CustomTagHandler, picks an icon from the message type and shows the red dot from the read
 * status. A click reports only the row position, and only if a listener has been set. Every
 * position is its own view type, so a holder is reused only for the same position.
 */
package com.Telnelio.EnUES.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.PageTwoBean;
import com.Telnelio.EnUES.model.tool.CommonUtils;
import com.Telnelio.EnUES.model.utils.CustomTagHandler;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class InformationTwoAdapter extends RecyclerView.Adapter<InformationTwoAdapter.ViewHolder> {

    private Context context;
    private List<PageTwoBean.DataBeanX.DataBean> mMyLiveList;
    private static final int MYLIVE_MODE_CHECK = 0;
    int mEditMode = MYLIVE_MODE_CHECK;
    private int secret = 0;
    private String title = "";
    private String ReadAllStatus = "0";
    private boolean isAddStatus = false;
    private int startIndex = 1;
    private boolean check;

    /**
     * Keeps the caller's list without copying it. The notify here runs before any RecyclerView is
     * attached, so rows are drawn when the adapter is first set.
     */
    public InformationTwoAdapter(List<PageTwoBean.DataBeanX.DataBean> myRoomEntityList,Context context) {
        this.context = context;
        this.mMyLiveList = myRoomEntityList;
        notifyDataSetChanged();
    }

    /**
     * Lazily replaces a null list with an empty one and returns the adapter's own list, not a
     * copy.
     */
    public List<PageTwoBean.DataBeanX.DataBean> getMyLiveList() {
        if (mMyLiveList == null) {
            mMyLiveList = new ArrayList<>();
        }
        return mMyLiveList;
    }

    @Override
    public InformationTwoAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        @SuppressLint("InflateParams")
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.allinformation, null);
        return new ViewHolder(mView);
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // content must not be null, because replace is called on it below.
        final String content = mMyLiveList.get(position).getContent();
        final String createTime = mMyLiveList.get(position).getCreateTime();
        final String title = mMyLiveList.get(position).getTitle();
        // Renaming "span" to "myspan" routes those tags to CustomTagHandler instead of Html's own
        // handling. For example, "<span>a</span>" becomes "<myspan>a</myspan>". Only tag names are
        // renamed, and the styled text is shown as is.
        Spanned sp = Html.fromHtml(content.replace("<span","<myspan").replace("</span","</myspan"), null, new CustomTagHandler(context, holder.msg.getTextColors()));
        String msg = sp.toString();

        holder.msg.setText(sp);
        holder.title.setText(title);
        holder.timeTextView.setText(createTime);
        // Types 0, 2 and 5 each have their own icon. Any other type loads nothing, and with one
        // view type per position the holder's icon stays as it was first bound.
        if (mMyLiveList.get(position).getType()==0)
        {
            Glide.with(context).load(R.mipmap.msg_notice).into(holder.tb);
        }else if (mMyLiveList.get(position).getType()==2){
            Glide.with(context).load(R.mipmap.msg_examine).into(holder.tb);
        }else if (mMyLiveList.get(position).getType()==5){
            Glide.with(context).load(R.mipmap.msg_report).into(holder.tb);
        }


        // A status of 1 hides the dot and 0 shows it. Other values leave the dot's current
        // visibility.
        if (mMyLiveList.get(position).getReadStatus()==1) {
            holder.reddot.setVisibility(View.GONE);
        } else if (mMyLiveList.get(position).getReadStatus()==0) {
            holder.reddot.setVisibility(View.VISIBLE);

        }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks are dropped until setOnItemtzClickListener is called. The position
                    // passed is the one captured at bind time.
                    if (itemtzClickListener != null) {
                        itemtzClickListener.onItemtzClickListener(position);
                    }
                }
            });


    }

    private OnItemtzClickListener itemtzClickListener;

    public interface OnItemtzClickListener {
        void onItemtzClickListener(int position);
    }

    public void setOnItemtzClickListener(OnItemtzClickListener onItemtzClickListener) {
        this.itemtzClickListener = onItemtzClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row a distinct view type. RecyclerView then never
        // reuses a holder bound for one position at another position, and onCreateViewHolder runs
        // once per position.
        return position;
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
