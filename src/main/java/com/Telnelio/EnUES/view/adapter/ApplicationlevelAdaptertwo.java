/*
 * Lists ApplyBean child categories as rows, each with a title and one five-column grid in
 * recyvieww. If a row has a service list, the grid shows those services through
 * ApplytwolevelsAdaptertwo, after the row's sub-children have been appended to that list as extra
 * entries. If the row has no service list, the grid shows the sub-children through
 * ApplicationchildAdaptertwo. A separate list of CollectBean data is handed to every nested
 * adapter. A row whose id is "2" is still counted but bound as a GONE view.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.greendao.DaoMaster;
import com.Telnelio.EnUES.greendao.DaoSession;
import com.Telnelio.EnUES.model.bean.ApplyBean;
import com.Telnelio.EnUES.model.bean.CollectBean;
import com.Telnelio.EnUES.model.bean.SjBean;

import java.util.ArrayList;
import java.util.List;

public class ApplicationlevelAdaptertwo extends RecyclerView.Adapter<ApplicationlevelAdaptertwo.ViewHolder> {

    private List<ApplyBean.DataBean.ChildrenBeanX.ServiceListBeanX> serviceList;
    List<ApplyBean.DataBean.ChildrenBeanX> children = new ArrayList<>();
    /**
     * This list object is handed to every nested adapter. It is refilled in place by notifyAdapter
     * and never replaced.
     */
    List<CollectBean.DataBean> clooect=new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;
    private OnItemLongClickListener longClickListener;
    private boolean status;
    private boolean check;
    /**
     * A scratch field reused inside the append loop. After a bind it holds the last entry created.
     */
    ApplyBean.DataBean.ChildrenBeanX.ServiceListBeanX serviceListBeanX;
    public ApplicationlevelAdaptertwo(Context context) {
        this.context = context;
    }

    public void setStatus(boolean status) {
        this.status = status;
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored, leaving the current rows and display unchanged.
     */
    public void notifyAdapter(List<ApplyBean.DataBean.ChildrenBeanX> newlist) {
        if (newlist != null) {
            children.clear();
            children.addAll(newlist);
            notifyDataSetChanged();
        }
    }

    /**
     * Only newlist is checked. When newlist is non-null, a null collect throws at addAll after
     * children has already been replaced. When newlist is null, collect is ignored too.
     */
    public void notifyAdapter(List<ApplyBean.DataBean.ChildrenBeanX> newlist,List<CollectBean.DataBean> collect) {
        if (newlist != null) {
            children.clear();
            children.addAll(newlist);
            clooect.clear();
            clooect.addAll(collect);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.yylayout, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ApplicationlevelAdaptertwo.ViewHolder holder, final int position) {


        // A null id throws NullPointerException here.
        if (!children.get(position).getId().equals("2")) {
            holder.itemView.setVisibility(View.VISIBLE);
            DaoSession sjSession = DaoMaster.newDevSession(context, "check.db");
            List<SjBean> sjBeans = sjSession.getSjBeanDao().loadAll();
            sjSession.getDatabase().close();
            for (int i = 0; i < sjBeans.size(); i++) {
                check = sjBeans.get(i).getCheck();
                if (sjBeans.size() == 0) {
                    check = false;
                }
            }
           // Both nested adapters are cleared first, so a recycled holder does not keep its
           // previous row's lists when neither branch below sets a new adapter. For example, that
           // happens when serviceList is null and the row has no sub-children.
           holder.recyvieww.setAdapter(null);
           holder.recyview.setAdapter(null);
            String title = children.get(position).getTitle();
             holder.title.setText(title);
            List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean> child = children.get(position).getChildren();
            serviceList = children.get(position).getServiceList();
            //判断二级列表是否为空
            if (serviceList != null) {
                 if (child.size() > 0) {
                     // The append mutates the row's own service list, which stays in children
                     // across binds. This text test skips the append whenever the list's string
                     // form already contains the marker.
                     if (!serviceList.toString().contains("EnSDK二级列表")){
                         for (int i=0;i<child.size();i++){
                             serviceListBeanX = new ApplyBean.DataBean.ChildrenBeanX.ServiceListBeanX();
                              serviceListBeanX.setName(child.get(i).getTitle());
                              // Example: with sub-children titled A and B, entries named A and B
                              // with types marker+"0" and marker+"1" are added after the existing
                              // services.
                              serviceListBeanX.setType("EnSDK二级列表"+i);
                             serviceList.add(serviceListBeanX);
                          }
                      }
                }
                // The whole children list and the row's position are passed along with that row's
                // service list.
                holder.serviceListAdapter = new ApplytwolevelsAdaptertwo(serviceList,children, clooect,position, context);
                holder.serviceListAdapter.setStatus(status);
                holder.recyvieww.setAdapter(holder.serviceListAdapter);
                holder.recyvieww.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
         }else {
                if (child.size() > 0){
                     // Sub-children go into the same recyvieww grid, so recyview stays without an
                     // adapter after the reset above.
                     holder.yyAdapter = new ApplicationchildAdaptertwo(child,clooect, context);
                    holder.yyAdapter.setStatus(status);
                     holder.recyvieww.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
                     holder.recyvieww.setAdapter(holder.yyAdapter);
                }
            }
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
                    // Returning true consumes the long press, so the click listener does not also
                    // fire for it.
                    return true;
                }
            });


        } else {
             // Nested adapters were not cleared on this path, so whatever the recycled holder last
             // showed stays attached, only hidden.
             holder.itemView.setVisibility(View.GONE);

        }

    }

    @Override
    public int getItemCount() {
        int count = 0;
        count = children.size();
        return count;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.t)
        RelativeLayout title_rl;
        @BindView(R.id.title)
        TextView title;
        private ApplytwolevelsAdaptertwo serviceListAdapter;
        private ApplicationchildAdaptertwo yyAdapter;
        @BindView(R.id.recyvieww)
        RecyclerView recyvieww;
        @BindView(R.id.recyview)
        RecyclerView recyview;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        /**
         * Collapses only the title bar layout. The grids keep their current visibility.
         */
        public void setGone() {
            this.title_rl.setVisibility(View.GONE);
        }
    }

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
