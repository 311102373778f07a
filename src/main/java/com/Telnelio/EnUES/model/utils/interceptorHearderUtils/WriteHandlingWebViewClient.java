package com.Telnelio.EnUES.model.utils.interceptorHearderUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.Telnelio.EnUES.model.tool.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;

public class WriteHandlingWebViewClient extends WebViewClient {
    private final String MARKER = "AJAXINTERCEPT";

    private Map<String, String> ajaxRequestContents = new HashMap();
    private String ip, headerCookie;

    public WriteHandlingWebViewClient(WebView webView, String ip, String headerCookie) {
        // A new JavaScriptInterface is created and added for every (new) WriteHandlingWebViewClient.
        webView.addJavascriptInterface(
                new AjaxInterceptJavascriptInterface(this), "interception");

        this.ip = ip;
        this.headerCookie = headerCookie;
    }

    void addAjaxRequest(String identifier, String body) {
        ajaxRequestContents.put(identifier, body);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String str = request.getUrl().toString();
        String scheme = request.getUrl().getScheme();
        if (str.endsWith(".apk")) {
            return true;
        }
        if ("https".equals(scheme) || "http".equals(scheme)) {
            return false;
        }
        return true;
    }

    //过滤页面发出的所有网络请求，转发到指定服务器，返回响应报文内容，自由拦截，修改。
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return overWriteIntercept(view, request, request.getUrl().toString(), ip, headerCookie);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

    }


    private String getRequestBody(WebResourceRequest request) {
        String requestIdentifier = getAjaxRequestID(request);
        if (!StringUtils.isEmpty(requestIdentifier)) {
            return getAjaxRequestBodyByID(requestIdentifier);
        }
        return "";
    }

    private String[] getUrlSegments(WebResourceRequest request, String marker) {
        String url = request.getUrl().toString();
        if (!url.contains(marker)) {
            return null;
        }
        return url.split(marker);
    }

    private String getUrlByDivider(String url, String marker) {
        String[] urls;
        if (url.contains(marker)) {
            urls = url.split(marker);
            url = urls[0];
        }
        return url;
    }

    private String getUrl(String urls) {
        return getUrlByDivider(urls, MARKER);
    }

    private String getAjaxRequestID(WebResourceRequest request) {
        String[] segments = getUrlSegments(request, MARKER);
        if ((segments == null) || (segments.length <= 1)) {
            return "";
        }
        return this.getUrlSegments(request, MARKER)[1];
    }

    private String getAjaxRequestBodyByID(String identifier) {
        String body = ajaxRequestContents.get(identifier);
        ajaxRequestContents.remove(identifier);
        return body;
    }

    private WebResourceResponse injectIntercept(InputStream exchange, Context context, String encoding, String mime, Map<String, List<String>> responseHeaders) {
        exchange = injectInterceptToStream(context, exchange, mime, encoding);

        WebResourceResponse response = new WebResourceResponse(mime, encoding, exchange);
        Map<String, String> Headers = new HashMap(8);

        Headers.put("Access-Control-Allow-Methods", "GET, POST, OPTIONS, PUT, DELETE");
        Headers.put("Access-Control-Max-Age", "86400");
        Headers.put("Access-Control-Allow-Headers", "*");

        for (String key : responseHeaders.keySet()) {
            if (StringUtils.isEmpty(key)) {
                continue;
            }
            String value = responseHeaders.get(key).get(0);
            if (key.equals("Access-Control-Allow-Origin") || key.equals("Access-Control-Allow-Credentials")) {
                Headers.put(key, value);
            }
        }
        response.setResponseHeaders(Headers);
        return response;
    }

    /**
     * 注入js
     *
     * @return 返回注入过后的输入流
     */
    private InputStream injectInterceptToStream(Context context, InputStream inputStream, String mime, String encoding) {

        try {
            byte[] rawInput = Utils.consumeInputStream(inputStream);
            if (mime.contains("text/html")) {
                rawInput = AjaxInterceptJavascriptInterface.enableIntercept(context, rawInput).getBytes(encoding);
            }
            return new ByteArrayInputStream(rawInput);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    private WebResourceResponse overWriteIntercept(WebView view, WebResourceRequest request, String urlp, String ip, String headerCookie) {
        try {
            URL url = new URL(urlp);
            String host = url.getHost();
            int port = url.getPort();
            if (port != -1) {
                host += ":" + port;
            }

            Map<String, String> headers = request.getRequestHeaders();
            if (TextUtils.isEmpty(ip)) {
                return null;
            }

            String requestUrl = urlp;
            String method = request.getMethod();
            if (!"GET".equalsIgnoreCase(method)) {
                String postBody = getRequestBody(request);
                if (!StringUtils.isEmpty(postBody)) {
                    requestUrl = this.getUrl(urlp) + "?" + postBody;
                }
            }
            if (requestUrl.contains(MARKER)) {
                requestUrl = getUrl(requestUrl);
            }

            Log.e("执行了", "执行了overWriteIntercept: url===" + requestUrl);

            String newUrl = URLDecoder.decode(requestUrl.replaceFirst(host, ip + ":443"), "utf-8");
            Log.e("执行了", "执行了overWriteIntercept: newUrl===" + newUrl);
            URLConnection connection;
            if (requestUrl.startsWith("https")) {
                connection = (HttpsURLConnection) new URL(newUrl).openConnection();
            } else {
                connection = (HttpURLConnection) new URL(newUrl).openConnection();
            }
            ((HttpURLConnection) connection).setRequestMethod(method);
            for (String name : headers.keySet()) {
                connection.setRequestProperty(name, headers.get(name));
            }
            connection.setRequestProperty("Cookie", headerCookie);
            connection.setRequestProperty("Host", host);
            if (needRedirect(((HttpURLConnection) connection).getResponseCode())) {
                String location = connection.getHeaderField("Location");
                if (location == null) {
                    location = connection.getHeaderField("location");
                }
                if (!StringUtils.isEmpty(location)) {
                    return overWriteIntercept(view, request, location, ip, headerCookie);
                }
            }
            String encoding;
            String mime;
            String contentType = connection.getContentType();
            if (!StringUtils.isEmpty(contentType)) {
                String[] attrs = contentType.split(";");
                mime = contentType.split(";")[0];
                if (attrs.length > 1) {
                    encoding = attrs[1].split("=")[1];
                } else {
                    encoding = "utf-8";
                }
            } else {
                mime = "text/html";
                encoding = "utf-8";
            }
            InputStream exchange = connection.getInputStream();
            if (Objects.nonNull(exchange)) {
                Map<String, List<String>> responseHeaders = connection.getHeaderFields();
                return injectIntercept(exchange, view.getContext(), encoding, mime, responseHeaders);
            }
        } catch (Exception e) {
            e.printStackTrace();
            WebResourceResponse webResourceResponse = new WebResourceResponse(null, null, null);
            return webResourceResponse;
        }
        return new WebResourceResponse(null, null, null);
    }

    private boolean needRedirect(int code) {
        return code >= 300 && code < 400;
    }
}
