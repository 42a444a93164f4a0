/*
 * Returns a newly constructed ExternalrisktriggerDaoImpl as an ExternalrisktriggerDao on each
 * call, using its no-argument constructor or the overload that receives the caller's JDBC
 * Connection.
 */
package com.sollaza.riskradar.j2ee.factory;

import com.sollaza.riskradar.j2ee.dao.ExternalrisktriggerDao;
import com.sollaza.riskradar.j2ee.jdbc.ExternalrisktriggerDaoImpl;

import java.sql.Connection;

public class ExternalrisktriggerDaoFactory {

   public static ExternalrisktriggerDao create() {
      return (ExternalrisktriggerDao) new ExternalrisktriggerDaoImpl();
   }

   public static ExternalrisktriggerDao create(Connection conn) {
      return (ExternalrisktriggerDao) new ExternalrisktriggerDaoImpl(conn);
   }

}
