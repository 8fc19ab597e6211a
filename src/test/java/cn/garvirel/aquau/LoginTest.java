/*
 * Robolectric tests that drive LoginActivity through its own views against a backend started once
 * for the class, so accounts, captchas and SMS codes persist between tests. They cover password,
 * SMS-code and WeChat login, checking the stored session, the push alias, toasts, dialogs and the
 * next started activity. open launches a fresh activity and fills both fields without clicking.
 * click settles pending work after each press, and check builds on it to compare the newest toast.
 * answer and fetch play the user's part that the activity does not drive, by reading the captcha
 * and calling the API directly.
 */
package cn.garvirel.aquau;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.garvirel.aquau.Receiver.JPushService;
import cn.garvirel.aquau.Utils.EncryptSharedPreferemce.SharedPreferencesUtil;
import cn.garvirel.aquau.View.Activity.LoginActivity;
import cn.garvirel.aquau.View.Activity.MainActivity;
import cn.garvirel.aquau.View.Activity.RegisterActivity;
import stubs.backend.BackendStub;

import static cn.garvirel.aquau.TestSupport.launch;
import static cn.garvirel.aquau.TestSupport.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Password login, SMS-code login, WeChat login and the push alias. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Base path for the sendCode and bindphone calls that fetch makes in the WeChat binding flow.
     */
    private static final String API = "https://www.tank-portal.example/api/v2/";
    /**
     * Strings posted on the default EventBus while this instance is registered; only the password
     * test registers.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Activity under test, replaced by every call to open.
     */
    private LoginActivity login;

    @BeforeClass
    public static void backend() {
        // Runs once before any test, so backend state such as failed-login counts and WeChat
        // accounts carries across tests.
        TestSupport.startBackend();
    }

    @After
    public void close() {
        // Runs after every test, whether it registered or not, so a subscription never carries
        // into the next test.
        EventBus.getDefault().unregister(this);
        TestSupport.closeAll();
    }

    @Subscribe
    public void on(String event) {
        // Records every String event in posting order.
        events.add(event);
    }

    @Test
    public void passwordLoginStoresSessionAndPushAlias() throws Exception {
        // Registered before the click so the loginSuccess post is captured.
        EventBus.getDefault().register(this);
        open("reefkeeper", "123456"); // an account name, as the hint allows
        // click settles, so the request and its callbacks have finished before the session is
        // read.
        click(R.id.login_btn);
        SharedPreferencesUtil session = SharedPreferencesUtil.newInstance(login);
        assertTrue(session.getLoginState());
        assertEquals("1001", session.getUserId());
        assertEquals("reefkeeper", session.getUserName());
        assertEquals("http://www.tank-portal.example/images/avatar-1001.png", session.getUserAvatar());
        // The alias is read from the "jpush" preferences and must equal the user id.
        assertEquals("1001", alias());
        // A one-element list prints as "[loginSuccess]", so this proves exactly one event was
        // posted.
        assertEquals("[loginSuccess]", events.toString());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        // the push stand-in's service is declared for the app
        login.getPackageManager().getServiceInfo(new ComponentName(login, JPushService.class), 0);
    }

    /**
     * Each invalid input only toasts; at the end no dialog has appeared and the activity is still
     * open, so no check let a request through.
     */
    @Test
    public void inputChecksSendNothing() {
        open("", "123456");
        check(R.id.login_btn, "请输入手机号");
        text(R.id.login_edit_account, "13800138000");
        text(R.id.login_edit_password, "");
        check(R.id.login_btn, "请输入密码");
        // This number is rejected as illegal while 13800138000 is accepted, so the pair isolates
        // the phone check.
        text(R.id.login_edit_account, "12800138000");
        click(R.id.login_type_message_btn);
        // In SMS mode the code button validates the phone before anything is sent.
        check(R.id.login_edit_code_btn, "非法手机号");
        text(R.id.login_edit_account, "");
        check(R.id.login_edit_code_btn, "请输入手机号");
        text(R.id.login_edit_account, "13800138000");
        // In SMS mode the password field holds the code; it was emptied earlier, so a valid phone
        // fails on the missing code.
        check(R.id.login_btn, "请输入验证码");
        text(R.id.login_edit_account, "12800138000");
        text(R.id.login_edit_password, "123456");
        check(R.id.login_btn, "非法手机号"); // SMS login takes phone numbers only
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(login.isFinishing());
    }

    @Test
    public void failedLoginsThenPictureCode() throws Exception {
        open("13900139000", "654321");
        // The backend returns this error for each of the first three wrong passwords.
        for (int i = 0; i < 3; i++) check(R.id.login_btn, "用户名或密码错误");
        text(R.id.login_edit_password, "123456");
        // After three failures even the correct password opens the picture-code dialog instead of
        // logging in.
        click(R.id.login_btn);
        Dialog figure = ShadowDialog.getLatestDialog();
        // Submitting the dialog with an empty code only toasts, and the dialog stays usable for
        // answer.
        figure.findViewById(R.id.figure_btn).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        answer(figure);
        assertFalse(figure.isShowing());
        // User 1003 owns 13900139000.
        assertEquals("1003", SharedPreferencesUtil.newInstance(login).getUserId());
        assertTrue(login.isFinishing());
    }

    @Test
    public void smsLoginWithPictureCodeAndCountdown() throws Exception {
        open("13900139000", "");
        EditText account = login.findViewById(R.id.login_edit_account);
        EditText code = login.findViewById(R.id.login_edit_password);
        Button send = login.findViewById(R.id.login_edit_code_btn);
        // Switching modes swaps the hints, input types and code-button visibility; switching back
        // restores password mode.
        click(R.id.login_type_message_btn);
        assertEquals("请输入手机号", account.getHint().toString());
        assertEquals("请输入验证码", code.getHint().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER, account.getInputType());
        assertEquals(InputType.TYPE_CLASS_NUMBER, code.getInputType());
        assertEquals(View.VISIBLE, send.getVisibility());
        click(R.id.login_type_account_btn);
        assertEquals("请输入密码", code.getHint().toString());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, code.getInputType());
        assertEquals(View.GONE, send.getVisibility());
        click(R.id.login_type_message_btn);
        // Sending an SMS code first requires the picture code, answered just below.
        click(R.id.login_edit_code_btn);
        Dialog figure = ShadowDialog.getLatestDialog();
        answer(figure);
        assertFalse(figure.isShowing());
        // seconds left, rounded down: the clock may have moved a few ms since the start
        assertTrue(send.getText().toString().matches("(60|59)S 重发"));
        // The button stays disabled while the countdown runs.
        assertFalse(send.isEnabled());
        // Advancing the main looper 60 s runs the countdown to its end and re-enables the button.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("发送验证码", send.getText().toString());
        assertTrue(send.isEnabled());
        // The stub exposes the last code it sent to this number.
        code.setText(BackendStub.lastSmsCode("13900139000"));
        click(R.id.login_btn);
        assertEquals("1003", SharedPreferencesUtil.newInstance(login).getUserId());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wechatLoginBindsOrOpensMain() throws Exception {
        open("", "");
        // The button only shows this toast here, so the test calls WechatLogin directly with a
        // token and an openid.
        click(R.id.login_weixin_btn);
        assertEquals("Authorize fail", ShadowToast.getTextOfLatestToast());
        // nanoTime gives an openid no earlier test has used on this shared backend, so the first
        // login creates a new account.
        String openid = "wx6-" + System.nanoTime();
        login.WechatLogin("wx-token", openid);
        settle();
        Intent next = shadowOf(login).getNextStartedActivity();
        // A new WeChat account is sent to RegisterActivity with binding set, to add a phone.
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("binding", false));
        SharedPreferencesUtil session = SharedPreferencesUtil.newInstance(login);
        String id = session.getUserId(), token = session.getToken();
        assertFalse(token.isEmpty());
        // The new account is named "微信用户" followed by its id.
        assertEquals("微信用户" + id, session.getUserName());
        assertEquals(id, alias());
        // the user binds a phone (RegisterActivity's job), then signs in with WeChat again
        fetch("https://www.tank-portal.example/captcha", null, null);
        // sendCode needs the captcha that the previous request made the stub issue.
        fetch(API + "sendCode", "{\"userPhone\":\"13906060606\",\"captcha\":\"" + BackendStub.lastCaptcha() + "\"}", null);
        // bindphone is authorised by the first login's token sent as the symphony cookie; "sc":0
        // is success.
        assertTrue(fetch(API + "bindphone", "{\"userPhone\":\"13906060606\",\"phoneCode\":\""
                + BackendStub.lastSmsCode("13906060606") + "\"}", token).contains("\"sc\":0"));
        // A running MainActivity lets the test check that the second login leaves it open.
        Activity main = launch(MainActivity.class);
        open("", "");
        login.WechatLogin("wx-token", openid);
        settle();
        // With a phone bound, no further screen is started; LoginActivity just finishes.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(login.isFinishing());
        assertFalse(main.isFinishing());
        assertEquals(id, session.getUserId());
        // The same account receives a new token on each login.
        assertNotEquals(token, session.getToken());
    }

    private void open(String phone, String password) {
        // A fresh activity per call; fields are set without clicking.
        login = launch(LoginActivity.class);
        text(R.id.login_edit_account, phone);
        text(R.id.login_edit_password, password);
    }

    private void text(int id, String value) {
        ((TextView) login.findViewById(id)).setText(value);
    }

    private void click(int id) {
        // settle follows so asynchronous work from the click completes before any assertion.
        login.findViewById(id).performClick();
        settle();
    }

    private void check(int id, String toast) {
        // Reset first so an earlier toast cannot satisfy the assertion.
        ShadowToast.reset();
        click(id);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private String alias() {
        // Mode 0 is MODE_PRIVATE; null when no alias is stored.
        return login.getSharedPreferences("jpush", 0).getString("alias", null);
    }

    /** The user reads the picture code the dialog loads (Fresco fetches nothing here) and sends it. */
    private void answer(Dialog figure) throws Exception {
        SimpleDraweeView image = figure.findViewById(R.id.figure_image);
        // The regex keeps what follows "uri=" up to the next comma in the controller's text, e.g.
        // "…uri=U, …" gives U. Fetching that URL makes the stub issue the captcha read on the next
        // line.
        fetch(image.getController().toString().replaceAll("(?s).*uri=([^,]+),.*", "$1"), null, null);
        ((EditText) figure.findViewById(R.id.figure_code_edit)).setText(BackendStub.lastCaptcha());
        figure.findViewById(R.id.figure_btn).performClick();
        settle();
    }

    /**
     * Sends a GET when json is null; otherwise setDoOutput turns the request into a POST carrying
     * the UTF-8 body. A non-2xx status throws from getInputStream.
     */
    private static String fetch(String url, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The session token goes in the symphony cookie only when one is given.
        if (token != null) c.setRequestProperty("Cookie", "symphony=" + token);
        if (json != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(json.getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }
}
