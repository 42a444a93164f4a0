/*
 * Builds a new MitigationsetDaoImpl per call and hands it back as MitigationsetDao, through its
 * no-argument constructor or one taking a JDBC Connection.
 */
package com.sollaza.riskradar.j2ee.factory;

import com.sollaza.riskradar.j2ee.dao.MitigationsetDao;
import com.sollaza.riskradar.j2ee.jdbc.MitigationsetDaoImpl;

import java.sql.Connection;

public class MitigationsetDaoFactory {

   public static MitigationsetDao create() {
      return (MitigationsetDao) new MitigationsetDaoImpl();
   }

   public static MitigationsetDao create(Connection conn) {
      return (MitigationsetDao) new MitigationsetDaoImpl(conn);
   }

}
