package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng's UMImage (WeChat share, not served): an image given by URL.
 */
public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
