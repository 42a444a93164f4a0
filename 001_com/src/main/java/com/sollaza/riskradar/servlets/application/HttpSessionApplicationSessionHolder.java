package com.sollaza.riskradar.servlets.application;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class HttpSessionApplicationSessionHolder {
   
   private static final String APPLICATION_SESSION = "riskradar.application.session";
   
   /**
    * Gets the ApplicationSession object from the servlet session.
    * Will create if necessary.
    * @param httpServletRequest
    * @return ApplicationSession
    */
   public static ApplicationSession getApplicationSession(HttpServletRequest httpServletRequest) {
      HttpSession httpSession = httpServletRequest.getSession(true);
      ApplicationSession applicationSession = (ApplicationSession) httpSession.getAttribute(APPLICATION_SESSION);
      if (applicationSession == null) {
         applicationSession = new DefaultApplicationSession();
         setApplicationSession(httpServletRequest, applicationSession);
      }
      return applicationSession;
   }

   /**
    * Set the servlet session's application session object.
    * @param httpServletRequest
    * @param applicationSession
    */
   public static void setApplicationSession(HttpServletRequest httpServletRequest, ApplicationSession applicationSession) {
      HttpSession httpSession = httpServletRequest.getSession(true);
      httpSession.setAttribute(APPLICATION_SESSION, applicationSession);
   }
   
}
