/*
 * Copies the submitted MitigationsetForm into a new Mitigationset and applies the operation named
 * by the form's crudMethod through a DAO from MitigationsetDaoFactory. Insert passes the whole
 * record, while update and delete pass the key that createPk builds from it. Any exception,
 * whether from parsing or from the DAO, becomes a global error and leads to the failure forward.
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

/**
 * Process to create, delete and update entity.
 */
public class MitigationsetSaveAction extends Action {

	/**
	 * Process the specified HTTP request, and create the corresponding HTTP response (or forward to another web component that will create it). Return an ActionForward instance describing where and how control should be forwarded.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		try {
			MitigationsetForm mitigationsetForm = (MitigationsetForm) form;
			MitigationsetDao dao = MitigationsetDaoFactory.create();
			Mitigationset dto = new Mitigationset();

			// The numeric fields are parsed for every operation, delete included. A null, blank or
			// non-numeric ID throws NumberFormatException before any DAO call, and the catch below
			// turns that into the failure forward.
			dto.setMitigationSetID( Integer.parseInt(mitigationsetForm.getMitigationSetID()) );
			
			dto.setProjectID( Integer.parseInt(mitigationsetForm.getProjectID()) );
			
			dto.setRiskId( Integer.parseInt(mitigationsetForm.getRiskId()) );
			
			dto.setTitle( mitigationsetForm.getTitle() );
			
			dto.setAffectedPhase( mitigationsetForm.getAffectedPhase() );
			
			dto.setControl( mitigationsetForm.getControl() );
			
			dto.setCategory( mitigationsetForm.getCategory() );
			
			dto.setSource( mitigationsetForm.getSource() );
			
			dto.setSecondaryAffectedPhase( mitigationsetForm.getSecondaryAffectedPhase() );
			
			dto.setSecondaryCategory( mitigationsetForm.getSecondaryCategory() );
			
			dto.setSecondarySource( mitigationsetForm.getSecondarySource() );
			

			// Matching ignores case, so "Insert" also matches. A null crudMethod throws here and
			// is caught. A value matching none of the three makes no DAO call but still forwards
			// to success.
			if( mitigationsetForm.getCrudMethod().equalsIgnoreCase("insert")) {
				dao.insert(dto);
			} else if (mitigationsetForm.getCrudMethod().equalsIgnoreCase("update")) {
				dao.update( dto.createPk(), dto);
			} else if (mitigationsetForm.getCrudMethod().equalsIgnoreCase("delete")) {
				dao.delete(dto.createPk());
			}
			return (mapping.findForward("success"));

		} catch(Exception e) {
			ActionErrors _errors = new ActionErrors();
			// The single argument joins the exception class and its message. For example, an ID of
			// "abc" gives "java.lang.NumberFormatException: For input string: "abc"".
			_errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getClass().getName() + ": " + e.getMessage() ) );
			saveErrors(request, _errors);
			return( mapping.findForward("failure") );
		}

	}

}
