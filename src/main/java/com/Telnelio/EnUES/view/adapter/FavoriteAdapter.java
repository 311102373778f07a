/*
 * Shows the user's favourites as a grid of tiles followed by one extra tile for adding more.
 * onBindViewHolder maps positions below data.size() to favourites and the next position to the add
 * tile, and getItemCount caps the total so the add tile disappears once the list is full. Two
 * flags pick the mode: status, set through setStatus, and check, read from a local database on
 * each bind. If either flag is true, tiles switch to an editing look where a tap posts an Even
 * carrying the favourite's id. Otherwise a tap runs a chain of access checks and, if all pass,
 * starts WebViewActivity with the favourite's urlPlus, name and type.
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

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.greendao.DaoMaster;
import com.Telnelio.EnUES.greendao.DaoSession;
import com.Telnelio.EnUES.model.bean.CheckEven;
import com.Telnelio.EnUES.model.bean.Even;
import com.Telnelio.EnUES.model.bean.FavoriteBean;
import com.Telnelio.EnUES.model.bean.SjBean;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.utils.LoadImageUrl;
import com.Telnelio.EnUES.view.activity.WebViewActivity;
import com.Telnelio.TunnelSdk.prenser.EnSDK;
import com.Telnelio.TunnelSdk.utils.tool.SendSpa;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ViewHolder> {
    private Context context;
    /**
     * The adapter's own copy of the favourites: the notify methods clear and refill it rather than
     * keeping the caller's list.
     */
    private List<FavoriteBean.DataBean> data = new ArrayList<>();
    private OnItemClickListener listener;
    private OnItemLongClickListener longClickListener;
    /**
     * True while the grid is in editing mode; together with check it decides which click handlers
     * each tile gets.
     */
    private boolean status = false;
    private boolean check = false;
    private ViewHolder viewholder;
    private View inflate;
    public EnAPPUtils enAPPUtils = EnAPPUtils.getInstance();
    private String connectStateTwo;
    private String mode = "casb";


    public FavoriteAdapter(Context context) {
        this.context = context;
    }

    //更新adapter
    public void notifyAdapter(List<FavoriteBean.DataBean> list) {
        // Removes duplicates while keeping first-seen order, using the bean's equals and hashCode,
        // so [A, B, A, C] becomes [A, B, C]. The caller's list is rewritten in place to the same
        // result before being copied into data.
        LinkedHashSet<FavoriteBean.DataBean> set = new LinkedHashSet<>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        this.data.clear();
        this.data.addAll(list);
        notifyDataSetChanged();
    }

    //更新adapter
    public void notifyAdaptersort(List<FavoriteBean.DataBean> list) {
        // Same de-duplication and copy as notifyAdapter but with no notifyDataSetChanged, so the
        // caller has to trigger the redraw itself.
        LinkedHashSet<FavoriteBean.DataBean> set = new LinkedHashSet<>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        this.data.clear();
        this.data.addAll(list);
    }


    public void setStatus(boolean status) {
        this.status = status;
        notifyDataSetChanged();
    }


    @Override
    public FavoriteAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layoutt, null);
        viewholder = new ViewHolder(inflate);
        return viewholder;
    }


    @Override
    public void onBindViewHolder(FavoriteAdapter.ViewHolder holder, final int position) {
        boolean current_version = enAPPUtils.getCurrent_Version(context);
        // The database is opened, read in full and closed on every bind, so check reflects the
        // stored value at the time each tile is drawn.
        DaoSession session = DaoMaster.newDevSession(context,"check.db");
        List<SjBean> list = session.getSjBeanDao().loadAll();
        session.getDatabase().close();
        // check ends up as the value of the last SjBean row; with no rows the loop does not run
        // and check keeps what it had from the previous bind.
        for (int i = 0; i < list.size(); i++) {
            check = list.get(i).getCheck();
            if(list.size()==0){
                check = false;
            }
        }
        // Positions 0 to data.size() - 1 are favourites and any later position is the add tile;
        // with 3 favourites, position 3 is the add tile.
        if (position < data.size()) {
            FavoriteBean.DataBean dataBean = data.get(position);
            String icon = dataBean.getIcon();
            new LoadImageUrl().loadImageUrl(context,icon,holder.tp);
            // The restriction marker starts hidden, and each check below can only turn it on, so
            // it shows if any one of them fails; the same conditions block the tap further down.
            holder.rank.setVisibility(View.GONE);


            boolean passCredit = dataBean.isPassCredit();
            boolean canVisit = dataBean.getCanVisit();
            String connectStateOne = dataBean.getConnectState();
            FavoriteBean.DataBean.GatewayVoBean gatewayVo = dataBean.getGatewayVo();
            if (gatewayVo != null && !Objects.isNull(gatewayVo)) {
                connectStateTwo = gatewayVo.getConnectState();
                if (connectStateTwo == null || !connectStateTwo.equals("CONNECTED")) {
                    holder.rank.setVisibility(View.VISIBLE);
                }
            } else {
                holder.rank.setVisibility(View.VISIBLE);
            }

            // canVisit counts only when getCurrent_Version reports true for this context;
            // otherwise it affects neither the marker nor the tap.
            if (current_version) {
                if (!canVisit) {
                    holder.rank.setVisibility(View.VISIBLE);
                }
            }

            // Any connectState other than "0", null included, means the service is disabled.
            if (!"0".equals(connectStateOne)) {
                holder.rank.setVisibility(View.VISIBLE);
            }

            if (!passCredit) {
                holder.rank.setVisibility(View.VISIBLE);
            }

            if ("cs".equals(dataBean.getType())) {
                if (!StringUtils.isEmpty(dataBean.getType())) {
                    holder.rank.setVisibility(View.VISIBLE);
                }
            }
            // A server string holding both "*" and "ANY" marks the tile, and the tap handler
            // returns for it without showing a toast.
            if (!com.Telnelio.EnUES.model.tool.StringUtils.isEmpty(dataBean.getServer())) {
                if (dataBean.getServer().contains("*")) {
                    if (dataBean.getServer().contains("ANY")) {
                        holder.rank.setVisibility(View.VISIBLE);
                    }
                }
            }

            if("terminal".equals(dataBean.getType())){
                if("sdp".equals(mode)){
                    holder.rank.setVisibility(View.VISIBLE);
                }
            }




            holder.adddelete.setVisibility(View.GONE);
            if (!status && !check) {
                holder.kuang.setBackground(context.getDrawable(R.drawable.kuangtwo));
                holder.adddelete.setVisibility(View.INVISIBLE);
                holder.kuang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both SDK calls run on every tap before any of the guards below, so they
                        // happen even when the tap is refused.
                        EnSDK.getInstance().EnSDK_SPACONTRNLLER(context);
                        EnSDK.getInstance().EnSDK_SPAGATEWAY(context);
                        // Each guard except the server-pattern one shows a short toast and
                        // returns, so only the first failing rule is reported. The order is
                        // service state, gateway presence, gateway connection, policy, credit,
                        // type, server pattern, then mode.
                        if (!"0".equals(connectStateOne)) {
                            Toast.makeText(context, "此服务为禁用状态", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (Objects.isNull(gatewayVo)) {
                            Toast.makeText(context, "此服务未配置网关", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (Objects.isNull(gatewayVo.getConnectState()) || !"CONNECTED".equals(gatewayVo.getConnectState())) {
                            Toast.makeText(context, "此服务配置的网关为断开状态", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (current_version) {
                            if (!canVisit) {
                                Toast.makeText(context, "网络应用策略禁止访问", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }

                        if (!passCredit) {
                            Toast.makeText(context, "你的信用等级过低，无法访问", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if ("cs".equals(dataBean.getType())) {

                            if (!StringUtils.isEmpty(dataBean.getType())) {
                                Toast.makeText(context,"流量策略不可点击",Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }

                        if (!com.Telnelio.EnUES.model.tool.StringUtils.isEmpty(dataBean.getServer())) {
                            if (dataBean.getServer().contains("*")) {
                                if (dataBean.getServer().contains("ANY")) {
                                    return;
                                }
                            }
                        }

                        if("terminal".equals(dataBean.getType())){
                            if("sdp".equals(mode)){
                                Toast.makeText(context, "当前模式不支持终端应用访问", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }


                        String useTunnel = dataBean.getUseTunnel();
                        // An empty useTunnel leaves the global value from an earlier launch in
                        // place.
                        if (!StringUtils.isEmpty(useTunnel)) {
                            GlobalVars.getInstance().setUseTunnel(useTunnel);
                        }
                        Intent intent = new Intent(context, WebViewActivity.class);
                        //先向控制器发送SPA包
                        SendSpa.getInstance().doSpaInController(context);
                        intent.putExtra("server", dataBean.getUrlPlus());
                        intent.putExtra("title", dataBean.getName());
                        intent.putExtra("type", dataBean.getType());

                        context.startActivity(intent);


                    }
                });

                holder.kuang.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Vibrates for 70 ms and posts a sticky CheckEven(true); returning true
                        // consumes the long press so the tap handler does not also fire.
                        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                        vib.vibrate(70);
                        EventBus.getDefault().postSticky(new CheckEven(true));
                        return true;
                    }
                });

            } else {
                holder.kuang.setBackground(context.getDrawable(R.drawable.kuang));
                holder.adddelete.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(null);
                // The throttled listener is recreated on each bind, so its one-second window
                // starts fresh after setStatus or a data change.
                holder.kuang.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View view) {
                        if (isTimeEnabled()) {
                            Log.d("收藏组", "取消收藏");
                            String id = dataBean.getId();
                            List<String> strings = new ArrayList<>();
                            strings.add(id);
                            // Posts a sticky Even with the current user id and a one-element id
                            // list for this favourite; the adapter's own data is not changed here.
                            EventBus.getDefault().postSticky(new Even(GlobalVars.getInstance().getUserId(), strings));
                        }
                    }
                });
            }
            holder.ts.setText(dataBean.getName());



            // Set for favourites in both modes, and it returns true even when no long-click
            // listener is registered.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (longClickListener != null) {
                        longClickListener.onClick(position);
                    }
                    return true;
                }
            });


        } else {
            Picasso.with(context).load(R.mipmap.addimage_icon).into(holder.tp);
            holder.ts.setText(R.string.Add_app);
            holder.adddelete.setVisibility(View.INVISIBLE);
            holder.rank.setVisibility(View.INVISIBLE);
            // In normal mode, a tap or long press on the add tile posts a sticky CheckEven(true);
            // in editing mode the tile is made non-clickable.
            if (!status && !check) {
                holder.kuang.setBackground(context.getDrawable(R.drawable.kuangtwo));
                holder.kuang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().postSticky(new CheckEven(true));
                    }
                });
                holder.kuang.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        EventBus.getDefault().postSticky(new CheckEven(true));
                        return true;
                    }
                });
            } else {
                holder.kuang.setBackground(context.getDrawable(R.drawable.kuangtwo));
                holder.kuang.setClickable(false);
            }
        }

    }

    @Override
    public int getItemCount() {
        // data is never null here, so the count is data.size() + 1 to include the add tile,
        // dropping to data.size() once that exceeds 12. So 5 favourites give 6, 11 give 12, and 12
        // give 12 with no add tile.
        int size = 10;
        if (data != null) {
            size = data.size() + 1;
        }
        if (size > 12) {
            size = data.size();
        }
        return size;
    }

    /**
     * Drops clicks that come within one second of the last accepted one on the same listener
     * instance; lastTimeMillis starts at 0, so the first click always passes.
     */
    public abstract class StaticListener implements View.OnClickListener {
        private static final long MIN_CLICK_INTERVAL = 1000;
        private long lastTimeMillis;

        protected boolean isTimeEnabled() {
            long currentTimeMillis = System.currentTimeMillis();
            // The test is strictly greater than, so a click exactly 1000 ms after the last
            // accepted one is refused: accepted at t, refused at t+1000, accepted at t+1001.
            if (currentTimeMillis - lastTimeMillis > MIN_CLICK_INTERVAL) {
                lastTimeMillis = currentTimeMillis;
                return true;
            }
            return false;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * The registered listener receives the position captured at bind time when a favourite is
     * long-pressed.
     */
    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface OnItemLongClickListener {
        void onClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ts)
        TextView ts;
        @BindView(R.id.tp)
        ImageView tp;
        @BindView(R.id.adddelete)
        ImageView adddelete;
        @BindView(R.id.rank)
        ImageView rank;
        @BindView(R.id.kuang)
        RelativeLayout kuang;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
