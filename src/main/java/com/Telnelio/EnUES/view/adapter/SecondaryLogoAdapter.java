/*
 * Shows service tiles, each with an icon loaded by Glide or, when the item has no icon, a coloured
 * text badge of at most two characters. Icon URLs join the saved base URL, "/enclient/files" and
 * the icon path. SVG icons are loaded as PictureDrawable with an SvgSoftwareLayerSetter listener,
 * and any SVG path containing "diy/default-house.svg" is shown as a bundled mipmap instead. Taps
 * and long presses call the registered listeners without item data, and setStatus stores a flag
 * and rebinds every row.
 */
package com.Telnelio.EnUES.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PictureDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.greendao.DaoSession;
import com.Telnelio.EnUES.model.bean.ApplyBean;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.utils.SvgSoftwareLayerSetter;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.bumptech.glide.Glide;

import java.util.List;

public class SecondaryLogoAdapter extends RecyclerView.Adapter<SecondaryLogoAdapter.ViewHolder> {
    List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean> serviceList;
    private Context context;
    private boolean status=false;
    private boolean check = false;

    public SecondaryLogoAdapter(List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean> serviceList, Context context){
        // With a null list, both serviceList and context stay null, and getItemCount then reports
        // 0, so onBindViewHolder is never reached.
        if (serviceList!=null){
            this.serviceList=serviceList;
            this.context=context;
            notifyDataSetChanged();


        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.secondlogo, null);
        return new ViewHolder(inflate);
    }
    private String mode = "casb";
    public EnAPPUtils enAPPUtils = EnAPPUtils.getInstance();

    private DaoSession daoSession;
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String name = serviceList.get(position).getName();
        if (!StringUtils.isEmpty(serviceList.get(position).getIcon())){

            // An icon replaces the text badge, so tp is hidden on this path and shown again on the
            // no-icon path.
            holder.tp.setVisibility(View.GONE);
            if (serviceList.get(position).getIcon().endsWith(".svg")){
                // The default-house SVG is matched by a substring, so any path containing it uses
                // the local image and no network load is made.
                if (serviceList.get(position).getIcon().contains("diy/default-house.svg")){
                    holder.image.setImageResource(R.mipmap.apply_image);
                }else {
                    // The request is typed as PictureDrawable rather than Glide's default
                    // drawable, with SvgSoftwareLayerSetter registered as its listener.
                    Glide.with(context)
                            .as(PictureDrawable.class)
                            .listener(new SvgSoftwareLayerSetter())
                            .load(Utils.getInstance().getSaveBaseUrl(context)+"/enclient/files"+serviceList.get(position).getIcon())
                            .into(holder.image);
                }
            }else {
                Glide.with(context).load(Utils.getInstance().getSaveBaseUrl(context)+"/enclient/files"+serviceList.get(position).getIcon()).into(holder.image);
            }
        }else {
            holder.tp.setVisibility(View.VISIBLE);
            // Clearing the Glide request and the drawable keeps a recycled row from showing, or
            // later receiving, the icon of the item it held before.
            Glide.with(context).clear(holder.image);
            holder.image.setImageDrawable(null);

            // getIconColorType picks the badge text colour: 2, 3, 4 and 5 each get their own
            // colour, and any other value falls into the final else branch.
            if (serviceList.get(position).getIconColorType()==2){
                holder.tp.setTextColor(Color.parseColor("#ff9940"));
            }else if (serviceList.get(position).getIconColorType()==3){
                holder.tp.setTextColor(Color.parseColor("#5567F3"));
            }else if (serviceList.get(position).getIconColorType()==4) {
                holder.tp.setTextColor(Color.parseColor("#4FB658"));

            }else if (serviceList.get(position).getIconColorType()==5) {
                holder.tp.setTextColor(Color.parseColor("#32A7F4"));

            }else {
                holder.tp.setTextColor(Color.parseColor("#226BEB"));
            }
            // When the name is null, tp keeps whatever text it had from an earlier bind.
            if (name!=null){
                // The badge keeps the first two characters: "Mailbox" has length 7 and count 5, so
                // substring(0, 2) gives "Ma". Names of two characters or fewer are shown whole.
                if (name.length()>2){
                    int count=name.length()-2;
                    String substring = name.substring(0, name.length() - count);
                    holder.tp.setText(substring);
                }else {
                    holder.tp.setText(serviceList.get(position).getName());
                }
            }

        }

        // Each bind replaces the row's click listener; the callback carries no position, so every
        // tile reports the same event.
        holder.rev_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        holder.rev_btn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (listenerLong != null) {
                    listenerLong.onClick_Long();
                }
                // Returning true consumes the long press, so Android does not also fire the normal
                // click after it.
                return true;
            }
        });
    }


    @Override
    public int getItemCount() {
        // Null only when the constructor got a null list.
        return serviceList == null ? 0 : serviceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * image shows the loaded icon, tp the text badge, and rev_btn is the tile area that takes
         * taps and long presses.
         */
        ImageView image;
        TextView tp;
        RelativeLayout rev_btn;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    // 创建一个接口回调
    public interface OnItemClickListener{
        void onClick();

    }

    // 提供set方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private OnItemClickListener listener;
    // 创建一个接口回调
    public interface OnItemLongClickListener{
        void onClick_Long();

    }

    // 提供set方法
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.listenerLong = listener;
    }

    private OnItemLongClickListener listenerLong;
    /**
     * notifyDataSetChanged makes the RecyclerView rebind every visible row after the flag changes.
     */
    public void setStatus(boolean status) {
        this.status = status;
        notifyDataSetChanged();
    }
}
