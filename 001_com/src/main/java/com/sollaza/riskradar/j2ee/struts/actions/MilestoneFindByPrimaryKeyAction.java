/*
 * Loads one Milestone by its two-part key (milestoneID and projectID from the request), copies the
 * row into a new MilestoneForm as strings, and keeps that form in the session under "Milestone".
 * The forward name is the crudMethod parameter, or "view" when absent, and the form carries the
 * same value. Bad or missing parameters, no matching row and DAO errors lead to the "failure"
 * forward with a global message.
 */
package com.sollaza.riskradar.j2ee.struts.actions;

import com.sollaza.riskradar.j2ee.dao.MilestoneDao;
import com.sollaza.riskradar.j2ee.dto.Milestone;
import com.sollaza.riskradar.j2ee.factory.MilestoneDaoFactory;
import com.sollaza.riskradar.j2ee.struts.forms.MilestoneForm;

import java.text.DateFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class MilestoneFindByPrimaryKeyAction 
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
         int _milestoneID = Integer.parseInt( request.getParameter("milestoneID") );
         // Both key parts must parse. A missing projectID makes Integer.parseInt(null) throw
         // NumberFormatException, which is caught below.
         int _projectID = Integer.parseInt( request.getParameter("projectID") );
         
         // get the dao instance
         MilestoneDao dao = MilestoneDaoFactory.create();
   
         // get the dto
         Milestone dto = dao.findByPrimaryKey(_milestoneID, _projectID);
   
         if ( null == dto )
            throw new RuntimeException( "Finder did not return any data" );
   
         String crudMethod = request.getParameter("crudMethod");
         if (crudMethod == null) crudMethod = "view";
         
         MilestoneForm milestoneForm = new MilestoneForm();
         
         milestoneForm.setCrudMethod(crudMethod);
         milestoneForm.setProjectID( String.valueOf( dto.getProjectID() ) );
         milestoneForm.setMilestoneID( String.valueOf( dto.getMilestoneID() ) );
         // A null date stays null. Any other date is formatted with the default-locale date-time
         // style, the same DateFormat that MilestoneSaveAction parses with. A date shown here can
         // therefore be submitted back unchanged as long as both actions run with the same default
         // locale.
         milestoneForm.setMilestoneDate( dto.getMilestoneDate() == null ? null : DateFormat.getDateTimeInstance().format( dto.getMilestoneDate() ) );
         milestoneForm.setName( dto.getName() );
         milestoneForm.setDescription( dto.getDescription() );
   
         request.getSession().setAttribute("Milestone", milestoneForm);
   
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
