package com.sollaza.riskradar.j2ee.struts.actions;

import com.sollaza.riskradar.j2ee.struts.forms.ExternalrisktriggerForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ExternalrisktriggerInsertAction 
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

      // cast the generic form to the specific form class generated for this table
      ExternalrisktriggerForm externalrisktriggerForm = (ExternalrisktriggerForm) form;

      // automatically resets the fields for the complete form-bean
      externalrisktriggerForm.reset();

      externalrisktriggerForm.setCrudMethod( "insert" );
      
      return mapping.findForward("success");
   }
}
