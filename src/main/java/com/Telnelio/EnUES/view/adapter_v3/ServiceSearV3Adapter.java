/*
 * Lists search results in a RecyclerView, one row for each entry in childrenn. A row is shown only
 * when its entry has both a service id and a name. It then shows the icon or a coloured
 * two-character badge, the full name and the group name, with a grey overlay when the service
 * cannot be used. A tap passes the position, the entry and a message to the listener from
 * setOnItemClickListener; the adapter does nothing more itself.
 */
package com.Telnelio.EnUES.view.adapter_v3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.PictureDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.SearInterfaceBean;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.utils.SvgSoftwareLayerSetter;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ServiceSearV3Adapter extends RecyclerView.Adapter<ServiceSearV3Adapter.ViewHolder> {


    /**
     * Held by reference, not copied: changes the caller makes to this list appear once the caller
     * notifies the adapter, and getItemCount reads its size directly.
     */
    List<SearInterfaceBean.DataBean> childrenn;
    private Context context;

    public ServiceSearV3Adapter(List<SearInterfaceBean.DataBean> childrenn, Context context) {
        this.childrenn = childrenn;
        this.context = context;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.searv3_layout, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Entries missing a service id or name still count in getItemCount, but their rows are
        // hidden.
        if (childrenn.get(position).getServiceId() != null && childrenn.get(position).getServiceName() != null) {

            Log.i("onBindViewHolder", "onBindViewHolder1: " + childrenn.get(position).getServiceName());
            holder.lear_btn.setVisibility(View.VISIBLE);

            String string = childrenn.get(position).getServiceName().toString();

            // A non-empty icon path loads from the saved base URL plus "/enclient/files". Paths
            // ending in .svg load as PictureDrawable, and a path containing
            // "diy/default-house.svg" uses the bundled apply_image.
            if (childrenn.get(position).getIcon() != null && !StringUtils.isEmpty(childrenn.get(position).getIcon().toString())) {

                holder.tp.setBackground(null);
                holder.tp.setText("");

                if (childrenn.get(position).getIcon().toString().endsWith(".svg")) {
                    if (childrenn.get(position).getIcon().toString().contains("diy/default-house.svg")) {
                        holder.rank.setImageResource(R.mipmap.apply_image);
                    } else {
                        Glide.with(context).as(PictureDrawable.class).listener(new SvgSoftwareLayerSetter()).load(Utils.getInstance().getSaveBaseUrl(context) + "/enclient/files" + childrenn.get(position).getIcon().toString()).into(holder.rank);
                    }
                } else {
                    Glide.with(context).load(Utils.getInstance().getSaveBaseUrl(context) + "/enclient/files" + childrenn.get(position).getIcon().toString()).into(holder.rank);
                }
            } else {
                // Cancels any pending Glide load and removes the image a recycled holder may still
                // hold, so a badge row shows no leftover icon.
                Glide.with(context).clear(holder.rank);
                holder.rank.setImageDrawable(null);
                // iconColorType 2 to 5 select yellow, purple, green and blue; any other value gets
                // the default blue.
                if (childrenn.get(position).getIconColorType() == 2) {
                    holder.tp.setTextColor(Color.parseColor("#ff9940"));
                    holder.tv_back.setBackgroundResource(R.drawable.check_apply_yellow);
                } else if (childrenn.get(position).getIconColorType() == 3) {
                    holder.tp.setTextColor(Color.parseColor("#5567F3"));
                    holder.tv_back.setBackgroundResource(R.drawable.check_apply_purple);
                } else if (childrenn.get(position).getIconColorType() == 4) {
                    holder.tp.setTextColor(Color.parseColor("#4FB658"));
                    holder.tv_back.setBackgroundResource(R.drawable.check_apply_green);
                } else if (childrenn.get(position).getIconColorType() == 5) {
                    holder.tp.setTextColor(Color.parseColor("#32A7F4"));
                    holder.tv_back.setBackgroundResource(R.drawable.check_apply_blue);
                } else {
                    holder.tp.setTextColor(Color.parseColor("#226BEB"));
                    holder.tv_back.setBackgroundResource(R.drawable.check_apply);
                }

                if (string != null) {

                    // Names longer than two characters are cut to their first two: "Search" gives
                    // size 4, and substring(0, 2) is "Se". Shorter names are shown whole.
                    if (string.length() > 2) {

                        int size = string.length() - 2;

                        string = string.substring(0, string.length() - size);
                        holder.tp.setText(string);
                    } else {
                        holder.tp.setText(string);
                    }
                } else {
                    holder.tp.setText(string);
                }


            }
            holder.titleJs.setText(childrenn.get(position).getServiceName());
            holder.titleyy.setText(childrenn.get(position).getGroupName());
            // The row turns grey when clickStatus is false or csServiceType is "1": forbid shows a
            // grey rounded image and rank gets a zero-saturation filter. The else branch undoes
            // both, which a recycled holder needs after it showed a disabled entry.
            if (!childrenn.get(position).isClickStatus() || (childrenn.get(position).getCsServiceType() != null && childrenn.get(position).getCsServiceType().equals("1"))) {

                holder.forbid.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions();

                options.placeholder(R.mipmap.apply_gray_back);

                RequestOptions.circleCropTransform();

                options.transforms(new RoundedCorners(24));
                Glide.with(context).load(R.mipmap.apply_gray_back).apply(options).into(holder.forbid);

                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(0);
                ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
                holder.rank.setColorFilter(colorMatrixFilter);

                holder.tp.setTextColor(0xff888888);
                holder.tv_back.setBackgroundResource(R.drawable.check_apply_back);
            } else {
                holder.forbid.setVisibility(View.GONE);
                holder.rank.clearColorFilter();
            }
            // The handler keeps the position from this bind. The message defaults to the
            // disabled-service string and is replaced by the entry's reason when one is set. It is
            // passed on every tap, enabled or not, and with no listener registered a tap does
            // nothing.
            holder.lear_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null){
                        String mes = context.getString(R.string.This_service_is_disabled);
                        if (childrenn.get(position).getReason() != null)
                            mes = childrenn.get(position).getReason().toString();
                        onClickListener.onClick(position, childrenn.get(position), mes);
                    }
                }
            });

        } else
            holder.lear_btn.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return childrenn.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rank)
        ImageView rank;
        @BindView(R.id.forbid)
        ImageView forbid;
        @BindView(R.id.lear_btn)
        LinearLayout lear_btn;
        @BindView(R.id.t)
        RelativeLayout t_btn;
        @BindView(R.id.titleyy)
        TextView titleyy;
        @BindView(R.id.title_js)
        TextView titleJs;
        @BindView(R.id.tp)
        TextView tp;
        @BindView(R.id.tv_back)
        TextView tv_back;
        @BindView(R.id.recycleview)
        RecyclerView recycleview;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }


    }

    /**
     * Read when the tap happens, so a listener set after binding still receives taps on rows
     * already shown.
     */
    private OnItemClickListener onClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position,SearInterfaceBean.DataBean dataBean,String s);
    }


}
