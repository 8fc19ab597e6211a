package com.yanzhenjie.kalle;

import com.yanzhenjie.kalle.simple.SimpleBodyRequest;

/**
 * Stand-in for Kalle (com.yanzhenjie.kalle), which no registry serves: a small HTTP client over
 * HttpURLConnection with only the members the app calls. Cookies go through java.net.CookieHandler.
 */
public final class Kalle {
    private static KalleConfig sConfig;

    private Kalle() {
    }

    public static void setConfig(KalleConfig config) {
        sConfig = config;
    }

    public static SimpleBodyRequest.Api get(String url) {
        return new SimpleBodyRequest.Api("GET", url, sConfig.converter);
    }

    public static SimpleBodyRequest.Api post(String url) {
        return new SimpleBodyRequest.Api("POST", url, sConfig.converter);
    }
}
