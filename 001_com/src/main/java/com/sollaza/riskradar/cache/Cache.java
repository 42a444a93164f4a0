/*
 * An LRU cache with optional time-based expiry, trimmed by its own daemon thread. put and get
 * change the map at once and record the key in accessedObjectQ. About every 10 ms, run calls
 * updateCache under the same lock. updateCache drops expired entries, replays the recorded
 * accesses into cacheQ's order, then evicts from cacheQ's head until no more than cacheSize keys
 * remain. Messages from a sweep are buffered and written to the log writer once the sweep returns.
 */
package com.sollaza.riskradar.cache;

import com.myutility.logging.ILogWriter;
import com.myutility.logging.SyncLogWriter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Cache extends Thread implements ICache {
	public static final int NEVER_EXPIRE = 0;
	private StringBuffer messageBuffer = new StringBuffer();
	private ILogWriter logWriter = null;
	
	/**
	 * Bound on the entries kept after each sweep; between sweeps the map may hold more, since put
	 * adds to it at once and trimming waits for the thread.
	 */
	private int cacheSize = 100;
	private long cacheExpirationMillis = 0; // Never expire
	private long lastCacheCleanedMillis = 0;
	private Map cacheMap = new HashMap (); // Does Not Preserve the Insert Order
	/**
	 * Keys touched by put or get since the last sweep, in order and with duplicates allowed; only
	 * the sweep moves them into cacheQ.
	 */
	private LinkedList accessedObjectQ = new LinkedList ();
	/**
	 * Least recently used key at the head, most recent at the tail; a key appears at most once,
	 * because each replay removes it before appending it.
	 */
	private LinkedList cacheQ = new LinkedList (); // Preserves Insert Order

	private volatile boolean alive = true;

	/**
	 * The size is checked before start, so a bad size throws with no thread running; being a
	 * daemon, the thread does not keep the JVM alive.
	 */
	public Cache (int size) {
		this.setSize (size);
		this.setDaemon (true);
		this.start();
	}
	
	/**
	 * Only entries put after this call use the new value, because each CacheEntry copies the
	 * expiration when it is created; for example, 2 gives 120000 ms.
	 */
	public void setCacheExpirationMinutes (int minutes) {
		if (minutes <= 0) 
			this.cacheExpirationMillis = NEVER_EXPIRE;
		else
 			this.cacheExpirationMillis = minutes * 60 * 1000;
	}

	public void setLogWriter (ILogWriter logWriter) {
		this.logWriter = logWriter;
	}

	public void setAlive (boolean val) {
		this.alive = val;
	}

	public boolean getAlive () {
		return this.alive;
	}

	/**
	 * Runs until setAlive(false) is called, checking the flag about every 10 ms; an interrupt is
	 * logged and the loop carries on.
	 */
	public void run () {
		while (this.alive) {
			this.updateCache();
			if (messageBuffer.length() > 0) {
				log (messageBuffer.toString());
				messageBuffer.setLength(0);
			}

			try {
				Thread.sleep (10);
			} catch (InterruptedException ie) {
				log ("Warning : Interrupted Exception in Cache");
			}
		}
	}

	private synchronized void updateCache () {
		// First Remove All the Expired Objects
		this.removeExpiredEntries();

		// Now Update the LRU Collections
		int size = this.accessedObjectQ.size();
		// Replays accesses in order: removing and then appending moves each key to the tail, so
		// the key touched last ends up most recent.
		for (int i=0; i< size; i++) {
			Object obj = this.accessedObjectQ.get (i);

			this.cacheQ.remove (obj);
			this.cacheQ.addLast (obj);
		}
		this.accessedObjectQ.clear();
		
		// Finally Clear the Overflown Items if necessary
		size = this.cacheQ.size() - this.cacheSize;
		StringBuffer buff = new StringBuffer();
		for (int i=0; i<size; i++) {
			Object key = this.cacheQ.removeFirst();
			messageBuffer.append ("Discarding Overflowed Entry: ").append(key).append ("\n");
			this.cacheMap.remove (key);
		}
	}

	/**
	 * Expiry counts from put; get does not renew it. Every pending copy of the key is purged from
	 * accessedObjectQ, so the next replay cannot add a dropped key back to cacheQ.
	 */
	private void removeExpiredEntries () {
		// If No Expiration Return
		if (this.cacheExpirationMillis == 0) return;

		// Time Now
		long nowMillis = System.currentTimeMillis();
		Iterator entryIt = this.cacheMap.entrySet().iterator();
		while (entryIt.hasNext()) {
			Map.Entry entry = (Map.Entry) entryIt.next();
			CacheEntry cacheEntry = (CacheEntry) entry.getValue();
			if (cacheEntry.isExpired (nowMillis)) {
				Object key = entry.getKey();
				messageBuffer.append ("Discarding Expired Entry : ").append(key).append ("\n");
				entryIt.remove(); // Iterator Implements Remove
				this.cacheQ.remove (key);
				while (this.accessedObjectQ.remove (key));
			}
		}
	}

	private boolean isCacheExpired () {
		// If No Expiration just return false
		if (this.cacheExpirationMillis == NEVER_EXPIRE) return false;
		
		long nowMillis = System.currentTimeMillis();
		if ((nowMillis - this.lastCacheCleanedMillis) > this.cacheExpirationMillis) 
		{
			this.lastCacheCleanedMillis = nowMillis;
			return true;
		}
		return false;
	}

	private void log (String message) {
		if (this.logWriter != null)
			this.logWriter.log (message);
	}

	private void setSize (int size) {
		if (size < 1)
			throw new IllegalArgumentException ("Cache size should be at least 1 not " + size);

		this.cacheSize = size;
	}

	public synchronized boolean isEmpty () {
		return this.cacheMap.isEmpty();
	}

	public synchronized void clear () {
		this.log ("Clearing Cache");
		this.cacheMap.clear();
		this.accessedObjectQ.clear();
		this.cacheQ.clear();
	}

	/**
	 * Pending accesses are purged for the same reason as in removeExpiredEntries; null comes back
	 * both for an absent key and for a stored null value.
	 */
	public synchronized Object remove (Object key) {
		this.log ("Removing userId from Cache : " + key);
		Object cacheEntry = this.cacheMap.remove (key);
		this.cacheQ.remove (key);
		while (this.accessedObjectQ.remove (key));
		if (cacheEntry == null) return null;
		
		return ((CacheEntry) cacheEntry).getCachedObject();
	}

	/**
	 * get sees the entry immediately, but its LRU place and any eviction wait for the next sweep;
	 * putting an existing key replaces the entry and restarts its expiry clock.
	 */
	public synchronized void put (Object key, Object value) {
		this.cacheMap.put (key, new CacheEntry (value, this.cacheExpirationMillis));
		this.accessedObjectQ.addLast (key);
	}

	public synchronized Object get (Object key) {
		Object value = this.cacheMap.get (key);
		if (value == null) return null;

		this.accessedObjectQ.addLast (key);
		return ((CacheEntry) value).getCachedObject();
	}

	/**
	 * Holds the CacheEntry wrappers from the map, not the unwrapped values that get returns, in
	 * HashMap order.
	 */
	public synchronized List getAll () {
		List list = new ArrayList ();
		Iterator it = this.cacheMap.values().iterator();
		while (it.hasNext())
			list.add (it.next());
		return list;
	}

	// Testing Main
	public static void main (String[] args) throws Exception {
		final Cache cache = new Cache (500);
		SyncLogWriter logWriter = SyncLogWriter.getInstance ();
		logWriter.init (System.out);
		cache.setLogWriter (logWriter);

		// One-minute expiry: the 500 puts take about 5 seconds, then the wait loop runs until
		// sweeps have expired them all.
		cache.setCacheExpirationMinutes (1); 
		testExpiration (cache);
	}

	private static void testExpiration (Cache cache) throws InterruptedException {
		long start = System.currentTimeMillis();
		
		// Cache All Data
		for (int i=0; i<500; i++) {
			cache.put (new Integer (i+1), "Entry : " + i);
			Thread.sleep (10);
		}

		// Wait for Expiration
		while (!cache.isEmpty()) {
			System.out.println ("Waiting for cache to expire : " + (System.currentTimeMillis() - start)/1000 + " seconds elapsed");
			Thread.sleep (10);
		}
	}

	private static void testConcurrency (Cache cache) {
		List aList = new ArrayList ();
		for (int i=0; i<100; i++) {
			Thread t = new Runner (cache);
			t.start();
			aList.add (t);
		}

		long start = System.currentTimeMillis();
		long LIMIT = (2 * 60 * 1000); // Two Minutes
		while (System.currentTimeMillis() - start < LIMIT) {
			try {Thread.sleep (1000);} catch (InterruptedException ie) {}
		}

		// Finally kill the threads	
		Iterator it = aList.iterator();
		while (it.hasNext()) ((Runner) it.next()).alive = false;
		cache.setAlive (false);
	}

	public static class Runner extends Thread {
		private Cache cache;
		public volatile boolean alive = true;
		
		public Runner (Cache c) {
			this.cache = c;
		}

		public void run () {
			while (this.alive) {
				Integer val = new Integer ((int) (Math.random() * 1000));
				if (this.cache.get (val) == null)
					this.cache.put (val, new Object());

				// Next Sleep
				try {Thread.sleep ((int) (Math.random()*1000));} 
				catch (InterruptedException ie) {}

				// Read
				int intVal = (int) (Math.random() * 1000);
				if (intVal < 500) this.cache.get (new Integer (intVal));
			}
		}
	}

	private static class CacheEntry implements Serializable {
		private long createdMillis;
		private long expirationMillis;
		private Object cachedObject;
	
		public CacheEntry (Object cachedObject, long expirationMillis) {
			this.cachedObject = cachedObject;
			this.createdMillis = System.currentTimeMillis();
			this.expirationMillis = expirationMillis;
		}

		public boolean isExpired (long nowMillis) {
			// No Expiration
			if (this.expirationMillis == NEVER_EXPIRE) return false;

			// The comparison is strict: with 60000 ms, an entry created at t is still live at
			// t+60000 and expired at t+60001.
			long elapsedMillis = nowMillis - this.createdMillis;
			if (elapsedMillis > this.expirationMillis)
				return true;
			
			return false;
		}

		public long getCreatedMillis () {
			return this.createdMillis;
		}
		
		public Object getCachedObject () {
			return this.cachedObject;
		}
	}
} // End Class Cache
