/*
 * Checks how WelcomeActivity starts the app on first and later opens, and that CrashHandler is
 * installed and ends the process on an uncaught exception. Before each test the AndPermission
 * BridgeService is bound, so permission requests reach a live bridge. processStart clears the
 * CrashHandler singleton and reruns Application.onCreate, giving each test the startup of a new
 * process. laterOpen denies storage, launches the welcome screen, answers the bridge's request as
 * the user would and waits until AndPermission has reported back. opened drains every queued
 * started intent, so each call sees only screens started since the previous one.
 */
package cn.garvirel.aquau;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.BridgeService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.concurrent.TimeUnit;

import cn.garvirel.aquau.Utils.CrashHandler;
import cn.garvirel.aquau.Utils.EncryptSharedPreferemce.SharedPreferencesUtil;
import cn.garvirel.aquau.View.Activity.MainActivity;
import cn.garvirel.aquau.View.Activity.WelcomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start and the crash handler. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The one permission the welcome screen asks for.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Per-test instance, so each test sees the application of its own Robolectric sandbox.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /** AndPermission's bridge service, as the system binds it. */
    @Before
    public void bridge() {
        BridgeService service = Robolectric.setupService(BridgeService.class);
        // Makes a bindService call for BridgeService get this service's binder, as the system
        // would return it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BridgeService.class), service.onBind(null));
    }

    @After
    public void close() {
        TestSupport.closeAll();
    }

    /** First open -> MainActivity on Home, its grid read from the stand-in through Kalle's JsonConverter;
     * CrashHandler and Fresco set up. */
    @Test
    public void firstOpenEndsInMainOnHome() throws Exception {
        // Without a fresh startup the default handler could still be another sandbox's
        // CrashHandler.
        processStart();
        WelcomeActivity welcome = TestSupport.launch(WelcomeActivity.class);
        assertTrue(welcome.isFinishing());
        assertTrue(opened(MainActivity.class));
        MainActivity main = TestSupport.launch(MainActivity.class);
        TestSupport.settle();
        // The home tab text is drawn in the selected colour.
        assertEquals(main.getColor(R.color.color_60DBD1), ((TextView) main.findViewById(R.id.main_tab_home_text)).getCurrentTextColor());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("HomeFragment").isVisible());
        // 水族工具 only appears once the home grid reply from the backend has been shown.
        assertTrue(TestSupport.texts(main.getWindow().getDecorView()).contains("水族工具"));
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertTrue(Fresco.hasBeenInitialized());
    }

    /** Later opens: granted -> MainActivity after 3 s; always denied -> settings dialog; denied -> finishes. */
    @Test
    public void laterOpenAsksForStorage() {
        WelcomeActivity granted = laterOpen(true, false);
        // 2900 ms is not enough; another 100 ms, 3000 ms in total, starts MainActivity.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertFalse(opened(MainActivity.class));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(opened(MainActivity.class));
        assertTrue(granted.isFinishing());

        WelcomeActivity always = laterOpen(false, false);
        String name = always.getString(com.yanzhenjie.permission.R.string.permission_name_storage);
        // The dialog text is the app's format string filled with AndPermission's name for storage.
        assertEquals(always.getString(R.string.message_permission_always_failed, name),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(always.isFinishing());

        // With rationale true the denial is not permanent, so the screen just finishes.
        WelcomeActivity denied = laterOpen(false, true);
        assertTrue(denied.isFinishing());
    }

    /** An uncaught exception is logged and the process exits. */
    @Test
    public void crashIsLoggedAndExits() throws Exception {
        processStart();
        // An array so the anonymous class can write to it; -1 means exit was never called.
        int[] status = {-1};
        // checkPermission allows everything, while checkExit records the code and throws so
        // System.exit cannot stop the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            // The exception is uncaught on this thread, so the default handler installed at
            // startup runs there.
            Thread thread = new Thread(() -> {
                throw new IllegalStateException("tank overflow");
            });
            thread.start();
            // join waits until the handler has logged and tried to exit before anything is
            // checked.
            thread.join();
        } finally {
            // Removed in finally so later tests run without the exit trap even if the thread
            // failed.
            System.setSecurityManager(null);
        }
        // The handler exits with status 0.
        assertEquals(0, status[0]);
        // The first entry under CrashHandler's tag must carry the exception's class and message.
        assertTrue(ShadowLog.getLogsForTag(CrashHandler.TAG).get(0).msg.contains("IllegalStateException: tank overflow"));
    }

    /**
     * The app's start as in a new process: every Robolectric sandbox keeps its own CrashHandler
     * singleton, while the default uncaught handler is one per JVM and may hold another sandbox's.
     */
    private void processStart() throws Exception {
        Field instance = CrashHandler.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clears the private static field instance by reflection so onCreate builds and installs a
        // new handler.
        instance.set(null, null);
        // Reruns startup, which sets up CrashHandler and Fresco again.
        app.onCreate();
    }

    /** Whether a screen of this class was started since the last look. */
    private boolean opened(Class<?> screen) {
        boolean found = false;
        // Drains the whole queue so later calls see only newer starts; intents without a component
        // never match.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            found |= i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName());
        }
        return found;
    }

    /** A later open (first_open false): the system asks through AndPermission's bridge, the user answers. */
    private WelcomeActivity laterOpen(boolean grant, boolean rationale) {
        // Marks the app as opened before, so the welcome screen goes straight to the permission
        // check.
        SharedPreferencesUtil.putBoolean(app, SharedPreferencesUtil.FIRST_OPEN, false);
        shadowOf(app).denyPermissions(STORAGE);
        // With a denial, rationale false is how Android marks a permission as denied for good,
        // which leads to the settings dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, rationale);
        WelcomeActivity welcome = TestSupport.launch(WelcomeActivity.class);
        Intent[] ask = new Intent[1];
        // The request arrives as an intent for BridgeActivity, started asynchronously.
        TestSupport.waitUntil(() -> (ask[0] = shadowOf(app).getNextStartedActivity()) != null);
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, ask[0]).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(bridge).getLastRequestedPermission();
        // Granted before the answer so AndPermission's recheck finds it granted.
        if (grant) shadowOf(app).grantPermissions(STORAGE);
        // Dialogs shown so far; the next one, the wait dialog, sits at this index.
        int shown = ShadowDialog.getShownDialogs().size();
        // 0 and -1 are Android's PERMISSION_GRANTED and PERMISSION_DENIED.
        bridge.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{grant ? 0 : -1});
        // AndPermission checks again behind its wait dialog, then answers the screen
        TestSupport.waitUntil(() -> ShadowDialog.getShownDialogs().size() > shown && !ShadowDialog.getShownDialogs().get(shown).isShowing());
        return welcome;
    }
}
