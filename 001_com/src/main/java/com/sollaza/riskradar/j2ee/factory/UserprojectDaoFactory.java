/*
 * Builds a newly created UserprojectDaoImpl per call, returned as a UserprojectDao, through the
 * no-argument constructor or the overload receiving the caller's JDBC Connection.
 */
package com.sollaza.riskradar.j2ee.factory;

import com.sollaza.riskradar.j2ee.dao.UserprojectDao;
import com.sollaza.riskradar.j2ee.jdbc.UserprojectDaoImpl;

import java.sql.Connection;

public class UserprojectDaoFactory {

   public static UserprojectDao create() {
      return (UserprojectDao) new UserprojectDaoImpl();
   }

   public static UserprojectDao create(Connection conn) {
      return (UserprojectDao) new UserprojectDaoImpl(conn);
   }

}
