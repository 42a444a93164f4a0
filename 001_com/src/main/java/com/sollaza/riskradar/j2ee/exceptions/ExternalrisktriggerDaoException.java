/*
 * Hands its message and optional cause straight to DaoException, so an SQLException cause has its
 * SQL state and vendor code recorded there.
 */
package com.sollaza.riskradar.j2ee.exceptions;

public class ExternalrisktriggerDaoException extends DaoException {
         public ExternalrisktriggerDaoException(String message) {
                    super(message); 
           }
          public ExternalrisktriggerDaoException(String message, Throwable cause) {
                    super(message, cause); 
           }
} // end ExternalrisktriggerDaoException
