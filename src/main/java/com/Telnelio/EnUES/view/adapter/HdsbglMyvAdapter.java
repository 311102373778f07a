/*
 * Shows a read-only device list in a RecyclerView, using the same hdsbgl_layout row as
 * HdsbglMyAdapter. notifyAdapterdataBeans copies new rows into dataBeans and redraws.
 * onBindViewHolder sets an OS icon from the first three letters of the system info, then sets the
 * name and the last login time, and hides the online marker, the icon and the bind button. A tap
 * or long press on a row opens a dialog through showDialog.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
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
import com.Telnelio.EnUES.model.bean.DeviceBean_v;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HdsbglMyvAdapter extends RecyclerView.Adapter<HdsbglMyvAdapter.ViewHolder> {

    private Context context;

    private CustomerDialog cleanDialog;
    List<DeviceBean_v.DataBean> dataBeans = new ArrayList<>();
    public HdsbglMyvAdapter(Context context) {
        this.context = context;
    }


    /**
     * Expects a non-null list. The elements are copied, so later changes to the caller's list need
     * another call to show up.
     */
    public void notifyAdapterdataBeans(List<DeviceBean_v.DataBean> data1) {

            dataBeans.clear();
            dataBeans.addAll(data1);
            notifyDataSetChanged();
    }


    @Override
    public HdsbglMyvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hdsbgl_layout, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HdsbglMyvAdapter.ViewHolder holder, final int position) {
        final DeviceBean_v.DataBean dataBean = dataBeans.get(position);
        final String systemInfo = dataBean.getSystemInfo();
        // A row that fails this check shows no device icon. A non-empty value must still have at
        // least three characters for substring.
        if (!StringUtils.isEmpty(systemInfo)){
        // Uses the same prefix rule as HdsbglMyAdapter. For example, "android" gives "and" and
        // loads R.mipmap.aphone. An unmatched prefix loads a null model into tp instead of
        // clearing it.
        switch (systemInfo.substring(0, 3).toLowerCase()) {
            case "and":
                Glide.with(context).load(R.mipmap.aphone).into(holder.tp);
                break;
            case "win":
                Glide.with(context).load(R.mipmap.wpc).into(holder.tp);
                break;
            case "ios":
                Glide.with(context).load(R.mipmap.iphone).into(holder.tp);
                break;
            case "mac":
                Glide.with(context).load(R.mipmap.mpc).into(holder.tp);
                break;
            default:
                Glide.with(context).load((Integer) null).into(holder.tp);
        }
        } else {
            Glide.with(context).load((Integer) null).into(holder.tp);
        }
            final String name = dataBean.getName();
        holder.pc.setText(name);
        String   lastLoginTime = dataBean.getLastLoginTime();
        holder.pcTime.setText(lastLoginTime);



        // GONE removes the marker from the layout, while INVISIBLE keeps the space of the icon and
        // the bind button. No bind handler is attached, so rows here offer no bind action.
        holder.online.setVisibility(View.GONE);
        holder.icon.setVisibility(View.INVISIBLE);
        holder.bdind.setVisibility(View.INVISIBLE);


        // A long press reads dataBeans when it happens and shows only the name. A tap shows the
        // system info and name captured at bind time. If the system info is null, string
        // concatenation makes the tap text begin with "null".
        holder.relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDialog(dataBeans.get(position).getName());
                return true;
            }
        });
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(systemInfo+" "+name);

            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bding)
        TextView bdind;
        @BindView(R.id.tp)
        ImageView tp;
        @BindView(R.id.pc)
        TextView pc;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.online)
        TextView online;
        @BindView(R.id.pc_Time)
        TextView pcTime;
        @BindView(R.id.item_recycle)
        RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    /**
     * Creates a dialog on every call and keeps the newest one in cleanDialog, which the text's
     * handler dismisses. The label here is a fixed literal rather than a string resource.
     */
    private void showDialog(String name) {
        cleanDialog = new CustomerDialog(context, R.style.EnwasDialog, R.layout.copy);
        cleanDialog.show();
        TextView copy_tv = (TextView) cleanDialog.findViewById(R.id.copy_tv);
        copy_tv.setText("设备名称："+name  );

        copy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
    }
}
