/*
 * Forwards the message and optional cause to DaoException unchanged; that constructor extracts SQL
 * state and vendor code from an SQLException cause.
 */
package com.sollaza.riskradar.j2ee.exceptions;

public class MitigationoptionDaoException extends DaoException {
         public MitigationoptionDaoException(String message) {
                    super(message); 
           }
          public MitigationoptionDaoException(String message, Throwable cause) {
                    super(message, cause); 
           }
} // end MitigationoptionDaoException
