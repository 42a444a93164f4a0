/*
 * Writes one audit record to the data store from the text values of an AuditrecordForm. Every form
 * field is first converted to its typed value on a new Auditrecord: integers, longs, a short, a
 * float and dates parsed with the default date-time format. The form's crudMethod then picks
 * insert, update or delete on the DAO from the factory. Parse errors, DAO errors and a null
 * crudMethod all end in the "failure" forward with a global error message.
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
* <p>Action that saves a <code>AuditrecordForm</code> object to the database
*    using the insert/update/delete operation stored in the form, then
*    forwards control to the success URI.</p>
*/
public class AuditrecordSaveAction extends Action
{
  /**
   * Expects the form's crudMethod to have been set earlier by the Insert, Update or Delete action,
   * or by FindByPrimaryKeyAction.
   */
  public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) 
    throws Exception
  {
    // The whole record is built before the operation is chosen, so even a delete fails if any
    // numeric or date field cannot be parsed.
    try
    {
      // Cast the ActionForm generic type to the specific auditrecordForm
      AuditrecordForm auditrecordForm = ( AuditrecordForm )form;
      
      // Use the AuditrecordDaoFactory to get an instance of the AuditrecordDao
      AuditrecordDao dao = AuditrecordDaoFactory.create();

      // Set the Auditrecord domain object properties from the auditrecordForm
      Auditrecord dto = new Auditrecord();
      dto.setWho( auditrecordForm.getWho() );
      // A null or blank date, such as "   ", becomes null, and anything else must match the
      // default date-time format or DateFormat.parse throws ParseException and the save fails.
      dto.setWhenChanged( auditrecordForm.getWhenChanged() == null || auditrecordForm.getWhenChanged().trim().length() == 0 ? null : DateFormat.getDateTimeInstance().parse( auditrecordForm.getWhenChanged() ) );
      // Integer.parseInt rejects empty strings and values outside the int range, for example "" or
      // "3000000000", each throwing NumberFormatException.
      dto.setAuditID( Integer.parseInt( auditrecordForm.getAuditID() ) );
      dto.setProjectID( Integer.parseInt( auditrecordForm.getProjectID() ) );
      dto.setRiskID( Integer.parseInt( auditrecordForm.getRiskID() ) );
      dto.setTitle( auditrecordForm.getTitle() );
      dto.setDescription( auditrecordForm.getDescription() );
      // Probability is the only float field and accepts decimal text such as "0.25".
      dto.setProbability( Float.parseFloat( auditrecordForm.getProbability() ) );
      dto.setImpactOther( Integer.parseInt( auditrecordForm.getImpactOther() ) );
      dto.setImpactCost( Integer.parseInt( auditrecordForm.getImpactCost() ) );
      dto.setImpactSchedule( Integer.parseInt( auditrecordForm.getImpactSchedule() ) );
      dto.setImpactTechnical( Integer.parseInt( auditrecordForm.getImpactTechnical() ) );
      dto.setRanking( Integer.parseInt( auditrecordForm.getRanking() ) );
      dto.setIdentificationDate( auditrecordForm.getIdentificationDate() == null || auditrecordForm.getIdentificationDate().trim().length() == 0 ? null : DateFormat.getDateTimeInstance().parse( auditrecordForm.getIdentificationDate() ) );
      dto.setEarlyImpactDate( auditrecordForm.getEarlyImpactDate() == null || auditrecordForm.getEarlyImpactDate().trim().length() == 0 ? null : DateFormat.getDateTimeInstance().parse( auditrecordForm.getEarlyImpactDate() ) );
      dto.setLastImpactDate( auditrecordForm.getLastImpactDate() == null || auditrecordForm.getLastImpactDate().trim().length() == 0 ? null : DateFormat.getDateTimeInstance().parse( auditrecordForm.getLastImpactDate() ) );
      dto.setOwner( Integer.parseInt( auditrecordForm.getOwner() ) );
      dto.setProgramAreas( auditrecordForm.getProgramAreas() );
      dto.setContingencyPlan( auditrecordForm.getContingencyPlan() );
      dto.setMitigationDescription( auditrecordForm.getMitigationDescription() );
      dto.setRiskOrder( Integer.parseInt( auditrecordForm.getRiskOrder() ) );
      dto.setCriticalPath( auditrecordForm.getCriticalPath() );
      dto.setSourcePerson( Integer.parseInt( auditrecordForm.getSourcePerson() ) );
      dto.setRootCause( auditrecordForm.getRootCause() );
      dto.setAffectedPhase( Integer.parseInt( auditrecordForm.getAffectedPhase() ) );
      dto.setControl( Integer.parseInt( auditrecordForm.getControl() ) );
      dto.setSource( Integer.parseInt( auditrecordForm.getSource() ) );
      dto.setRiskStatus( Integer.parseInt( auditrecordForm.getRiskStatus() ) );
      dto.setFunctionalArea( auditrecordForm.getFunctionalArea() );
      dto.setStatusDate( auditrecordForm.getStatusDate() == null || auditrecordForm.getStatusDate().trim().length() == 0 ? null : DateFormat.getDateTimeInstance().parse( auditrecordForm.getStatusDate() ) );
      dto.setRiskCategoryID( Integer.parseInt( auditrecordForm.getRiskCategoryID() ) );
      dto.setMilestoneAffected( Integer.parseInt( auditrecordForm.getMilestoneAffected() ) );
      dto.setSecondaryMilestoneAffected( Integer.parseInt( auditrecordForm.getSecondaryMilestoneAffected() ) );
      dto.setTertiaryMilestoneAffected( Integer.parseInt( auditrecordForm.getTertiaryMilestoneAffected() ) );
      dto.setSecurityClassification( Integer.parseInt( auditrecordForm.getSecurityClassification() ) );
      // Short.parseShort limits state to the range -32768 to 32767, so "40000" fails here.
      dto.setState( Short.parseShort( auditrecordForm.getState() ) );
      // The cost fields use Long.parseLong and accept values beyond the int range, such as
      // "5000000000".
      dto.setOpportunityCost( Long.parseLong( auditrecordForm.getOpportunityCost() ) );
      dto.setOccurrenceCost( Long.parseLong( auditrecordForm.getOccurrenceCost() ) );
      dto.setNextUpdate( auditrecordForm.getNextUpdate() == null || auditrecordForm.getNextUpdate().trim().length() == 0 ? null : DateFormat.getDateTimeInstance().parse( auditrecordForm.getNextUpdate() ) );
      dto.setWbsSpecification( auditrecordForm.getWbsSpecification() );
      dto.setMitigationCost( Long.parseLong( auditrecordForm.getMitigationCost() ) );
      dto.setTrendLevel( auditrecordForm.getTrendLevel() );
      dto.setContingencyCost( Long.parseLong( auditrecordForm.getContingencyCost() ) );
      dto.setAttentionLevel( Integer.parseInt( auditrecordForm.getAttentionLevel() ) );

      // Save the domain object.
      if( auditrecordForm.getCrudMethod().equalsIgnoreCase( "insert" ) )
      {
        // Insert uses only the dto, including the auditID parsed from the form.
        dao.insert( dto );
      }
      else if( auditrecordForm.getCrudMethod().equalsIgnoreCase( "update" ) )
      {
        // Update passes the key that createPk derives from the dto's own fields along with the
        // dto, so the key values submitted in the form choose the row.
        dao.update( dto.createPk(), dto );
      }
      else if( auditrecordForm.getCrudMethod().equalsIgnoreCase( "delete" ) )
      {
        // Delete uses only the key derived from the dto, but still needs every field parsed above.
        dao.delete( dto.createPk() );
      }

      // Forward control to the specified success URI
      return mapping.findForward( "success" );
    }
    catch(Exception e)
    {
      // Report the error as a global message
      ActionErrors _errors = new ActionErrors();
      // A null crudMethod throws NullPointerException at the comparisons above and ends here,
      // while a value matching none of the three, such as "view", skips the DAO and still reaches
      // the success forward.
      _errors.add( "org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage( "internal.error", e.getClass().getName() + ": " + e.getMessage() ) );
      // The errors are kept in the request for the failure page to render.
      saveErrors( request, _errors );

      // On failure nothing is written except by a DAO call that itself threw partway.
      return mapping.findForward( "failure" );
    }
  }
}
