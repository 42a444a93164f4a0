/*
 * Holds one process-wide ApplicationSession shared by every caller and created on demand.
 */
package com.sollaza.riskradar.servlets.application;

public class StaticApplicationSessionHolder {
   private static ApplicationSession applicationSession;
   
   public static synchronized ApplicationSession getApplicationSession() {
      // Synchronized lazy creation gives concurrent first callers one instance; setting null makes
      // the next get create a fresh one.
      if (applicationSession == null) {
         applicationSession = new DefaultApplicationSession();
      }
      return applicationSession;
   }

   public static synchronized void setApplicationSession(ApplicationSession applicationSession) {
      StaticApplicationSessionHolder.applicationSession = applicationSession;
   }
}
