package com.sollaza.riskradar.access;

import com.sollaza.riskradar.beans.Banner;
import com.sollaza.riskradar.framework.access.Accessor;
import com.sollaza.riskradar.framework.access.DBAccessor;
import com.sollaza.riskradar.framework.access.connectionpool.ConnectionPoolPreparedStatement;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Singleton accessor for the BANNER table. All methods share one set of prepared statements, so
 * binding and executing them happens inside synchronized (instance) blocks.
 */
public class BannerAccessor extends DBAccessor {

	protected static BannerAccessor instance;

	/**
	 * These upper-cased names are used both as SQL identifiers and as keys into the column
	 * Hashtables that retrieveData returns, so both uses must keep the same spelling.
	 */
	protected static final String bannerTable =
		"banner".toUpperCase();
	protected static final String bannerTable_ID =
		"bannerID".toUpperCase();
	protected static final String bannerTable_name =
		"name".toUpperCase();
	protected static final String bannerTable_text =
		"text".toUpperCase();

	private static final String getAllBannersQuery =
		"SELECT * FROM "
			+ bannerTable
			+ " ORDER BY "
			+ bannerTable_name;

	private static final String loadBannerQuery =
		"SELECT * FROM "
			+ bannerTable
			+ " WHERE "
			+ bannerTable_ID
			+ " = ?";

	private static final String insertBannerQuery =
		"INSERT INTO "
			+ bannerTable
			+ " ("
			+ bannerTable_name
			+ ","
			+ bannerTable_text
			+ ")"
			+ " VALUES(?,?)";

	private static final String updateBannerQuery =
		"UPDATE "
			+ bannerTable
			+ " SET "
			+ bannerTable_name
			+ " = ?, "
			+ bannerTable_text
			+ " = ? "
			+ "WHERE "
			+ bannerTable_ID
			+ " = ?";

	private static final String deleteBannerQuery =
		"DELETE FROM "
			+ bannerTable
			+ " "
			+ "WHERE "
			+ bannerTable_ID
			+ " = ?";

	private ConnectionPoolPreparedStatement insertBannerStatement;
	private ConnectionPoolPreparedStatement deleteBannerStatement;
	private ConnectionPoolPreparedStatement getAllBannersStatement;
	private ConnectionPoolPreparedStatement loadBannerStatement;
	private ConnectionPoolPreparedStatement updateBannerStatement;

	//singleton pattern (via the getInstance method) mandate that 
	//the constructor be declared private
	private BannerAccessor() {

		//don't let an exception thrown by a constructor go unguarded
		try {
			loadProperties();
			initialize();
		} catch (Exception exception) {
			// Failures go to handleException and do not leave the constructor. If initialize stops
			// partway, the statements it had not yet prepared stay null.
			handleException(exception);
		}

	}

	/** 
	 *Prepare all the database statements.
	 * 
	 * This can throw an SQLException which should be gracefully 
	 * handled by the caller (the caller should compensate for problems
	 * with the database and continue in a graceful manner for the user)
	 * 
	 * This can throw an Exception which should be gracefully
	 * handled by the caller.
	 * 
	 * @exception SQLException Generic database access exception
	 * 
	 * @exception Exception Generic exception that may represent
	 * 	a inconsistency in the way the database is being used, instead of an
	 *  'unexpected' problem.
	 */
	public void initialize() throws SQLException, Exception {

		// The base class is initialized before this class prepares any of its statements.
		super.initialize();

		ConnectionPoolPreparedStatement prepStatement =
			new ConnectionPoolPreparedStatement();

		loadBannerStatement =
			prepStatement.prepareStatement(
				loadBannerQuery,
				1);
		// Each prepared statement is registered under its own query text.
		registerStatement(loadBannerQuery, loadBannerStatement);

		getAllBannersStatement =
			prepStatement.prepareStatement(
				getAllBannersQuery,
				1);
		registerStatement(getAllBannersQuery, getAllBannersStatement);

		insertBannerStatement =
			prepStatement.prepareStatement(
				insertBannerQuery,
				1);
		registerStatement(insertBannerQuery, insertBannerStatement);

		deleteBannerStatement =
			prepStatement.prepareStatement(
				deleteBannerQuery,
				1);
		registerStatement(deleteBannerQuery, deleteBannerStatement);

		updateBannerStatement =
			prepStatement.prepareStatement(
				updateBannerQuery,
				1);
		registerStatement(updateBannerQuery, updateBannerStatement);
	}

	/**
	 * BannerAccessor is a singleton.  This static method either creates
	 * the instance for the first time, or returns the existing instance
	 * if it is already created.
	 * 
	 * All database accesses which pertain to the Banner object
	 * are carried out through this Accessor.
	 * 
	 * If the database connections contained in the
	 * instance are broken (a generic database exception such as, SQLException)
	 * then an instance already exists, but the connections have
	 * been broken; they need to be reconstructed.  The call to 
	 * this method repairs the connections if necessary.
	 * 
	 * This static method hides the DBAccessor static method of the same
	 * name.
	 * 
	 * @see com.sollaza.riskradar.framework.access.DBAccessor#getInstance()
	 * 
	 * @return Singleton instance of the BannerAccessor class
	 */
	public static synchronized Accessor getInstance() {
		// The first call builds the accessor. Later calls reuse it and pass it to checkConnection,
		// which the javadoc says rebuilds broken connections.
		if (instance == null) {
			instance = new BannerAccessor();
		} else {
			checkConnection(instance);
		}

		return instance;
	}

	/**
	 * Returns a TreeMap of all the banners in the database
	 * keyed on their id.
	 * 
	 * @return A TreeMap of all the banners keyed on their id
	 * (type String) number.  If there are no banners, then the banners
	 * TreeMap will contain no entries.
	 * 
	 * @exception SQLException Generic database exception should 
	 * 	be gracefully handled by the caller.
	 */
	public TreeMap getAllBanners() throws SQLException {

		TreeMap banners = new TreeMap();

		//the ID field in the banner table is the primary key for the
		//returned data
		Vector data =
			retrieveData(getAllBannersStatement, bannerTable_ID, false);

		Enumeration e = data.elements();
		Hashtable columns = null;
		Banner banner = null;

		/*
		 * Iterate over all of the rows in the result set, create a new 
		 * banner object for each row, set the properties of the banner
		 * object to match the data in the database, and return the banners
		 * in a TreeMap
		 */

		synchronized (instance) {
			while (e.hasMoreElements()) {
				columns = (Hashtable) e.nextElement();

				//create a new banner
				banner = new Banner();

				// set the props of the banner from the table columns
				banner.setId((String) columns.get(bannerTable_ID));
				banner.setName((String) columns.get(bannerTable_name));
				banner.setText((String) columns.get(bannerTable_text));

				// finally, place the new banner in the TreeMap
				// with the id as the key
				banners.put(banner.getId() + "", banner);
			}
		}
		return banners;
	}

	/**
	 * Loads a specific banner based on the banner id
	 * 
	 * 
	 * @param banner The banner with it's id set 
	 * @exception SQLException Generic database exception should 
	 * 	be gracefully handled by the caller.
	 */
	public void loadBanner(Banner banner) throws SQLException {
		Vector data;
		synchronized (instance) {
			loadBannerStatement.setInt(1, banner.getId());

			data =
				retrieveData(
					loadBannerStatement,
					bannerTable_ID,
					false);
		}

		// If no row matches, the banner is left unchanged and the method returns without error.
		if (data.size() < 1)
			return;

		Hashtable columns = (Hashtable) data.firstElement();

		synchronized (instance) {
			// Only the first row is read; the ID column is the primary key, so at most one row can
			// match.
			banner.setId((String) columns.get(bannerTable_ID));
			banner.setName((String) columns.get(bannerTable_name));
			banner.setText((String) columns.get(bannerTable_text));
		}
	}

	/**
	 * Update the information of supplied banner into the database.
	 * A banner with id -1 is inserted as a new row.
	 * 
	 * 
	 * @param banner Banner to be updated into the db
	 * @exception SQLException Generic database exception should 
	 * 	be gracefully handled by the caller.
	 */
	public void updateBanner(Banner banner) throws SQLException {
		synchronized (instance) {
			int count = 1;
			// An id of -1 marks a banner that is not stored yet. It is inserted and then given the
			// generated id.
			if (banner.getId() == -1) {
				// Parameters are bound in the column order of insertBannerQuery: name, then text.
				insertBannerStatement.setString(count++, banner.getName());
				insertBannerStatement.setString(count++, banner.getText());

				ArrayList ids =
					(ArrayList) executeUpdate(
						insertBannerStatement,
						bannerTable_ID);
				// executeUpdate is asked for the generated BANNERID values. Anything other than
				// exactly one key is treated as a failed insert.
				if (ids.size() != 1) {
					throw new SQLException("Error on execute Update Statement in Accessor");
				}
				String value = (String) ids.get(0);
				banner.setId(value);

			} else {
				// The bind order follows updateBannerQuery: name, text, then the id for the WHERE
				// clause.
				updateBannerStatement.setString(count++, banner.getName());
				updateBannerStatement.setString(count++, banner.getText());
				updateBannerStatement.setInt(count++, banner.getId());
				executeUpdate(updateBannerStatement);
			}
		}
	}
	/**
	 * Removes a specific banner in the database.
	 * 
	 * 
	 * @param banner Banner to be removed from the db
	 * @exception SQLException Generic database exception should 
	 * 	be gracefully handled by the caller.
	 */
	public void deleteBanner(Banner banner) throws SQLException {
		synchronized (instance) {
			// The delete matches only the row with this id.
			deleteBannerStatement.setInt(1, banner.getId());
			executeUpdate(deleteBannerStatement);
		}
	}
}
