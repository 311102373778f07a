/*
 * Shows tunnel gateways in a RecyclerView, one card per gateway. notifyAdapter must run before any
 * binding, because onBindViewHolder and getItemCount read the activity, list and connected name it
 * stores. A row whose name equals gate_name while TelnelioVpnService reports an active VPN shows
 * latency, connection type, a running chronometer and virtual addresses. Every other row starts a
 * worker thread that probes its gateway and posts the outcome to handler, which then sets that
 * row's latency icons and click listener on the handler's thread. Taps reach the
 * OnItemClickListener with a connected flag and the probe code.
 */
package com.Telnelio.EnUES.view.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.view.activity.FwStutesActivity;
import com.Telnelio.EnUES.view.activity.GwActivity;
import com.Telnelio.TunnelSdk.prenser.EnSDK_TWO;
import com.Telnelio.TunnelSdk.service.TelnelioVpnService;
import com.Telnelio.TunnelSdk.utils.Bean.TunnelVars;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.TunnelBean;
import com.prisatix.freerdpcore.entity.GlobalVars;

import java.util.List;
import java.util.Random;

import org.apache.tomcat.util.net.IPv6Utils;

/*
 *
 * 网关列表适配器
 *
 * */


public class ServerGateAdapter extends RecyclerView.Adapter<ServerGateAdapter.ViewHolder> {

    /**
     * Stored by notifyAdapter and used for drawables, strings and shared preferences while
     * binding; binding fails if it is still null.
     */
    Activity activity;
    List<TunnelBean.DataBean.GatewayListBean> list;
    private OnItemClickListener longClickListener;
    /**
     * Name of the gateway shown as connected; when it is null, every row takes the probe branch.
     */
    String gate_name;

    /**
     * 写一个接口实现所有holo的点击事件
     */
    public interface OnItemClickListener {
        /**
         * 点网关
         */
        void onClick(int position, List<TunnelBean.DataBean.GatewayListBean> userProfile, boolean TrueOrFalse, int res);
    }

    /**
     * 接受自定义多参数的点击事件
     *
     * @param longClickListener
     */
    public void setOnItemClickListener(OnItemClickListener longClickListener) {
        // Only one listener is held, so a later call replaces the earlier one; with null, taps on
        // a card do nothing.
        this.longClickListener = longClickListener;
    }

    /**
     * 更新数据并刷新列表
     */
    public void notifyAdapter(Activity activity, List<TunnelBean.DataBean.GatewayListBean> list, String gate_name) {
        this.activity = activity;
        this.list = list;
        this.gate_name = gate_name;
        // Rebinding every row also starts a new probe thread for each row that is not shown as
        // connected.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With a null parent, the layout params of the row's root are not resolved against the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gwtunnel, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Holders are reused, so these defaults undo whatever an earlier binding left before the
        // branch below picks the look.
        holder.more_tv.setVisibility(View.GONE);
        holder.gw_kuang.setBackground(activity.getDrawable(R.drawable.nocheck_server));

        holder.gw_kuang.setVisibility(View.VISIBLE);

        TunnelBean.DataBean.GatewayListBean data = list.get(position);


        holder.gate_tv.setText(data.getName());

        // All three conditions must hold, and the name match is exact: gate_name "GW1" selects
        // only a row named "GW1", not "gw1" or "GW1 ".
        if (gate_name != null && gate_name.equals(data.getName()) && TelnelioVpnService.isVpnActive()) {


            holder.ms_iv.setVisibility(View.VISIBLE);
            holder.ms_iv_no.setVisibility(View.GONE);
            holder.more_tv.setVisibility(View.VISIBLE);
            holder.connect_type.setVisibility(View.VISIBLE);
            holder.ms_tv.setVisibility(View.VISIBLE);

            holder.gw_kuang.setBackground(activity.getDrawable(R.drawable.check_server));

            holder.connect_type.setText(EnSDK_TWO.type);


            holder.ms_tv.setTextColor(Color.parseColor("#44BA00"));
            // This reads the TunnelSdk GlobalVars. A recorded time of 0 is replaced by a random
            // value from 0 to 49, because nextInt(50) excludes 50.
            if (com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getRecodetime() == 0){
                Random random = new Random();
                int data1 = random.nextInt(50);
                holder.ms_tv.setText(data1 + "ms");
            }else {
                holder.ms_tv.setText(com.Telnelio.TunnelSdk.utils.tool.GlobalVars.getInstance().getRecodetime() + "ms");
            }


            SharedPreferences Save = activity.getSharedPreferences("name", Activity.MODE_PRIVATE);

            //最后一个参数就是代表如果获取一个名字为time的long类型数值失败后默认给的值
            long i = Save.getLong("time", activity.getTaskId());


            // The base is read in the elapsedRealtime clock. It is the "time" value saved in the
            // "name" preferences, or the task id when no such value exists.
            holder.continuedTime.setBase(i);
            holder.continuedTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer cArg) {
                    // Worked example: a difference of 3,725,000 ms gives h = 1, m = 125,000 /
                    // 60,000 = 2 and s = 5,000 / 1,000 = 5, so the text becomes ":01:02:05".
                    long time = SystemClock.elapsedRealtime() - cArg.getBase(); // 当前时间与显示的时间的时间差（毫秒）
                    int h = (int) (time / 3600000); // 小时
                    int m = (int) (time - h * 3600000) / 60000; // 剩余的分钟
                    int s = (int) (time - h * 3600000 - m * 60000) / 1000;

                    // A zero is added only below 10, so 100 hours prints as three digits.
                    String hh = h < 10 ? "0" + h : h + "";
                    String mm = m < 10 ? "0" + m : m + "";
                    String ss = s < 10 ? "0" + s : s + "";

                    String str = hh + ":" + mm + ":" + ss;

                    holder.continuedTime.setText(":" + str);

                }
            });
            holder.continuedTime.start();


            String virtualIp = TunnelVars.getInstance().getVirtualIp();
            // The IPv4 text is set first. When an IPv6 address also exists, the text is replaced
            // by both, with the IPv6 part in its canonical form from IPv6Utils.
            if (!StringUtils.isEmpty(virtualIp)) {

                holder.virtual_ip.setText(activity.getString(R.string.virtual_ip) + ":" + virtualIp);

                String virtualIpv6 = TunnelVars.getInstance().getVirtualIpv6();

                if (!StringUtils.isEmpty(virtualIpv6)) {
                    String canonicalIpv6 = IPv6Utils.canonize(virtualIpv6);

                    holder.virtual_ip.setText(activity.getString(R.string.virtual_ip) + ":" + virtualIp + " (" + canonicalIpv6 + ")");
                }

            } else {
                holder.virtual_ip.setText(activity.getString(R.string.virtual_ip) + ":" + "-");
            }

            holder.gw_kuang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (longClickListener != null) {
                        // Connected cards always report true with code 0. getPosition is read when
                        // the tap happens, not when the row was bound.
                        longClickListener.onClick(holder.getPosition(), list, true,0);
                    }
                }
            });


        } else {


            holder.gw_kuang.setBackground(activity.getDrawable(R.drawable.nocheck_server));

            // Moving the base to now and stopping clears any count a reused holder was still
            // running.
            holder.continuedTime.setBase(SystemClock.elapsedRealtime());
            holder.continuedTime.stop();

            holder.connect_type.setVisibility(View.GONE);

            holder.more_tv.setVisibility(View.GONE);
            holder.ms_iv.setVisibility(View.GONE);
            holder.ms_iv_no.setVisibility(View.GONE);
            holder.ms_tv.setVisibility(View.GONE);


            // The message is filled on the worker thread and delivered through handler, because
            // the views may only be changed on the handler's thread.
            Message message = new Message();

            // 在子线程中探测网关是否可达，结果交给 handler 更新界面
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // The list field is read when the thread runs, so a notifyAdapter in between
                    // makes this read use the new list.
                    TunnelBean.DataBean.GatewayListBean gatewayListBean = list.get(position);

                    boolean b = GwActivity.connectToRemoteServerSSLTanCe(activity, gatewayListBean.getIp(), gatewayListBean.getSpaPort());

                    // A true probe result becomes code 0 and false becomes 1; the handler and the
                    // listener rely on these two codes.
                    if (b) {
                        message.what = 0;
                    } else {
                        message.what = 1;
                    }
                    // The holder and its position travel together so the handler can tell whether
                    // the holder still shows this gateway.
                    message.obj = holder;
                    message.arg1 = position;
                    handler.sendMessage(message);
                }
            }).start();

            holder.virtual_ip.setText(activity.getString(R.string.virtual_ip) + ":" + "-");
        }

        // The text is the same for every row, because it depends only on the activity and not on
        // the gateway's data.
        if (FwStutesActivity.getIPAddress(activity) != null) {
            holder.address_tv.setText(activity.getString(R.string.gateway_ip) + ":" + FwStutesActivity.getIPAddress(activity));
        } else {
            holder.address_tv.setText(activity.getString(R.string.gateway_ip) + ":" + "-");
        }

    }

    /**
     * A Handler made without a Looper uses the looper of the thread that builds the adapter, so
     * handleMessage runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ViewHolder holder = (ViewHolder) msg.obj;
            // A probe may finish after its holder has been reused. For example, a result for
            // position 3 that arrives once the holder shows position 7 is dropped.
            if (holder.getAdapterPosition() != msg.arg1) {
                return;
            }
            // Copied to a local so the listener below reports this probe's code: 0 for reachable,
            // 1 otherwise.
            int what = msg.what;
            if (msg.what == 0) {
                holder.ms_tv.setVisibility(View.VISIBLE);
                holder.ms_iv.setVisibility(View.VISIBLE);
                holder.ms_iv_no.setVisibility(View.GONE);
                holder.ms_tv.setTextColor(Color.parseColor("#44BA00"));
                // This reads the freerdpcore GlobalVars getRecodeTime, a different class from the
                // one the connected branch uses.
                holder.ms_tv.setText(GlobalVars.getInstance().getRecodeTime() + "ms");

            } else {
                holder.ms_tv.setVisibility(View.VISIBLE);

                holder.ms_iv_no.setVisibility(View.VISIBLE);
                holder.ms_iv.setVisibility(View.GONE);
                holder.ms_tv.setTextColor(Color.parseColor("#FF0000"));

                holder.ms_tv.setText("0ms");

            }
            // This replaces any earlier listener on the card and reports false along with the
            // probe code.
            holder.gw_kuang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.onClick(holder.getPosition(), list, false, what);
                    }
                }
            });
        }
    };

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Calling this before notifyAdapter throws NullPointerException, because list is still
        // null.
        int i = list.size();
        return i;
    }


    /**
     * 自定义控件类
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gate_tv)
        TextView gate_tv;
        @BindView(R.id.ms_iv)
        ImageView ms_iv;
        @BindView(R.id.ms_iv_no)
        ImageView ms_iv_no;
        @BindView(R.id.ms_tv)
        TextView ms_tv;
        @BindView(R.id.continuedTime)
        Chronometer continuedTime;

        @BindView(R.id.address_tv)
        TextView address_tv;
        @BindView(R.id.virtual_ip)
        TextView virtual_ip;

        @BindView(R.id.gw_kuang)
        LinearLayout gw_kuang;

        @BindView(R.id.more_tv)
        RelativeLayout more_tv;
        @BindView(R.id.connect_type)
        TextView connect_type;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
