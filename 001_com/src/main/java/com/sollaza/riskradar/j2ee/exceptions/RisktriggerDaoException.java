/*
 * Delegates its message and optional cause to DaoException, which pulls SQL state and vendor code
 * from the cause when it is an SQLException.
 */
package com.sollaza.riskradar.j2ee.exceptions;

public class RisktriggerDaoException extends DaoException {
         public RisktriggerDaoException(String message) {
                    super(message); 
           }
          public RisktriggerDaoException(String message, Throwable cause) {
                    super(message, cause); 
           }
} // end RisktriggerDaoException
