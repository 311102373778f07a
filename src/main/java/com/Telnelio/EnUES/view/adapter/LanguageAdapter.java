/*
 * Lists the selectable languages and marks the current one with a check image. Each bind reads the
 * saved language code from shared preferences. If a code is saved, the row whose shown name
 * matches it is marked. If none is saved, the 简体中文 row is marked and zh-CN is set as the saved,
 * app and SDK language. A non-empty static LanguageActivity.getLanguage_check then overrides that
 * mark for every row. Clicks report the position, the saved code read at bind time and the row's
 * name to the listener.
 */
package com.Telnelio.EnUES.view.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.Telnelio.EnUES.R;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.LanguageBean;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.view.activity.LanguageActivity;
import com.Telnelio.TunnelSdk.prenser.EnSDK_TWO;
import com.Telnelio.TunnelSdk.utils.tool.Utils;

import java.util.ArrayList;
import java.util.Locale;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {
    ArrayList<LanguageBean> mDatas;
    private Context context;
    /**
     * These are the preferences holding the getLanguage code. Binding reads them, and the default
     * branch may write to them.
     */
    public SharedPreferences saveData;

    public LanguageAdapter(ArrayList<LanguageBean> mDatas, Context context) {
        this.mDatas = mDatas;
        this.context = context;
        saveData = context.getSharedPreferences("jzz", Context.MODE_PRIVATE);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView language_tv;
        ImageView language_iv;
        RelativeLayout language_btn;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public LanguageAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        @SuppressLint("InflateParams")
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_check, null);
        return new ViewHolder(mView);
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The mark is hidden first because a reused holder may still show it. The code-to-name
        // checks below compare against the text just set here.
        holder.language_tv.setText(mDatas.get(position).getName());
        holder.language_iv.setVisibility(View.GONE);
        String getLanguage = saveData.getString("getLanguage", "");
        // Each saved code pairs with one shown name: zh-CN with 简体中文, en-US with English, ja-JP
        // with 日本語, de-DE with Deutsch and ko-KR with 한국어. For example, a saved "ja-JP" marks only
        // the 日本語 row. An unknown code marks no row.
        if (!StringUtils.isEmpty(getLanguage)) {
            if (getLanguage.equals("zh-CN") && holder.language_tv.getText().toString().equals("简体中文")) {
                holder.language_iv.setVisibility(View.VISIBLE);
            } else if (getLanguage.equals("en-US") && holder.language_tv.getText().toString().equals("English")) {
                holder.language_iv.setVisibility(View.VISIBLE);
            } else if (getLanguage.equals("ja-JP") && holder.language_tv.getText().toString().equals("日本語")) {
                holder.language_iv.setVisibility(View.VISIBLE);
            } else if (getLanguage.equals("de-DE") && holder.language_tv.getText().toString().equals("Deutsch")) {
                holder.language_iv.setVisibility(View.VISIBLE);
            } else if (getLanguage.equals("ko-KR") && holder.language_tv.getText().toString().equals("한국어")) {
                holder.language_iv.setVisibility(View.VISIBLE);
            }
        } else {

            if (holder.language_tv.getText().toString().equals("简体中文")) {
                // The locale applied comes from the list's first entry, while the code saved is
                // always zh-CN. The two agree only when the first entry is the simplified Chinese
                // one.
                forceLocale(mDatas.get(0).getLanguage());
                // commit writes synchronously, so rows bound after this one read zh-CN and take
                // the branch above instead of applying the default again.
                saveData.edit().putString("getLanguage", "zh-CN").commit();
                com.Telnelio.TunnelSdk.utils.tool.Utils.getInstance().setLanguage(context, "zh-CN");
                EnSDK_TWO.getInstance().EnSDK_LANGUAGE(context,"zh-CN");
                holder.language_iv.setVisibility(View.VISIBLE);
            }
        }


        // This runs last, so it wins over the saved-code mark. Its else branch also hides the mark
        // on rows that don't match. For example, with "en-US" saved and getLanguage_check "de-DE",
        // English is unmarked and Deutsch is marked.
        if (!StringUtils.isEmpty(LanguageActivity.getLanguage_check)) {
            if (LanguageActivity.getLanguage_check.equals("zh-CN") && holder.language_tv.getText().toString().equals("简体中文")) {
                holder.language_iv.setVisibility(View.VISIBLE);
            } else if (LanguageActivity.getLanguage_check.equals("en-US") && holder.language_tv.getText().toString().equals("English")) {
                holder.language_iv.setVisibility(View.VISIBLE);
            } else if (LanguageActivity.getLanguage_check.equals("ja-JP") && holder.language_tv.getText().toString().equals("日本語")) {
                holder.language_iv.setVisibility(View.VISIBLE);
            } else if (LanguageActivity.getLanguage_check.equals("de-DE") && holder.language_tv.getText().toString().equals("Deutsch")) {
                holder.language_iv.setVisibility(View.VISIBLE);
            } else if (LanguageActivity.getLanguage_check.equals("ko-KR") && holder.language_tv.getText().toString().equals("한국어")) {
                holder.language_iv.setVisibility(View.VISIBLE);
            } else {
                holder.language_iv.setVisibility(View.GONE);
            }
        }


        holder.language_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    // getLanguage is the value captured when this row was bound. It can be stale
                    // if the saved code changed after the bind.
                    onClickListener.onClick(holder.getPosition(), getLanguage, holder.language_tv.getText().toString());
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.N)
    public void forceLocale(Locale locale) {
        Configuration conf = context.getResources().getConfiguration();
        updateConfiguration(conf, locale);
        context.getResources().updateConfiguration(conf, context.getResources().getDisplayMetrics());
        updateConfiguration(Resources.getSystem().getConfiguration(), locale);
        Resources.getSystem().updateConfiguration(Resources.getSystem().getConfiguration(), context.getResources().getDisplayMetrics());
        Locale.setDefault(locale);
    }

    public void updateConfiguration(Configuration config, Locale locale) {
        // Configuration.setLocale exists only from API 17. Older versions assign the public locale
        // field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
    }
    @Override
    public int getItemCount() {
        // mDatas must be non-null, because its size is read directly.
        return mDatas.size();
    }

    private LanguageAdapter.OnItemClickListener onClickListener;

    public interface OnItemClickListener {
        void onClick(int position, String getlanguage, String conf);
    }

    public void setOnItemClickListener(LanguageAdapter.OnItemClickListener onClickListener) {
       this.onClickListener = onClickListener;
    }
}
