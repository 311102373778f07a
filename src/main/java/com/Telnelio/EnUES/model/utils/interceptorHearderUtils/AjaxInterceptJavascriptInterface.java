package com.Telnelio.EnUES.model.utils.interceptorHearderUtils;

import android.content.Context;
import android.webkit.JavascriptInterface;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * JavaScript bridge ("interception") that lets WriteHandlingWebViewClient see the bodies of a
 * page's non-GET XMLHttpRequests: the injected script tags each such request's URL with
 * AJAXINTERCEPT plus an id and reports the body under that id.
 */
public class AjaxInterceptJavascriptInterface {

    private static final Pattern HEAD = Pattern.compile("<head[^>]*>", Pattern.CASE_INSENSITIVE);

    /** Wraps XMLHttpRequest.open/send; the marker matches WriteHandlingWebViewClient's. */
    private static final String SCRIPT = "<script type=\"text/javascript\">\n"
            + "(function () {\n"
            + "  if (window.__ajaxIntercept) { return; }\n"
            + "  window.__ajaxIntercept = true;\n"
            + "  var MARKER = 'AJAXINTERCEPT';\n"
            + "  var open = XMLHttpRequest.prototype.open;\n"
            + "  var send = XMLHttpRequest.prototype.send;\n"
            + "  XMLHttpRequest.prototype.open = function (method, url) {\n"
            + "    var args = Array.prototype.slice.call(arguments);\n"
            + "    if (method && method.toUpperCase() !== 'GET' && typeof url === 'string') {\n"
            + "      this.__interceptId = Date.now().toString(36) + Math.random().toString(36).substr(2, 8);\n"
            + "      args[1] = url + MARKER + this.__interceptId;\n"
            + "    }\n"
            + "    return open.apply(this, args);\n"
            + "  };\n"
            + "  XMLHttpRequest.prototype.send = function (body) {\n"
            + "    if (this.__interceptId && window.interception && body != null) {\n"
            + "      window.interception.customAjax(this.__interceptId, typeof body === 'string' ? body : String(body));\n"
            + "    }\n"
            + "    return send.apply(this, arguments);\n"
            + "  };\n"
            + "})();\n"
            + "</script>\n";

    private final WriteHandlingWebViewClient mWebViewClient;

    public AjaxInterceptJavascriptInterface(WriteHandlingWebViewClient webViewClient) {
        this.mWebViewClient = webViewClient;
    }

    /** Returns the page with the intercept script placed first in its head (or first at all). */
    public static String enableIntercept(Context context, byte[] data) {
        String html = new String(data, StandardCharsets.UTF_8);
        Matcher m = HEAD.matcher(html);
        if (m.find()) {
            return html.substring(0, m.end()) + SCRIPT + html.substring(m.end());
        }
        return SCRIPT + html;
    }

    /** Called by the injected script with a request's id and body. */
    @JavascriptInterface
    public void customAjax(final String id, final String body) {
        mWebViewClient.addAjaxRequest(id, body);
    }
}
