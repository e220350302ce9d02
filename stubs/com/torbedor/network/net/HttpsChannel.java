package com.torbedor.network.net;

import com.torbedor.net.OnHttpsEventListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the host app's HTTP channel: one GET on a background thread. HTTP 200 gives event 5
 * with the body as a String; anything else gives event 0 with the error body as a String where
 * there is one, else the exception.
 */
public final class HttpsChannel {

    private final OnHttpsEventListener listener;

    public HttpsChannel(OnHttpsEventListener listener) {
        this.listener = listener;
    }

    public void getUrlString(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object failure;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new java.net.URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(10000);
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        listener.onHttpEvent(5, read(connection.getInputStream()));
                        return;
                    }
                    InputStream error = connection.getErrorStream();
                    failure = error == null ? new IOException("HTTP " + connection.getResponseCode()) : read(error);
                } catch (IOException e) {
                    failure = e;
                }
                listener.onHttpEvent(0, failure);
            }
        }, "HttpsChannel").start();
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
