/*
 * Shares a single cache of MoreFont lists, keyed by String, across the app.
 */
package com.pribetor.helper.cache;

import com.pribetor.model.MoreFont;

import java.util.List;

public class MoreFontCache extends ExpirableLruCache<String, List<MoreFont>> {
	
	private static MoreFontCache instance = null;

	/**
	 * Created lazily on the first call, then the same instance is returned.
	 */
	public static MoreFontCache getInstance() {
		if (instance == null) {
			instance = new MoreFontCache();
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
