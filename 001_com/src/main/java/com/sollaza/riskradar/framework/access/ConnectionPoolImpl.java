/*
 * Shared constants: the default pool alias rreConnectionPool, used by ConnectionPool when no alias
 * property is set, plus generic setting names.
 */
package com.sollaza.riskradar.framework.access;

public interface ConnectionPoolImpl {
	public static final String POOL_ALIAS_NAME = "rreConnectionPool";

	public static final String POOL_ALIAS = "ALIAS";
	
	public static final String DRIVER_CLASS = "DRIVER_CLASS";
	
	public static final String USER = "USER";
	
	public static final String PASSWORD = "PASSWORD";
	
	public static final String DRIVER_URL = "DRIVER_URL";

}
