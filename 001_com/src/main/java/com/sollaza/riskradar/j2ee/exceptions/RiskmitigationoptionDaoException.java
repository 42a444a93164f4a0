/*
 * Forwards both constructor arguments to DaoException unchanged, so an SQLException cause leaves
 * its SQL state and vendor error code in the inherited fields.
 */
package com.sollaza.riskradar.j2ee.exceptions;

public class RiskmitigationoptionDaoException extends DaoException {
         public RiskmitigationoptionDaoException(String message) {
                    super(message); 
           }
          public RiskmitigationoptionDaoException(String message, Throwable cause) {
                    super(message, cause); 
           }
} // end RiskmitigationoptionDaoException
