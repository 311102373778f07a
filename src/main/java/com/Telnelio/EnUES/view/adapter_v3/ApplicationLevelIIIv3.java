/*
 * Fills a RecyclerView with service tiles and decides, on every bind, how each tile looks and what
 * tapping it does. The icon is one of three things: an image or SVG loaded from the saved base
 * URL, a bundled default image, or a two-character text badge on a coloured background. Services
 * that cannot be opened are greyed out. A tap either opens WebViewActivity after a chain of
 * checks, posts a sticky EventBus event that adds the service to favourites, or shows only a
 * toast. Which one depends on `status` (set through `setStatus`), on the `check` flag re-read from
 * the local SjBean table on each bind, and on the service's own fields.
 */
package com.Telnelio.EnUES.view.adapter_v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.PictureDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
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

import com.Telnelio.EnUES.EventtBean;
import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.greendao.DaoMaster;
import com.Telnelio.EnUES.greendao.DaoSession;
import com.Telnelio.EnUES.model.bean.ApplyBean;
import com.Telnelio.EnUES.model.bean.SjBean;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.SvgSoftwareLayerSetter;
import com.Telnelio.EnUES.view.activity.WebViewActivity;
import com.Telnelio.TunnelSdk.prenser.EnSDK;
import com.Telnelio.TunnelSdk.utils.tool.SendSpa;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ApplicationLevelIIIv3 extends RecyclerView.Adapter<ApplicationLevelIIIv3.ViewHolder> {
    /**
     * Kept by reference, not copied. Positions passed to the bind index straight into it, and
     * `getItemCount` reads its size.
     */
    List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean> serviceList;
    private Context context;
    private String mode = "casb";
    /**
     * Opened lazily by the first bind and reused for the adapter's lifetime.
     */
    private DaoSession daoSession;
    private boolean status = false;
    /**
     * Overwritten on every bind from the SjBean rows. It ends up holding the last row's
     * `getCheck()` value, or false when the table is empty.
     */
    private boolean check = false;
    private String connectStateTwo;
    public EnAPPUtils enAPPUtils = EnAPPUtils.getInstance();


    /**
     * Each bind reads `status`, so every row is redrawn to show or hide the edit badge and to
     * switch tap handling.
     */
    public void setStatus(boolean isCheck) {
        this.status = isCheck;
        notifyDataSetChanged();
    }


    /**
     * A null list leaves both `serviceList` and `context` unassigned.
     */
    public ApplicationLevelIIIv3(List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean> serviceList, Context context) {
        if (serviceList != null) {
            this.serviceList = serviceList;
            this.context = context;
            notifyDataSetChanged();
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.apptunnelv3layout, null);

        return new ViewHolder(view);

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        enAPPUtils.getCurrent_Version(context);
        // One session on "check.db" is opened on the first bind and reused.
        if (daoSession == null) {
            daoSession = DaoMaster.newDevSession(context, "check.db");
        }

        holder.ts.setText(serviceList.get(position).getName());

        String name = serviceList.get(position).getName();

        // Example: icon "/x/y.png" loads "<saved base URL>/enclient/files/x/y.png" into `rank`.
        // The text badge is cleared first because this holder may have shown one for an earlier
        // row.
        if (!StringUtils.isEmpty(serviceList.get(position).getIcon())) {
            holder.tp.setBackground(null);
            holder.rank.setBackground(null);
            holder.tp.setText("");
            // SVG icons are decoded as PictureDrawable with SvgSoftwareLayerSetter as the request
            // listener. The default-house path uses the bundled `apply_image` instead of a network
            // load.
            if (serviceList.get(position).getIcon().endsWith(".svg")) {
                if (serviceList.get(position).getIcon().contains("diy/default-house.svg")) {
                    holder.rank.setImageResource(R.mipmap.apply_image);
                } else {
                    Glide.with(context)
                            .as(PictureDrawable.class)
                            .listener(new SvgSoftwareLayerSetter())
                            .load(Utils.getInstance().getSaveBaseUrl(context) + "/enclient/files" + serviceList.get(position).getIcon()).into(holder.rank);
                }
            } else {

                Glide.with(context).load(Utils.getInstance().getSaveBaseUrl(context) + "/enclient/files" + serviceList.get(position).getIcon()).into(holder.rank);
            }
        } else {
            // Cancels any Glide load still pending on this recycled view, so an image for a
            // previous row cannot arrive after the text badge is drawn.
            Glide.with(context).clear(holder.rank);
            holder.rank.setImageDrawable(null);
            // `iconColorType` picks the badge text colour and background drawable. For example, 2
            // gives "#ff9940" on `check_apply_yellow`, and any value other than 2 to 5 falls back
            // to "#226BEB" on `check_apply`.
            if (serviceList.get(position).getIconColorType() == 2) {
                holder.tp.setTextColor(Color.parseColor("#ff9940"));
                holder.tv_back.setBackgroundResource(R.drawable.check_apply_yellow);
            } else if (serviceList.get(position).getIconColorType() == 3) {
                holder.tp.setTextColor(Color.parseColor("#5567F3"));
                holder.tv_back.setBackgroundResource(R.drawable.check_apply_purple);
            } else if (serviceList.get(position).getIconColorType() == 4) {
                holder.tp.setTextColor(Color.parseColor("#4FB658"));
                holder.tv_back.setBackgroundResource(R.drawable.check_apply_green);
            } else if (serviceList.get(position).getIconColorType() == 5) {
                holder.tp.setTextColor(Color.parseColor("#32A7F4"));
                holder.tv_back.setBackgroundResource(R.drawable.check_apply_blue);
            } else {
                holder.tp.setTextColor(Color.parseColor("#226BEB"));
                holder.tv_back.setBackgroundResource(R.drawable.check_apply);

            }


            if (name != null) {
                if (name.length() > 2) {
                    int aSymbol = 2;
                     // The end index is length − (length − 2) = 2, so "Mail Server" becomes "Ma".
                     // Names of one or two characters are shown whole.
                     String indexSymbol = name.substring(0, name.length() - (name.length() - aSymbol));

                    holder.tp.setText(indexSymbol);
                } else {
                    holder.tp.setText(name);
                }
            } else {
                holder.tp.setText(name);
            }

        }


        // `detachAll` empties the DAO's entity cache, so `loadAll` builds objects from the rows
        // currently stored rather than returning cached instances.
        daoSession.getSjBeanDao().detachAll();
        List<SjBean> list = daoSession.getSjBeanDao().loadAll();
        for (int l = 0; l < list.size(); l++) {
            check = list.get(l).getCheck();
            if (list.size() == 0) {
                check = false;
            }
        }
        if (list.isEmpty()) {
            check = false;
        }


        // Both badges are reset because the holder is recycled. The branches below switch them
        // back on where needed.
        holder.adddelete.setVisibility(View.GONE);
        holder.forbid.setVisibility(View.GONE);

        boolean passCredit = serviceList.get(position).isPassCredit();

        String connectStateOne = serviceList.get(position).getConnectState();
        ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean serviceListBean = serviceList.get(position);

        List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean.ServiceCsVoListBean> serviceCsVoList = serviceList.get(position).getServiceCsVoList();
        String type = serviceList.get(position).getType();
        // Removes the grayscale filter a previously bound row may have left on this ImageView.
        holder.rank.clearColorFilter();
        // A tile is greyed out when any of these holds: `connectState` is not "0", the credit
        // check failed, the type is "terminal", or `csServiceType` is "1". The tap handler below
        // rejects the same cases with a toast.
        if ((!connectStateOne.equals("0")) ||
                !passCredit || "terminal".equals(type) ||
                (serviceListBean.getCsServiceType() != null && serviceListBean.getCsServiceType().equals("1"))) {


            holder.forbid.setVisibility(View.VISIBLE);

            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.mipmap.apply_gray_back);
            RequestOptions circleCropTransform = RequestOptions.circleCropTransform();
            requestOptions.transforms(new RoundedCorners(24));
            Glide.with(context).load(R.mipmap.apply_gray_back).apply(requestOptions).into(holder.forbid);

            ColorMatrix cm = new ColorMatrix();
            // Saturation 0 turns the icon into grayscale. Together with the gray text and
            // `check_apply_back`, this gives the disabled look.
            cm.setSaturation(0);
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            holder.rank.setColorFilter(f);
            holder.tp.setTextColor(Color.GRAY);
            holder.tv_back.setBackgroundResource(R.drawable.check_apply_back);
        }

        // In edit mode the tile's own tap is removed. The favourite handler further down may still
        // replace it when `check` is true.
        if (status || check) {
            holder.adddelete.setVisibility(View.VISIBLE);
            holder.kuang.setOnClickListener(null);
        } else {

            holder.adddelete.setVisibility(View.GONE);

            holder.kuang.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onClick(View v) {
                    // Both SDK calls run before any check, so they happen on every tap, including
                    // taps that end in a toast.
                    EnSDK.getInstance().EnSDK_SPACONTRNLLER(context);
                    EnSDK.getInstance().EnSDK_SPAGATEWAY(context);
                    // The checks run in this order: state, gateway bean, gateway online, credit,
                    // terminal type, then TCP service type. The first one that fails shows its
                    // message and stops, so nothing is opened.
                    if (!"0".equals(connectStateOne)) {

                        Toast.makeText(context, R.string.This_service_is_disabled, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (Objects.isNull(serviceListBean)) {

                        Toast.makeText(context,R.string.No_gateway_configured_for_this_service, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!serviceListBean.isIfGatewayOnline()) {

                        Toast.makeText(context, R.string.The_gateway_configured_for_this_service_is_disconnected, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (!passCredit) {

                        Toast.makeText(context, R.string.Your_credit_rating_is_too_low,Toast.LENGTH_SHORT).show();
                        return;
                    }


                    if ("terminal".equals(type)) {

                        Toast.makeText(context, R.string.The_current_mode_does_not_support_terminal_application_access, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (serviceListBean.getCsServiceType() != null && serviceListBean.getCsServiceType().equals("1")) {

                        Toast.makeText(context,R.string.TCP_NotAdd,Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // `GlobalVars` is updated only for a non-empty value. Otherwise the value set
                    // by an earlier service stays in place.
                    String useTunnel = serviceListBean.getUseTunnel();
                    if (!StringUtils.isEmpty(useTunnel)) {

                        GlobalVars.getInstance().setUseTunnel(useTunnel);

                    }

                    // Any `serviceCsVoList` entry with protocol type "1" stops the tap with a
                    // toast before WebViewActivity is started.
                    if (serviceCsVoList != null) {
                        for (int l = 0; l < serviceCsVoList.size(); l++) {

                            if (serviceCsVoList.get(l).getProtocolType().equals("1") && !connectStateOne.equals("0")) {

                                ToastUtils.showMessage(context, R.string.This_service_is_disabled);
                                return;
                            }
                            if (serviceCsVoList.get(l).getProtocolType().equals("1")) {

                                ToastUtils.showMessage(context, R.string.TCP_NotAdd);
                                return;
                            }
                        }
                    }


                    Intent intent = new Intent(context, WebViewActivity.class);
                    // 向控制器发送数据授权
                    SendSpa.getInstance().doSpaInController(context);

                    // A "cs" service whose url is exactly "http" or "https" gets only `server` and
                    // `urlplus`. Every other service also passes `title`, `type` and `id`.
                    if (StringUtils.equals(serviceList.get(position).getType(), "cs") && (StringUtils.equals(serviceList.get(position).getUrl(), "http") || StringUtils.equals(serviceList.get(position).getUrl(), "https"))) {

                        intent.putExtra("server", serviceList.get(position).getUrl());
                        intent.putExtra("urlplus", serviceList.get(position).getUrlplus());
                    } else {
                        intent.putExtra("server", serviceList.get(position).getUrl());
                        intent.putExtra("urlplus", serviceList.get(position).getUrlplus());
                        intent.putExtra("title", serviceList.get(position).getName());
                        intent.putExtra("type", serviceList.get(position).getType());
                        intent.putExtra("id", serviceList.get(position).getId());
                    }
                    context.startActivity(intent);
                }
            });

        }
        boolean collected = serviceList.get(position).isCollected();

        // A protocol type "1" entry overrides everything set above. The forbid overlay shows, the
        // badge hides, the tap only shows a toast, and the `return` skips the favourite handling
        // below. This listener also replaces the null listener set in edit mode.
        if (serviceCsVoList != null) {
            for (int l = 0; l < serviceCsVoList.size(); l++) {

                if (serviceCsVoList.get(l).getProtocolType().equals("1")) {
                    holder.forbid.setVisibility(View.VISIBLE);
                    holder.adddelete.setVisibility(View.GONE);

                    holder.kuang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (serviceCsVoList != null) {
                                for (int l = 0; l < serviceCsVoList.size(); l++) {

                                    if (serviceCsVoList.get(l).getProtocolType().equals("1") && !connectStateOne.equals("0")) {

                                        ToastUtils.showMessage(context, R.string.This_service_is_disabled);

                                        return;
                                    }

                                    if (serviceCsVoList.get(l).getProtocolType().equals("1")) {
                                        ToastUtils.showMessage(context, R.string.TCP_NotAdd);
                                        return;
                                    }
                                }
                            }
                        }
                    });
                    return;
                }
            }
        }
        Log.i("asdasdasd", "onBindViewHolder: " + check);
        // Reached only when no entry had protocol type "1". Collected services just hide the badge
        // and keep whatever listener the edit-mode branch set.
        if (check) {

            if (collected) {
                holder.adddelete.setVisibility(View.GONE);

            } else {
                holder.adddelete.setVisibility(View.VISIBLE);
                Picasso.with(context).load(R.mipmap.plusadd).into(holder.adddelete);
                // A new listener is created on each bind, so its debounce time starts again from
                // zero whenever the row is rebound.
                holder.kuang.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isTimeEnabled()) {
                            return;
                        }
                        Log.d("默认组之外的子租", "收藏");
                        // The event carries the user id, a one-element id list, the id again, the
                        // icon path and the adapter position.
                        String id = serviceList.get(position).getId();
                        List<String> s = new ArrayList<>();
                        s.add(id);

                        // `postSticky` keeps the event so that a subscriber registering later
                        // still receives the latest one.
                        EventBus.getDefault().postSticky(new EventtBean(GlobalVars.getInstance().getUserId(), s, serviceList.get(position).getId(), serviceList.get(position).getIcon(), position));

                    }
                });
            }
        }

    }


    @Override
    public int getItemCount() {

        // Throws if the constructor received a null list, since `serviceList` is then never
        // assigned.
        return serviceList.size();
    }

    /**
     * `ButterKnife.bind` fills these fields through
     * `ApplicationLevelIIIv3$ViewHolder_ViewBinding`. The fields are package-private so that
     * binding class can assign them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_back)
        ImageView tv_back;
        @BindView(R.id.tp)
        TextView tp;
        @BindView(R.id.adddelete)
        ImageView adddelete;

        @BindView(R.id.rank)
        ImageView rank;

        @BindView(R.id.ts)
        TextView ts;
        @BindView(R.id.kuang)
        RelativeLayout kuang;
        @BindView(R.id.rev_btn)
        RelativeLayout rev_btn;
        @BindView(R.id.forbid)
        ImageView forbid;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 防止快速点击滑动，避免重复点击页面
     */
    public abstract class StaticListener implements View.OnClickListener {
        /**
         * 上次按钮点击时间
         */
        private long lastTimeMillis;

        /**
         * 两次点击间隔不能少于1000
         */
        private static final long MIN_CLICK_INTERVAL = 1000;

        /**
         * 是否可以进行点击
         */
        protected boolean isTimeEnabled() {
            // `lastTimeMillis` starts at 0, so the first tap passes. Example: a tap accepted at
            // 5000 ms blocks one at 5800 ms (gap 800) and allows one at 6001 ms, which becomes the
            // new reference time. A gap of exactly 1000 ms is still rejected.
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastTimeMillis > MIN_CLICK_INTERVAL) {
                lastTimeMillis = currentTimeMillis;
                return true;
            }
            return false;

        }
    }

}
