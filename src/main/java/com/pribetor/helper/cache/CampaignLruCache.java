/*
 * Shares a single campaign list cache, keyed by String, across the app.
 */
package com.pribetor.helper.cache;

import com.pribetor.model.Campaign;

import java.util.List;

public class CampaignLruCache extends ExpirableLruCache<String, List<Campaign>> {
	
	private static CampaignLruCache instance = null;

	/**
	 * The first call creates the instance lazily, and later calls return that same object.
	 */
	public static CampaignLruCache getInstance() {
		if (instance == null) {
			instance = new CampaignLruCache();
		}
		return instance;
	}


	/**
	 * Returns 100 as the size limit that ExpirableLruCache reads.
	 */
	@Override
	protected int getMaxSize() {
		return 100;
	}


}
