package cn.garvirel.aquau;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.tools.DoubleUtils;
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import cn.garvirel.aquau.View.Activity.LoginActivity;
import stubs.backend.BackendStub;

/**
 * Test helpers: the backend stand-in, waiting for replies, launching and closing screens, logging
 * in through the login screen, the image picker, reading what a screen shows.
 */
public final class TestSupport {

    /**
     * Controllers of every screen launched since the last closeAll. The list is static and shared
     * by all tests, so closeAll must run after each test or the screens carry over.
     */
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    private TestSupport() {
    }

    public static void startBackend() {
        BackendStub.start();
    }

    /** Launches a screen through its whole start (create, start, resume, visible). */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // A null intent is allowed. Robolectric then builds a default intent for the class.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        launched.add(controller);
        return controller.setup().get();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, null);
    }

    /** Lets running requests end, then destroys the screens launched (call it in @After). */
    public static void closeAll() {
        // Settles first, so replies still on their way reach screens that are still alive.
        settle();
        // Newest first, as a back stack unwinds.
        for (int i = launched.size() - 1; i >= 0; i--) {
            try {
                launched.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that already finished itself
            }
        }
        launched.clear();
        // Destroying screens can start or post more work, so this waits again.
        settle();
    }

    /** Runs the main looper until no request is running and their callbacks have run. */
    public static void settle() {
        ThreadPoolExecutor executor = executor();
        // The limit is 15 s of real time, not looper time.
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        // The pool must look idle on two turns in a row. A callback run by idleMainLooper may
        // submit the next request just after the pool emptied, and a single check would miss it.
        while (quiet < 2) {
            ShadowLooper.idleMainLooper();
            // Any running or queued task resets the count. For example, if a reply's callback
            // posts a new request, quiet goes 1 -> 0.
            quiet = executor.getActiveCount() == 0 && executor.getQueue().isEmpty() ? quiet + 1 : 0;
            if (System.currentTimeMillis() > end) throw new AssertionError("requests still running");
            // Gives the pool's worker threads real time to finish.
            sleep();
        }
    }

    /** Replies arrive off the main thread: runs the main looper until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            // The condition is checked after idling, so a reply posted to the looper is already
            // counted.
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            sleep();
        }
    }

    /** Logs in as a user would: the login screen with phone and password. */
    public static void login(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_edit_account)).setText(phone);
        ((EditText) login.findViewById(R.id.login_edit_password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        // The login request runs on the request pool, so this waits for it and its callback.
        settle();
        // Success is judged only by the login screen finishing itself.
        if (!login.isFinishing()) throw new AssertionError("login failed for " + phone);
    }

    /** PictureSelector ignores an open within 800 ms (real time) of the last one: as if the user paused. */
    public static void pickerReady() {
        try {
            // Reads a private static field of the library by name. If the field is renamed, this
            // fails with an AssertionError.
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // 0 makes the last open look long ago, so the next open is accepted.
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Skips both INVISIBLE and GONE views, together with their children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped, so an empty label does not shift name/score pairs.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first, with each parent before its children.
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    private static ThreadPoolExecutor executor() {
        try {
            // Only Kalle's shared pool is watched. Work on other threads is not waited for.
            Field field = SimpleBodyRequest.class.getDeclaredField("EXECUTOR");
            field.setAccessible(true);
            return (ThreadPoolExecutor) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
