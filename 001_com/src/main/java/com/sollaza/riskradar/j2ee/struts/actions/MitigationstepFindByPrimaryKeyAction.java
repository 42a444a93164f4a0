/*
 * Loads one mitigation step by its two-part key from the request parameters, copies it into a new
 * MitigationstepForm as strings, and stores that form in the session. It then forwards to the page
 * named by the crudMethod parameter. Dates are formatted with the default-locale date-time format,
 * which is the same format the save action parses, so unchanged date text can be posted back. A
 * missing record, a bad key or a DAO error leads to the failure forward, with the exception text
 * as a global error.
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
 * Process to findByPrimaryKey entity.
 */
public class MitigationstepFindByPrimaryKeyAction extends Action {

	/**
	 * Process the specified HTTP request, and create the corresponding HTTP response (or forward to another web component that will create it). Return an ActionForward instance describing where and how control should be forwarded.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		try {
			
			// Both key parts must be present and numeric. A missing parameter gives null, which
			// parseInt rejects, and the catch below turns that into the failure forward.
			int _mitigationSetID = Integer.parseInt(request.getParameter("mitigationSetID"));

			int _mitigationStepID = Integer.parseInt(request.getParameter("mitigationStepID"));

			MitigationstepDao dao = MitigationstepDaoFactory.create();
			Mitigationstep dto = dao.findByPrimaryKey( _mitigationSetID , _mitigationStepID );

			if( dto != null ) {
				// The crudMethod parameter sets both the form's mode and the forward taken below,
				// and defaults to "view" when absent. Any other value is passed through as it is.
				String crudMethod = request.getParameter("crudMethod");
				if( crudMethod == null )
					crudMethod = "view";
				MitigationstepForm mitigationstepForm = new MitigationstepForm();
				mitigationstepForm.setCrudMethod( crudMethod );

				mitigationstepForm.setProjectID( String.valueOf( dto.getProjectID() ) );

				mitigationstepForm.setRiskID( String.valueOf( dto.getRiskID() ) );

				mitigationstepForm.setMitigationStepID( String.valueOf( dto.getMitigationStepID() ) );

				mitigationstepForm.setProbability( String.valueOf( dto.getProbability() ) );

				mitigationstepForm.setImpactOther( String.valueOf( dto.getImpactOther() ) );

				mitigationstepForm.setImpactCost( String.valueOf( dto.getImpactCost() ) );

				mitigationstepForm.setImpactSchedule( String.valueOf( dto.getImpactSchedule() ) );

				mitigationstepForm.setImpactTechnical( String.valueOf( dto.getImpactTechnical() ) );

				mitigationstepForm.setStepNumber( String.valueOf( dto.getStepNumber() ) );

				mitigationstepForm.setTitle( dto.getTitle() );

				mitigationstepForm.setDescription( dto.getDescription() );

				mitigationstepForm.setResponsiblePerson( dto.getResponsiblePerson() );

				// Null dates stay null rather than becoming text, so the save action's blank check
				// turns them back into null.
				mitigationstepForm.setStartDate( dto.getStartDate() == null ? null : DateFormat.getDateTimeInstance().format(dto.getStartDate() ));

				mitigationstepForm.setDueDate( dto.getDueDate() == null ? null : DateFormat.getDateTimeInstance().format(dto.getDueDate() ));

				mitigationstepForm.setCompletedDate( dto.getCompletedDate() == null ? null : DateFormat.getDateTimeInstance().format(dto.getCompletedDate() ));

				mitigationstepForm.setCompleted( dto.getCompleted() );

				mitigationstepForm.setMitigationSetID( String.valueOf( dto.getMitigationSetID() ) );

	        	// The form is kept in the session rather than the request, under a fixed name, so
	        	// each lookup replaces the previous step's form.
	        	request.getSession().setAttribute( "Mitigationstep" , mitigationstepForm );
				return( mapping.findForward( crudMethod ) );
			} else {
				// This is thrown only to reach the shared catch, so a missing record is reported
				// like any other error.
				throw new RuntimeException("Finder did not return any data");
			}

		} catch(Exception e) {
			ActionErrors _errors = new ActionErrors();
			_errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getClass().getName() + ": " + e.getMessage() ) );
			saveErrors(request, _errors);
			return( mapping.findForward("failure") );
		}

	}

}
