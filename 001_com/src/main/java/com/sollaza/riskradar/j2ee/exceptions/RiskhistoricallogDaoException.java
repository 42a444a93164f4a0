/*
 * Hands its message and optional cause to DaoException, whose two-argument constructor copies SQL
 * state and vendor code out of an SQLException cause.
 */
package com.sollaza.riskradar.j2ee.exceptions;

public class RiskhistoricallogDaoException extends DaoException {
         public RiskhistoricallogDaoException(String message) {
                    super(message); 
           }
          public RiskhistoricallogDaoException(String message, Throwable cause) {
                    super(message, cause); 
           }
} // end RiskhistoricallogDaoException
