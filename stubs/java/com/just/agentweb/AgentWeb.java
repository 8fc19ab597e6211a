/* Replacement for AgentWeb (com.just.agentweb, not served): a thin wrapper over android.webkit.WebView with only the members the app calls. */
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

public class AgentWeb {

    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getActivity());
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public AgentWebSettings getAgentWebSettings() {
        return new AgentWebSettings();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return new JsAccessEntrace();
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader();
    }

    /** 返回键：网页能后退则后退 */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public boolean back() {
        if (!webView.canGoBack()) {
            return false;
        }
        webView.goBack();
        return true;
    }

    public void clearWebCache() {
        webView.clearCache(true);
    }

    public void destroy() {
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }

    public class WebCreator {
        public WebView getWebView() {
            return webView;
        }
    }

    public class AgentWebSettings {
        public WebSettings getWebSettings() {
            return webView.getSettings();
        }
    }

    public class WebLifeCycle {
        public void onResume() {
            webView.onResume();
        }

        public void onPause() {
            webView.onPause();
        }

        public void onDestroy() {
            destroy();
        }
    }

    public class JsInterfaceHolder {
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public class JsAccessEntrace {
        /** 调用网页函数 method(params...)，参数按字符串传入 */
        public void quickCallJs(String method, ValueCallback<String> callback, String... params) {
            StringBuilder js = new StringBuilder(method).append('(');
            for (int i = 0; i < params.length; i++) {
                js.append(i > 0 ? "," : "").append(JSONObject.quote(params[i]));
            }
            webView.evaluateJavascript(js.append(')').toString(), callback);
        }
    }

    public class UrlLoader {
        public void loadUrl(String url) {
            webView.loadUrl(url);
        }
    }

    /** with(...) 之后的链式配置，createAgentWeb() 建出 WebView 并放进父布局 */
    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private android.webkit.WebViewClient webViewClient = new android.webkit.WebViewClient();
        private android.webkit.WebChromeClient webChromeClient = new android.webkit.WebChromeClient();

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** 不画加载进度条 */
        public Builder useDefaultIndicator() {
            return this;
        }

        public Builder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        /** 网页不经此处申请权限，拦截器不会被调用 */
        public Builder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            WebView webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(webChromeClient);
            // Adds the WebView straight into the parent, so it is the parent's first child.
            // AgentWeb itself puts it inside its own frame layout first.
            parent.addView(webView, layoutParams);
            return new PreAgentWeb(new AgentWeb(webView));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb get() {
            return agentWeb;
        }

        public AgentWeb go(String url) {
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
