/*
 * Passes a message, and optionally a cause, unchanged to DaoException, which pulls SQL state and
 * vendor code from an SQLException cause.
 */
package com.sollaza.riskradar.j2ee.exceptions;

public class AuditrecordDaoException extends DaoException {
         public AuditrecordDaoException(String message) {
                    super(message); 
           }
          public AuditrecordDaoException(String message, Throwable cause) {
                    super(message, cause); 
           }
} // end AuditrecordDaoException
