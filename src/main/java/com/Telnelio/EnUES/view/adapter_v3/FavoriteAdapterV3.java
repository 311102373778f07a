/*
 * Shows the user's favorite services as a grid of tiles followed by one extra "more" tile.
 * notifyAdapter removes duplicates and copies the list into the adapter's own list.
 * onBindViewHolder draws each tile from its CollectBean entry, choosing between a downloaded icon
 * and a two-letter text badge, and greys out tiles whose state, credit or type bars opening them.
 * Tapping a service tile runs the SDK's gateway steps and, if every check passes, opens
 * WebViewActivity with the service's address; the last position opens AppSelectV3Activity instead.
 * setStatus only stores its flag and triggers a refresh.
 */
package com.Telnelio.EnUES.view.adapter_v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.PictureDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.Telnelio.EnUES.model.bean.SjBean;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.utils.SvgSoftwareLayerSetter;
import com.Telnelio.EnUES.view.activity.WebViewActivity;
import com.Telnelio.EnUES.view.activity_v3.AppSelectV3Activity;
import com.Telnelio.TunnelSdk.prenser.EnSDK;
import com.Telnelio.TunnelSdk.utils.tool.SendSpa;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.prisatix.freerdpcore.entity.GlobalVars;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

@SuppressLint("CheckResult")
public class FavoriteAdapterV3 extends RecyclerView.Adapter<FavoriteAdapterV3.ViewHolder> {
    private Context context;
    /**
     * The adapter's own copy of the favorites; the position just past its end is the "more" tile.
     */
    private List<CollectBean.DataBean> data = new ArrayList<>();
    private View inflate;
    private OnItemClickListener listener;
    private ViewHolder viewholder;
    private boolean status = false, check = false;
    private String connectStateTwo;
    public EnAPPUtils enAPPUtils = EnAPPUtils.getInstance();
    private String mode = "casb";

    /**
     * Drops duplicate entries, as judged by the bean's equals and hashCode, while keeping
     * first-occurrence order, so [A, B, A] becomes [A, B]. The caller's list is rewritten in place
     * before it is copied here. Null input is ignored and causes no refresh.
     */
    public void notifyAdapter(List<CollectBean.DataBean> data) {
        if (data != null) {
            LinkedHashSet<CollectBean.DataBean> sjBean1 = new LinkedHashSet<>();
            sjBean1.addAll(data);
            data.clear();
            data.addAll(sjBean1);
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }



    /**
     * Does the same deduplication and copy without a refresh, so the caller must notify the
     * adapter afterwards; data must not be null.
     */
    public void notifyAdaptersort(List<CollectBean.DataBean> data) {
        LinkedHashSet<CollectBean.DataBean> sjBean1 = new LinkedHashSet<>();
        sjBean1.addAll(data);
        data.clear();
        data.addAll(sjBean1);
        this.data.clear();
        this.data.addAll(data);
    }

    public  void  setStatus(boolean status){
        this.status=status;
        notifyDataSetChanged();
    }

    public FavoriteAdapterV3(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the root's layout parameters from the layout file are not
        // applied; the last created view and holder are also kept in fields.
        inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.apptunnelv3layout, null);
        viewholder = new ViewHolder(inflate);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        enAPPUtils.getCurrent_Version(context);
        // Loads every SjBean from the check database on each bind; check ends up with the last
        // record's flag, or keeps its old value when the table is empty.
        DaoSession session = DaoMaster.newDevSession(context, "check.db");
        List<SjBean> Sjbeans = session.getSjBeanDao().loadAll();
        session.getDatabase().close();
        for (int ia = 0; ia < Sjbeans.size(); ia++) {
            check = Sjbeans.get(ia).getCheck();
            if (Sjbeans.size() == 0) {
                check = false;
            }
        }

        // Positions below data.size() are services, and the single position equal to data.size()
        // is the "more" tile. Views that the "more" tile hides are made visible again here because
        // holders are recycled.
        if (i < data.size()) {
            viewHolder.tv_back.setVisibility(View.VISIBLE);
            CollectBean.DataBean gatewayVo = data.get(i);
            viewHolder.tp.setText(gatewayVo.getServiceName());
            viewHolder.forbid.setVisibility(View.GONE);
            boolean passCredit = gatewayVo.isPassCredit();
            gatewayVo.isIfGatewayOnline();
            // connectState and passCredit are captured at bind time, whereas the gateway's online
            // state is read again when the tile is tapped.
            String connectState = gatewayVo.getConnectState();
            viewHolder.adddelete.setVisibility(View.INVISIBLE);
            viewHolder.kuang.setOnClickListener( new View.OnClickListener() {
                @SuppressLint("CheckResult")
                @Override
                public void onClick(View view) {
                    // Both SDK calls run on every tap, before any check and even when the service
                    // is then refused.
                    EnSDK.getInstance().EnSDK_SPACONTRNLLER(context);
                    EnSDK.getInstance().EnSDK_SPAGATEWAY(context);
                    // Only connectState "0" counts as enabled; any other value shows the disabled
                    // toast. After that, the first failing check shows its toast and stops the
                    // tap: missing gateway, gateway offline, low credit, CsServiceType "1", then
                    // terminal type.
                    if ("0".equals(connectState)) {
                        if (Objects.isNull(gatewayVo)) {
                            Toast.makeText(context,
                                    context.getString(R.string.No_gateway_configured_for_this_service),
                                    Toast.LENGTH_SHORT).show();
                        } else if (!gatewayVo.isIfGatewayOnline()) {
                            Toast.makeText(context,
                                    context.getString(R.string.The_gateway_configured_for_this_service_is_disconnected),
                                    Toast.LENGTH_SHORT).show();
                        } else if (!passCredit) {
                            Toast.makeText(context, context.getString(R.string.Your_credit_rating_is_too_low),
                                    Toast.LENGTH_SHORT).show();
                        } else if ((gatewayVo.getCsServiceType() != null) && (gatewayVo.getCsServiceType().equals("1"))) {
                            Toast.makeText(context, R.string.TCP_NotAdd, Toast.LENGTH_SHORT).show();
                        } else if ("terminal".equals(gatewayVo.getType())) {
                            Toast.makeText(context, context.getString(R.string.The_current_mode_does_not_support_terminal_application_access),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            //根据UseTunnel 进行切换模式
                            String useTunnel = gatewayVo.getUseTunnel();
                            //判断获取接口的值是否为空，如果不是空则进行模式切换，并跳转
                            if (!StringUtils.isEmpty(useTunnel)) {
                                //设置模式
                                GlobalVars.getInstance().setUseTunnel(useTunnel);
                            }

                            // SendSpa runs after the intent is built and before the activity
                            // starts.
                            Intent intent = new Intent(context, WebViewActivity.class);
                            SendSpa.getInstance().doSpaInController(context);
                            //  点击进入浏览器界面
                            if (StringUtils.equals(gatewayVo.getDescription(), "cs") || StringUtils.equals(gatewayVo.getUrl(), "http") ||StringUtils.equals(gatewayVo.getUrl(),"https")) {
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

                    } else {
                        Toast.makeText(context, context.getString(R.string.This_service_is_disabled), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // With an icon, the badge text is cleared and the image shows instead. The image
            // address is the saved base URL plus "/enclient/files" plus the icon path, so an icon
            // "/img/a.png" loads from the base URL followed by "/enclient/files/img/a.png".
            if (!StringUtils.isEmpty(data.get(i).getIcon())) {
                viewHolder.rank.setVisibility(View.VISIBLE);
                viewHolder.tp.setBackground(null);
                viewHolder.rank.setBackground(null);
                viewHolder.tp.setText("");
                // SVG icons are decoded as PictureDrawable through SvgSoftwareLayerSetter, and the
                // default-house SVG is replaced by the bundled apply_image.
                if (data.get(i).getIcon().endsWith(".svg")) {
                    if (data.get(i).getIcon().contains("diy/default-house.svg")) {
                        viewHolder.rank.setImageResource(R.mipmap.apply_image);
                    } else {
                        Glide.with(context).
                                as(PictureDrawable.class).
                                listener(new SvgSoftwareLayerSetter()).
                                load(Utils.getInstance().getSaveBaseUrl(context) + "/enclient/files" + data.get(i).getIcon()).
                                into(viewHolder.rank);
                    }
                } else {

                    Glide.with(context)
                            .load(Utils.getInstance().getSaveBaseUrl(context)+"/enclient/files" + data.get(i).getIcon())
                            .into(viewHolder.rank);
                }

            } else {
                // Without an icon, the tile shows a text badge; iconColorType values 2 to 5 each
                // pick a text color and a matching check_apply background, and any other value
                // falls back to the default pair.
                viewHolder.tp.setBackground(null);
                viewHolder.rank.setVisibility(View.GONE);
                int iconColorType = data.get(i).getIconColorType();
                if (iconColorType==2) {
                    viewHolder.tp.setTextColor(Color.parseColor("#ff9940"));
                    viewHolder.tv_back.setBackgroundResource(R.drawable.check_apply_yellow);
                }
                else if (iconColorType==3){
                    viewHolder.tp.setTextColor(Color.parseColor("#5567F3"));
                    viewHolder.tv_back.setBackgroundResource(R.drawable.check_apply_purple);
                }
                else if (iconColorType==4){
                    viewHolder.tp.setTextColor(Color.parseColor("#4FB658"));
                    viewHolder.tv_back.setBackgroundResource(R.drawable.check_apply_green);
                }
                else if (iconColorType==5){
                    viewHolder.tp.setTextColor(Color.parseColor("#32A7F4"));
                    viewHolder.tv_back.setBackgroundResource(R.drawable.check_apply_blue);
                }
                else{
                    viewHolder.tp.setTextColor(Color.parseColor("#226BEB"));
                    viewHolder.tv_back.setBackgroundResource(R.drawable.check_apply);
                }
                // Names longer than two characters are cut to their first two: for "Mail", len is
                // 4 - 2 = 2 and substring(0, 4 - 2) gives "Ma". A one-character name stays as set
                // above.
                if (data.get(i).getServiceName() != null) {
                    String serviceName = data.get(i).getServiceName();
                    if (serviceName.length() > 2) {                                            String s = serviceName;
                        int len = serviceName.length() - 2;
                        s = s.substring(0, s.length() - len);
                        String addr = s;
                        viewHolder.tp.setText(addr);
                    } else if (serviceName.length() == 2) {
                        viewHolder.tp.setText(serviceName);
                    }
                }
            }
            // ts carries the full service name below the badge.
            viewHolder.ts.setText(gatewayVo.getServiceName());
            String type = gatewayVo.getType();
            // The enabled test repeats the tap checks except the gateway's online state. A
            // saturation of 1 leaves the icon's colors unchanged and hides the forbid overlay.
            if (("0".equals(connectState)) && (passCredit) && (!"terminal".equals(type))
                    && ((gatewayVo.getCsServiceType() == null) || (!gatewayVo.getCsServiceType().equals("1")))) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(1);
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                viewHolder.rank.setColorFilter(colorMatrixColorFilter);
                viewHolder.forbid.setVisibility(View.GONE);
            } else {
                viewHolder.forbid.setVisibility(View.VISIBLE);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.mipmap.apply_gray_back);
                RequestOptions.circleCropTransform();
                // The overlay is the bundled gray image with its corners rounded by a radius of 24
                // pixels.
                requestOptions.transforms(new RoundedCorners(24));
                Glide.with(context).load(R.mipmap.apply_gray_back).apply(requestOptions).into(viewHolder.forbid);
                // A saturation of 0 draws the icon in greyscale, and the white text and
                // check_apply_back background replace whatever the badge branch chose above.
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0f);
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                viewHolder.rank.setColorFilter(colorMatrixColorFilter);
                viewHolder.tp.setTextColor(Color.WHITE);
                viewHolder.tv_back.setBackgroundResource(R.drawable.check_apply_back);
            }
        } else {
            // The "more" tile hides the icon, badge background and overlay, shows the apply_more
            // drawable and opens AppSelectV3Activity on tap.
            viewHolder.rank.setVisibility(View.GONE);
            viewHolder.tv_back.setVisibility(View.GONE);
            viewHolder.tp.setBackground(null);
            viewHolder.tp.setBackground(context.getDrawable(R.mipmap.apply_more));
            viewHolder.tp.setText("");
            viewHolder.forbid.setVisibility(View.GONE);
            viewHolder.ts.setText(context.getString(R.string.more_apply));
            viewHolder.adddelete.setVisibility(View.INVISIBLE);
            viewHolder.kuang.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AppSelectV3Activity.class);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One slot beyond the data is kept for the "more" tile; for example, three favorites give
        // four positions, with position 3 as that tile.
        if(data==null){
           return 10;
        } else {
           return data.size() + 1;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        public void onClick(int position);
    }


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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
