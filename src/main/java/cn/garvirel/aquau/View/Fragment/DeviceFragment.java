/*
 * Embeds a web page in device_lin through AgentWeb, opens ApiURLS.WEB_POSTING, and keeps a small
 * title bar in step with the page. When the stored login state is true, the stored token is
 * written as the symphony cookie for the site before loading. It is written again from
 * shouldOverrideUrlLoading whenever that cookie is found missing. Links containing register or
 * login are not loaded but open the native LoginActivity, and loginSuccess or loginOut messages on
 * EventBus reload the posting page. doBusiness must run initWeb before webLoad, because webLoad
 * assigns domainWeb, which the lifecycle overrides and the click handler all use.
 */
package cn.garvirel.aquau.View.Fragment;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garvirel.aquau.Base.BaseFragment;
import cn.garvirel.aquau.Config.ApiURLS;
import cn.garvirel.aquau.Model.DomainBean;
import cn.garvirel.aquau.R;
import cn.garvirel.aquau.Utils.DisplayUtils;
import cn.garvirel.aquau.Utils.EncryptSharedPreferemce.SharedPreferencesUtil;
import cn.garvirel.aquau.View.Activity.LoginActivity;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.WebViewClient;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceFragment extends BaseFragment {
    private ArrayList<DomainBean> domainBeans = new ArrayList<>();
    @BindView(R.id.device_lin)
    LinearLayout deviceLin;
    /**
     * Holds the started web instance; it is null until webLoad runs.
     */
    private AgentWeb domainWeb;
    /**
     * Built but not yet started; ready().go(...) turns it into a loading AgentWeb.
     */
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
        return R.layout.device_fragment;
    }

    @Override
    public void doBusiness(Context mContext) {
        // Registered here and unregistered in onDestroyView, so messages arrive only while the
        // view exists.
        EventBus.getDefault().register(this);
        initWeb();
        webLoad();
    }


    private void initWeb() {
        // MATCH_PARENT makes the web view fill device_lin; webViewClient is a field initialised at
        // construction, so it is already set at this point.
        preAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(deviceLin, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(webViewClient).createAgentWeb();


    }

    private void webLoad() {

        // Only a logged-in user gets the cookie; a logged-out user loads the page without it.
        if (SharedPreferencesUtil.newInstance(getActivity()).getLoginState()) {


            String cookie = SharedPreferencesUtil.newInstance(getActivity()).getToken();
            CookieManager cookieManager = CookieManager.getInstance();
            // setAcceptThirdPartyCookies exists only from API 21, hence the guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.setAcceptThirdPartyCookies(preAgentWeb.get().getWebCreator().getWebView(), true);
            }
            // The Secure attribute means the web view sends this cookie only over HTTPS; it is
            // written both to the platform CookieManager and through AgentWebConfig.syncCookie.
            cookieManager.setCookie("https://www.sample-site.example/", "symphony=" + cookie + "; Secure");
            AgentWebConfig.syncCookie("https://www.sample-site.example/", "symphony=" + cookie + "; Secure");
        }

        // go() starts loading and returns the AgentWeb that the rest of the fragment uses.
        domainWeb = preAgentWeb.ready().go(ApiURLS.WEB_POSTING);
        String ua = domainWeb.getAgentWebSettings().getWebSettings().getUserAgentString();
        // The tag is appended with no separator, so a user agent ending in Safari/537.36 becomes
        // Safari/537.36Android/1.0.
        domainWeb.getAgentWebSettings().getWebSettings().setUserAgentString(ua + "Android/1.0");
        System.out.println("-----------ua-----------" + domainWeb.getAgentWebSettings().getWebSettings().getUserAgentString());
    }

    @Override
    public void onPause() {
        // Forwarding lets the web view pause and resume with the fragment; both overrides rely on
        // domainWeb having been set by doBusiness.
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
        // Tears down the web view, clears AgentWeb's disk cache, and stops EventBus delivery, all
        // before the base class destroys the view.
        domainWeb.getWebLifeCycle().onDestroy();
        AgentWebConfig.clearDiskCache(getContext());
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

    }

    /**
     * MAIN delivery keeps WebView calls on the UI thread, and any string other than the two cases
     * is ignored. Both cases reload WEB_POSTING, but the reload writes no cookie itself; a new
     * token is applied by webLoad or by the cookie check in shouldOverrideUrlLoading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(String message) {

        switch (message) {
            case "loginSuccess":
                domainWeb.getUrlLoader().loadUrl(ApiURLS.WEB_POSTING);

                break;
            case "loginOut":
                domainWeb.getUrlLoader().loadUrl(ApiURLS.WEB_POSTING);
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

            System.out.println("-----------adasd----" + request.getUrl().toString());
            // Passes when the site has no cookies at all or none whose text contains symphony; a
            // logged-out user gets no cookie, and the request continues to the URL check below.
            if (TextUtils.isEmpty(AgentWebConfig.getCookiesByUrl("https://www.sample-site.example/")) || !AgentWebConfig.getCookiesByUrl("https://www.sample-site.example/").contains("symphony")) {
                if (SharedPreferencesUtil.newInstance(getActivity()).getLoginState()) {


                    String cookie = SharedPreferencesUtil.newInstance(getActivity()).getToken();
                    CookieManager cookieManager = CookieManager.getInstance();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        cookieManager.setAcceptThirdPartyCookies(preAgentWeb.get().getWebCreator().getWebView(), true);
                    }
                    cookieManager.setCookie("https://www.sample-site.example/", "symphony=" + cookie + "; Secure");
                    AgentWebConfig.syncCookie("https://www.sample-site.example/", "symphony=" + cookie + "; Secure");
                    // Loads the requested URL again through a freshly readied AgentWeb, so the
                    // request goes out with the new cookie.
                    preAgentWeb.ready().go(request.getUrl().toString());
                }
            }
            // A plain substring match on the whole URL, query string included; returning true
            // stops the web view from loading it.
            if (request.getUrl().toString().contains("register") || request.getUrl().toString().contains("login")) {
                startActivity(LoginActivity.class);
                return true;
            }


            // Returning false lets the web view load the URL itself.
            return false;
        }


        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // The comparison is exact, so a URL that differs only by a trailing slash or a query
            // keeps its history.
            if (url.equals(ApiURLS.WEB_POSTING)) {
                //回到首页时清除webview的回退栈
                view.clearHistory();
            }
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // On the posting page the back and close bars are INVISIBLE, which keeps their layout
            // space, and on any other page they are shown.
            if (url.equals(ApiURLS.WEB_POSTING)) {
                webBarBackLin.setVisibility(View.INVISIBLE);
                webBarCloseLin.setVisibility(View.INVISIBLE);
            } else {
                webBarBackLin.setVisibility(View.VISIBLE);
                webBarCloseLin.setVisibility(View.VISIBLE);
            }

            // Left padding is 60 dp when the back bar is hidden and 10 dp when it shows, converted
            // to pixels.
            webTitleText.setPadding(DisplayUtils.dp2px(getActivity(), webBarBackLin.getVisibility() == View.INVISIBLE ? 60 : 10), 0, 0, 0);
            // getTitle may be null or empty, and both cases show an empty title.
            webTitleText.setText(TextUtils.isEmpty(view.getTitle()) ? "" : view.getTitle());
        }


    };

    @OnClick({R.id.web_bar_back_lin, R.id.web_bar_close_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.web_bar_back_lin:
                // Steps back through the web view's history, which is cleared whenever the posting
                // page is reached.
                domainWeb.back();
                break;
            case R.id.web_bar_close_lin:

                // Close jumps straight to the posting page instead of stepping back.
                domainWeb.getUrlLoader().loadUrl(ApiURLS.WEB_POSTING);
                break;
        }

    }
}
