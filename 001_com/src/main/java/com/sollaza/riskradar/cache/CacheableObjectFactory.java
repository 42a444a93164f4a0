package com.sollaza.riskradar.cache;

/**
 *	A Factory which is responsible for the Creation of CacheableObjects
 */
public interface CacheableObjectFactory {
	/**
	 * Called whenever the pool has no idle object to hand out.
	 */
	public CacheableObject createCacheableObject();
}
