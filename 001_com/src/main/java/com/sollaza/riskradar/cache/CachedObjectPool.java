package com.sollaza.riskradar.cache;

/**
 *	A thread-safe, non-growing pool of CacheableObjects.
 *	New objects are created by the factory when the pool is empty.
 */
public class CachedObjectPool {

	private static final int DEFAULT_SIZE = 100;
	private CacheableObjectFactory factory;
	private CacheableObject [] cache;
	private int cacheCount;
	private int capacity;

	/**
	 * A non-positive size falls back to 100. cacheCount is the index of the top object, or -1 when
	 * empty. Example: size 100 uses slots 0 to 99, with capacity 99.
	 */
	public CachedObjectPool (int size, CacheableObjectFactory factory) {
		if (size <= 0) size = DEFAULT_SIZE;
		if (factory == null) 
			throw new IllegalArgumentException ("A valid instance of CacheableObjectFactory expected");

		this.cache = new CacheableObject [size];
		this.cacheCount = -1;
		this.capacity = size -1;
		this.factory = factory;
	}

	public synchronized CacheableObject getCacheableObject () {
		CacheableObject co = null;

		// If Cache Empty then Create an Object
		if (this.cacheCount == -1)
			co = this.factory.createCacheableObject();
		// We Have Some Objects in the Pool to Reuse
		else {
			co = this.cache [this.cacheCount];
			// Clearing the slot drops the pool's reference to the handed-out object.
			this.cache [this.cacheCount--] = null; // Null so that it is removed from the cache
			co.init();
		}
		return co;
	}

	/**
	 *	Released Objects are sent here to put in the pool
	 */
	public synchronized void releaseCacheableObject (CacheableObject co) {
		if (co == null) return ;

		// Putting objects into the pool
		if (this.cacheCount < this.capacity) {
			co.release();
			this.cache [++this.cacheCount] = co;
		}
	}
} // End Class CachedObjectPool
