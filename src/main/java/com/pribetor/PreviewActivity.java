/*
 * Shows a chosen font file in six sample text views and offers share, an ad button and install.
 * After the base class binds the views, initView reads the font path from the intent extras,
 * derives a display name and a letters-only name, fills the samples and loads a banner, and
 * checkRoot starts a one-off background root check whose result is stored in preferences.
 * installFont picks a route by device vendor or by the stored root flag; the rooted route installs
 * on a background task and reboots on success. Several routes record the font in FontStore through
 * insertFont, which skips duplicates.
 */
package com.pribetor;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.pribetor.db.FontStore;
import com.pribetor.handler.DeviceManager;
import com.pribetor.handler.FontHandler;
import com.pribetor.helper.AppHelper;
import com.pribetor.love.R;
import com.pribetor.view.CTextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.brarenex.AdManager;
import com.brarenex.AdMediationDispatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PreviewActivity extends BaseActivity<Integer> {

    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.adView) LinearLayout mLayoutAds;
    @Bind({R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6}) List<CTextView> cTextViews;

    /**
     * Absolute path of the font file from the "font" extra; it is set only when that extra is
     * non-empty, and otherwise the screen finishes.
     */
    private String font;
    private SharedPreferences prefs;

    List<String> ADS_TYPE = new ArrayList<String>();
    /**
     * Display name and letters-only name of the font file, derived in initView; both stay empty if
     * no font extra arrived.
     */
    private String fontName = "";
    private String realName = "";
    private Handler handler = new Handler();

    @Override
    protected Integer onLayout() {
        return R.layout.activity_preview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ADS_TYPE.add("ADMOB");
        ADS_TYPE.add("MOBICORE");
        ADS_TYPE.add("START_APP");
        // initView must run first because it creates prefs, which checkRoot reads; checkRoot runs
        // even when initView has already called finish.
        initView();
        checkRoot();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick(R.id.btn_share)
    void doShareApp() {
        AppHelper.shareApp(this);

    }

    @OnClick(R.id.btn_support)
    void doOpenGif() {
        // Each label is equally likely; the second one only logs and shows no ad.
        String ran = ADS_TYPE.get(new Random().nextInt(ADS_TYPE.size()));

        switch (ran) {
            case "ADMOB":
                AdMediationDispatcher.showAdMobInterstitial(this, "sss");
                AppHelper.log("show admob");
                break;
            case "MOBICORE":
                AppHelper.log("show MOBICORE");
                break;
            case "START_APP":
                AdMediationDispatcher.showStartAppInterstitial(this, "sss", "sss");
                AppHelper.log("show START_APP");
                break;
        }


    }

    private void initView() {
        prefs = getSharedPreferences(FontHandler.ROOT_KEY, MODE_PRIVATE);

        mToolbar.setTitle(getString(R.string.preview_activity_title));
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("font"))) {
            font = bundle.getString("font", "");
            File file = new File(font);
            // For example /fonts/Open-Sans.ttf gives the display name "Open Sans".
            fontName = file.getName().replaceAll("-", " ").replace(".ttf", "");
            // The same file gives "opensans": whitespace and every non-letter are removed, the
            // result is lowercased, and each "ttf" left in it is removed. This name is used for
            // the cached package file that the vendor-specific install looks up.
            realName = file.getName().replaceAll("\\s", "").replaceAll("[^a-zA-Z]+","").toLowerCase().replaceAll("ttf","");

            for (CTextView text : cTextViews) {
                text.setText(fontName);
                text.setFont(new File(font));
            }

            initAdmob();
        } else {
            finish();
        }
    }

    private void checkRoot() {
        // A stored result skips the check; a failure leaves the key unset, so the next visit to
        // this screen checks again.
        if (!prefs.contains("is_root")) {
            toast(getString(R.string.first_time_check_root));
            new Thread() {
                @Override
                public void run() {
                    try {
                        prefs.edit().putBoolean("is_root", AppHelper.isPhoneRooted()).apply();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }.start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 2015, whatever the result code, the font is recorded and the device
        // settings screen is opened.
        if (requestCode == 2015) {
            insertFont();
            DeviceManager.goToDeviceSettings(this);
        }
    }

    private void insertFont() {
        if (!FontStore.getInstance().isFontInstalled(font))
            FontStore.getInstance().insert(font);
    }

    @OnClick(R.id.btn_action)
    void installFont() {
        // Nothing happens if the font file is gone. The vendor checks come before the root flag,
        // so those devices never reach the root routes.
        if (new File(font).exists()) {
            if (DeviceManager.isXiaomiPhone()) {
                DeviceManager.gotoMiUIFontSettings(this);
                insertFont();
            } else if (DeviceManager.isSamsungPhone()) {
                // Any open waiting dialog is closed before the prompt; the prompt's listener runs
                // the cache-based install below.
                AppHelper.closeWaitingDialog();
                AppHelper.makeAlertDialog(this, getString(R.string.samsung_promt_text),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                installFontForSamsung();
                            }
                        });
            } else if (!prefs.contains("is_root")) {
                // Until checkRoot's background thread stores a result, pressing install only
                // repeats the first-time message.
                toast(getString(R.string.first_time_check_root));
            } else {
                boolean isRoot = prefs.getBoolean("is_root", false);
                if (isRoot) {
                    // The listener acts only on the positive button, so dismissing the dialog
                    // installs nothing.
                    AppHelper.makeAlertDialog(this, getString(R.string.dl_setfont_message, fontName), new InstallFontListener(font));
                } else {
                    AppHelper.makeAlertDialog(this, getString(R.string.device_not_root_msg),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(
                                            getApplicationContext(),
                                            PolicyActivity.class)
                                            .putExtra("type", "faq")
                                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                }
                            }
                    );
                }
            }
        }
    }

    private void initAdmob() {
        try {
            String admobId = AdManager.getOpt(this).getAdMobBannerId();

            // The banner is built only for a non-empty unit id and is added to the container
            // before it loads; any failure is printed and does not affect the preview.
            if (!TextUtils.isEmpty(admobId)) {
                AdView adView = new AdView(this);
                adView.setAdUnitId(admobId);
                adView.setAdSize(AdSize.BANNER);
                mLayoutAds.addView(adView);
                adView.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs the root install for the font path captured when the dialog was built.
     */
    private class InstallFontListener implements DialogInterface.OnClickListener {

        private String srcFont;

        public InstallFontListener(String font) {
            srcFont = font;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {

                new AsyncTask<Void, Void, Boolean>() {

                    @Override
                    protected Boolean doInBackground(Void... params) {
                        return FontHandler.getInstance(PreviewActivity.this).installFont(srcFont);
                    }

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        // Runs on the main thread before the background work, so the font is
                        // recorded and the waiting dialog is shown before installation starts; the
                        // record exists even if installation fails.
                        insertFont();
                        AppHelper.buildWaitingDialog(PreviewActivity.this, getString(R.string.progress_dlg_setting_font_msg));
                    }

                    @Override
                    protected void onPostExecute(Boolean installed) {
                        try {
                            // On success the waiting dialog stays up and the device reboots after
                            // one second; on failure only the dialog is closed.
                            if (installed) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        FontHandler.getInstance(PreviewActivity.this).reboot();
                                    }
                                }, 1000L);
                            } else
                                AppHelper.closeWaitingDialog();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        super.onPostExecute(installed);
                    }
                }.execute();
            }
        }
    }

    private void installFontForSamsung() {
        // Looks for realName.apk under sg_font/cache on external storage and creates the folder if
        // it is absent; only an existing file leads to the device settings screen, otherwise
        // nothing visible happens.
        String fileDir = Environment.getExternalStorageDirectory().getPath() + "/sg_font/cache";
        File dir = new File(fileDir);
        if (!dir.exists())
            dir.mkdirs();

        File outFile = new File(fileDir + "/" + realName + ".apk");
        if (outFile.exists()) {
            DeviceManager.goToDeviceSettings(this);
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }
}
