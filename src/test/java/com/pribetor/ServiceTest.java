/*
 * Robolectric tests of the screens fed by FontService, which AppTestCase starts before each test:
 * More font's grid of apps, its cache and retry, and the Best app campaign list. Packages are
 * marked as installed through the shadow package manager. The grid helper polls until the
 * fragment's load ends in items, the no-data view or the retry button.
 */
package com.pribetor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pribetor.love.R;
import com.pribetor.model.Action;
import com.pribetor.model.MoreFont;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import service.FontService;

public class ServiceTest extends AppTestCase {

    /**
     * Registering a bare PackageInfo is enough for a lookup by package name to succeed, so the app
     * sees that package as installed.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static List<String> grid(MainActivity main) throws Exception {
        GridView grid = main.findViewById(R.id.items);
        // Waits for any end state of the load, so an empty or failed result returns early instead
        // of running the full ten seconds.
        waitFor(() -> grid.getCount() > 0 || main.findViewById(R.id.no_data).getVisibility() == View.VISIBLE
                || main.findViewById(R.id.btn_retry).getVisibility() == View.VISIBLE);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            // The grid items are MoreFont models, so the names come straight from the data and not
            // from the cells.
            names.add(((MoreFont) grid.getItemAtPosition(i)).getName());
        }
        return names;
    }

    private static MainActivity moreFont(MainActivity main) {
        // Drawer position 1 opens More font, and idling runs the switch before the grid is read.
        main.onNavigationClick(null, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void moreFontShowsServedAppsLessInstalledOnesAndOpensTheStore() throws Exception {
        // The service serves three apps; with the comic one installed, the other two remain in
        // this order.
        install("com.fontapps.comic");
        MainActivity main = moreFont(startApp(app));
        assertEquals(List.of("Handwriting Fonts", "Retro Fonts"), grid(main));

        GridView grid = main.findViewById(R.id.items);
        // Cell 1 is the retro app, so tapping it opens that package's store page.
        click(grid.getAdapter().getView(1, null, grid));
        assertEquals("market://details?id=com.fontapps.retro", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreFontTakesTheCacheUntilItExpiresThenShowsTheErrorAndRetries() throws Exception {
        MainActivity main = moreFont(startApp(app));
        assertEquals(3, grid(main).size());
        // Moving the service's data file away makes any new request fail, so whatever shows next
        // can only come from the cache.
        File data = new File(FontService.DATA_FILE);
        File away = new File("target/data.json.away");
        assertTrue(data.renameTo(away));
        try {
            // Reopening within the cache's lifetime still shows all three apps.
            assertEquals(3, grid(moreFont(main)).size());

            // Advancing the main looper 31 minutes moves the clock past the cache's 30-minute
            // expiry, so the next open fetches again, fails and shows the error.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(31));
            assertEquals(0, grid(moreFont(main)).size());
            assertEquals(View.VISIBLE, main.findViewById(R.id.loadingerror).getVisibility());
        } finally {
            // The file is put back even when an assertion fails, so the retry below and later
            // tests see the service data.
            assertTrue(away.renameTo(data));
        }
        // With the data restored, retry loads three apps and hides the loading view.
        click(main.findViewById(R.id.btn_retry));
        assertEquals(3, grid(main).size());
        assertEquals(View.GONE, main.findViewById(R.id.loading_view).getVisibility());
    }

    @Test
    public void moreFontShowsNoDataWhenEveryAppIsInstalled() throws Exception {
        // With all three served apps installed there is nothing to show, so the no-data view
        // appears.
        install("com.fontapps.comic");
        install("com.fontapps.handwriting");
        install("com.fontapps.retro");
        MainActivity main = moreFont(startApp(app));
        assertEquals(0, grid(main).size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void bestAppListsTheServedCampaignsAndRunsTheirActions() throws Exception {
        MainActivity main = startApp(app);
        // Best app, at drawer position 3, is opened only after the start-up fetch has put
        // campaigns into the cache under campaign_cache.
        waitFor(() -> com.pribetor.helper.cache.CampaignLruCache.getInstance().get("campaign_cache") != null);
        main.onNavigationClick(null, 3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView list = main.findViewById(R.id.list_item);
        assertEquals(2, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Photo Frames", ((TextView) row.findViewById(R.id.campaign_title)).getText().toString());
        assertEquals("Frame your photos in a tap", ((TextView) row.findViewById(R.id.campaign_desc)).getText().toString());
        // Each row shows the served title, description and download text unchanged.
        assertEquals("1,000,000+ downloads", ((TextView) row.findViewById(R.id.campaign_download)).getText().toString());

        // Tapping the row and tapping its download button both open the campaign's store page, and
        // the button does it with ACTION_VIEW.
        click(row);
        assertEquals("market://details?id=com.campaign.frames", shadowOf(app).getNextStartedActivity().getDataString());
        click(row.findViewById(R.id.btn_download));
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("market://details?id=com.campaign.frames", download.getDataString());
    }

    @Test
    public void bestAppWithoutCampaignsOffersARetry() {
        // Built without startApp, so nothing has been fetched or cached, and Best app offers only
        // a retry.
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onNavigationClick(null, 3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_retry).getVisibility());
    }

    @Test
    public void anActionWithAnotherTargetStartsNothing() {
        // An action parsed straight from JSON with target OPEN_URL starts no activity when
        // executed.
        Action action = new Gson().fromJson("{\"target\":\"OPEN_URL\",\"request\":\"http://x.example\"}", Action.class);
        action.execute(app);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
