/*
 * Shows the site root in a web view hosted in domain_lin through AgentWeb, with a title bar whose
 * back and close controls appear only away from the root. webLoad writes the stored token as the
 * symphony cookie when the user is logged in, starts a fresh load of the root, and tags the user
 * agent with Android/1.0. It runs from doBusiness and again on each loginSuccess or loginOut
 * message, replacing domainWeb each time. Both shouldOverrideUrlLoading overloads restore a
 * missing cookie and send register or login links to LoginActivity. The chrome client supplies a
 * placeholder poster for videos, and the close control clears the disk cache before reloading the
 * root.
 */
package cn.garvirel.aquau.View.Fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garvirel.aquau.Base.BaseFragment;
import cn.garvirel.aquau.Model.DomainBean;
import cn.garvirel.aquau.R;
import cn.garvirel.aquau.Utils.DisplayUtils;
import cn.garvirel.aquau.Utils.EncryptSharedPreferemce.SharedPreferencesUtil;
import cn.garvirel.aquau.View.Activity.LoginActivity;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DomainFragment extends BaseFragment {
    private ArrayList<DomainBean> domainBeans = new ArrayList<>();
    @BindView(R.id.domain_lin)
    LinearLayout domainLin;
    /**
     * Reassigned by every webLoad call; the lifecycle overrides and the back click always use the
     * latest instance.
     */
    private AgentWeb domainWeb;
    AgentWeb.PreAgentWeb preAgentWeb;
    @BindView(R.id.web_title_text)
    TextView webTitleText;
    @BindView(R.id.web_bar_back_lin)
    LinearLayout webBarBackLin;
    @BindView(R.id.web_bar_close_lin)
    LinearLayout webBarCloseLin;


    @Override
    public void fetchData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.domain_fragment;
    }

    @Override
    public void doBusiness(Context mContext) {
        EventBus.getDefault().register(this);
        // initWeb must come first, because webLoad starts preAgentWeb.
        initWeb();
        webLoad();

    }


    private void initWeb() {
        // Besides the web view client, this builder also installs webChromeClient for video
        // posters.
        preAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(domainLin, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(webViewClient)
                .setWebChromeClient(webChromeClient)
                .createAgentWeb();


    }

    private void webLoad() {

        // Same gate as in the callbacks: only a logged-in state writes the token cookie.
        if (SharedPreferencesUtil.newInstance(getActivity()).getLoginState()) {


            String cookie = SharedPreferencesUtil.newInstance(getActivity()).getToken();
            CookieManager cookieManager = CookieManager.getInstance();
            // setAcceptThirdPartyCookies exists only from API 21, hence the guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.setAcceptThirdPartyCookies(preAgentWeb.get().getWebCreator().getWebView(), true);
            }
            cookieManager.setCookie("https://www.sample-site.example/", "symphony=" + cookie + "; Secure");
            AgentWebConfig.syncCookie("https://www.sample-site.example/", "symphony=" + cookie + "; Secure");
        }

        // Each call readies preAgentWeb again and loads the site root.
        domainWeb = preAgentWeb.ready().go("https://www.sample-site.example/");
        String ua = domainWeb.getAgentWebSettings().getWebSettings().getUserAgentString();
        // The endsWith check stops repeated webLoad calls from stacking the tag: a user agent
        // ending in Safari/537.36 becomes Safari/537.36Android/1.0, and a second pass leaves it
        // unchanged.
        domainWeb.getAgentWebSettings().getWebSettings().setUserAgentString(ua.endsWith("Android/1.0") ? ua : ua + "Android/1.0");
    }

    @Override
    public void onPause() {
        domainWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        domainWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The order is: destroy the web view, clear the disk cache, unregister from EventBus, then
        // run the base teardown.
        domainWeb.getWebLifeCycle().onDestroy();
        AgentWebConfig.clearDiskCache(getContext());
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(String message) {
        // Both messages rerun webLoad, so a login writes the new cookie before reloading the root,
        // and a logout reloads the root without writing one; other strings are ignored.
        switch (message) {
            case "loginSuccess":
                webLoad();
                break;
            case "loginOut":
                webLoad();
                break;
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {
        /**
         * 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final WebResourceRequest request) {

            //点击的是登录-登录后  如果cookie没有则设置

            if (TextUtils.isEmpty(AgentWebConfig.getCookiesByUrl("https://www.sample-site.example/")) || !AgentWebConfig.getCookiesByUrl("https://www.sample-site.example/").contains("symphony")) {
                // Reached only when the site's cookies are empty or contain no symphony entry; a
                // logged-in user's token is then written and the clicked URL is loaded again with
                // it.
                if (SharedPreferencesUtil.newInstance(getActivity()).getLoginState()) {


                    String cookie = SharedPreferencesUtil.newInstance(getActivity()).getToken();
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setAcceptThirdPartyCookies(preAgentWeb.get().getWebCreator().getWebView(), true);
                    cookieManager.setCookie("https://www.sample-site.example/", "symphony=" + cookie + "; Secure");
                    AgentWebConfig.syncCookie("https://www.sample-site.example/", "symphony=" + cookie + "; Secure");
                    // The reload goes through preAgentWeb, so domainWeb keeps its earlier
                    // instance.
                    preAgentWeb.ready().go(request.getUrl().toString());
                }
            }
            // Any URL containing register or login, query string included, opens LoginActivity,
            // and returning true keeps the web view from loading it.
            if (request.getUrl().toString().contains("register") || request.getUrl().toString().contains("login")) {
                startActivity(LoginActivity.class);
                return true;
            }


            return false;
        }

        // Mirrors the request-based overload for WebView versions that deliver the URL as a
        // String; the two must stay in step for navigation to behave the same on every device.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //点击的是登录-登录后  如果cookie没有则设置
            if (TextUtils.isEmpty(AgentWebConfig.getCookiesByUrl("https://www.sample-site.example/")) || !AgentWebConfig.getCookiesByUrl("https://www.sample-site.example/").contains("symphony")) {
                if (SharedPreferencesUtil.newInstance(getActivity()).getLoginState()) {


                    String cookie = SharedPreferencesUtil.newInstance(getActivity()).getToken();
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setAcceptThirdPartyCookies(preAgentWeb.get().getWebCreator().getWebView(), true);
                    cookieManager.setCookie("https://www.sample-site.example/", "symphony=" + cookie + "; Secure");
                    AgentWebConfig.syncCookie("https://www.sample-site.example/", "symphony=" + cookie + "; Secure");
                    preAgentWeb.ready().go(url);
                }
            }
            // Uses the same substring rule as the request-based overload.
            if (url.contains("register") || url.contains("login")) {
                startActivity(LoginActivity.class);
                return true;
            }


            // Returning false hands the URL back to the web view.
            return false;
        }


        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // The comparison is an exact match on the root; clearing history there means back
            // cannot lead away from the root page.
            if (url.equals("https://www.sample-site.example/")) {
                //清除掉webview的回退栈，这样isCanGoBack就永远都是false，
                view.clearHistory();
            }
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // At the root both bars are INVISIBLE, which keeps their space, and on other pages
            // they are shown.
            if (url.equals("https://www.sample-site.example/")) {
                webBarBackLin.setVisibility(View.INVISIBLE);
                webBarCloseLin.setVisibility(View.INVISIBLE);
            } else {
                webBarBackLin.setVisibility(View.VISIBLE);
                webBarCloseLin.setVisibility(View.VISIBLE);
            }

            // Left padding is 185 dp when the back bar is hidden and 10 dp otherwise, converted to
            // pixels.
            webTitleText.setPadding(DisplayUtils.dp2px(getActivity(), webBarBackLin.getVisibility() == View.INVISIBLE ? 185 : 10), 0, 0, 0);
            // A null or empty page title shows as empty text.
            webTitleText.setText(TextUtils.isEmpty(view.getTitle()) ? "" : view.getTitle());


        }


    };

    /**
     * Gives the web view a poster for videos that have none.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        /**
         * 获取视频缩略图，返回默认的占位图
         *
         * @return Bitmap
         */
        @Override
        public Bitmap getDefaultVideoPoster() {
            try {
                Log.d("全网搜索", "   加载视频默认图片");
                // Decodes the placeholder drawable through the application's resources.
                return BitmapFactory.decodeResource(getActivity().getApplicationContext().getResources(), R.drawable.rectangle_placeholder);
            } catch (Exception e) {
                // Any exception, such as one from a detached fragment whose getActivity() is null,
                // falls back to the default poster.
                Log.d("全网搜索", "   加载视频默认图片失败,,,,,,,,,,,,,");
                return super.getDefaultVideoPoster();
            }
        }
    };


    @OnClick({R.id.web_bar_back_lin, R.id.web_bar_close_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.web_bar_back_lin:
                // Steps back through the web view's history.
                domainWeb.back();
                break;
            case R.id.web_bar_close_lin:
                // The disk cache is cleared first so the root reloads fresh; this go() does not
                // reassign domainWeb.
                AgentWebConfig.clearDiskCache(getContext());
                preAgentWeb.ready().go("https://www.sample-site.example/");
                break;
        }

    }
}
