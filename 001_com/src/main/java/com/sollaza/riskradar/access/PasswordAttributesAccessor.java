/*
 * Reads and writes the password rules table through two pooled prepared statements, built once
 * when the single shared instance is created. getInstance creates that instance lazily; its
 * constructor loads properties and then runs initialize, which prepares the SELECT and UPDATE
 * statements and registers each one under its SQL text. loadPasswordAttributes copies the first
 * returned row into a PasswordAttributes bean, and updatePasswordAttributes binds four bean values
 * and runs the update. Both methods lock on the shared instance while they work.
 */
package com.sollaza.riskradar.access;

import com.sollaza.riskradar.beans.PasswordAttributes;
import com.sollaza.riskradar.framework.access.Accessor;
import com.sollaza.riskradar.framework.access.DBAccessor;
import com.sollaza.riskradar.framework.access.connectionpool.ConnectionPoolPreparedStatement;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Accesses data for the password attributes table.
 *
 */
public class PasswordAttributesAccessor extends DBAccessor {

	/**
	 * Set by getInstance and also used as the lock in the load and update methods, so those
	 * methods can only run once it has been assigned.
	 */
	protected static PasswordAttributesAccessor instance = null;

	/**
	 * The upper-cased column names are also the keys that loadPasswordAttributes looks up in each
	 * result row.
	 */
	protected static final String passwordTable = "passwordattributes".toUpperCase();
	protected static final String passwordTable_minLength = "minlength".toUpperCase();
	protected static final String passwordTable_numDifferent = "numdifferent".toUpperCase();
	protected static final String passwordTable_daysToExpire = "daystoexpire".toUpperCase();
	protected static final String passwordTable_twentyFourHourFlag = "twentyfourhour".toUpperCase();

	//Prepared SQL query statements
	private static final String getPasswordAttributesQuery = "SELECT * FROM " + passwordTable;
	
	/**
	 * There is no WHERE clause, so the four columns are written on every row of the table.
	 */
	private static final String updatePasswordAttributesQuery = "UPDATE " + passwordTable + " SET " +
		passwordTable_minLength + " = ?, " +
		passwordTable_numDifferent + " = ?, " +
		passwordTable_daysToExpire + " = ?, " +
		passwordTable_twentyFourHourFlag + " = ? ";

	//Pooled prepared statements
	private ConnectionPoolPreparedStatement getPasswordAttributesStatement = null;
	private ConnectionPoolPreparedStatement updatePasswordAttributesStatement = null;

	/**
	 * PasswordAttributesAccessor constructor.
	 */
	private PasswordAttributesAccessor() {
		// A failure while loading properties or preparing statements goes to handleException
		// rather than propagating, so construction completes and getInstance still stores the
		// instance.
		try {
			loadProperties();
			this.initialize();
		} catch (Exception e) {
			handleException(e);
		}
	}

	/**
	 * @throws SQLException, Exception
	 */
	public void initialize() throws SQLException, Exception {
		super.initialize();
		
		new ConnectionPoolPreparedStatement();
		getPasswordAttributesStatement = ConnectionPoolPreparedStatement.prepareStatement(getPasswordAttributesQuery, 1);
		registerStatement(getPasswordAttributesQuery, getPasswordAttributesStatement);
		
		updatePasswordAttributesStatement = ConnectionPoolPreparedStatement.prepareStatement(updatePasswordAttributesQuery, 1);
		registerStatement(updatePasswordAttributesQuery, updatePasswordAttributesStatement);
	}

	/**
	 * Returns the instance of this class.
	 * 
	 * @return Accessor
	 */
	public static synchronized Accessor getInstance() {
		if (instance == null) {
			instance = new PasswordAttributesAccessor();
		} else {
			// Later calls reuse the one instance after passing it to checkConnection. The
			// class-level synchronization keeps two first calls from building two instances.
			checkConnection(instance);
		}
		return instance;
	}

	/**
	 * Loads the password attributes.
	 * 
	 * @param passwordAttributes PasswordAttributes
	 * @throws SQLException
	 */
	public void loadPasswordAttributes(PasswordAttributes passwordAttributes) throws SQLException {

		Vector results = null;
		// An empty result returns early and leaves the caller's bean with whatever values it
		// already held.
		results = retrieveData(getPasswordAttributesStatement, passwordTable, false);

		//Handle no results found
		if (results.size() < 1)
			return;

		//Only the first row is used
		Hashtable row = (Hashtable) results.firstElement();

		// Each column is cast to String and passed to the bean's String setters; a key missing
		// from the row yields null.
		synchronized (instance) {
			
			passwordAttributes.setMinLength((String) row.get(passwordTable_minLength));
			passwordAttributes.setNumDifferent((String) row.get(passwordTable_numDifferent));
			passwordAttributes.setDaysToExpire((String) row.get(passwordTable_daysToExpire));
			passwordAttributes.setTwentyFourHour((String) row.get(passwordTable_twentyFourHourFlag));
		}
	}

	/**
	 * Updates the record for the specified password attributes.
	 */
	public void updatePasswordAttributes(PasswordAttributes passwordAttributes) throws java.sql.SQLException {

		synchronized (instance) {

			// Parameters are bound from index 1 in SET-clause order: min length, number different,
			// days to expire, then the twenty-four-hour value.
			int index = 1;
			String twentyFourHourFlag = passwordAttributes.getTwentyFourHourFlag() ? "Y" : "N";

			updatePasswordAttributesStatement.setInt(index++, passwordAttributes.getMinLength());
			updatePasswordAttributesStatement.setInt(index++, passwordAttributes.getNumDifferent());
			updatePasswordAttributesStatement.setInt(index++, passwordAttributes.getDaysToExpire());
			updatePasswordAttributesStatement.setInt(index++, passwordAttributes.getTwentyFourHour());
			
			executeUpdate(updatePasswordAttributesStatement);
		}
	}
}
