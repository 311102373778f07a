/*
 * Lists the services of one group, showing each service's icon, name and description, plus a rank
 * marker whenever the service cannot be opened. Binding and the click handler test the same seven
 * conditions. These are the service's own connect state, whether a gateway exists, whether that
 * gateway is CONNECTED, canVisit when getCurrent_Version is true, passCredit, a "cs" type, and a
 * "terminal" type under "sdp" mode. Binding shows the marker if any condition holds. A click tests
 * them in a fixed order, shows the toast for the first that holds, and otherwise forwards the
 * service to OnItemClickListener.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.TreeWithServiceBean;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.utils.LoadImageUrl;

import java.util.List;

public class SearChildAdapter extends RecyclerView.Adapter<SearChildAdapter.ViewHolder> {

    private OnItemClickListener listener;
    private Context context;
    /**
     * Each bind writes this item's gateway state here, so the field holds the state of whichever
     * row was bound last.
     */
    private String connectStateTwo;
    List<TreeWithServiceBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean> serviceList;
    private OnItemLongClickListener longClickListener;
    public EnAPPUtils enAPPUtils;
    private String mode="casb";


    public SearChildAdapter(List<TreeWithServiceBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean> serviceList, Context context) {
        this.serviceList = serviceList;
        this.context = context;
        enAPPUtils = EnAPPUtils.getInstance();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.sear_layout, null);
        ViewHolder holder = new ViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Read once per bind; when true, a false canVisit blocks the service.
        boolean current_version = enAPPUtils.getCurrent_Version(context);
        String url = serviceList.get(position).getIcon();
        new LoadImageUrl().loadImageUrl(context, url, holder.tp);
        holder.titleyy.setText(serviceList.get(position).getName());
        String title = serviceList.get(position).getDescription();
        // An empty description still sets the text, so a recycled holder does not keep the
        // previous service's description.
        if (!StringUtils.isEmpty(title)) {
            holder.titleJs.setText(title);
        } else {
            holder.titleJs.setText("");
        }
        // The marker starts hidden on every bind, and each check below can only make it visible.
        // One failing condition is enough to show it, and a recycled holder never carries over a
        // visible marker from an earlier service.
        holder.rank.setVisibility(View.GONE);
        // connectStateOne, canVisit and passCredit are captured by the click handler as their
        // values at bind time. The gateway's state and the service type are read again when the
        // click happens.
        String connectStateOne = serviceList.get(position).getConnectState();
        boolean canVisit = serviceList.get(position).getCanVisit();
        TreeWithServiceBean.DataBean.ChildrenBeanX.ChildrenBean.ServiceListBean.GatewayVoBean gatewayVo = serviceList.get(position).getGatewayVo();
        boolean passCredit = serviceList.get(position).isPassCredit();
        // A missing gateway, or any state other than exactly "CONNECTED" (including null), shows
        // the marker.
        if (gatewayVo != null) {
            connectStateTwo = gatewayVo.getConnectState();
            if (connectStateTwo == null || !connectStateTwo.equals("CONNECTED")) {
                holder.rank.setVisibility(View.VISIBLE);
            }
        } else {
            holder.rank.setVisibility(View.VISIBLE);
        }

        if (current_version && !canVisit) {
            holder.rank.setVisibility(View.VISIBLE);
        }
        // getConnectState() must be non-null. Only "0" counts as enabled, both here and in the
        // click handler.
        if (!serviceList.get(position).getConnectState().equals("0")) {
            holder.rank.setVisibility(View.VISIBLE);
        }

        if (passCredit == false) {
            holder.rank.setVisibility(View.VISIBLE);
        }

        if ("cs".equals(serviceList.get(position).getType()) && !StringUtils.isEmpty(serviceList.get(position).getType())) {
            holder.rank.setVisibility(View.VISIBLE);
        }

        // The type comparison is case-sensitive and applies only while mode equals "sdp".
        if ("terminal".equals(serviceList.get(position).getType()) && "sdp".equals(mode)) { //mode   sdp/casb
            holder.rank.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Checks run in this order and stop at the first failure. For example, a service
                // with state "0", a CONNECTED gateway, getCurrent_Version false and passCredit
                // false reaches the passCredit branch and shows Your_credit_rating_is_too_low.
                if (!connectStateOne.equals("0")) {
                    Toast.makeText(context, R.string.This_service_is_disabled, Toast.LENGTH_SHORT).show();
                } else {
                    if (gatewayVo == null) {
                        Toast.makeText(context, R.string.No_gateway_configured_for_this_service, Toast.LENGTH_SHORT).show();
                    } else {
                        // use this item's own gateway state, not the last bound one
                        String gatewayState = gatewayVo.getConnectState();
                        if (gatewayState != null && gatewayState.equals("CONNECTED")) {
                            if (current_version && !canVisit) {
                                //策略对该网访问限制
                                Toast.makeText(context, R.string.Network_application_policy_prohibits_access, Toast.LENGTH_SHORT).show();
                            } else if (passCredit == false) {
                                Toast.makeText(context, R.string.Your_credit_rating_is_too_low, Toast.LENGTH_SHORT).show();
                            } else if ("cs".equals(serviceList.get(position).getType()) && !StringUtils.isEmpty(serviceList.get(position).getType())) {
                                Toast.makeText(context, R.string.Traffic_strategy_is_not_clickable, Toast.LENGTH_SHORT).show();
                            } else if("terminal".equals(serviceList.get(position).getType()) && "sdp".equals(mode)) {
                                Toast.makeText(context, R.string.The_current_mode_does_not_support_terminal_application_access, Toast.LENGTH_SHORT).show();
                            } else{
                                // With no listener set, a click on a usable service does nothing.
                                if (listener != null) {
                                    listener.onClick(position, serviceList.get(position).getUrlPlus(), serviceList.get(position).getName(), serviceList.get(position).getType(),serviceList.get(position).getUseTunnel());
                                }
                            }

                        } else {
                            Toast.makeText(context, R.string.The_gateway_configured_for_this_service_is_disconnected, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {

        return serviceList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tp)
        ImageView tp;
        @BindView(R.id.titleyy)
        TextView titleyy;
        @BindView(R.id.title_js)
        TextView titleJs;
        @BindView(R.id.rank)
        ImageView rank;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        /**
         * url receives getUrlPlus(), and the last argument is getUseTunnel(), which SearAdapter
         * forwards only when it is non-empty.
         */
        public void onClick(int posiotion, String url, String name, String type,String useTunnel);
    }

    public interface OnItemLongClickListener {
        public void onClick(int posiotion);
    }
}
