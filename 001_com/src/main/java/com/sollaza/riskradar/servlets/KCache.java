package com.sollaza.riskradar.servlets;

/**
 * A cache that stores a value under a key together with a lifetime in minutes.
 */

public interface KCache {

	/**
	 * The lifetime is a boxed Integer, so callers may pass null.
	 */
	public void put(Object key, Object value, Integer mins);
}
