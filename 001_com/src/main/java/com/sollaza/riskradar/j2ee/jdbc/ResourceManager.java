package com.sollaza.riskradar.j2ee.jdbc;

import com.sollaza.riskradar.framework.access.DBAccessor;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Hands out connections from the application's own connection source (DBAccessor) and closes
 * JDBC resources quietly; a null argument is ignored.
 */
public class ResourceManager
{

	public static Connection getConnection() throws SQLException
	{
		return DBAccessor.getConnectionStatic();
	}

	public static void close(Connection conn)
	{
		try {
			if (conn != null) conn.close();
		}
		catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	public static void close(Statement stmt)
	{
		try {
			if (stmt != null) stmt.close();
		}
		catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	public static void close(ResultSet rs)
	{
		try {
			if (rs != null) rs.close();
		}
		catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

}
