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

/**
* <p>Action that retrieves domain objects by primary key and saves
*    them to the session before the request is forwarded.</p>
*/
public class ExternalrisktriggerFindByPrimaryKeyAction extends Action
{
  public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) 
    throws Exception
  {
    try
    {
      // Extract attributes we will need
      int _projectID = Integer.parseInt( request.getParameter( "projectID" ) );
	int _externalTriggerID = Integer.parseInt( request.getParameter( "externalTriggerID" ) );
      
      // Use the ExternalrisktriggerDaoFactory to get an instance of the ExternalrisktriggerDao
      ExternalrisktriggerDao dao = ExternalrisktriggerDaoFactory.create();

      // Find the Externalrisktrigger domain object by primary key
      Externalrisktrigger dto = dao.findByPrimaryKey( _projectID, _externalTriggerID );
      
      // Verify domain object exists - throw exception otherwise
      if ( dto == null )
      {
        throw new RuntimeException( "Finder did not return any data" );
      }

      // Save the CrudStrategy to use next
      String crudMethod = request.getParameter( "crudMethod" );

      // set defaultCrudMethod if necessary
      if( crudMethod == null )
      {
	crudMethod = "view";
      }

      ExternalrisktriggerForm externalrisktriggerForm = new ExternalrisktriggerForm();

      // Map dto values to the ExternalrisktriggerForm
      externalrisktriggerForm.setCrudMethod( crudMethod );
      externalrisktriggerForm.setProjectID( String.valueOf( dto.getProjectID() ) );
      externalrisktriggerForm.setRiskID( String.valueOf( dto.getRiskID() ) );
      externalrisktriggerForm.setExternalTriggerID( String.valueOf( dto.getExternalTriggerID() ) );
      externalrisktriggerForm.setExternalTriggerRule( String.valueOf( dto.getExternalTriggerRule() ) );
      externalrisktriggerForm.setName( dto.getName() );
      externalrisktriggerForm.setTriggerValue( dto.getTriggerValue() );
      externalrisktriggerForm.setCurrentValue( dto.getCurrentValue() );

      // Add the form to the session scope
      request.getSession().setAttribute( "Externalrisktrigger", externalrisktriggerForm );

      // Forward control to the URI named by 'crudMethod'
      return mapping.findForward( crudMethod );
    }
    catch(Exception e)
    {
      // Report the error as a global message
      ActionErrors _errors = new ActionErrors();
      _errors.add( "org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage( "internal.error", e.getClass().getName() + ": " + e.getMessage() ) );
      saveErrors( request, _errors );

      return mapping.findForward( "failure" );
    }
  }
}
