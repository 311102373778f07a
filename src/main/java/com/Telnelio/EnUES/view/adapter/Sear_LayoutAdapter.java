/*
 * Shows a list of groups in which each row holds two nested vertical lists: the group's services,
 * shown by a ServieceAdapter, and its child entries, shown by a SearAdapter. onBindViewHolder
 * builds new nested adapters on each bind and removes them when the group has no entries of that
 * kind, so a recycled row never keeps another group's lists. Tapping a service copies its tunnel
 * setting into the shared GlobalVars singleton and opens WebViewActivity with the service's name,
 * title and type as extras.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.TreeWithServiceBean;
import com.Telnelio.EnUES.model.tool.CommonUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.view.activity.WebViewActivity;
import com.prisatix.freerdpcore.entity.GlobalVars;

import java.util.List;

public class Sear_LayoutAdapter extends RecyclerView.Adapter<Sear_LayoutAdapter.ViewHolder>  {
    List<TreeWithServiceBean.DataBean.ChildrenBeanX> children;
    private Context context;
    public Sear_LayoutAdapter(List<TreeWithServiceBean.DataBean.ChildrenBeanX> children, Context context){
        // An empty list is stored as null, and getItemCount turns null into a count of 0.
        if (CommonUtils.isEmpty(children)) {
            this.children =null;
        }else {
            this.children = children;
        }
        this.context=context;

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.favoroneadapter, null);
        return new ViewHolder(inflate);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The row's group is looked up again for each nested list, so position must index into the
        // same children list that getItemCount counted.
        List<TreeWithServiceBean.DataBean.ChildrenBeanX.ServiceListBeanX> service = children.get(position).getServiceList();
        if (!CommonUtils.isEmpty(service)) {
            // A new ServieceAdapter and a new layout manager are made on every bind, so each bind
            // replaces what the recycled holder showed before.
            holder.servieceAdapter = new ServieceAdapter(service, context);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            holder.recycle1.setLayoutManager(linearLayoutManager);
            holder.recycle1.setAdapter(holder.servieceAdapter);
            holder.servieceAdapter.setOnItemClickListener(new ServieceAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, String name,String title,String type,String useTunnel) {
                    // An empty useTunnel leaves GlobalVars and the intent extra untouched, so
                    // GlobalVars keeps the value that an earlier tap stored.
                    if (!StringUtils.isEmpty(useTunnel)){
                        GlobalVars.getInstance().setUseTunnel(useTunnel);
                    }
                    Intent intent = new Intent(context, WebViewActivity.class);
                    if (!StringUtils.isEmpty(useTunnel)){
                        intent.putExtra("useTunnel",useTunnel);
                    }
                    // name goes into the "server" extra; title and type go in under their own keys
                    // for WebViewActivity to read.
                    intent.putExtra("server", name);
                    intent.putExtra("title", title);
                    intent.putExtra("type",type);
                    context.startActivity(intent);
                }
            });
        } else {
            // Dropping the adapter stops a recycled row from still showing the services of the
            // group it held before.
            holder.servieceAdapter = null;
            holder.recycle1.setAdapter(null);
        }
        List<TreeWithServiceBean.DataBean.ChildrenBeanX.ChildrenBean> children1 = children.get(position).getChildren();
        if (!CommonUtils.isEmpty(children1)) {
            holder.searAdapter = new SearAdapter(children1, context);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            holder.recycle2.setLayoutManager(linearLayoutManager);
            holder.recycle2.setAdapter(holder.searAdapter);
        } else {
            // The same clearing for the child list keeps an empty group from showing another
            // group's children.
            holder.searAdapter = null;
            holder.recycle2.setAdapter(null);
        }

    }


    @Override
    public int getItemCount() {
        return children == null ? 0 : children.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * recycle1 holds the services and recycle2 the child entries; both are set by the
         * generated Sear_LayoutAdapter$ViewHolder_ViewBinding when ButterKnife.bind runs.
         */
        RecyclerView recycle1,recycle2;
        public ServieceAdapter servieceAdapter;
        public SearAdapter searAdapter;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    // 创建一个接口回调
    public interface OnItemClickListener{
        void onClick(int position, String name,String title);

    }

    // 提供set方法
    public void setOnItemClickListener(Sear_LayoutAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    private Sear_LayoutAdapter.OnItemClickListener listener;

    public interface OnItemLongClickListener{
        void onClick(int position);

    }

    // 提供set方法
    public void setOnItemLongClickListener(Sear_LayoutAdapter.OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }
    private Sear_LayoutAdapter.OnItemLongClickListener longClickListener;

}
