/*
 * Delegates both constructors to DaoException, so an SQLException cause has its SQL state and
 * vendor error code copied into the inherited fields.
 */
package com.sollaza.riskradar.j2ee.exceptions;

public class MitigationsetDaoException extends DaoException {
         public MitigationsetDaoException(String message) {
                    super(message); 
           }
          public MitigationsetDaoException(String message, Throwable cause) {
                    super(message, cause); 
           }
} // end MitigationsetDaoException
