/*
 * Builds a fresh ProjectvaluesDaoImpl on each call and returns it as ProjectvaluesDao, using
 * either the no-argument constructor or the caller's JDBC Connection.
 */
package com.sollaza.riskradar.j2ee.factory;

import com.sollaza.riskradar.j2ee.dao.ProjectvaluesDao;
import com.sollaza.riskradar.j2ee.jdbc.ProjectvaluesDaoImpl;

import java.sql.Connection;

public class ProjectvaluesDaoFactory {

   public static ProjectvaluesDao create() {
      return (ProjectvaluesDao) new ProjectvaluesDaoImpl();
   }

   public static ProjectvaluesDao create(Connection conn) {
      return (ProjectvaluesDao) new ProjectvaluesDaoImpl(conn);
   }

}
