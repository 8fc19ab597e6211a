/*
 * Robolectric tests for the screens after a new WeChat sign-in: choosing tags on
 * RecommendDomainActivity and users on RecommendUserActivity. Each test checks that a selection
 * survives its row being rebound to another item and back, and that the continue button moves on.
 * Each test first signs in through LoginActivity with its own openid, then launches the screen and
 * reads its grid. TestSupport.startBackend runs once for the class, and TestSupport.closeAll runs
 * after each test.
 */
package cn.garvirel.aquau;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.garvirel.aquau.Base.BaseAdapter.BaseHolder;
import cn.garvirel.aquau.View.Activity.LoginActivity;
import cn.garvirel.aquau.View.Activity.MainActivity;
import cn.garvirel.aquau.View.Activity.RecommendDomainActivity;
import cn.garvirel.aquau.View.Activity.RecommendUserActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @After
    public void close() {
        TestSupport.closeAll();
    }

    /** A new WeChat user, as the guide follows a registration. */
    private static LoginActivity wechat(String openid) {
        // WechatLogin is called directly with a token and the openid instead of going through the
        // sign-in UI.
        LoginActivity login = TestSupport.launch(LoginActivity.class);
        login.WechatLogin("wx-token", openid);
        TestSupport.settle();
        while (shadowOf(login).getNextStartedActivity() != null) ;
        return login;
    }

    /**
     * Runs TestSupport.settle after each click, so the caller's assertions come after that step.
     */
    private static View tap(View v) {
        v.performClick();
        TestSupport.settle();
        return v;
    }

    /** Binds row 0's view to another item and back, as scrolling does when it reuses the view. */
    private static void recycle(RecyclerView grid, Runnable shownAsOther) {
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<BaseHolder> adapter = (RecyclerView.Adapter<BaseHolder>) grid.getAdapter();
        // Row 0's holder is bound to item 1 and then back to item 0 while reusing the same views.
        // The callback runs in between, while the views show item 1.
        BaseHolder row = (BaseHolder) grid.getChildViewHolder(grid.getChildAt(0));
        // bindViewHolder is the adapter's public entry point that ends in onBindViewHolder.
        adapter.bindViewHolder(row, 1);
        shownAsOther.run();
        adapter.bindViewHolder(row, 0);
    }

    @Test
    public void tagsFollowAndNext() {
        wechat("wt7-tags");
        RecommendDomainActivity a = TestSupport.launch(RecommendDomainActivity.class);
        TestSupport.settle();
        RecyclerView grid = a.findViewById(R.id.rec_domain_recycler);
        assertEquals("海水缸", TestSupport.texts(grid).get(0));
        // The first page of tags is expected to hold six items.
        assertEquals(6, grid.getAdapter().getItemCount());
        TextView tag = grid.getChildAt(0).findViewById(R.id.rec_domain_type);
        // After one tap the tag must show color_FFFFFF. While its row shows item 1 it must show
        // color_999999, and after rebinding to item 0 the white must come back, which proves the
        // selection is kept per item rather than in the view.
        tap(tag);
        assertEquals(ContextCompat.getColor(a, R.color.color_FFFFFF), tag.getCurrentTextColor());
        recycle(grid, () -> assertEquals(ContextCompat.getColor(a, R.color.color_999999), tag.getCurrentTextColor()));
        assertEquals(ContextCompat.getColor(a, R.color.color_FFFFFF), tag.getCurrentTextColor());
        // A second tap must return the tag to color_999999.
        tap(tag);
        assertEquals(ContextCompat.getColor(a, R.color.color_999999), tag.getCurrentTextColor());
        tap(a.findViewById(R.id.rec_domain_btn));
        // The next button must open RecommendUserActivity.
        assertEquals(RecommendUserActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void usersFollowAndNext() {
        // login is kept so the test can check later that finishing the guide also finishes it.
        LoginActivity login = wechat("wt7-users");
        // MainActivity is started before the guide so the test can check it stays open while the
        // guide and login screens finish.
        MainActivity main = TestSupport.launch(MainActivity.class);
        RecommendUserActivity a = TestSupport.launch(RecommendUserActivity.class);
        TestSupport.settle();
        RecyclerView grid = a.findViewById(R.id.rec_user_recycler);
        assertEquals("珊瑚缸老王", TestSupport.texts(grid).get(0));
        View icon = grid.getChildAt(0).findViewById(R.id.rec_user_item_icon);
        // Here the whole row is tapped. rec_user_item_icon must turn visible, go away while the
        // row shows item 1, and come back when the row shows item 0 again.
        tap(grid.getChildAt(0));
        assertEquals(View.VISIBLE, icon.getVisibility());
        recycle(grid, () -> assertEquals(View.GONE, icon.getVisibility()));
        assertEquals(View.VISIBLE, icon.getVisibility());
        tap(grid.getChildAt(0));
        assertEquals(View.GONE, icon.getVisibility());
        // The done button must finish this screen and the login screen while MainActivity keeps
        // running.
        tap(a.findViewById(R.id.rec_user_btn));
        assertTrue(a.isFinishing());
        assertTrue(login.isFinishing());
        assertFalse(main.isFinishing());
    }
}
