/*
 * Forwards message and optional cause to DaoException, which records the SQL state and vendor code
 * of an SQLException cause.
 */
package com.sollaza.riskradar.j2ee.exceptions;

public class UsersDaoException extends DaoException {
         public UsersDaoException(String message) {
                    super(message); 
           }
          public UsersDaoException(String message, Throwable cause) {
                    super(message, cause); 
           }
} // end UsersDaoException
