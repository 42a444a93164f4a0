/*
 * Read-only access to a view that joins user columns with project and access-level columns. Each
 * finder creates a new DAO from UsersuserprojectViewDaoFactory, runs one query and returns the
 * rows as a List built by ListsHelper.newArrayList. Any Exception is printed and swallowed, so
 * callers get null instead of an exception and must check for it. The finders print nothing.
 * display is a separate helper that writes one comma-separated line per row with the password
 * column replaced by a fixed mask.
 */
package com.sollaza.riskradar.j2ee;

import com.sollaza.riskradar.j2ee.dao.UsersuserprojectViewDao;
import com.sollaza.riskradar.j2ee.dto.UsersuserprojectView;
import com.sollaza.riskradar.j2ee.factory.UsersuserprojectViewDaoFactory;
import com.myutility.helpers.ListsHelper;

import java.util.List;

public class UsersuserprojectViewAccessor {

    /**
     * Method 'main'
     *
     * @param arg
     */
    public static void main(String[] arg) throws Exception {
    }

    /*
     * Method 'findAll'
     *
     * @return r
     */
    public static List<UsersuserprojectView> findAll() {
        // The array holds what the DAO returns; only the list built from it is handed back to
        // callers.
        UsersuserprojectView _result[] = null;
        // Stays null unless both the query and the conversion succeed, which is the only failure
        // signal callers get.
        List<UsersuserprojectView> l = null;
        try {
            // Get the DAO
            UsersuserprojectViewDao _dao = getUsersuserprojectViewDao();

            // Find all
            _result = _dao.findAll();
            // Converts through ListsHelper, so callers receive a List rather than the DAO's array.
            // Rows are not printed here.
            l = ListsHelper.newArrayList(_result);
            
        } catch (Exception _e) {
            // Any Exception, including one from the factory, is printed and swallowed, and the
            // null list is returned.
            _e.printStackTrace();
        }
        return l;
    }

    /*
     * Method 'findWhereUserNameEquals'
     *
     * @param userName
     * @return r
     */
    public static List<UsersuserprojectView> findWhereUserNameEquals(String userName) {
    	UsersuserprojectView _result[] = null;
    	List<UsersuserprojectView> l = null;
        try {
            // Get the DAO
        	UsersuserprojectViewDao _dao = getUsersuserprojectViewDao();

            // Find by userName
            _result = _dao.findWhereUserNameEquals(userName);

            l = ListsHelper.newArrayList(_result);
        } catch (Exception _e) {
            _e.printStackTrace();
        }
        return l;
    }

    /**
     * Method 'findWhereUserIDEquals'
     *
     * @param userID
     * @return r
     */
    public static List<UsersuserprojectView> findWhereUserIDEquals(int userID) {
    	UsersuserprojectView _result[] = null;
    	List<UsersuserprojectView> l = null;
        try {
            // Get the DAO
        	UsersuserprojectViewDao _dao = getUsersuserprojectViewDao();

            // Find by userID
            _result = _dao.findWhereUserIDEquals(userID);
            l = ListsHelper.newArrayList(_result);
        } catch (Exception _e) {
            _e.printStackTrace();
        }

        return l;
    }

    /**
     * Method 'findWhereProjectIDEquals'
     *
     * @param projectID
     * @return r
     */
    public static List<UsersuserprojectView> findWhereProjectIDEquals(int projectID) {
    	UsersuserprojectView _result[] = null;
    	List<UsersuserprojectView> l = null;
        try {
            // Get the DAO
        	UsersuserprojectViewDao _dao = getUsersuserprojectViewDao();

            // Find by projectID
            _result = _dao.findWhereProjectIDEquals(projectID);
            l = ListsHelper.newArrayList(_result);
        } catch (Exception _e) {
            _e.printStackTrace();
        }

        return l;
    }

    /**
     * Both arguments go to the DAO in the same order; how accessLevelID is compared is decided
     * there.
     */
    public static List<UsersuserprojectView> findWhereProjectIDAccessIDGreater(int projectID, int accessLevelID) {
    	UsersuserprojectView _result[] = null;
    	List<UsersuserprojectView> l = null;
        try {
            // Get the DAO
        	UsersuserprojectViewDao _dao = getUsersuserprojectViewDao();

            // Find by projectID with access level greater than accessLevelID
            _result = _dao.findWhereProjectIDAccessIDGreater(projectID, accessLevelID);
            l = ListsHelper.newArrayList(_result);
        } catch (Exception _e) {
            _e.printStackTrace();
        }

        return l;
    }
    
    /*
     * Method 'getUsersuserprojectViewDao'
     *
     * @return
     */
    public static UsersuserprojectViewDao getUsersuserprojectViewDao() {
        // Builds a new DAO on every call; nothing in this class keeps one.
        return UsersuserprojectViewDaoFactory.create();
    }

    /**
     * Method 'display'
     *
     * @param dto
     */
    public static void display(UsersuserprojectView dto) {
        // Same column order as the user display in UserAccessor, with projectID and accessLevelID
        // appended at the end. A null dto throws at the first getter.
        StringBuffer buf = new StringBuffer();

        buf.append(dto.getUserName());
        buf.append(", ");
        // the password is masked in the output
        buf.append("********");
        buf.append(", ");
        buf.append(dto.getUserID());
        buf.append(", ");
        buf.append(dto.getIsLicensed());
        buf.append(", ");
        buf.append(dto.getIsAdmin());
        buf.append(", ");
        buf.append(dto.getEmployeeNumber());
        buf.append(", ");
        buf.append(dto.getDepartment());
        buf.append(", ");
        buf.append(dto.getPhone());
        buf.append(", ");
        buf.append(dto.getFirstName());
        buf.append(", ");
        buf.append(dto.getLastName());
        buf.append(", ");
        buf.append(dto.getSecurityClearance());
        buf.append(", ");
        buf.append(dto.getEmailAddress());
        buf.append(", ");
        buf.append(dto.getIsEnterpriseUser());
        buf.append(", ");
        buf.append(dto.getProjectID());
        buf.append(", ");
        buf.append(dto.getAccessLevelID());
        
        // Writes one line per call to standard output. None of the finders in this class call
        // display.
        System.out.println(buf.toString());
    }

}
