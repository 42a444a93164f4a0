package com.sollaza.riskradar.access;

import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.framework.access.Accessor;
import com.sollaza.riskradar.framework.access.DBAccessor;
import com.sollaza.riskradar.framework.access.connectionpool.ConnectionPoolPreparedStatement;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Accessor class for the user, user project and password
 * database transactions
 */
public class SecurityAccessor extends DBAccessor
{

	protected static SecurityAccessor instance = null;

	// Tables and table columns used in queries...
	private static final String userTable = "users".toUpperCase();
	private static final String userTable_userID = "userID".toUpperCase();
      private static final String userTable_pkiUserName = "pkiUserName".toUpperCase();
	private static final String userTable_passwordDate = "passwordDate".toUpperCase();
	private static final String userTable_userName = "userName".toUpperCase();
	private static final String userTable_password = "password".toUpperCase();
	private static final String userTable_isLicensed = "isLicensed".toUpperCase();
	private static final String userTable_isAdmin = "isAdmin".toUpperCase();
	private static final String userTable_employeeNumber = "employeeNumber".toUpperCase();
	private static final String userTable_department = "department".toUpperCase();
	private static final String userTable_phone = "phone".toUpperCase();
	private static final String userTable_firstName = "firstName".toUpperCase();
	private static final String userTable_lastName = "lastName".toUpperCase();
	private static final String userTable_securityClearance = "securityClearance".toUpperCase();
	private static final String userTable_emailAddress = "emailAddress".toUpperCase();
	private static final String userTable_isEnterpriseUser = "isEnterpriseUser".toUpperCase();
	private static final String userTable_isNewUser = "isNewUser".toUpperCase();
	
	private static final String userProjectTable = "userproject".toUpperCase();
	private static final String userProjectTable_userID = "userID".toUpperCase();
	private static final String userProjectTable_projectID = "projectID".toUpperCase();
	private static final String userProjectTable_accessLevel = "accessLevelID".toUpperCase();
	
	private static final String userPasswordTable = "passwords".toUpperCase();
	private static final String userPasswordTable_userID = "userID".toUpperCase();
	private static final String userPasswordTable_password = "password".toUpperCase();
	private static final String userPasswordTable_changeDate = "changeDate".toUpperCase();
	private static final String userPasswordTable_passwordID = "passwordID".toUpperCase();


	// SQL Query to get a single user...
	private static final String getUserQuery = 
		"SELECT * FROM " + userTable + " WHERE " + userTable_userName + " = ?";

      // SQL Query to get a single user from the pkiUserName...
	private static final String getpkiUserQuery = 
		"SELECT * FROM " + userTable + " WHERE " + userTable_pkiUserName + " = ?";

	// SQL Query to get all passwords for a user...
	private static final String getUserPasswordsQuery = 
		"SELECT * FROM " + userPasswordTable +
		" WHERE " + userPasswordTable_userID + " = ?" +
		" ORDER BY " + userPasswordTable_passwordID + " DESC";
	
	// SQL Query to get a single user by ID...
	private static final String getUserByIDQuery = 
		"SELECT * FROM " + userTable + " WHERE " + userProjectTable_userID + " = ?";

	// SQL Query to get all existing users...
	private static final String getAllUsersQuery = 
		"SELECT * FROM " + userTable;

	// SQL Query to insert a new user...
	private static final String insertUserQuery = 
		"INSERT INTO " + userTable + " (" +
		userTable_userName + "," + userTable_password + "," + userTable_passwordDate + "," + 
		userTable_isLicensed + "," + userTable_isAdmin + "," + 
		userTable_employeeNumber + "," + userTable_department + "," + 
		userTable_phone + "," + userTable_firstName + "," + userTable_lastName + "," + 
		userTable_securityClearance + "," + userTable_emailAddress + "," + 
		userTable_isEnterpriseUser + ","  + userTable_isNewUser + 
		") VALUES(?,?,?,?,?, ?,?,?,?,?,?,?,?,?)";

	// SQL Query to update an existing user...
	private static final String updateUserQuery = 
		"UPDATE " + userTable + " SET " +
		userTable_userName + " = ?, " + 
		userTable_password + " = ?, " + 
		userTable_isLicensed + " = ?, " + 
		userTable_isAdmin + " = ?, " + 
		userTable_employeeNumber + " = ?, " + 
		userTable_department + " = ?, " + 
		userTable_phone + " = ?, " + 
		userTable_firstName + " = ?, " + 
		userTable_lastName + " = ?, " + 
		userTable_securityClearance + " = ?, " + 
		userTable_emailAddress + " = ?, " + 
		userTable_isEnterpriseUser + " = ? " + 
		"WHERE " + 
		userTable_userID + " = ?";

	// SQL Query to update an existing user's password
	private static final String updateUserPasswordQuery = 
		"UPDATE " + userTable + " SET " +
		userTable_password + " = ?, " + userTable_passwordDate + " = ? " + 
		"WHERE " + 
		userTable_userName + " = ?";

	// SQL Query to update an existing user's isNewUser
	private static final String updateIsNewUserQuery = 
		"UPDATE " + userTable + " SET " +
		userTable_isNewUser + " = ? " + 
		"WHERE " + 
		userTable_userID + " = ?";
		
	// SQL Query to save a user's new password
	private static final String insertPasswordQuery = 
		"INSERT INTO " + userPasswordTable + " (" + 
		userPasswordTable_userID + "," + 
		userPasswordTable_password + "," + 
		userPasswordTable_changeDate + ") " + 
		"VALUES(?,?,?)";

		// SQL Query to update a user's pkiUserName
	private static final String updateUserPKIUserNameQuery = 
		"UPDATE " + userTable + " SET " +
		userTable_pkiUserName + " = ? " + 
		"WHERE " + 
		userTable_userName + " = ?";
		

	// SQL Query to get a user's projects
	private static final String getUserProjectsQuery = 
		"SELECT * FROM " + userProjectTable + 
		" WHERE " + userProjectTable_userID + " = ? ";
	
	// SQL Query to save a user's project
	private static final String insertUserProjectQuery = 
		"INSERT INTO " + userProjectTable + " (" + 
		userProjectTable_userID + "," + 
		userProjectTable_projectID + "," + 
		userProjectTable_accessLevel + ") " +
		"VALUES(?,?,?)";
	
	// SQL Query to delete a user by ID...
	private static final String deleteUserQuery = 
		"DELETE FROM " + userTable + " " +
		"WHERE " + userTable_userID + " = ?";

	// SQL Query to delete all project links of a user...
	private static final String deleteProjectsQuery = 
		"DELETE FROM " + userProjectTable + " " +
		"WHERE " + userProjectTable_userID + " = ?";	
	
	private static final String deleteUsersForProjectQuery = 
		"DELETE FROM " + userProjectTable + " " +
		"WHERE " + userProjectTable_projectID + " = ?";	
	
		// SQL Query to delete all passwords of a user...
	private static final String deleteUserPasswordQuery = 
		"DELETE FROM " + userPasswordTable + " " +
		"WHERE " + userPasswordTable_userID + " = ?";


	// Declare all query statements...
	private ConnectionPoolPreparedStatement getUserStatement;
	private ConnectionPoolPreparedStatement getpkiUserStatement;
	private ConnectionPoolPreparedStatement getUserPasswordsStatement;
	private ConnectionPoolPreparedStatement getUserByIDStatement;
	private ConnectionPoolPreparedStatement insertUserStatement;
	private ConnectionPoolPreparedStatement updateUserStatement;
	private ConnectionPoolPreparedStatement updateUserPasswordStatement;
	private ConnectionPoolPreparedStatement updateIsNewUserStatement;
	private ConnectionPoolPreparedStatement insertPasswordStatement;
	private ConnectionPoolPreparedStatement updateUserPKIUserNameStatement;
	private ConnectionPoolPreparedStatement getUserProjectsStatement;
	private ConnectionPoolPreparedStatement insertUserProjectStatement;
	private ConnectionPoolPreparedStatement deleteUserStatement;
	private ConnectionPoolPreparedStatement deleteProjectsStatement;
	private ConnectionPoolPreparedStatement deleteUsersForProjectStatement;
	private ConnectionPoolPreparedStatement deleteUserPasswordStatement;
	private ConnectionPoolPreparedStatement getAllUsersStatement;
	private ConnectionPoolPreparedStatement getAllUsersStatementTEST;

	/**
	 ** Constructor method loads the database properties and
	 ** calls the initialize method
	 **********************************************/
	private SecurityAccessor()
	{
		try
		{
			loadProperties();
			initialize();
		}
		catch (Exception e)
		{
			handleException(e);
		}
	}


	/** 
	 ** Intializer method creates all the SQL Query objects and adds to
	 ** the registery...
	 **********************************************/
	@Override
	public void initialize()
		throws SQLException, Exception
	{
		// Call super-class's initialze...
		super.initialize();

		ConnectionPoolPreparedStatement queryTmp = new ConnectionPoolPreparedStatement();

		getUserPasswordsStatement = queryTmp.prepareStatement(getUserPasswordsQuery, 1);
		registerStatement(getUserPasswordsQuery, getUserPasswordsStatement);
		deleteUsersForProjectStatement = queryTmp.prepareStatement(deleteUsersForProjectQuery, 1);
		registerStatement(deleteUsersForProjectQuery, deleteUsersForProjectStatement);
		

		// Prepare and Register the Query to retrieve a User's projects
		getUserProjectsStatement = queryTmp.prepareStatement(getUserProjectsQuery, 1);
		registerStatement(getUserProjectsQuery, getUserProjectsStatement);

		// Prepare and Register the Query to retrieve list of existing Users
		getAllUsersStatement = queryTmp.prepareStatement(getAllUsersQuery, 1);
		registerStatement(getAllUsersQuery, getAllUsersStatement);

		// Prepare and Register the Query to and a User to the user project table
		insertUserProjectStatement = queryTmp.prepareStatement(insertUserProjectQuery, 1);
		registerStatement(insertUserProjectQuery, insertUserProjectStatement);
		
		// Prepare and Register the Query to delete an existing User
		deleteUserStatement = queryTmp.prepareStatement(deleteUserQuery, 1);
		registerStatement(deleteUserQuery, deleteUserStatement);
		
		deleteProjectsStatement = queryTmp.prepareStatement(deleteProjectsQuery, 1);
		registerStatement(deleteProjectsQuery, deleteProjectsStatement);

		// Prepare and Register the Query to retrieve a single User by user name
		getUserStatement = queryTmp.prepareStatement(getUserQuery, 1);
		registerStatement(getUserQuery, getUserStatement);

		// Prepare and Register the Query to retrieve a single User from pki user name
		getpkiUserStatement = queryTmp.prepareStatement(getpkiUserQuery, 1);
		registerStatement(getpkiUserQuery, getpkiUserStatement);
		
		// Prepare and Register the Query to retrieve a single User by ID
		getUserByIDStatement = queryTmp.prepareStatement(getUserByIDQuery, 1);
		registerStatement(getUserByIDQuery, getUserByIDStatement);

		// Prepare and Register the Query to insert a new User
		insertUserStatement = queryTmp.prepareStatement(insertUserQuery, 1);
		registerStatement(insertUserQuery, insertUserStatement);

		// Prepare and Register the Query to update an existing User
		updateUserStatement = queryTmp.prepareStatement(updateUserQuery, 1);
		registerStatement(updateUserQuery, updateUserStatement);

		// Prepare and Register the Query to update an existing User's password
		updateUserPasswordStatement = queryTmp.prepareStatement(updateUserPasswordQuery, 1);
		registerStatement(updateUserPasswordQuery, updateUserPasswordStatement);

		// Prepare and Register the Query to update an existing User's isNew status
		updateIsNewUserStatement = queryTmp.prepareStatement(updateIsNewUserQuery, 1);
		registerStatement(updateIsNewUserQuery, updateIsNewUserStatement);

		// Prepare and Register the Query to save a User's password
		insertPasswordStatement = queryTmp.prepareStatement(insertPasswordQuery, 1);
		registerStatement(insertPasswordQuery, insertPasswordStatement);
		
		updateUserPKIUserNameStatement = queryTmp.prepareStatement(updateUserPKIUserNameQuery, 1);
		registerStatement(updateUserPKIUserNameQuery, updateUserPKIUserNameStatement);

		deleteUserPasswordStatement = queryTmp.prepareStatement(deleteUserPasswordQuery, 1);
		registerStatement(deleteUserPasswordQuery, deleteUserPasswordStatement);
		
	}


	/**
	 ** Create a static handle to this class...
	 ******************************************/
	public static synchronized Accessor getInstance()
	{
		if (instance == null)
		{
			instance = new SecurityAccessor();
		}
		else
		{
			checkConnection(instance);
		}
		return instance;
	}

	/**
	 ** Gets the list of existing users...
	 ** <br/>Returns - <b>TreeMap</b> element - <i>Key = ID ,Value = User Object<i/> 
	 ******************************************/
	public TreeMap getUserList()
			throws Exception
	{
		TreeMap userList = new TreeMap(); 
		User user;
		Vector data = retrieveData(getAllUsersStatement, userTable, false);

		// Loop through each of the user records and load into objects...
		Enumeration e = data.elements();
		Hashtable columns = null;
		while(e.hasMoreElements())
		{
			columns = (Hashtable)(e.nextElement());
			user = new User();
			user.setId(((String)columns.get(userTable_userID)).trim());
			user.setpkiUserName(((String)columns.get(userTable_pkiUserName)).trim());
			user.setUserName(((String)columns.get(userTable_userName)).trim());
			user.setPassword(((String)columns.get(userTable_password)).trim());
			user.setIsLicensed(((String)columns.get(userTable_isLicensed)).trim());
			user.setIsAdmin(((String)columns.get(userTable_isAdmin)).trim());
			user.setEmployeeNumber(((String)columns.get(userTable_employeeNumber)).trim());
			user.setDepartment(((String)columns.get(userTable_department)).trim());
			user.setPhone(((String)columns.get(userTable_phone)).trim());
			user.setFirstName(((String)columns.get(userTable_firstName)).trim());
			user.setLastName(((String)columns.get(userTable_lastName)).trim());
			user.setSecurityClearance(((String)columns.get(userTable_securityClearance)).trim());
			user.setEmailAddress(((String)columns.get(userTable_emailAddress)).trim());
			user.setIsEnterpriseUser(((String)columns.get(userTable_isEnterpriseUser)).trim());	
			user.setPasswordDate(((String)columns.get(userTable_passwordDate)).trim());
			user.setIsNewUser(((String)columns.get(userTable_isNewUser)).trim());
		
			userList.put((String)columns.get(userTable_userID),user);
			loadProjects(user);
			loadPasswords(user);
		}
		return userList;
	}
	
	public ArrayList getUsersForProject(Project project)
			throws Exception
		{
			ArrayList userList = new ArrayList(); 
			User user;
			Vector data = retrieveData(getAllUsersStatement, userTable, false);

			// Loop through each of the user records and load into objects...
			Enumeration e = data.elements();
			Hashtable columns = null;
			while(e.hasMoreElements())
			{
				columns = (Hashtable)(e.nextElement());
				user = new User();
			
				user.setId(((String)columns.get(userTable_userID)).trim());
				user.setpkiUserName(((String)columns.get(userTable_pkiUserName)).trim());
				user.setUserName(((String)columns.get(userTable_userName)).trim());
				user.setPassword(((String)columns.get(userTable_password)).trim());
				user.setIsLicensed(((String)columns.get(userTable_isLicensed)).trim());
				user.setIsAdmin(((String)columns.get(userTable_isAdmin)).trim());
				user.setEmployeeNumber(((String)columns.get(userTable_employeeNumber)).trim());
				user.setDepartment(((String)columns.get(userTable_department)).trim());
				user.setPhone(((String)columns.get(userTable_phone)).trim());
				user.setFirstName(((String)columns.get(userTable_firstName)).trim());
				user.setLastName(((String)columns.get(userTable_lastName)).trim());
				user.setSecurityClearance(((String)columns.get(userTable_securityClearance)).trim());
				user.setEmailAddress(((String)columns.get(userTable_emailAddress)).trim());
				user.setIsEnterpriseUser(((String)columns.get(userTable_isEnterpriseUser)).trim());
				user.setPasswordDate(((String)columns.get(userTable_passwordDate)).trim());
				user.setIsNewUser(((String)columns.get(userTable_isNewUser)).trim());
				
				loadProjects(user);		
				// only users linked to the project (a user-project row) belong to its list
				if (user.getAccessLevels().get(project.getId() + "") == null)
					continue;
				userList.add(user);
				loadPasswords(user);
			}
			return userList;
		}	

	/**
	 ** Gets the user object information from the SQL by the 
	 ** pki user name, the user name or the ID...
	 ** <br/><b>Parameter:</b><br/> User user - <i>user that will have information set from the Database<i/>
	 ******************************************/
	public void loadUser(User user)
		throws SQLException
	{		
		Vector data;
		
		synchronized (instance)
		{
		if(!user.getpkiUserName().equals("") && user.getUserName().equals(""))
		{
			getpkiUserStatement.setString(1, user.getpkiUserName());
			data = retrieveData(getpkiUserStatement, userTable + "-" + user.getpkiUserName(), false);	
		}
		else if(user.getId() == -1)
		{
			getUserStatement.setString(1, user.getUserName());
			data = retrieveData(getUserStatement, userTable + "-" + user.getUserName(), false);
		}
		else	
		{
			getUserByIDStatement.setInt(1, user.getId());
			data = retrieveData(getUserByIDStatement, userTable + "-" + user.getId() + "", false);
		}
		}
		if (data.size() < 1)
		{
			throw new SQLException(Translator.getText("UNABLE_TO_LOAD_USER") + user.getId());
		}
		Hashtable columns = (Hashtable)(data.firstElement());
		synchronized (instance)
		{
			user.setId(((String)columns.get(userTable_userID)).trim());
			user.setpkiUserName(((String)columns.get(userTable_pkiUserName)).trim());
			user.setUserName(((String)columns.get(userTable_userName)).trim());
			user.setPassword(((String)columns.get(userTable_password)).trim());
			user.setIsLicensed(((String)columns.get(userTable_isLicensed)).trim());
			user.setIsAdmin(((String)columns.get(userTable_isAdmin)).trim());
			user.setEmployeeNumber(((String)columns.get(userTable_employeeNumber)).trim());
			user.setDepartment(((String)columns.get(userTable_department)).trim());
			user.setPhone(((String)columns.get(userTable_phone)).trim());
			user.setFirstName(((String)columns.get(userTable_firstName)).trim());
			user.setLastName(((String)columns.get(userTable_lastName)).trim());
			user.setSecurityClearance(((String)columns.get(userTable_securityClearance)).trim());
			user.setEmailAddress(((String)columns.get(userTable_emailAddress)).trim());
			user.setIsEnterpriseUser(((String)columns.get(userTable_isEnterpriseUser)).trim());
			user.setPasswordDate(((String)columns.get(userTable_passwordDate)).trim());
			user.setIsNewUser(((String)columns.get(userTable_isNewUser)).trim());
		}
	}
		
	
	/**
	 ** Gets the project list for this user from the join table.
	 ** <p/><b>Parameter:</b><br/> User user - <i>user that will have information set from the Database<i/>
	 ******************************************/
	 public void loadProjects(User user)
	 throws SQLException
	 {	
		Vector data;
		synchronized (instance)
		{
			getUserProjectsStatement.setInt(1, user.getId());

			data = retrieveData(getUserProjectsStatement, userProjectTable + " " + user.getId() + "", false);
		}
		
		if (data.size() < 1)
		{
			return;
		}
		Enumeration e = data.elements();
		Hashtable columns;
		Hashtable accessLevels = new Hashtable();
		while (e.hasMoreElements()){	 
			columns = (Hashtable)(e.nextElement());
			accessLevels.put(((String)columns.get(userProjectTable_projectID)).trim(),((String)columns.get(userProjectTable_accessLevel)).trim());
	 	}
		synchronized (instance){
			user.setAccessLevels(accessLevels);
		}
	}
	
	/**
	 ** Reloads the user's current password from the users table
	 ** <br/><b>Parameter:</b><br/> User user - <i>user that will have information set from the Database<i/>
	 ******************************************/
	 public void loadCurrentPassword(User user)
	 	throws SQLException
		{		
		Vector data;
		synchronized (instance)
		{
			getUserByIDStatement.setInt(1, user.getId());
			data = retrieveData(getUserByIDStatement, userTable + "-" + user.getId() + "", false);
		}

		if (data.size() < 1)
			return;
		Hashtable columns = (Hashtable)(data.firstElement());
		synchronized (instance)
		{
			user.setPassword(((String)columns.get(userTable_password)).trim());
		}
	}	
	
	/**
	 ** Loads the user's saved passwords, newest first
	 ** <br/><b>Parameter:</b><br/> User user - <i>user that will have information set from the Database<i/>
	 ******************************************/
	 public void loadPasswords(User user)
	 	throws SQLException
		{		
		Vector data;
		synchronized (instance)
		{
			getUserPasswordsStatement.setInt(1, user.getId());
			data = retrieveData(getUserPasswordsStatement, userPasswordTable + " " + user.getId() + "", false);
		}

		if (data.size() < 1)	
			return;
		Vector passwords = new Vector();
		Enumeration e = data.elements();
		while (e.hasMoreElements()){	 
			String temp = "";
			Hashtable columns = (Hashtable)(e.nextElement());
			temp = ((String)columns.get(userPasswordTable_password)).trim();
			passwords.add(temp);
	 	}
		synchronized (instance)
		{
			user.setPasswordList(passwords);
		}
	}	
	
	/**
	 ** Updates an existing user's recrord based upon the current values in a User
	 ** Object. If this is a new User the User object's user ID will be -1
	 ** <br/><b>Parameter:</b><br/> User user - <i>user that will have information set from the Database<i/>
	 ******************************************/
	public void updateUser(User user)
		throws SQLException
	{
		if(user == null)
			return;
		
		synchronized (instance)
		{
			String isLicensed = user.isLicensed() ? "Y" : "N";
			String isAdmin = user.isAdmin() ? "Y" : "N";
			String isEnterpriseUser = user.isEnterpriseUser() ? "Y" : "N";
			
			getUserStatement.setString(1, user.getUserName());
			Vector data = retrieveData(getUserStatement, userTable + "-" + user.getUserName(), false);
			if (data.size() > 0)
			{
				Hashtable columns = (Hashtable)(data.firstElement());
				user.setId(((String)columns.get(userTable_userID)).trim());
			}
			String dateString = dateNowString();
			if (user.getId() == -1)
			{
				// Prepare the Query with the data from the User Object...
				int count = 1;
				insertUserStatement.setString(count++, user.getUserName());
				insertUserStatement.setString(count++, user.getPassword());
				insertUserStatement.setString(count++, dateString);
				insertUserStatement.setString(count++, isLicensed);
				insertUserStatement.setString(count++, isAdmin);
				insertUserStatement.setString(count++, user.getEmployeeNumber());
				insertUserStatement.setString(count++, user.getDepartment());
				insertUserStatement.setString(count++, user.getPhone());
				insertUserStatement.setString(count++, user.getFirstName());
				insertUserStatement.setString(count++, user.getLastName());
				insertUserStatement.setString(count++, user.getSecurityClearance());
				insertUserStatement.setString(count++, user.getEmailAddress());
				insertUserStatement.setString(count++, isEnterpriseUser);
				insertUserStatement.setString(count++, "Y");

				// Execute the INSERT and get the new ID for the User Object...
				ArrayList ids = (ArrayList)executeUpdate(insertUserStatement, userTable_userID);
				if (ids.size() != 1)
				{
					throw new SQLException("Error on execute Update Statement in Accessor");
				}
				String value = (String)ids.get(0);
				user.setId(value);
				
				java.sql.Date now = new java.sql.Date(new java.util.Date().getTime());
				count = 1;
				// Prepare the Query with the data from the current password...
				insertPasswordStatement.setInt(count++, user.getId());
				insertPasswordStatement.setString(count++, user.getPassword());
				insertPasswordStatement.setDate(count++, now);
				// Execute the INSERT on the DB...
				executeUpdate(insertPasswordStatement);
			}
			else
			{
				// Prepare the Query with the data from the User Object...
				int count = 1;
				updateUserStatement.setString(count++, user.getUserName());
				updateUserStatement.setString(count++, user.getPassword());
				updateUserStatement.setString(count++, isLicensed);
				updateUserStatement.setString(count++, isAdmin);
				updateUserStatement.setString(count++, user.getEmployeeNumber());
				updateUserStatement.setString(count++, user.getDepartment());
				updateUserStatement.setString(count++, user.getPhone());
				updateUserStatement.setString(count++, user.getFirstName());
				updateUserStatement.setString(count++, user.getLastName());
				updateUserStatement.setString(count++, user.getSecurityClearance());
				updateUserStatement.setString(count++, user.getEmailAddress());
				updateUserStatement.setString(count++, isEnterpriseUser);
				updateUserStatement.setInt(count++, user.getId());

				// Execute the UPDATE on the DB...
				executeUpdate(updateUserStatement);
			}
		}
	}

	/**
	 ** Updates an existing user's password and password date in the users table
	 ** <br/><b>Parameter:</b><br/> String userName - <i>name of the user to update<i/>
	 ** <br/> String userPassword - <i>the new password<i/>
	 ******************************************/
	public void updateUserPassword(String userName, String userPassword)
		throws SQLException
	{
		if(userName == null)
			return;

		String dateString = dateNowString();

		synchronized (instance)
		{
			// Prepare the Query with the given data...
			int count = 1;
			count = 1;
			updateUserPasswordStatement.setString(count++, userPassword);
			updateUserPasswordStatement.setString(count++, dateString);
			updateUserPasswordStatement.setString(count++, userName);
			// Execute the UPDATE on the DB...
			executeUpdate(updateUserPasswordStatement);
		}
	}
	
	/**
	 ** Updates an existing user's isNewUser flag by user ID
	 ** <br/><b>Parameter:</b><br/> String userName - <i>name of the user, nothing is done if null<i/>
	 ** <br/> int id - <i>ID of the user to update<i/>
	 ** <br/> String isNewUser - <i>the new flag value<i/>
	 ******************************************/
	public void updateIsNewUser(String userName, int id, String isNewUser)
		throws SQLException
	{
		if(userName == null)
			return;

		synchronized (instance)
		{
			// Prepare the Query with the given data...
			int count = 1;
			updateIsNewUserStatement.setString(count++, isNewUser);
			updateIsNewUserStatement.setInt(count++, id);
			// Execute the UPDATE on the DB...
			executeUpdate(updateIsNewUserStatement);
		}
	}
	
	/**
	 ** Updates an existing user's password in both the PASSWORD and USERS Tables
	 ** <br/><b>Parameter:</b><br/> String userName - <i>name of the user to update<i/>
	 ** <br/> int id - <i>ID of the user to update<i/>
	 ** <br/> String userPassword - <i>the new password<i/>
	 ******************************************/
	public void updateUserPasswordNew(String userName, int id, String userPassword)
		throws SQLException
	{
		if(userName == null)
			return;

		java.sql.Date now = new java.sql.Date(new java.util.Date().getTime());
		String dateString = dateNowString();

		synchronized (instance)
		{
			// Prepare the Query with the data from the current password...
			int count = 1;
			count = 1;
			insertPasswordStatement.setInt(count++, id);
			insertPasswordStatement.setString(count++, userPassword);
			insertPasswordStatement.setDate(count++, now);
			// Prepare the Query with the data for the users table...
			count = 1;
			updateUserPasswordStatement.setString(count++, userPassword);
			updateUserPasswordStatement.setString(count++, dateString);
			updateUserPasswordStatement.setString(count++, userName);

			// Execute the UPDATE and INSERT on the DB...
			executeUpdate(updateUserPasswordStatement);
			executeUpdate(insertPasswordStatement);
		}
	}

public void updateUserPKIUserName(String userName, String pkiUserName)
		throws SQLException
	{
		if(userName == null)
			return;

		synchronized (instance)
		{
			// Prepare the Query with the given data...
			int count = 1;
			count = 1;
			updateUserPKIUserNameStatement.setString(count++, pkiUserName);
			updateUserPKIUserNameStatement.setString(count++, userName);
			// Execute the UPDATE on the DB...
			executeUpdate(updateUserPKIUserNameStatement);
		}
	}
	
	
	/**
	 ** Updates the user's projects in the join table
	 ** by first deleting all the existing records associated
	 ** with the user, then inserting a record in the join table
	 ** for each project in the user's access levels.
	 ** <br/><b>Parameter:</b>
	 ** <br/> User user - <i>user whose projects are saved to the Database<i/>
	 ** <br/> String loggedInUser - <i>user that is currently logged in<i/>
	 ******************************************/
	public void updateProjects(User user, String loggedInUser)
		throws SQLException
	{
		if(user == null)
			return;

		synchronized (instance)
		{
			// Delete all Projects for this user, then add them back in one at a time...
			try
			{
				deleteProjects(user);
			}
			catch (SQLException e)
			{
				Util.handleException(e);
				throw e;
			}
		
		Hashtable accessLevels = user.getAccessLevels();
		Enumeration projects = accessLevels.keys();
		
		while(projects.hasMoreElements())
		{	
			int count = 1;
			String projectID = (String)projects.nextElement();	
			String accessLevel = (String)accessLevels.get(projectID);
			
		
			insertUserProjectStatement.setInt(count++, user.getId());
			insertUserProjectStatement.setInt(count++, Integer.parseInt(projectID));
			insertUserProjectStatement.setInt(count++, Integer.parseInt(accessLevel));
					
			// Execute the INSERT statement...
			try
			{
				executeUpdate(insertUserProjectStatement);
			}
			catch (SQLException e)
			{
				Util.handleException(e);
				throw e;
			}	
		}	
		}
	}
	
	/**
	 ** Deletes the given user by ID, with its saved passwords.
	 **  @param user - User whose record is to be deleted.
	 ******************************************/
	public void deleteUser(User user)
		throws SQLException
	{
		synchronized (instance)
		{
			
			deleteUserStatement.setInt(1, user.getId());
			// Perform the delete statement...
			executeUpdate(deleteUserStatement);
			deleteUserPasswordStatement.setInt(1, user.getId());
			executeUpdate(deleteUserPasswordStatement);
			
			
		}
	}
	/**
	 ** Deletes all project links of the given user.
	 **  @param user - User whose project records are to be deleted.
	 ******************************************/
	public void deleteProjects(User user)
		throws SQLException
	{
		synchronized (instance)
		{
			deleteProjectsStatement.setInt(1, user.getId());
			// Perform the delete statement...
			executeUpdate(deleteProjectsStatement);
		}
	}
	
	public void deleteUsersForProject(Project project)
		throws SQLException
	{
		synchronized (instance)
		{
			deleteUsersForProjectStatement.setInt(1, project.getId());
			Util.logIt("Deleting Usersproject for ProjectID " + project.getId());
			// Perform the delete statement...
			executeUpdate(deleteUsersForProjectStatement);
		}
	}	
	
	public boolean verifyUser(String userName, String email, String emplNumber, String first, String last)
	throws SQLException	{
		Vector data;
		synchronized (instance)
		{
			getUserStatement.setString(1, userName);
			data = retrieveData(getUserStatement, userTable, false);
		}

		if (data.size() > 0)
		{
			Enumeration e = data.elements();
			while (e.hasMoreElements())
			{	 
				Hashtable columns = (Hashtable)(e.nextElement());
				
				if(((String)columns.get(userTable_employeeNumber)).trim().equalsIgnoreCase(emplNumber)	&& 
				((String)columns.get(userTable_firstName)).trim().equalsIgnoreCase(first) &&
				((String)columns.get(userTable_lastName)).trim().equalsIgnoreCase(last) &&
				((String)columns.get(userTable_emailAddress)).trim().equalsIgnoreCase(email))
					return true;
				}
		  }
		return false;
	}	
	
	public boolean verifyUser(User user)
	throws SQLException {
		Vector data;
		synchronized (instance)
		{
			getUserStatement.setString(1, user.getUserName());
			data = retrieveData(getUserStatement, userTable, false);
		}

		if (data.size() > 0)
		{
			Enumeration e = data.elements();
			while (e.hasMoreElements())
			{	 
				Hashtable columns = (Hashtable)(e.nextElement());
				
				
				if(((String)columns.get(userTable_employeeNumber)).trim().equalsIgnoreCase(user.getEmployeeNumber())	&& 
				((String)columns.get(userTable_firstName)).trim().equalsIgnoreCase(user.getFirstName()) &&
				((String)columns.get(userTable_lastName)).trim().equalsIgnoreCase(user.getLastName()) &&
				((String)columns.get(userTable_emailAddress)).trim().equalsIgnoreCase(user.getEmailAddress()))
					return true;
				}
		  }
		return false;
	}		
	
	/**
	 ** Returns the current time in milliseconds as a string
	 **  @return String
	 ******************************************/
	private String dateNowString()
	{
		java.util.Date thisDate = new java.util.Date();
		Long longVal = new Long(thisDate.getTime());
		String dateString = "";
		dateString = longVal.toString();
		return dateString;
	}


}
