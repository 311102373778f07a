/*
 * Shows one row per group in childrenn: the group title in text2 and, below it, a vertical
 * four-column grid backed by a new ApplicationLevelIII built from that group's service list on
 * each bind. Every bind also opens a session on check.db, reads all SjBean rows into check and
 * closes the database. setStatus stores a flag and calls notifyDataSetChanged so every row is
 * bound again.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.greendao.DaoMaster;
import com.Telnelio.EnUES.greendao.DaoSession;
import com.Telnelio.EnUES.model.bean.SjBean;
import com.Telnelio.EnUES.model.bean.YyBean;
import com.Telnelio.EnUES.model.tool.WebdisplayItemDecoration;

import java.util.List;

public class ApplicationchildAdapter extends RecyclerView.Adapter<ApplicationchildAdapter.ViewHolder> {
    /**
     * One entry per group row; getItemCount reads its size, so it must not be null.
     */
    List<YyBean.DataBean.ChildrenBeanX.ChildrenBean> childrenn;
    private Context context;
    private List<YyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean> serviceList;
    private boolean status;
    private boolean check;

    public void setStatus(boolean status) {
        this.status = status;
        notifyDataSetChanged();
    }



    public ApplicationchildAdapter(List<YyBean.DataBean.ChildrenBeanX.ChildrenBean> childrenn, Context context) {
        this.childrenn = childrenn;
        this.context = context;
        notifyDataSetChanged();

    }
    @Override

    public ApplicationchildAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int arg1) {

        // Passing the parent with attachToRoot false applies the row layout's own layout params
        // while the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.yylayout_two, viewGroup, false);

        return new ApplicationchildAdapter.ViewHolder(view);

    }
    @Override
    public void onBindViewHolder(@NonNull ApplicationchildAdapter.ViewHolder holder, int position) {
        WebdisplayItemDecoration item=new WebdisplayItemDecoration(context);
        // A fresh session is opened on every bind, and its database is closed right after loadAll.
        DaoSession daoSession = DaoMaster.newDevSession(context, "check.db");
        List<SjBean> sjBeans= daoSession.getSjBeanDao().loadAll();
        daoSession.getDatabase().close();
        // Only the last row's flag survives; with no rows the body never runs and check keeps its
        // earlier value.
        for (int i=0;i<sjBeans.size();i++){
            check = sjBeans.get(i).getCheck();
            if(sjBeans.size()==0){
                check=false;
            }
        }
        holder.llyylayout.setVisibility(View.VISIBLE);
        String title = childrenn.get(position).getTitle();
        Log.e("onBindViewHolder", "onBindViewHolder: "+title );
        holder.text2.setText(title);

        // Overwritten on each bind, so the field holds only the list of the group bound most
        // recently.
        serviceList = childrenn.get(position).getServiceList();
        // A new grid adapter per bind, stored on the holder, so a recycled row never keeps the
        // services of its previous group.
        holder.yyAdapter_three = new ApplicationLevelIII(serviceList, context);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        holder.recyview.setLayoutManager(gridLayoutManager);
        holder.recyview.setAdapter(holder.yyAdapter_three);

    }

    @Override

    public int getItemCount() {
        return childrenn.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ApplicationLevelIII yyAdapter_three;

        TextView text2;

        RecyclerView recyview;
        LinearLayout llyylayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
