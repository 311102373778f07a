/*
 * Shows search results with one row per entry: a group name, a service name, and either an icon
 * loaded with Glide or a one-character badge. Entries without a service id or name are hidden
 * instead of being removed, so they still count in getItemCount. A tap on a shown row passes its
 * position, URL, service name, click status and a reason text to the registered listener.
 */
package com.Telnelio.EnUES.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.SearInterfaceBean;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.utils.SvgSoftwareLayerSetter;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.bumptech.glide.Glide;

import java.util.List;

public class SerViceTwoAdapter extends RecyclerView.Adapter<SerViceTwoAdapter.ViewHolder> {

    List<SearInterfaceBean.DataBean > childrenn;
    private Context context;

    public SerViceTwoAdapter(List<SearInterfaceBean.DataBean> childrenn, Context context){
        // The list is kept as given and must not be null, because getItemCount calls size() on it
        // directly.
        this.childrenn=childrenn;
        this.context=context;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.seartwo_layout, null);
        return new ViewHolder(inflate);
    }
    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


       // Both service id and service name must be non-null for the row to be shown; otherwise the
       // else branch hides it.
       if (childrenn.get(position).getServiceId()!=null&&childrenn.get(position).getServiceName()!=null){
           Log.i("onBindViewHolder", "onBindViewHolder1: "+childrenn.get(position).getServiceName());
           holder.lear_btn.setVisibility(View.VISIBLE);
           String nameTwo = childrenn.get(position).getServiceName().toString();
           // With an icon, the badge background and text are cleared so the badge does not appear
           // over the image.
           if (childrenn.get(position).getIcon()!=null&&!StringUtils.isEmpty(childrenn.get(position).getIcon().toString())){
               holder.tp.setBackground(null);
               holder.iv_back.setBackground(null);
               holder.tp.setText("");
               // SVG icons are drawn into iv_back, while other formats go into rank, whose
               // visibility is set below from isClickStatus.
               if (childrenn.get(position).getIcon().toString().endsWith(".svg")){
                   Glide.with(context).as(PictureDrawable.class)
                           .listener(new SvgSoftwareLayerSetter())
                           .load(Utils.getInstance().getSaveBaseUrl(context)+"/enclient/files"+childrenn.get(position).getIcon().toString())
                           .into(holder.iv_back);
               }else {
                   Glide.with(context).load(Utils.getInstance().getSaveBaseUrl(context)+"/enclient/files"+childrenn.get(position).getIcon().toString()).into(holder.rank);
               }



           }else {
               // Both image views are cleared because an earlier bind of this holder may have
               // loaded an icon into either one.
               Glide.with(context).clear(holder.iv_back);
               Glide.with(context).clear(holder.rank);
               holder.tp.setBackgroundResource(R.drawable.blue_poit);
               if (nameTwo!=null){
                   // Each branch keeps the first character: for "AB" substring(0, 1) gives "A",
                   // and for "Mail" count is 3, so substring(0, 4 - 3) gives "M". An empty name
                   // matches no branch and leaves the badge text as it was.
                   if (nameTwo.length()==2){
                       String substring = nameTwo.substring(0, nameTwo.length() - 1);
                       holder.tp.setText(substring);
                   }else if (nameTwo.length()>2){
                       int count=nameTwo.length()-1;
                       String substring = nameTwo.substring(0, nameTwo.length() - count);
                       holder.tp.setText(substring);


                   }else if (nameTwo.length()==1){
                       holder.tp.setText(nameTwo);

                   }

               }else {

                   holder.tp.setText(childrenn.get(position).getGroupName());
               }
           }

           // titleJs gets the full service name; only the badge is shortened.
           holder.titleJs.setText(nameTwo);
           holder.titleyy.setText(childrenn.get(position).getGroupName());
           // rank is hidden when isClickStatus() is true and shown when it is false.
           if (childrenn.get(position).isClickStatus()){
               holder.rank.setVisibility(View.GONE);

           }else {
               holder.rank.setVisibility(View.VISIBLE);
           }

           // A new listener is attached on each bind and uses the position that was passed to that
           // bind.
           holder.lear_btn.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // 接口是否为空
                   if (onClickListener != null) {
                       // The reason text starts as the localized disabled-service string and is
                       // replaced by getReason() when that is not null; the listener receives it
                       // whether or not the service is clickable.
                       String tips= context.getString(R.string.This_service_is_disabled);
                       if (childrenn.get(position).getReason() !=null){
                           tips= childrenn.get(position).getReason().toString();
                       }
                       onClickListener.onClick(position,childrenn.get(position).getUrl(),childrenn.get(position).getServiceName(),childrenn.get(position).isClickStatus(),tips);
                   }
               }

           });
       }else {
           // The hidden row keeps its slot in the list, and any click listener set on lear_btn by
           // an earlier bind stays attached.
           holder.lear_btn.setVisibility(View.GONE);
       }




    }


    @Override
    public int getItemCount() {
        return childrenn.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * tp is the badge, titleyy shows the group name and titleJs shows the service name; rank
         * and iv_back receive non-SVG and SVG icons respectively.
         */
        TextView tp,titleyy,titleJs;
        ImageView rank,iv_back;
        LinearLayout lear_btn;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    // 创建一个接口回调
    public interface OnItemClickListener{
        void onClick(int position,String url,String serviceName,boolean clickStatus,String reason);

    }

    // 提供set方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onClickListener = listener;
    }

    private OnItemClickListener onClickListener;
}
