/*
 * Binds each service entry to a grid cell: an icon or the name's first character, a forbid overlay
 * when the service can't be opened, and an add or delete badge in edit mode. Edit mode holds when
 * status, set through setStatus, is true or when check, read from the SjBean rows in check.db, is
 * true. In normal mode a tap runs the same access checks as the overlay and shows a toast for the
 * first that fails; otherwise it starts WebViewActivity, and a long press posts a sticky
 * CheckEven(true). In edit mode a tap limited to one per second posts a sticky Even or EventtBean
 * carrying the user id and the service id.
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

import butterknife.ButterKnife;

import com.Telnelio.EnUES.EventtBean;
import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.greendao.DaoMaster;
import com.Telnelio.EnUES.greendao.DaoSession;
import com.Telnelio.EnUES.model.bean.ApplyBean;
import com.Telnelio.EnUES.model.bean.CheckEven;
import com.Telnelio.EnUES.model.bean.Even;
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
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ApplicationLevelIIItwo extends RecyclerView.Adapter<ApplicationLevelIIItwo.ViewHolder> {
    private String connectStateTwo;
    private DaoSession daoSession;
    /**
     * Read by position on every bind and inside the click listeners; the constructor stores the
     * caller's list reference itself.
     */
    List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean> serviceList;
    private Context context;
    /**
     * True puts every cell in edit mode; changed only through setStatus.
     */
    private boolean status = false;  //现在的状态是普通状态
    /**
     * Overwritten from the stored SjBean rows on each bind; with no rows it keeps its earlier
     * value, false at first.
     */
    private boolean check = false;


    /**
     * notifyDataSetChanged rebinds every cell, so badges, backgrounds and click listeners follow
     * the new mode.
     */
    public void setStatus(boolean status) {
        this.status = status;
        notifyDataSetChanged();
    }
    public EnAPPUtils enAPPUtils = EnAPPUtils.getInstance();
    private String mode = "casb";


    //构造
    public ApplicationLevelIIItwo(List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean> serviceList,
                               Context context) {

        // The list and context are assigned only for a non-null list, so callers must pass one:
        // getItemCount reads serviceList.size().
        if (serviceList != null) {
            this.serviceList = serviceList;
            this.context = context;
            notifyDataSetChanged();
        }

    }





    @Override

    public ApplicationLevelIIItwo.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int arg1) {

        // Inflating with a null root means the layout_ attributes on the row layout's root view
        // are not applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.apptunnellayout, null);

        return new ViewHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Combined with the gateway's online flag, both for the forbid overlay and for the policy
        // toast on tap.
        boolean current_version = enAPPUtils.getCurrent_Version(context);
        // Opens a session on check.db at the first bind and reuses it to read the stored edit flag.
        if (daoSession == null) {
            daoSession = DaoMaster.newDevSession(context, "check.db");
        }
        holder.ts.setText(serviceList.get(position).getName());
        String name = serviceList.get(position).getName();
        // With an icon path, the letter placeholder is cleared and the image is fetched from the
        // saved base URL followed by /enclient/files and the icon path.
        if (!StringUtils.isEmpty(serviceList.get(position).getIcon())) {
            holder.tp.setBackground(null);
            holder.rank.setBackground(null);
            holder.tp.setText("");
            // SVG files are decoded as PictureDrawable with SvgSoftwareLayerSetter as the request
            // listener; other formats use Glide's default decoding.
            if (serviceList.get(position).getIcon().endsWith(".svg")){
                Glide.with(context)
                        .as(PictureDrawable.class)
                        .listener(new SvgSoftwareLayerSetter())
                        .load(Utils.getInstance().getSaveBaseUrl(context)+"/enclient/files"+serviceList.get(position).getIcon())
                        .into(holder.rank);
            }else {
                Glide.with(context)
                        .load(Utils.getInstance().getSaveBaseUrl(context)+"/enclient/files"+serviceList.get(position).getIcon())
                        .into(holder.rank);
            }
        }else {
            // Cancels any image request still pending for this recycled cell, so an earlier item's
            // icon does not appear over the letter placeholder.
            Glide.with(context).clear(holder.rank);
            holder.tp.setBackgroundResource(R.drawable.blue_poit);
            if (name!=null){
                // Lengths 2 and above all end at index 1 and show the first character: "Mail" has
                // length 4, l = 3, end 4 - 3 = 1, giving "M". A one-character name is shown whole,
                // and an empty name leaves tp's text unchanged.
                if (name.length()==2){
                    int i=name.length()-1;
                    String substring = name.substring(0, name.length() - i);
                    holder.tp.setText(substring);
                }else if (name.length()>2){
                    int l=name.length()-1;
                    String substring = name.substring(0, name.length() - l);
                    holder.tp.setText(substring);
                }else if (name.length()==1){
                    holder.tp.setText(serviceList.get(position).getName());
                }
            }else {
                holder.tp.setText(serviceList.get(position).getName());
            }

        }

        // Only the last row's flag survives the loop; with zero rows the body never runs and check
        // stays as it was.
        List<SjBean> sjBeans = daoSession.getSjBeanDao().loadAll();
        for (int i = 0; i < sjBeans.size(); i++) {
            check=sjBeans.get(i).getCheck();
            if (sjBeans.size() == 0) {
                check=false;
            }

        }
        // Both badges start hidden because a recycled holder keeps the visibility left by its
        // previous item; the checks below only ever turn forbid on.
        holder.adddelete.setVisibility(View.GONE);

        holder.forbid.setVisibility(View.GONE);

        //网关是否在线
        boolean ifGatewayOnline ;
        //用户风险在可接受风险值之内
        boolean passCredit;
        //判断服务是否启用
        String connectStateOne;
        List<ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean.ServiceCsVoListBean> serviceCsVoList;
        //用户风险在可接受风险值之内
        passCredit =serviceList.get(position).isPassCredit();
        //判断服务是否启用
        connectStateOne=serviceList.get(position).getConnectState();
        //网关是否在线
        ifGatewayOnline=serviceList.get(position).isIfGatewayOnline();
        ApplyBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean gatewayBean = serviceList.get(position);
        //获取csService协议
        serviceCsVoList = serviceList.get(position).getServiceCsVoList();
        String type = serviceList.get(position).getType();
        if (gatewayBean != null) {
            if (!gatewayBean.isIfGatewayOnline()) {
                holder.forbid.setVisibility(View.VISIBLE);
            }
        } else {
            holder.forbid.setVisibility(View.VISIBLE);
        }
        if (current_version&&!ifGatewayOnline) {
            holder.forbid.setVisibility(View.VISIBLE);
        }
        // Only a connect state of "0" counts as enabled; any other value, null included, shows the
        // overlay.
        if (!"0".equals(connectStateOne)) {
            holder.forbid.setVisibility(View.VISIBLE);
        }
        if(!passCredit){
            holder.forbid.setVisibility(View.VISIBLE);
        }


        if ("terminal".equals(type)) {
            holder.forbid.setVisibility(View.VISIBLE);
        }
        if (serviceCsVoList!=null){
            for (int k = 0; k < serviceCsVoList.size(); k++) {
                // Any entry of protocol type "1" marks the cell forbidden and hides the badge;
                // every entry must have a non-null protocol type.
                if (serviceCsVoList.get(k).getProtocolType().equals("1")){
                    holder.forbid.setVisibility(View.VISIBLE);
                    holder.adddelete.setVisibility(View.GONE);
                }
            }
        }
        // Normal mode: neither setStatus nor the stored flag has switched on editing.
        if (!status && !check) {
            holder.kuang.setBackground(context.getDrawable(R.drawable.kuangtwo));
            holder.adddelete.setVisibility(View.GONE);

            // The listener uses the values captured at this bind. The checks run in the order
            // shown and stop at the first failure with a toast, so a disabled service reports that
            // before any gateway problem.
            holder.kuang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These two SDK calls run on every tap before any check, so they happen even
                    // when the tap ends in a refusal toast.
                    EnSDK.getInstance().EnSDK_SPACONTRNLLER(context);
                    EnSDK.getInstance().EnSDK_SPAGATEWAY(context);
                    if (!"0".equals(connectStateOne)){
                        Toast.makeText(context, R.string.This_service_is_disabled, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Objects.isNull(gatewayBean)) {
                        Toast.makeText(context, R.string.No_gateway_configured_for_this_service, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!gatewayBean.isIfGatewayOnline()) {
                        Toast.makeText(context, R.string.The_gateway_configured_for_this_service_is_disconnected, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(current_version&&!ifGatewayOnline){
                        Toast.makeText(context,R.string.Network_application_policy_prohibits_access, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(!passCredit){
                        Toast.makeText(context,R.string.Your_credit_rating_is_too_low, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if ("terminal".equals(type)) {
                        Toast.makeText(context, R.string.The_current_mode_does_not_support_terminal_application_access, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //设置useTunnel
                    String useTunnel = gatewayBean.getUseTunnel();
                    // Copied into GlobalVars only when non-empty, so an empty value leaves the
                    // previously set tunnel in place.
                    if (!StringUtils.isEmpty(useTunnel)) {
                        GlobalVars.getInstance().setUseTunnel(useTunnel);
                    }
                    if (serviceCsVoList!=null){

                        for (int k = 0; k < serviceCsVoList.size(); k++) {

                            // For an entry of protocol type "1", a disabled service gets the
                            // disabled message and any other gets TCP_NotAdd; entries of other
                            // types are passed over.
                            if (serviceCsVoList.get(k).getProtocolType().equals("1") && !"0".equals(connectStateOne)){
                                ToastUtils.showMessage(context, R.string.This_service_is_disabled);
                                return;
                            }
                            if (serviceCsVoList.get(k).getProtocolType().equals("1")){
                                ToastUtils.showMessage(context, R.string.TCP_NotAdd);
                                return;

                            }
                        }
                    }
                    Intent intent = new Intent(context, WebViewActivity.class);
                    SendSpa.getInstance().doSpaInController(context);
                    // A cs service whose url is exactly "http" or "https" gets only server and
                    // urlplus; every other service also receives title, type and id.
                    if (StringUtils.equals(serviceList.get(position).getType(),"cs")&&(StringUtils.equals(serviceList.get(position).getUrl(), "http") ||StringUtils.equals(serviceList.get(position).getUrl(), "https"))){
                        intent.putExtra("server",serviceList.get(position).getUrl());
                        intent.putExtra("urlplus",serviceList.get(position).getUrlplus());
                    }else {
                        intent.putExtra("server",serviceList.get(position).getUrl());
                        intent.putExtra("urlplus",serviceList.get(position).getUrlplus());
                        intent.putExtra("title",serviceList.get(position).getName());
                        intent.putExtra("type",serviceList.get(position).getType());
                        intent.putExtra("id",serviceList.get(position).getId());
                    }

                    context.startActivity(intent);
                }
            });
            // Returning true consumes the long press so the ordinary click does not also fire;
            // being sticky, CheckEven(true) is also delivered to sticky subscribers that register
            // later.
            holder.kuang.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //获取系统震动服务//震动70毫秒
                    Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    vib.vibrate(70);
                    EventBus.getDefault().postSticky(new CheckEven(true));
                    return true;
                }
            });

        } else {
            // Both listeners are cleared so a cell reused from normal mode can't launch the
            // service; the favourite or protocol handler below sets a new one.
            holder.adddelete.setVisibility(View.VISIBLE);
            holder.kuang.setBackground(context.getDrawable(R.drawable.kuang));
            holder.kuang.setOnClickListener(null);
            holder.kuang.setOnLongClickListener(null);
        }

        // Whether the item is already a favourite; chooses the delete or add badge and which event
        // a tap posts.
        boolean res_uuid = serviceList.get(position).isCollected();

        if (serviceCsVoList!=null){

            for (int k = 0; k < serviceCsVoList.size(); k++) {

                if (serviceCsVoList.get(k).getProtocolType().equals("1")){
                    holder.forbid.setVisibility(View.VISIBLE);
                    holder.adddelete.setVisibility(View.GONE);
                    // In either mode such an item gets a tap handler that only shows a toast, and
                    // the return below skips the favourite handlers, so it can't be added or
                    // removed.
                    holder.kuang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (serviceCsVoList!=null){

                                for (int k = 0; k < serviceCsVoList.size(); k++) {

                                    if (serviceCsVoList.get(k).getProtocolType().equals("1") && !"0".equals(connectStateOne)){
                                        ToastUtils.showMessage(context, R.string.This_service_is_disabled);
                                        return;
                                    }
                                    if (serviceCsVoList.get(k).getProtocolType().equals("1")){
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

        // Favourite handlers are attached while either edit flag is set.
        if (status || check) {

            // Removal posts a sticky Even with the user id and a one-element list of the service
            // id; the badge is left as it is here.
            if (res_uuid) {
                Picasso.with(context).load(R.mipmap.delete).into(holder.adddelete);
                holder.kuang.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View v) {
                        // A refused tap within the one-second window does nothing at all.
                        if (isTimeEnabled()) {
                            Log.d("默认组之外的子租", "取消收藏");
                            String id = serviceList.get(position).getId();
                            List<String> list = new ArrayList<>();
                            list.add(id);
                            EventBus.getDefault().postSticky(new Even(GlobalVars.getInstance().getUserId(), list));
                        }
                    }
                });

            } else {
                Picasso.with(context).load(R.mipmap.plusadd).into(holder.adddelete);
                // Adding is limited to one per second too. The badge flips to the delete icon at
                // once, before any subscriber handles the EventtBean.
                holder.kuang.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isTimeEnabled()) return;
                        Log.d("默认组之外的子租", "收藏");
                        String id = serviceList.get(position).getId();
                        List<String> list = new ArrayList<>();
                        list.add(id);

                        Picasso.with(context).load(R.mipmap.delete).into(holder.adddelete);
                        // The event carries the service id both inside the list and on its own,
                        // along with the name and the adapter position taken at bind time.
                        EventBus.getDefault().postSticky(new EventtBean(GlobalVars.getInstance().getUserId(), list, serviceList.get(position).getId(), serviceList.get(position).getName(), position));
                    }
                });
            }

        }
    }


    @Override

    public int getItemCount() {

        // Needs serviceList to have been assigned by the constructor.
        return serviceList.size();

    }



    /**
     * Fields are not private so the generated ApplicationLevelIIItwo$ViewHolder_ViewBinding can
     * assign them; ButterKnife.bind finds that class for this holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView ts, tp;

        ImageView rank, adddelete, forbid;

        RelativeLayout rev_btn;

        RelativeLayout kuang;


        public ViewHolder(@NonNull View itemView) {

            super(itemView);

            ButterKnife.bind(this, itemView);

        }

    }

    /**
     * Each instance keeps its own last-click time, and each bind creates a new listener, so the
     * window starts fresh after a rebind; lastTimeMillis begins at 0, so the first tap always
     * passes.
     */
    public abstract class StaticListener implements View.OnClickListener {
        /**
         * 两次点击最小的间隔
         */
        private static final long MIN_CLICK_INTERVAL = 1000;
        /**
         * 上次点击的毫秒数
         */
        private long lastTimeMillis;

        /**
         * 能否进行点击(1秒内不能重复点击)
         */
        protected boolean isTimeEnabled() {
            long currentTimeMillis = System.currentTimeMillis();
            // Taps at 5000 ms and 5800 ms: the second gives 800, not over 1000, so it returns
            // false and lastTimeMillis stays 5000; a tap at 6001 gives 1001 and passes. Taps
            // exactly 1000 ms apart are refused too.
            if (currentTimeMillis - lastTimeMillis > MIN_CLICK_INTERVAL) {
                lastTimeMillis = currentTimeMillis;
                return true;
            }
            return false;
        }
    }
}
