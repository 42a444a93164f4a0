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

public class RiskSaveAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try {

            RiskForm riskForm = (RiskForm)form;
            RiskDao dao = RiskDaoFactory.create();

            // populate Risk dto bean from Struts form
            Risk dto = new Risk();

            // input parameter column projectID
            dto.setProjectID(Integer.parseInt(riskForm.getProjectID()));

            // input parameter column riskID
            dto.setRiskID(Integer.parseInt(riskForm.getRiskID()));

            // input parameter column title
            dto.setTitle(riskForm.getTitle());

            // input parameter column description
            dto.setDescription(riskForm.getDescription());

            // input parameter column probability
            dto.setProbability(Float.parseFloat(riskForm.getProbability()));

            // input parameter column impactOther
            dto.setImpactOther(Integer.parseInt(riskForm.getImpactOther()));

            // input parameter column impactCost
            dto.setImpactCost(Integer.parseInt(riskForm.getImpactCost()));

            // input parameter column impactSchedule
            dto.setImpactSchedule(Integer.parseInt(riskForm.getImpactSchedule()));

            // input parameter column impactTechnical
            dto.setImpactTechnical(Integer.parseInt(riskForm.getImpactTechnical()));

            // input parameter column ranking
            dto.setRanking(Integer.parseInt(riskForm.getRanking()));

            // input parameter column identificationDate
            dto.setIdentificationDate(riskForm.getIdentificationDate() == null || riskForm.getIdentificationDate().trim().length() == 0 ? null : DateFormat.getDateTimeInstance().parse(riskForm.getIdentificationDate()));

            // input parameter column earlyImpactDate
            dto.setEarlyImpactDate(riskForm.getEarlyImpactDate() == null || riskForm.getEarlyImpactDate().trim().length() == 0 ? null : DateFormat.getDateTimeInstance().parse(riskForm.getEarlyImpactDate()));

            // input parameter column lastImpactDate
            dto.setLastImpactDate(riskForm.getLastImpactDate() == null || riskForm.getLastImpactDate().trim().length() == 0 ? null : DateFormat.getDateTimeInstance().parse(riskForm.getLastImpactDate()));

            // input parameter column owner
            dto.setOwner(Integer.parseInt(riskForm.getOwner()));

            // input parameter column programAreas
            dto.setProgramAreas(riskForm.getProgramAreas());

            // input parameter column contingencyPlan
            dto.setContingencyPlan(riskForm.getContingencyPlan());

            // input parameter column mitigationDescription
            dto.setMitigationDescription(riskForm.getMitigationDescription());

            // input parameter column riskOrder
            dto.setRiskOrder(Integer.parseInt(riskForm.getRiskOrder()));

            // input parameter column criticalPath
            dto.setCriticalPath(riskForm.getCriticalPath());

            // input parameter column sourcePerson
            dto.setSourcePerson(Integer.parseInt(riskForm.getSourcePerson()));

            // input parameter column rootCause
            dto.setRootCause(riskForm.getRootCause());

            // input parameter column affectedPhase
            dto.setAffectedPhase(Integer.parseInt(riskForm.getAffectedPhase()));

            // input parameter column control
            dto.setControl(Integer.parseInt(riskForm.getControl()));

            // input parameter column source
            dto.setSource(Integer.parseInt(riskForm.getSource()));

            // input parameter column riskStatus
            dto.setRiskStatus(Integer.parseInt(riskForm.getRiskStatus()));

            // input parameter column functionalArea
            dto.setFunctionalArea(riskForm.getFunctionalArea());

            // input parameter column statusDate
            dto.setStatusDate(riskForm.getStatusDate() == null || riskForm.getStatusDate().trim().length() == 0 ? null : DateFormat.getDateTimeInstance().parse(riskForm.getStatusDate()));

            // input parameter column riskCategoryID
            dto.setRiskCategoryID(Integer.parseInt(riskForm.getRiskCategoryID()));

            // input parameter column milestoneAffected
            dto.setMilestoneAffected(Integer.parseInt(riskForm.getMilestoneAffected()));

            // input parameter column secondaryMilestoneAffected
            dto.setSecondaryMilestoneAffected(Integer.parseInt(riskForm.getSecondaryMilestoneAffected()));

            // input parameter column tertiaryMilestoneAffected
            dto.setTertiaryMilestoneAffected(Integer.parseInt(riskForm.getTertiaryMilestoneAffected()));

            // input parameter column securityClassification
            dto.setSecurityClassification(Integer.parseInt(riskForm.getSecurityClassification()));

            // input parameter column state
            dto.setState(Short.parseShort(riskForm.getState()));

            // input parameter column opportunityCost
            dto.setOpportunityCost(Long.parseLong(riskForm.getOpportunityCost()));

            // input parameter column occurrenceCost
            dto.setOccurrenceCost(Long.parseLong(riskForm.getOccurrenceCost()));

            // input parameter column nextUpdate
            dto.setNextUpdate(riskForm.getNextUpdate() == null || riskForm.getNextUpdate().trim().length() == 0 ? null : DateFormat.getDateTimeInstance().parse(riskForm.getNextUpdate()));

            // input parameter column wbsSpecification
            dto.setWbsSpecification(riskForm.getWbsSpecification());

            // input parameter column mitigationCost
            dto.setMitigationCost(Long.parseLong(riskForm.getMitigationCost()));

            // input parameter column trendLevel
            dto.setTrendLevel(riskForm.getTrendLevel());

            // input parameter column contingencyCost
            dto.setContingencyCost(Long.parseLong(riskForm.getContingencyCost()));

            // input parameter column attentionLevel
            dto.setAttentionLevel(Integer.parseInt(riskForm.getAttentionLevel()));


            if( riskForm.getCrudMethod().equalsIgnoreCase("insert") ){
                dao.insert(dto);
            } else if( riskForm.getCrudMethod().equalsIgnoreCase("update") ){
                dao.update(dto.createPk(), dto);
            } else if( riskForm.getCrudMethod().equalsIgnoreCase("delete") ){
                dao.delete(dto.createPk());
            }

            return mapping.findForward("success");
        }
        catch( Exception e ) {
            ActionErrors _errors = new ActionErrors();
            _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getClass().getName() + ": " + e.getMessage()));
            saveErrors(request, _errors);
            return mapping.findForward("failure");
        }
    }
}
