/*
 * Subclasses set the capacity. Every public method is synchronized on the cache, and an expired
 * entry is dropped lazily, only when get finds it.
 */
package com.pribetor.helper.cache;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps at most getMaxSize() entries, dropping the least recently used first; an entry expires
 * EXPIRE_TIME ms after it was put.
 */
public abstract class ExpirableLruCache<K, V> {

	private static final long EXPIRE_TIME = 30 * 60 * 1000L;

	/**
	 * The true flag orders entries by access, so get moves a key to the end. removeEldestEntry,
	 * checked after each put, then evicts the least recently used entry: with a max of 2 and a, b
	 * stored, get(a) followed by put(c) drops b.
	 */
	private final LinkedHashMap<K, Entry<V>> map = new LinkedHashMap<K, Entry<V>>(16, 0.75f, true) {
		@Override
		protected boolean removeEldestEntry(Map.Entry<K, Entry<V>> eldest) {
			return size() > getMaxSize();
		}
	};

	protected abstract int getMaxSize();

	public synchronized V get(K key) {
		Entry<V> entry = map.get(key);
		if (entry == null) {
			return null;
		}
		// Age is counted from the put time, not the last read, so reads do not extend an entry's
		// life; at exactly 30 minutes the entry already counts as expired.
		if (SystemClock.elapsedRealtime() - entry.time >= EXPIRE_TIME) {
			map.remove(key);
			return null;
		}
		return entry.value;
	}

	public synchronized void put(K key, V value) {
		map.put(key, new Entry<>(value, SystemClock.elapsedRealtime()));
	}

	public synchronized V remove(K key) {
		Entry<V> entry = map.remove(key);
		return entry == null ? null : entry.value;
	}

	private static final class Entry<V> {
		final V value;
		final long time;

		Entry(V value, long time) {
			this.value = value;
			this.time = time;
		}
	}
}
