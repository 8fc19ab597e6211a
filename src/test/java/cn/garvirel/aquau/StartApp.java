package cn.garvirel.aquau;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import cn.garvirel.aquau.View.Activity.WelcomeActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (mvn -Pstart test; plain mvn test skips it): a fresh install launches
 * WelcomeActivity against the backend stand-in, which opens MainActivity; prints the texts the
 * screen shows and saves a screenshot to target/start-screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.startBackend();
        // the user allows storage when asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With storage granted on a fresh install, WelcomeActivity starts the next screen at once;
        // its intent is read below.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // Builds whatever class the intent names, with that intent as its extras.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        View decor = main.getWindow().getDecorView();
        // gives the home feed time to arrive from the backend; the clock moves and frames are drawn
        // as on a display, since Fresco starts an image's fade-in at its first draw
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // 60 rounds of 50 ms move the looper clock 3000 ms; the real 50 ms sleeps give background
        // threads the same wall time.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            decor.draw(new Canvas(frame));
            Thread.sleep(50);
        }
        System.out.println("Screen: " + main.getClass().getSimpleName());
        for (String text : TestSupport.texts(decor)) System.out.println("  " + text);
        // Drawn once more onto a fresh bitmap, so the file holds the final state alone.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Relative to the working directory; mkdirs creates target if it is missing.
        File file = new File(System.getProperty("user.dir"), "target/start-screenshot.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
