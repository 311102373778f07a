package com.Telnelio.EnUES.model.utils;

import com.Telnelio.TunnelSdk.utils.SSLSocketClient;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Shared OkHttp client for file downloads from the access server (accepts its self-signed
 * certificate, as the app's other clients do).
 */
public class HttpUtils {

    private static OkHttpClient httpClient;

    public static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(),
                            (X509TrustManager) SSLSocketClient.getTrustManager()[0])
                    .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                    .build();
        }
        return httpClient;
    }
}
