/*
 * Loads one Licenses row by the licenseID request parameter, copies it into a new LicensesForm as
 * strings, and stores that form in the session under "Licenses". The forward is named after the
 * crudMethod request parameter, falling back to "view". The action mapping therefore needs a
 * forward for every crudMethod a link can pass. A missing or non-numeric ID, an absent row and DAO
 * errors all end at the "failure" forward with a global message.
 */
package com.sollaza.riskradar.j2ee.struts.actions;

import com.sollaza.riskradar.j2ee.dao.LicensesDao;
import com.sollaza.riskradar.j2ee.dto.Licenses;
import com.sollaza.riskradar.j2ee.factory.LicensesDaoFactory;
import com.sollaza.riskradar.j2ee.struts.forms.LicensesForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class LicensesFindByPrimaryKeyAction 
   extends Action
{
   /** 
    * Method execute
    * @param ActionMapping mapping
    * @param ActionForm form
    * @param HttpServletRequest request
    * @param HttpServletResponse response
    * @return ActionForward
    */
   public ActionForward execute( 
      ActionMapping mapping,
      ActionForm form,
      HttpServletRequest request,
      HttpServletResponse response )
      throws Exception 
   {
   
      try	
      {
         // extract request parameters
         int _licenseID = Integer.parseInt( request.getParameter("licenseID") );
         
         // get the dao instance
         LicensesDao dao = LicensesDaoFactory.create();
   
         // get the dto
         Licenses dto = dao.findByPrimaryKey(_licenseID);
   
         // A null result is turned into an exception, so a missing row takes the same error path
         // as a failed lookup.
         if ( null == dto )
            throw new RuntimeException( "Finder did not return any data" );
   
         String crudMethod = request.getParameter("crudMethod");
         if (crudMethod == null) crudMethod = "view";
         
         LicensesForm licensesForm = new LicensesForm();
         
         licensesForm.setCrudMethod(request.getParameter("crudMethod"));
         licensesForm.setLicenseID( String.valueOf( dto.getLicenseID() ) );
         licensesForm.setLicensekey( dto.getLicensekey() );
         licensesForm.setLicenseobject( String.valueOf( dto.getLicenseobject() ) );
   
         // The session attribute outlives this request, so later pages can still read it; the next
         // lookup replaces it.
         request.getSession().setAttribute("Licenses", licensesForm);
   
         return mapping.findForward( crudMethod );
      }
      catch (Exception e)
      {
         ActionErrors _errors = new ActionErrors();
         _errors.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("internal.error", e.getClass().getName() + ": " + e.getMessage() ));
         saveErrors(request, _errors);
   
         return mapping.findForward( "failure" );
      }
   }
}
