package com.sollaza.riskradar.j2ee.struts.actions;

import com.sollaza.riskradar.j2ee.struts.forms.AuditrecordForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
* <p>Action that prepares a <code>AuditrecordForm</code> object for a delete operation.</p>
*/
public class AuditrecordDeleteAction extends Action
{
  public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) 
    throws Exception
  {
    // Cast the ActionForm generic type to the specific auditrecordForm
    AuditrecordForm auditrecordForm = ( AuditrecordForm )form;
    
    // Reset the form
    auditrecordForm.reset();

    // Save the save/update/delete operation in the auditrecordForm
    auditrecordForm.setCrudMethod( "delete" );

    // Forward control to the specified success URI
    return mapping.findForward( "success" );
  }
}
