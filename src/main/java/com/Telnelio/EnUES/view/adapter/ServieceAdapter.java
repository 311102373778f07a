/*
 * Shows services in a RecyclerView, one row each with icon, name, description and a rank marker,
 * and decides whether a tap may open the service. onBindViewHolder fills a row from its list entry
 * and makes the rank view visible if any blocking condition holds. It also installs a click
 * listener that checks those conditions again in a fixed order and shows a toast for the first one
 * that fails. Only when every check passes is the registered OnItemClickListener called with the
 * entry's urlPlus, name, type and useTunnel values. The list and context are stored as given.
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

public class ServieceAdapter extends RecyclerView.Adapter<ServieceAdapter.ViewHolder> {

    /**
     * Entries shown in list order and read by position; the row count equals its size.
     */
    private List<TreeWithServiceBean.DataBean.ChildrenBeanX.ServiceListBeanX> serviceList1;
    private Context context;
    /**
     * Gateway state of whichever row was bound most recently; one field is shared by all rows, so
     * it reflects only the last onBindViewHolder call.
     */
    private String connectStateTwo;
    public ServieceAdapter(List<TreeWithServiceBean.DataBean.ChildrenBeanX.ServiceListBeanX> serviceList1, Context context) {
        this.serviceList1 = serviceList1;
        this.context = context;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated with a null parent, so the layout_width and layout_height of sear_layout's root
        // are not applied against the RecyclerView.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.sear_layout, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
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
        public ViewHolder(View view) {
            super(view);
            // Fills the four @BindView fields through ButterKnife; the holder's views can be used
            // only after this call.
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Used with the type check for terminal services; a terminal entry is blocked only when this
     * equals "sdp".
     */
    private String mode="casb";
    /**
     * Shared utility instance; its getCurrent_Version result decides whether the canVisit policy
     * check applies.
     */
    public EnAPPUtils enAPPUtils = EnAPPUtils.getInstance();
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Final so that the click listener below reuses the value read at bind time instead of
        // reading it again on tap.
        final boolean currentVersion = enAPPUtils.getCurrent_Version(context);

        final String icon = serviceList1.get(position).getIcon();
        LoadImageUrl loadImageUrl = new LoadImageUrl();
        loadImageUrl.loadImageUrl(context,icon,holder.tp);
        holder.titleyy.setText(serviceList1.get(position).getName());
        String description = serviceList1.get(position).getDescription();
        // The else branch matters because holders are recycled; without it a row would keep the
        // description of the entry it showed before.
        if(!StringUtils.isEmpty(description)){
            holder.titleJs.setText(description);
        }else {
            holder.titleJs.setText("");
        }
        // Hidden at the start of every bind and made visible by any of the checks below, so a
        // visible marker means at least one condition blocks access. Example: connectState "0", a
        // gateway reporting "CONNECTED", canVisit true, passCredit true and type "web" keep it
        // hidden; change passCredit to false and it shows.
        holder.rank.setVisibility(View.GONE);
        final boolean passCredit = serviceList1.get(position).isPassCredit();

        // Entry-level state; only the string "0" counts as enabled, and any other value marks the
        // row and makes a tap report the service as disabled.
        final String connectStateOne = serviceList1.get(position).getConnectState();
        final boolean canVisit = serviceList1.get(position).getCanVisit();
        final TreeWithServiceBean.DataBean.ChildrenBeanX.ServiceListBeanX.GatewayVoBeanX gatewayVo = serviceList1.get(position).getGatewayVo();

        // A missing gateway, or a gateway state other than "CONNECTED" (null included), shows the
        // marker.
        if(gatewayVo!=null){
            connectStateTwo = gatewayVo.getConnectState();
            if(connectStateTwo==null ||!(connectStateTwo.equals("CONNECTED"))){
                holder.rank.setVisibility(View.VISIBLE);
            }
        }else {
            holder.rank.setVisibility(View.VISIBLE);
        }
        if(currentVersion && !canVisit){
            holder.rank.setVisibility(View.VISIBLE);
        }
        if(!connectStateOne.equals("0")){
            holder.rank.setVisibility(View.VISIBLE);
        }
        if(!passCredit){
            holder.rank.setVisibility(View.VISIBLE);
        }

        // Services of type "cs" are always marked, and a tap on them never reaches the listener.
        if("cs".equals(serviceList1.get(position).getType()) && !StringUtils.isEmpty(serviceList1.get(position).getType())){
            holder.rank.setVisibility(View.VISIBLE);
        }

        if("terminal".equals(serviceList1.get(position).getType()) && "sdp".equals(mode) ){
            holder.rank.setVisibility(View.VISIBLE);
        }

        // The listener captures the values read above for this position. It checks, in order:
        // disabled, no gateway, gateway disconnected, policy, credit, "cs" type, then terminal in
        // "sdp" mode, and it toasts only the first failure.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!connectStateOne.equals("0")){
                    Toast.makeText(context,R.string.This_service_is_disabled,Toast.LENGTH_SHORT).show();
                }else {
                    if(gatewayVo == null){
                        Toast.makeText(context,R.string.No_gateway_configured_for_this_service,Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // use this item's own gateway state, not the one of the last bound item
                        String gatewayState = gatewayVo.getConnectState();
                        if(gatewayState==null || !gatewayState.equals("CONNECTED")){
                            Toast.makeText(context,R.string.The_gateway_configured_for_this_service_is_disconnected,Toast.LENGTH_SHORT).show();
                        }else {
                            if(currentVersion && !canVisit){
                                Toast.makeText(context,R.string.Network_application_policy_prohibits_access,Toast.LENGTH_SHORT).show();
                            }else if(!passCredit){
                                Toast.makeText(context,R.string.Your_credit_rating_is_too_low,Toast.LENGTH_SHORT).show();
                            }else if("cs".equals(serviceList1.get(position).getType()) && !StringUtils.isEmpty(serviceList1.get(position).getType())){
                                Toast.makeText(context,R.string.Traffic_strategy_is_not_clickable,Toast.LENGTH_SHORT).show();
                            }else if("terminal".equals(serviceList1.get(position).getType()) && "sdp".equals(mode)){
                                Toast.makeText(context,R.string.The_current_mode_does_not_support_terminal_application_access,Toast.LENGTH_SHORT).show();
                            } else{

                                // With no registered listener, a fully permitted tap does nothing.
                                if (listener != null) {
                                    // The second argument is urlPlus, passed into the parameter
                                    // named icon.
                                    listener.onClick(
                                            position,
                                            serviceList1.get(position).getUrlPlus(),
                                            serviceList1.get(position).getName(),
                                            serviceList1.get(position).getType(),
                                            serviceList1.get(position).getUseTunnel()
                                    );
                                }
                            }

                        }

                    }
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        // One row per entry in serviceList1.
        return serviceList1.size();
    }


    /**
     * Receives a permitted tap, with arguments in the order position, urlPlus, name, type,
     * useTunnel.
     */
    public interface OnItemClickListener {
        void onClick(int position, String icon, String name,String type,String useTunnel);
    }
    public void setOnItemClickListener(ServieceAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Null until setOnItemClickListener is called; the click handler checks for null before using
     * it.
     */
    private ServieceAdapter.OnItemClickListener listener;

    public void setOnItemLongClickListener(ServieceAdapter.OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface OnItemLongClickListener {
        void onClick(int position);
    }

    private ServieceAdapter.OnItemLongClickListener longClickListener;
}
