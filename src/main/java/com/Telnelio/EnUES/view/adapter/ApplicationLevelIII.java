/*
 * Renders service entries as icon tiles. A tap on a tile either opens the service in
 * WebViewActivity or, in edit mode, posts an EventBus event to add or remove it as collected. Each
 * bind decides whether to show the blocked marker, rank, from the service's connect state,
 * gateway, visit permission, credit, type and server. In normal mode the tap handler runs the same
 * checks in order and shows a toast for the first one that fails. Edit mode is on when
 * setStatus(true) was called or the last row in the local check.db says so. A long press posts
 * CheckEven(true) for other components to act on.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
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
import com.Telnelio.EnUES.model.bean.CheckEven;
import com.Telnelio.EnUES.model.bean.Even;
import com.Telnelio.EnUES.model.bean.SjBean;
import com.Telnelio.EnUES.model.bean.YyBean;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.utils.LoadImageUrl;
import com.Telnelio.EnUES.view.activity.WebViewActivity;
import com.Telnelio.TunnelSdk.prenser.EnSDK;
import com.Telnelio.TunnelSdk.utils.tool.SendSpa;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ApplicationLevelIII extends RecyclerView.Adapter<ApplicationLevelIII.ViewHolder> {

    /**
     * Stored as passed by the caller and read by position on every bind and tap, so caller changes
     * appear after a notify call.
     */
    List<YyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean> serviceList;

    private Context context;

    /**
     * Never reassigned in this class. Terminal services are blocked only when this equals "sdp".
     */
    private String mode = "casb";

    /**
     * Opened on the first bind and then kept for the adapter's lifetime.
     */
    private DaoSession daoSession;
    private boolean status = false;


    /**
     * Shared by all rows: every bind overwrites it from the database, and together with status it
     * selects edit mode.
     */
    private boolean check = false;



    /**
     * Switches edit mode and rebinds every row, so markers, icons and tap handlers change
     * together.
     */
    public void setStatus(boolean status) {
        this.status = status;
        notifyDataSetChanged();

    }

    public ApplicationLevelIII(List<YyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean> serviceList, Context context) {
        this.serviceList = serviceList;
        this.context = context;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yylayout3, null);
        return new ViewHolder(view);
    }

    public EnAPPUtils enAPPUtils = EnAPPUtils.getInstance();

    private String connectStateTwo ;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        // Evaluated on every bind. When it is true, a false canVisit also marks the service
        // blocked.
        boolean current_version = enAPPUtils.getCurrent_Version(context);

        if (daoSession == null) daoSession = DaoMaster.newDevSession(context, "check.db");

        holder.ts.setText(serviceList.get(position).getName());
        String icon = serviceList.get(position).getIcon();
        new LoadImageUrl().loadImageUrl(context,icon,holder.tp);

        // check ends as the value of the last stored row. With no rows the loop never runs, and
        // check keeps the value from earlier binds, which is false on a new adapter. The whole
        // table is loaded on each bind.
        List<SjBean> list = daoSession.getSjBeanDao().loadAll();
        for (int i = 0; i < list.size(); i++) {
            check = list.get(i).getCheck();
            if (list.size() == 0) {
                check = false;
            }
        }

        // Both markers are reset first because the holder may carry state from an earlier bind.
        // Each rule below can only make rank visible, never hide it again.
        holder.adddelete.setVisibility(View.GONE);
        holder.rank.setVisibility(View.GONE);

        /* 用户身份 判断*/
        boolean passCredit = serviceList.get(position).isPassCredit();
        /* 资源打开权限*/
        String connectStateOne = serviceList.get(position).getConnectState();

        boolean canVisit = serviceList.get(position).getCanVisit();

        /* 隧道模式 判断*/
        YyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean.GatewayVoBean gatewayVo = serviceList.get(position).getGatewayVo();
        // With a gateway present, rank shows unless its connect state is exactly "CONNECTED"; a
        // null state counts as disconnected. With no gateway, rank always shows.
        if (gatewayVo != null){
            connectStateTwo = gatewayVo.getConnectState();
            if (connectStateTwo == null || !connectStateTwo.equals("CONNECTED")) {
                /* 隧道模式 判断 错误的 不可点击*/
                holder.rank.setVisibility(View.VISIBLE);

            }
        }else {
            holder.rank.setVisibility(View.VISIBLE);
        }


        /* 加强 网络策略 无法访问 */
        if (current_version) {
            if (canVisit == false) {
                /* 能不能 访问*/
                holder.rank.setVisibility(View.VISIBLE);
            }
        }



        /* 服务已停用 不可点击 */
        if (!"0".equals(connectStateOne)) {
            // Any connect state other than the string "0", null included, marks the service
            // blocked.
            holder.rank.setVisibility(View.VISIBLE);
        }




        /* 没有 网关配置 */
        if (Objects.isNull(gatewayVo)) {
            holder.rank.setVisibility(View.VISIBLE);
        }


        /* 信用等级 */
        if (passCredit == false) {
            holder.rank.setVisibility(View.VISIBLE);
        }



       /*流量策略 不可点击
       */
        if ("cs".equals(serviceList.get(position).getType())){
            if (!StringUtils.isEmpty(serviceList.get(position).getType())) {
                holder.rank.setVisibility(View.VISIBLE);
            }
        }


        /* 应用地址 错误 不可点击 */

        if (!com.Telnelio.EnUES.model.tool.StringUtils.isEmpty(serviceList.get(position).getServer())) {
            // Example: a server value of "*:ANY" contains both "*" and "ANY", so it is marked. A
            // value with only "*" or only "ANY" is not.
            if (serviceList.get(position).getServer().contains("*") && serviceList.get(position).getServer().contains("ANY")) {
                holder.rank.setVisibility(View.VISIBLE);

            }
        }

        /* 终端 模式下 不可点击*/

        String type = serviceList.get(position).getType();
            if ("terminal".equals(type)) {
            if ("sdp".equals(mode)) {
                holder.rank.setVisibility(View.VISIBLE);

            }
        }




        // In edit mode the add/delete icon and the kuang background are shown, and the long press
        // is removed. The tap handler for this mode is set further down, depending on collected.
        if (status == true || check == true) {
            holder.adddelete.setVisibility(View.VISIBLE);
            holder.kuang.setBackground(context.getDrawable(R.drawable.kuang));
            holder.kuang.setOnLongClickListener(null);

        } else {
            holder.kuang.setBackground(context.getDrawable(R.drawable.kuangtwo));
            holder.adddelete.setVisibility(View.GONE);


            /*
            * 点击条目 的 资源
            * */
            holder.kuang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // 先发送控制器的包
                    EnSDK.getInstance().EnSDK_SPACONTRNLLER(context);
                    // Both SDK calls run on every tap, before any check, so they happen even when
                    // the tap is then refused.
                    EnSDK.getInstance().EnSDK_SPAGATEWAY(context);

                    // The checks follow the same conditions as the bind rules but stop at the
                    // first failure with its own message. For example, a disabled service with no
                    // gateway shows only the disabled toast.
                    if (!"0".equals(connectStateOne)) {
                        Toast.makeText(context, R.string.This_service_is_disabled, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Objects.isNull(gatewayVo)){
                        Toast.makeText(context, R.string.No_gateway_configured_for_this_service, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A null connect state and any value other than "CONNECTED" produce the same
                    // disconnected toast.
                    if (!Objects.isNull(gatewayVo.getConnectState())){
                        if (!"CONNECTED".equals(gatewayVo.getConnectState())){
                            Toast.makeText(context, R.string.The_gateway_configured_for_this_service_is_disconnected, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }else{
                        Toast.makeText(context, R.string.The_gateway_configured_for_this_service_is_disconnected, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (current_version) {
                        if (canVisit == false) {
                            /* 能不能 访问*/

                            Toast.makeText(context, R.string.Network_application_policy_prohibits_access, Toast.LENGTH_SHORT).show();
                            return;

                        }
                    }


                    if (!passCredit) {

                        Toast.makeText(context, R.string.Your_credit_rating_is_too_low, Toast.LENGTH_SHORT).show();

                        return;

                    }

                    if ("cs".equals(serviceList.get(position).getType())){
                        if (!StringUtils.isEmpty(serviceList.get(position).getType())) {

                        Toast.makeText(context, R.string.Traffic_strategy_is_not_clickable, Toast.LENGTH_SHORT).show();
                        return;
                        }
                    }


                /*
                终端 模式下 不可点击
                */
                    if ("terminal".equals(type)) {
                        if ("sdp".equals(mode)) {
                            Toast.makeText(context, R.string.The_current_mode_does_not_support_terminal_application_access, Toast.LENGTH_SHORT).show();
                            return;

                        }
                    }



                    if (!com.Telnelio.EnUES.model.tool.StringUtils.isEmpty(serviceList.get(position).getServer())) {
                        if (serviceList.get(position).getServer().contains("*") && serviceList.get(position).getServer().contains("ANY")) {
                            // A wildcard server, one containing both "*" and "ANY", ends the tap
                            // silently, unlike the other blocked cases.
                            return;

                        }
                    }



                    // 获取 应用的 隧道
                    String useTunnel = serviceList.get(position).getUseTunnel();
                    // The tunnel is stored globally only when present. An empty value leaves the
                    // earlier global setting in place.
                    if (!StringUtils.isEmpty(useTunnel)) GlobalVars.getInstance().setUseTunnel(useTunnel);

                    Intent intent = new Intent(context, WebViewActivity.class);
                    /* 发spa包*/

                    SendSpa.getInstance().doSpaInController(context);

                    // WebViewActivity receives useTunnel only when it is set, plus the server,
                    // title and type extras.
                    if (!StringUtils.isEmpty(useTunnel)) intent.putExtra("useTunnel",useTunnel);
                    intent.putExtra("server", serviceList.get(position).getPath());
                    intent.putExtra("server", serviceList.get(position).getUrlPlus());
                    intent.putExtra("title", serviceList.get(position).getName());
                    intent.putExtra("type", serviceList.get(position).getType());
                    context.startActivity(intent);


                }
            });


            /**
             * 长按 事件*/

            holder.kuang.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // A 70 ms vibration gives feedback before the sticky event is posted.
                    Vibrator vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
                    vibrator.vibrate(70);

                    CheckEven checkEven = new CheckEven(true);

                    // The event is posted sticky, so a subscriber that registers after the press
                    // still receives it. Nothing here changes status directly; edit mode starts
                    // only through setStatus or a stored check.
                    EventBus.getDefault().postSticky(checkEven);



                    return true;

                }
            });
        }

        // The edit-mode tap handlers replace the one that opens the service. Collected entries get
        // the delete icon and post an Even to remove the entry. Others get the plus icon and post
        // an EventtBean to add it.
        boolean collected = serviceList.get(position).isCollected();

        if (status || check) {


            if (collected) {

                Picasso.with(context).load(R.mipmap.delete).into(holder.adddelete);
                holder.kuang.setOnClickListener(new StaticListener() {

                    @Override
                    public void onClick(View v) {
                        if (isTimeEnabled()) {
                            Log.d("默认组之外的子租", "取消收藏");
                            String id = serviceList.get(position).getId();
                            List<String> strings = new ArrayList<>();
                            strings.add(id);
                            // Posts a sticky Even holding the user id and a one-element id list.
                            // The icon is left as it is until a later rebind.
                            Even even = new Even(GlobalVars.getInstance().getUserId(), strings);
                            EventBus.getDefault().postSticky(even);
                        }
                    }

                });
            } else {
                Picasso.with(context).load(R.mipmap.plusadd).into(holder.adddelete);
                holder.kuang.setOnClickListener(new StaticListener() {

                    @Override
                    public void onClick(View v) {
                        if (!isTimeEnabled()) return;

                        Log.d("默认组之外的子租", "收藏");
                        String id = serviceList.get(position).getId();
                        List<String> strings = new ArrayList<>();
                        strings.add(id);
                        // The icon flips to delete at once, before any subscriber handles the
                        // event. The entry's collected flag is not changed here, so the next bind
                        // again picks the icon from isCollected.
                        Picasso.with(context).load(R.mipmap.delete).into(holder.adddelete);
                        EventtBean eventtbean = new EventtBean(GlobalVars.getInstance().getUserId(), strings, serviceList.get(position).getName(), serviceList.get(position).getIcon(),position);
                        EventBus.getDefault().postSticky(eventtbean);

                    }

                });

            }
        }
    }

    /**
     * Debounces taps per listener instance. lastTimeMillis starts at 0, so the first tap passes. A
     * new instance is created on each bind, so the interval also restarts then.
     */
    public abstract class StaticListener implements View.OnClickListener {
        private static final long MIN_CLICK_INTERVAL = 1000;
        private long lastTimeMillis;

        protected boolean isTimeEnabled() {
            long currentTimeMillis = System.currentTimeMillis();
            // Strictly more than 1000 ms must pass. Taps 600 ms and 1001 ms after an accepted one
            // are rejected and accepted, respectively.
            if (currentTimeMillis - lastTimeMillis > MIN_CLICK_INTERVAL) {
                lastTimeMillis = currentTimeMillis;
                return true;
            }
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return serviceList.size();
    }

    /**
     * ButterKnife fills these five fields from the row view, and they hold the views until unbind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tp)
        ImageView tp;
        @BindView(R.id.adddelete)
        ImageView adddelete;
        @BindView(R.id.rank)
        ImageView rank;
        @BindView(R.id.ts)
        TextView ts;
        @BindView(R.id.kuang)
        RelativeLayout kuang;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }




}
