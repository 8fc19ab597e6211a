package cn.garvirel.aquau.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信返回类
 */
public class WXEntryActivity extends WXCallbackActivity {

}
