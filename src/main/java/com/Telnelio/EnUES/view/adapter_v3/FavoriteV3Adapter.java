/*
 * Shows the user's favorite services as tiles in a RecyclerView and handles taps on them.
 * notifyAdapter and notifyAdaptersort dedupe an incoming list and copy it into data, and
 * getItemCount may add one empty trailing tile. Each bind reads a check flag from check.db and
 * combines it with status from setStatus to pick a mode. In normal mode a tap runs a chain of
 * checks and opens WebViewActivity for the service. In edit mode a tap posts a sticky Even with
 * the user id and service id.
 */
package com.Telnelio.EnUES.view.adapter_v3;

import android.content.Context;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.greendao.DaoMaster;
import com.Telnelio.EnUES.greendao.DaoSession;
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class FavoriteV3Adapter extends RecyclerView.Adapter<FavoriteV3Adapter.ViewHolder> {

    private Context context;
    /**
     * Only the two notify methods change this list, in place; it is never reassigned, so it is
     * never null.
     */
    private List<CollectBean.DataBean> data = new ArrayList<>();
    /**
     * Edit-mode flag from setStatus; when it or check is true, tiles show the delete image and a
     * tap posts an Even instead of opening the service.
     */
    private boolean status = false;
    private View inflate;
    private boolean check = false;

    public EnAPPUtils enAPPUtils = EnAPPUtils.getInstance();
    private ViewHolder viewholder;
    private String mode = "casb";

    public FavoriteV3Adapter(Context context) {
        this.context = context;
    }

    /**
     * A LinkedHashSet keeps the first of each equal element in its original order, using
     * DataBean's equals and hashCode, so [A, B, A] becomes [A, B]. The caller's list is cleared
     * and refilled with the result, which is then copied into data, and the view is refreshed. A
     * null list changes nothing.
     */
    public void notifyAdapter(List<CollectBean.DataBean> datas) {
        if (datas != null) {
            LinkedHashSet<CollectBean.DataBean> set = new LinkedHashSet<>();
            set.addAll(datas);
            datas.clear();
            datas.addAll(set);
            data.clear();
            data.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Uses the same dedupe and copy as notifyAdapter, but it sends no notify, so the caller must
     * refresh the RecyclerView itself. A null list throws here.
     */
    public void notifyAdaptersort(List<CollectBean.DataBean> newdata) {
        LinkedHashSet<CollectBean.DataBean> set = new LinkedHashSet<>();
        set.addAll(newdata);
        newdata.clear();
        newdata.addAll(set);
        data.clear();
        data.addAll(newdata);
    }


    public void setStatus(boolean status) {
        this.status = status;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.apptunnelv3layout, null);
        viewholder = new ViewHolder(inflate);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        enAPPUtils.getCurrent_Version(context);
        // check ends up holding the flag of the last stored row. When the table has no rows, the
        // loop does not run and check stays false.
        DaoSession session = DaoMaster.newDevSession(context, "check.db");
        List<SjBean> users = session.getSjBeanDao().loadAll();
        // The database is closed right after loadAll, so every bind opens and closes check.db
        // again.
        session.getDatabase().close();
        check = false;
        for (int i = 0; i < users.size(); i++) {
            check = users.get(i).getCheck();
            if (users.size() == 0) {
                check = false;
            }
        }
        // getItemCount can report one row more than data holds; that position goes to the else
        // branch, which hides kuang.
        if (position < data.size()) {
            holder.kuang.setVisibility(View.VISIBLE);

            CollectBean.DataBean dataBean = data.get(position);

            // The full name is set first. When there is no icon, the badge code below replaces it
            // with two characters, but names shorter than two characters keep this text.
            holder.tp.setText(dataBean.getServiceName());
            //缩小角标
            holder.forbid.setVisibility(View.GONE);

            boolean isPassCredit = dataBean.isPassCredit();
            dataBean.isIfGatewayOnline();
            final String connectStateOne = dataBean.getConnectState();
            String type = dataBean.getType();

            // A tile looks usable only when connectState is "0", the credit check passed, the type
            // is not "terminal" and csServiceType is not "1". The tap handler checks these one by
            // one, plus the gateway state. Saturation 1 keeps the icon in full colour; the else
            // branch uses 0 for greyscale and shows the forbid overlay.
            if ("0".equals(connectStateOne) && isPassCredit && !"terminal".equals(type) && (dataBean.getCsServiceType() == null || !dataBean.getCsServiceType().equals("1"))) {
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(1.0f);
                ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
                holder.rank.setColorFilter(colorMatrixFilter);
                holder.forbid.setVisibility(View.GONE);
                holder.tv_back.setBackground(null);
            } else {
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
            }

            Picasso.with(context).load(R.mipmap.delete).into(holder.adddelete);
            holder.adddelete.setVisibility(View.GONE);

            // Normal mode needs both status and the stored check flag to be false; if either is
            // true, the tile switches to edit mode.
            if (!status && !check) {
                holder.adddelete.setVisibility(View.INVISIBLE);
                holder.kuang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // These SDK calls run on every tap before any check, so they happen even
                        // when the tap is rejected.
                        EnSDK.getInstance().EnSDK_SPACONTRNLLER(context);
                        EnSDK.getInstance().EnSDK_SPAGATEWAY(context);

                        // The checks run in order, and the first failure shows its toast and
                        // stops: disabled state, missing bean, gateway offline, low credit,
                        // csServiceType "1", terminal type.
                        if (!"0".equals(connectStateOne)) {

                            Toast.makeText(context, context.getString(R.string.This_service_is_disabled), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (Objects.isNull(dataBean)) {
                            Toast.makeText(context, context.getString(R.string.No_gateway_configured_for_this_service), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //判断是否断网
                        Boolean connectStateNet = dataBean.isIfGatewayOnline();
                        if (!connectStateNet) {
                            Toast.makeText(context, context.getString(R.string.The_gateway_configured_for_this_service_is_disconnected), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        //信用评级

                        if (!isPassCredit) {
                            Toast.makeText(context, context.getString(R.string.Your_credit_rating_is_too_low), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (dataBean.getCsServiceType() != null && dataBean.getCsServiceType().equals("1")) {
                            Toast.makeText(context, R.string.TCP_NotAdd, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if ("terminal".equals(dataBean.getType())) {

                            Toast.makeText(context, context.getString(R.string.The_current_mode_does_not_support_terminal_application_access), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A non-empty useTunnel is stored in the shared GlobalVars before the
                        // activity starts; an empty one leaves the earlier value in place.
                        String useTunnel = dataBean.getUseTunnel();
                        if (!StringUtils.isEmpty(useTunnel)) {

                            GlobalVars.getInstance().setUseTunnel(useTunnel);
                        }
                        Intent intent = new Intent(context, WebViewActivity.class);
                        SendSpa.getInstance().doSpaInController(context);
                        // Title, type and id are added only when the description is not "cs" and
                        // the url is neither exactly "http" nor "https". Otherwise WebViewActivity
                        // receives only server and urlplus; for example, description "cs" sends
                        // just those two extras.
                        if (!StringUtils.equals(dataBean.getDescription(), "cs") && !StringUtils.equals(dataBean.getUrl(), "http") && !StringUtils.equals(dataBean.getUrl(), "https")) {

                            intent.putExtra("server", dataBean.getUrl());
                            intent.putExtra("urlplus", dataBean.getUrlplus());
                            intent.putExtra("title", dataBean.getServiceName());
                            intent.putExtra("type", dataBean.getDescription());
                            intent.putExtra("id", dataBean.getServiceId());
                        } else {

                            intent.putExtra("server", dataBean.getUrl());
                            intent.putExtra("urlplus", dataBean.getUrlplus());

                        }

                        context.startActivity(intent);

                    }
                });

            } else {

                holder.adddelete.setVisibility(View.VISIBLE);
                // The whole item view loses any click handler, so in edit mode only the kuang area
                // responds.
                holder.itemView.setOnClickListener(null);
                // A new StaticListener is made on each bind, so its one-second throttle starts
                // over whenever the row is rebound.
                holder.kuang.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View v) {
                        if (isTimeEnabled()) {
                            Log.d("收藏组", "取消收藏");
                            String serviceId = dataBean.getServiceId();
                            List<String> list = new ArrayList<>();
                            list.add(serviceId);
                            // Being sticky, this Even is also delivered to subscribers that
                            // register after it is posted.
                            EventBus.getDefault().postSticky(new Even(GlobalVars.getInstance().getUserId(), list));
                        }

                    }
                });
            }

            if (!StringUtils.isEmpty(data.get(position).getIcon())) {
                holder.rank.setVisibility(View.VISIBLE);
                holder.tp.setBackground(null);
                holder.rank.setBackground(null);
                holder.tp.setText("");
                // The icon path is appended to the saved base URL plus "/enclient/files". SVGs
                // load as PictureDrawable with SvgSoftwareLayerSetter as listener, and a path
                // containing "diy/default-house.svg" uses the bundled apply_image with no
                // download.
                if (data.get(position).getIcon().endsWith(".svg")) {
                    if (data.get(position).getIcon().contains("diy/default-house.svg")) {
                        holder.rank.setImageResource(R.mipmap.apply_image);
                    } else {
                        Glide.with(context).as(PictureDrawable.class).listener(new SvgSoftwareLayerSetter()).load(Utils.getInstance().getSaveBaseUrl(context) + "/enclient/files" + data.get(position).getIcon()).into(holder.rank);
                    }
                } else {
                    Glide.with(context).load(Utils.getInstance().getSaveBaseUrl(context) + "/enclient/files" + data.get(position).getIcon()).into(holder.rank);
                }
            } else {
                holder.tp.setBackground(null);
                holder.rank.setVisibility(View.GONE);
                // iconColorType 2 to 5 select the yellow, purple, green and blue badges; any other
                // value gets the default blue check_apply.
                if (data.get(position).getIconColorType() == 2) {
                    holder.tp.setTextColor(Color.parseColor("#ff9940"));
                    holder.tv_back.setBackgroundResource(R.drawable.check_apply_yellow);
                } else if (data.get(position).getIconColorType() == 3) {
                    holder.tp.setTextColor(Color.parseColor("#5567F3"));
                    holder.tv_back.setBackgroundResource(R.drawable.check_apply_purple);
                } else if (data.get(position).getIconColorType() == 4) {
                    holder.tp.setTextColor(Color.parseColor("#4FB658"));
                    holder.tv_back.setBackgroundResource(R.drawable.check_apply_green);
                } else if (data.get(position).getIconColorType() == 5) {
                    holder.tp.setTextColor(Color.parseColor("#32A7F4"));
                    holder.tv_back.setBackgroundResource(R.drawable.check_apply_blue);
                } else {
                    holder.tp.setTextColor(Color.parseColor("#226BEB"));
                    holder.tv_back.setBackgroundResource(R.drawable.check_apply);
                }
                if (data.get(position).getServiceName() != null) {
                    String string = data.get(position).getServiceName();

                    // Keeps only the first two characters: for "Mailbox" the size is 7 - 2 = 5,
                    // and substring(0, 2) gives "Ma".
                    if (string.length() > 2) {

                        int size = string.length() - 2;

                        string = string.substring(0, string.length() - size);
                        holder.tp.setText(string);
                    } else if (string.length() == 2) {
                        holder.tp.setText(string);
                    }

                }
            }
            holder.ts.setText(dataBean.getServiceName());

        } else {
            holder.kuang.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // One empty tile is added after the data while the total stays at 12 or fewer; above that
        // the count is exactly data.size(). For example, 5 items give 6 rows, 11 give 12, and 12
        // give 13, which is over 12, so 12 rows with no empty tile.
        int count = 1;
        count = data == null ? 10 : data.size() + 1;
        return count > 12 ? data.size() : count;
    }

    /**
     * ButterKnife.bind fills the annotated fields from itemView through
     * FavoriteV3Adapter$ViewHolder_ViewBinding, so all fields are set once the constructor
     * returns.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tp)
        TextView tp;
        @BindView(R.id.ts)
        TextView ts;
        @BindView(R.id.tv_back)
        TextView tv_back;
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


        public ViewHolder(View itemView) {

            super(itemView);

            ButterKnife.bind(this, itemView);

        }
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private String connectStateTwo;


    public interface OnItemClickListener {

        public void onClick(int position);
    }

    /**
     * Subclasses call isTimeEnabled inside onClick and act only when it returns true.
     */
    public abstract class StaticListener implements View.OnClickListener {

        private long lastTimeMillis;
        private static final long MIN_CLICK_INTERVAL = 1000L;

        /**
         * Returns true and records the time only when more than 1000 ms have passed since the last
         * accepted click; rejected clicks do not move the window. lastTimeMillis starts at 0, so
         * the first click passes. Clicks at 5000, 5600 and 6100 ms give true, false (600 ms) and
         * true (1100 ms after 5000).
         */
        protected boolean isTimeEnabled() {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - this.lastTimeMillis > MIN_CLICK_INTERVAL) {
                this.lastTimeMillis = currentTimeMillis;
                return true;
            }
            return false;
        }
    }

}
