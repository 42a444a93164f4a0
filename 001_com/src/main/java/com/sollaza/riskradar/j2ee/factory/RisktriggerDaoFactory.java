/*
 * Creates a fresh RisktriggerDaoImpl every call and hands it back as RisktriggerDao, via the
 * no-argument constructor or one taking the caller's JDBC Connection.
 */
package com.sollaza.riskradar.j2ee.factory;

import com.sollaza.riskradar.j2ee.dao.RisktriggerDao;
import com.sollaza.riskradar.j2ee.jdbc.RisktriggerDaoImpl;

import java.sql.Connection;

public class RisktriggerDaoFactory {

   public static RisktriggerDao create() {
      return (RisktriggerDao) new RisktriggerDaoImpl();
   }

   public static RisktriggerDao create(Connection conn) {
      return (RisktriggerDao) new RisktriggerDaoImpl(conn);
   }

}
