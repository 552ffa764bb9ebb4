/*
 * Stores ad unit and publisher ids for two ad networks in the private preference file
 * "AD_MANAGER", reached through one shared instance that is created lazily. Each getter returns
 * the empty string when its key was never written, and AdMediationDispatcher treats that as no id.
 * Each setter writes its value back to the same file. The nested classes bind a JSON object of the
 * form {"parameters":{"ADMOB":{...},"STARTAPP":{...}}} through Gson field names, and hold the same
 * ids as the preference keys.
 */
package com.brarenex;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.annotations.SerializedName;

final public class AdManager {
	
	private Context context;
	private SharedPreferences mPreferences;
	private SharedPreferences.Editor mPrefEditor;
	
	/**
	 * Shared instance. It is set on the first getOpt call, and the Context passed at that moment
	 * is the one this instance keeps.
	 */
	public static AdManager INSTANCE;
	/**
	 * Later calls ignore their context argument and return the instance that already exists.
	 */
	public static AdManager getOpt(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new AdManager(context);
		}
		
		return INSTANCE;
	}
	
	/**
	 * The constructor is public, so more instances can be built; every one of them reads and
	 * writes the same "AD_MANAGER" file.
	 */
	public AdManager(Context context) {
		this.context = context;
		mPreferences = this.context.getSharedPreferences("AD_MANAGER", Context.MODE_PRIVATE);
		mPrefEditor = mPreferences.edit();
	}
	
	/**
	 * Getters are synchronized on the instance. A key that was never written yields "", not null.
	 */
	public synchronized String getAdMobBannerId() {
		return mPreferences.getString("admob_banner_id", "");
	}
	
	public synchronized String getAdMobFullscreenId() {
		return mPreferences.getString("admob_inter_id", "");
	}
	
	public synchronized String getAdMobNativeId() {
		return mPreferences.getString("admob_native_id", "");
	}
	
	public synchronized String getStartAppPubId() {
		return mPreferences.getString("startapp_pub_id", "");
	}
	
	public synchronized String getStartAppAppId() {
		return mPreferences.getString("startapp_app_id", "");
	}
	
	/**
	 * commit blocks the calling thread until the value is written, so the write has finished when
	 * the setter returns.
	 */
	public synchronized void setAdMobBannerId(String adsid) {
		mPreferences.edit().putString("admob_banner_id", adsid).commit();		
	}
	
	public synchronized void setAdMobFullscreenId(String adsid) {
		mPreferences.edit().putString("admob_inter_id", adsid).commit();		
	}
	
	public synchronized void setAdMobNativeId(String adsid) {
		mPreferences.edit().putString("admob_native_id", adsid).commit();		
	}
	
	public synchronized void setStartAppPubId(String adsid) {
		mPreferences.edit().putString("startapp_pub_id", adsid).commit();		
	}
	
	public synchronized void setStartAppAppId(String adsid) {
		mPreferences.edit().putString("startapp_app_id", adsid).commit();		
	}
	
	public void requestAdConfig() {
	}
	
	private class Adnetwork {
		@SerializedName("parameters")
		private Parameters parameters;

		public Parameters getParameters() {
			return parameters;
		}

		public void setParameters(Parameters parameters) {
			this.parameters = parameters;
		}
		
		
		
		public class Parameters {
			@SerializedName("ADMOB")
			private Admob admob;
			@SerializedName("STARTAPP")
			private StartApp startApp;
			
			public Admob getAdmob() {
				return admob;
			}
			public void setAdmob(Admob admob) {
				this.admob = admob;
			}
			public StartApp getStartApp() {
				return startApp;
			}
			public void setStartApp(StartApp startApp) {
				this.startApp = startApp;
			}	
		}
		
		/**
		 * The INTER_ID, BANNER_ID and NATIVE_ID keys correspond to the admob_inter_id,
		 * admob_banner_id and admob_native_id preferences. These fields have no initializer, so
		 * they are null until set.
		 */
		public class Admob {
			@SerializedName("INTER_ID")
			private String interId;
			@SerializedName("BANNER_ID")
			private String bannerId;
			@SerializedName("NATIVE_ID")
			private String nativeId;
			
			public String getBannerId() {
				return bannerId;
			}
			public void setBannerId(String bannerId) {
				this.bannerId = bannerId;
			}
			public String getInterId() {
				return interId;
			}
			public void setInterId(String interId) {
				this.interId = interId;
			}
			public String getNativeId() {
				return nativeId;
			}
			public void setNativeId(String nativeId) {
				this.nativeId = nativeId;
			}	
		}
		
		/**
		 * PUB_ID and APP_ID correspond to the startapp_pub_id and startapp_app_id preferences.
		 * They start as "", the same default the preference getters return.
		 */
		public class StartApp {
			@SerializedName("PUB_ID")
			private String pubId = "";
			@SerializedName("APP_ID")
			private String appId = "";
			
			public String getPubId() {
				return pubId;
			}
			public void setPubId(String pubId) {
				this.pubId = pubId;
			}
			public String getAppId() {
				return appId;
			}
			public void setAppId(String appId) {
				this.appId = appId;
			}	
		}
	}
}
