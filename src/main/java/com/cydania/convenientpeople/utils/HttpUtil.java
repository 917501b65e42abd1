/*
 * Runs one GET request per call on a fresh thread and delivers the whole body, read as UTF-8, to a
 * HttpCallBackListener. onFinish is called from that worker thread, while errors are posted to the
 * main thread, so success handlers must switch threads themselves before touching views.
 */
package com.cydania.convenientpeople.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

    /**
     * 在子线程发起GET请求。onFinish在子线程回调，onError回到主线程
     */
    public static void sendHttpRequest(final String address, final HttpCallBackListener listener) {
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                URL url = new URL(address);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                // Connecting or reading for longer than 8000 ms throws, and the request ends in
                // onError.
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                InputStream in = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                StringBuilder response = new StringBuilder();
                String line;
                // readLine strips line terminators, so a multi-line body arrives with its lines
                // joined without separators.
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                reader.close();
                if (listener != null) {
                    listener.onFinish(response.toString());
                }
            } catch (Exception e) {
                if (listener != null) {
                    // With a null listener, failures are dropped silently.
                    new Handler(Looper.getMainLooper()).post(() -> listener.onError(e));
                }
            } finally {
                if (connection != null) {
                    // Runs on success and failure alike, so the connection is always closed.
                    connection.disconnect();
                }
            }
        }).start();
    }

}
