/*
 * Renders the favorites grid, with one tile for each service in data and, while the list is short,
 * a trailing "Add app" tile. Tiles work in two modes. When status or the stored check flag is set,
 * tapping a service tile posts a sticky Even event to remove it from favorites. Otherwise a tap
 * runs a chain of access checks and then opens WebViewActivity, and long presses post CheckEven
 * events over EventBus. notifyAdapter replaces the rows, setStatus switches the mode, and every
 * bind rereads the check flag from the local check.db database.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.PictureDrawable;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.greendao.DaoMaster;
import com.Telnelio.EnUES.greendao.DaoSession;
import com.Telnelio.EnUES.model.bean.CheckEven;
import com.Telnelio.EnUES.model.bean.CollectBean;
import com.Telnelio.EnUES.model.bean.Even;
import com.Telnelio.EnUES.model.bean.SjBean;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.utils.SvgSoftwareLayerSetter;
import com.Telnelio.EnUES.view.activity.WebViewActivity;
import com.Telnelio.TunnelSdk.prenser.EnSDK;
import com.Telnelio.TunnelSdk.utils.tool.SendSpa;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.bumptech.glide.Glide;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class FavoriteAdaptertwo extends RecyclerView.Adapter<FavoriteAdaptertwo.ViewHolder> {
    /**
     * Rows shown as service tiles, so position data.size() is the extra add tile.
     */
    private List<CollectBean.DataBean> data = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;
    private View inflate;
    /**
     * Edit-mode flag set through setStatus.
     */
    private boolean status = false;
    /**
     * Second edit-mode flag, reloaded from check.db on every bind. Either this flag or status
     * turns on the delete behaviour.
     */
    private boolean check = false;
    private OnItemLongClickListener longClickListener;
    public EnAPPUtils enAPPUtils = EnAPPUtils.getInstance();
    private String mode="casb";
    public FavoriteAdaptertwo(Context context) {
        this.context = context;
    }

    /**
     * Duplicates are removed through a LinkedHashSet, which keeps the first occurrence and the
     * original order, using DataBean's equals and hashCode. For example [A, B, A, C] becomes [A,
     * B, C]. The caller's list is rewritten in place with that result before it is copied into
     * data. A null list is ignored and the old rows stay.
     */
    public void notifyAdapter(List<CollectBean.DataBean> datalist) {
        if (datalist != null) {
            LinkedHashSet<CollectBean.DataBean> set = new LinkedHashSet<>();
            set.addAll(datalist);
            datalist.clear();
            datalist.addAll(set);
            data.clear();
            data.addAll(datalist);
            notifyDataSetChanged();
        }
    }
    /**
     * Same de-duplication and replacement as notifyAdapter, but it does not call
     * notifyDataSetChanged, so the RecyclerView is not told about the change here.
     */
    public void notifyAdaptersort(List<CollectBean.DataBean> datalist) {
            LinkedHashSet<CollectBean.DataBean> set = new LinkedHashSet<>();
            set.addAll(datalist);
            datalist.clear();
            datalist.addAll(set);
            data.clear();
            data.addAll(datalist);
    }
    @NonNull
    @Override
    public FavoriteAdaptertwo.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.apptunnellayout, null);
        // Keeps the most recently created holder in the viewholder field.
        viewholder = new ViewHolder(inflate);
        return viewholder;
    }
    private ViewHolder viewholder;
    private String connectStateTwo;
    @Override
    public void onBindViewHolder(@NonNull FavoriteAdaptertwo.ViewHolder viewHolder, int i) {
        boolean current_version = enAPPUtils.getCurrent_Version(context);

        // Opens a session on check.db, reads every SjBean row and closes the database before the
        // rows are used.
        DaoSession session = DaoMaster.newDevSession(context, "check.db");
        List<SjBean> sjBeans = session.getSjBeanDao().loadAll();
        session.getDatabase().close();
        // check ends up as the last row's value. With an empty table the loop body never runs, so
        // check keeps the value left by an earlier bind, or its initial false.
        for (int xx=0; xx<sjBeans.size(); xx++){
        check=sjBeans.get(xx).getCheck();
        if (sjBeans.size()==0){
            check=false;
        }

        }

        // Positions below data.size() are service tiles, and the one position past the end is the
        // add tile.
        if (i < data.size()) {
            CollectBean.DataBean gatewayVo = data.get(i);
            viewHolder.tp.setText(gatewayVo.getServiceName());
            // forbid is first hidden, so a recycled holder drops the state of its previous row.
            // Then each failing condition below shows it again.
            viewHolder.forbid.setVisibility(View.GONE);
            boolean passCredit = gatewayVo.isPassCredit();
            // canVisit is read from the same isIfGatewayOnline getter as the offline test.
            boolean canVisit = gatewayVo.isIfGatewayOnline();
            String connectStateOne = gatewayVo.getConnectState();
            if (gatewayVo != null) {
                if (!gatewayVo.isIfGatewayOnline()) {
                    viewHolder.forbid.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.forbid.setVisibility(View.GONE);
            }
            if (current_version) {
                if (!canVisit) {
                    viewHolder.forbid.setVisibility(View.VISIBLE);
                }
            }

            // Any connect state other than "0", including null, marks the service as disabled.
            if (!"0".equals(connectStateOne)) {
                viewHolder.forbid.setVisibility(View.VISIBLE);
            }
            if (!passCredit) {
                viewHolder.forbid.setVisibility(View.VISIBLE);

            }
            //增加模式判断，终端应用不可访问，需屏蔽
            String type = gatewayVo.getType();
            if ("terminal".equals(type)) {
                viewHolder.forbid.setVisibility(View.VISIBLE);
            }
            // The delete icon is loaded and hidden on every bind. The mode branches below set its
            // final visibility.
            Picasso.with(context).load(R.mipmap.delete).into(viewHolder.adddelete);
            viewHolder.adddelete.setVisibility(View.GONE);
            // Edit mode: the whole tile becomes a delete target.
            if (status || check) {
                viewHolder.kuang.setBackground(context.getDrawable(R.drawable.kuang));
                viewHolder.adddelete.setVisibility(View.VISIBLE);
                // Clears any item-level click so that only kuang reacts to taps.
                viewHolder.itemView.setOnClickListener(null);
                // A new StaticListener is created on each bind, so its one-second tap throttle
                // starts fresh for every rebound tile.
                viewHolder.kuang.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View view) {
                        if (isTimeEnabled()) {
                            Log.d("收藏组", "取消收藏");
                            String serviceId = gatewayVo.getServiceId();
                            List<String> serviceIds = new ArrayList<>();
                            serviceIds.add(serviceId);
                            // Sticky post, so a subscriber that registers later still receives the
                            // latest Even. It carries the current user id and a one-element list
                            // holding this service's id.
                            EventBus.getDefault().postSticky(new Even(GlobalVars.getInstance().getUserId(), serviceIds));
                        }
                    }
                });
            } else {
                viewHolder.kuang.setBackground(context.getDrawable(R.drawable.kuangtwo));
                viewHolder.adddelete.setVisibility(View.INVISIBLE);
                viewHolder.kuang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // Both SDK calls run on every tap, before any check, so they also happen
                        // when the tap is then rejected.
                        EnSDK.getInstance().EnSDK_SPACONTRNLLER(context);
                        EnSDK.getInstance().EnSDK_SPAGATEWAY(context);
                        // The checks run in a fixed order, and the first failure shows its toast
                        // and returns. For example, a disabled service whose gateway is also
                        // offline shows only the disabled message.
                        if (!"0".equals(connectStateOne)) {
                            Toast.makeText(context, context.getString(R.string.This_service_is_disabled), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (Objects.isNull(gatewayVo)) {
                            Toast.makeText(context, context.getString(R.string.No_gateway_configured_for_this_service), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!gatewayVo.isIfGatewayOnline()) {
                            Toast.makeText(context, context.getString(R.string.The_gateway_configured_for_this_service_is_disconnected), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (current_version) {
                            if (!canVisit) {
                                Toast.makeText(context, context.getString(R.string.Network_application_policy_prohibits_access), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        if (!passCredit) {
                            Toast.makeText(context, context.getString(R.string.Your_credit_rating_is_too_low), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //增加模式判断，终端应用不可访问，需屏蔽
                        String type = gatewayVo.getType();
                        if ("terminal".equals(type)) {
                            Toast.makeText(context, context.getString(R.string.The_current_mode_does_not_support_terminal_application_access), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The tunnel setting is stored globally only when non-empty; otherwise the
                        // earlier global value stays.
                        String useTunnel = gatewayVo.getUseTunnel();
                        if (!StringUtils.isEmpty(useTunnel)) {
                            GlobalVars.getInstance().setUseTunnel(useTunnel);
                        }

                        Intent intent = new Intent(context, WebViewActivity.class);
                        SendSpa.getInstance().doSpaInController(context);
                        // When the description is "cs", or the url is exactly "http" or "https",
                        // only server and urlplus are passed. Every other service also gets title,
                        // type and id.
                        if (StringUtils.equals(gatewayVo.getDescription(), "cs") || StringUtils.equals(gatewayVo.getUrl(), "http") || StringUtils.equals(gatewayVo.getUrl(), "https")) {
                            intent.putExtra("server", gatewayVo.getUrl());
                            intent.putExtra("urlplus", gatewayVo.getUrlplus());
                        } else {
                            intent.putExtra("server", gatewayVo.getUrl());
                            intent.putExtra("urlplus", gatewayVo.getUrlplus());
                            intent.putExtra("title", gatewayVo.getServiceName());
                            intent.putExtra("type", gatewayVo.getDescription());
                            intent.putExtra("id", gatewayVo.getServiceId());
                        }
                        context.startActivity(intent);
                    }
                });
                viewHolder.kuang.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // A long press gives a 70 ms vibration and posts a sticky CheckEven(true).
                        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(70);
                        EventBus.getDefault().postSticky(new CheckEven(true));
                        return true;
                    }
                });
            }
            // With an icon path, the image replaces the letter badge, so tp's text and background
            // are cleared.
            if (!StringUtils.isEmpty(data.get(i).getIcon())) {
                viewHolder.rank.setVisibility(View.VISIBLE);
                viewHolder.tp.setBackground(null);
                viewHolder.rank.setBackground(null);
                viewHolder.tp.setText("");
                if (data.get(i).getIcon().endsWith(".svg")) {
                    // The image URL is the saved base URL, then "/enclient/files", then the icon
                    // path. Paths ending in ".svg" load as PictureDrawable with the
                    // SvgSoftwareLayerSetter listener, and all others use Glide's default load.
                    Glide.with(context)
                            .as(PictureDrawable.class)
                            .listener(new SvgSoftwareLayerSetter())
                            .load(Utils.getInstance().getSaveBaseUrl(context) + "/enclient/files" + data.get(i).getIcon())
                            .into(viewHolder.rank);
                } else {
                    Glide.with(context)
                            .load(Utils.getInstance().getSaveBaseUrl(context) + "/enclient/files" + data.get(i).getIcon())
                            .into(viewHolder.rank);
                }
            } else {
                // Without an icon, tp shows a blue dot background with one letter of the name.
                viewHolder.rank.setVisibility(View.GONE);
                viewHolder.tp.setBackground(null);
                viewHolder.tp.setBackground(context.getDrawable(R.drawable.blue_poit));
                String serviceName = gatewayVo.getServiceName();
                if (serviceName != null) {
                    // Each branch shows only the first character: "AB" gives substring(0, 1) =
                    // "A", and "Hello" gives substring(0, 5 - 4) = "H". A one-character name is
                    // shown whole. An empty name matches no branch and keeps the text set earlier.
                    if (serviceName.length() == 2) {
                        String substring = serviceName.substring(0, serviceName.length() - 1);
                        viewHolder.tp.setText(substring);
                    } else if (serviceName.length() > 2) {
                        // 取第一个字符
                        String substring = serviceName.substring(0, serviceName.length() - (serviceName.length() - 1));
                        viewHolder.tp.setText(substring);
                    } else if (serviceName.length() == 1) {
                        viewHolder.tp.setText(gatewayVo.getServiceName());
                    }
                } else {
                    viewHolder.tp.setText(gatewayVo.getServiceName());
                }

            }
            viewHolder.ts.setText(gatewayVo.getServiceName());
            // The long-press callback receives the position i captured when this holder was bound.
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (longClickListener != null) {
                        longClickListener.onClick(i);
                    }
                    return true;
                }
            });
        } else {
            // Add tile: resets every field a service row may have set on this recycled holder.
            viewHolder.rank.setVisibility(View.GONE);
            viewHolder.tp.setBackground(null);
            viewHolder.tp.setBackground(context.getDrawable(R.drawable.addimage_icon));
            viewHolder.tp.setText("");
            viewHolder.forbid.setVisibility(View.GONE);
            viewHolder.ts.setText(R.string.Add_app);
            viewHolder.adddelete.setVisibility(View.INVISIBLE);
            // In edit mode the add tile is made non-clickable.
            if (status || check) {
                viewHolder.kuang.setBackground(context.getDrawable(R.drawable.kuangtwo));
                viewHolder.kuang.setClickable(false);
            } else {
                viewHolder.kuang.setBackground(context.getDrawable(R.drawable.kuangtwo));
                // Outside edit mode a tap posts CheckEven(true) and a long press posts
                // CheckEven(false).
                viewHolder.kuang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().postSticky(new CheckEven(true));
                    }
                });
                viewHolder.kuang.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        EventBus.getDefault().postSticky(new CheckEven(false));
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // With 5 rows the count is 6, which includes the add tile, and 12 rows give 13. A count
        // above 12 returns data.size() instead. So 12 rows show 12 tiles and no add tile.
        int count = data == null ? 10 : data.size() + 1;
        return count > 12 ? data.size() : count;
    }

    /**
     * Switches edit mode and rebinds every visible tile so the new mode takes effect.
     */
    public void setStatus(boolean status) {
        this.status = status;
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one tile. ButterKnife.bind fills the annotated fields from the inflated
     * view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tp)
        TextView tp;
        @BindView(R.id.ts)
        TextView ts;
        @BindView(R.id.adddelete)
        ImageView adddelete;
        @BindView(R.id.rank)
        ImageView rank;
        @BindView(R.id.kuang)
        RelativeLayout kuang;
        @BindView(R.id.rev_btn)
        RelativeLayout rev_btn;
        @BindView(R.id.forbid)
        ImageView forbid;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Registers the callback that a long press on a service tile's itemView triggers.
     */
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    public interface OnItemLongClickListener {
        void onClick(int position);
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Click listener that accepts a tap only when the previous accepted tap was more than 1000 ms
     * earlier.
     */
    public abstract class StaticListener implements View.OnClickListener {
        // 两次点击按钮之间的点击间隔不能少于1000毫秒
        private static final long MIN_CLICK_INTERVAL = 1000;
        private long lastTimeMillis;

        /**
         * lastTimeMillis starts at 0, so the first tap passes. After an accepted tap at t, a tap
         * at t+600 is refused and does not move the window. A tap at t+1200 passes, since 1200 >
         * 1000, and becomes the new reference.
         */
        protected boolean isTimeEnabled() {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastTimeMillis > MIN_CLICK_INTERVAL) {
                // 超过点击间隔后再将lastTimeMillis重置为当前点击时间
                lastTimeMillis = currentTimeMillis;
                return true;
            }
            return false;
        }
    }
}
