/*
 * Loads the option and database Properties into the static globalApplicationMemory cache and
 * offers static lookups over them. getInstance lazily creates one shared instance whose
 * constructor runs initApplicationProperties, so one of these must run before getOption or
 * getDBOption.
 */
package com.sollaza.riskradar.servlets;

import com.sollaza.riskradar.util.PropertyLoader;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class ServletApplicationMemory  implements  Serializable, Cloneable 
{


	public static MemoryCache<String, Object> globalApplicationMemory =new MemoryCache<String, Object>();;
	
	private static ServletApplicationMemory instance;
	
	public ServletApplicationMemory(){
		initApplicationProperties();
	}
	
	public static ServletApplicationMemory getInstance(){
		if(instance == null ){
			instance = new ServletApplicationMemory();
		}
		
		return instance;
	}
	
	
	
	/**
	 * Each set is loaded only if it is missing from the cache: first from the "/RiskRadarOptions"
	 * or "/RiskRadarDB" resource, then from a bundled default when PropertyLoader returns null.
	 * The result is stored so later calls reuse it.
	 */
	public void initApplicationProperties(){
		java.util.Properties propsDB = (java.util.Properties) (Properties)globalApplicationMemory.get("RiskRadarDB");
		java.util.Properties propsOption =(java.util.Properties)  (Properties)globalApplicationMemory.get("RiskRadarOptions") ;

		
		if (propsOption==null){
			propsOption = PropertyLoader.loadProperties("/RiskRadarOptions", this.getClass().getClassLoader() );
			if (propsOption==null) {
				// this is default if servlet not installed properly
				propsOption = PropertyLoader.loadProperties("com/sollaza/riskradar/util/Util.properties", this.getClass().getClassLoader() );
			}
			globalApplicationMemory.put("RiskRadarOptions",  propsOption);
			// cache
		}

		if (propsDB == null) {
			propsDB = PropertyLoader.loadProperties("/RiskRadarDB", this.getClass().getClassLoader() );
			if (propsDB==null) {
				// this is default if servlet not installed properly
				propsDB = PropertyLoader.loadProperties("com/sollaza/riskradar/access/DB.properties", this.getClass().getClassLoader() );
			}
			globalApplicationMemory.put("RiskRadarDB",  propsDB);
		}
	}


	/**
	 * If "RiskRadarDB" has not been loaded, the cast yields null and the lookup throws
	 * NullPointerException; an unknown key returns null.
	 */
	public static String getDBOption(String key ){
		return (String) ( (Properties) getGlobalApplicationMemory().get("RiskRadarDB")).get(key) ;
	}
	

	public static String getOption(String key ){
		return (String) ( (Properties) getGlobalApplicationMemory().get("RiskRadarOptions"  )).get(key) ;
	}

	/**
	 * Merges every cached value into one Hashtable, so each value must be a Hashtable such as
	 * Properties. A key present in both sets keeps whichever value the HashMap iteration visits
	 * last.
	 */
	public static Map getOptions( ) {
		Hashtable r = new Hashtable();
		
       Set s = getGlobalApplicationMemory().getMemoryCache().entrySet();

       for (Iterator iter = s.iterator(); iter.hasNext();) {
			Hashtable props = (Hashtable) ((Map.Entry) iter.next()).getValue();
			r.putAll(props);
		}
       
		return r;
	}

	private static MemoryCache<String, Object> getGlobalApplicationMemory() {
		return globalApplicationMemory;
	}

	
	
	
}
