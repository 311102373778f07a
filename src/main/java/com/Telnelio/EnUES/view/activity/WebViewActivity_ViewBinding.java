package com.Telnelio.EnUES.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Telnelio.EnUES.R;

/** Looks up the @BindView fields of WebViewActivity by id, and clears them on unbind. */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View view) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(view, R.id.id_webView, "field 'webView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(view, R.id.id_progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
    target.back_page = Utils.findRequiredViewAsType(view, R.id.back_page, "field 'back_page'", ImageView.class);
    target.next_page = Utils.findRequiredViewAsType(view, R.id.next_page, "field 'next_page'", ImageView.class);
    target.errorImages = Utils.findRequiredViewAsType(view, R.id.error_images, "field 'errorImages'", ImageView.class);
    target.errorCode = Utils.findRequiredViewAsType(view, R.id.error_code, "field 'errorCode'", TextView.class);
    target.errorMessage = Utils.findRequiredViewAsType(view, R.id.error_message, "field 'errorMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mProgressBar = null;
    target.title = null;
    target.back_page = null;
    target.next_page = null;
    target.errorImages = null;
    target.errorCode = null;
    target.errorMessage = null;
  }
}
