/*
 * Passes message and optional cause to DaoException, which records SQL state and vendor code from
 * an SQLException cause.
 */
package com.sollaza.riskradar.j2ee.exceptions;

public class RiskDaoException extends DaoException {
         public RiskDaoException(String message) {
                    super(message); 
           }
          public RiskDaoException(String message, Throwable cause) {
                    super(message, cause); 
           }
} // end RiskDaoException
