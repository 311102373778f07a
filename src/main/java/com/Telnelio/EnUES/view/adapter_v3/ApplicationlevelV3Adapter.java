/*
 * Shows a list of application groups, each row titled with its group and holding a nested
 * five-column grid of services. Data arrives through notifyAdapter, which copies the groups, and
 * in one form also the collected items, into lists owned by the adapter. onBindViewHolder then
 * builds a new inner adapter for the row: ApplytwolevelsV3Adapter when the group carries a service
 * list, or ApplicationchildV3Adapter when it only has child groups. The status flag from setStatus
 * is handed to each inner adapter at bind time. Groups whose id is "2" are still counted but are
 * bound as hidden rows.
 */
package com.Telnelio.EnUES.view.adapter_v3;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.greendao.DaoMaster;
import com.Telnelio.EnUES.greendao.DaoSession;
import com.Telnelio.EnUES.model.bean.ApplyBean;
import com.Telnelio.EnUES.model.bean.CollectBean;
import com.Telnelio.EnUES.model.bean.SjBean;

import java.util.ArrayList;
import java.util.List;

public class ApplicationlevelV3Adapter extends RecyclerView.Adapter<ApplicationlevelV3Adapter.ViewHolder> {
    private Context context;
    private OnItemClickListener listener;
    private OnItemLongClickListener longClickListener;
    private List<ApplyBean.DataBean.ChildrenBeanX.ServiceListBeanX> serviceList;
    private boolean status, check;
    List<ApplyBean.DataBean.ChildrenBeanX> children = new ArrayList<>();
    List<CollectBean.DataBean> clooect = new ArrayList<>();
    ApplyBean.DataBean.ChildrenBeanX.ServiceListBeanX  serviceListBeanX;

    public ApplicationlevelV3Adapter(Context context) {
        this.context = context;
    }

    /**
     * 设置状态并刷新列表
     *
     * @param status
     */
    public void setStatus(boolean status) {
        this.status = status;
        notifyDataSetChanged();
    }

    /**
     * Copies into the adapter's own list rather than keeping the caller's list; a null argument
     * leaves the current rows and does not refresh.
     */
    public void notifyAdapter(List<ApplyBean.DataBean.ChildrenBeanX> children) {
        if (children != null) {
            this.children.clear();
            this.children.addAll(children);
            notifyDataSetChanged();
        }
    }

    /**
     * Works like the one-argument form but also replaces the collected items; when children is
     * non-null, collect must be non-null too, since ArrayList.addAll rejects null.
     */
    public void notifyAdapter(List<ApplyBean.DataBean.ChildrenBeanX> children,List<CollectBean.DataBean> collect) {
        if (children != null) {
            this.children.clear();
            this.children.addAll(children);
            this.clooect.clear();
            this.clooect.addAll(collect);
            notifyDataSetChanged();
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.yylayout, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // A group with id "2" keeps its position but is set to GONE; visibility is set in both
        // branches because holders are recycled between positions.
        if (!children.get(position).getId().equals("2")) {
            viewHolder.itemView.setVisibility(View.VISIBLE);
            // Opens the check database, loads every SjBean and closes it again on each bind; after
            // the loop, check holds the flag of the last record, or keeps its previous value when
            // the table is empty.
            DaoSession session = DaoMaster.newDevSession(context, "check.db");
            List<SjBean> Sjbeans = session.getSjBeanDao().loadAll();
            session.getDatabase().close();
            for (int i = 0; i < Sjbeans.size(); i++) {
                check = Sjbeans.get(i).getCheck();
                if (Sjbeans.size() == 0) {
                    check = false;
                }
            }
            // Detaches inner adapters left over from a previous position before new ones are
            // attached.
            viewHolder.recyvieww.setAdapter(null);
            viewHolder.recyview.setAdapter(null);
                            String title = children.get(position).getTitle();
            viewHolder.title.setText(title);
            List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean> child = children.get(position).getChildren();
             serviceList = children.get(position).getServiceList();
            // With a service list present, each child group becomes an extra service entry named
            // after the child's title; for example, two children append entries typed "EnSDK二级列表0"
            // and "EnSDK二级列表1" to the bean's own list. The append is skipped whenever the list's
            // string form already contains that marker text, and getChildren must not return null
            // on this path.
            if (serviceList != null) {
                if (child.size()>0) {
                    if (!serviceList.toString().contains("EnSDK二级列表")) {
                        for (int i = 0; i < child.size(); i++) {
                             serviceListBeanX = new ApplyBean.DataBean.ChildrenBeanX.ServiceListBeanX();
                            serviceListBeanX.setName(child.get(i).getTitle());
                            serviceListBeanX.setType("EnSDK二级列表" + i);
                            serviceList.add(serviceListBeanX);
                        }
                    }
                }
                viewHolder.serviceListAdapter = new ApplytwolevelsV3Adapter(serviceList,children,clooect,position,context);
                viewHolder.serviceListAdapter.setStatus(status);
                viewHolder.recyvieww.setAdapter(viewHolder.serviceListAdapter);
                GridLayoutManager gridLayoutManager2 = new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false);
                viewHolder.recyvieww.setLayoutManager(gridLayoutManager2);
            } else {

                // Without a service list, the child groups themselves fill the grid; if there are
                // none, recyvieww keeps no adapter after the reset above.
                if (child.size() > 0) {
                    viewHolder.yyAdapter = new ApplicationchildV3Adapter(child, clooect, context);
                    viewHolder.yyAdapter.setStatus(status);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false);
                    viewHolder.recyvieww.setLayoutManager(gridLayoutManager);
                    viewHolder.recyvieww.setAdapter(viewHolder.yyAdapter);
                }
            }
            // The listeners capture the position from this bind, so the index they report is the
            // one the row had when it was last bound.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
            });
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.onClick(position);
                    }
                    // Returning true consumes the long press even when no listener is set.
                    return true;
                }
            });
        } else {
            viewHolder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    /**
     * 设置点击监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        public void onClick(int position);
    }

    public interface OnItemLongClickListener {
        public void onClick(int position);
    }


    /**
     * ButterKnife.bind fills the view fields through
     * ApplicationlevelV3Adapter$ViewHolder_ViewBinding; the two inner adapters are replaced on
     * each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout title_rl;
        TextView title;
        RecyclerView recyvieww;
        RecyclerView recyview;
        private ApplytwolevelsV3Adapter serviceListAdapter;
        private ApplicationchildV3Adapter yyAdapter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setGone() {
            title_rl.setVisibility(View.GONE);
        }
    }
}
