/*
 * Exercises the avatar, nickname, password, feedback and about screens, mostly for the user that
 * TestSupport.login signs in with PHONE and password 654321. Each test fills EditTexts, clicks and
 * then checks the latest toast, whether the screen finished, what SharedPreferencesUtil stored and
 * which String events EventBus delivered. Only tests that register on EventBus fill the events
 * list. The password change test puts the original password back in a finally block, because the
 * other tests log in with it.
 */
package cn.garvirel.aquau;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.garvirel.aquau.Utils.EncryptSharedPreferemce.SharedPreferencesUtil;
import cn.garvirel.aquau.View.Activity.AboutActivity;
import cn.garvirel.aquau.View.Activity.EditNicknameActivity;
import cn.garvirel.aquau.View.Activity.EditPasswordActivity;
import cn.garvirel.aquau.View.Activity.FeedbackActivity;
import cn.garvirel.aquau.View.Activity.PortraitActivity;

import static cn.garvirel.aquau.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** Avatar, nickname, password, feedback, about (user 1002). */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * Phone of the account every logged-in test uses, always with the password 654321 outside the
     * password change test.
     */
    private static final String PHONE = "13800138001";
    /**
     * JUnit makes a new instance per test, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @BeforeClass
    public static void backend() {
        startBackend();
    }

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @After
    public void close() {
        closeAll();
        // Unregisters after every test, including those that never registered.
        EventBus.getDefault().unregister(this);
    }

    private SharedPreferencesUtil stored() {
        return SharedPreferencesUtil.newInstance(RuntimeEnvironment.getApplication());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        // Unlike RegisterTest.click this does not reset toasts, so getTextOfLatestToast returns
        // the newest toast of the whole test, which may come from an earlier click.
        a.findViewById(id).performClick();
        settle();
    }

    /**
     * Launches a fresh EditPasswordActivity, fills old, new and repeat fields and submits,
     * returning the screen so the caller can keep typing or check it.
     */
    private EditPasswordActivity password(String old, String now, String again) {
        EditPasswordActivity a = launch(EditPasswordActivity.class);
        type(a, R.id.password_edit_old, old);
        type(a, R.id.password_edit_new, now);
        type(a, R.id.password_edit_agin, again);
        click(a, R.id.password_btn);
        return a;
    }

    @Test
    public void avatarUploadsPickedImageAndStoresItsUrl() throws Exception {
        login(PHONE, "654321");
        EventBus.getDefault().register(this);
        // A real 4x4 PNG on disk, so the uploaded bytes can be compared with what the server later
        // serves.
        File png = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        media.setCompressPath(png.getPath());
        // Path and compress path both point at the file and the item is marked compressed, so
        // whichever path the screen reads gives the same bytes.
        media.setCompressed(true);
        PortraitActivity a = launch(PortraitActivity.class);
        // The picker is made ready before the click that starts it.
        TestSupport.pickerReady();
        click(a, R.id.portrait_btn);
        Intent picker = shadowOf(a).getNextStartedActivity();
        // Feeds back the intent the portrait button started with RESULT_OK and a one-item media
        // list, as the picker would return it.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        settle();
        assertEquals("头像修改成功", getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // Exactly one event, posted under the name prtraitUploadSuccess as spelled.
        assertEquals(Collections.singletonList("prtraitUploadSuccess"), events);
        String url = stored().getUserAvatar();
        // The stored avatar URL must lie under the server's upload path, and downloading it must
        // return the same bytes as the picked file.
        assertTrue(url, url.startsWith("http://www.tank-portal.example/upload/"));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void nicknameIsSavedStoredAndAnnounced() {
        login(PHONE, "654321");
        EventBus.getDefault().register(this);
        EditNicknameActivity a = launch(EditNicknameActivity.class);
        type(a, R.id.nickname_edit, "小丑鱼五号");
        click(a, R.id.nickname_btn);
        assertEquals("昵称修改成功", getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals("小丑鱼五号", stored().getUserName());
        assertEquals(Collections.singletonList("nicknameUploadSuccess"), events);
    }

    @Test
    public void nicknameChecksEmptyAndShowsServerRefusal() {
        login(PHONE, "654321");
        EditNicknameActivity a = launch(EditNicknameActivity.class);
        click(a, R.id.nickname_btn);
        assertEquals("请输入昵称", getTextOfLatestToast());
        type(a, R.id.nickname_edit, "珊瑚缸老王");
        click(a, R.id.nickname_btn);
        // This nickname passes the local check but the server refuses it, and its message is shown
        // as the toast.
        assertEquals("昵称已被使用", getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // A refused nickname must not replace the stored one.
        assertNotEquals("珊瑚缸老王", stored().getUserName());
    }

    @Test
    public void passwordChangeLetsTheNewPasswordLogIn() {
        login(PHONE, "654321");
        try {
            EditPasswordActivity a = password("654321", "abc555", "abc555");
            assertEquals("密码修改成功", getTextOfLatestToast());
            assertTrue(a.isFinishing());
            // Logging in again with the new password is the check that the server took the change.
            login(PHONE, "abc555");
        } finally {
            // Restores 654321 even when an assertion above fails, so the other tests can still log
            // in.
            password("abc555", "654321", "654321");
        }
    }

    @Test
    public void passwordChecksInputsAndShowsServerRefusal() {
        login(PHONE, "654321");
        // All fields empty; later steps fill one field at a time to reach each check in order.
        EditPasswordActivity a = password("", "", "");
        assertEquals("请输入原密码", getTextOfLatestToast());
        type(a, R.id.password_edit_old, "000000");
        click(a, R.id.password_btn);
        assertEquals("请输入新密码", getTextOfLatestToast());
        type(a, R.id.password_edit_new, "abc555");
        click(a, R.id.password_btn);
        assertEquals("请再次输入新密码", getTextOfLatestToast());
        type(a, R.id.password_edit_agin, "abc556");
        click(a, R.id.password_btn);
        assertEquals("两次密码不一致", getTextOfLatestToast());
        type(a, R.id.password_edit_agin, "abc555");
        click(a, R.id.password_btn);
        // The server checks the old password only after all local checks pass, and its refusal
        // keeps the screen open.
        assertEquals("原密码错误", getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void feedbackChecksEmptyThenSends() {
        // Feedback needs no login here.
        FeedbackActivity a = launch(FeedbackActivity.class);
        click(a, R.id.feedback_btn);
        assertEquals("请输入反馈内容", getTextOfLatestToast());
        assertFalse(a.isFinishing());
        type(a, R.id.feedback_edit, "希望增加水质记录");
        click(a, R.id.feedback_btn);
        assertEquals("提交成功", getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aboutShowsManifestVersion() {
        AboutActivity a = launch(AboutActivity.class);
        // The version text is the manifest version after the 版本号： prefix.
        assertEquals("版本号：1.0.0", ((TextView) a.findViewById(R.id.about_edition_text)).getText().toString());
    }
}
