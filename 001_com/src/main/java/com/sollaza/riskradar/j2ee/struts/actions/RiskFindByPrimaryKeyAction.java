/*
 * Loads one risk by riskID and projectID taken from request parameters and copies every field into
 * a new RiskForm: numbers become text through String.valueOf, dates become formatted text, and
 * text is copied as is. The form is stored in the session under "Risk", and the forward is named
 * after the requested crudMethod, so one lookup serves viewing and the edit modes. A bad
 * parameter, a missing record or a DAO error forwards to "failure" with a global error message.
 */
package com.sollaza.riskradar.j2ee.struts.actions;

import com.sollaza.riskradar.j2ee.dao.RiskDao;
import com.sollaza.riskradar.j2ee.dto.Risk;
import com.sollaza.riskradar.j2ee.factory.RiskDaoFactory;
import com.sollaza.riskradar.j2ee.struts.forms.RiskForm;

import java.text.DateFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class RiskFindByPrimaryKeyAction extends Action
{

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        try {
            // A missing or non-numeric parameter makes parseInt throw NumberFormatException, which
            // the catch below turns into the failure forward.
            int _riskID = (Integer.parseInt(request.getParameter("riskID")));
            int _projectID = (Integer.parseInt(request.getParameter("projectID")));

            RiskDao dao = RiskDaoFactory.create();
            Risk dto;

            // Arguments go in the order riskID, projectID; e.g. riskID=12, projectID=3 calls
            // findByPrimaryKey(12, 3).
            dto = dao.findByPrimaryKey(_riskID,_projectID);

            // A null result is turned into an exception so it takes the same failure path and
            // message as any other error.
            if (dto == null)
                throw new RuntimeException("Finder did not return any data");

            String crudMethod = request.getParameter("crudMethod");
            // Without a crudMethod parameter, the mode and the forward name both become "view".
            // Any value given is used unchanged as the forward name, so the mapping needs a
            // forward of that name.
            if ( crudMethod == null )
                crudMethod = "view";

            // A fresh form is built instead of filling the one passed in, so the session copy
            // holds only the values set below.
            RiskForm riskForm = new RiskForm();
            riskForm.setCrudMethod( crudMethod );
            riskForm.setProjectID( String.valueOf(dto.getProjectID()) );
            riskForm.setRiskID( String.valueOf(dto.getRiskID()) );
            riskForm.setTitle( dto.getTitle() );
            riskForm.setDescription( dto.getDescription() );
            // String.valueOf renders a number in its plain Java text form, e.g. 3 becomes "3",
            // which an int parse can read back.
            riskForm.setProbability( String.valueOf(dto.getProbability()) );
            riskForm.setImpactOther( String.valueOf(dto.getImpactOther()) );
            riskForm.setImpactCost( String.valueOf(dto.getImpactCost()) );
            riskForm.setImpactSchedule( String.valueOf(dto.getImpactSchedule()) );
            riskForm.setImpactTechnical( String.valueOf(dto.getImpactTechnical()) );
            riskForm.setRanking( String.valueOf(dto.getRanking()) );
            // Dates use the default-locale date-time style of DateFormat.getDateTimeInstance(),
            // the same style ProjectSaveAction parses with. A null date stays null rather than
            // becoming text.
            riskForm.setIdentificationDate( dto.getIdentificationDate() == null ? null : DateFormat.getDateTimeInstance().format(dto.getIdentificationDate()) );
            riskForm.setEarlyImpactDate( dto.getEarlyImpactDate() == null ? null : DateFormat.getDateTimeInstance().format(dto.getEarlyImpactDate()) );
            riskForm.setLastImpactDate( dto.getLastImpactDate() == null ? null : DateFormat.getDateTimeInstance().format(dto.getLastImpactDate()) );
            riskForm.setOwner( String.valueOf(dto.getOwner()) );
            riskForm.setProgramAreas( dto.getProgramAreas() );
            riskForm.setContingencyPlan( dto.getContingencyPlan() );
            riskForm.setMitigationDescription( dto.getMitigationDescription() );
            riskForm.setRiskOrder( String.valueOf(dto.getRiskOrder()) );
            riskForm.setCriticalPath( dto.getCriticalPath() );
            riskForm.setSourcePerson( String.valueOf(dto.getSourcePerson()) );
            riskForm.setRootCause( dto.getRootCause() );
            riskForm.setAffectedPhase( String.valueOf(dto.getAffectedPhase()) );
            riskForm.setControl( String.valueOf(dto.getControl()) );
            riskForm.setSource( String.valueOf(dto.getSource()) );
            riskForm.setRiskStatus( String.valueOf(dto.getRiskStatus()) );
            riskForm.setFunctionalArea( dto.getFunctionalArea() );
            riskForm.setStatusDate( dto.getStatusDate() == null ? null : DateFormat.getDateTimeInstance().format(dto.getStatusDate()) );
            riskForm.setRiskCategoryID( String.valueOf(dto.getRiskCategoryID()) );
            riskForm.setMilestoneAffected( String.valueOf(dto.getMilestoneAffected()) );
            riskForm.setSecondaryMilestoneAffected( String.valueOf(dto.getSecondaryMilestoneAffected()) );
            riskForm.setTertiaryMilestoneAffected( String.valueOf(dto.getTertiaryMilestoneAffected()) );
            riskForm.setSecurityClassification( String.valueOf(dto.getSecurityClassification()) );
            riskForm.setState( String.valueOf(dto.getState()) );
            riskForm.setOpportunityCost( String.valueOf(dto.getOpportunityCost()) );
            riskForm.setOccurrenceCost( String.valueOf(dto.getOccurrenceCost()) );
            riskForm.setNextUpdate( dto.getNextUpdate() == null ? null : DateFormat.getDateTimeInstance().format(dto.getNextUpdate()) );
            riskForm.setWbsSpecification( dto.getWbsSpecification() );
            riskForm.setMitigationCost( String.valueOf(dto.getMitigationCost()) );
            riskForm.setTrendLevel( dto.getTrendLevel() );
            riskForm.setContingencyCost( String.valueOf(dto.getContingencyCost()) );
            riskForm.setAttentionLevel( String.valueOf(dto.getAttentionLevel()) );

            // The form goes into the session, not the request, and replaces any RiskForm stored
            // earlier under "Risk".
            request.getSession().setAttribute( "Risk", riskForm );
            return mapping.findForward( crudMethod );
        } catch (Exception e) {
            ActionErrors _errors = new ActionErrors();
            // The "internal.error" message gets the exception class and message joined, e.g.
            // "java.lang.RuntimeException: Finder did not return any data" when no risk matches.
            _errors.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage("internal.error",e.getClass().getName()+": "+e.getMessage()));
            saveErrors(request,_errors);
            return mapping.findForward("failure");
        }
    }
}
