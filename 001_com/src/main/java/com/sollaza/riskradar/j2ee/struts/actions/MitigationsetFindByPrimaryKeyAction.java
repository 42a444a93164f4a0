/*
 * Loads one Mitigationset by the mitigationSetID request parameter and copies every column into a
 * new MitigationsetForm, turning the numeric IDs into strings. The form is stored in the session
 * under "Mitigationset". The forward is the crudMethod parameter, or "view" when absent, and the
 * same value goes onto the form. A missing or non-numeric ID, no matching row and DAO errors all
 * end at "failure" with a global message.
 */
package com.sollaza.riskradar.j2ee.struts.actions;

import com.sollaza.riskradar.j2ee.dao.MitigationsetDao;
import com.sollaza.riskradar.j2ee.dto.Mitigationset;
import com.sollaza.riskradar.j2ee.factory.MitigationsetDaoFactory;
import com.sollaza.riskradar.j2ee.struts.forms.MitigationsetForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class MitigationsetFindByPrimaryKeyAction 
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
         int _mitigationSetID = Integer.parseInt( request.getParameter("mitigationSetID") );
         
         // get the dao instance
         MitigationsetDao dao = MitigationsetDaoFactory.create();
   
         // get the dto
         Mitigationset dto = dao.findByPrimaryKey(_mitigationSetID);
   
         // The null check turns an empty lookup into an exception, so "no such set" and a DAO
         // failure share one error path.
         if ( null == dto )
            throw new RuntimeException( "Finder did not return any data" );
   
         // The parameter is used verbatim as a forward name: ?crudMethod=update selects the
         // "update" forward.
         String crudMethod = request.getParameter("crudMethod");
         if (crudMethod == null) crudMethod = "view";
         
         MitigationsetForm mitigationsetForm = new MitigationsetForm();
         
         mitigationsetForm.setCrudMethod(crudMethod);
         mitigationsetForm.setMitigationSetID( String.valueOf( dto.getMitigationSetID() ) );
         mitigationsetForm.setProjectID( String.valueOf( dto.getProjectID() ) );
         mitigationsetForm.setRiskId( String.valueOf( dto.getRiskId() ) );
         mitigationsetForm.setTitle( dto.getTitle() );
         mitigationsetForm.setAffectedPhase( dto.getAffectedPhase() );
         mitigationsetForm.setControl( dto.getControl() );
         mitigationsetForm.setCategory( dto.getCategory() );
         mitigationsetForm.setSource( dto.getSource() );
         mitigationsetForm.setSecondaryAffectedPhase( dto.getSecondaryAffectedPhase() );
         mitigationsetForm.setSecondaryCategory( dto.getSecondaryCategory() );
         mitigationsetForm.setSecondarySource( dto.getSecondarySource() );
   
         // Because the form is stored in the session rather than the request, it stays available
         // across the following requests until it is replaced or the session ends.
         request.getSession().setAttribute("Mitigationset", mitigationsetForm);
   
         return mapping.findForward( crudMethod );
      }
      catch (Exception e)
      {
         ActionErrors _errors = new ActionErrors();
         _errors.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("internal.error", e.getClass().getName() + ": " + e.getMessage() ));
         saveErrors(request, _errors);
   
         // saveErrors stores the messages in the request, so the failure page must be reached by a
         // forward, not a redirect, to show them.
         return mapping.findForward( "failure" );
      }
   }
}
