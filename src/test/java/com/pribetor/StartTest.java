/*
 * Checks the app's first launch and its main navigation. Starting copies the backup and bundled
 * fonts into their folders and shows the home screen with drawer row 1 checked; every drawer row
 * swaps in its screen and closes the drawer, and back must be pressed twice to leave. Drawer rows
 * sit one position after their screen's index, since row 0 holds none of the six screens.
 */
package com.pribetor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.pribetor.fragment.AboutFragment;
import com.pribetor.fragment.CampaignFragment;
import com.pribetor.fragment.HomeFragment;
import com.pribetor.fragment.MoreFontFragment;
import com.pribetor.fragment.MyFontFragment;
import com.pribetor.fragment.SettingFragment;
import com.pribetor.love.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

public class StartTest extends AppTestCase {

    @Test
    public void startCopiesFontsAndOpensMainScreen() throws Exception {
        MainActivity main = startApp(app);
        assertTrue(new File(BACKUP_DIR, "DroidSans.ttf").isFile());
        assertTrue(new File(BACKUP_DIR, "Roboto-Regular.ttf").isFile());
        assertTrue(new File(FONT_DIR, "Dejavu-Serif.ttf").isFile());
        // DroidSans.ttf is backed up but not placed among the app's fonts, so the two folders hold
        // different sets.
        assertFalse(new File(FONT_DIR, "DroidSans.ttf").exists());
        assertEquals("Love Fonts", main.mToolbar.getTitle().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment);
        assertEquals(1, main.mListView.getCheckedItemPosition());
    }

    /** Opens the drawer with the toolbar's navigation button, as a person would. */
    static void openDrawer(MainActivity main) {
        // Clicks every ImageButton child of the toolbar, taken to be its navigation button, then
        // gives the drawer 100 ms of main-looper time to react.
        for (int i = 0; i < main.mToolbar.getChildCount(); i++) {
            if (main.mToolbar.getChildAt(i) instanceof ImageButton) {
                main.mToolbar.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void eachDrawerItemShowsItsScreenChecksItsRowAndClosesTheDrawer() throws Exception {
        MainActivity main = startApp(app);
        Class<?>[] screens = {HomeFragment.class, MoreFontFragment.class, MyFontFragment.class,
                CampaignFragment.class, SettingFragment.class, AboutFragment.class};
        String[] titles = {"Home", "More font", "Install", "Best app", "Setting", "About"};
        // Walks from About back to Home so that each click changes the screen; Home is already
        // shown at start, and checking it first would pass without the click doing anything.
        for (int item = screens.length - 1; item >= 0; item--) {
            openDrawer(main);
            assertTrue(main.mDrawerLayout.isDrawerOpen(GravityCompat.START));
            ListView list = main.mListView;
            // Scrolls row item + 1 into view; getChildAt counts only visible children, which is
            // why the first visible position is subtracted below.
            list.setSelection(item + 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View row = list.getChildAt(item + 1 - list.getFirstVisiblePosition());
            assertEquals(titles[item], ((android.widget.TextView) row.findViewById(R.id.title)).getText().toString());
            row.performClick();
            // The 300 ms let the click's screen change and the drawer close run before the checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertTrue(screens[item].isInstance(main.getSupportFragmentManager().findFragmentById(R.id.content_frame)));
            assertEquals(item + 1, list.getCheckedItemPosition());
            assertFalse(main.mDrawerLayout.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void backOnceShowsTheExitHintAndBackAgainLeaves() throws Exception {
        MainActivity main = startApp(app);
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
