/*
 * Drives the settings screen of the started app under Robolectric: font size hands off to the
 * system display settings, and font recovery does one of four things. It copies the backed-up
 * fonts into the fake phone and writes a reboot command, explains that an unrooted phone can't
 * restore, shows an error when no backup exists, or opens the font list on a Samsung. The root
 * answer is kept under is_root in the root_key preferences, and the first recovery tap only runs
 * that check, so rooted cases go through recover() first.
 */
package com.pribetor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.provider.Settings;

import com.pribetor.love.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class SettingTest extends AppTestCase {

    private MainActivity settings() throws Exception {
        MainActivity main = startApp(app);
        // Asks for navigation entry 4 with no view, then idles the main looper so the pending
        // screen change runs before any view is looked up.
        main.onNavigationClick(null, 4);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps font recovery and its first question, once the root check has stored its answer. */
    private SharedPreferences recover(MainActivity main) throws Exception {
        SharedPreferences prefs = main.getSharedPreferences("root_key", 0);
        click(main.findViewById(R.id.font_recovery_settings));
        confirm();
        assertEquals(app.getString(R.string.first_time_check_root), ShadowToast.getTextOfLatestToast());
        // Waits until the background check has stored is_root; only then does a tap go past the
        // first-time check to the recovery question.
        waitFor(() -> prefs.contains("is_root"));
        click(main.findViewById(R.id.font_recovery_settings));
        confirm();
        return prefs;
    }

    @Test
    public void fontSizeOpensTheDisplaySettings() throws Exception {
        click(settings().findViewById(R.id.font_size_settings));
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void rootedRecoveryRestoresTheBackedUpFontsAndReboots() throws Exception {
        recover(settings());
        // Answers the second question that recover() leaves open; the copy then finishes without
        // blocking the test, so it polls for the reboot file.
        confirm();
        File reboot = new File(PHONE, "reboot");
        waitFor(reboot::exists);
        for (String font : new String[]{"DroidSans.ttf", "Roboto-Regular.ttf"}) {
            assertArrayEquals(Files.readAllBytes(new File(BACKUP_DIR, font).toPath()),
                    Files.readAllBytes(new File(PHONE, "system/fonts/" + font).toPath()));
        }
        assertEquals("reboot now\n", new String(Files.readAllBytes(reboot.toPath())));
    }

    @Test
    public void unrootedRecoveryTellsTheFontsCannotBeRestored() throws Exception {
        MainActivity main = settings();
        // Storing false beforehand skips the first-time check, so one tap and one confirm reach
        // the not-rooted message.
        main.getSharedPreferences("root_key", 0).edit().putBoolean("is_root", false).commit();
        click(main.findViewById(R.id.font_recovery_settings));
        confirm();
        assertEquals(app.getString(R.string.recovery_not_root_type_msg),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void recoveryWithoutBackupShowsTheErrorToast() throws Exception {
        MainActivity main = settings();
        for (File font : BACKUP_DIR.listFiles()) {
            // Each delete is asserted so that a leftover backup can't let the restore succeed.
            assertTrue(font.delete());
        }
        recover(main);
        confirm();
        waitFor(() -> app.getString(R.string.recovery_font_err_msg).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(app.getString(R.string.recovery_font_err_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(PHONE, "reboot").exists());
    }

    @Test
    public void samsungRecoveryOpensTheFontSettings() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        MainActivity main = settings();
        click(main.findViewById(R.id.font_recovery_settings));
        confirm();
        assertEquals("com.android.settings.flipfont.FontListProgressActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
