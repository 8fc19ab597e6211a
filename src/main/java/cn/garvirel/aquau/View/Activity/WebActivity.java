/*
 * Shows a web page, whose address comes from the "web_url" intent extra, inside an AgentWeb view
 * and connects that page to native screens, sharing and the image picker. doBusiness registers on
 * EventBus, picks the keyboard mode, builds the web view and, for a logged-in user, writes the
 * stored token as a "symphony" cookie, then loads the URL and exposes a JavaScript bridge. Bridge
 * callbacks store the page's WebModel in webModel and post a string event. messageEventBus then
 * acts on that event on the main thread, so webModel is the state the two sides share.
 * File-chooser requests keep their ValueCallback in a field until onActivityResult answers it with
 * the picked image or null.
 */
package cn.garvirel.aquau.View.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garvirel.aquau.Base.BaseActivity;
import cn.garvirel.aquau.Model.WebModel;
import cn.garvirel.aquau.Model.WebViewCallback;
import cn.garvirel.aquau.R;
import cn.garvirel.aquau.Utils.DisplayUtils;
import cn.garvirel.aquau.Utils.EncryptSharedPreferemce.SharedPreferencesUtil;
import cn.garvirel.aquau.Widget.ShareDialog;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebActivity extends BaseActivity {

    /**
     * These views are looked up by id in activity_web by WebActivity_ViewBinding; the back, close
     * and right containers also send their clicks to onViewClicked.
     */
    @BindView(R.id.web_lin)
    LinearLayout webLin;
    @BindView(R.id.web_bar_icon)
    ImageView titleBarIcon;
    @BindView(R.id.web_bar_right_text)
    TextView titleBarRightText;
    @BindView(R.id.web_bar_right_lin)
    LinearLayout titleBarRightLin;
    @BindView(R.id.web_title_text)
    TextView titlebarTitleText;
    @BindView(R.id.web_bar_back_lin)
    LinearLayout webBarBackLin;
    @BindView(R.id.web_bar_close_lin)
    LinearLayout webBarCloseLin;

    /**
     * Start address, and also the reference doUpdateVisitedHistory compares against to decide when
     * to clear history and hide the close button.
     */
    private String URL;
    /**
     * Last model handed over by the JavaScript bridge; it stays null until the page calls one of
     * the bridge methods, and is read by onPageFinished and messageEventBus.
     */
    private WebModel webModel;
    /**
     * Configured web builder that has not loaded anything yet; calling go on it yields domainWeb.
     */
    private AgentWeb.PreAgentWeb preAgentWeb;
    private AgentWeb domainWeb;
    /**
     * Flipped by the right title-bar button: true shows the label "编辑" and false shows "取消".
     */
    private boolean editType = true;

    /**
     * Pending file-chooser callbacks, one for the single-Uri form and one for the Uri[] form;
     * onActivityResult answers each one and then sets it to null.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private static final int REQUEST_CODE_ALBUM = 1;
    private static final int REQUEST_CODE_CAMERA = 2;
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 3;

    @Override
    public int bindLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void doBusiness(Context mContext) {
        EventBus.getDefault().register(this);
        // The extras must contain a non-null "web_url", because the next line calls URL.contains
        // on it.
        URL = getIntent().getExtras().getString("web_url");
        // Pages whose address contains "record" pan the window above the keyboard; all other pages
        // resize the window instead.
        getWindow().setSoftInputMode(URL.contains("record") ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        webBarBackLin.setVisibility(View.VISIBLE);
        // initWeb has to run first, because webLoad calls go on the preAgentWeb that initWeb
        // creates.
        initWeb();
        webLoad();
    }

    /**
     *  初始化Web
     */
    private void initWeb () {
        // webViewClient and webChromeClient are field initializers, so they already exist when
        // this builder runs; AgentWeb adds its own WebView inside webLin and makes it fill the
        // container.
        preAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webLin, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(webViewClient)
                .setWebChromeClient(webChromeClient)
                .setPermissionInterceptor(new PermissionInterceptor() {
                    @Override
                    public boolean intercept(String url, String[] permissions, String action) {
                        //url:当前页面url
                        //permissions:当前页面正在请求的权限
                        //action:正在请求权限
                        Log.i(TAG, "url-------------:"+url+"  permission:"+permissions+" action:"+action);
                        // Returning false lets the page's permission request continue; this
                        // interceptor only logs the request.
                        return false;
                    }
                })
                .createAgentWeb()
                .ready();
        // Only a logged-in user gets the token written, both to the platform CookieManager and to
        // AgentWeb's cookie sync, before any page loads.
        if (SharedPreferencesUtil.newInstance(this).getLoginState()) {
            String  cookie= SharedPreferencesUtil.newInstance(this).getToken();
            CookieManager cookieManager = CookieManager.getInstance();
            // setAcceptThirdPartyCookies is only available from API 21 (Lollipop), hence the
            // version check.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.setAcceptThirdPartyCookies(preAgentWeb.get().getWebCreator().getWebView(), true);
            }
            cookieManager.setCookie("https://www.webhost.example/","symphony=" + cookie + "; Secure");
            AgentWebConfig.syncCookie("https://www.webhost.example/", "symphony="+  cookie + "; Secure");
        }
    }

    /**
     *  加载Web
     */
    private void webLoad () {
        // go starts loading URL and returns the AgentWeb that every later method works through.
        domainWeb = preAgentWeb.go(URL);
        //Web设置UA
        String ua = domainWeb.getAgentWebSettings().getWebSettings().getUserAgentString();
        // Appends "Android/1.0" with no separator, so "...Safari/537.36" becomes
        // "...Safari/537.36Android/1.0"; the endsWith check stops a repeated webLoad from adding
        // it twice when the settings still carry it.
        domainWeb.getAgentWebSettings().getWebSettings().setUserAgentString(ua.endsWith("Android/1.0") ? ua : ua + "Android/1.0");
        JsForAndroid();
        AndroidForJs();
    }

    //Web----- WebViewClient
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // For URLs containing "baike" or "record", the title comes from webModel, or is empty
            // if no model has arrived, with a 185 dp left inset and the right button shown; every
            // other page uses the document title with a 20 dp inset and hides the right button.
            if (url.contains("baike") || url.contains("record")) {
                titlebarTitleText.setText(webModel!=null?webModel.getTitle():"");
                titlebarTitleText.setPadding(DisplayUtils.dp2px(WebActivity.this, 185),0,0,0);
                titleBarRightLin.setVisibility(View.VISIBLE);
            } else {
                titlebarTitleText.setPadding(DisplayUtils.dp2px(WebActivity.this, 20),0,0,0);
                titlebarTitleText.setText(!TextUtils.isEmpty(view.getTitle()) ? view.getTitle() : "");
                titleBarRightLin.setVisibility(View.GONE);
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // On the start URL the history is cleared, so the web view has nothing to go back to
            // and the close button is hidden; on any other URL the close button is shown.
            if (url.equals(URL)) {
                view.clearHistory();
                webBarCloseLin.setVisibility(View.INVISIBLE);
            } else {
                webBarCloseLin.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            System.out.println("-----viewurl------" + view.getUrl() +  "------" + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // When the site has no "symphony" cookie yet but the user is logged in, the token is
            // written again and the requested URL is loaded through preAgentWeb; the login check
            // below still runs after this.
            if ((TextUtils.isEmpty(AgentWebConfig.getCookiesByUrl("https://www.webhost.example/")) || !AgentWebConfig.getCookiesByUrl("https://www.webhost.example/").contains("symphony"))
                    && SharedPreferencesUtil.newInstance(WebActivity.this).getLoginState()) {
                String  cookie= SharedPreferencesUtil.newInstance(WebActivity.this).getToken();
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptThirdPartyCookies(preAgentWeb.get().getWebCreator().getWebView(), true);

                cookieManager.setCookie("https://www.webhost.example/","symphony="+cookie + "; Secure");
                AgentWebConfig.syncCookie("https://www.webhost.example/","symphony="+cookie + "; Secure");
                preAgentWeb.ready().go(request.getUrl().toString());
            }
            // Any URL containing "register" or "login", for example ".../login?from=x", opens the
            // native LoginActivity instead, and returning true stops the web view from loading it;
            // returning false lets the page load as usual.
            if (request.getUrl().toString().contains("register") || request.getUrl().toString().contains("login")) {
                startActivity(LoginActivity.class);
                return true;
            }
            return false;
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if ((TextUtils.isEmpty(AgentWebConfig.getCookiesByUrl("https://www.webhost.example/")) || !AgentWebConfig.getCookiesByUrl("https://www.webhost.example/").contains("symphony"))
                    && SharedPreferencesUtil.newInstance(WebActivity.this).getLoginState()) {
                String  cookie= SharedPreferencesUtil.newInstance(WebActivity.this).getToken();
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptThirdPartyCookies(preAgentWeb.get().getWebCreator().getWebView(), true);

                cookieManager.setCookie("https://www.webhost.example/","symphony="+cookie + "; Secure");
                AgentWebConfig.syncCookie("https://www.webhost.example/","symphony="+cookie + "; Secure");
                preAgentWeb.ready().go(url);
            }
            if (url.contains("register") || url.contains("login")) {
                startActivity(LoginActivity.class);
                return true;
            }
            return false;
        }
    };

    //Web----- WebChromeClient
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            System.out.println("-=-=-=-=-=-=-=-" + filePathCallback);
            // Returning true tells the web view that the app will answer filePathCallback itself;
            // the callback is kept until onActivityResult.
            uploadMessageAboveL = filePathCallback;
            pickIcon();
            return true;
        }

        // Has no @Override because it is not part of the public WebChromeClient API; it stores the
        // single-Uri callback form.
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            System.out.println("-=-=-=-=-=-=-=-" + valueCallback);
            uploadMessage = valueCallback;
            pickIcon();
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            try {
                Log.d("全网搜索", "   加载视频默认图片");
                // Video elements that have no poster show the ic_delete_photo drawable; if
                // decoding it throws, the base class poster is used.
                return BitmapFactory.decodeResource(
                        getApplicationContext().getResources(), R.drawable.ic_delete_photo);
            }catch (Exception e) {
                Log.d("全网搜索", "   加载视频默认图片失败,,,,,,,,,,,,,");
                return super.getDefaultVideoPoster();
            }
        }
    };

    @Override
    public void onPause() {
        // Pauses the web view together with the activity; onResume resumes it the same way.
        domainWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    /**
     * 事件总线
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(String type) {
        // Handles the strings posted by the bridge callbacks in JsForAndroid; ThreadMode.MAIN
        // delivers them on the main thread, where the views can be changed.
        switch (type) {
            case "receiveShareModel":
                // receiveShare sets webModel just before it posts this event; its image,
                // description, title and url feed the share dialog.
                UMImage image = new UMImage(WebActivity.this, webModel.getImage());//网络图片
                new ShareDialog(false, mContext, image, webModel.getDescription(), webModel.getTitle(), webModel.getUrl()).showShareDialog();
                break;
            case "receiveLoginModel":
                startActivity(LoginActivity.class);
                break;
            case "receivePageModel":
                // The right text is visible only when the page model reports "record", and its
                // label is reset to "编辑".
                titleBarRightText.setVisibility(webModel.getPage().equals("record") ? View.VISIBLE : View.GONE);
                titleBarRightText.setText("编辑");
                break;
            case "loginSuccess":
                titleBarRightText.setText("编辑");
                // Reloads the start address through webLoad after a login elsewhere, resetting the
                // label first.
                webLoad();
                break;
        }
    }

    @Override
    public void onResume() {
        domainWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Teardown unregisters from EventBus, destroys the web view and clears the disk cache and
        // every cookie, so the "symphony" cookie is only there again once initWeb or
        // shouldOverrideUrlLoading writes it.
        EventBus.getDefault().unregister(this);
        domainWeb.clearWebCache();
        domainWeb.destroy();
        AgentWebConfig.clearDiskCache(getContext());
        AgentWebConfig.removeAllCookies();
        AgentWebConfig.removeExpiredCookies();
        AgentWebConfig.removeSessionCookies();
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    private void JsForAndroid () {
        // Each of the three callbacks casts its argument to WebModel, so the bridge must pass a
        // WebModel, stores it in webModel, and posts the matching event string.
        Object object = new WebViewCallback(domainWeb, this, new WebViewCallback.WebJsInterfaceCallback() {
            @Override
            public void receiveShare(Object receiveShareModel) {
                //分享
                webModel = (WebModel) receiveShareModel;
                EventBus.getDefault().post("receiveShareModel");
            }

            @Override
            public void receiveLogin(Object receiveLoginModel) {
                //登陆
                webModel = (WebModel) receiveLoginModel;
                EventBus.getDefault().post("receiveLoginModel");
            }

            @Override
            public void receivePage(Object receivePageModel) {
                //页面判别
                webModel = (WebModel) receivePageModel;
                EventBus.getDefault().post("receivePageModel");
            }
        });
        // Registers the bridge object with the page under the name "android".
        domainWeb.getJsInterfaceHolder().addJavaObject("android", object);
    }

    private void AndroidForJs () {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go to AgentWeb first, so back steps through web history; only keys it does
        // not handle reach the activity.
        if (domainWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.web_bar_back_lin, R.id.web_bar_close_lin, R.id.web_bar_right_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.web_bar_back_lin:
                // back() returns false when there is no web history left, and in that case the
                // activity closes.
                if (!domainWeb.back()) {
                    finishActivity(this);
                }
                break;
            case R.id.web_bar_close_lin:
                finishActivity(this);
                break;
            case R.id.web_bar_right_lin:
                // Each tap flips editType and its label, then calls the page's JavaScript function
                // transferSwitch; its return value is only printed.
                editType = !editType;
                titleBarRightText.setText(editType ? "编辑" : "取消");
                domainWeb.getJsAccessEntrace().quickCallJs("transferSwitch", new ValueCallback<String>() {

                    @Override
                    public void onReceiveValue(String value) {
                        System.out.println("---------" + value);
                    }
                });
                break;
        }
    }


    /**
     * 选择图片
     */
    public void pickIcon() {
        // AutoSize is stopped for this activity while the picker is open and restarted in
        // onActivityResult.
        AutoSizeConfig.getInstance().stop(this);
        // Opens a single-image gallery with a camera button, no cropping and compression turned
        // on; the result comes back with request code PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪 true or false
                .circleDimmedLayer(false)
                .compress(true)
                .sizeMultiplier(0.85f)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restarted for every result, which matches the stop call in pickIcon.
        AutoSizeConfig.getInstance().restart();
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Nothing needs answering when no chooser request is pending.
            if (uploadMessage == null && uploadMessageAboveL == null) {
                return;
            }

            // On cancel or failure, each pending callback receives null and is then cleared, so it
            // is answered only once.
            if (resultCode != RESULT_OK) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
            }

            if (resultCode == RESULT_OK) {
                //返回图片列表
                List<LocalMedia> imgPath = PictureSelector.obtainMultipleResult(data);
                String icon = imgPath.get(0).getCompressPath();  //返回的图片路径
                File file = new File(icon);
                Uri uri = Uri.fromFile(file);
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(uri);
                    uploadMessage = null;
                }
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{uri});
                    uploadMessageAboveL = null;
                }
            }

        }
    }
    /**
     * Share callbacks that print the platform name at start, on result, on error with the error
     * message, and on cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            System.out.println("----share-onStart---" + platform.getName());
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            System.out.println("----share-onResult---" + share_media.getName());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            System.out.println("----share-onError---" + share_media.getName() + "---" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            System.out.println("----share-onCancel---" + share_media.getName());
        }
    };
}
