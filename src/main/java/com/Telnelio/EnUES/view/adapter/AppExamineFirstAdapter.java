/*
 * Lists applications, each row showing its name, description, icon and a selected or unselected
 * background taken from the application's flag. The outer adapter pushes a new list through
 * notifyAdapter, and a tap is passed back through OnItemClickListener with the row's position, id
 * and displayed name. The caller then sets the flags and calls notifyAdapter again to redraw the
 * selection.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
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
import com.Telnelio.EnUES.model.bean.AppExamineBean;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.utils.SvgSoftwareLayerSetter;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class AppExamineFirstAdapter extends RecyclerView.Adapter<AppExamineFirstAdapter.ViewHolder> {
    List<AppExamineBean.DataBean> children = new ArrayList<>();
    private Context context;
    private List<AppExamineBean.DataBean.GroupListBean> serviceList;

    private OnItemClickListener listener;

    public AppExamineFirstAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given list instead of keeping a reference to it. The caller can then clear or
     * rebuild its own list afterwards without changing what this adapter shows.
     */
    public void notifyAdapter(List<AppExamineBean.DataBean> children) {
        this.children.clear();
        this.children.addAll(children);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_examine_first, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.app_name.setText(children.get(position).getName());
        holder.app_title.setText(children.get(position).getDescription());
        // Hides the description line when it is empty, so rows without a description take up no
        // space for it.
        if (StringUtils.isEmpty(children.get(position).getDescription())) {
            holder.app_title.setVisibility(View.GONE);
        } else {
            holder.app_title.setVisibility(View.VISIBLE);
        }
        // Icon choice: an empty icon uses the bundled image, and an ".svg" path containing the
        // default-house file also uses the bundled image. Any other ".svg" is loaded as a
        // PictureDrawable. Anything else is loaded as a normal image.
        if (!StringUtils.isEmpty(children.get(position).getIcon())) {
            String icon = children.get(position).getIcon();
            if (icon.endsWith(".svg")) {
                if (icon.contains("diy/default-house.svg")) {
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.mipmap.apply_image);
                    RequestOptions.circleCropTransform();
                    // Rounds the bundled image's corners with a radius of 24 pixels.
                    options.transforms(new RoundedCorners(24));
                    Glide.with(context).load(R.mipmap.apply_image).apply(options).into(holder.app_select_iv);
                } else {
                    // The URL is the saved base URL, then "/enclient/files", then the icon path.
                    // So "/x/a.svg" becomes base + "/enclient/files/x/a.svg", and the icon must
                    // therefore start with a slash. SvgSoftwareLayerSetter is attached as the
                    // request listener for this SVG load.
                    Glide.with(context)
                            .as(PictureDrawable.class)
                            .listener(new SvgSoftwareLayerSetter())
                            .load(Utils.getInstance().getSaveBaseUrl(context) + "/enclient/files" + icon)
                            .into(holder.app_select_iv);
                }
            } else {
                Glide.with(context).load(Utils.getInstance().getSaveBaseUrl(context) + "/enclient/files" + icon).into(holder.app_select_iv);
            }
        } else {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.apply_image);
            RequestOptions.circleCropTransform();
            options.transforms(new RoundedCorners(24));
            Glide.with(context).load(R.mipmap.apply_image).apply(options).into(holder.app_select_iv);
        }

        // A set flag gives the row the selected background and shows the "more" area. Both
        // branches set both values because recycled holders keep the state of their previous row.
        if (children.get(position).isFlag()) {
            holder.app_check.setBackground(context.getDrawable(R.drawable.check_server));
            holder.more_tv.setVisibility(View.VISIBLE);
        } else {
            holder.app_check.setBackground(context.getDrawable(R.drawable.nocheck_server));
            holder.more_tv.setVisibility(View.GONE);
        }
        // The listener captures the position as it was at bind time and reads the name back from
        // the text view. The callback is skipped while no listener is set.
        holder.app_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(position, children.get(position).getId(), holder.app_name.getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row for each application in the copied list. The count is zero until notifyAdapter
        // is first called.
        return children.size();
    }

    // 创建一个接口回调
    public interface OnItemClickListener {
        /**
         * position is an index into this adapter's own list, which may be a filtered subset of the
         * caller's data.
         */
        void onClick(int position, String id, String name);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.app_select_iv)
        ImageView app_select_iv;
        @BindView(R.id.iv_check)
        ImageView iv_check;
        @BindView(R.id.app_name)
        TextView app_name;
        @BindView(R.id.app_check)
        RelativeLayout app_check;
        @BindView(R.id.app_title)
        TextView app_title;
        @BindView(R.id.more_tv)
        RelativeLayout more_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
