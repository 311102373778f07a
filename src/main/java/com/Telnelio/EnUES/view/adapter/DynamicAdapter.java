/*
 * Shows one row per DynamicBean with its user name, its current time-based one-time password and a
 * progress bar that counts down the seconds left in the token's period. notifyAdapter supplies the
 * list, and until then the adapter has no rows. Each bind computes the token from the
 * Base32-decoded secret, the period and the digits, seeds the countdown from the wall clock, and
 * schedules a per-row TimerTask on one Timer shared by all rows; that task ticks every second and
 * regenerates the token when the count reaches zero. dismiss() stops every countdown, and taps on
 * a row's pull icon go to the OnItemClickListener.
 */
package com.Telnelio.EnUES.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.DynamicBean;
import com.Telnelio.EnUES.model.dynamic_token.Base32;
import com.Telnelio.EnUES.model.dynamic_token.TOTPTokenUtils;
import com.blankj.utilcode.util.Utils;

import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DynamicAdapter extends RecyclerView.Adapter<DynamicAdapter.ViewHolder> {

    private Context context;
    /**
     * Last countdown value seeded by onBindViewHolder; it is shared by all rows and only read
     * right after it is set.
     */
    int remainingSeconds = 0;
    List<DynamicBean> dynamicBeans;

    private String currentToken;

    private Timer timer;
    private OnItemClickListener listener;
    private OnItemLongClickListener longClickListener;

    private Handler mHandler = new Handler() {
        int i = 0;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                findData();
            }
        }

        private void findData() {
        }
    };

    // Re-posts itself every second and sends message 1 to mHandler
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mHandler.postDelayed(DynamicAdapter.this.runnable, 1000);
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
        }
    };

    public DynamicAdapter(Context context) {
        this.context = context;

    }

    /**
     * Replaces the whole list reference and redraws every row, so each visible row is rebound and
     * gets a fresh countdown task.
     */
    public void notifyAdapter(List<DynamicBean> dynamicBeans) {
        this.dynamicBeans = dynamicBeans;
        notifyDataSetChanged();
    }

    @Override
    public DynamicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_dynamic_adapter, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        long timeString = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeString);
        int  second = cal.get(Calendar.SECOND);
        // Period and digits are stored as strings and parsed here; a non-numeric value throws
        // NumberFormatException and the bind fails.
        Base32 base32 = new Base32();
        // Calculate the current totpToken
        currentToken = TOTPTokenUtils.generateTOTP(base32.decode(dynamicBeans.get(position).getSecret()), Calendar.getInstance().getTimeInMillis(), Integer.parseInt(dynamicBeans.get(position).getPeriod()), Integer.parseInt(dynamicBeans.get(position).getDigits()));
        viewHolder.dynamicToken.setText(currentToken);
        String username = dynamicBeans.get(position).getUsername();
        viewHolder.userNameTv.setText(username);
        String period = dynamicBeans.get(position).getPeriod();
        String secret = dynamicBeans.get(position).getSecret();
        String digits = dynamicBeans.get(position).getDigits();
        int parseInt = Integer.parseInt(period);
        int i2 = parseInt * 1;
        Log.e("substring_er", "onActivityResult: " + i2);
        int parseInt2 = Integer.parseInt(period);
        Log.e("substring_p1","本地时间: "+second);
        Log.e("substring_p2","下发时间: "+parseInt2);
        // Seeds the countdown from the seconds elapsed in the current period of the epoch clock,
        // plus one for the first tick, which runs at once. With period 30: 15 s into the period it
        // gives 16; at the start of a period it gives 1, so the first tick refills the bar.
        int elapsed = (int) ((timeString / 1000) % parseInt2);
        remainingSeconds = (parseInt2 - elapsed) % parseInt2 + 1;
        // The bar's maximum is the period in seconds, so a full bar stands for a freshly generated
        // token.
        viewHolder.progress.setMax(i2);
        viewHolder.progress.setProgress(remainingSeconds);

        // One Timer is shared by all rows. A row's previous task is cancelled before the new one
        // is scheduled, and dismiss() cancels the shared Timer.
        if (viewHolder.task != null) {
            viewHolder.task.cancel();
        }
        if (timer == null) {
            timer = new Timer();
        }

        // Runs on the Timer's thread once a second. It lowers the bar by one and posts the new
        // count to the UI thread as text with the seconds suffix. The secret, period and digits it
        // uses are the ones captured at this bind.
        viewHolder.task = new TimerTask() {
            private String s3 ="";
            @Override
            public void run() {
                int i = viewHolder.progress.getProgress()-1;
                viewHolder.progress.setProgress(i);
                Log.e("substringi", "onActivityResult: " + i);
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewHolder.progressCount.setText(i + context.getString(R.string.s));
                    }
                });
                // At zero the bar refills to the period and the token is recomputed from the
                // current time. This runnable is posted after the one that shows 0, so the label
                // ends on the full period. With period 30 and a seed of 16, the sixteenth tick
                // reaches 0, shows a new token and shows 30.
                if (viewHolder.progress.getProgress() == 0) {
                    viewHolder.progress.setProgress(viewHolder.progress.getMax());
                    Utils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Base32 base32 = new Base32();
                            String s = TOTPTokenUtils.generateTOTP(base32.decode(secret), Calendar.getInstance().getTimeInMillis(), Integer.parseInt(period), Integer.parseInt(digits));
                            s3 = s;
                            viewHolder.dynamicToken.setText(s3);

                            viewHolder.progressCount.setText(Integer.parseInt(period) + context.getString(R.string.s));
                        }
                    });
                }
            }
        };
        // A delay of 0 makes the first tick run at once, which the plus one in the seed accounts
        // for; later ticks follow one second apart. If dismiss() has cleared the Timer, a new one
        // is created above on the next bind.
        timer.schedule(viewHolder.task, 0, 1000);

        // Reports the bound position, the bean's id and the user name read at bind time; with no
        // listener set, the tap is ignored.
        viewHolder.pull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position, dynamicBeans.get(position).getId(), username);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Zero rows until notifyAdapter provides a list.
        return dynamicBeans == null ? 0 : dynamicBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_name_tv)
        TextView userNameTv;
        @BindView(R.id.pull)
        ImageView pull;
        @BindView(R.id.dynamic_token)
        TextView dynamicToken;
        @BindView(R.id.progress)
        ProgressBar progress;
        @BindView(R.id.progress_count)
        TextView progressCount;
        /**
         * This row's running countdown, kept so that a rebind of the holder cancels it before
         * starting another.
         */
        TimerTask task;

        public ViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

    /**
     * Cancels the shared Timer and with it every row's countdown. Before any bind, timer is
     * null and this does nothing.
     */
    public void dismiss() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Receives the tapped row's position, the bean's id and its user name.
     */
    public interface OnItemClickListener {
        public void onClick(int position, Long dynamicId, String userName);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemLongClickListener{
        public void onClick(int position);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener){
        this.longClickListener = longClickListener;
    }

}
