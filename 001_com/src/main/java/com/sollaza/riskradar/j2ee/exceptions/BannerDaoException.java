/*
 * Forwards its message and optional cause to DaoException, whose constructor captures the SQL
 * codes when the cause is an SQLException.
 */
package com.sollaza.riskradar.j2ee.exceptions;

public class BannerDaoException extends DaoException {
         public BannerDaoException(String message) {
                    super(message); 
           }
          public BannerDaoException(String message, Throwable cause) {
                    super(message, cause); 
           }
} // end BannerDaoException
