/*
 * Creates a new MilestoneDaoImpl each time and returns it as MilestoneDao, either via the
 * no-argument constructor or with the caller's JDBC Connection.
 */
package com.sollaza.riskradar.j2ee.factory;

import com.sollaza.riskradar.j2ee.dao.MilestoneDao;
import com.sollaza.riskradar.j2ee.jdbc.MilestoneDaoImpl;

import java.sql.Connection;

public class MilestoneDaoFactory {

   public static MilestoneDao create() {
      return (MilestoneDao) new MilestoneDaoImpl();
   }

   public static MilestoneDao create(Connection conn) {
      return (MilestoneDao) new MilestoneDaoImpl(conn);
   }

}
