/*
 * Contract for a key-value cache: lookup, insert, removal, clearing, listing all entries and
 * attaching a log writer.
 */
package com.sollaza.riskradar.cache;

import com.myutility.logging.ILogWriter;

import java.util.List;

public interface ICache {
	public Object get (Object key);
	public void put (Object key, Object value);
	public Object remove (Object key);
	public void clear();
	public List getAll();
	public void setLogWriter (ILogWriter logWriter);
}
