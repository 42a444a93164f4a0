/*
 * Returns a newly constructed RiskhistoricallogDaoImpl as a RiskhistoricallogDao on every call,
 * built by the no-argument constructor or by the overload that takes the caller's JDBC Connection.
 */
package com.sollaza.riskradar.j2ee.factory;

import com.sollaza.riskradar.j2ee.dao.RiskhistoricallogDao;
import com.sollaza.riskradar.j2ee.jdbc.RiskhistoricallogDaoImpl;

import java.sql.Connection;

public class RiskhistoricallogDaoFactory {

   public static RiskhistoricallogDao create() {
      return (RiskhistoricallogDao) new RiskhistoricallogDaoImpl();
   }

   public static RiskhistoricallogDao create(Connection conn) {
      return (RiskhistoricallogDao) new RiskhistoricallogDaoImpl(conn);
   }

}
