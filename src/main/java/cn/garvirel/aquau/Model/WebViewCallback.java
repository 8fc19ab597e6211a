package cn.garvirel.aquau.Model;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.just.agentweb.AgentWeb;

/**
 * WebViewCallback: WebView 的 JavaScript 接口
 *                作用:网页 JavaScript 调用这里的方法时，把传入的 JSON 解析成 WebModel，
 *                再交给 WebJsInterfaceCallback 处理
 */

public class WebViewCallback {

    // 构造时传入的 Activity、AgentWeb 以及回调对象
    private Activity activity;
    /**
     * Stored but not read by any method here.
     */
    private AgentWeb agent;
    private WebJsInterfaceCallback interfaceCallback;

    //WebViewCallback 的构造方法，初始化参数AgentWeb、Activity、WebJsInterfaceCallback 对象
    public WebViewCallback(AgentWeb agent, Activity activity, WebJsInterfaceCallback interfaceCallback){
        this.agent = agent;
        this.activity = activity;
        this.interfaceCallback = interfaceCallback;
    }

    /**
     * WebJsInterfaceCallback 接口：接收网页发来的三种动作
     *      receiveLogin: 登陆
     *      receiveShare: 分享
     *      receivePage: 页面
     */
    public interface WebJsInterfaceCallback{
        /**
         * Each method receives the parsed WebModel as Object, so implementers must cast it back.
         */
        void receiveLogin(Object object);

        void receiveShare(Object object);

        void receivePage(Object object);
    }

    /**
     * @JavascriptInterface: 供网页 JavaScript 调用的方法，参数为 JSON 字符串
     *     receiveLogin(String data)：登陆
     *     receiveShare(String data)：分享
     *     receivePage(String data)：页面
     */
    @JavascriptInterface
    public void receiveLogin(String data) {
        System.out.println("-----receiveLogin-----" + data);

        // A parse failure on malformed JSON throws before the callback runs; null or empty data
        // yields null passed on.
        interfaceCallback.receiveLogin(JSON.parseObject(data, WebModel.class));
    }

    /**
     * Same flow as receiveLogin: print, parse into WebModel, forward to the matching callback.
     */
    @JavascriptInterface
    public void receiveShare(String data) {
        System.out.println("-----receiveShare-----" + data);

        interfaceCallback.receiveShare(JSON.parseObject(data, WebModel.class));
    }

    @JavascriptInterface
    public void receivePage(String data) {
        System.out.println("-----receivePage-----" + data);

        interfaceCallback.receivePage(JSON.parseObject(data, WebModel.class));
    }
}
