/*
 * Creates a separate MitigationstepDaoImpl on each call, returned as a MitigationstepDao, either
 * from the no-argument constructor or from the one given the caller's JDBC Connection.
 */
package com.sollaza.riskradar.j2ee.factory;

import com.sollaza.riskradar.j2ee.dao.MitigationstepDao;
import com.sollaza.riskradar.j2ee.jdbc.MitigationstepDaoImpl;

import java.sql.Connection;

public class MitigationstepDaoFactory {

   public static MitigationstepDao create() {
      return (MitigationstepDao) new MitigationstepDaoImpl();
   }

   public static MitigationstepDao create(Connection conn) {
      return (MitigationstepDao) new MitigationstepDaoImpl(conn);
   }

}
