package com.sollaza.riskradar.cache;

/**
 *	Interface which should be implemented by objects which can be cached
 *	like Accessor objects 
 */
public interface CacheableObject {
	/**
	 * The pool calls init only on reused objects, never on new ones.
	 */
	public void init();
	public void release();
}
