/*
 * Relays message and optional cause unchanged to DaoException, which stores SQL state and vendor
 * code whenever the cause is an SQLException.
 */
package com.sollaza.riskradar.j2ee.exceptions;

public class UserprojectDaoException extends DaoException {
         public UserprojectDaoException(String message) {
                    super(message); 
           }
          public UserprojectDaoException(String message, Throwable cause) {
                    super(message, cause); 
           }
} // end UserprojectDaoException
