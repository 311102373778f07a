package com.Telnelio.EnUES.model.dynamic_token;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.DynamicBean;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.presenter.BasePresenter;
import com.Telnelio.EnUES.view.activity.BaseActivity;
import com.Telnelio.EnUES.view.activity.HwScanActivity;
import com.Telnelio.EnUES.view.adapter.DynamicAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the stored TOTP tokens with their current codes (DynamicAdapter); a token is added by
 * scanning its key's QR code (otpauth://totp/...) and removed from its row's menu button.
 */
public class DynamicTokenActivity extends BaseActivity<BasePresenter> {

    private static final String PREFS = "dynamic_token";
    private static final String KEY_LIST = "list";
    private static final int REQUEST_CODE_SCAN = 111;

    private RecyclerView recyclerView;
    private TextView emptyView;
    private DynamicAdapter adapter;
    private List<DynamicBean> tokens = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_dynamic_token_list;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.dynamic_token_rv);
        emptyView = findViewById(R.id.dynamic_token_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DynamicAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DynamicAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, Long dynamicId, String userName) {
                confirmDelete(position);
            }
        });
    }

    @Override
    protected void initdata() {
        tokens = getTokens(this);
        show();
    }

    @Override
    protected BasePresenter setPresenter() {
        return new BasePresenter();
    }

    public void back(View view) {
        finish();
    }

    public void scan(View view) {
        startActivityForResult(new Intent(this, HwScanActivity.class), REQUEST_CODE_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_SCAN || resultCode != RESULT_OK || data == null) {
            return;
        }
        DynamicBean token = parseKey(data.getStringExtra(HwScanActivity.EXTRA_CODED_CONTENT));
        if (token == null) {
            ToastUtils.showMessage(this, R.string.dynamic_token_invalid);
            return;
        }
        long id = 0;
        for (DynamicBean t : tokens) {
            id = Math.max(id, t.getId() == null ? 0 : t.getId());
        }
        token.setId(id + 1);
        tokens.add(token);
        saveTokens(this, tokens);
        show();
    }

    /**
     * The token of a key URI otpauth://totp/label?secret=...&digits=...&period=... (label
     * "issuer:user" or "user"; digits 6 and period 30 when left out), or null for anything else.
     */
    static DynamicBean parseKey(String text) {
        Uri uri = text == null ? null : Uri.parse(text);
        if (uri == null || !"otpauth".equalsIgnoreCase(uri.getScheme()) || !"totp".equalsIgnoreCase(uri.getHost())
                || uri.getQueryParameter("secret") == null) {
            return null;
        }
        String label = uri.getPath() == null ? "" : uri.getPath().replaceFirst("^/", "");
        String secret = uri.getQueryParameter("secret");
        String digits = uri.getQueryParameter("digits") == null ? "6" : uri.getQueryParameter("digits");
        String period = uri.getQueryParameter("period") == null ? "30" : uri.getQueryParameter("period");
        try {
            if (new Base32().decode(secret).length == 0 || Integer.parseInt(digits) <= 0 || Integer.parseInt(period) <= 0) {
                return null;
            }
        } catch (IllegalArgumentException e) { // not Base32, or not a number
            return null;
        }
        DynamicBean token = new DynamicBean();
        token.setUsername(label.substring(label.indexOf(':') + 1).trim());
        token.setSecret(secret);
        token.setDigits(digits);
        token.setPeriod(period);
        return token;
    }

    private void show() {
        adapter.dismiss();
        adapter.notifyAdapter(tokens);
        emptyView.setVisibility(tokens.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void confirmDelete(final int position) {
        final CustomerDialog dialog = new CustomerDialog(this, R.style.EnwasDialog, R.layout.digbcun);
        TextView title = dialog.findViewById(R.id.titlename);
        title.setText(R.string.dynamic_token_delete);
        Button ok = dialog.findViewById(R.id.ok);
        Button no = dialog.findViewById(R.id.no);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position >= 0 && position < tokens.size()) {
                    tokens.remove(position);
                    saveTokens(DynamicTokenActivity.this, tokens);
                    show();
                }
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** The stored tokens, oldest first; an empty list when there are none. */
    public static List<DynamicBean> getTokens(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LIST, "");
        List<DynamicBean> list = null;
        if (json != null && !json.isEmpty()) {
            list = new Gson().fromJson(json, new TypeToken<List<DynamicBean>>() {
            }.getType());
        }
        return list == null ? new ArrayList<DynamicBean>() : list;
    }

    /** Replaces the stored tokens. */
    public static void saveTokens(Context context, List<DynamicBean> list) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_LIST, new Gson().toJson(list)).apply();
    }

    @Override
    protected void onsonDestory() {
        if (adapter != null) {
            adapter.dismiss();
        }
    }
}
