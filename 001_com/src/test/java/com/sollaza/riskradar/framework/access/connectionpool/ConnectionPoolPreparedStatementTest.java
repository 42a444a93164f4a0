/*
 * Tests DBAccessor's update and query paths against a table of its own in a separate MariaDB
 * database, created by plain JDBC before any test runs. The nested subclass reaches DBAccessor's
 * protected static jdbcURL and protected retrieveData. The class points jdbcURL at this database
 * for its tests and puts the earlier value back afterwards.
 */
package com.sollaza.riskradar.framework.access.connectionpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sollaza.riskradar.framework.access.DBAccessor;

/**
 * Replays statements through DBAccessor's executeUpdate / retrieveData on the test MariaDB. The
 * table is named with its database, so the statements reach it whether DBAccessor uses its JDBC
 * URL or a pool another test has started.
 */
public class ConnectionPoolPreparedStatementTest {

	/**
	 * createDatabaseIfNotExist lets the first connection create the database on the local test
	 * server.
	 */
	private static final String URL = "jdbc:mariadb://127.0.0.1:3307/riskradar_test_cpps"
			+ "?user=riskradar&password=riskradar&createDatabaseIfNotExist=true";
	/**
	 * Qualifying the table with its database lets the statements find it over any connection
	 * DBAccessor happens to use.
	 */
	private static final String TABLE = "riskradar_test_cpps.CPPS_ITEM";

	/**
	 * Saved so restoreUrl can give later test classes in the same JVM whatever URL was set before.
	 */
	private static String previousUrl;

	/** exposes DBAccessor's protected query path */
	static class TestAccessor extends DBAccessor {
		/**
		 * Static because jdbcURL is a static field of DBAccessor; the change affects every
		 * accessor in the JVM.
		 */
		static void useUrl(String url) {
			jdbcURL = url;
		}

		static String url() {
			return jdbcURL;
		}

		Vector select(ConnectionPoolPreparedStatement query) throws SQLException {
			return retrieveData(query, TABLE);
		}
	}

	@BeforeClass
	public static void createTable() throws Exception {
		try (Connection c = DriverManager.getConnection(URL); Statement s = c.createStatement()) {
			// Dropping and recreating gives each run an empty table whose AUTO_INCREMENT starts
			// again.
			s.execute("DROP TABLE IF EXISTS " + TABLE);
			s.execute("CREATE TABLE " + TABLE + " (ID INT AUTO_INCREMENT PRIMARY KEY, NAME VARCHAR(40),"
					+ " AMOUNT DECIMAL(10,2), DUE DATE)");
		}
		previousUrl = TestAccessor.url();
		TestAccessor.useUrl(URL);
	}

	@AfterClass
	public static void restoreUrl() {
		TestAccessor.useUrl(previousUrl);
	}

	@Test
	public void insertReturnsKeyAndSelectReadsBoundValues() throws Exception {
		TestAccessor accessor = new TestAccessor();
		ConnectionPoolPreparedStatement insert = ConnectionPoolPreparedStatement.prepareStatement(
				"INSERT INTO " + TABLE + " (NAME, AMOUNT, DUE) VALUES (?, ?, ?)", 1);
		insert.setString(1, "first");
		insert.setBigDecimal(2, new BigDecimal("12.50"));
		insert.setNull(3, Types.DATE);
		// With a key column named, executeUpdate returns a list of the generated keys, read below
		// as strings.
		ArrayList keys = (ArrayList) accessor.executeUpdate(insert, "ID");
		assertEquals(1, keys.size());

		ConnectionPoolPreparedStatement select = ConnectionPoolPreparedStatement.prepareStatement(
				"SELECT NAME, AMOUNT, DUE FROM " + TABLE + " WHERE ID = ?", 1);
		select.setInt(1, Integer.parseInt((String) keys.get(0)));
		Vector rows = accessor.select(select);
		assertEquals(1, rows.size());
		Hashtable row = (Hashtable) rows.get(0);
		assertEquals("first", row.get("NAME"));
		// DECIMAL(10,2) keeps both decimals, so 12.50 comes back as the text "12.50".
		assertEquals("12.50", row.get("AMOUNT"));
		// The DATE bound as SQL NULL is read back as an empty string, not null.
		assertEquals("", row.get("DUE"));
	}

	/** "update, else insert" callers need the row count, also when it is 0 */
	@Test
	public void updateReturnsRowCountNotKeys() throws Exception {
		TestAccessor accessor = new TestAccessor();
		ConnectionPoolPreparedStatement insert = ConnectionPoolPreparedStatement.prepareStatement(
				"INSERT INTO " + TABLE + " (NAME) VALUES (?)", 1);
		insert.setString(1, "before");
		// The one-argument executeUpdate returns the generated key as an int, used below as the
		// row's ID.
		int id = accessor.executeUpdate(insert);
		assertTrue(id > 0);

		ConnectionPoolPreparedStatement update = ConnectionPoolPreparedStatement.prepareStatement(
				"UPDATE " + TABLE + " SET NAME = ? WHERE ID = ?", 1);
		update.setString(1, "after");
		update.setInt(2, id);
		// On an update, the same two-argument call returns the row count: 1 here for the matched
		// row, then 0 for ID -1, which matches nothing.
		assertEquals(1, accessor.executeUpdate(update, "ID"));
		update.setInt(2, -1);
		assertEquals(0, accessor.executeUpdate(update, "ID"));
	}
}
