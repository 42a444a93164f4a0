/*
 * Creates a fresh BannerDaoImpl per call, typed as BannerDao, either from its no-argument
 * constructor or bound to the supplied JDBC Connection.
 */
package com.sollaza.riskradar.j2ee.factory;

import com.sollaza.riskradar.j2ee.dao.BannerDao;
import com.sollaza.riskradar.j2ee.jdbc.BannerDaoImpl;

import java.sql.Connection;

public class BannerDaoFactory {

   public static BannerDao create() {
      return (BannerDao) new BannerDaoImpl();
   }

   public static BannerDao create(Connection conn) {
      return (BannerDao) new BannerDaoImpl(conn);
   }

}
