/*
 * Builds a separate LicensesDaoImpl on every call, returned as LicensesDao, through the
 * no-argument constructor or one given a JDBC Connection.
 */
package com.sollaza.riskradar.j2ee.factory;

import com.sollaza.riskradar.j2ee.dao.LicensesDao;
import com.sollaza.riskradar.j2ee.jdbc.LicensesDaoImpl;

import java.sql.Connection;

public class LicensesDaoFactory {

   public static LicensesDao create() {
      return (LicensesDao) new LicensesDaoImpl();
   }

   public static LicensesDao create(Connection conn) {
      return (LicensesDao) new LicensesDaoImpl(conn);
   }

}
