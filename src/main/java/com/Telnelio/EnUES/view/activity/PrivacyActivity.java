package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.webkit.WebView;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.presenter.BasePresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Shows the privacy statement in a WebView.
 */
public class PrivacyActivity extends BaseActivityWithoutPing<BasePresenter> {
    WebView webView;
    private Unbinder bind;

    @Override
    protected int initLayout() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        bind = ButterKnife.bind(this);
    }

    @Override
    protected void initdata() {
        String html = "<html><body><h3>" + getString(R.string.privacy_title) + "</h3><p>"
                + getString(R.string.privacy_text) + "</p></body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    protected BasePresenter setPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void onsonDestory() {
        if (bind != null) {
            bind.unbind();
        }
    }

    public void back(View view) {
        finish();
    }
}
