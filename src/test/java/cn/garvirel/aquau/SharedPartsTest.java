/*
 * Covers three shared pieces: how JsonConverter turns HTTP replies into SimpleResponse, how
 * SharedPreferencesUtil stores the session encrypted and clears it on logout, and how the list
 * adapters render rows. convert wraps a status code and a body in a Kalle Response and converts it
 * to a LoginBean success or a String failure. list hosts an adapter in a RecyclerView inside a
 * bare Activity, and shown reads the texts on screen after the main looper has run layout.
 */
package cn.garvirel.aquau;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.kalle.Headers;
import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.garvirel.aquau.Adapter.DistinguishAdapter;
import cn.garvirel.aquau.Base.BaseAdapter.BaseHolder;
import cn.garvirel.aquau.Base.BaseAdapter.MultiLayoutsBaseAdapter;
import cn.garvirel.aquau.Model.LoginBean;
import cn.garvirel.aquau.Model.ResultBean;
import cn.garvirel.aquau.Utils.EncryptSharedPreferemce.SharedPreferencesUtil;
import cn.garvirel.aquau.Utils.Okalle.JsonConverter;
import cn.garvirel.aquau.View.Activity.SettingActivity;
import cn.garvirel.aquau.View.Activity.WelcomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Server replies, the stored session and the list adapters. */
@RunWith(RobolectricTestRunner.class)
public class SharedPartsTest {

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @After
    public void close() {
        // Runs after every test to close what the test opened through TestSupport.
        TestSupport.closeAll();
    }

    private static SimpleResponse<LoginBean, String> convert(int code, String body) throws Exception {
        // Headers are empty, so only the status code and body decide the result.
        Response response = new Response(code, new Headers(), body);
        return new JsonConverter(RuntimeEnvironment.getApplication()).convert(LoginBean.class, String.class, response, false);
    }

    @Test
    public void converterReadsEnvelopeAndHttpErrors() throws Exception {
        // The body wraps its reply in an envelope of sc, msg and data; sc 0 is success, code()
        // returns sc and data becomes the LoginBean.
        SimpleResponse<LoginBean, String> ok = convert(200, "{\"sc\":0,\"msg\":\"\",\"data\":{\"token\":\"t1\"}}");
        assertTrue(ok.isSucceed());
        assertEquals(0, ok.code());
        assertEquals("t1", ok.succeed().getToken());
        assertNull(ok.failed());
        // Both a negative and a positive sc count as failure, with msg as the failure text.
        for (int sc : new int[]{-1, 1}) {
            SimpleResponse<LoginBean, String> r = convert(200, "{\"sc\":" + sc + ",\"msg\":\"账号或密码错误\"}");
            assertEquals(sc, r.code());
            assertEquals("账号或密码错误", r.failed());
            assertFalse(r.isSucceed());
        }
        // A 200 reply whose body is not JSON gives the format error text.
        assertEquals("服务器数据格式错误", convert(200, "<html>oops</html>").failed());
        SimpleResponse<LoginBean, String> missing = convert(404, "not found");
        // For HTTP errors code() is the HTTP status: 404 gives the network failure text and 500
        // the server error text.
        assertEquals(404, missing.code());
        assertEquals("网络请求失败", missing.failed());
        assertEquals("服务器错误", convert(500, "boom").failed());
    }

    @Test
    public void sessionStoredEncryptedAndDeletedOnLogout() {
        Context app = RuntimeEnvironment.getApplication();
        // On clean preferences FIRST_OPEN reads as the default true, and the launch of
        // WelcomeActivity with storage granted sets it false.
        assertTrue(SharedPreferencesUtil.getBoolean(app, SharedPreferencesUtil.FIRST_OPEN, true));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.launch(WelcomeActivity.class);
        assertFalse(SharedPreferencesUtil.getBoolean(app, SharedPreferencesUtil.FIRST_OPEN, true));

        TestSupport.login("13800138000", "123456");
        SharedPreferencesUtil session = SharedPreferencesUtil.newInstance(app);
        assertTrue(session.getLoginState());
        String token = session.getToken();
        assertEquals("1001", session.getUserId());
        // Reads the raw preferences file named key: the token key appears, but neither the token
        // value nor the plain userId=1001 pair does, so values are stored encrypted.
        String raw = app.getSharedPreferences("key", Context.MODE_PRIVATE).getAll().toString();
        assertTrue(raw, raw.contains("token=") && !raw.contains(token) && !raw.contains("userId=1001"));

        TestSupport.launch(SettingActivity.class).findViewById(R.id.setting_out_login).performClick();
        TestSupport.settle();
        assertFalse(SharedPreferencesUtil.newInstance(app).getLoginState());
        // The instance made before logout also returns an empty user id afterwards.
        assertEquals("", session.getUserId());
    }

    private static List<String> shown(RecyclerView list) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // layout and item animations
        return TestSupport.texts(list);
    }

    private static RecyclerView list(RecyclerView.Adapter<?> adapter) {
        // A bare, fully set up Activity hosts the list so it gets a window and is laid out like a
        // screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        return list;
    }

    @Test
    public void adapterAddsChangesAndRemovesRows() {
        Context app = RuntimeEnvironment.getApplication();
        // Starts empty; the first row added becomes the header.
        DistinguishAdapter adapter = new DistinguishAdapter(app, new ArrayList<>(), R.layout.distinguish_item);
        RecyclerView list = list(adapter);
        List<String> told = new ArrayList<>(); // the rows the list is told were inserted (+) or changed (~)
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                told.add("+" + start + "," + count);
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                told.add("~" + start + "," + count);
            }
        });
        adapter.addData(null, new ResultBean("准确率", "名称"));
        adapter.addData("", new ResultBean("0.5", "金鱼"));
        adapter.addData("", new ResultBean("0.25", "锦鲤"));
        // The header shows its name and accuracy text as given, while data rows turn accuracy into
        // a two-decimal percent: 0.5 gives 50.00% and 0.25 gives 25.00%.
        assertEquals(Arrays.asList("名称", "准确率", "金鱼", "50.00%", "锦鲤", "25.00%"), shown(list));
        // Key 1 replaces the row at position 1, so 孔雀鱼 takes 金鱼's place instead of being appended.
        adapter.addData("1", new ResultBean("0.125", "孔雀鱼"));
        assertEquals(Arrays.asList("名称", "准确率", "孔雀鱼", "12.50%", "锦鲤", "25.00%"), shown(list));
        // Position 1 is the first row after the header, which now holds 孔雀鱼.
        adapter.removeItem(1);
        assertEquals(Arrays.asList("名称", "准确率", "锦鲤", "25.00%"), shown(list));
        ArrayList<ResultBean> more = new ArrayList<>(adapter.getData());
        more.add(new ResultBean("0.75", "小丑鱼"));
        // setData with a copy plus one new row appends 小丑鱼 after the kept rows.
        adapter.setData(more, false);
        assertEquals(Arrays.asList("名称", "准确率", "锦鲤", "25.00%", "小丑鱼", "75.00%"), shown(list));
        // The seven notifications fix the exact ranges the calls above report, so any change to
        // the adapter's notify calls shows up here.
        assertEquals(Arrays.asList("+1,1", "~1,1", "+2,1", "~2,1", "~1,2", "~1,1", "+2,1"), told);
    }

    @Test
    public void multiLayoutAdapterInflatesLayoutPerViewType() {
        ArrayList<String> rows = new ArrayList<>(Arrays.asList("a", "b", "c"));
        int[] layouts = {R.layout.distinguish_item, R.layout.message_item};
        MultiLayoutsBaseAdapter<String> adapter = new MultiLayoutsBaseAdapter<String>(RuntimeEnvironment.getApplication(), rows, layouts) {
            @Override
            public int getItemType(int position) {
                // Only position 1 is type 1; every other row is type 0.
                return position == 1 ? 1 : 0;
            }

            @Override
            public void onBinds(BaseHolder holder, String row, int position, int viewType) {
                // The view id depends on the type, because each type inflates the layout at that
                // index of layouts.
                TextView text = holder.getView(viewType == 1 ? R.id.messgae_item_title : R.id.dis_item_name);
                text.setText(row);
            }
        };
        RecyclerView list = list(adapter);
        assertEquals(Arrays.asList("a", "b", "c"), shown(list));
        // Only the type-1 row was inflated from message_item.
        assertNotNull(list.getChildAt(1).findViewById(R.id.messgae_item_title));
        assertNull(list.getChildAt(0).findViewById(R.id.messgae_item_title));
        assertNull(list.getChildAt(2).findViewById(R.id.messgae_item_title));
    }
}
