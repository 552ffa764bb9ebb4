/*
 * Shows the splash layout while two tasks start together. FontHandler copies the bundled fonts and
 * calls back onCopyCompleted, which opens MainActivity two seconds later and finishes this screen.
 * At the same time a GET request fetches the campaign list. The move to the main screen does not
 * wait for the campaign request.
 */
package com.pribetor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.brarenex.RequestHelper;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pribetor.fragment.CampaignFragment;
import com.pribetor.handler.FontHandler;
import com.pribetor.helper.GsonFactory;
import com.pribetor.helper.cache.CampaignLruCache;
import com.pribetor.love.R;
import com.pribetor.model.Campaign;
import com.pribetor.model.ServiceResponse;

import java.util.List;

public class SplashActivity extends BaseActivity<Integer> implements FontHandler.OnCopyFontListener {

    // The HTTP library holds a response handler only weakly while its request runs.
    private AsyncHttpResponseHandler campaignHandler;

    @Override
    protected Integer onLayout() {
        return R.layout.activity_splash_screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This activity is passed as the copy listener, so its onCopyCompleted drives the move to
        // the main screen.
        FontHandler.getInstance(SplashActivity.this).copyAssets(this);
        loadCampaigns();
    }

    /**
     * Puts the served campaigns into the cache that the Best app screen shows.
     */
    private void loadCampaigns() {
        // The package name is sent as the id parameter.
        RequestHelper.doGet("http://fonts.service.example/rest/campaign.list", new RequestParams("id", getPackageName()), campaignHandler = new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                try {
                    // The body is unwrapped by ServiceResponse and its data string is parsed as a
                    // Campaign list; parse errors are printed and dropped.
                    List<Campaign> campaigns = GsonFactory.createGson().fromJson(ServiceResponse.from(responseBody).getDataString(), new TypeToken<List<Campaign>>() {
                    }.getType());
                    // Only a non-empty list replaces the cache entry, so an empty or null reply
                    // keeps any campaigns cached earlier.
                    if (campaigns != null && !campaigns.isEmpty()) {
                        CampaignLruCache.getInstance().put(CampaignFragment.KEY_CACHE, campaigns);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCopyCompleted() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                // Finishing takes the splash off the back stack, so pressing back in MainActivity
                // does not return here.
                finish();
            }
        }, 2000L);
    }
}
