/*
 * Uploads one log file to an HTTPS endpoint as a single multipart/form-data part and parses the
 * server's JSON reply into an UpdateLogFileBean. setupConnection must run first: it creates the
 * result bean and opens the connection, which uploadLog then configures, writes, reads and
 * disconnects. An instance holds one connection, so each upload needs its own setupConnection
 * call. The part's filename depends on logFileType, while the bytes always come from the path
 * passed as string.
 */
package com.Telnelio.TunnelSdk.utils.tool;

import android.content.Context;
import android.util.Log;

import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.UpdateLogFileBean;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class LogUploader {
    private HttpsURLConnection connection = null;
    private StringBuilder logBuilder = null;
    /**
     * Created by setupConnection. It is returned as-is on early failures, or replaced by the
     * parsed response.
     */
    UpdateLogFileBean result;

    public UpdateLogFileBean uploadLog(Context context, String string, int logFileType, String uniqueID) throws IOException {

        // The timestamp uses GMT+08 whatever the device zone is, and it becomes part of the
        // uploaded name for types 1 and 2.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String timeStamp = format.format(new Date(System.currentTimeMillis()));
        // A null path returns code 500 before the try, so the connection is left untouched and the
        // finally block does not run.
        if (string == null) {
            result.setCode("500");
            result.setMessages("文件不存在");
            return result;
        }
        DataOutputStream out = null;
        FileInputStream fis = null;
        BufferedReader reader = null;
        try {
            connection.setUseCaches(false);
            connection.setRequestMethod("GET");
            // Sends en-US only when the app language is exactly "en-US"; any other value sends
            // zh-CN.
            connection.setRequestProperty("Accept-Language", Utils.getInstance().getLanguage(context).equals("en-US") ? "en-US" : "zh-CN");
            connection.setRequestProperty("Charset", "utf-8");
            connection.setRequestProperty("Connection", "keep-alive");
            // The boundary ***** declared here must match the --***** delimiters written into the
            // body; changing one means changing both.
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");

            // Request properties must already be set, because opening the output stream connects.
            out = new DataOutputStream(connection.getOutputStream());

            out.writeBytes("--*****\r\n");

            String fileName = "";

            // Type 1 names the part <timestamp>Log.zip. Type 2 names it <uniqueID>-<device unique
            // id>-<timestamp>Log.zip. Any other type uses the full path string as the filename.
            if (logFileType == 1) {
                fileName = "" + timeStamp;
                out.writeBytes("Content-Disposition: form-data; name=\"file\";filename=\"" + fileName + "Log.zip\"" + "\r\n");
                Log.i("path_update_file", "filename1: " + fileName);
            } else if (logFileType == 2) {
                fileName = uniqueID + "-" + Utils.getInstance().getUniqueID(context.getApplicationContext()) + "-" + timeStamp;
                out.writeBytes("Content-Disposition: form-data; name=\"file\";filename=\"" + fileName + "Log.zip\"" + "\r\n");
                Log.i("path_update_file", "filename2: " + fileName);
            } else {
                fileName = string;
                out.writeBytes("Content-Disposition: form-data; name=\"file\";filename=\"" + string + "\"\r\n");
                Log.i("path_update_file", "filename3: " + fileName);
            }

            // The blank line ends the part headers; the raw file bytes follow it directly.
            out.writeBytes("\r\n");

            fis = new FileInputStream(new File(string));
            byte[] chunk = new byte[1024];
            int len;
            // Streams the file in 1024-byte chunks so a large log is never held whole in memory. A
            // missing file throws FileNotFoundException out of uploadLog after the part headers
            // are written.
            while ((len = fis.read(chunk)) != -1) {
                out.write(chunk, 0, len);
            }
            fis.close();

            out.writeBytes("\r\n");
            // The closing boundary carries trailing dashes. Closing out completes the body before
            // getResponseCode is asked for.
            out.writeBytes("--*****--" + "\r\n");
            out.close();

            int responseCode = connection.getResponseCode();
            Log.i("File_success_fail", "responseCode: " + responseCode);
            // Only status 200 counts as success. The body is read one character at a time and
            // mapped to the bean, whose code then comes from the server's JSON.
            if (responseCode == 200) {
                InputStream in = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
                StringBuffer stringBuffer = new StringBuffer();
                int c;

                while ((c = reader.read()) != -1) {
                    stringBuffer.append((char) c);
                }
                Log.i("File_success_fail", "StringBuffer: " + stringBuffer.toString());

                result = Utils.getInstance().toJson(stringBuffer.toString(), UpdateLogFileBean.class);
            } else {
                InputStream in = connection.getErrorStream();
                // With no error body, the bean from setupConnection is returned with code 500; the
                // finally block still disconnects.
                if (in == null) {
                    result.setCode("500");
                    return result;
                }
                reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
                StringBuffer stringBuffer = new StringBuffer();
                int c;

                while ((c = reader.read()) != -1) {
                    stringBuffer.append((char) c);
                }
                result = Utils.getInstance().toJson(stringBuffer.toString(), UpdateLogFileBean.class);
                // The error body is parsed for its other fields, but the code is forced to 500 so
                // callers see a failure whatever the server sent.
                result.setCode("500");
            }
            return result;
        } finally {
            // Runs on every exit from the try, including exceptions. Streams already closed above
            // are closed again without effect, and close errors are ignored.
            closeQuietly(fis);
            closeQuietly(out);
            closeQuietly(reader);
            connection.disconnect();
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void setupConnection(Context context, String str) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        result = new UpdateLogFileBean();

        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key and trust managers select the platform defaults, so the server certificate is
        // checked against the system trust store.
        sslContext.init(null, null, new SecureRandom());

        connection = (HttpsURLConnection) new URL(str).openConnection();
        connection.setSSLSocketFactory(sslContext.getSocketFactory());

        connection.setDoOutput(true);
        connection.setDoInput(true);
        // Only the connect timeout (3000 ms) is set; no read timeout is set here.
        connection.setConnectTimeout(3000);
    }

    private static class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    }

    private static class AllowAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }
}
