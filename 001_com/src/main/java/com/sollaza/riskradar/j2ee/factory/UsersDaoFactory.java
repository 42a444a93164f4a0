/*
 * Creates a separate UsersDaoImpl on each call, typed as UsersDao, via its no-argument constructor
 * or one bound to a JDBC Connection.
 */
package com.sollaza.riskradar.j2ee.factory;

import com.sollaza.riskradar.j2ee.dao.UsersDao;
import com.sollaza.riskradar.j2ee.jdbc.UsersDaoImpl;

import java.sql.Connection;

public class UsersDaoFactory {

   public static UsersDao create() {
      return (UsersDao) new UsersDaoImpl();
   }

   public static UsersDao create(Connection conn) {
      return (UsersDao) new UsersDaoImpl(conn);
   }

}
