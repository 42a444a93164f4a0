/*
 * Keeps key-value pairs in a synchronized HashMap behind alias methods: put, set and putObject all
 * go to setObject, and both get forms go to getObject. The context name is static, so every
 * instance shares it.
 */
package com.sollaza.riskradar.servlets;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MemoryCache<K, V>  implements Serializable, Cloneable{

	K key;
	V value;

	private static String contextName = "SHARED";
	private static final String memoryName = "_MEMORY";

	private Map<String, Object>  memoryCache = Collections.synchronizedMap( new HashMap<String, Object>() );  

	public String getContextName(){

		return contextName;
	}

	/**
	 * A null or empty name resets the shared name to "SHARED" rather than storing it.
	 */
	public void setContextName(String ctxName ){
		if (ctxName !=  null && !ctxName.isEmpty() ){
			contextName =ctxName;
		}else{
			contextName = "SHARED";
		}

	}


	private String getMemoryName(){ // not used anywhere
		return memoryName;
	}

	public MemoryCache(){
		memoryCache.clear();
	}

	public Map getMemoryCache() {
		return memoryCache;
	}


	public void setMemoryCache(Map memoryCache) {
		this.memoryCache = memoryCache;
	}


	public void clear(){
		/* Intentionally does nothing */
	}


	/**
	 * Falls back to defaultValue both when the key is absent and when it maps to null; if the map
	 * has been replaced by null, the result is null whatever the default.
	 */
	public V getObject( K key, V defaultValue){
		V val = null;

		if (memoryCache != null ) {
			 val = (V) memoryCache.get(key);

			if (val == null ){
				val = defaultValue;
			}
		}
		return val;
	}
	
	
	public V get( K key, V defaultValue){
	
		return getObject(key, defaultValue);

	}
	
	public V get( K key ){
		
		return getObject(key, null);

		
	}

	public <V> V getObjectNG( K  key){
		return (V) memoryCache.get(key);
	}



	/**
	 * Keys are cast to String, so a non-String key fails here with ClassCastException.
	 */
	public void setObject( K key, V value){	
		memoryCache.put((String) key, value );
	}


	public void put( K key, V value){	
		setObject(key, value);
	}


	public void set( K key, V value){	
		setObject(key, value);
	}


	public void putObject( K  key, V value){	
		setObject(key, value);
	}


	public Collection<V> values(){
		return (Collection<V>) memoryCache.values();
	}

	/**
	 * does nothing 
	 * @param t
	 */
	public void putAll(Map<? extends K, ? extends V> t){
		
	
	}
	
	
	/**
	 * Unlike get, this reports true for a key stored with a null value.
	 */
	public boolean hasKey(K key){
			
		return memoryCache.containsKey(key);
	}

}
