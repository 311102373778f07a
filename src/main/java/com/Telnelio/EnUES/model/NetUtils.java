/*
 * Sends blocking HTTP requests and returns the response body as text. post writes the given string
 * as the request body and get sends none; both then read the status, and only a 200 passes the
 * stream to getStringFromInputStream, which turns it into a String. Every exception is caught and
 * printed, including the one raised for other statuses, so callers receive null on any failure and
 * must check for it. Each call opens and disconnects its own connection, so calls share no state.
 */
package com.Telnelio.EnUES.model;

import android.accounts.NetworkErrorException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetUtils {
    public static String post(String uri, String content) {

        HttpURLConnection conn = null;
        String result = null;

        try {
            URL url = new URL(uri);
            conn = (HttpURLConnection) url.openConnection();
            // do get if you want to use get
            conn.setRequestMethod("POST");
            // The read timeout is 5000 ms and the connect timeout 10000 ms; exceeding either
            // throws inside the try, and the method returns null.
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(10000);
            // set doOutput be true if use POST,false if use GET
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            // getBytes with no argument encodes with the platform default charset; the body is
            // written and the stream closed before the response code is asked for.
            os.write(content.getBytes());
            os.flush();
            os.close();

            int responseCode = conn.getResponseCode();
            // Any status other than exactly 200 goes to the else branch, including other 2xx codes
            // such as 201 or 204.
            if (responseCode == 200) {
                InputStream is = conn.getInputStream();
                result = getStringFromInputStream(is);
            } else {
                // The catch below catches this exception, so a 404, for example, ends with the
                // stack trace printed and null returned.
                throw new NetworkErrorException("response status is "+responseCode);
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                // Runs on success and failure alike; conn is still null only when the URL could
                // not be parsed or opened, and the check skips disconnect in that case.
                conn.disconnect();
            }
        }


        return result;
    }

    public static String get(String uri) {
        HttpURLConnection conn = null;
        String result = null;

        try {
            URL url = new URL(uri);
            conn = (HttpURLConnection) url.openConnection();
            // do get if you want to use get
            conn.setRequestMethod("GET");
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(10000);


            int responseCode = conn.getResponseCode();
            if (responseCode == 200) {
                InputStream is = conn.getInputStream();
                result = getStringFromInputStream(is);
            } else {
                throw new NetworkErrorException("response status is "+responseCode);
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return result;
    }


    /**
     * Drains the stream into memory in 1024-byte chunks and decodes it with the platform default
     * charset; for a 2500-byte body the reads could return 1024, 1024 and 452 bytes before -1 ends
     * the loop. It closes the input stream itself, so callers must not reuse it.
     */
    private static String getStringFromInputStream(InputStream is)
            throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // buffer
        byte[] buffer = new byte[1024];
        int len = -1;
        // read to len
        while ((len = is.read(buffer)) != -1) {
            os.write(buffer, 0, len);
        }
        // close inputStream
        is.close();
        String state = os.toString();// ByteArrayOutputStream to String
        os.close(); // close OutputStream
        return state;
    }
}
