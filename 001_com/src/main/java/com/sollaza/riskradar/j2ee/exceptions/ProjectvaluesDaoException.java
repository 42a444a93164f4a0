/*
 * Relays its message and optional cause to DaoException unchanged; an SQLException cause there
 * supplies the stored SQL state and vendor code.
 */
package com.sollaza.riskradar.j2ee.exceptions;

public class ProjectvaluesDaoException extends DaoException {
         public ProjectvaluesDaoException(String message) {
                    super(message); 
           }
          public ProjectvaluesDaoException(String message, Throwable cause) {
                    super(message, cause); 
           }
} // end ProjectvaluesDaoException
