/*
 * Shows one row per child category taken from a YyBean list, with the title plus two nested lists.
 * The service list is a four-column grid driven by ApplytwolevelsAdapter, and the sub-children are
 * a vertical list driven by ApplicationchildAdapter. Callers fill the rows through notifyAdapter
 * and change a shared status flag through setStatus. Both calls trigger a full rebind, which
 * builds fresh nested adapters carrying the flag. A row whose key is "2" still counts as an item
 * but is bound as a collapsed, invisible view.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.SjBean;
import com.Telnelio.EnUES.model.bean.YyBean;
import com.Telnelio.EnUES.greendao.DaoMaster;
import com.Telnelio.EnUES.greendao.DaoSession;

import java.util.ArrayList;
import java.util.List;

public class ApplicationlevelAdapter extends RecyclerView.Adapter<ApplicationlevelAdapter.ViewHolder> {

    /**
     * This field is overwritten on every bind, so it only ever reflects the row bound most
     * recently.
     */
    private List<YyBean.DataBean.ChildrenBeanX.ServiceListBeanX> serviceList;
    /**
     * The backing rows, indexed by adapter position. Only notifyAdapter changes which rows it
     * holds.
     */
    List<YyBean.DataBean.ChildrenBeanX> children = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;
    private OnItemLongClickListener longClickListener;
    /**
     * This flag is handed to both nested adapters and written onto each bound row's data item.
     */
    private boolean status;
    private boolean check;

    public ApplicationlevelAdapter(Context context) {
        this.context = context;
    }

    /**
     * A full rebind is needed because each nested adapter receives the flag only when it is
     * created in onBindViewHolder.
     */
    public void setStatus(boolean status) {
        this.status = status;
        notifyDataSetChanged();
    }

    /**
     * The entries are copied into the adapter's own list, so later additions to newlist are not
     * seen until the next call. A null newlist throws NullPointerException at addAll after the old
     * rows are already cleared.
     */
    public void notifyAdapter(List<YyBean.DataBean.ChildrenBeanX> newlist) {
        children.clear();
        children.addAll(newlist);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.yylayout, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ApplicationlevelAdapter.ViewHolder holder, final int position) {
        // The four-column grid is applied on every bind, including binds of rows that end up
        // hidden.
        holder.recyvieww.setLayoutManager(new GridLayoutManager(context, 4,GridLayoutManager.VERTICAL,false));
        // A null key throws NullPointerException here, because the comparison is called on the
        // key.
        if (!children.get(position).getKey().equals("2")) {
            DaoSession sjSession = DaoMaster.newDevSession(context, "check.db");
            List<SjBean> sjBeans = sjSession.getSjBeanDao().loadAll();
            sjSession.getDatabase().close();
            // After the loop, check holds the getCheck value of the last stored SjBean. If the
            // table is empty, check keeps whatever value it had from an earlier bind.
            for (int i = 0; i < sjBeans.size(); i++) {
                check = sjBeans.get(i).getCheck();
                if(sjBeans.size()==0){
                    check = false;
                }
            }
            // Visibility has to be restored because a recycled holder may last have been bound to
            // a key "2" row and left GONE.
            holder.itemView.setVisibility(View.VISIBLE);
            holder.title.setVisibility(View.VISIBLE);
            String title = children.get(position).getTitle();
            holder.title.setText(title);
            serviceList = children.get(position).getServiceList();
            // The current status is written back onto the data item, so it follows whatever
            // setStatus last set.
            children.get(position).setCheck(status);
            // A new nested adapter is created on every bind, replacing the one a recycled holder
            // kept from its previous row.
            holder.serviceListAdapter = new ApplytwolevelsAdapter(serviceList, context);
            holder.serviceListAdapter.setStatus(status);
            holder.recyvieww.setAdapter(holder.serviceListAdapter);

            List<YyBean.DataBean.ChildrenBeanX.ChildrenBean> child = children.get(position).getChildren();
            holder.yyAdapter = new ApplicationchildAdapter(child, context);
            holder.yyAdapter.setStatus(status);
            holder.recyview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            holder.recyview.setAdapter(holder.yyAdapter);
            //item的点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position);

                    }
                }
            });
            //item的长按事件
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.onClick(position);
                    }
                    // Returning true consumes the long press, so the plain click listener is not
                    // also fired for the same touch.
                    return true;
                }
            });


        }else{
            // The hidden row keeps its place in getItemCount. Only its view is collapsed.
            holder.itemView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    /**
     * The ButterKnife binding class fills the annotated views in the constructor. The two nested
     * adapters are set later in onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        private ApplytwolevelsAdapter serviceListAdapter;
        private ApplicationchildAdapter yyAdapter;
        @BindView(R.id.recyvieww)
        RecyclerView recyvieww;
        @BindView(R.id.recyview)
        RecyclerView recyview;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the adapter position of a tapped visible row.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemLongClickListener {
        void onClick(int position);
    }


}
