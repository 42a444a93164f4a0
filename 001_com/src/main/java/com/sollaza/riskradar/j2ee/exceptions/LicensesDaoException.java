/*
 * Relays a message and optional cause to DaoException, which records SQL state and vendor code
 * whenever the cause is an SQLException.
 */
package com.sollaza.riskradar.j2ee.exceptions;

public class LicensesDaoException extends DaoException {
         public LicensesDaoException(String message) {
                    super(message); 
           }
          public LicensesDaoException(String message, Throwable cause) {
                    super(message, cause); 
           }
} // end LicensesDaoException
