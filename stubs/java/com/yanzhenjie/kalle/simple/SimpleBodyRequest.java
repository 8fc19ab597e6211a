package com.yanzhenjie.kalle.simple;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.kalle.Headers;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Kalle's SimpleBodyRequest: its Api builds a request (GET or POST) and performs it
 * on a worker thread over HttpURLConnection; the callback runs on the main thread.
 */
public final class SimpleBodyRequest {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "kalle");
        t.setDaemon(true);
        return t;
    });

    private SimpleBodyRequest() {
    }

    /**
     * This one Api serves GET as well as POST requests, whereas in Kalle GET requests are built by
     * a separate URL-request Api.
     */
    public static class Api {
        private final String method;
        private final String url;
        private Converter converter;
        private final Map<String, String> urlParams = new LinkedHashMap<>();
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Map<String, String> headers = new LinkedHashMap<>();
        private JsonBody body;

        public Api(String method, String url, Converter converter) {
            this.method = method;
            this.url = url;
            this.converter = converter;
        }

        /** GET：拼到地址上；POST：作为表单发送。 */
        public Api param(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Api param(String key, int value) {
            return param(key, String.valueOf(value));
        }

        public Api urlParam(String key, String value) {
            urlParams.put(key, value);
            return this;
        }

        public Api body(JsonBody body) {
            this.body = body;
            return this;
        }

        public Api addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public Api removeHeader(String key) {
            headers.remove(key);
            return this;
        }

        /** Replaces the default converter of the config for this request. */
        public Api converter(Converter converter) {
            this.converter = converter;
            return this;
        }

        /**
         * Returns nothing, so a started request cannot be cancelled, whereas Kalle's perform
         * returns a Canceller for that.
         */
        public <S> void perform(final SimpleCallback<S> callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            callback.onStart();
            EXECUTOR.execute(() -> {
                SimpleResponse<S, String> response = null;
                Exception error = null;
                try {
                    // fromCache is always false because nothing is cached here, whereas Kalle can
                    // answer from its cache according to the request's cache mode.
                    response = converter.convert(callback.succeedType(), String.class, execute(), false);
                } catch (Exception e) {
                    error = e;
                }
                final SimpleResponse<S, String> result = response;
                final Exception failure = error;
                main.post(() -> {
                    try {
                        if (failure == null) {
                            callback.onResponse(result);
                        } else {
                            callback.onException(failure);
                        }
                    } finally {
                        callback.onEnd();
                    }
                });
            });
        }

        private Response execute() throws IOException {
            boolean post = "POST".equals(method);
            String query = encode(urlParams);
            if (!post && !params.isEmpty()) {
                query = query.isEmpty() ? encode(params) : query + "&" + encode(params);
            }
            String target = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
            // No connect or read timeout is set, so HttpURLConnection's defaults apply, whereas
            // Kalle takes its timeouts from its config.
            HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
            conn.setRequestMethod(method);
            String content = "";
            if (body != null) {
                content = body.toString();
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            } else if (post && !params.isEmpty()) {
                content = encode(params);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            }
            for (Map.Entry<String, String> h : headers.entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            try {
                if (post) {
                    conn.setDoOutput(true);
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(content.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int code = conn.getResponseCode();
                InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                if (in != null) {
                    try (InputStream is = in) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = is.read(buf)) != -1; ) {
                            text.write(buf, 0, n);
                        }
                    }
                }
                Headers responseHeaders = new Headers();
                responseHeaders.putAll(conn.getHeaderFields());
                return new Response(code, responseHeaders, text.toString("UTF-8"));
            } finally {
                conn.disconnect();
            }
        }

        private static String encode(Map<String, String> map) throws IOException {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : map.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8")); // null is sent empty
            }
            return sb.toString();
        }
    }
}
