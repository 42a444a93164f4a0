/*
 * Builds a separate RiskmitigationoptionDaoImpl on each call and returns it typed as
 * RiskmitigationoptionDao, either through its no-argument constructor or through the one given the
 * caller's JDBC Connection.
 */
package com.sollaza.riskradar.j2ee.factory;

import com.sollaza.riskradar.j2ee.dao.RiskmitigationoptionDao;
import com.sollaza.riskradar.j2ee.jdbc.RiskmitigationoptionDaoImpl;

import java.sql.Connection;

public class RiskmitigationoptionDaoFactory {

   public static RiskmitigationoptionDao create() {
      return (RiskmitigationoptionDao) new RiskmitigationoptionDaoImpl();
   }

   public static RiskmitigationoptionDao create(Connection conn) {
      return (RiskmitigationoptionDao) new RiskmitigationoptionDaoImpl(conn);
   }

}
