/*
 * Builds a Milestone from a submitted MilestoneForm and inserts, updates or deletes it according
 * to the form's crudMethod. The Insert and Update actions set that value after a reset. A null or
 * whitespace-only date becomes null. Other date text must match DateFormat.getDateTimeInstance()
 * in the default locale, which is the style MilestoneFindByPrimaryKeyAction formats with, or parse
 * throws ParseException. Every parse or DAO exception is reported as a global message and sent to
 * "failure".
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

public class MilestoneSaveAction 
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
   
         // cast the generic form to the specific form class generated for this table
         MilestoneForm milestoneForm = (MilestoneForm) form;
         
         MilestoneDao dao = MilestoneDaoFactory.create();
         Milestone dto = new Milestone();
         
         // set primary key fields
         dto.setProjectID( Integer.parseInt( milestoneForm.getProjectID() ) );
         // Both key parts are required even for insert, because parseInt throws on null or empty
         // text.
         dto.setMilestoneID( Integer.parseInt( milestoneForm.getMilestoneID() ) );

         // set modifyable fields
         dto.setMilestoneDate( 
               milestoneForm.getMilestoneDate() == null || milestoneForm.getMilestoneDate().trim().length() == 0 ? 
               null 
               : 
               DateFormat.getDateTimeInstance().parse( milestoneForm.getMilestoneDate() ) );
         dto.setName( milestoneForm.getName() );
         dto.setDescription( milestoneForm.getDescription() );
      
         // Case is ignored. A crudMethod other than the three skips the DAO but still returns
         // "success", and a null crudMethod throws and ends at "failure".
         if (milestoneForm.getCrudMethod().equalsIgnoreCase("insert"))
         {
            dao.insert(dto);   
         }
         else if (milestoneForm.getCrudMethod().equalsIgnoreCase("update"))
         {
            // Update and delete locate the row through the key built from the two parsed ID
            // fields.
            dao.update(dto.createPk(), dto);
         }
         else if (milestoneForm.getCrudMethod().equalsIgnoreCase("delete"))
         {
            dao.delete(dto.createPk());
         }
   
         return mapping.findForward( "success" );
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
