package com.pribetor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.pribetor.db.FontStore;
import com.pribetor.handler.FontHandler;
import com.pribetor.helper.cache.CampaignLruCache;
import com.pribetor.helper.cache.MoreFontCache;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import service.FontService;

/**
 * Runs each test on a fresh phone: no copied fonts, an empty stand-in /system, the service up,
 * and the app's singletons dropped so that the next start makes them anew.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Where the app copies its fonts; wiped before each test so every test begins with none.
     */
    protected static final File FONT_DIR = new File("/mnt/sdcard/sg_fonts/com.pribetor.love");
    protected static final File BACKUP_DIR = new File(FONT_DIR, "backup/com.pribetor.love");
    /**
     * Relative to the working directory; tests find system/fonts and the reboot file under it.
     */
    protected static final File PHONE = new File("target/phone");

    protected Application app;

    @Before
    public void setUpPhone() throws Exception {
        app = RuntimeEnvironment.getApplication();
        delete(FONT_DIR.toPath());
        delete(PHONE.toPath());
        FontService.start();
    }

    @After
    public void dropSingletons() throws Exception {
        // Runs leftover posted work first, so nothing re-creates a singleton after it is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        for (Class<?> type : new Class<?>[]{FontStore.class, FontHandler.class, CampaignLruCache.class, MoreFontCache.class}) {
            // Every listed class must keep a static field named instance; renaming it breaks every
            // test here.
            java.lang.reflect.Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        com.brarenex.AdManager.INSTANCE = null;
    }

    private static void delete(Path path) throws Exception {
        if (Files.exists(path)) {
            try (Stream<Path> files = Files.walk(path)) {
                // Reverse order deletes children before their directories, since only an empty
                // directory can be deleted.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }

    /** Starts the app from its launcher as Android does and gives the main screen it opens. */
    public static MainActivity startApp(Application app) throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher activity is expected to start MainActivity within two simulated seconds.
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(app).getNextStartedActivity();
        // Robolectric only records the started intent, so MainActivity is built from it here.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Taps the view; idling lets ButterKnife's debounced buttons take the next tap. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps OK on the dialog shown last. */
    protected static void confirm() {
        click(((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog())
                .getButton(android.app.AlertDialog.BUTTON_POSITIVE));
    }

    /** Runs the main looper, 100 ms a step, until the condition holds; ten seconds at most. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // 500 steps of 100 ms is fifty simulated seconds; the 20 ms sleep gives background threads
        // real time, ten seconds in all. On timeout it returns quietly and the caller's assertions
        // fail.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
