/*
 * Gives controller actions a base holding a name, a success page and an error page. preprocess and
 * postprocess both throw ServletException when the requested session ID is not valid; otherwise
 * preprocess answers the success target and postprocess answers null. validate logs the mapping
 * and answers the error page. All diagnostics go through ServletRRE.logControllerStdout, and the
 * request dumps run only when Util2.TEST_MODE is set.
 */
package com.sollaza.riskradar.framework.action;

import com.sollaza.riskradar.servlets.ServletRRE;
import com.sollaza.riskradar.util.Util;
import com.sollaza.riskradar.util.Util2;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Generic base implementation of Action for the purpose of Controller.
 */
public class ActionGeneric implements Action
{
   /**
    * Set by the constructor, but protected, so subclasses can reassign them; the getters answer
    * whatever value is current.
    */
   protected String target = null;  // target page on success
   protected String error = null;  // target page on validation error
   protected String actionName = "";

   public ActionGeneric(String name, String target, String errorPage)
   {
      this.actionName = name;
      this.target = target;
      this.error = errorPage;
      }


  /**
     * Called before the action.
     */
   public String preprocess( HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException
   {
      // isRequestedSessionIdValid is false both for an expired session ID and when the client sent
      // none, so a first request with no session also fails here.
      if(!request.isRequestedSessionIdValid() )
         throw new ServletException("Session Timeout occurred, please login again");


 		if (Util2.TEST_MODE)
         printRequestParameters("pre:", request);

      return target;
   }

  /**
     * Called after the action.
     */
   public String postprocess( HttpServletRequest request, HttpServletResponse response)
      throws Exception
   {

      if(!request.isRequestedSessionIdValid() )
         throw new ServletException("Session Timeout occurred, please login again");

      if (Util2.TEST_MODE)
         printRequestAttributes("post:", request);

      return null;
}

   /**
    * Each key is cast to String and toString is called on each value, here and in
    * printMapElements. The map must therefore hold only String keys and non-null values, or a
    * ClassCastException or NullPointerException escapes. The answer is always the error page,
    * whatever the map holds.
    */
   public String validate(Map mapping) throws ServletException, IOException
   {
      String val;
      Iterator en = mapping.keySet().iterator();
      while(en.hasNext())  {
        String key = (String)en.next();
        val = mapping.get( key ).toString() ;
     }

 		if (Util2.TEST_MODE)
         print("START Validation: ********");

 		// Unlike the banner above, this target and error-page line is logged whether or not test
 		// mode is on.
 		print("     target:" + getTarget() + " errorPage:" + getErrorPage() + " ********" );


      printMapElements(mapping);

      return error;

   }

   /**
    * Every line is prefixed with the action name; for an action named save it reads "Action: save
    * START Request parms: ********".
    */
   protected void print(String msg)
   {
      ServletRRE.logControllerStdout( "Action: "+actionName+" " + msg);
   }

   protected void printRequestParameters(String type, HttpServletRequest request)
   {


      print("START Request parms: ********");

      String key, val;
      Enumeration en = request.getParameterNames();
      while(en.hasMoreElements())  {
         key = (String)en.nextElement();
         val = request.getParameter( key ) ;
    	   ServletRRE.logControllerStdout("\t\t"+type+":parm=>", key, val);
      }

      print("END Request parms: ********");
   }

   protected void printRequestAttributes(String type, HttpServletRequest request)
   {

			print("START Request attr: ********");

      String key, val;
      Enumeration en = request.getAttributeNames();
      while(en.hasMoreElements())  {
          key = (String)en.nextElement();
          val = request.getAttribute( key ).toString() ;
          ServletRRE.logControllerStdout("\t\t"+type+":attr=>", key, val);
      }

      print("END Request attr: ********");
   }

   protected void printMapElements(Map mapping)
   {
			print("START Request elements: ********");

      String val;
      Iterator en = mapping.keySet().iterator();
      while(en.hasNext())  {
        String key = (String)en.next();
        val = mapping.get( key ).toString() ;
     	  ServletRRE.logControllerStdout("\t\t:element=>", key, val);
     }


      print("END Request elements: ********");
   }

   /**
    * Stores the throwable and the action name as request attributes before handing the throwable
    * to Util2.handleException, so a page rendered for this request can read
    * controllerExceptionAttr and swErrorSource.
    */
   protected void setError(HttpServletRequest request, HttpServletResponse response, Throwable ex)
   {
      print("EXCEPTION: " + ex );

      // let jsp page know error caught in controller
      request.setAttribute("controllerExceptionAttr", ex);
			request.setAttribute("swErrorSource", actionName);


     Util2.handleException(ex);

   }


   public String getErrorPage()
   {
      return error;
   }

   public String getTarget()
   {
      return target;
   }

   public String getName()
   {
      return actionName;
   }

   /**
    * Answers the subject distinguished name of the first certificate in the request's
    * X509Certificate attribute as a string. It answers an empty string when the request has no
    * cipher_suite attribute or no certificate array.
    */
   public String readPKICertificate(HttpServletRequest request){
        X509Certificate[] certs = (X509Certificate[])request.getAttribute("javax.servlet.request.X509Certificate");
        X509Certificate certChain[] =null;
        String uniqueUserID = "";
        String cipherSuite =
            (String)request.getAttribute("javax.servlet.request.cipher_suite");
        if (cipherSuite != null) {
            Util.logIt("cert is valid");
            certChain = (X509Certificate[])request.getAttribute("javax.servlet.request.X509Certificate");
        }
        if (certChain != null) {
            for (int i = 0; i < certChain.length; i++) {
                uniqueUserID = certChain[0].getSubjectDN().toString();
            }
        }
        return uniqueUserID;
    }
}
