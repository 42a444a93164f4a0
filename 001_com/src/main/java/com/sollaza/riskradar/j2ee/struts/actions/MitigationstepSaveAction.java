/*
 * Builds a Mitigationstep from the string fields of the submitted MitigationstepForm and applies
 * the insert, update or delete named by the form's crudMethod through a DAO from
 * MitigationstepDaoFactory. Whole numbers are parsed with Integer.parseInt, probability with
 * Float.parseFloat, and the three dates with the default-locale date-time format that the find
 * action uses to fill the form. A parse error stops the work before the DAO is called. Any
 * exception is caught and turned into a global error plus the failure forward.
 */
package com.sollaza.riskradar.j2ee.struts.actions;

import com.sollaza.riskradar.j2ee.dao.MitigationstepDao;
import com.sollaza.riskradar.j2ee.dto.Mitigationstep;
import com.sollaza.riskradar.j2ee.factory.MitigationstepDaoFactory;
import com.sollaza.riskradar.j2ee.struts.forms.MitigationstepForm;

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
 * Process to create, delete and update entity.
 */
public class MitigationstepSaveAction extends Action {

	/**
	 * Process the specified HTTP request, and create the corresponding HTTP response (or forward to another web component that will create it). Return an ActionForward instance describing where and how control should be forwarded.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		try {
			MitigationstepForm mitigationstepForm = (MitigationstepForm) form;
			MitigationstepDao dao = MitigationstepDaoFactory.create();
			Mitigationstep dto = new Mitigationstep();

			// Every numeric field is required for all operations, including delete. An empty or
			// non-numeric string throws NumberFormatException. For example, an impact of "2.5"
			// fails parseInt, while a probability of "2.5" parses as a float.
			dto.setProjectID( Integer.parseInt(mitigationstepForm.getProjectID()) );
			
			dto.setRiskID( Integer.parseInt(mitigationstepForm.getRiskID()) );
			
			dto.setMitigationStepID( Integer.parseInt(mitigationstepForm.getMitigationStepID()) );
			
			dto.setProbability( Float.parseFloat(mitigationstepForm.getProbability()) );
			
			dto.setImpactOther( Integer.parseInt(mitigationstepForm.getImpactOther()) );
			
			dto.setImpactCost( Integer.parseInt(mitigationstepForm.getImpactCost()) );
			
			dto.setImpactSchedule( Integer.parseInt(mitigationstepForm.getImpactSchedule()) );
			
			dto.setImpactTechnical( Integer.parseInt(mitigationstepForm.getImpactTechnical()) );
			
			dto.setStepNumber( Integer.parseInt(mitigationstepForm.getStepNumber()) );
			
			dto.setTitle( mitigationstepForm.getTitle() );
			
			dto.setDescription( mitigationstepForm.getDescription() );
			
			dto.setResponsiblePerson( mitigationstepForm.getResponsiblePerson() );
			/* set start date; if no date given, set to null */
			dto.setStartDate( ! ((mitigationstepForm.getStartDate()!=null)&&(mitigationstepForm.getStartDate().trim().length()!=0)) ? null : DateFormat.getDateTimeInstance().parse(mitigationstepForm.getStartDate())) ;
			/* set due date; if no date given, set to null */
			dto.setDueDate( ! ((mitigationstepForm.getDueDate()!=null)&&(mitigationstepForm.getDueDate().trim().length()!=0)) ? null : DateFormat.getDateTimeInstance().parse(mitigationstepForm.getDueDate())) ;
			/* set completed date; if no date given, set to null */
			dto.setCompletedDate( ! ((mitigationstepForm.getCompletedDate()!=null)&&(mitigationstepForm.getCompletedDate().trim().length()!=0)) ? null : DateFormat.getDateTimeInstance().parse(mitigationstepForm.getCompletedDate())) ;
			
			dto.setCompleted( mitigationstepForm.getCompleted() );
			
			dto.setMitigationSetID( Integer.parseInt(mitigationstepForm.getMitigationSetID()) );
			

			// Matching ignores case. A null crudMethod throws and is caught, and an unmatched
			// value skips the DAO but still forwards to success.
			if( mitigationstepForm.getCrudMethod().equalsIgnoreCase("insert")) {
				dao.insert(dto);
			} else if (mitigationstepForm.getCrudMethod().equalsIgnoreCase("update")) {
				// Update and delete pass the key that createPk builds from this DTO, so it depends
				// on the ID fields parsed above. Insert passes only the DTO.
				dao.update( dto.createPk(), dto);
			} else if (mitigationstepForm.getCrudMethod().equalsIgnoreCase("delete")) {
				dao.delete(dto.createPk());
			}
			return (mapping.findForward("success"));

		} catch(Exception e) {
			ActionErrors _errors = new ActionErrors();
			// The message argument is the exception class and its text. For example, date text in
			// another format gives java.text.ParseException with its unparseable-date message.
			_errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getClass().getName() + ": " + e.getMessage() ) );
			saveErrors(request, _errors);
			return( mapping.findForward("failure") );
		}

	}

}
