/*
 * Creates a new RiskDaoImpl per call, typed as RiskDao, through its no-argument constructor or one
 * bound to a JDBC Connection.
 */
package com.sollaza.riskradar.j2ee.factory;

import com.sollaza.riskradar.j2ee.dao.RiskDao;
import com.sollaza.riskradar.j2ee.jdbc.RiskDaoImpl;

import java.sql.Connection;

public class RiskDaoFactory {

   public static RiskDao create() {
      return (RiskDao) new RiskDaoImpl();
   }

   public static RiskDao create(Connection conn) {
      return (RiskDao) new RiskDaoImpl(conn);
   }

}
