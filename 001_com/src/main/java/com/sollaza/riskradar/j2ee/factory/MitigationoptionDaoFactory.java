/*
 * Returns a fresh MitigationoptionDaoImpl typed as MitigationoptionDao on every call, built either
 * by its no-argument constructor or by the overload accepting the caller's JDBC Connection.
 */
package com.sollaza.riskradar.j2ee.factory;

import com.sollaza.riskradar.j2ee.dao.MitigationoptionDao;
import com.sollaza.riskradar.j2ee.jdbc.MitigationoptionDaoImpl;

import java.sql.Connection;

public class MitigationoptionDaoFactory {

   public static MitigationoptionDao create() {
      return (MitigationoptionDao) new MitigationoptionDaoImpl();
   }

   public static MitigationoptionDao create(Connection conn) {
      return (MitigationoptionDao) new MitigationoptionDaoImpl(conn);
   }

}
