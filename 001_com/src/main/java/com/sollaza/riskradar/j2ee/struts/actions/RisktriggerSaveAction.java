/*
 * Persists a risk trigger from the submitted form. Each string field is parsed into a new
 * Risktrigger, and then the form's crud method, set earlier by the Insert, Update or Delete
 * action, selects insert, update or delete on the DAO. The action then forwards to "success"; any
 * exception becomes a global "internal.error" message and the "failure" forward.
 */
package com.sollaza.riskradar.j2ee.struts.actions;

import com.sollaza.riskradar.j2ee.dao.RisktriggerDao;
import com.sollaza.riskradar.j2ee.dto.Risktrigger;
import com.sollaza.riskradar.j2ee.factory.RisktriggerDaoFactory;
import com.sollaza.riskradar.j2ee.struts.forms.RisktriggerForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class RisktriggerSaveAction extends Action {
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws java.lang.Exception {
		try {
			RisktriggerForm risktriggerForm = (RisktriggerForm) form;
			RisktriggerDao dao = RisktriggerDaoFactory.create();
			Risktrigger dto = new Risktrigger();
			// All parsing happens before any DAO call, so a blank or non-numeric field such as "x"
			// throws and nothing is written.
			dto.setProjectID(Integer.parseInt(risktriggerForm.getProjectID()));
			dto.setRiskID(Integer.parseInt(risktriggerForm.getRiskID()));
			dto.setTriggerID(Integer.parseInt(risktriggerForm.getTriggerID()));
			// parseShort rejects values outside -32768 to 32767, such as "40000".
			dto.setTriggerRule(Short.parseShort(risktriggerForm.getTriggerRule()));
			dto.setTriggerValue(risktriggerForm.getTriggerValue());
			dto.setTriggerField(Integer.parseInt(risktriggerForm.getTriggerField()));
			// perform insert, update, or delete operation...
			if (risktriggerForm.getCrudMethod().equalsIgnoreCase("insert")) {
				dao.insert(dto);
			} else if (risktriggerForm.getCrudMethod().equalsIgnoreCase("update")) {
				dao.update(dto.createPk(), dto);
			} else if (risktriggerForm.getCrudMethod().equalsIgnoreCase("delete")) {
				dao.delete(dto.createPk());
			}
			return mapping.findForward("success");
		} catch (Exception e) {
			ActionErrors _errors = new ActionErrors();
			_errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getClass().getName() + ": " + e.getMessage()));
			saveErrors(request, _errors);
			return mapping.findForward("failure");
		}
	}
}
