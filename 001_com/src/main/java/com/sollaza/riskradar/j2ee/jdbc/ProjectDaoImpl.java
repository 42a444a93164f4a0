/*
 * Maps rows of the project table to Project objects and back over plain JDBC, with one prepared
 * statement per call. Writes bind the 40 DTO fields in a fixed column order shared by the INSERT,
 * UPDATE and SELECT strings and the COLUMN_ constants, so all four must change together. Every
 * finder ends in findByDynamicSelect or findByDynamicWhere, which run the query, cap rows with
 * maxRows and turn each row into a Project through fetchMultiResults and populateDto. The userConn
 * field decides who owns the connection: when it is set, each method uses it and leaves it open;
 * when it is null, each call takes a connection from ResourceManager and closes it in finally.
 */
package com.sollaza.riskradar.j2ee.jdbc;

import com.sollaza.riskradar.j2ee.dao.ProjectDao;
import com.sollaza.riskradar.j2ee.dto.Project;
import com.sollaza.riskradar.j2ee.dto.ProjectPk;
import com.sollaza.riskradar.j2ee.exceptions.ProjectDaoException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class ProjectDaoImpl extends AbstractDAO implements ProjectDao {

    /**
     * Set through the one-argument constructor. Null means each call obtains and closes its own
     * connection; non-null means the caller keeps ownership and no method here closes it.
     */
    protected java.sql.Connection userConn;

    /**
     * The order of this column list defines the result-set positions that populateDto reads
     * through the COLUMN_ constants. The table name comes from getTableName, which runs while the
     * instance fields are initialized, so the name is fixed once per object.
     */
    protected final String SQL_SELECT = "SELECT projectID, title, startDate, endDate, lead, shortTermImpactHorizon, midTermImpactHorizon, parentProjectID, name, clientProjectID, department, cubeSize, yAxisName, yAxisValue1Label, yAxisValue2Label, yAxisValue3Label, yAxisValue4Label, yAxisValue5Label, yAxisValue1Factor, yAxisValue2Factor, yAxisValue3Factor, yAxisValue4Factor, yAxisValue5Factor, xAxisName, xAxisValue1Label, xAxisValue2Label, xAxisValue3Label, xAxisValue4Label, xAxisValue5Label, xAxisValue1Factor, xAxisValue2Factor, xAxisValue3Factor, xAxisValue4Factor, xAxisValue5Factor, minMidRiskLevel, maxMidRiskLevel, lowLevelColor, midLevelColor, highLevelColor, riskBurnoff " + "FROM " + getTableName() + "";

    /**
     * Passed to Statement.setMaxRows in both dynamic finders. It starts at 0, which JDBC treats as
     * no limit, so a fresh DAO returns every matching row.
     */
    protected int maxRows;

    /**
     * Forty placeholders in the same column order as SQL_SELECT. insert binds them by a running
     * index, so adding a column means adding a placeholder here and a bind call at the same
     * position.
     */
    protected final String SQL_INSERT = "INSERT INTO " + getTableName() + " ( projectID, title, startDate, endDate, lead, shortTermImpactHorizon, midTermImpactHorizon, parentProjectID, name, clientProjectID, department, cubeSize, yAxisName, yAxisValue1Label, yAxisValue2Label, yAxisValue3Label, yAxisValue4Label, yAxisValue5Label, yAxisValue1Factor, yAxisValue2Factor, yAxisValue3Factor, yAxisValue4Factor, yAxisValue5Factor, xAxisName, xAxisValue1Label, xAxisValue2Label, xAxisValue3Label, xAxisValue4Label, xAxisValue5Label, xAxisValue1Factor, xAxisValue2Factor, xAxisValue3Factor, xAxisValue4Factor, xAxisValue5Factor, minMidRiskLevel, maxMidRiskLevel, lowLevelColor, midLevelColor, highLevelColor, riskBurnoff ) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";

    /**
     * Placeholders 1 to 40 set the new column values in SQL_SELECT order. Placeholder 41 is the
     * key in the WHERE clause, which update binds from the ProjectPk rather than from the DTO.
     */
    protected final String SQL_UPDATE = "UPDATE " + getTableName() + " SET projectID = ?, title = ?, startDate = ?, endDate = ?, lead = ?, shortTermImpactHorizon = ?, midTermImpactHorizon = ?, parentProjectID = ?, name = ?, clientProjectID = ?, department = ?, cubeSize = ?, yAxisName = ?, yAxisValue1Label = ?, yAxisValue2Label = ?, yAxisValue3Label = ?, yAxisValue4Label = ?, yAxisValue5Label = ?, yAxisValue1Factor = ?, yAxisValue2Factor = ?, yAxisValue3Factor = ?, yAxisValue4Factor = ?, yAxisValue5Factor = ?, xAxisName = ?, xAxisValue1Label = ?, xAxisValue2Label = ?, xAxisValue3Label = ?, xAxisValue4Label = ?, xAxisValue5Label = ?, xAxisValue1Factor = ?, xAxisValue2Factor = ?, xAxisValue3Factor = ?, xAxisValue4Factor = ?, xAxisValue5Factor = ?, minMidRiskLevel = ?, maxMidRiskLevel = ?, lowLevelColor = ?, midLevelColor = ?, highLevelColor = ?, riskBurnoff = ? WHERE projectID = ?";

    /**
     * Its single placeholder is bound from the ProjectPk in delete.
     */
    protected final String SQL_DELETE = "DELETE FROM " + getTableName() + " WHERE projectID = ?";

    /**
     * One-based positions in the SQL_SELECT column list, used only when reading rows; for example
     * position 12 is cubeSize, the twelfth name in that list.
     */
    protected static final int COLUMN_PROJECT_I_D = 1;
    protected static final int COLUMN_TITLE = 2;
    protected static final int COLUMN_START_DATE = 3;
    protected static final int COLUMN_END_DATE = 4;
    protected static final int COLUMN_LEAD = 5;
    protected static final int COLUMN_SHORT_TERM_IMPACT_HORIZON = 6;
    protected static final int COLUMN_MID_TERM_IMPACT_HORIZON = 7;
    protected static final int COLUMN_PARENT_PROJECT_I_D = 8;
    protected static final int COLUMN_NAME = 9;
    protected static final int COLUMN_CLIENT_PROJECT_I_D = 10;
    protected static final int COLUMN_DEPARTMENT = 11;
    protected static final int COLUMN_CUBE_SIZE = 12;
    protected static final int COLUMN_YAXISNAME = 13;
    protected static final int COLUMN_YAXISVALUE1LABEL = 14;
    protected static final int COLUMN_YAXISVALUE2LABEL = 15;
    protected static final int COLUMN_YAXISVALUE3LABEL = 16;
    protected static final int COLUMN_YAXISVALUE4LABEL = 17;
    protected static final int COLUMN_YAXISVALUE5LABEL = 18;
    protected static final int COLUMN_YAXISVALUE1FACTOR = 19;
    protected static final int COLUMN_YAXISVALUE2FACTOR = 20;
    protected static final int COLUMN_YAXISVALUE3FACTOR = 21;
    protected static final int COLUMN_YAXISVALUE4FACTOR = 22;
    protected static final int COLUMN_YAXISVALUE5FACTOR = 23;
    protected static final int COLUMN_XAXISNAME = 24;
    protected static final int COLUMN_XAXISVALUE1LABEL = 25;
    protected static final int COLUMN_XAXISVALUE2LABEL = 26;
    protected static final int COLUMN_XAXISVALUE3LABEL = 27;
    protected static final int COLUMN_XAXISVALUE4LABEL = 28;
    protected static final int COLUMN_XAXISVALUE5LABEL = 29;
    protected static final int COLUMN_XAXISVALUE1FACTOR = 30;
    protected static final int COLUMN_XAXISVALUE2FACTOR = 31;
    protected static final int COLUMN_XAXISVALUE3FACTOR = 32;
    protected static final int COLUMN_XAXISVALUE4FACTOR = 33;
    protected static final int COLUMN_XAXISVALUE5FACTOR = 34;
    protected static final int COLUMN_MIN_MID_RISK_LEVEL = 35;
    protected static final int COLUMN_MAX_MID_RISK_LEVEL = 36;
    protected static final int COLUMN_LOW_LEVEL_COLOR = 37;
    protected static final int COLUMN_MID_LEVEL_COLOR = 38;
    protected static final int COLUMN_HIGH_LEVEL_COLOR = 39;
    protected static final int COLUMN_RISK_BURNOFF = 40;
    /**
     * Equals the count of names in each column list above and the count of placeholders in
     * SQL_INSERT.
     */
    protected static final int NUMBER_OF_COLUMNS = 40;

    /**
     * Position of the key parameter in SQL_DELETE.
     */
    protected static final int PK_COLUMN_PROJECT_I_D = 1;



	/** 
	 * Inserts a new row in the project table.
	 */
	@Override
	public ProjectPk insert(Project dto) throws ProjectDaoException
	{
		// Binds every DTO field in column order and runs the INSERT. If the driver returns a
		// generated key, it is copied into the DTO before the returned key is built from it. The
		// start time feeds the elapsed milliseconds printed afterwards.
		long t1 = System.currentTimeMillis();
		// declare variables
		final boolean isConnSupplied = (userConn != null);
		java.sql.Connection conn = null;
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rs = null;
		
		try {
			// get the user-specified connection or get a connection from the ResourceManager
			conn = isConnSupplied ? userConn : ResourceManager.getConnection();
	
			// construct the SQL statement
			final String SQL = SQL_INSERT;
	
			// prepare the statement
			stmt = conn.prepareStatement( SQL, java.sql.Statement.RETURN_GENERATED_KEYS );
			// The running index keeps each bind on the placeholder for its column. Each branch of
			// the null checks below advances it exactly once, so the 40th bind lands on
			// riskBurnoff.
			int index=1;
			stmt.setInt( index++, dto.getProjectID() );
			stmt.setString( index++, dto.getTitle() );
			// The java.util.Date becomes a Timestamp holding the same milliseconds; a null date
			// binds SQL NULL.
			stmt.setTimestamp( index++, dto.getStartDate() == null ? null : new java.sql.Timestamp( dto.getStartDate().getTime() ) );
			stmt.setTimestamp( index++, dto.getEndDate() == null ? null : new java.sql.Timestamp( dto.getEndDate().getTime() ) );
			stmt.setString( index++, dto.getLead() );
			// These int fields have no null flag, so a value of 0 is stored as 0 and never as
			// NULL.
			stmt.setInt( index++, dto.getShortTermImpactHorizon() );
			stmt.setInt( index++, dto.getMidTermImpactHorizon() );
			stmt.setInt( index++, dto.getParentProjectID() );
			stmt.setString( index++, dto.getName() );
			stmt.setString( index++, dto.getClientProjectID() );
			stmt.setString( index++, dto.getDepartment() );
			// A field with a companion isXxxNull flag is written as SQL NULL when the flag is set,
			// whatever its primitive holds; otherwise the primitive value is bound.
			if (dto.isCubeSizeNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setShort( index++, dto.getCubeSize() );
			stmt.setString( index++, dto.getYaxisname() );
			stmt.setString( index++, dto.getYaxisvalue1label() );
			stmt.setString( index++, dto.getYaxisvalue2label() );
			stmt.setString( index++, dto.getYaxisvalue3label() );
			stmt.setString( index++, dto.getYaxisvalue4label() );
			stmt.setString( index++, dto.getYaxisvalue5label() );
			// The y-axis factors are bound as floats and the x-axis factors below as ints,
			// matching the getFloat and getInt reads in populateDto.
			if (dto.isYaxisvalue1factorNull())
				stmt.setNull( index++, java.sql.Types.FLOAT );
			else
				stmt.setFloat( index++, dto.getYaxisvalue1factor() );
			if (dto.isYaxisvalue2factorNull())
				stmt.setNull( index++, java.sql.Types.FLOAT );
			else
				stmt.setFloat( index++, dto.getYaxisvalue2factor() );
			if (dto.isYaxisvalue3factorNull())
				stmt.setNull( index++, java.sql.Types.FLOAT );
			else
				stmt.setFloat( index++, dto.getYaxisvalue3factor() );
			if (dto.isYaxisvalue4factorNull())
				stmt.setNull( index++, java.sql.Types.FLOAT );
			else
				stmt.setFloat( index++, dto.getYaxisvalue4factor() );
			if (dto.isYaxisvalue5factorNull())
				stmt.setNull( index++, java.sql.Types.FLOAT );
			else
				stmt.setFloat( index++, dto.getYaxisvalue5factor() );
			stmt.setString( index++, dto.getXaxisname() );
			stmt.setString( index++, dto.getXaxisvalue1label() );
			stmt.setString( index++, dto.getXaxisvalue2label() );
			stmt.setString( index++, dto.getXaxisvalue3label() );
			stmt.setString( index++, dto.getXaxisvalue4label() );
			stmt.setString( index++, dto.getXaxisvalue5label() );
			if (dto.isXaxisvalue1factorNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getXaxisvalue1factor() );
			if (dto.isXaxisvalue2factorNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getXaxisvalue2factor() );
			if (dto.isXaxisvalue3factorNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getXaxisvalue3factor() );
			if (dto.isXaxisvalue4factorNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getXaxisvalue4factor() );
			if (dto.isXaxisvalue5factorNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getXaxisvalue5factor() );
			if (dto.isMinMidRiskLevelNull())
				stmt.setNull( index++, java.sql.Types.FLOAT );
			else
				stmt.setFloat( index++, dto.getMinMidRiskLevel() );
			if (dto.isMaxMidRiskLevelNull())
				stmt.setNull( index++, java.sql.Types.FLOAT );
			else
				stmt.setFloat( index++, dto.getMaxMidRiskLevel() );
			if (dto.isLowLevelColorNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getLowLevelColor() );
			if (dto.isMidLevelColorNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getMidLevelColor() );
			if (dto.isHighLevelColorNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getHighLevelColor() );
			stmt.setString( index++, dto.getRiskBurnoff() );

			// Logs the full SQL and the DTO's string form to standard output before executing.
			System.out.println( "Executing " + SQL + " with DTO: " + dto );
			
			// execute the statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );

			// Available because RETURN_GENERATED_KEYS was passed when the statement was prepared.
			// If this result set has a row, its first column replaces the projectID bound above;
			// for example, a bound 0 would become the key the database assigned.
			rs = stmt.getGeneratedKeys();

			// get the generated key
			if (rs != null && rs.next())
				dto.setProjectID( rs.getInt(1) );
			
			// Hook for subclasses; the version in this class is empty.
			reset(dto);

			// Built after the key copy, so it carries the generated projectID when one came back.
			return dto.createPk();
		} 
		catch (Exception _e) {
			// Any exception, including a runtime one such as a NullPointerException from a null
			// DTO, is printed and rethrown wrapped in ProjectDaoException with its message
			// prefixed by "Exception: ".
			_e.printStackTrace();
			throw new ProjectDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			// The statement is closed in every case. The connection is closed only when it came
			// from ResourceManager, so a caller-supplied connection stays open for further calls.
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Updates a single row in the project table.
	 */
	@Override
	public void update(ProjectPk pk, Project dto) throws ProjectDaoException
	{
		// Binds the same 40 values as insert, then the old key as parameter 41. The row is found
		// by pk but may get a new projectID: with pk 7 and dto.getProjectID() 9, row 7 is
		// rewritten with projectID 9.
		long t1 = System.currentTimeMillis();
		// declare variables
		final boolean isConnSupplied = (userConn != null);
		java.sql.Connection conn = null;
		java.sql.PreparedStatement stmt = null;
		
		try {
			// get the user-specified connection or get a connection from the ResourceManager
			conn = isConnSupplied ? userConn : ResourceManager.getConnection();
	
			// construct the SQL statement
			final String SQL = SQL_UPDATE;

			// Logged before the statement is prepared, so it is printed even if preparation fails.
			System.out.println( "Executing " + SQL + " with DTO: " + dto );
			
			stmt = conn.prepareStatement( SQL );
			int index=1;
			stmt.setInt( index++, dto.getProjectID() );
			stmt.setString( index++, dto.getTitle() );
			stmt.setTimestamp( index++, dto.getStartDate() == null ? null : new java.sql.Timestamp( dto.getStartDate().getTime() ) );
			stmt.setTimestamp( index++, dto.getEndDate() == null ? null : new java.sql.Timestamp( dto.getEndDate().getTime() ) );
			stmt.setString( index++, dto.getLead() );
			stmt.setInt( index++, dto.getShortTermImpactHorizon() );
			stmt.setInt( index++, dto.getMidTermImpactHorizon() );
			stmt.setInt( index++, dto.getParentProjectID() );
			stmt.setString( index++, dto.getName() );
			stmt.setString( index++, dto.getClientProjectID() );
			stmt.setString( index++, dto.getDepartment() );
			if (dto.isCubeSizeNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setShort( index++, dto.getCubeSize() );
			stmt.setString( index++, dto.getYaxisname() );
			stmt.setString( index++, dto.getYaxisvalue1label() );
			stmt.setString( index++, dto.getYaxisvalue2label() );
			stmt.setString( index++, dto.getYaxisvalue3label() );
			stmt.setString( index++, dto.getYaxisvalue4label() );
			stmt.setString( index++, dto.getYaxisvalue5label() );
			if (dto.isYaxisvalue1factorNull())
				stmt.setNull( index++, java.sql.Types.FLOAT );
			else
				stmt.setFloat( index++, dto.getYaxisvalue1factor() );
			if (dto.isYaxisvalue2factorNull())
				stmt.setNull( index++, java.sql.Types.FLOAT );
			else
				stmt.setFloat( index++, dto.getYaxisvalue2factor() );
			if (dto.isYaxisvalue3factorNull())
				stmt.setNull( index++, java.sql.Types.FLOAT );
			else
				stmt.setFloat( index++, dto.getYaxisvalue3factor() );
			if (dto.isYaxisvalue4factorNull())
				stmt.setNull( index++, java.sql.Types.FLOAT );
			else
				stmt.setFloat( index++, dto.getYaxisvalue4factor() );
			if (dto.isYaxisvalue5factorNull())
				stmt.setNull( index++, java.sql.Types.FLOAT );
			else
				stmt.setFloat( index++, dto.getYaxisvalue5factor() );
			stmt.setString( index++, dto.getXaxisname() );
			stmt.setString( index++, dto.getXaxisvalue1label() );
			stmt.setString( index++, dto.getXaxisvalue2label() );
			stmt.setString( index++, dto.getXaxisvalue3label() );
			stmt.setString( index++, dto.getXaxisvalue4label() );
			stmt.setString( index++, dto.getXaxisvalue5label() );
			if (dto.isXaxisvalue1factorNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getXaxisvalue1factor() );
			if (dto.isXaxisvalue2factorNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getXaxisvalue2factor() );
			if (dto.isXaxisvalue3factorNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getXaxisvalue3factor() );
			if (dto.isXaxisvalue4factorNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getXaxisvalue4factor() );
			if (dto.isXaxisvalue5factorNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getXaxisvalue5factor() );
			if (dto.isMinMidRiskLevelNull())
				stmt.setNull( index++, java.sql.Types.FLOAT );
			else
				stmt.setFloat( index++, dto.getMinMidRiskLevel() );
			if (dto.isMaxMidRiskLevelNull())
				stmt.setNull( index++, java.sql.Types.FLOAT );
			else
				stmt.setFloat( index++, dto.getMaxMidRiskLevel() );
			if (dto.isLowLevelColorNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getLowLevelColor() );
			if (dto.isMidLevelColorNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getMidLevelColor() );
			if (dto.isHighLevelColorNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getHighLevelColor() );
			stmt.setString( index++, dto.getRiskBurnoff() );
			// Uses the fixed position 41 rather than the running index, which has also reached 41
			// after the 40 column binds.
			stmt.setInt(41, pk.getProjectID() );

			// execute the statement
			int rows = stmt.executeUpdate();
			// Called before the elapsed time is taken, unlike in insert.
			reset(dto);
			long t2 = System.currentTimeMillis();
			// The row count is printed but not checked, so a key that matches no row completes
			// without error.
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new ProjectDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Deletes a single row in the project table.
	 */
	@Override
	public void delete(ProjectPk pk) throws ProjectDaoException
	{
		// Removes the row whose projectID equals the key. A key that matches nothing leaves zero
		// rows affected and is not treated as an error.
		long t1 = System.currentTimeMillis();
		// declare variables
		final boolean isConnSupplied = (userConn != null);
		java.sql.Connection conn = null;
		java.sql.PreparedStatement stmt = null;
		
		try {
			// get the user-specified connection or get a connection from the ResourceManager
			conn = isConnSupplied ? userConn : ResourceManager.getConnection();
	
			// construct the SQL statement
			final String SQL = SQL_DELETE;
	

			// Logs the key through its string form.
			System.out.println( "Executing " + SQL + " with PK: " + pk );
			
			// prepare the statement
			stmt = conn.prepareStatement( SQL );
			stmt.setInt( 1, pk.getProjectID() );

			// execute the statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new ProjectDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns the rows from the project table that matches the specified primary-key value.
	 */
	@Override
	public Project findByPrimaryKey(ProjectPk pk) throws ProjectDaoException
	{
		// Delegates with the key's projectID. A null key throws NullPointerException here, before
		// any query runs and without the ProjectDaoException wrapping.
		return findByPrimaryKey( pk.getProjectID() );
	}

	/** 
	 * Returns all rows from the project table that match the criteria 'projectID = :projectID'.
	 */
	@Override
	public Project findByPrimaryKey(int projectID) throws ProjectDaoException
	{
		// Runs through findByDynamicSelect. If several rows share the projectID, only the first is
		// returned; no row gives null rather than an exception.
		Project ret[] = findByDynamicSelect( SQL_SELECT + " WHERE projectID = ?", new Object[] { new Integer(projectID) } );
		return ret.length==0 ? null : ret[0];
	}

	/** 
	 * Returns all rows from the project table.
	 */
	@Override
	public Project[] findAll() throws ProjectDaoException
	{
		// Sorted by projectID first and parentProjectID second. maxRows still applies, so a
		// nonzero limit keeps only the rows with the lowest projectIDs.
		return findByDynamicSelect( SQL_SELECT + " ORDER BY projectID, parentProjectID", null );
	}

	/** 
	 * Returns all rows from the project table that match the criteria 'projectID = :projectID'.
	 */
	@Override
	public Project findWhereProjectIDEquals(int projectID) throws ProjectDaoException
	{
		// Same query and result rule as findByPrimaryKey(int).
		Project ret[] = findByDynamicSelect( SQL_SELECT + " WHERE projectID = ?", new Object[] { new Integer(projectID) } );
		return ret.length==0 ? null : ret[0];
	}

	/** 
	 * Returns all rows from the project table that match the criteria 'startDate = :startDate'.
	 */
	@Override
	public Project[] findWhereStartDateEquals(java.util.Date startDate) throws ProjectDaoException
	{
		// The Timestamp keeps the full milliseconds, so the time part must match too. Every match
		// shares one startDate, so the ORDER BY leaves the order of matching rows to the database.
		return findByDynamicSelect( SQL_SELECT + " WHERE startDate = ? ORDER BY startDate", new Object[] { startDate == null ? null : new java.sql.Timestamp( startDate.getTime() ) } );
	}

	/** 
	 * Returns all rows from the project table that match the criteria 'endDate = :endDate'.
	 */
	@Override
	public Project[] findWhereEndDateEquals(java.util.Date endDate) throws ProjectDaoException
	{
		// Same conversion and ordering behaviour as the startDate finder, applied to endDate.
		return findByDynamicSelect( SQL_SELECT + " WHERE endDate = ? ORDER BY endDate", new Object[] { endDate == null ? null : new java.sql.Timestamp( endDate.getTime() ) } );
	}

	/** 
	 * Returns all rows from the project table that match the criteria 'parentProjectID = :parentProjectID'.
	 */
	@Override
	public Project[] findWhereParentProjectIDEquals(int parentProjectID) throws ProjectDaoException
	{
		// Boxed as an Integer so setObject binds it as an integer parameter. All matches share the
		// sort key, so their order is left to the database.
		return findByDynamicSelect( SQL_SELECT + " WHERE parentProjectID = ? ORDER BY parentProjectID", new Object[] { new Integer(parentProjectID) } );
	}

	/** 
	 * Returns all rows from the project table that match the criteria 'clientProjectID = :clientProjectID'.
	 */
	@Override
	public Project[] findWhereClientProjectIDEquals(String clientProjectID) throws ProjectDaoException
	{
		// The string is bound as given through setObject, with no trimming or case change.
		return findByDynamicSelect( SQL_SELECT + " WHERE clientProjectID = ? ORDER BY clientProjectID", new Object[] {  clientProjectID } );
	}


	/**
	 * userConn stays null, so every call opens and closes its own connection through
	 * ResourceManager.
	 */
	public ProjectDaoImpl()
	{
	}

	/**
	 * Creates a DAO that works on the given connection instead of one from the ResourceManager.
	 */
	public ProjectDaoImpl(java.sql.Connection userConn)
	{
		// The caller keeps ownership: no method here closes this connection, and every call uses
		// it.
		this.userConn = userConn;
	}

	/**
	 * Sets the value of maxRows
	 */
	@Override
	public void setMaxRows(int maxRows)
	{
		// Takes effect on the next findByDynamicSelect or findByDynamicWhere call, which covers
		// every finder; insert, update and delete do not read it.
		this.maxRows = maxRows;
	}

	/**
	 * Gets the value of maxRows
	 */
	@Override
	public int getMaxRows()
	{
		return maxRows;
	}

	/**
	 * Read during field initialization to build the four SQL strings, so a subclass override
	 * changes the table those strings name. The override then runs before the subclass's own
	 * fields are initialized.
	 */
	public String getTableName()
	{
		return "project";
	}

	/** 
	 * Fetches a single row from the result set
	 */
	protected Project fetchSingleResult(ResultSet rs) throws SQLException
	{
		// Advances the cursor by one row and maps it. An empty result gives null, and any further
		// rows stay unread.
		if (rs.next()) {
			Project dto = new Project();
			populateDto( dto, rs );
			return dto;
		}
		else {
			return null;
		}
	}

	/**
	 * Fetches multiple rows from the result set
	 */
	protected Project[] fetchMultiResults(ResultSet rs) throws SQLException
	{
		// Reads rows until next() returns false, so the whole remaining result set is mapped. No
		// rows gives a zero-length array, never null.
		java.util.Collection resultList = new ArrayList();
		while (rs.next()) {
			Project dto = new Project();
			populateDto( dto, rs );
			resultList.add(dto);
		}

		// copy the list values to the array
		Project ret[] = new Project[ resultList.size() ];
		// toArray fills the presized array in list order, which is the order the rows came back.
		resultList.toArray(ret);
		return ret;
	}

	/** 
	 * Populates a DTO with data from a ResultSet
	 */
	protected void populateDto(Project dto, ResultSet rs) throws SQLException
	{
		// Reads by position, so the columns must arrive in SQL_SELECT order. Callers of
		// findByDynamicSelect must select the same columns in the same order for this mapping to
		// hold.
		dto.setProjectID( rs.getInt( COLUMN_PROJECT_I_D ) );
		dto.setTitle( rs.getString( COLUMN_TITLE ) );
		dto.setStartDate( rs.getTimestamp( COLUMN_START_DATE ) );
		dto.setEndDate( rs.getTimestamp( COLUMN_END_DATE ) );
		dto.setLead( rs.getString( COLUMN_LEAD ) );
		// These columns have no null flag, so a SQL NULL reads back as 0 and cannot be told apart
		// from a stored 0.
		dto.setShortTermImpactHorizon( rs.getInt( COLUMN_SHORT_TERM_IMPACT_HORIZON ) );
		dto.setMidTermImpactHorizon( rs.getInt( COLUMN_MID_TERM_IMPACT_HORIZON ) );
		dto.setParentProjectID( rs.getInt( COLUMN_PARENT_PROJECT_I_D ) );
		dto.setName( rs.getString( COLUMN_NAME ) );
		dto.setClientProjectID( rs.getString( COLUMN_CLIENT_PROJECT_I_D ) );
		dto.setDepartment( rs.getString( COLUMN_DEPARTMENT ) );
		// For a SQL NULL, getShort returns 0. wasNull reports only on the most recently read
		// column, so it must come straight after that read; for example, a NULL cubeSize leaves
		// cubeSize at 0 with its null flag true.
		dto.setCubeSize( rs.getShort( COLUMN_CUBE_SIZE ) );
		if (rs.wasNull()) dto.setCubeSizeNull( true );
		
		dto.setYaxisname( rs.getString( COLUMN_YAXISNAME ) );
		dto.setYaxisvalue1label( rs.getString( COLUMN_YAXISVALUE1LABEL ) );
		dto.setYaxisvalue2label( rs.getString( COLUMN_YAXISVALUE2LABEL ) );
		dto.setYaxisvalue3label( rs.getString( COLUMN_YAXISVALUE3LABEL ) );
		dto.setYaxisvalue4label( rs.getString( COLUMN_YAXISVALUE4LABEL ) );
		dto.setYaxisvalue5label( rs.getString( COLUMN_YAXISVALUE5LABEL ) );
		// Each flagged column follows the same read-then-wasNull pattern. Flags are only ever set
		// to true here, which relies on the DTO being new, as it is in both fetch methods.
		dto.setYaxisvalue1factor( rs.getFloat( COLUMN_YAXISVALUE1FACTOR ) );
		if (rs.wasNull()) dto.setYaxisvalue1factorNull( true );
		
		dto.setYaxisvalue2factor( rs.getFloat( COLUMN_YAXISVALUE2FACTOR ) );
		if (rs.wasNull()) dto.setYaxisvalue2factorNull( true );
		
		dto.setYaxisvalue3factor( rs.getFloat( COLUMN_YAXISVALUE3FACTOR ) );
		if (rs.wasNull()) dto.setYaxisvalue3factorNull( true );
		
		dto.setYaxisvalue4factor( rs.getFloat( COLUMN_YAXISVALUE4FACTOR ) );
		if (rs.wasNull()) dto.setYaxisvalue4factorNull( true );
		
		dto.setYaxisvalue5factor( rs.getFloat( COLUMN_YAXISVALUE5FACTOR ) );
		if (rs.wasNull()) dto.setYaxisvalue5factorNull( true );
		
		dto.setXaxisname( rs.getString( COLUMN_XAXISNAME ) );
		dto.setXaxisvalue1label( rs.getString( COLUMN_XAXISVALUE1LABEL ) );
		dto.setXaxisvalue2label( rs.getString( COLUMN_XAXISVALUE2LABEL ) );
		dto.setXaxisvalue3label( rs.getString( COLUMN_XAXISVALUE3LABEL ) );
		dto.setXaxisvalue4label( rs.getString( COLUMN_XAXISVALUE4LABEL ) );
		dto.setXaxisvalue5label( rs.getString( COLUMN_XAXISVALUE5LABEL ) );
		dto.setXaxisvalue1factor( rs.getInt( COLUMN_XAXISVALUE1FACTOR ) );
		if (rs.wasNull()) dto.setXaxisvalue1factorNull( true );
		
		dto.setXaxisvalue2factor( rs.getInt( COLUMN_XAXISVALUE2FACTOR ) );
		if (rs.wasNull()) dto.setXaxisvalue2factorNull( true );
		
		dto.setXaxisvalue3factor( rs.getInt( COLUMN_XAXISVALUE3FACTOR ) );
		if (rs.wasNull()) dto.setXaxisvalue3factorNull( true );
		
		dto.setXaxisvalue4factor( rs.getInt( COLUMN_XAXISVALUE4FACTOR ) );
		if (rs.wasNull()) dto.setXaxisvalue4factorNull( true );
		
		dto.setXaxisvalue5factor( rs.getInt( COLUMN_XAXISVALUE5FACTOR ) );
		if (rs.wasNull()) dto.setXaxisvalue5factorNull( true );
		
		dto.setMinMidRiskLevel( rs.getFloat( COLUMN_MIN_MID_RISK_LEVEL ) );
		if (rs.wasNull()) dto.setMinMidRiskLevelNull( true );
		
		dto.setMaxMidRiskLevel( rs.getFloat( COLUMN_MAX_MID_RISK_LEVEL ) );
		if (rs.wasNull()) dto.setMaxMidRiskLevelNull( true );
		
		dto.setLowLevelColor( rs.getInt( COLUMN_LOW_LEVEL_COLOR ) );
		if (rs.wasNull()) dto.setLowLevelColorNull( true );
		
		dto.setMidLevelColor( rs.getInt( COLUMN_MID_LEVEL_COLOR ) );
		if (rs.wasNull()) dto.setMidLevelColorNull( true );
		
		dto.setHighLevelColor( rs.getInt( COLUMN_HIGH_LEVEL_COLOR ) );
		if (rs.wasNull()) dto.setHighLevelColorNull( true );
		
		dto.setRiskBurnoff( rs.getString( COLUMN_RISK_BURNOFF ) );
	}

	/** 
	 * Called after an insert or update; does nothing here.
	 */
	protected void reset(Project dto)
	{
	}

	/** 
	 * Returns all rows selected by the given SQL statement.
	 */
	@Override
	public Project[] findByDynamicSelect(String sql, Object[] sqlParams) throws ProjectDaoException
	{
		// declare variables
		final boolean isConnSupplied = (userConn != null);
		// The sql must be a complete statement returning the SQL_SELECT columns in that order,
		// because populateDto reads by position. sqlParams fill its placeholders in array order.
		java.sql.Connection conn = null;
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rs = null;
		
		try {
			// get the user-specified connection or get a connection from the ResourceManager
			conn = isConnSupplied ? userConn : ResourceManager.getConnection();

			// construct the SQL statement
			final String SQL = sql;

			System.out.println( "Executing " + SQL );

			// prepare the statement
			stmt = conn.prepareStatement(SQL);
			// Applies the maxRows cap; 0 leaves the result unlimited.
			stmt.setMaxRows(maxRows);
			
			// bind parameters
			for (int i=0; sqlParams!=null && i<sqlParams.length; i++)  {
				// JDBC parameters are one-based, so array element 0 fills the first placeholder. A
				// null array binds nothing, which suits statements without placeholders such as
				// the one findAll passes.
				stmt.setObject(i+1, sqlParams[i]);
			}

			rs = stmt.executeQuery();

			// fetch the results
			return fetchMultiResults(rs);
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new ProjectDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			// Closed in reverse order of creation: result set, then statement, then the connection
			// only when this call opened it.
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns all rows from the project table that match the given WHERE clause.
	 */
	@Override
	public Project[] findByDynamicWhere(String sql, Object[] sqlParams) throws ProjectDaoException
	{
		// declare variables
		final boolean isConnSupplied = (userConn != null);
		// The argument is only the condition text placed after " WHERE ". For example, "department
		// = ? ORDER BY title" yields SQL_SELECT + " WHERE department = ? ORDER BY title", with
		// sqlParams filling the placeholders in order.
		java.sql.Connection conn = null;
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rs = null;
		
		try {
			// get the user-specified connection or get a connection from the ResourceManager
			conn = isConnSupplied ? userConn : ResourceManager.getConnection();

			// construct the SQL statement
			final String SQL = SQL_SELECT + " WHERE " + sql;

			System.out.println( "Executing " + SQL );

			// prepare the statement
			stmt = conn.prepareStatement(SQL);
			// Same row cap as in findByDynamicSelect, taken from maxRows at call time.
			stmt.setMaxRows(maxRows);
			
			// bind parameters
			for (int i=0; sqlParams!=null && i<sqlParams.length; i++)  {
				stmt.setObject(i+1, sqlParams[i]);
			}

			rs = stmt.executeQuery();

			// fetch the results
			return fetchMultiResults(rs);
		} 
		catch (Exception _e) {
			// Wraps any failure, whether in connecting, preparing, binding, executing or mapping,
			// in ProjectDaoException after printing it.
			_e.printStackTrace();
			throw new ProjectDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			// Same close order as findByDynamicSelect. The caller's connection is left open when
			// one was supplied.
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}


	
}
