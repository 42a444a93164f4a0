/*
 * Hands both constructor arguments to DaoException unchanged, so that an SQLException cause has
 * its SQL state and vendor error code copied into the inherited fields.
 */
package com.sollaza.riskradar.j2ee.exceptions;

public class UsersuserprojectViewDaoException extends DaoException {
         public UsersuserprojectViewDaoException(String message) {
                    super(message); 
           }
          public UsersuserprojectViewDaoException(String message, Throwable cause) {
                    super(message, cause); 
           }
} // end UsersuserprojectViewDaoException
