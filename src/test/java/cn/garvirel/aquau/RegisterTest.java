/*
 * Drives the registration, phone-binding and profile-completion screens under Robolectric against
 * the backend that TestSupport starts once per class. Each step types into views, clicks a button
 * and checks the toast that click produced, the activity it started and what ended up in the
 * stored session. The static helpers are shared steps: type and click find a view on either a
 * Dialog or an Activity, started consumes the next started intent, and figure brings up the
 * picture-code dialog. Tests call BackendStub.lastCaptcha and lastSmsCode only after figure and
 * the dialog's confirm click have asked the backend for those codes.
 */
package cn.garvirel.aquau;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

import cn.garvirel.aquau.Config.ApiURLS;
import cn.garvirel.aquau.Utils.EncryptSharedPreferemce.SecuritySharedPreference;
import cn.garvirel.aquau.Utils.EncryptSharedPreferemce.SharedPreferencesUtil;
import cn.garvirel.aquau.View.Activity.LoginActivity;
import cn.garvirel.aquau.View.Activity.RecommendDomainActivity;
import cn.garvirel.aquau.View.Activity.RegisterActivity;
import cn.garvirel.aquau.View.Activity.RegisterPerfectActivity;
import stubs.backend.BackendStub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Last String event delivered by EventBus; it is only filled while a test has registered this
     * instance, which only completeProfile does.
     */
    private String posted;

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @After
    public void close() {
        // Runs after every test, including those that never registered on EventBus.
        EventBus.getDefault().unregister(this);
        TestSupport.closeAll();
    }

    @Subscribe
    public void on(String event) {
        // Keeps only the latest event, so an earlier post is overwritten.
        posted = event;
    }

    static void type(Object screen, int id, String text) {
        // Any screen that is not a Dialog is cast to Activity, so passing another type throws
        // ClassCastException; the view must be a TextView or subclass such as EditText.
        View v = screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((Activity) screen).findViewById(id);
        ((TextView) v).setText(text);
    }

    static String click(Object screen, int id) {
        View v = screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((Activity) screen).findViewById(id);
        // Clearing the toast before the click means the returned text belongs to this click alone,
        // and null means this click showed no toast.
        ShadowToast.reset();
        v.performClick();
        // Settles pending work before reading the toast, so a toast shown after a server reply is
        // still seen.
        TestSupport.settle();
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        return toast == null ? null : toast.toString();
    }

    static String started(Activity a) {
        // Consumes the queued intent, so a second call sees the next one; with nothing started,
        // getNextStartedActivity returns null and this throws NullPointerException.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    static RegisterActivity register(boolean binding) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class);
        // The binding extra picks the screen's mode: false gives plain registration, while the
        // bind test reaches binding mode through the intent LoginActivity started.
        return TestSupport.launch(RegisterActivity.class, intent.putExtra("binding", binding));
    }

    /** Asks for an SMS code: the picture code dialog opens and the user reads its picture. */
    static Dialog figure(RegisterActivity a, String phone) throws Exception {
        type(a, R.id.register_edit_account, phone);
        click(a, R.id.register_edit_code_btn);
        Dialog d = ShadowDialog.getLatestDialog();
        // The code button with a valid phone must open the picture-code dialog before any SMS is
        // sent.
        assertTrue(d.isShowing());
        // Requesting the captcha image is the step after which the test reads the expected captcha
        // from the backend.
        new URL(ApiURLS.GET_IMAGE_COD).openStream().close();
        return d;
    }

    @Test
    public void registerWithPictureCode() throws Exception {
        RegisterActivity a = register(false);
        assertEquals("欢 迎 注 册", ((TextView) a.findViewById(R.id.register_title)).getText().toString());
        Dialog d = figure(a, "13700000001");
        // figure's click reset the toasts, so a valid phone number shows no toast, only the
        // dialog.
        assertNull(ShadowToast.getTextOfLatestToast());
        // The dialog's checks run in order: empty code first, then a wrong code rejected by the
        // server, then the right one.
        assertEquals("请输入验证码", click(d, R.id.figure_btn));
        type(d, R.id.figure_code_edit, "0000");
        assertEquals("图片验证码错误", click(d, R.id.figure_btn));
        type(d, R.id.figure_code_edit, BackendStub.lastCaptcha());
        assertEquals("验证码已发送", click(d, R.id.figure_btn));
        assertFalse(d.isShowing());
        // After the SMS is sent the code button stays disabled.
        assertFalse(a.findViewById(R.id.register_edit_code_btn).isEnabled());
        // The SMS code goes into the field whose id is register_edit_password.
        type(a, R.id.register_edit_password, BackendStub.lastSmsCode("13700000001"));
        click(a, R.id.register_btn);
        assertEquals(RegisterPerfectActivity.class.getName(), started(a));
        // A successful registration stores a non-empty user id before RegisterPerfectActivity
        // starts.
        assertFalse(SharedPreferencesUtil.newInstance(a).getUserId().isEmpty());
    }

    @Test
    public void bindPhoneAfterWechatLogin() throws Exception {
        LoginActivity login = TestSupport.launch(LoginActivity.class);
        // The WeChat login reply leads LoginActivity to start RegisterActivity, and that started
        // intent is reused below so the screen opens in binding mode.
        login.WechatLogin("wx-token", "wt7-bind");
        TestSupport.settle();
        RegisterActivity a = TestSupport.launch(RegisterActivity.class, shadowOf(login).getNextStartedActivity());
        assertEquals("绑 定 手 机", ((TextView) a.findViewById(R.id.register_title)).getText().toString());
        // In binding mode the switch-to-login button is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.register_login_btn).getVisibility());
        Dialog d = figure(a, "13700000002");
        type(d, R.id.figure_code_edit, BackendStub.lastCaptcha());
        click(d, R.id.figure_btn);
        type(a, R.id.register_edit_password, BackendStub.lastSmsCode("13700000002"));
        click(a, R.id.register_btn);
        // Binding skips the profile step that plain registration goes to.
        assertEquals(RecommendDomainActivity.class.getName(), started(a));
    }

    @Test
    public void registerInputChecks() {
        RegisterActivity a = register(false);
        // The phone is checked before anything else, on both buttons.
        assertEquals("请输入手机号", click(a, R.id.register_edit_code_btn));
        type(a, R.id.register_edit_password, "123456");
        assertEquals("请输入手机号", click(a, R.id.register_btn));
        // A seven-digit number counts as invalid for both the register and the code buttons.
        type(a, R.id.register_edit_account, "1370000");
        assertEquals("非法手机号", click(a, R.id.register_btn));
        assertEquals("非法手机号", click(a, R.id.register_edit_code_btn));
        type(a, R.id.register_edit_password, "");
        type(a, R.id.register_edit_account, "13700000003");
        // With a valid phone and an empty code field, the missing code is reported before the
        // server is asked.
        assertEquals("请输入验证码", click(a, R.id.register_btn));
        type(a, R.id.register_edit_password, "000000");
        assertEquals("短信验证码错误", click(a, R.id.register_btn));
        // None of these failures starts another screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void completeProfile() {
        // the user id a registration stored (1004 has no password yet)
        new SecuritySharedPreference(RuntimeEnvironment.getApplication(), "key", 0).edit().putString("userId", "1004").apply();
        // Registered before launch so the event posted on submit is caught.
        EventBus.getDefault().register(this);
        RegisterPerfectActivity a = TestSupport.launch(RegisterPerfectActivity.class);
        type(a, R.id.perfect_edit_nickname, "鱼缸DIY");
        type(a, R.id.perfect_edit_password, "abc123");
        type(a, R.id.perfect_edit_agin_password, "abc123");
        click(a, R.id.perfect_btn);
        // Submitting the profile posts loginSuccess and stores the user id from preferences
        // together with the nickname as a logged-in session.
        assertEquals("loginSuccess", posted);
        assertEquals(RecommendDomainActivity.class.getName(), started(a));
        SharedPreferencesUtil prefs = SharedPreferencesUtil.newInstance(a);
        assertTrue(prefs.getLoginState());
        assertEquals("1004", prefs.getUserId());
        assertEquals("鱼缸DIY", prefs.getUserName());
    }

    @Test
    public void profileChecks() {
        RegisterPerfectActivity a = TestSupport.launch(RegisterPerfectActivity.class);
        // Checks run in field order: nickname, password, repeat, then equality; abc123 against
        // abc124 trips the last.
        assertEquals("请输入昵称", click(a, R.id.perfect_btn));
        type(a, R.id.perfect_edit_nickname, "鱼友");
        assertEquals("请输入密码", click(a, R.id.perfect_btn));
        type(a, R.id.perfect_edit_password, "abc123");
        assertEquals("请再次输入密码", click(a, R.id.perfect_btn));
        type(a, R.id.perfect_edit_agin_password, "abc124");
        assertEquals("两次密码不一致", click(a, R.id.perfect_btn));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
