/*
 * Passes its message and optional cause to DaoException, where an SQLException cause has its SQL
 * state and vendor code captured.
 */
package com.sollaza.riskradar.j2ee.exceptions;

public class TransferriskDaoException extends DaoException {
         public TransferriskDaoException(String message) {
                    super(message); 
           }
          public TransferriskDaoException(String message, Throwable cause) {
                    super(message, cause); 
           }
} // end TransferriskDaoException
