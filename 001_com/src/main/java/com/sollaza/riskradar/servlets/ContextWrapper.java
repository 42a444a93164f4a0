package com.sollaza.riskradar.servlets;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * Declared abstract and implementing ServletContext, so concrete subclasses supply the
 * ServletContext methods themselves and reach the wrapped context through getBaseContext.
 */
public abstract class ContextWrapper implements ServletContext{

	private ServletContext base;
	private Map baseMap;

	/**
	 * This is our constructor, and it can only be created from a subclass. We
	 * get the passed ServletConfig object, and grab the base context. Then we
	 * get all the base attribute names
	 * 
	 * @param cfg
	 *            The servlet configuration object.
	 */
	public ContextWrapper(ServletConfig cfg) {
		// The context comes from the configuration given at construction and stays fixed for the
		// life of the wrapper.
		base = cfg.getServletContext();
		// baseMap is assigned only here, and every map-style method below delegates to it, so they
		// all work on this one view.
		baseMap = new HashMap();
		for (Enumeration names = base.getAttributeNames(); names.hasMoreElements();) {
			Object name = names.nextElement();
			baseMap.put(name, base.getAttribute((String) name));
		}
	}

	/**
	 * This method provides the base context to subclasses.
	 * 
	 * @return The ServletContext base context class.
	 */
	protected ServletContext getBaseContext() {
		return base;
	}

	/**
	 * This function returns a Set object that contains a list of Entry objects.
	 * 
	 * @return A java.util.Set object
	 */
	public Set entrySet() {
		return (baseMap.entrySet());
	}

	/**
	 * This method returns the keys of all stored attributes. The return is a
	 * java.util.Set type.
	 * 
	 * @return A set of keys for the current context
	 */
	public Set keySet() {
		return (baseMap.keySet());
	}

	/**
	 * This method tells the calling program what values are currently stored
	 * with this context.
	 * 
	 * @return The values of this context
	 */
	public Collection values() {
		return (baseMap.values());
	}

	/**
	 * This method clears the map that stores the attributes for the
	 * context.
	 */
	public void clear() {
		// Writes and clears act on baseMap directly and never call the attribute methods of base.
		baseMap.clear();
	}

	/**
	 * This method calls the internal map putAll method to insert new
	 * attributes into the current context.
	 * 
	 * @param map
	 *            A map that contains the attributes that are to be added to
	 *            the current context.
	 */
	public void putAll(Map map) {
		baseMap.putAll(map);
	}

	/**
	 * This call removes an attribute that was stored in the context.
	 * 
	 * @param key
	 *            The user key that is used to store the current value.
	 */
	public Object remove(Object key) {
		// Returns the value previously held under the key, or null if there was none.
		return baseMap.remove(key);
	}

	/**
	 * This method is used to update the context with new informations. It
	 * simply inserts the information into the context under the given key.
	 * 
	 * @param key
	 *            The user defined key
	 * @param value
	 *            The user defined value
	 */
	public Object put(Object key, Object value) {
		return baseMap.put(key, value);
	}

	/**
	 * This method returns an object that is stored in the context
	 * 
	 * @param key
	 *            the user key that is used to store the object in the context.
	 */
	public Object get(Object key) {
		return baseMap.get(key);
	}

	/**
	 * This method tells us if the current context contains the given object.
	 * 
	 * @param value
	 *            THe object to check for in the context.
	 * @return True if the object is in the context, False if not
	 */
	public boolean containsValue(Object value) {
		return baseMap.containsValue(value);
	}

	/**
	 * This method tells us the status of a key in the context. Usefull to check
	 * to see if one is currently contained in context.
	 * 
	 * @param key
	 *            The key (string) to check for.
	 * @return True if the key is contained, false if not.
	 */
	public boolean containsKey(Object key) {
		return baseMap.containsKey(key);
	}

	/**
	 * This method tells us whether the current context is empty.
	 * 
	 * @return True if the context holds no attributes.
	 */
	public boolean isEmpty() {
		return baseMap.isEmpty();
	}

	/**
	 * This method grabs the size of the current context, and returns it.
	 * 
	 * @return The size of the context.
	 */
	public int size() {
		return baseMap.size();
	}

}
