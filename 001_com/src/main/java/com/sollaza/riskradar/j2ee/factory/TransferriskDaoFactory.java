/*
 * Returns a new TransferriskDaoImpl typed as TransferriskDao on each call, built either by its
 * no-argument constructor or with the supplied JDBC Connection.
 */
package com.sollaza.riskradar.j2ee.factory;

import com.sollaza.riskradar.j2ee.dao.TransferriskDao;
import com.sollaza.riskradar.j2ee.jdbc.TransferriskDaoImpl;

import java.sql.Connection;

public class TransferriskDaoFactory {

   public static TransferriskDao create() {
      return (TransferriskDao) new TransferriskDaoImpl();
   }

   public static TransferriskDao create(Connection conn) {
      return (TransferriskDao) new TransferriskDaoImpl(conn);
   }

}
