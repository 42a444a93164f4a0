package com.sollaza.riskradar.j2ee;

import com.sollaza.riskradar.j2ee.dao.UserprojectDao;
import com.sollaza.riskradar.j2ee.dto.Userproject;
import com.sollaza.riskradar.j2ee.dto.UserprojectPk;
import com.sollaza.riskradar.j2ee.exceptions.UserprojectDaoException;
import com.sollaza.riskradar.j2ee.factory.UserprojectDaoFactory;

/**
 * Static entry points over UserprojectDao. The finders here print nothing and return null when the
 * DAO call throws.
 */
public class UserProjectAccessor {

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
     * @return ref
     */


    public static Userproject[] findAll() {
    	Userproject _result[] = null;
        try {
            UserprojectDao _dao = getUserprojectDao();
            _result = _dao.findAll();

        } catch (Exception _e) {
            _e.printStackTrace();
        }

        return _result;
    }

    /**
     * Method 'findWhereUserIDEquals'
     *
     * @param userID
     * @return ref
     */
    public static Userproject[] findWhereUserIDEquals(int userID) {
    	Userproject _result[] = null;
        try {
            UserprojectDao _dao = getUserprojectDao();
            _result = _dao.findWhereUserIDEquals(userID);
        } catch (Exception _e) {
            _e.printStackTrace();
        }

        return _result;
    }

    /**
     * Method 'findWhereProjectIDEquals'
     *
     * @param projectID
     * @return ref
     */
    public static Userproject[] findWhereProjectIDEquals(int projectID) {
    	Userproject _result[] = null;
        try {
            UserprojectDao _dao = getUserprojectDao();
            _result = _dao.findWhereProjectIDEquals(projectID);


        } catch (Exception _e) {
            _e.printStackTrace();
        }

        return _result;
    }

    /**
     * Method 'findWhereAccessLevelIDEquals'
     *
     * @param accessLevelID
     * @return ref
     */
    public static Userproject[] findWhereAccessLevelIDEquals(int accessLevelID) {
    	Userproject _result[] = null;
        try {
            UserprojectDao _dao = getUserprojectDao();
            _result = _dao.findWhereAccessLevelIDEquals(accessLevelID);


        } catch (Exception _e) {
            _e.printStackTrace();
        }

        return _result;
    }


    /*
     *  find where userID and projectID equals
     * @ return Userproject
     */
    public static Userproject findWhereUserIDProjectIDEquals(int userID, int projectID) {
    	// Returns whatever the DAO gives for the compound key, or null when the DAO call throws.
    	Userproject _result = null;
        try {
            UserprojectDao _dao = getUserprojectDao();
            _result = _dao.findWhereUserIDProjectIDEquals(userID, projectID);
        } catch (Exception _e) {
            _e.printStackTrace();
        }

        return _result;
    }


    /**
     * Method 'getUserprojectDao'
     *
     * @return UserprojectDao
     */
    public static UserprojectDao getUserprojectDao() {
        return UserprojectDaoFactory.create();
    }

    /**
     * Method 'display'
     *
     * @param dto
     */
    public static void display(Userproject dto) {
        StringBuffer buf = new StringBuffer();
        buf.append(dto.getUserID());
        buf.append(", ");
        buf.append(dto.getProjectID());
        buf.append(", ");
        buf.append(dto.getAccessLevelID());

        System.out.println(buf.toString());
    }

    public static Userproject getUserProject() {
        return new Userproject();
    }

    /*
     * insert userproject
     * 
     */
    public static UserprojectPk insert(Userproject userproject) {
    	// Returned unset if the insert fails.
    	UserprojectPk userprojectPk = new UserprojectPk();
    	try {
    		userprojectPk = insertInternal(userproject);
    	} catch (UserprojectDaoException e) {
    		e.printStackTrace();
    	}
    	return userprojectPk;
    }
    
    private static UserprojectPk insertInternal(Userproject userproject) throws UserprojectDaoException {
    	UserprojectDao _dao = getUserprojectDao();
    	UserprojectPk userprojectPk = _dao.insert(userproject);
    	return userprojectPk;
    }

    /*
     * modify userproject
     * if primary key exists update values
     * else insert values
     * Note: compound primary key composed of userID and projectID
     * @return UserprojectPk
     */
    public static UserprojectPk modify(Userproject userproject) {
    	UserprojectPk userprojectPk = new UserprojectPk();
    	try {
    	userprojectPk = insertInternal(userproject);
    	} catch (UserprojectDaoException e) {
    		// Errors other than a duplicate key are only printed, and no update is attempted.
    		if (!DatabaseAccessorHelper.checkErrorCodeDuplicate(e.getSQLVendorCode())){
    			e.printStackTrace();
    		} else {
    			//populate userprojectPk
    			userprojectPk.setUserID(userproject.getUserID());
    			// Both parts of the compound key come from the input, not from the database.
    			userprojectPk.setProjectID(userproject.getProjectID());
    			updateByUserprojectKey(userproject);
    		}
    	}
    	return userprojectPk;
      }
    
    /*
     * update userproject by key
     * primary key composed of userID, projectID
     */
    public static void updateByUserprojectKey(Userproject userproject) {
    	try {
    		
    		// The lookup is by userID alone and takes the first row, whose project may differ from
    		// the input. The userID copied back equals the input value. The key's projectID always
    		// comes from the argument. An empty or failed lookup leaves the userID as given.
    		Userproject[] touserproject = findWhereUserIDEquals(userproject.getUserID());
    		if (touserproject != null && touserproject.length > 0) {
    			userproject.setUserID(touserproject[0].getUserID());
    		}
    		UserprojectPk userprojectPk = new UserprojectPk();
    		userprojectPk.setUserID(userproject.getUserID());
    		userprojectPk.setProjectID(userproject.getProjectID());
    		UserprojectDao _dao = getUserprojectDao();
    		_dao.update(userprojectPk, userproject);
    	} catch (UserprojectDaoException e) {
    		e.printStackTrace();
    	}
      }
    
    /*
     * delete by key
     * primary key composed of userID, projectID
     * 
     */
    public static void deleteByUsersKey(Userproject userproject) {
    	try {    		
    		// Same as the update. An empty or failed lookup leaves the userID as given, and the
    		// key's projectID comes from the argument.
    		Userproject[] touserproject = findWhereUserIDEquals(userproject.getUserID());
    		if (touserproject != null && touserproject.length > 0) {
    			userproject.setUserID(touserproject[0].getUserID());
    		}
    		UserprojectPk userprojectPk = new UserprojectPk();
    		userprojectPk.setUserID(userproject.getUserID());
    		userprojectPk.setProjectID(userproject.getProjectID());
    		UserprojectDao _dao = getUserprojectDao();
    		_dao.delete(userprojectPk);	
    	} catch (UserprojectDaoException e) {
    		e.printStackTrace();
    	}    	
      }    
    
}
