package com.sollaza.riskradar.j2ee.struts.actions;

import com.sollaza.riskradar.j2ee.struts.forms.MitigationstepForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Process to insert entity.
 */
public class MitigationstepInsertAction extends Action {

	/**
	 * Process the specified HTTP request, and create the corresponding HTTP response (or forward to another web component that will create it). Return an ActionForward instance describing where and how control should be forwarded.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		MitigationstepForm mitigationstepForm = (MitigationstepForm)form;
		mitigationstepForm.reset();
		mitigationstepForm.setCrudMethod("insert");
		return (mapping.findForward("success"));

	}

}
