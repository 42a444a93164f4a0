/*
 * Static helpers over the risk DAO. Each operation gets a new DAO from RiskDaoFactory, runs one
 * query or write, and usually handles errors by printing the stack trace instead of throwing.
 * Finders print every row they return through display and give back null when a step fails. modify
 * acts as insert-or-update: when an insert is rejected with a vendor code that
 * DatabaseAccessorHelper reports as a duplicate, it falls through to updateByRiskID. That method,
 * like deleteByRiskID, first looks the row up by riskID and acts only when a row comes back. The
 * class holds no fields, so calls share nothing but the database.
 */
package com.sollaza.riskradar.j2ee;

import com.sollaza.riskradar.j2ee.dao.RiskDao;
import com.sollaza.riskradar.j2ee.dto.Risk;
import com.sollaza.riskradar.j2ee.dto.RiskPk;
import com.sollaza.riskradar.j2ee.exceptions.RiskDaoException;
import com.sollaza.riskradar.j2ee.factory.RiskDaoFactory;

import java.sql.Connection;

public class RiskAccessor {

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
     */
    public static void findAll() {

        // Failures of the factory, the query or display all land in the one catch below. findAll
        // returns nothing, so its only output is what display prints.
        try {
            // Get the DAO
            RiskDao _dao = getRiskDao();
            // Find all
            Risk _result[] = _dao.findAll();
            // Rows print in the order the DAO returns them. A null array instead of an empty one
            // throws at the length check and is caught below.
            for (int i = 0; i < _result.length; i++) {
                display(_result[i]);
            }
        } catch (Exception _e) {
            // The error is printed and swallowed, so a caller cannot tell a failed query from an
            // empty table through this method.
            _e.printStackTrace();
        }

    }

    /**
     * Method 'findWhereProjectIDEquals'
     *
     * @param projectID
     * @return Risk
     */
    public static Risk[] findWhereProjectIDEquals(int projectID) {
        // Starts as null, so a failure before the DAO returns leaves null as the result.
        Risk _result[] = null;
        try {
            // Get the DAO
            RiskDao _dao = getRiskDao();
            // Find by project ID
            _result = _dao.findWhereProjectIDEquals(projectID);
            // The array is already assigned before printing, so if display throws partway through,
            // the catch still lets the whole array be returned.
            for (int i = 0; i < _result.length; i++) {
                display(_result[i]);
            }
        } catch (Exception _e) {
            _e.printStackTrace();
        }
        // A non-null result is exactly what the DAO returned; null comes from a failed step or
        // from a null DAO result.
        return _result;
    }

    /**
     * Method 'findWhereRiskIDEquals'
     *
     * @param riskID
     * @return Risk
     */
    public static Risk findWhereRiskIDEquals(int riskID) {
        Risk _result = null;
        try {
            // Get the DAO
            RiskDao _dao = getRiskDao();
            // Find by risk ID
            _result = _dao.findWhereRiskIDEquals(riskID);
            // display calls a getter on its argument first, so a null from the DAO throws here.
            // The catch prints the trace and the method still returns null, which updateByRiskID
            // and deleteByRiskID treat as not found.
            display(_result);

        } catch (Exception _e) {
            _e.printStackTrace();
        }
        return _result;
    }

    /**
     * Method 'findWhereProbabilityEquals'
     *
     * @param probability
     * @return Risk
     */
    public static Risk[] findWhereProbabilityEquals(float probability) {
        // Same shape as findWhereProjectIDEquals: each row is printed first, then the DAO's array
        // is returned, or null on failure.
        Risk _result[] = null;
        try {
            // Get the DAO
            RiskDao _dao = getRiskDao();
            // Find probability
            _result = _dao.findWhereProbabilityEquals(probability);
            for (int i = 0; i < _result.length; i++) {
                display(_result[i]);
            }
        } catch (Exception _e) {
            _e.printStackTrace();
        }
        return _result;
    }

    /**
     * Method 'findWhereOwnerEquals'
     *
     * @param owner
     * @return Risk
     */
    public static Risk[] findWhereOwnerEquals(int owner) {
        Risk _result[] = null;
        try {
            // Get the DAO
            RiskDao _dao = getRiskDao();
            // Find by owner
            _result = _dao.findWhereOwnerEquals(owner);
            for (int i = 0; i < _result.length; i++) {
                display(_result[i]);
            }
        } catch (Exception _e) {
            _e.printStackTrace();
        }
        return _result;
    }

    /**
     * Method 'findWhereRiskOrderEquals'
     *
     * @param riskOrder
     * @return Risk
     */
    public static Risk[] findWhereRiskOrderEquals(int riskOrder) {
        Risk _result[] = null;
        try {
            // Get the DAO
            RiskDao _dao = getRiskDao();
            // Find by order
            _result = _dao.findWhereRiskOrderEquals(riskOrder);
            for (int i = 0; i < _result.length; i++) {
                display(_result[i]);
            }
        } catch (Exception _e) {
            _e.printStackTrace();
        }
        return _result;
    }

    /**
     * Method 'findWhereRiskStatusEquals'
     *
     * @param riskStatus
     * @return Risk
     */
    public static Risk[] findWhereRiskStatusEquals(int riskStatus) {
        Risk _result[] = null;
        try {
            // Get the DAO
            RiskDao _dao = getRiskDao();
            // Find by status
            _result = _dao.findWhereRiskStatusEquals(riskStatus);
            for (int i = 0; i < _result.length; i++) {
                display(_result[i]);
            }
        } catch (Exception _e) {
            _e.printStackTrace();
        }
        return _result;
    }

    /**
     * Method 'findWhereSecurityClassificationEquals'
     *
     * @param securityClassification
     * @return Risk
     */
    public static Risk[] findWhereSecurityClassificationEquals(int securityClassification) {
        Risk _result[] = null;
        try {
            // Get the DAO
            RiskDao _dao = getRiskDao();
            // Find by security classification
            _result = _dao.findWhereSecurityClassificationEquals(securityClassification);
            for (int i = 0; i < _result.length; i++) {
                display(_result[i]);
            }
        } catch (Exception _e) {
            _e.printStackTrace();
        }
        return _result;
    }

    /**
     * Method 'findWhereSecurityClassificationGreater'
     *
     * @param securityClassification
     * @return Risk
     */
    public static Risk[] findWhereSecurityClassificationGreater(int securityClassification) {
        Risk _result[] = null;
        try {
            // Get the DAO
            RiskDao _dao = getRiskDao();
            // Find by security classification greater than
            _result = _dao.findWhereSecurityClassificationGreater(securityClassification);
            // The threshold is passed to the DAO unchanged. Whether the comparison is strict is
            // decided there, not here.
            for (int i = 0; i < _result.length; i++) {
                display(_result[i]);
            }
        } catch (Exception _e) {
            _e.printStackTrace();
        }
        return _result;
    }

    /**
     * Method 'findWhereStateEquals'
     *
     * @param state
     * @return Risk
     */
    public static Risk[] findWhereStateEquals(short state) {
        // The state filter is a short here, unlike the int filters above, to match the DAO method
        // it calls.
        Risk _result[] = null;
        try {
            // Get the DAO
            RiskDao _dao = getRiskDao();
            // Find by state
            _result = _dao.findWhereStateEquals(state);
            for (int i = 0; i < _result.length; i++) {
                display(_result[i]);
            }
        } catch (Exception _e) {
            _e.printStackTrace();
        }
        return _result;
    }

    /**
     * Method 'getRiskDao'
     *
     * @return RiskDao
     */
    public static RiskDao getRiskDao() {
        // Each call builds a new DAO through the factory. Every operation in this class calls this
        // no-argument overload, so each operation is independent of the others.
        return RiskDaoFactory.create();
    }

    /**
     * Method 'getRiskDao'
     *
     * @param connection
     * @return RiskDao
     */
    public static RiskDao getRiskDao(Connection connection) {
        // Passes the caller's Connection to the factory. No method in this class uses this
        // overload.
        return RiskDaoFactory.create(connection);
    }

    /**
     * Method 'display'
     *
     * @param dto
     */
    public static void display(Risk dto) {
        // Builds one comma-separated line of every field in a fixed order. A null reference field
        // appears as the text null, and a null dto throws at the first getter.
        StringBuffer buf = new StringBuffer();

        buf.append(dto.getProjectID());
        buf.append(", ");
        buf.append(dto.getRiskID());
        buf.append(", ");
        buf.append(dto.getTitle());
        buf.append(", ");
        buf.append(dto.getDescription());
        buf.append(", ");
        buf.append(dto.getProbability());
        buf.append(", ");
        buf.append(dto.getImpactOther());
        buf.append(", ");
        buf.append(dto.getImpactCost());
        buf.append(", ");
        buf.append(dto.getImpactSchedule());
        buf.append(", ");
        buf.append(dto.getImpactTechnical());
        buf.append(", ");
        buf.append(dto.getRanking());
        buf.append(", ");
        buf.append(dto.getIdentificationDate());
        buf.append(", ");
        buf.append(dto.getEarlyImpactDate());
        buf.append(", ");
        buf.append(dto.getLastImpactDate());
        buf.append(", ");
        buf.append(dto.getOwner());
        buf.append(", ");
        buf.append(dto.getProgramAreas());
        buf.append(", ");
        buf.append(dto.getContingencyPlan());
        buf.append(", ");
        buf.append(dto.getMitigationDescription());
        buf.append(", ");
        buf.append(dto.getRiskOrder());
        buf.append(", ");
        buf.append(dto.getCriticalPath());
        buf.append(", ");
        buf.append(dto.getSourcePerson());
        buf.append(", ");
        buf.append(dto.getRootCause());
        buf.append(", ");
        buf.append(dto.getAffectedPhase());
        buf.append(", ");
        buf.append(dto.getControl());
        buf.append(", ");
        buf.append(dto.getSource());
        buf.append(", ");
        buf.append(dto.getRiskStatus());
        buf.append(", ");
        buf.append(dto.getFunctionalArea());
        buf.append(", ");
        buf.append(dto.getStatusDate());
        buf.append(", ");
        buf.append(dto.getRiskCategoryID());
        buf.append(", ");
        buf.append(dto.getMilestoneAffected());
        buf.append(", ");
        buf.append(dto.getSecondaryMilestoneAffected());
        buf.append(", ");
        buf.append(dto.getTertiaryMilestoneAffected());
        buf.append(", ");
        buf.append(dto.getSecurityClassification());
        buf.append(", ");
        buf.append(dto.getState());
        buf.append(", ");
        buf.append(dto.getOpportunityCost());
        buf.append(", ");
        buf.append(dto.getOccurrenceCost());
        buf.append(", ");
        buf.append(dto.getNextUpdate());
        buf.append(", ");
        buf.append(dto.getWbsSpecification());
        buf.append(", ");
        buf.append(dto.getMitigationCost());
        buf.append(", ");
        buf.append(dto.getTrendLevel());
        buf.append(", ");
        buf.append(dto.getContingencyCost());
        buf.append(", ");
        buf.append(dto.getAttentionLevel());

        // Writes one line per call to standard output. The finders above call this for each row
        // they return.
        System.out.println(buf.toString());
    }


    /**
     * Returns a Risk made with its no-argument constructor; its field defaults come from Risk.
     */
    public static Risk getRiskInstance() {
		return new Risk();
    }

    /**
     * On RiskDaoException the key created here is returned unpopulated, so a non-null result does
     * not prove the insert succeeded. Other exceptions are not caught and reach the caller.
     */
    public static RiskPk insert(Risk risk) {
    	RiskPk riskPk = new RiskPk();
    	try {
    		riskPk = insertInternal(risk);
    	} catch (RiskDaoException e) {
    		e.printStackTrace();
    	}
    	return riskPk;
    }
    
    /**
     * Lets RiskDaoException through so that modify can inspect its vendor code, while insert
     * catches it instead.
     */
    private static RiskPk insertInternal(Risk risk) throws RiskDaoException {
       	RiskDao _dao = getRiskDao();
       	RiskPk riskPk = _dao.insert(risk);
       	return riskPk;
    }

    /**
     * Insert-or-update. For example, a risk with riskID 7 whose insert fails with a vendor code
     * that checkErrorCodeDuplicate accepts returns a key with riskID 7 and is then passed to
     * updateByRiskID.
     */
    public static RiskPk modify(Risk risk) {
    	RiskPk riskPk = new RiskPk();
    	try {
    	riskPk = insertInternal(risk);
    	} catch (RiskDaoException e) {
    		// Any other failure is only printed, and the empty key created above is returned.
    		if (!DatabaseAccessorHelper.checkErrorCodeDuplicate(e.getSQLVendorCode())){
    			e.printStackTrace();
    		} else {
    			//populate riskPk
    			riskPk.setRiskID(risk.getRiskID());
    			// updateByRiskID swallows its own errors and may skip the update, yet the key set
    			// just above is returned either way.
    			updateByRiskID(risk);
    		}
    	}
    	return riskPk;
      }
    
    public static void updateByRiskID(Risk risk) {
    	try {
    		
    		// This lookup prints the row and swallows its own errors, returning null in that case.
    		// On a null, from no row or a failed lookup, the method returns without updating.
    		Risk torisk = findWhereRiskIDEquals(risk.getRiskID());
    		if (torisk == null) {
    			return;
    		}
    		// Overwrites the caller's riskID with the one on the fetched row, so the object passed
    		// in is changed.
    		risk.setRiskID(torisk.getRiskID());
    		RiskPk riskPk = new RiskPk();
    		riskPk.setRiskID(risk.getRiskID());
    		RiskDao _dao = getRiskDao();
    		// Writes the argument's fields over the row keyed by riskID. Only RiskDaoException is
    		// caught, so runtime exceptions reach the caller.
    		_dao.update(riskPk, risk);
    	} catch (RiskDaoException e) {
    		e.printStackTrace();
    	}
      }
    
    /**
     * Uses the same lookup-then-act order as updateByRiskID. A failed lookup returns without acting
     * the same way.
     */
    public static void deleteByRiskID(Risk risk) {
    	try {    		
    		// The lookup also prints the found row through display before anything is deleted.
    		Risk torisk = findWhereRiskIDEquals(risk.getRiskID());
    		if (torisk == null) {
    			return;
    		}
    		risk.setRiskID(torisk.getRiskID());
    		RiskPk riskPk = new RiskPk();
    		riskPk.setRiskID(risk.getRiskID());
    		RiskDao _dao = getRiskDao();
    		// Only the key is used, so the argument's other fields have no effect on which row is
    		// removed.
    		_dao.delete(riskPk);	
    	} catch (RiskDaoException e) {
    		e.printStackTrace();
    	}    	
      }    

    
}
