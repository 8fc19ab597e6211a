/*
 * Robolectric tests that drive the tool screens by real clicks and check what they do. The tool
 * menu is checked for the intents it starts, fish identification for the rows it shows after a
 * picked image goes through the backend, failed backend replies for the failure toast, and the
 * manifest for how WXEntryActivity is declared. The backend starts once for the class, and each
 * test ends with closeAll so that requests still running finish before the screens are destroyed.
 * Picking an image is played through the pick helper: it resets the picker's debounce, taps upload
 * and hands back a LocalMedia result.
 */
package cn.garvirel.aquau;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.garvirel.aquau.View.Activity.DistinguishToolActivity;
import cn.garvirel.aquau.View.Activity.ToolActivity;
import cn.garvirel.aquau.View.Activity.WebActivity;
import cn.garvirel.aquau.wxapi.WXEntryActivity;
import stubs.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tool menu, fish and plant identification, the WeChat callback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolTest {

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @After
    public void close() {
        TestSupport.closeAll();
    }

    @Test
    public void toolMenuOpensFishPlantsAndCalculator() throws Exception {
        // Fish and plants open the same DistinguishToolActivity and differ only in the disType
        // extra (0 for fish, 1 for plants); -1 as the default makes a missing extra fail both
        // checks.
        ToolActivity tool = TestSupport.launch(ToolActivity.class);
        click(tool, R.id.tool_distinguish);
        Intent fish = shadowOf(tool).getNextStartedActivity();
        assertEquals(DistinguishToolActivity.class.getName(), fish.getComponent().getClassName());
        assertEquals(0, fish.getIntExtra("disType", -1));
        click(tool, R.id.tool_botany);
        assertEquals(1, shadowOf(tool).getNextStartedActivity().getIntExtra("disType", -1));
        click(tool, R.id.tool_water_comput);
        Intent web = shadowOf(tool).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("web_url");
        assertEquals("file:///android_asset/calculator.html", url);
        // The prefix is cut off, leaving "calculator.html", and the asset is opened and closed;
        // this throws if the page the calculator URL names is not packaged in the assets.
        tool.getAssets().open(url.substring("file:///android_asset/".length())).close();
    }

    /** ButterKnife takes one click per main looper turn, as a user's taps are. */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void fishPhotoShowsScoresAndUndecodableImageFails() throws Exception {
        Intent intent = new Intent().putExtra("disType", 0);
        DistinguishToolActivity dis = TestSupport.launch(DistinguishToolActivity.class, intent);
        TestSupport.settle(); // the Baidu token
        // With native graphics mode the bitmap is really drawn and compress writes real PNG bytes,
        // so the screen gets a decodable image.
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        File png = File.createTempFile("fish", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(dis, png);
        // texts reads only the visible, non-empty TextViews in layout order, so the list is the
        // header pair followed by one name and score pair per result.
        List<String> rows = TestSupport.texts(dis.findViewById(R.id.dis_recycler));
        assertEquals(Arrays.asList("名称", "准确率"), rows.subList(0, 2));
        List<String> fishes = Arrays.asList("孔雀鱼", "红绿灯鱼", "神仙鱼", "泰国斗鱼", "七彩神仙鱼", "金鱼", "锦鲤", "小丑鱼");
        // A header plus whole pairs gives an even count above two; for example, two results make
        // six rows.
        assertTrue(rows.toString(), rows.size() > 2 && rows.size() % 2 == 0);
        for (int i = 2; i < rows.size(); i += 2) {
            assertTrue(rows.get(i), fishes.contains(rows.get(i)));
            // A score has one to three digits, a dot, two decimals and a percent sign, as in
            // "87.25%" or "100.00%".
            assertTrue(rows.get(i + 1), rows.get(i + 1).matches("\\d{1,3}\\.\\d\\d%"));
        }

        File broken = File.createTempFile("broken", ".png");
        // The file has a .png name but text content, so decoding fails and the screen must report
        // failure, not crash.
        Files.write(broken.toPath(), "not an image".getBytes());
        pick(dis, broken);
        assertEquals("识别失败,请从新上传", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedTokenAndClassifyRequestsShowFailure() throws Exception {
        // This is set before the launch because the token is requested while the screen starts;
        // the settle on the next line lets that request fail.
        BackendStub.failNext("/oauth/2.0/token", "");
        DistinguishToolActivity dis = TestSupport.launch(DistinguishToolActivity.class, new Intent().putExtra("disType", 0));
        TestSupport.settle();
        BackendStub.failNext("/rest/2.0/image-classify/v1/animal", "");
        pick(dis, File.createTempFile("fish", ".png"));
        assertEquals("识别失败,请从新上传", ShadowToast.getTextOfLatestToast());
        // After a failure the latest dialog, shown while the request ran, must no longer be
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The user taps upload and PictureSelector returns the file as picked (and compressed). */
    private static void pick(Activity dis, File file) {
        // Without this reset, a second pick within 800 ms of the first would be ignored and no
        // picker intent would be started.
        TestSupport.pickerReady();
        dis.findViewById(R.id.dis_upload_btn).performClick();
        Intent picker = shadowOf(dis).getNextStartedActivity();
        assertNotNull(picker);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // The compressed path is set to the same file, so the screen gets this file whether it
        // reads the original path or the compressed one.
        media.setCompressed(true);
        media.setCompressPath(file.getPath());
        Intent data = PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
        // This delivers the result to the screen's onActivityResult as if the picker had returned
        // it; the settle after it waits for the classify request and its callbacks.
        shadowOf(dis).receiveResult(picker, Activity.RESULT_OK, data);
        TestSupport.settle();
    }

    @Test
    public void weChatCallbackIsDeclaredAndExported() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Exported means the activity can be started from another app, and WeChat calls back into
        // this activity that way.
        assertTrue(app.getPackageManager()
                .getActivityInfo(new ComponentName(app, WXEntryActivity.class), 0).exported);
    }
}
