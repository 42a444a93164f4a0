/*
 * Passes its message and optional cause through to DaoException, where an SQLException cause
 * yields the stored SQL state and vendor code.
 */
package com.sollaza.riskradar.j2ee.exceptions;

public class MilestoneDaoException extends DaoException {
         public MilestoneDaoException(String message) {
                    super(message); 
           }
          public MilestoneDaoException(String message, Throwable cause) {
                    super(message, cause); 
           }
} // end MilestoneDaoException
