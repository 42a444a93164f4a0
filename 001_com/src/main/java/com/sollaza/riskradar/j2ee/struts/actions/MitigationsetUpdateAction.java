package com.sollaza.riskradar.j2ee.struts.actions;

import com.sollaza.riskradar.j2ee.struts.forms.MitigationsetForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Process to update entity.
 */
public class MitigationsetUpdateAction extends Action {

	/**
	 * Process the specified HTTP request, and create the corresponding HTTP response (or forward to another web component that will create it). Return an ActionForward instance describing where and how control should be forwarded.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		MitigationsetForm mitigationsetForm = (MitigationsetForm)form;
		mitigationsetForm.reset();
		mitigationsetForm.setCrudMethod("update");
		return (mapping.findForward("success"));

	}

}
