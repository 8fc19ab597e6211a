package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng's SHARE_MEDIA (WeChat share/sign-in, not served): the platforms the app names.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE;

    public String getName() {
        return name();
    }
}
