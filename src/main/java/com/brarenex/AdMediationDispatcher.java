/*
 * Resolves ad ids and shows interstitial ads. An id equal to the literal "sss" means "use the id
 * saved in AdManager"; any other non-empty id is used as given. An empty id at either stage ends
 * the call before anything is loaded.
 */
package com.brarenex;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class AdMediationDispatcher {

	/**
	 * Example: "sss" with an empty stored interstitial id returns at the second check, while "abc"
	 * is passed straight to setAdUnitId.
	 */
	public static void showAdMobInterstitial(Context context, String adId) {
		if (TextUtils.isEmpty(adId)) {
			return;
		}
		
		if (TextUtils.equals("sss", adId)) {
			adId = AdManager.getOpt(context).getAdMobFullscreenId();
			if (TextUtils.isEmpty(adId)) {
				return;
			}
		}
		final InterstitialAd mInterstitialAd = new InterstitialAd(context);
		mInterstitialAd.setAdUnitId(adId);		
		// Loading is asynchronous, so show is called only from onAdLoaded, and isLoaded guards
		// that call.
		mInterstitialAd.setAdListener(new AdListener() {
		    @Override
		    public void onAdLoaded() {
		    	if (mInterstitialAd.isLoaded()) {
		    		mInterstitialAd.show();
		    	}
		    }
		});
		mInterstitialAd.loadAd(new AdRequest.Builder().build());	
	}
	
	public static void initStartappSDK(Context context, String pubId, String appId) throws Exception {
	}
	
	public static void showStartAppInterstitial(Context context, String startAppPubId, String startAppAppId) {
		// Only the app id is checked for emptiness; the pub id may be empty here.
		if (TextUtils.isEmpty(startAppAppId)) {
			System.out.println("SKip show startapp");
			return;
		}		
		
		if (TextUtils.equals("sss", startAppAppId)) {
			AdManager.getOpt(context).getStartAppAppId();
		}
		
		if (TextUtils.equals("sss", startAppPubId)) {
			AdManager.getOpt(context).getStartAppPubId();
		}
	}
}
