/*
 * Prepares the submitted risk trigger form for a delete. It clears the form, marks its crud method
 * as "delete" and forwards to "success"; RisktriggerSaveAction later reads that marker to choose
 * its DAO call.
 */
package com.sollaza.riskradar.j2ee.struts.actions;

import com.sollaza.riskradar.j2ee.struts.forms.RisktriggerForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RisktriggerDeleteAction extends Action {
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws java.lang.Exception {
		RisktriggerForm risktriggerForm = (RisktriggerForm) form;
		risktriggerForm.reset();
		// This is set after reset(), so nothing reset() does can overwrite the marker.
		risktriggerForm.setCrudMethod("delete");
		return mapping.findForward("success");
	}
}
