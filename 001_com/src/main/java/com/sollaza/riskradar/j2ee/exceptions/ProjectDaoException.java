package com.sollaza.riskradar.j2ee.exceptions;

/**
 * Project DAO failure; an SQLException cause also fills the SQL codes.
 */
public class ProjectDaoException extends DaoException {
         public ProjectDaoException(String message) {
                    super(message); 
           }
          public ProjectDaoException(String message, Throwable cause) {
                    super(message, cause); 
           }
} // end ProjectDaoException
