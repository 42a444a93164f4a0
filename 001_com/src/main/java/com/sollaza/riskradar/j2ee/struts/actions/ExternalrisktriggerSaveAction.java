/*
 * Turns the submitted string fields of an ExternalrisktriggerForm into a typed Externalrisktrigger
 * and writes it through the DAO that the factory returns. The crudMethod on the form picks between
 * insert, update and delete. The Insert and Update actions in this package set that value to
 * "insert" or "update" right after resetting the form. Any exception becomes a global error
 * message and the "failure" forward.
 */
package com.sollaza.riskradar.j2ee.struts.actions;

import com.sollaza.riskradar.j2ee.dao.ExternalrisktriggerDao;
import com.sollaza.riskradar.j2ee.dto.Externalrisktrigger;
import com.sollaza.riskradar.j2ee.factory.ExternalrisktriggerDaoFactory;
import com.sollaza.riskradar.j2ee.struts.forms.ExternalrisktriggerForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class ExternalrisktriggerSaveAction 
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
   
      // Parse errors, a null crudMethod and DAO errors all land in the catch below, so they reach
      // the user as a message instead of propagating to Struts.
      try	
      {
   
         // cast the generic form to the specific form class generated for this table
         ExternalrisktriggerForm externalrisktriggerForm = (ExternalrisktriggerForm) form;
         
         ExternalrisktriggerDao dao = ExternalrisktriggerDaoFactory.create();
         Externalrisktrigger dto = new Externalrisktrigger();

         // set modifyable fields
         dto.setProjectID( Integer.parseInt( externalrisktriggerForm.getProjectID() ) );
         dto.setRiskID( Integer.parseInt( externalrisktriggerForm.getRiskID() ) );
         dto.setExternalTriggerID( Integer.parseInt( externalrisktriggerForm.getExternalTriggerID() ) );
         // Short.parseShort accepts only -32768..32767, so a rule of "40000" throws
         // NumberFormatException and ends at "failure".
         dto.setExternalTriggerRule( Short.parseShort( externalrisktriggerForm.getExternalTriggerRule() ) );
         dto.setName( externalrisktriggerForm.getName() );
         dto.setTriggerValue( externalrisktriggerForm.getTriggerValue() );
         dto.setCurrentValue( externalrisktriggerForm.getCurrentValue() );
      
         // Matching ignores case, so "INSERT" also inserts. A value matching none of the three
         // branches writes nothing and still forwards to "success".
         if (externalrisktriggerForm.getCrudMethod().equalsIgnoreCase("insert"))
         {
            dao.insert(dto);   
         }
         else if (externalrisktriggerForm.getCrudMethod().equalsIgnoreCase("update"))
         {
            // Update and delete locate the row through dto.createPk(), so the key values come from
            // the same form fields as the data.
            dao.update(dto.createPk(), dto);
         }
         else if (externalrisktriggerForm.getCrudMethod().equalsIgnoreCase("delete"))
         {
            dao.delete(dto.createPk());
         }
   
         return mapping.findForward( "success" );
      }
      catch (Exception e)
      {
         ActionErrors _errors = new ActionErrors();
         // The text is the exception class plus its message, e.g.
         // "java.lang.NumberFormatException: For input string: "abc"" for a non-numeric project
         // ID.
         _errors.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("internal.error", e.getClass().getName() + ": " + e.getMessage() ));
         saveErrors(request, _errors);
   
         return mapping.findForward( "failure" );
      }
   }
}
