/*
 * Shows service groups as a list in which each row holds a nested vertical list of that group's
 * services, driven by SearChildAdapter. Each time a row is bound, a fresh child adapter is built
 * from getServiceList() and given a click handler. When a service is chosen, the handler opens
 * WebViewActivity with the service's server, title and type as extras. When useTunnel is
 * non-empty, the handler first stores it in GlobalVars and also passes it as an extra.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.TreeWithServiceBean;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.view.activity.WebViewActivity;
import com.prisatix.freerdpcore.entity.GlobalVars;

import java.util.List;

public class SearAdapter extends RecyclerView.Adapter<SearAdapter.ViewHolder> {

    private OnItemClickListener listener;
    private Context context;
    List<TreeWithServiceBean.DataBean.ChildrenBeanX.ChildrenBean> childrenn;
    private OnItemLongClickListener longClickListener;
    private String mode="casb";

    public SearAdapter(List<TreeWithServiceBean.DataBean.ChildrenBeanX.ChildrenBean> childrenn, Context context) {
        this.childrenn = childrenn;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.favoritetwo, null);
        ViewHolder holder = new ViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        List<TreeWithServiceBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean> list = childrenn.get(position).getServiceList();
        // Building the child adapter and layout manager on every bind makes a recycled holder show
        // the current group's services, not the previous group's. The holder keeps the adapter, so
        // the adapter lives as long as the row.
        holder.searChildAdapter = new SearChildAdapter(list, context);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        holder.recycle.setLayoutManager(layoutManager);
        holder.recycle.setAdapter(holder.searChildAdapter);

        holder.searChildAdapter.setOnItemClickListener(new SearChildAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, String server, String title, String type, String useTunnel) {
                // An empty useTunnel leaves the value previously stored in GlobalVars in place and
                // adds no extra.
                if(!StringUtils.isEmpty(useTunnel)){
                    GlobalVars.getInstance().setUseTunnel(useTunnel);
                }
                Intent intent = new Intent(context, WebViewActivity.class);
                if(!StringUtils.isEmpty(useTunnel)){
                    intent.putExtra("useTunnel",useTunnel);
                }
                // server carries the child adapter's url argument, which SearChildAdapter fills
                // from getUrlPlus().
                intent.putExtra("server", server);
                intent.putExtra("title", title);
                intent.putExtra("type", type);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {

        // Each group gets one row; a group with an empty service list still gets a row with an
        // empty nested list.
        return childrenn.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycle)
        RecyclerView recycle;
        SearChildAdapter searChildAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        public void onClick(int posiotion, String name, String sex);
    }

    public interface OnItemLongClickListener {
        public void onClick(int posiotion);
    }
}
