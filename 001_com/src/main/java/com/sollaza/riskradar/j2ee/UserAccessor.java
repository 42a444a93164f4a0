package com.sollaza.riskradar.j2ee;

import com.sollaza.riskradar.j2ee.dao.UsersDao;
import com.sollaza.riskradar.j2ee.dto.Users;
import com.sollaza.riskradar.j2ee.dto.UsersPk;
import com.sollaza.riskradar.j2ee.exceptions.UsersDaoException;
import com.sollaza.riskradar.j2ee.factory.UsersDaoFactory;

/**
 * Static entry points over UsersDao. Each call gets a fresh DAO. Exceptions are printed and
 * swallowed, and null is returned when the DAO call fails.
 */
public class UserAccessor {

    /**
     * Method 'main'
     *
     * @param arg
     */
    public static void main(String[] arg) throws Exception {
    }

    /**
     * Method 'findAll'
     *
     * @return r
     */
    public static Users[] findAll() {
        Users _result[] = null;
        try {
            // Get the DAO
            UsersDao _dao = getUsersDao();

            // Find all
            _result = _dao.findAll();
            // Each found user is printed. A print failure stops the printing, but the fetched
            // array is still returned.
            for (int i = 0; i < _result.length; i++) {
                display(_result[i]);
            }
        } catch (Exception _e) {
            _e.printStackTrace();
        }
        return _result;
    }

    /**
     * Method 'findWhereUserNameEquals'
     *
     * @param userName
     * @return r
     */
    public static Users[] findWhereUserNameEquals(String userName) {
        Users _result[] = null;
        try {
            // Get the DAO
            UsersDao _dao = getUsersDao();

            // Find by userName
            _result = _dao.findWhereUserNameEquals(userName);

            // We have the result set, do something with it:
            for (int i = 0; i < _result.length; i++) {
                display(_result[i]);
            }
        } catch (Exception _e) {
            _e.printStackTrace();
        }

        return _result;
    }

    /**
     * Method 'findWhereUserIDEquals'
     *
     * @param userID
     * @return r
     */
    public static Users[] findWhereUserIDEquals(int userID) {
        Users _result[] = null;
        try {
            // Get the DAO
            UsersDao _dao = getUsersDao();

            // Find by userID
            _result = _dao.findWhereUserIDEquals(userID);

            // We have the result set, do something with it:
            for (int i = 0; i < _result.length; i++) {
                display(_result[i]);
            }
        } catch (Exception _e) {
            _e.printStackTrace();
        }

        return _result;
    }

    /**
     * Method 'findWhereFirstNameEquals'
     *
     * @param firstName
     * @return q
     */
    public static Users[] findWhereFirstNameEquals(String firstName) {
        Users _result[] = null;
        try {
            // Get the DAO
            UsersDao _dao = getUsersDao();

            // Find by firstName
            _result = _dao.findWhereFirstNameEquals(firstName);

            // We have the result set, do something with it:
            for (int i = 0; i < _result.length; i++) {
                display(_result[i]);
            }
        } catch (Exception _e) {
            _e.printStackTrace();
        }

        return _result;
    }

    /**
     * Method 'findWhereLastNameEquals'
     *
     * @param lastName
     * @return q
     */
    public static Users[] findWhereLastNameEquals(String lastName) {
        Users _result[] = null;
        try {
            // Get the DAO
            UsersDao _dao = getUsersDao();

            // Find by lastName
            _result = _dao.findWhereLastNameEquals(lastName);

            // We have the result set, do something with it:
            for (int i = 0; i < _result.length; i++) {
                display(_result[i]);
            }
        } catch (Exception _e) {
            _e.printStackTrace();
        }

        return _result;
    }

    public static Users[] findWhereEmailAddressEquals(String emailAddress) {
        Users _result[] = null;
        try {
            // Get the DAO
            UsersDao _dao = getUsersDao();

            // Find by emailAddress
            _result = _dao.findWhereEmailAddressEquals(emailAddress);

            // We have the result set, do something with it:
            for (int i = 0; i < _result.length; i++) {
                display(_result[i]);
            }
        } catch (Exception _e) {
            _e.printStackTrace();
        }

        return _result;
    }

    /**
     * Method 'findWhereUserNameLike'
     *
     * @param userName
     * @return q
     */
    public static Users[] findWhereUserNameLike(String userName) {
        // Unlike the other finders, this one prints nothing. The pattern is passed to the DAO
        // unchanged.
        Users _result[] = null;
        try {
            // Get the DAO
            UsersDao _dao = getUsersDao();

            // Find where userName is like the given pattern
            _result = _dao.findWhereUserNameLike(userName);


        } catch (Exception _e) {
            _e.printStackTrace();
        }

        return _result;
    }

    /**
     * Method 'getUsersDao'
     *
     * @return UsersDao
     */
    public static UsersDao getUsersDao() {
        return UsersDaoFactory.create();
    }

    /**
     * Method 'display'
     *
     * @param dto
     */
    public static void display(Users dto) {
        StringBuffer buf = new StringBuffer();

        // The password getter is never read. A fixed placeholder holds its place in the column
        // order, so the later columns keep their positions.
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

        System.out.println(buf.toString());
    }

    public static Users getUsers() {
        return new Users();
    }

    /**
     * The generated key is discarded, and failures only reach standard error. Callers cannot tell
     * whether the row was written.
     */
    public static void insert(Users user) {
    	try {
    		insertInternal(user);
    	} catch (UsersDaoException e) {
    		e.printStackTrace();
    	}
    }

    /**
     * Lets modify catch the exception and read its vendor code.
     */
    private static UsersPk insertInternal(Users user) throws UsersDaoException {
    	UsersDao _dao = getUsersDao();
    	UsersPk userPk = _dao.insert(user);
    	return userPk;
    }

    /**
     * Inserts first and updates on a duplicate-key code. On any other error the returned key stays
     * unset.
     */
    public static UsersPk modify(Users user) {
    	UsersPk usersPk = new UsersPk();
    	try {
    		usersPk = insertInternal(user);
    	} catch (UsersDaoException e) {
    		if (!DatabaseAccessorHelper.checkErrorCodeDuplicate(e.getSQLVendorCode())){
    			e.printStackTrace();
    		} else {
    			//if this occurs we already have a duplicate -> do an update instead
    			//populate usersPk
    			usersPk.setUserID(user.getUserID());
    			updateByUsersKey(user);
    		}
    	}
    	return usersPk;
      }
    
    /*
     * update user by key
     * 
     */
    public static void updateByUsersKey(Users user) {
    	try {
    		
    		// This finder also prints the matching rows. Only the first row is used. An empty or
    		// failed lookup leaves the userID as given.
    		Users[] touser = findWhereUserIDEquals(user.getUserID());
    		if (touser != null && touser.length > 0) {
    			user.setUserID(touser[0].getUserID());
    		}
    		UsersPk usersPk = new UsersPk();
    		usersPk.setUserID(user.getUserID());
    		UsersDao _dao = getUsersDao();
    		_dao.update(usersPk, user);
    	} catch (UsersDaoException e) {
    		e.printStackTrace();
    	}
      }
    
    public static void deleteByUsersKey(Users user) {
    	try {    		
    		// Same lookup as updateByUsersKey. An empty or failed lookup leaves the userID as given.
    		Users[] tolicense = findWhereUserIDEquals(user.getUserID());
    		if (tolicense != null && tolicense.length > 0) {
    			user.setUserID(tolicense[0].getUserID());
    		}
    		UsersPk usersPk = new UsersPk();
    		usersPk.setUserID(user.getUserID());
    		UsersDao _dao = getUsersDao();
    		_dao.delete(usersPk);	
    	} catch (UsersDaoException e) {
    		e.printStackTrace();
    	}    	
      }    

}
