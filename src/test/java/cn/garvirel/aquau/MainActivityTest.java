/*
 * Robolectric tests for MainActivity's bottom tabs, its double-back exit and its reaction to the
 * "loginOut" event. Each test gets a freshly launched MainActivity against a backend started once
 * per class. assertTab idles the main looper, then checks that only the fragment with the given
 * tag is visible and only the given tab text has the selected colour.
 */
package cn.garvirel.aquau;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cn.garvirel.aquau.View.Activity.AboutActivity;
import cn.garvirel.aquau.View.Activity.LoginActivity;
import cn.garvirel.aquau.View.Activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tabs, exit and the logout event. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Tab labels that assertTab checks; the Device tab has no text entry here.
     */
    private static final int[] TEXTS = {R.id.main_tab_home_text, R.id.main_tab_domain_text, R.id.main_tab_message_text, R.id.main_tab_my_text};
    private MainActivity main;

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @Before
    public void open() {
        // A new MainActivity for every test, closed again by closeAll.
        main = TestSupport.launch(MainActivity.class);
    }

    @After
    public void close() {
        TestSupport.closeAll();
    }

    /** Home and Domain open for anyone; each fragment is added once, then shown or hidden. */
    @Test
    public void homeAndDomainForAnyone() {
        // The activity opens on the Home tab.
        assertTab("HomeFragment", R.id.main_tab_home_text);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        main.findViewById(R.id.main_tab_domain).performClick();
        assertTab("DomainFragment", R.id.main_tab_domain_text);
        main.findViewById(R.id.main_tab_home).performClick();
        assertTab("HomeFragment", R.id.main_tab_home_text);
        assertSame(home, main.getSupportFragmentManager().findFragmentByTag("HomeFragment"));
        // Only two fragments after home, domain, home shows that going back to Home reused the
        // existing fragment.
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
        // recreated on the Domain tab: it opens on Home, the restored Domain stays hidden
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        again.get().findViewById(R.id.main_tab_domain).performClick();
        // Lets the tab click's transaction commit before the activity is recreated.
        ShadowLooper.idleMainLooper();
        // main now points to the recreated instance, so assertTab inspects it.
        main = again.recreate().get();
        assertTab("HomeFragment", R.id.main_tab_home_text);
        // This controller's activity is destroyed explicitly.
        again.pause().stop().destroy();
    }

    /** Device, Message and My open LoginActivity without a stored token, their own tabs with one. */
    @Test
    public void loginTabsNeedAToken() {
        int[] tabs = {R.id.main_tab_device, R.id.main_tab_message, R.id.main_tab_my};
        String[] tags = {"DeviceFragment", "MessageFragment", "MyFragment"};
        // 0 matches no TEXTS id, because resource ids are never 0, so for Device no label may be
        // highlighted.
        int[] texts = {0, R.id.main_tab_message_text, R.id.main_tab_my_text};
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            // Without a token each of these tabs starts LoginActivity and the view stays on Home.
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertTab("HomeFragment", R.id.main_tab_home_text);
        }
        // Stores a token; after this each tab shows its own fragment.
        TestSupport.login("13800138000", "123456");
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertTab(tags[i], texts[i]);
        }
    }

    /** Back once shows "再按一次退出"; again within 2 s closes every screen; after 2 s it starts over. */
    @Test
    public void backTwiceExits() throws Exception {
        // A second screen open, so the final exit can be shown to close it as well.
        AboutActivity about = TestSupport.launch(AboutActivity.class);
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // isExit is read with get(null), so it is a static field; the wait polls until the 2 s
        // window resets it.
        Field armed = MainActivity.class.getDeclaredField("isExit");
        armed.setAccessible(true);
        TestSupport.waitUntil(() -> {
            try {
                return !(Boolean) armed.get(null);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // Once reset, this press counts as a first press again and shows a second toast.
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // A press within the window finishes MainActivity and the other open screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(about.isFinishing());
    }

    /** The "loginOut" event returns to the Home tab. */
    @Test
    public void logoutEventReturnsHome() {
        main.findViewById(R.id.main_tab_domain).performClick();
        // Posted from the test thread; assertTab idles the looper so the handler's tab switch
        // takes effect.
        EventBus.getDefault().post("loginOut");
        assertTab("HomeFragment", R.id.main_tab_home_text);
    }

    /** Only the tab's fragment shows, and only its text (none for Device) has the selected colour. */
    private void assertTab(String tag, int text) {
        ShadowLooper.idleMainLooper();
        // Each fragment must be visible exactly when its tag is the expected one.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) assertEquals(tag.equals(f.getTag()), f.isVisible());
        for (int id : TEXTS) {
            // getColor resolves the selected and unselected colours to compare with each label's
            // current colour.
            int colour = main.getColor(id == text ? R.color.color_60DBD1 : R.color.color_606060);
            assertEquals(colour, ((TextView) main.findViewById(id)).getCurrentTextColor());
        }
    }
}
