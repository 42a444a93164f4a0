/*
 * Builds a new AuditrecordDaoImpl on every call and returns it as an AuditrecordDao, through
 * either its no-argument constructor or the one taking the caller's JDBC Connection.
 */
package com.sollaza.riskradar.j2ee.factory;

import com.sollaza.riskradar.j2ee.dao.AuditrecordDao;
import com.sollaza.riskradar.j2ee.jdbc.AuditrecordDaoImpl;

import java.sql.Connection;

public class AuditrecordDaoFactory {

   public static AuditrecordDao create() {
      return (AuditrecordDao) new AuditrecordDaoImpl();
   }

   public static AuditrecordDao create(Connection conn) {
      return (AuditrecordDao) new AuditrecordDaoImpl(conn);
   }

}
