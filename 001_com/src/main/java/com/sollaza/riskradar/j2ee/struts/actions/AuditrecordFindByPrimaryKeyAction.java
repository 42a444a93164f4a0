/*
 * Loads one audit record by its numeric key from the request and turns it into a form bean for
 * display or editing. The record is fetched through a DAO from the factory, then every field is
 * copied into a new AuditrecordForm as text, with numbers rendered by String.valueOf and dates by
 * the default date-time format. The form is stored in the session under "Auditrecord", and control
 * goes to the forward named by the crudMethod parameter. Any failure along the way ends in the
 * "failure" forward with a global error message.
 */
package com.sollaza.riskradar.j2ee.struts.actions;

import com.sollaza.riskradar.j2ee.dao.AuditrecordDao;
import com.sollaza.riskradar.j2ee.dto.Auditrecord;
import com.sollaza.riskradar.j2ee.factory.AuditrecordDaoFactory;
import com.sollaza.riskradar.j2ee.struts.forms.AuditrecordForm;

import java.text.DateFormat;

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
public class AuditrecordFindByPrimaryKeyAction extends Action
{
  /**
   * The passed-in form is not used; a fresh form is built instead, so the page reached next reads
   * the data from the session attribute, not from the request's form bean.
   */
  public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) 
    throws Exception
  {
    // A missing, empty or non-numeric auditID makes Integer.parseInt throw NumberFormatException,
    // which the catch below turns into the failure forward like any other error.
    try
    {
      // Extract attributes we will need
      int _auditID = Integer.parseInt( request.getParameter( "auditID" ) );
      
      // Use the AuditrecordDaoFactory to get an instance of the AuditrecordDao
      AuditrecordDao dao = AuditrecordDaoFactory.create();

      // Find the Auditrecord domain object by primary key
      Auditrecord dto = dao.findByPrimaryKey( _auditID );
      
      // Verify domain object exists - throw exception otherwise
      if ( dto == null )
      {
        // Thrown inside the try on purpose, so a missing record takes the same error path, showing
        // "java.lang.RuntimeException: Finder did not return any data".
        throw new RuntimeException( "Finder did not return any data" );
      }

      // Save the CrudStrategy to use next
      String crudMethod = request.getParameter( "crudMethod" );

      // set defaultCrudMethod if necessary
      if( crudMethod == null )
      {
	// The value is used directly as a forward name, so any crudMethod a caller sends must match a
	// forward defined for this mapping.
	crudMethod = "view";
      }

      // Every field is written as a String, because the form holds text that SaveAction parses
      // back into typed values.
      AuditrecordForm auditrecordForm = new AuditrecordForm();

      // Map dto values to the AuditrecordForm
      auditrecordForm.setCrudMethod( crudMethod );
      auditrecordForm.setWho( dto.getWho() );
      // Dates use DateFormat.getDateTimeInstance(), the default style and locale, the same
      // formatter SaveAction parses with, so formatted values round-trip as long as the locale
      // does not change between the two requests. A null date stays null rather than becoming
      // text.
      auditrecordForm.setWhenChanged( dto.getWhenChanged() == null ? null : DateFormat.getDateTimeInstance().format( dto.getWhenChanged() ) );
      auditrecordForm.setAuditID( String.valueOf( dto.getAuditID() ) );
      auditrecordForm.setProjectID( String.valueOf( dto.getProjectID() ) );
      auditrecordForm.setRiskID( String.valueOf( dto.getRiskID() ) );
      auditrecordForm.setTitle( dto.getTitle() );
      auditrecordForm.setDescription( dto.getDescription() );
      auditrecordForm.setProbability( String.valueOf( dto.getProbability() ) );
      auditrecordForm.setImpactOther( String.valueOf( dto.getImpactOther() ) );
      auditrecordForm.setImpactCost( String.valueOf( dto.getImpactCost() ) );
      auditrecordForm.setImpactSchedule( String.valueOf( dto.getImpactSchedule() ) );
      auditrecordForm.setImpactTechnical( String.valueOf( dto.getImpactTechnical() ) );
      auditrecordForm.setRanking( String.valueOf( dto.getRanking() ) );
      auditrecordForm.setIdentificationDate( dto.getIdentificationDate() == null ? null : DateFormat.getDateTimeInstance().format( dto.getIdentificationDate() ) );
      auditrecordForm.setEarlyImpactDate( dto.getEarlyImpactDate() == null ? null : DateFormat.getDateTimeInstance().format( dto.getEarlyImpactDate() ) );
      auditrecordForm.setLastImpactDate( dto.getLastImpactDate() == null ? null : DateFormat.getDateTimeInstance().format( dto.getLastImpactDate() ) );
      // Numeric fields go through String.valueOf, while text fields such as title or programAreas
      // are copied as they are.
      auditrecordForm.setOwner( String.valueOf( dto.getOwner() ) );
      auditrecordForm.setProgramAreas( dto.getProgramAreas() );
      auditrecordForm.setContingencyPlan( dto.getContingencyPlan() );
      auditrecordForm.setMitigationDescription( dto.getMitigationDescription() );
      auditrecordForm.setRiskOrder( String.valueOf( dto.getRiskOrder() ) );
      auditrecordForm.setCriticalPath( dto.getCriticalPath() );
      auditrecordForm.setSourcePerson( String.valueOf( dto.getSourcePerson() ) );
      auditrecordForm.setRootCause( dto.getRootCause() );
      auditrecordForm.setAffectedPhase( String.valueOf( dto.getAffectedPhase() ) );
      auditrecordForm.setControl( String.valueOf( dto.getControl() ) );
      auditrecordForm.setSource( String.valueOf( dto.getSource() ) );
      auditrecordForm.setRiskStatus( String.valueOf( dto.getRiskStatus() ) );
      auditrecordForm.setFunctionalArea( dto.getFunctionalArea() );
      auditrecordForm.setStatusDate( dto.getStatusDate() == null ? null : DateFormat.getDateTimeInstance().format( dto.getStatusDate() ) );
      auditrecordForm.setRiskCategoryID( String.valueOf( dto.getRiskCategoryID() ) );
      auditrecordForm.setMilestoneAffected( String.valueOf( dto.getMilestoneAffected() ) );
      auditrecordForm.setSecondaryMilestoneAffected( String.valueOf( dto.getSecondaryMilestoneAffected() ) );
      auditrecordForm.setTertiaryMilestoneAffected( String.valueOf( dto.getTertiaryMilestoneAffected() ) );
      auditrecordForm.setSecurityClassification( String.valueOf( dto.getSecurityClassification() ) );
      auditrecordForm.setState( String.valueOf( dto.getState() ) );
      auditrecordForm.setOpportunityCost( String.valueOf( dto.getOpportunityCost() ) );
      auditrecordForm.setOccurrenceCost( String.valueOf( dto.getOccurrenceCost() ) );
      auditrecordForm.setNextUpdate( dto.getNextUpdate() == null ? null : DateFormat.getDateTimeInstance().format( dto.getNextUpdate() ) );
      auditrecordForm.setWbsSpecification( dto.getWbsSpecification() );
      auditrecordForm.setMitigationCost( String.valueOf( dto.getMitigationCost() ) );
      auditrecordForm.setTrendLevel( dto.getTrendLevel() );
      auditrecordForm.setContingencyCost( String.valueOf( dto.getContingencyCost() ) );
      // All fields, including auditID, are copied, so a later save or delete can rebuild the full
      // record and its key from this form.
      auditrecordForm.setAttentionLevel( String.valueOf( dto.getAttentionLevel() ) );

      // Add the form to the session scope
      request.getSession().setAttribute( "Auditrecord", auditrecordForm );

      // Forward control to the URI named by 'crudMethod'
      return mapping.findForward( crudMethod );
    }
    catch(Exception e)
    {
      // Report the error as a global message
      ActionErrors _errors = new ActionErrors();
      // The message key "internal.error" is looked up in the application's message resources, with
      // the exception class and message as its argument.
      _errors.add( "org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage( "internal.error", e.getClass().getName() + ": " + e.getMessage() ) );
      // saveErrors stores the errors in the request, so the failure page can show them only within
      // this request.
      saveErrors( request, _errors );

      // Reached for every exception in the try, from parsing to DAO errors.
      return mapping.findForward( "failure" );
    }
  }
}
