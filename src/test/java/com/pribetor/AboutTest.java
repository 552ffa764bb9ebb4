/*
 * Robolectric tests of the About screen and the start-up rating dialog. Each test starts the app
 * through AppTestCase, drives the main activity, and checks the intents it starts, which the
 * shadow application queues for getNextStartedActivity.
 */
package com.pribetor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pribetor.love.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

public class AboutTest extends AppTestCase {

    @Test
    public void aboutRowsOpenTheirPagesAndRateOpensTheStore() throws Exception {
        MainActivity main = startApp(app);
        // Drawer position 5 is used here as the About screen, whose rows the loop taps. Idling
        // runs pending main-looper work, such as the screen switch, before views are looked up.
        main.onNavigationClick(null, 5);
        shadowOf(Looper.getMainLooper()).idle();
        // These are parallel arrays: index i pairs a row id with the type extra it must send, the
        // toolbar title and the body string.
        int[] rows = {R.id.policy, R.id.term_service, R.id.faq};
        String[] types = {"policy", "term_service", "faq"};
        String[] titles = {"Privacy policy", "Terms of service", "FAQ"};
        int[] contents = {R.string.privacy_policy_content, R.string.term_service_content, R.string.faq_content};
        for (int i = 0; i < rows.length; i++) {
            click(main.findViewById(rows[i]));
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(types[i], intent.getStringExtra("type"));
            // The started intent is fed into a real PolicyActivity, so the test checks what that
            // screen does with the extra and not only that the extra was sent.
            PolicyActivity page = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
            assertEquals(titles[i], page.mToolbar.getTitle().toString());
            assertEquals(app.getString(contents[i]), ((TextView) page.findViewById(R.id.content)).getText().toString());
            shadowOf(page).clickMenuItem(android.R.id.home);
            assertTrue(page.isFinishing());
        }
        // This ties the FAQ text to the unrooted install path, which opens this page.
        assertTrue(app.getString(R.string.faq_content).contains("rooted"));

        // The rate row must open this package's own store page.
        click(main.findViewById(R.id.rate));
        assertEquals("market://details?id=com.pribetor.love", shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** Starts the main screen again the given number of times and gives the last one. */
    private static ActivityController<MainActivity> startMain(int times) {
        // Each setup creates another main activity, which counts as one more start; only the last
        // controller is returned.
        ActivityController<MainActivity> main = null;
        for (int i = 0; i < times; i++) {
            main = Robolectric.buildActivity(MainActivity.class).setup();
        }
        return main;
    }

    private static AlertDialog ratingDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog that was shown and then dismissed still comes back as the latest, so only one
        // that is showing counts.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void ratingShowsEveryFifthStartUntilRatedForFiveSeconds() throws Exception {
        // startApp makes start 1 and startMain(3) makes starts 2 to 4, so no dialog has shown yet;
        // startMain(1) makes start 5, which shows it.
        startApp(app);
        startMain(3);
        assertNull(ratingDialog());
        ActivityController<MainActivity> main = startMain(1);
        click(ratingDialog().findViewById(R.id.rating_five_stars));
        assertEquals("market://details?id=com.pribetor.love", shadowOf(app).getNextStartedActivity().getDataString());
        assertNull(ratingDialog());
        // Resuming after only 4 seconds away leaves the rating unrecorded, so startMain(5) below
        // shows the dialog again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        main.pause().resume();

        main = startMain(5);
        click(ratingDialog().findViewById(R.id.rating_five_stars));
        // Resuming after 5 seconds records the rating. After the shadow's latest dialog is reset,
        // five more starts show none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        main.pause().resume();
        ShadowAlertDialog.reset();
        startMain(5);
        assertNull(ratingDialog());
    }

    @Test
    public void ratingFeedbackStartsTheMailChooserAndCancelCloses() throws Exception {
        startApp(app);
        // startApp plus four starts reaches start 5, which shows the dialog.
        startMain(4);
        click(ratingDialog().findViewById(R.id.feedback_rating));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the mail intent in EXTRA_INTENT, and its recipient and subject come
        // from string resources.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{app.getString(R.string.feedback_email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(app.getString(R.string.feedback_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertNull(ratingDialog());

        // Starts 6 to 10 bring the dialog back, so sending feedback does not end the prompts the
        // way rating does.
        startMain(5);
        click(ratingDialog().findViewById(R.id.cancel_rating));
        assertNull(ratingDialog());
    }
}
