/*
 * Robolectric tests for the Message tab list and the message detail screen, both run while logged
 * in against a backend started once per class. The tall h1600dp screen makes the RecyclerView lay
 * out every row as a child, so rows can be read by index. Rows are compared through the texts they
 * show, and the tab's list is checked to get a new adapter on login and logout events.
 */
package cn.garvirel.aquau;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import cn.garvirel.aquau.View.Activity.MainActivity;
import cn.garvirel.aquau.View.Activity.MessageDetailActivity;
import cn.garvirel.aquau.View.Activity.WebActivity;

import static cn.garvirel.aquau.TestSupport.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Message tab and the message detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MessageTest {

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @After
    public void close() {
        TestSupport.closeAll();
    }

    @Test
    public void messageTab() {
        MainActivity main = TestSupport.launch(MainActivity.class);
        TestSupport.login("13800138000", "123456");
        main.findViewById(R.id.main_tab_message).performClick();
        TestSupport.settle();
        RecyclerView list = main.findViewById(R.id.message_recycler);
        // All ten message categories are on screen.
        assertEquals(10, list.getChildCount());
        assertEquals(Arrays.asList("系统消息", "五一养鱼打卡活动开始了", "2024-05-02 10:30"), texts(list.getChildAt(0)));
        // Categories without messages show "暂无消息" and no time.
        assertEquals(Arrays.asList("硬件告警消息", "暂无消息"), texts(list.getChildAt(2)));
        assertEquals(Arrays.asList("@提及我的", "暂无消息"), texts(list.getChildAt(7)));

        // An empty category starts nothing; the system row opens WebActivity with its page URL.
        list.getChildAt(2).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        list.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.tank-portal.example/notifications/sys-announce", web.getStringExtra("web_url"));

        for (String event : new String[]{"loginSuccess", "loginOut"}) {
            RecyclerView.Adapter<?> before = list.getAdapter();
            EventBus.getDefault().post(event);
            TestSupport.settle();
            // The first argument is the failure message, naming the event that did not replace the
            // adapter.
            assertNotSame(event, before, list.getAdapter());
        }
    }

    @Test
    public void messageDetail() {
        TestSupport.login("13800138000", "123456");
        // Each case holds the type, the title, then every text of the detail list in order: two
        // entries for sys-announce, one for reply.
        String[][] cases = {
                {"sys-announce", "系统消息", "系统", "2024-05-01 09:00", "社区规范已更新，请查看", "系统", "2024-05-02 10:30", "五一养鱼打卡活动开始了"},
                {"reply", "收到的回复", "水草造景师", "2024-05-02 12:10", "回复了你：底床用的是哪一款？"}};
        for (String[] c : cases) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class)
                    .putExtra("type", c[0]).putExtra("title", c[1]);
            MessageDetailActivity detail = TestSupport.launch(MessageDetailActivity.class, intent);
            TestSupport.settle();
            assertEquals(c[1], ((TextView) detail.findViewById(R.id.titlebar_title_text)).getText().toString());
            // subList(2, …) drops the type and title, leaving only the expected list texts.
            assertEquals(Arrays.asList(c).subList(2, c.length), texts(detail.findViewById(R.id.messgae_detail_recycler)));
        }
    }
}
