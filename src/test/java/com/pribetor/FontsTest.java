/*
 * Robolectric tests of the font flow. Home lists the fonts copied to FONT_DIR at start, a tap
 * opens the preview, and the preview's action button installs the font by a path chosen from the
 * device's manufacturer, model and root state. Root installs run off the main thread, so tests
 * poll with waitFor for files written under PHONE, such as the reboot marker. The device identity
 * is set through ShadowBuild before the app starts.
 */
package com.pribetor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenex.AdManager;
import com.pribetor.db.FontStore;
import com.pribetor.handler.FontHandler;
import com.pribetor.love.R;
import com.pribetor.view.CTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class FontsTest extends AppTestCase {

    /**
     * Finds the font by file name rather than by position, so the tests don't depend on list
     * order. It builds a fresh row through the adapter, so the row carries the listeners the
     * adapter sets.
     */
    private static View homeRow(MainActivity main, String fileName) {
        ListView list = main.findViewById(R.id.items);
        for (int i = 0; i < list.getCount(); i++) {
            // The list items are File objects, so getName gives the bare file name.
            if (((File) list.getItemAtPosition(i)).getName().equals(fileName)) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        throw new AssertionError(fileName + " is not listed");
    }

    /** Starts the app and taps the font on Home. */
    private PreviewActivity preview(String fileName) throws Exception {
        MainActivity main = startApp(app);
        homeRow(main, fileName).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    @Test
    public void homeListsCopiedFontsInTheirOwnTypefaceAndOpensPreview() throws Exception {
        MainActivity main = startApp(app);
        ListView list = main.findViewById(R.id.items);
        // Two fonts are copied at start, so Home has two rows.
        assertEquals(2, list.getCount());
        View row = homeRow(main, "Dejavu-Serif.ttf");
        CTextView name = row.findViewById(R.id.text);
        // The shown name is the file name without its extension and with dashes turned into
        // spaces, so Dejavu-Serif.ttf reads "Dejavu Serif".
        assertEquals("Dejavu Serif", name.getText().toString());
        // Each row is drawn in its own font, so two different fonts must not share one Typeface.
        assertNotEquals(((TextView) homeRow(main, "Dejavu-Sans-Mono.ttf").findViewById(R.id.text)).getTypeface(), name.getTypeface());
        // Nothing has been installed yet, so the installed badge is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.installed).getVisibility());

        row.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
        // The preview receives the font's full path in the font extra.
        assertEquals(new File(FONT_DIR, "Dejavu-Serif.ttf").getPath(), intent.getStringExtra("font"));
    }

    @Test
    public void previewShowsTheFontSharesAndCloses() throws Exception {
        // With a banner id set first, the preview adds exactly one ad view to its ads layout.
        AdManager.getOpt(app).setAdMobBannerId("banner");
        PreviewActivity preview = preview("Dejavu-Serif.ttf");
        // All six sample texts are drawn in the chosen font and show its display name.
        assertEquals(6, preview.cTextViews.size());
        for (CTextView text : preview.cTextViews) {
            assertEquals("Dejavu Serif", text.getText().toString());
        }
        assertEquals(1, preview.mLayoutAds.getChildCount());

        click(preview.findViewById(R.id.btn_share));
        // The share button goes through a chooser, and the wrapped intent carries this app's store
        // link.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.pribetor.love", share.getStringExtra(Intent.EXTRA_TEXT));
        // Support is tapped with no assertion after it, so this step only requires that the tap
        // does not throw.
        click(preview.findViewById(R.id.btn_support));

        shadowOf(preview).clickMenuItem(android.R.id.home);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void rootInstallCopiesTheFontIntoSystemRecordsItAndReboots() throws Exception {
        PreviewActivity preview = preview("Dejavu-Serif.ttf");
        click(preview.findViewById(R.id.btn_action));
        // The first tap, made while is_root is not yet stored, only shows the checking-root toast.
        assertEquals(app.getString(R.string.first_time_check_root), ShadowToast.getTextOfLatestToast());

        // The root check stores is_root in the root_key preferences from another thread, so the
        // test polls until it appears.
        waitFor(() -> preview.getSharedPreferences("root_key", 0).contains("is_root"));
        click(preview.findViewById(R.id.btn_action));
        // confirm taps OK on the install prompt. The copy and reboot run in the background, so the
        // appearance of the reboot file marks the end.
        confirm();
        File reboot = new File(PHONE, "reboot");
        waitFor(reboot::exists);

        byte[] font = Files.readAllBytes(new File(FONT_DIR, "Dejavu-Serif.ttf").toPath());
        // Both system font files receive the same bytes as the chosen font.
        assertArrayEquals(font, Files.readAllBytes(new File(PHONE, "system/fonts/Roboto-Regular.ttf").toPath()));
        assertArrayEquals(font, Files.readAllBytes(new File(PHONE, "system/fonts/DroidSans.ttf").toPath()));
        // The marker file holds the text "reboot now" followed by a newline.
        assertEquals("reboot now\n", new String(Files.readAllBytes(reboot.toPath())));

        // A fresh main activity reads the store again, so the installed badge now shows. My fonts,
        // at drawer position 2, lists the one installed font.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, homeRow(main, "Dejavu-Serif.ttf").findViewById(R.id.installed).getVisibility());
        main.onNavigationClick(null, 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView myFonts = main.findViewById(R.id.items);
        assertEquals(1, myFonts.getCount());
        assertEquals(View.GONE, main.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void installingAMissingFontEndsAndLeavesSystemAlone() throws Exception {
        // The install runs on its own thread, and get waits at most 30 seconds, throwing
        // TimeoutException on a hang. The boolean result is ignored; only the return and the
        // absence of a copy are checked.
        FutureTask<Boolean> install = new FutureTask<>(() -> FontHandler.getInstance(app).installFont(new File(FONT_DIR, "Missing.ttf").getPath()));
        new Thread(install).start();
        install.get(30, TimeUnit.SECONDS);
        assertFalse(new File(PHONE, "system/fonts/Roboto-Regular.ttf").exists());
    }

    @Test
    public void unrootedPhoneIsOfferedTheFaq() throws Exception {
        PreviewActivity preview = preview("Dejavu-Serif.ttf");
        waitFor(() -> preview.getSharedPreferences("root_key", 0).contains("is_root"));
        // The stored answer is forced to unrooted only after the real check has written it, so
        // that check cannot overwrite this value.
        preview.getSharedPreferences("root_key", 0).edit().putBoolean("is_root", false).commit();
        click(preview.findViewById(R.id.btn_action));
        // On an unrooted phone, OK opens the FAQ page instead of installing.
        confirm();
        Intent faq = shadowOf(app).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals("faq", faq.getStringExtra("type"));
        assertFalse(new File(PHONE, "system/fonts/Roboto-Regular.ttf").exists());
    }

    @Test
    public void xiaomiOpensTheMiuiFontScreenAndRecordsTheFont() throws Exception {
        // The model string set before start selects the theme-manager path, and external storage
        // is also set as mounted.
        ShadowBuild.setModel("MI 9");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PreviewActivity preview = preview("Dejavu-Serif.ttf");
        click(preview.findViewById(R.id.btn_action));
        assertEquals("com.android.thememanager", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // This path records the font as installed at once, with no root step.
        assertTrue(FontStore.getInstance().isFontInstalled(new File(FONT_DIR, "Dejavu-Serif.ttf").getPath()));
    }

    @Test
    public void samsungOpensFontSettingsOnlyWhenTheFontApkIsCached() throws Exception {
        // With this manufacturer and model, the preview looks for a cached font package; while
        // none exists, OK starts nothing.
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SM-G960F");
        PreviewActivity preview = preview("Dejavu-Sans-Mono.ttf");
        // Clears the intents queued during start-up so that the null check sees only what OK
        // starts.
        shadowOf(app).clearNextStartedActivities();
        click(preview.findViewById(R.id.btn_action));
        confirm();
        assertNull(shadowOf(app).getNextStartedActivity());

        // The cache name is the font name in lower case with dashes and extension dropped, plus
        // .apk, so Dejavu-Sans-Mono.ttf gives dejavusansmono.apk; an empty file is enough.
        File apk = new File(Environment.getExternalStorageDirectory(), "sg_font/cache/dejavusansmono.apk");
        assertTrue(apk.createNewFile());
        // Once the cached file exists, OK opens the system font list activity.
        click(preview.findViewById(R.id.btn_action));
        confirm();
        assertEquals("com.android.settings.flipfont.FontListProgressActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSamsungNexusTakesTheRootPathAndPreviewWithoutAFontFinishes() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        // The same manufacturer with a different model string takes the root path, whose prompt is
        // the set-font message naming the font.
        ShadowBuild.setModel("Nexus S");
        PreviewActivity preview = preview("Dejavu-Serif.ttf");
        waitFor(() -> preview.getSharedPreferences("root_key", 0).contains("is_root"));
        click(preview.findViewById(R.id.btn_action));
        assertEquals(app.getString(R.string.dl_setfont_message, "Dejavu Serif"),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // A preview started with no font extra finishes at once.
        assertTrue(Robolectric.buildActivity(PreviewActivity.class).setup().get().isFinishing());
    }

    @Test
    public void homeIsEmptyBeforeAnyFontIsCopied() {
        // Built without startApp, so no fonts have been copied and Home is empty.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, ((ListView) main.findViewById(R.id.items)).getCount());
    }

    @Test
    public void myFontsShowsNoDataWhenNothingIsRecorded() throws Exception {
        MainActivity main = startApp(app);
        // Nothing has been installed, so My fonts shows its no-data view.
        main.onNavigationClick(null, 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_data).getVisibility());
    }
}
