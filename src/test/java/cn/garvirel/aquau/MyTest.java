/*
 * Robolectric tests for the My tab's profile and menu, SettingActivity's cache size, clearing,
 * navigation and size formatting, and logout. myTab launches MainActivity, logs in as user 1001
 * and opens the My tab. click presses a view, idles one frame and returns either WebActivity's
 * web_url or the class name of the started screen, so web links and native screens share one
 * assertion. The backend is started once per class and closeAll runs after every test.
 */
package cn.garvirel.aquau;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import cn.garvirel.aquau.Utils.EncryptSharedPreferemce.SecuritySharedPreference;
import cn.garvirel.aquau.Utils.EncryptSharedPreferemce.SharedPreferencesUtil;
import cn.garvirel.aquau.View.Activity.*;
import cn.garvirel.aquau.View.Fragment.MyFragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Profile, My menu, Settings and Logout. */
@RunWith(RobolectricTestRunner.class)
public class MyTest {

    /**
     * Host of the image URLs the backend returns.
     */
    private static final String WEB = "http://www.tank-portal.example/";
    private static final String APP = "https://www.tank-portal.example/"; // pages the app links itself
    /**
     * Set by myTab.
     */
    private MainActivity main;

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @After
    public void close() {
        TestSupport.closeAll();
    }

    /** MainActivity, logged in as 1001, on the My tab. */
    private View myTab() {
        main = TestSupport.launch(MainActivity.class);
        TestSupport.login("13800138000", "123456");
        main.findViewById(R.id.main_tab_my).performClick();
        TestSupport.settle();
        // The My fragment's root view, for reading its texts and buttons.
        return main.getSupportFragmentManager().findFragmentByTag("MyFragment").getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String avatar(View root) {
        // The controller's text carries the image URI, so tests check it with contains.
        return ((SimpleDraweeView) root.findViewById(R.id.my_image)).getController().toString();
    }

    private static String click(Activity from, View view) {
        view.performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next click only after this frame
        // getNextStartedActivity removes the intent it returns, so each click reads only its own.
        Intent next = shadowOf(from).getNextStartedActivity();
        String screen = next.getComponent().getClassName();
        return screen.equals(WebActivity.class.getName()) ? next.getStringExtra("web_url") : screen;
    }

    @Test
    public void profile() {
        View my = myTab();
        assertEquals(Arrays.asList("珊瑚缸老王", "5", "1280", "十年海水缸玩家"), Arrays.asList(text(my, R.id.my_nickname),
                text(my, R.id.my_grade_num), text(my, R.id.my_integral_num), text(my, R.id.my_lable)));
        // The first argument prints the controller text if the check fails.
        assertTrue(avatar(my), avatar(my).contains(WEB + "images/avatar-1001.png"));

        // New name and avatar are written into the "key" preferences, then the two events that
        // make the fragment reload are posted.
        new SecuritySharedPreference(main, "key", Context.MODE_PRIVATE).edit()
                .putString("userName", "新昵称").putString("userAvatar", WEB + "upload/new.png").commit();
        EventBus.getDefault().post("nicknameUploadSuccess");
        EventBus.getDefault().post("prtraitUploadSuccess");
        // Runs the event handlers' view updates before reading them.
        ShadowLooper.idleMainLooper();
        assertEquals("新昵称", text(my, R.id.my_nickname));
        assertTrue(avatar(my), avatar(my).contains(WEB + "upload/new.png"));
    }

    /** MyFragment on its own in a plain host, with what is stored now. */
    private static FragmentActivity hosted() {
        FragmentActivity host = TestSupport.launch(FragmentActivity.class);
        // commitNow adds the fragment synchronously, so its view exists when settle runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commitNow();
        TestSupport.settle();
        return host;
    }

    @Test
    public void profileWithoutSession() {
        // no stored user: the failure message; article and collection need a login
        FragmentActivity host = hosted();
        // With no stored user the profile request fails with this toast.
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), click(host, host.findViewById(R.id.my_article_btn)));
        assertEquals(LoginActivity.class.getName(), click(host, host.findViewById(R.id.my_collection_btn)));
        // Logging in with the page open changes where the next article click goes, so the login
        // state is read at click time.
        TestSupport.login("13800138000", "123456"); // while the page stays open
        assertEquals(APP + "appmember/1001/articles", click(host, host.findViewById(R.id.my_article_btn)));
        // a user without an intro (1002, read only)
        new SecuritySharedPreference(host, "key", Context.MODE_PRIVATE).edit().putString("userId", "1002").commit();
        // A second hosted fragment loads user 1002, who has no intro, and shows "暂无签名".
        assertEquals("暂无签名", text(hosted().getWindow().getDecorView(), R.id.my_lable));
    }

    @Test
    public void menu() {
        View my = myTab();
        // Each entry pairs a view with the URL or screen class it must open; the follow link uses
        // a different host.
        Object[][] entries = {
                {R.id.my_image, APP + "appmember/1001"},
                {R.id.my_article_btn, APP + "appmember/1001/articles"},
                {R.id.my_collection_btn, APP + "appmember/1001/following/articles"},
                {R.id.my_follow_btn, "http://www.site.example/appmember/1001/watching/articles"},
                {R.id.my_question_btn, APP + "tag/user-guide"},
                {R.id.my_setting_btn, SettingActivity.class.getName()},
                {R.id.my_about_btn, AboutActivity.class.getName()}};
        for (Object[] e : entries) assertEquals(e[1], click(main, my.findViewById((Integer) e[0])));
    }

    @Test
    public void settings() throws Exception {
        // 2 KB in Fresco's disk cache (its shard for resource id "a")
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_cache/v2.ols100.1/97/a.cnt");
        // The shard directory must exist before the file is written.
        cached.getParentFile().mkdirs();
        // 2048 bytes shows as "2 K".
        Files.write(cached.toPath(), new byte[2048]);
        SettingActivity settings = TestSupport.launch(SettingActivity.class);
        assertEquals("2 K", text(settings.getWindow().getDecorView(), R.id.setting_clear_text));

        // Clearing shows a dialog and deletes off the main thread, so the test polls for the file
        // to go, then advances the main looper 1 s until the dialog closes.
        settings.findViewById(R.id.setting_clear).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestSupport.waitUntil(() -> !cached.exists());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("暂无缓存", text(settings.getWindow().getDecorView(), R.id.setting_clear_text));

        Object[][] rows = {{R.id.setting_portrait, PortraitActivity.class}, {R.id.setting_nickname, EditNicknameActivity.class},
                {R.id.setting_security, EditPasswordActivity.class}, {R.id.setting_feedback, FeedbackActivity.class}};
        for (Object[] r : rows) assertEquals(((Class<?>) r[1]).getName(), click(settings, settings.findViewById((Integer) r[0])));

        // 0 gives "暂无缓存", 1023 stays in bytes, 1024 is "1 K", 3<<20 is "3 M" and 2<<30 is "2 G";
        // the last two are longs because 2<<30 overflows int.
        assertEquals(Arrays.asList("暂无缓存", "1023 B", "1 K", "3 M", "2 G"), Arrays.asList(settings.FormetFileSize(0),
                settings.FormetFileSize(1023), settings.FormetFileSize(1024), settings.FormetFileSize(3L << 20), settings.FormetFileSize(2L << 30)));
    }

    @Test
    public void logout() {
        myTab();
        // A stored cookie lets the test check that logout removes cookies.
        CookieManager.getInstance().setCookie("http://www.webhost.example/", "symphony=x");
        SettingActivity settings = TestSupport.launch(SettingActivity.class);
        settings.findViewById(R.id.setting_out_login).performClick();
        // Settles the logout request before its effects are checked.
        TestSupport.settle();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        // Logout clears the login state and user id, removes the push alias and the cookie, and
        // finishes SettingActivity.
        assertFalse(SharedPreferencesUtil.newInstance(main).getLoginState());
        assertEquals("", SharedPreferencesUtil.newInstance(main).getUserId());
        assertNull(main.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
        assertNull(CookieManager.getInstance().getCookie("http://www.webhost.example/"));
        // the "loginOut" event: MainActivity is back on the Home tab
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("HomeFragment").isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("MyFragment").isHidden());
    }
}
