/*
 * Returns a fresh UsersuserprojectViewDaoImpl as a UsersuserprojectViewDao on every call,
 * constructed either with no arguments or with the JDBC Connection that the caller passes in.
 */
package com.sollaza.riskradar.j2ee.factory;

import com.sollaza.riskradar.j2ee.dao.UsersuserprojectViewDao;
import com.sollaza.riskradar.j2ee.jdbc.UsersuserprojectViewDaoImpl;

import java.sql.Connection;

public class UsersuserprojectViewDaoFactory {

   public static UsersuserprojectViewDao create() {
      return (UsersuserprojectViewDao) new UsersuserprojectViewDaoImpl();
   }

   public static UsersuserprojectViewDao create(Connection conn) {
      return (UsersuserprojectViewDao) new UsersuserprojectViewDaoImpl(conn);
   }

}
