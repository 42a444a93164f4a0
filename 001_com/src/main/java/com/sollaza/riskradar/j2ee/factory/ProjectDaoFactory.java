/*
 * Returns a newly built ProjectDaoImpl as ProjectDao on every call, via its no-argument
 * constructor or one receiving a JDBC Connection.
 */
package com.sollaza.riskradar.j2ee.factory;

import com.sollaza.riskradar.j2ee.dao.ProjectDao;
import com.sollaza.riskradar.j2ee.jdbc.ProjectDaoImpl;

import java.sql.Connection;

public class ProjectDaoFactory {

   public static ProjectDao create() {
      return (ProjectDao) new ProjectDaoImpl();
   }

   public static ProjectDao create(Connection conn) {
      return (ProjectDao) new ProjectDaoImpl(conn);
   }

}
