/*
 * Robolectric tests for the home tab of MainActivity against a backend stub. They cover the
 * article list and its header row, paging, refresh and failure toasts, the banner and the
 * eight-cell feature grid, and the header's avatar, search, more and help controls. Helpers drain
 * the application's started-activity queue to find the last screen opened, and read its web_url
 * extra to get the page address. Each test starts from a fresh MainActivity, and
 * TestSupport.closeAll runs after each one.
 */
package cn.garvirel.aquau;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cn.garvirel.aquau.View.Activity.LoginActivity;
import cn.garvirel.aquau.View.Activity.MainActivity;
import cn.garvirel.aquau.View.Activity.ToolActivity;
import cn.garvirel.aquau.Widget.HomePopupWindow;
import stubs.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab: the article feed, banners and feature grid, the header. A tall screen lays out all rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3600dp")
public class HomeFragmentTest {
    /**
     * WEB is plain http and APP is https. The assertions compare full addresses, so the scheme
     * matters.
     */
    private static final String WEB = "http://www.tank-portal.example/";
    private static final String APP = "https://www.tank-portal.example/"; // pages the app links itself

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @After
    public void close() {
        TestSupport.closeAll();
    }

    private static MainActivity home() {
        MainActivity main = TestSupport.launch(MainActivity.class);
        TestSupport.settle();
        return main;
    }

    /** The last screen opened since the previous call. */
    private static Intent started() {
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next click after this
        Intent last = null;
        // Keeps only the last intent in the queue. It returns null when nothing was started since
        // the previous call, which the tests use to check that a click opened nothing.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last = i;
        return last;
    }

    private static String opened() {
        // Expects a screen to have been started; if started() returns null, the test fails here
        // with an exception.
        return started().getStringExtra("web_url");
    }

    private static void click(RecyclerView list, int position) {
        // The row must be laid out, because findViewHolderForAdapterPosition returns null for rows
        // that are not attached.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** A pull gesture on the refresh layout, then its request and the layout's finish animation. */
    private static void pull(BooleanSupplier gesture) {
        // The trigger must report that it started. For example, autoLoadMore returns false once
        // loading more is no longer allowed.
        assertTrue(gesture.getAsBoolean());
        // One second for the gesture to send its request, settle for the reply, then three more
        // seconds for the finish animation.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestSupport.settle();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    @Test
    public void feedPagesRefreshesFailsAndOpensArticles() {
        MainActivity main = home();
        RecyclerView list = main.findViewById(R.id.home_recycler);
        SmartRefreshLayout layout = main.findViewById(R.id.home_smartrefresh);
        // One header row plus the five articles of the first page.
        assertEquals(1 + 5, list.getAdapter().getItemCount());
        // Expected thumbnail counts for list positions 1 to 5. Each row's nested grid must show
        // its own article's images, not those left from a reused row.
        int[] thumbnails = {2, 3, 0, 1, 0}; // each row's grid keeps its own article's images
        for (int i = 0; i < thumbnails.length; i++) {
            RecyclerView grid = list.findViewHolderForAdapterPosition(1 + i).itemView.findViewById(R.id.home_item_recycler);
            assertEquals(thumbnails[i], grid.getAdapter().getItemCount());
        }
        click(list, 1);
        assertEquals(WEB + "article/3001", opened());
        click(list, 0); // the header row's own space
        // A click on the header row must start no screen.
        assertNull(started());

        pull(layout::autoLoadMore);
        // Loading more adds two articles, for seven in all. The next load adds none, after which
        // autoLoadMore refuses to start.
        assertEquals(1 + 7, list.getAdapter().getItemCount());
        click(list, 7);
        assertEquals(WEB + "article/3007", opened());
        pull(layout::autoLoadMore);
        assertEquals(1 + 7, list.getAdapter().getItemCount());
        assertFalse(layout.autoLoadMore());

        // failNext arranges a failure for the next request to the hot-articles path, and its
        // message must reach the user as a toast.
        BackendStub.failNext("articles/latest/hot", "文章加载失败");
        pull(layout::autoRefresh);
        assertEquals("文章加载失败", ShadowToast.getTextOfLatestToast());
        // A refresh that succeeds resets the list to the first page of five and allows loading
        // more again.
        pull(layout::autoRefresh);
        assertEquals(1 + 5, list.getAdapter().getItemCount());
        assertTrue(layout.autoLoadMore());
        // this load fails, and its reply arrives after the user has left the screen
        BackendStub.failNext("articles/latest/hot", "文章加载失败");
        // Lets the load start, then removes HomeFragment before the failed reply is handled. The
        // final settle delivers the reply to a detached fragment, and the test passes only if
        // nothing throws.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.getSupportFragmentManager().beginTransaction()
                .remove(main.getSupportFragmentManager().findFragmentByTag("HomeFragment")).commitNow();
        TestSupport.settle();
    }

    @Test
    public void bannersAndGridOpenTheirPages() {
        MainActivity main = home();
        // The banner view's first child is read as its ViewPager, which must hold three pages.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.home_xbanner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        assertEquals(WEB + "article/3002", opened());

        RecyclerView grid = main.findViewById(R.id.home_type_recycler);
        assertEquals(8, grid.getAdapter().getItemCount());
        click(grid, 0);
        assertEquals(ToolActivity.class.getName(), started().getComponent().getClassName());
        // Expected page for each of the eight cells. null marks the cells checked separately: cell
        // 0 opens ToolActivity, cell 5 only shows a toast, and cell 6 depends on login.
        String[] pages = {null, "tag/wiki", "activity/checkin", "tag/show", "tag/trade", null, null, "tag/user-guide"};
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] == null) continue;
            click(grid, i);
            assertEquals(WEB + pages[i], opened());
        }
        click(grid, 5);
        assertNull(started());
        assertEquals("正在开发中,敬请期待", ShadowToast.getTextOfLatestToast());
        click(grid, 6);
        // Without a login, cell 6 opens LoginActivity; after TestSupport.login the same cell opens
        // the record page.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        TestSupport.login("13800138000", "123456");
        click(grid, 6);
        assertEquals(WEB + "record", opened());
    }

    @Test
    public void headerButtonsAndAvatar() {
        MainActivity main = home();
        SimpleDraweeView avatar = main.findViewById(R.id.home_title_image);
        // Before login, tapping the avatar opens LoginActivity.
        avatar.performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        main.findViewById(R.id.home_search_btn).performClick();
        assertEquals(APP + "search", opened());
        main.findViewById(R.id.home_domain_more).performClick();
        assertEquals(APP + "recent/hot", opened());
        main.findViewById(R.id.home_help_btn).performClick();
        // The help button must show a HomePopupWindow, which is dismissed here so it does not
        // catch later clicks.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof HomePopupWindow && popup.isShowing());
        popup.dismiss();

        TestSupport.login("13800138000", "123456");
        // The avatar's state is read through the controller's string form, which must mention the
        // user's avatar address after login.
        assertTrue(String.valueOf(avatar.getController()).contains("avatar-1001"));
        avatar.performClick();
        assertEquals(APP + "appmember/1001", opened());
        // Posting loginOut on the default EventBus must switch the avatar to the
        // circle_placeholder drawable. Posting prtraitUploadSuccess must bring the user's avatar
        // back.
        EventBus.getDefault().post("loginOut");
        assertFalse(String.valueOf(avatar.getController()).contains("avatar-1001"));
        assertTrue(String.valueOf(avatar.getController()).contains(String.valueOf(R.drawable.circle_placeholder)));
        EventBus.getDefault().post("prtraitUploadSuccess");
        assertTrue(String.valueOf(avatar.getController()).contains("avatar-1001"));
    }
}
