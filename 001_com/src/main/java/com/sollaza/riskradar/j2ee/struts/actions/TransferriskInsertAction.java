/*
 * Prepares the submitted transfer risk form for an insert. It clears the form, sets its crud
 * method to "insert" and forwards to "success", where a later step can read the marker.
 */
package com.sollaza.riskradar.j2ee.struts.actions;

import com.sollaza.riskradar.j2ee.struts.forms.TransferriskForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TransferriskInsertAction extends Action {
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws java.lang.Exception {
		TransferriskForm transferriskForm = (TransferriskForm) form;
		transferriskForm.reset();
		// This is set after reset(), so nothing reset() does can overwrite the marker.
		transferriskForm.setCrudMethod("insert");
		return mapping.findForward("success");
	}
}
