package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * Stand-in for Umeng's WXCallbackActivity (WeChat callback screen, not served): a plain Activity.
 */
public class WXCallbackActivity extends Activity {
}
