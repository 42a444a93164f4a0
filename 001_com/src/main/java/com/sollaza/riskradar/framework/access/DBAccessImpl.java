/*
 * Contract for a database access object. It covers vendor error codes for communication and
 * duplicate failures, property loading from a default or named file, connection creation, updates
 * through a PreparedStatement, logging and teardown, and it inherits the pool constants.
 */
package com.sollaza.riskradar.framework.access;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public interface DBAccessImpl extends ConnectionPoolImpl {

	int getSqlVendorCommunicationErrorCode();

	void setSqlVendorCommunicationErrorCode(int sqlVendorCommunicationErrorCode);

	int getSqlVendorDuplicateErrorCode();
	
	public void destroy() ;

	int executeUpdate(java.sql.PreparedStatement ps) throws SQLException ;

	public void loadProperties() throws Exception;

	public void createConnection() throws Exception;

	public void loadProperties(String file) throws Exception ;
	
	public void logIt(String output);

	void loadProperties2() throws Exception;
}
