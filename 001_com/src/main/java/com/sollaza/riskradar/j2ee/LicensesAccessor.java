package com.sollaza.riskradar.j2ee;

import com.sollaza.riskradar.j2ee.dao.LicensesDao;
import com.sollaza.riskradar.j2ee.dto.Licenses;
import com.sollaza.riskradar.j2ee.dto.LicensesPk;
import com.sollaza.riskradar.j2ee.exceptions.LicensesDaoException;
import com.sollaza.riskradar.j2ee.factory.LicensesDaoFactory;

/**
 * Static entry points over LicensesDao. Each call gets a fresh DAO. Exceptions are printed and
 * swallowed, and null is returned when the DAO call fails.
 */
public class LicensesAccessor {

    /**
     * Method 'findWhereLicensekeyEquals'
     *
     * @param licensekey
     * @return r
     */
    public static Licenses[] findWhereLicensekeyEquals(String licensekey) {
        Licenses _result[] = null;
        try {
            // Get the DAO
            LicensesDao _dao = getLicensesDao();

            // Find by licensekey
            _result = _dao.findWhereLicensekeyEquals(licensekey);
        } catch (Exception _e) {
            _e.printStackTrace();
        }

        return _result;
    }

    /**
     * Method 'getLicensesDao'
     *
     * @return LicensesDao
     */
    public static LicensesDao getLicensesDao() {
        return LicensesDaoFactory.create();
    }

    public static Licenses getLicense() {
        return new Licenses();
    }

    /**
     * Lets modify catch the exception and read its vendor code.
     */
    private static LicensesPk insertInternal(Licenses license) throws LicensesDaoException {
    	LicensesDao _dao = getLicensesDao();
    	LicensesPk licensesPk = _dao.insert(license);
    	return licensesPk;
    }

    /**
     * Inserts first and updates the row of the same licensekey on a duplicate-key code. On any
     * other error the returned key stays unset.
     */
    public static LicensesPk modify(Licenses license) {
    	LicensesPk licensesPk = new LicensesPk();
    	try {
    		licensesPk = insertInternal(license);
    	} catch (LicensesDaoException e) {
    		if (!DatabaseAccessorHelper.checkErrorCodeDuplicate(e.getSQLVendorCode())){
    			e.printStackTrace();
    		} else {
    			//if this occurs we already have a duplicate -> do an update instead
    			updateByLicensekey(license);
    			licensesPk.setLicenseID(license.getLicenseID());
    		}
    	}
    	return licensesPk;
      }

    /*
     * update license by key: the stored row with the same licensekey gets the new values
     *
     */
    public static void updateByLicensekey(Licenses license) {
    	try {
    		Licenses[] tolicense = findWhereLicensekeyEquals(license.getLicensekey());
    		if (tolicense == null || tolicense.length == 0) {
    			System.out.println("LicensesAccessor: no licenses row for key " + license.getLicensekey() + " to update");
    			return;
    		}
    		license.setLicenseID(tolicense[0].getLicenseID());
    		LicensesPk licensesPk = new LicensesPk();
    		licensesPk.setLicenseID(license.getLicenseID());
    		LicensesDao _dao = getLicensesDao();
    		_dao.update(licensesPk, license);
    	} catch (LicensesDaoException e) {
    		e.printStackTrace();
    	}
      }

}
