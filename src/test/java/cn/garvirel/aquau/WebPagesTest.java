/*
 * Robolectric tests for the web screens: the Domain and Device tabs of MainActivity, WebActivity,
 * the three follow fragments and ShareDialog. Each test checks the URL the WebView last loaded. It
 * also checks that the stored login token is set as a "symphony" cookie for the HTTPS origin but
 * not for plain HTTP, and that links to the site's login or register pages start LoginActivity
 * instead of loading. Other checks cover the title and bar buttons, the reload on the
 * "loginSuccess" and "loginOut" EventBus posts, and the JavaScript bridge. The helpers web,
 * tapLink and webTab share these checks across the tabs, and user logs in through the real login
 * screen.
 */
package cn.garvirel.aquau;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.*;
import android.widget.TextView;

import androidx.fragment.app.*;

import com.luck.picture.lib.*;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.io.*;
import java.lang.reflect.Field;
import java.util.*;

import cn.garvirel.aquau.Model.WebViewCallback;
import cn.garvirel.aquau.Utils.EncryptSharedPreferemce.SharedPreferencesUtil;
import cn.garvirel.aquau.View.Activity.*;
import cn.garvirel.aquau.View.Fragment.*;
import cn.garvirel.aquau.Widget.ShareDialog;

import static cn.garvirel.aquau.Config.ApiURLS.WEBURL;
import static cn.garvirel.aquau.Config.ApiURLS.WEB_POSTING;
import static cn.garvirel.aquau.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Domain and Device tabs, the web page, the follow pages, the share dialog. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * The HTTPS origin whose cookies the Domain tab is checked against; it is also the Domain
     * tab's home URL after login.
     */
    private static final String SITE = "https://www.sample-site.example/";
    private static final String RECORD = WEBURL + "record/7";
    private static final String PAGE = WEBURL + "article/3001";

    @BeforeClass
    public static void backend() {
        startBackend();
    }

    @After
    public void close() {
        closeAll();
    }

    private static void user() {
        // login types these into LoginActivity and throws unless the screen finishes, so the
        // backend must accept this account.
        login("13800138000", "123456");
    }

    private static String cookie(String site) {
        // String.valueOf turns a null result (no cookies for the site) into "null", so the
        // contains checks below fail or pass without a NullPointerException.
        return String.valueOf(CookieManager.getInstance().getCookie(site));
    }

    private static String session() {
        // This is the cookie text expected in the jar: a stored token abc gives "symphony=abc".
        return "symphony=" + SharedPreferencesUtil.newInstance(RuntimeEnvironment.getApplication()).getToken();
    }

    private static WebView web(View root, int parent) {
        // The WebView is taken as the first child of the layout it was added into; the user agent
        // check makes sure it is the app's configured WebView.
        WebView web = (WebView) ((ViewGroup) root.findViewById(parent)).getChildAt(0);
        assertTrue(web.getSettings().getUserAgentString().endsWith("Android/1.0"));
        return web;
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A link tapped in the page; the site's login or register page opens LoginActivity. */
    private static void tapLink(Activity host, WebView web, String url, boolean login) {
        // A main-frame GET with a gesture, as a tap in the page would give; only the URL varies
        // between calls.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        // The client returns true, so the WebView does not load the link itself, only for the
        // login or register links. Other links return false and start nothing, which is why the
        // expected class is null.
        assertEquals(login, shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(login ? LoginActivity.class.getName() : null, next == null ? null : next.getComponent().getClassName());
    }

    /** Checks a web tab's page, links, bar, title and its reload on the login events. */
    private static void webTab(MainActivity main, int tab, String tag, int parent, String home) {
        click(main.findViewById(tab));
        // The tab click shows the fragment, found by the tag the activity gives it, and its view
        // holds the WebView's parent.
        View root = main.getSupportFragmentManager().findFragmentByTag(tag).getView();
        WebView web = web(root, parent);
        ShadowWebView page = shadowOf(web);
        assertEquals(home, page.getLastLoadedUrl());
        assertTrue(cookie(SITE).contains(session()));
        assertFalse(cookie("http://www.sample-site.example/").contains("symphony")); // never over plain HTTP
        tapLink(main, web, WEBURL + "register", true);
        tapLink(main, web, PAGE, false);
        // the user opens another page: back and close show, the title is the page's
        page.performSuccessfulPageLoadClientCallbacks();
        page.pushEntryToHistory(home);
        page.pushEntryToHistory(PAGE);
        web.loadUrl(PAGE);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, root.findViewById(R.id.web_bar_close_lin).getVisibility());
        assertEquals(web.getTitle(), ((TextView) root.findViewById(R.id.web_title_text)).getText().toString());
        click(root.findViewById(R.id.web_bar_back_lin));
        // Back goes back inside the page (one goBack call) and does not leave the tab.
        assertEquals(1, page.getGoBackInvocations());
        click(root.findViewById(R.id.web_bar_close_lin));
        // Close returns to the home URL and hides back; INVISIBLE, not GONE, keeps the bar's
        // layout in place.
        assertEquals(home, page.getLastLoadedUrl());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.web_bar_back_lin).getVisibility());
        for (String event : new String[]{"loginSuccess", "loginOut"}) {
            // The page is first moved away from home, so the check proves that each event reloads
            // the home URL.
            web.loadUrl(PAGE);
            EventBus.getDefault().post(event);
            assertEquals(event, home, page.getLastLoadedUrl());
        }
    }

    @Test
    public void domainAndDeviceTabsShowTheSiteWithTheSession() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.main_tab_domain));
        WebView domain = web(main.getSupportFragmentManager().findFragmentByTag("DomainFragment").getView(), R.id.domain_lin);
        // No cookie is set before login, so the later check of the session cookie proves that
        // login put it there.
        assertFalse(cookie(SITE).contains("symphony"));
        // logging in reloads the page with the session cookie
        domain.loadUrl(WEBURL);
        user();
        assertEquals(SITE, shadowOf(domain).getLastLoadedUrl());
        webTab(main, R.id.main_tab_domain, "DomainFragment", R.id.domain_lin, SITE);
        // Cookies are cleared before the Device tab, so its cookie check proves that the Device
        // tab sets the session itself.
        CookieManager.getInstance().removeAllCookies(null);
        webTab(main, R.id.main_tab_device, "DeviceFragment", R.id.device_lin, WEB_POSTING);
    }

    @Test
    public void webPageLoadsWithSessionAndTalksToThePage() {
        // Logging in first gives WebActivity a token to set as the cookie when it loads.
        user();
        WebActivity a = launch(WebActivity.class, new Intent().putExtra("web_url", RECORD));
        WebView web = web(a.getWindow().getDecorView(), R.id.web_lin);
        ShadowWebView page = shadowOf(web);
        assertEquals(RECORD, page.getLastLoadedUrl());
        assertTrue(cookie("https://www.webhost.example/").contains(session()));
        assertFalse(cookie("http://www.webhost.example/").contains("symphony"));
        tapLink(a, web, WEBURL + "login", true);
        tapLink(a, web, PAGE, false);
        TextView title = a.findViewById(R.id.web_title_text);
        TextView edit = a.findViewById(R.id.web_bar_right_text);
        // The page's JavaScript bridge is registered under the name "android"; calling it directly
        // plays the page's calls.
        WebViewCallback js = (WebViewCallback) page.getJavascriptInterface("android");
        // record page: title from the page's model, edit button toggles the page
        js.receiveLogin("{\"title\":\"我的记录\"}");
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The title is only applied when the page finishes loading, using what receiveLogin passed
        // in.
        page.getWebViewClient().onPageFinished(web, RECORD);
        assertEquals("我的记录", title.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.web_bar_right_lin).getVisibility());
        js.receivePage("{\"page\":\"record\"}");
        assertEquals(View.VISIBLE, edit.getVisibility());
        // The right button switches the record page into edit mode: the text becomes "取消" and
        // transferSwitch() runs in the page.
        click(a.findViewById(R.id.web_bar_right_lin));
        assertEquals("取消", edit.getText().toString());
        assertEquals("transferSwitch()", page.getLastEvaluatedJavascript());
        // Any page value other than "record" hides the edit text.
        js.receivePage("{\"page\":\"baike\"}");
        assertEquals(View.GONE, edit.getVisibility());
        // receiveShare opens the share sheet, which is proved by its WeChat friend button.
        js.receiveShare("{\"title\":\"分享\",\"url\":\"" + RECORD + "\"}");
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.view_share_weixinfriend));
        // loginSuccess reloads the screen's own URL (RECORD), not the last loaded WEBURL, and
        // resets the edit text to "编辑".
        web.loadUrl(WEBURL);
        EventBus.getDefault().post("loginSuccess");
        assertEquals(RECORD, page.getLastLoadedUrl());
        assertEquals("编辑", edit.getText().toString());
        // back goes back in the page while it can, else closes
        page.pushEntryToHistory(RECORD);
        page.pushEntryToHistory(WEBURL);
        // With two history entries, the first back goes back in the page; the second finds nothing
        // to go back to and finishes the activity.
        click(a.findViewById(R.id.web_bar_back_lin));
        assertFalse(a.isFinishing());
        click(a.findViewById(R.id.web_bar_back_lin));
        assertTrue(a.isFinishing());
        closeAll(); // a closed page no longer reloads on the app's events
        web.loadUrl(WEBURL);
        EventBus.getDefault().post("loginSuccess");
        // WEBURL stays the last loaded URL, so the destroyed screen no longer acts on the EventBus
        // post.
        assertEquals(WEBURL, page.getLastLoadedUrl());
    }

    @Test
    public void webPageFileChooserHandsThePickedImageToThePage() throws Exception {
        WebActivity a = launch(WebActivity.class, new Intent().putExtra("web_url", RECORD));
        WebView web = web(a.getWindow().getDecorView(), R.id.web_lin);
        File png = File.createTempFile("pick", ".png");
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        media.setCompressPath(png.getPath());
        media.setCompressed(true);
        List<Uri[]> handed = new ArrayList<>();
        // The chooser is played twice. OK hands the callback the picked file's Uri, and CANCELED
        // hands null even though the same data comes back. pickerReady is called before each round
        // so the second open within 800 ms is not ignored.
        for (int result : new int[]{Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
            TestSupport.pickerReady();
            // onShowFileChooser returns true to say it will call the callback, and handed::add
            // records the value each round passes.
            assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, handed::add, null));
            Intent picker = shadowOf(a).getNextStartedActivity();
            assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
            shadowOf(a).receiveResult(picker, result, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        }
        assertEquals(2, handed.size());
        assertArrayEquals(new Uri[]{Uri.fromFile(png)}, handed.get(0));
        assertNull(handed.get(1));
    }

    @Test
    public void followPagesLoadTheUsersListsWithTheSession() {
        user();
        FragmentActivity host = launch(FragmentActivity.class);
        Fragment[] pages = {new FollowLabelFragment(), new FollowUserFragment(), new FollowPostingsFragment()};
        int[] parents = {R.id.follow_web_label, R.id.follow_web_user, R.id.follow_web_postings};
        String[] lists = {"following/tags", "following/users", "watching/articles"};
        for (int i = 0; i < 3; i++) {
            CookieManager.getInstance().removeAllCookies(null);
            // commitNow creates the fragment's view at once, so its WebView can be read on the
            // next line; cookies are cleared before each fragment so that each one proves it sets
            // the session itself.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pages[i]).commitNow();
            WebView web = web(pages[i].getView(), parents[i]);
            // Each follow page loads its own list under the same member path.
            assertEquals("https://www.forum.example/appmember/1001/" + lists[i], shadowOf(web).getLastLoadedUrl());
            assertTrue(cookie("https://www.forum.example/").contains(session()));
            assertFalse(cookie("http://www.forum.example/").contains("symphony"));
        }
    }

    @Test
    public void shareDialogSharesToWeChatOrMomentsOrCancels() throws Exception {
        Activity a = launch(FragmentActivity.class);
        // Share outcomes are printed to System.out, so it is captured here for the count at the
        // end and restored in finally even if an assertion fails.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            // type true fetches the share content first, then the share goes to WeChat (absent here)
            ShareDialog invite = new ShareDialog(true, a);
            invite.showShareDialog();
            Dialog sheet = ShadowDialog.getLatestDialog();
            click(sheet.findViewById(R.id.view_share_weixin));
            // Choosing a target dismisses the sheet first; the settle after it waits for the share
            // content to be fetched.
            assertFalse(sheet.isShowing());
            settle();
            // title is private, so it is read by reflection to check the text the fetch filled in.
            Field title = ShareDialog.class.getDeclaredField("title");
            title.setAccessible(true);
            assertEquals("来水族社区一起养鱼", title.get(invite));
            new ShareDialog(false, a, null, "说明", "标题", null).showShareDialog();
            // A dialog built with type false and its own texts shares at once, so no settle is
            // needed.
            click(ShadowDialog.getLatestDialog().findViewById(R.id.view_share_weixinfriend));
            new ShareDialog(a).showShareDialog(); // built with the context alone: fetches, then shares
            click(ShadowDialog.getLatestDialog().findViewById(R.id.view_share_weixin));
            settle();
            new ShareDialog(false, a).showShareDialog();
            sheet = ShadowDialog.getLatestDialog();
            // Cancel only dismisses, so it adds no share output.
            click(sheet.findViewById(R.id.share_cancel_btn));
            assertFalse(sheet.isShowing());
        } finally {
            System.setOut(out);
        }
        // three shares reached the stand-in, which reports them failed (no WeChat)
        String[] shares = log.toString().split("share-onError---");
        // Splitting on the marker gives the text before the first marker plus one piece per share:
        // three shares make four pieces, which proves that cancel shared nothing.
        assertEquals(4, shares.length);
        // The pieces follow the order of the taps: WeChat, then Moments, then WeChat.
        assertTrue(shares[1].startsWith("WEIXIN---") && shares[2].startsWith("WEIXIN_CIRCLE---") && shares[3].startsWith("WEIXIN---"));
    }
}
