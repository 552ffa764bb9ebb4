/*
 * Hosts the drawer-based main screen: it installs activity_main through the base class, ties the
 * toolbar to the drawer, fills the drawer list with six entries under a header view and starts on
 * the home screen. onNavigationClick, registered with the adapter, swaps the fragment in the
 * content frame, checks the matching row and closes the drawer after a short delay. An ad SDK is
 * initialised, resume events reach the rating dialog, and leaving needs a second back press.
 */
package com.pribetor;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.pribetor.adapter.NavigationAdapter;
import com.pribetor.fragment.AboutFragment;
import com.pribetor.fragment.CampaignFragment;
import com.pribetor.fragment.HomeFragment;
import com.pribetor.fragment.MoreFontFragment;
import com.pribetor.fragment.MyFontFragment;
import com.pribetor.fragment.SettingFragment;
import com.pribetor.love.R;
import com.pribetor.model.Navigation;
import com.pribetor.view.NavDrawerHeader;
import com.pribetor.view.dialog.RatingDialog;
import com.brarenex.AdManager;
import com.brarenex.AdMediationDispatcher;

public class MainActivity extends BaseActivity<Integer> implements NavigationAdapter.OnNavigationClickListener {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.navigation_drawer)
    DrawerLayout mDrawerLayout;

    @Bind(R.id.menu_items)
    ListView mListView;

    /**
     * Created in initView before initNavigationMenu, which adds it to the list as a header; the
     * header takes list row 0, so every adapter item sits one row lower.
     */
    private NavDrawerHeader mNavDrawerHeader = null;
    private ActionBarDrawerToggle mActionBarDrawerToggle;
    private Handler mHandler;

    private RatingDialog mRatingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mNavDrawerHeader = new NavDrawerHeader(this);
        mHandler = new Handler();

        initActionBar();
        initNavigationMenu();

        // The home screen is placed on each create, matching the home row that initNavigationMenu
        // marks as checked.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new HomeFragment()).commit();

        // The rating dialog gets onCreate here and onResume from this activity's onResume, so it
        // has to be built in onCreate, before the first resume.
        mRatingDialog = new RatingDialog(this);
        mRatingDialog.onCreate();
    }

    private void initActionBar() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(R.string.app_name);
        }

        // The toggle ties the toolbar's home button to the drawer; both accessibility descriptions
        // reuse the app name.
        mActionBarDrawerToggle = new ActionBarDrawerToggle(this,
                mDrawerLayout, mToolbar, R.string.app_name, R.string.app_name
        ) {

            /**
             * Called when the drawer is closed
             * @param drawerView
             * */
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                invalidateOptionsMenu();
            }

            /**
             * Called when the drawer is opened
             * @param drawerView
             * */
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
            }
        };
        // As the drawer listener, the toggle also animates its icon while the drawer slides, in
        // addition to the menu refresh above.
        mDrawerLayout.setDrawerListener(mActionBarDrawerToggle);
    }

    private void initNavigationMenu() {
        NavigationAdapter navigationAdapter = new NavigationAdapter(this);
        navigationAdapter.setOnNavigationClickListener(this);

        // The header is added before setAdapter, which older ListView versions require.
        mListView.addHeaderView(mNavDrawerHeader);
        mListView.setAdapter(navigationAdapter);

        navigationAdapter.add(new Navigation().setTitle(getString(R.string.nav_home)).setIcon(R.drawable.nav_home));
        navigationAdapter.add(new Navigation().setTitle(getString(R.string.nav_more_font)).setIcon(R.drawable.nav_more_font));
        navigationAdapter.add(new Navigation().setTitle(getString(R.string.nav_install)).setIcon(R.drawable.nav_install_menu));
        navigationAdapter.add(new Navigation().setTitle(getString(R.string.nav_best_app)).setIcon(R.drawable.nav_bestapp));
        navigationAdapter.add(new Navigation().setTitle(getString(R.string.nav_setting)));
        navigationAdapter.add(new Navigation().setTitle(getString(R.string.nav_about)));

        // Row 1 is the first adapter item, the home entry, because the header takes row 0.
        mListView.setItemChecked(1, true);

        // Ad SDK setup failures are only printed, so the drawer menu already built above keeps
        // working.
        try {
            // init StartApp SDK
            AdMediationDispatcher.initStartappSDK(this, AdManager.getOpt(this).getStartAppPubId(), AdManager.getOpt(this).getStartAppAppId());

            if(!TextUtils.isEmpty(AdManager.getOpt(this).getStartAppPubId()) && !TextUtils.isEmpty(AdManager.getOpt(this).getStartAppAppId())) {
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected Integer onLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void onNavigationClick(Navigation navigation, int position) {
        // Starts as the home screen so any position outside 0 to 5 still shows home.
        Fragment fragment = new HomeFragment();
        // position counts adapter items without the header; for example 2 opens MyFontFragment and
        // then checks list row 3.
        switch (position) {
            case 0:
                fragment = new HomeFragment();
                break;
            case 1:
                fragment = new MoreFontFragment();
                break;
            case 2:
                fragment = new MyFontFragment();
                break;
            case 3:
                fragment = new CampaignFragment();
                break;
            case 4:
                fragment = new SettingFragment();
                break;
            case 5:
                fragment = new AboutFragment();
                break;
            default:
                break;
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        mListView.setItemChecked(position + 1, true);

        // close navigation drawer in time
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeDrawer();
            }
        }, 300L);
    }

    private void closeDrawer() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after the activity's own state restore makes the toolbar icon match whether the
        // drawer is open.
        mActionBarDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mActionBarDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Set by the first back press and never cleared here, so once armed every later back press
     * leaves the screen.
     */
    private boolean isExit = false;

    @Override
    public void onBackPressed() {

        if (isExit) {
            // An interstitial is requested before the default back handling finishes the activity.
            AdMediationDispatcher.showAdMobInterstitial(this, AdManager.getOpt(this).getAdMobNativeId());
            super.onBackPressed();
        } else {
            isExit = true;
            toast(getString(R.string.exit_message));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRatingDialog.onResume();
    }
}
