/*
 * Sends its message and optional cause to DaoException, which keeps the cause and reads SQL state
 * and vendor code from an SQLException.
 */
package com.sollaza.riskradar.j2ee.exceptions;

public class MitigationstepDaoException extends DaoException {
         public MitigationstepDaoException(String message) {
                    super(message); 
           }
          public MitigationstepDaoException(String message, Throwable cause) {
                    super(message, cause); 
           }
} // end MitigationstepDaoException
