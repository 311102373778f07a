/*
 * Draws a row of page-indicator dots, one per page, where only the dot whose position equals
 * status is enabled. The page count given to the constructor is the item count, and setStatus
 * moves the enabled dot and redraws all dots. It also declares a base click listener that lets
 * through only taps more than one second apart.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;

public class PageMenuLogoAdapter extends RecyclerView.Adapter<PageMenuLogoAdapter.ViewHolder> {


    private Context context;
    /**
     * Number of dots; stays 0 when the constructor gets size 0.
     */
    int page;
    private int status;

    /**
     * With page 4, setStatus(2) enables only the third dot; a value outside 0 to page-1 leaves
     * every dot disabled.
     */
    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    public PageMenuLogoAdapter(int size, Context context) {
        // When size is 0 neither field is set, so getItemCount returns 0 and context stays null.
        if (size != 0) {
            this.page = size;
            this.context = context;
            notifyDataSetChanged();
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_dian, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Resets the recycled dot to the selector image in the disabled state before the check
        // below enables the current one.
        for (int i = 0; i < page; i++) {
            holder.iv_menu.setImageResource(R.drawable.dot_selector);
            holder.iv_menu.setEnabled(false);
        }
        // Only the dot of the current page is enabled
        if (status == position) {
            holder.iv_menu.setEnabled(true);
        }
    }

    @Override
    public int getItemCount() {
        return page;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_menu)
        ImageView iv_menu;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Base for click listeners that drop taps closer together than MIN_CLICK_INTERVAL; a subclass
     * calls isTimeEnabled in onClick and acts only when it returns true.
     */
    public abstract class StaticListener implements View.OnClickListener {
        private long lastTimeMillis;
        private static final long MIN_CLICK_INTERVAL = 1000;

        protected boolean isTimeEnabled() {
            long currentTimeMillis = System.currentTimeMillis();
            // The comparison is strictly greater, and lastTimeMillis starts at 0, so the first tap
            // always passes. Taps at 0, 600 and 1100 ms pass, drop and pass, because a dropped tap
            // does not update lastTimeMillis and 1100 minus 0 exceeds 1000.
            if (currentTimeMillis - lastTimeMillis > MIN_CLICK_INTERVAL) {
                lastTimeMillis = currentTimeMillis;
                return true;
            }
            return false;
        }
    }
}
