/*
 * Shows service entries as RecyclerView tiles and decides for each tile whether it may be opened.
 * Each bind reads a check flag from the local check.db database. That flag, together with the
 * status flag set through setStatus, puts a tile in one of two modes. In open mode a click runs a
 * chain of checks and then starts WebViewActivity. In edit mode a click posts a sticky EventBus
 * event carrying the service id. A long press vibrates and posts CheckEven(true), and the rank
 * badge marks tiles whose click would be refused.
 */
package com.Telnelio.EnUES.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.Telnelio.TunnelSdk.utils.tool.SendSpa;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ApplytwolevelsAdapter extends RecyclerView.Adapter<ApplytwolevelsAdapter.ViewHolder> {
    private List<YyBean.DataBean.ChildrenBeanX.ServiceListBeanX> serviceList;
    private OnItemLongClickListener longClickListener;
    private OnItemClickListener listener;
    private Context context;
    public EnAPPUtils enAPPUtils;
    /**
     * Shared by all binds, so it holds only the gateway state of the tile bound most recently; it
     * is read only inside onBindViewHolder.
     */
    private String connectStateTwo;
    private boolean status = false;
    private boolean check = false;
    private long timeMillis;
    /**
     * Compared with "sdp" in the terminal-type checks; the constructor sets it to "casb".
     */
    private String mode;

    public ApplytwolevelsAdapter(List<YyBean.DataBean.ChildrenBeanX.ServiceListBeanX> ServiceList, Context context) {
        this.enAPPUtils = EnAPPUtils.getInstance();
        this.mode = "casb";
        // With a null list, serviceList and context both stay null. getItemCount then returns 0,
        // so onBindViewHolder is never reached with the null fields.
        if (ServiceList == null) {
            return;
        }
        this.serviceList = ServiceList;
        this.context = context;
        notifyDataSetChanged();
    }

    /**
     * Turning status on puts every tile into edit mode on the redraw that notifyDataSetChanged
     * triggers, whatever the database flag says.
     */
    public void setStatus(boolean status) {
        this.status = status;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.yylayout2, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint({"ResourceAsColor", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // Only when this is true does the service's canVisit flag affect the badge and the click.
        boolean current_version = enAPPUtils.getCurrent_Version(context);
        YyBean.DataBean.ChildrenBeanX.ServiceListBeanX ServiceBean = serviceList.get(position);
        viewHolder.ts.setText(ServiceBean.getName());
        String icon = serviceList.get(position).getIcon();
        LoadImageUrl loadImageUrl = new LoadImageUrl();
        loadImageUrl.loadImageUrl(context, icon, viewHolder.tp);
        // Reads every SjBean row from check.db on each bind. check ends up holding the last row's
        // flag; with no rows it is false.
        DaoSession svSession = DaoMaster.newDevSession(context, "check.db");
        List<SjBean> svList = svSession.getSjBeanDao().loadAll();
        svSession.getDatabase().close();
        check = false;
        for (int j = 0; j < svList.size(); j++) {
            check = svList.get(j).getCheck();
            if (svList.size() == 0) {
                check = false;
            }
        }


        // The badge is hidden first because holders are recycled. Each test below can only make it
        // visible, so it shows if any single condition fails. For example, a service whose
        // connectState is "1" shows the badge even when its gateway is CONNECTED.
        viewHolder.rank.setVisibility(View.GONE);
        boolean passCredit = serviceList.get(position).isPassCredit(); //信用等级
        String connectStateOne = serviceList.get(position).getConnectState(); //服务状态
        boolean canVisit = serviceList.get(position).getCanVisit(); //是否允许访问
        final YyBean.DataBean.ChildrenBeanX.ServiceListBeanX.GatewayVoBeanX gatewayVo = serviceList.get(position).getGatewayVo(); //网关
        if (gatewayVo != null) {
            connectStateTwo = gatewayVo.getConnectState();
            // A null state or any value other than "CONNECTED", for example "DISCONNECTED", shows
            // the badge.
            if (connectStateTwo == null || !connectStateTwo.equals("CONNECTED")) {
                viewHolder.rank.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.rank.setVisibility(View.VISIBLE);
        }


        if (current_version && !canVisit) {
            viewHolder.rank.setVisibility(View.VISIBLE);
        }

        if (!"0".equals(connectStateOne)) {
            viewHolder.rank.setVisibility(View.VISIBLE);
        }

        //cs 类型不可点
        if ("cs".equals(serviceList.get(position).getType()) && !StringUtils.isEmpty(serviceList.get(position).getType())) {
            viewHolder.rank.setVisibility(View.VISIBLE);
        }

        //地址 xxx.xxx.xx.xx:*到ANY 显示标记
        if (!com.Telnelio.EnUES.model.tool.StringUtils.isEmpty(serviceList.get(position).getServer())) {
            // Both markers must be present: a server string containing "*" and "ANY" shows the
            // badge, while one containing only "*" does not.
            if (serviceList.get(position).getServer().contains("*") && serviceList.get(position).getServer().contains("ANY")) {
                viewHolder.rank.setVisibility(View.VISIBLE);
            }
        }

        //sdp模式下，不支持terminal app应用访问
        if ("terminal".equals(serviceList.get(position).getType()) && "sdp".equals(mode)) {
            viewHolder.rank.setVisibility(View.VISIBLE);
        }

        //信用不可点
        if (!passCredit) {
            viewHolder.rank.setVisibility(View.VISIBLE);
        }


        //添加/删除图标隐藏
        viewHolder.adddelete.setVisibility(View.GONE);
        // Edit mode clears both listeners, so callbacks from the holder's earlier binding do not
        // stay attached. When check is true, the block at the end of this method installs a new
        // click listener.
        if (status || check) {
            viewHolder.adddelete.setVisibility(View.VISIBLE);
            viewHolder.kuang.setBackground(context.getDrawable(R.drawable.kuang));
            viewHolder.kuang.setOnClickListener(null);
            viewHolder.kuang.setOnLongClickListener(null);
        } else {
            viewHolder.kuang.setBackground(context.getDrawable(R.drawable.kuangtwo));
            viewHolder.adddelete.setVisibility(View.GONE);
            // The click repeats the badge conditions in a fixed order and toasts the first one
            // that fails: service state, gateway present, cs type, gateway CONNECTED, visit
            // policy, credit, wildcard server, terminal in sdp mode.
            viewHolder.kuang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //服务状态
                    if (!"0".equals(connectStateOne)) {
                        Toast.makeText(context, R.string.This_service_is_disabled, Toast.LENGTH_SHORT).show();
                    } else {
                        if (Objects.isNull(gatewayVo)) {
                            Toast.makeText(context, R.string.No_gateway_configured_for_this_service, Toast.LENGTH_SHORT).show();
                        } else {
                            //cs 类型不可点
                            if ("cs".equals(serviceList.get(position).getType()) && !StringUtils.isEmpty(serviceList.get(position).getType())) {
                                Toast.makeText(context, R.string.Traffic_strategy_is_not_clickable, Toast.LENGTH_SHORT).show();
                            } else {
                                if (!Objects.isNull(gatewayVo.getConnectState()) && "CONNECTED".equals(gatewayVo.getConnectState())) {
                                    if (current_version && !canVisit) {
                                        Toast.makeText(context, R.string.Network_application_policy_prohibits_access, Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (!passCredit) {
                                            Toast.makeText(context, R.string.Your_credit_rating_is_too_low, Toast.LENGTH_SHORT).show();
                                        } else {
                                            // A wildcard server opens nothing and shows no
                                            // message, unlike the other refused cases.
                                            if (!com.Telnelio.EnUES.model.tool.StringUtils.isEmpty(serviceList.get(position).getServer())
                                                    && serviceList.get(position).getServer().contains("*") && serviceList.get(position).getServer().contains("ANY")) {
                                                //通配地址不打开
                                            } else {
                                                //sdp模式下，不支持terminal app应用访问
                                                if ("terminal".equals(serviceList.get(position).getType()) && "sdp".equals(mode)) {
                                                    Toast.makeText(context, R.string.The_current_mode_does_not_support_terminal_application_access, Toast.LENGTH_SHORT).show();
                                                } else {
                                                    String useTunnel = serviceList.get(position).getUseTunnel();
                                                    if (!StringUtils.isEmpty(useTunnel)) {
                                                        // A non-empty useTunnel is stored in GlobalVars and
                                                        // is also passed to WebViewActivity as an extra; an
                                                        // empty one leaves the earlier global value as it
                                                        // was.
                                                        GlobalVars.getInstance().setUseTunnel(useTunnel);
                                                    }

                                                    Intent i = new Intent(context, WebViewActivity.class);
                                                    // Runs on every successful open, before the activity
                                                    // is started.
                                                    SendSpa.getInstance().doSpaInController(context);
                                                    if (!StringUtils.isEmpty(useTunnel)) {
                                                        i.putExtra("useTunnel", useTunnel);
                                                    }

                                                    // The intent's server extra comes from getUrlPlus,
                                                    // not from getServer, which is the value the
                                                    // wildcard test reads.
                                                    i.putExtra("server", serviceList.get(position).getUrlPlus());
                                                    i.putExtra("title", serviceList.get(position).getName());
                                                    i.putExtra("type", serviceList.get(position).getType());
                                                    context.startActivity(i);
                                                }

                                            }

                                        }
                                    }
                                } else {
                                    Toast.makeText(context, R.string.The_gateway_configured_for_this_service_is_disconnected, Toast.LENGTH_SHORT).show();
                                }
                            }

                        }

                    }
                }
            });
            // Returning true consumes the long press, so no click follows it. The sticky
            // CheckEven(true) remains on EventBus for subscribers that register later.
            viewHolder.kuang.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(70);
                    EventBus.getDefault().postSticky(new CheckEven(true));
                    return true;
                }
            });
        }
        boolean collected = serviceList.get(position).isCollected();
        // Only the database flag selects this block, so status alone shows the add/delete icon but
        // installs no click listener.
        if (check) {
            if (collected) {
                Picasso.with(context).load(R.mipmap.delete).into(viewHolder.adddelete);
                viewHolder.kuang.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View view) {
                        // Debounced, so a quick double tap posts a single Even event.
                        if (isTimeEnabled()) {
                            Log.d("CCC", "onClick");
                            String id = serviceList.get(position).getId();
                            List<String> list = new ArrayList<>();
                            list.add(id);
                            // The Even event holds the current user id and a one-element list with
                            // this service's id.
                            EventBus.getDefault().postSticky(new Even(GlobalVars.getInstance().getUserId(), list));

                        }
                    }
                });
            } else {
                Picasso.with(context).load(R.mipmap.plusadd).into(viewHolder.adddelete);
                viewHolder.kuang.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View view) {
                        // This branch has no debounce, so each tap posts another EventtBean. The
                        // icon switches to delete at once, before any subscriber handles the
                        // event.
                        String id = serviceList.get(position).getId();
                        List<String> list = new ArrayList<>();
                        list.add(id);
                        Picasso.with(context).load(R.mipmap.delete).into(viewHolder.adddelete);
                        // Besides the id, the event carries the service name, icon and adapter
                        // position.
                        EventBus.getDefault().postSticky(new EventtBean(GlobalVars.getInstance().getUserId(), list, serviceList.get(position).getName(), serviceList.get(position).getIcon(), position));

                    }
                });
            }

        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 when the constructor received a null list.
        return serviceList == null ? 0 : serviceList.size();
    }


    /**
     * ApplytwolevelsAdapter$ViewHolder_ViewBinding fills these fields by id when ButterKnife.bind
     * runs in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tp)
        ImageView tp;
        @BindView(R.id.adddelete)
        ImageView adddelete;
        @BindView(R.id.ts)
        TextView ts;
        @BindView(R.id.kuang)
        RelativeLayout kuang;

        @BindView(R.id.rank)
        ImageView rank;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        public void onClick(int position, String title, String type);
    }

    /**
     * 调用此方法，设置自己的监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {

        this.listener = listener;

    }

    /**
     * 调用此方法，设置自己的监听
     */
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {

        this.longClickListener = listener;

    }

    public interface OnItemLongClickListener {
        public void onClick(int position);
    }


    /**
     * Each listener instance keeps its own lastTimeMillis, so the debounce applies per tile
     * binding and not across the whole list.
     */
    public abstract class StaticListener implements View.OnClickListener {
        private static final long MIN_CLICK_INTERVAL = 1000;
        private long lastTimeMillis;

        /**
         * Accepts a click only when more than 1000 ms have passed since the last accepted one.
         * lastTimeMillis starts at 0, so the first click always passes. With accepted clicks at t
         * and then at t+500, the second is rejected and does not move lastTimeMillis, so a click
         * at t+1100 passes.
         */
        protected boolean isTimeEnabled() {
            long currentTimeMillis = System.currentTimeMillis();
            // A rejected click leaves lastTimeMillis unchanged, so the interval is always measured
            // from the last accepted click, not from the last attempt.
            if (currentTimeMillis - lastTimeMillis > MIN_CLICK_INTERVAL) {
                lastTimeMillis = currentTimeMillis;
                return true;
            }
            return false;
        }
    }


}
