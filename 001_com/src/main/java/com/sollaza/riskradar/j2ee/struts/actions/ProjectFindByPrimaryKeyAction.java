/*
 * Loads one project by the projectID request parameter, copies every field into a new ProjectForm
 * as strings, and puts the form in the session under "Project". It then forwards to the page named
 * by the crudMethod parameter. Numeric settings such as the axis factors, risk-level bounds and
 * colors go through String.valueOf. Text fields are copied as they are, and the two dates are
 * formatted with the default-locale date-time format. A missing record, a bad ID or a DAO failure
 * all end in the same catch, which saves a global error and forwards to failure.
 */
package com.sollaza.riskradar.j2ee.struts.actions;

import com.sollaza.riskradar.j2ee.dao.ProjectDao;
import com.sollaza.riskradar.j2ee.dto.Project;
import com.sollaza.riskradar.j2ee.factory.ProjectDaoFactory;
import com.sollaza.riskradar.j2ee.struts.forms.ProjectForm;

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
public class ProjectFindByPrimaryKeyAction extends Action {

	/**
	 * Process the specified HTTP request, and create the corresponding HTTP response (or forward to another web component that will create it). Return an ActionForward instance describing where and how control should be forwarded.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		try {
			
			// A missing projectID yields null, and a non-numeric one such as "12a" fails parseInt.
			// Both throw NumberFormatException before the DAO is created.
			int _projectID = Integer.parseInt(request.getParameter("projectID"));

			ProjectDao dao = ProjectDaoFactory.create();
			Project dto = dao.findByPrimaryKey( _projectID );

			if( dto != null ) {
				// An absent crudMethod defaults to "view". The value is both stored in the form
				// and used as the forward name, so each value the pages send needs a forward of
				// the same name in this mapping.
				String crudMethod = request.getParameter("crudMethod");
				if( crudMethod == null )
					crudMethod = "view";
				ProjectForm projectForm = new ProjectForm();
				projectForm.setCrudMethod( crudMethod );

				projectForm.setProjectID( String.valueOf( dto.getProjectID() ) );

				projectForm.setTitle( dto.getTitle() );

				// Null dates stay null instead of becoming text. Set dates follow the default
				// locale, so the text shown depends on the server's locale settings.
				projectForm.setStartDate( dto.getStartDate() == null ? null : DateFormat.getDateTimeInstance().format(dto.getStartDate() ));

				projectForm.setEndDate( dto.getEndDate() == null ? null : DateFormat.getDateTimeInstance().format(dto.getEndDate() ));

				projectForm.setLead( dto.getLead() );

				projectForm.setShortTermImpactHorizon( String.valueOf( dto.getShortTermImpactHorizon() ) );

				projectForm.setMidTermImpactHorizon( String.valueOf( dto.getMidTermImpactHorizon() ) );

				projectForm.setParentProjectID( String.valueOf( dto.getParentProjectID() ) );

				projectForm.setName( dto.getName() );

				projectForm.setClientProjectID( dto.getClientProjectID() );

				projectForm.setDepartment( dto.getDepartment() );

				projectForm.setCubeSize( String.valueOf( dto.getCubeSize() ) );

				projectForm.setYaxisname( dto.getYaxisname() );

				projectForm.setYaxisvalue1label( dto.getYaxisvalue1label() );

				projectForm.setYaxisvalue2label( dto.getYaxisvalue2label() );

				projectForm.setYaxisvalue3label( dto.getYaxisvalue3label() );

				projectForm.setYaxisvalue4label( dto.getYaxisvalue4label() );

				projectForm.setYaxisvalue5label( dto.getYaxisvalue5label() );

				projectForm.setYaxisvalue1factor( String.valueOf( dto.getYaxisvalue1factor() ) );

				projectForm.setYaxisvalue2factor( String.valueOf( dto.getYaxisvalue2factor() ) );

				projectForm.setYaxisvalue3factor( String.valueOf( dto.getYaxisvalue3factor() ) );

				projectForm.setYaxisvalue4factor( String.valueOf( dto.getYaxisvalue4factor() ) );

				projectForm.setYaxisvalue5factor( String.valueOf( dto.getYaxisvalue5factor() ) );

				projectForm.setXaxisname( dto.getXaxisname() );

				projectForm.setXaxisvalue1label( dto.getXaxisvalue1label() );

				projectForm.setXaxisvalue2label( dto.getXaxisvalue2label() );

				projectForm.setXaxisvalue3label( dto.getXaxisvalue3label() );

				projectForm.setXaxisvalue4label( dto.getXaxisvalue4label() );

				projectForm.setXaxisvalue5label( dto.getXaxisvalue5label() );

				projectForm.setXaxisvalue1factor( String.valueOf( dto.getXaxisvalue1factor() ) );

				projectForm.setXaxisvalue2factor( String.valueOf( dto.getXaxisvalue2factor() ) );

				projectForm.setXaxisvalue3factor( String.valueOf( dto.getXaxisvalue3factor() ) );

				projectForm.setXaxisvalue4factor( String.valueOf( dto.getXaxisvalue4factor() ) );

				projectForm.setXaxisvalue5factor( String.valueOf( dto.getXaxisvalue5factor() ) );

				projectForm.setMinMidRiskLevel( String.valueOf( dto.getMinMidRiskLevel() ) );

				projectForm.setMaxMidRiskLevel( String.valueOf( dto.getMaxMidRiskLevel() ) );

				projectForm.setLowLevelColor( String.valueOf( dto.getLowLevelColor() ) );

				projectForm.setMidLevelColor( String.valueOf( dto.getMidLevelColor() ) );

				projectForm.setHighLevelColor( String.valueOf( dto.getHighLevelColor() ) );

				projectForm.setRiskBurnoff( dto.getRiskBurnoff() );

	        	// The form is stored in the session, so it outlives this request, and each later
	        	// project lookup replaces it.
	        	request.getSession().setAttribute( "Project" , projectForm );
				return( mapping.findForward( crudMethod ) );
			} else {
				// This is thrown only to reach the catch below, so a missing project produces the
				// same failure forward and error message as any other exception.
				throw new RuntimeException("Finder did not return any data");
			}

		} catch(Exception e) {
			ActionErrors _errors = new ActionErrors();
			// The error argument joins the exception's class and message. For example, a missing
			// project gives "java.lang.RuntimeException: Finder did not return any data".
			_errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getClass().getName() + ": " + e.getMessage() ) );
			saveErrors(request, _errors);
			return( mapping.findForward("failure") );
		}

	}

}
