/*
 * Converts a submitted ProjectvaluesForm into a Projectvalues object and inserts, updates or
 * deletes it through the DAO according to the form's crudMethod. It forwards to "success"
 * afterwards. On any exception it forwards to "failure" with the exception class and message as a
 * global error.
 */
package com.sollaza.riskradar.j2ee.struts.actions;

import com.sollaza.riskradar.j2ee.dao.ProjectvaluesDao;
import com.sollaza.riskradar.j2ee.dto.Projectvalues;
import com.sollaza.riskradar.j2ee.factory.ProjectvaluesDaoFactory;
import com.sollaza.riskradar.j2ee.struts.forms.ProjectvaluesForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class ProjectvaluesSaveAction extends Action
{

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        try {
            ProjectvaluesForm projectvaluesForm = (ProjectvaluesForm)form;

            ProjectvaluesDao dao = ProjectvaluesDaoFactory.create();
            Projectvalues dto = new Projectvalues();

            // All four numeric fields must parse as ints. A blank display sequence, for example,
            // throws NumberFormatException before the DAO is touched, even for a delete, which
            // then passes on only the key from createPk().
            dto.setProjectID(Integer.parseInt(projectvaluesForm.getProjectID()));
            dto.setValueID(Integer.parseInt(projectvaluesForm.getValueID()));
            dto.setValueType(Integer.parseInt(projectvaluesForm.getValueType()));
            dto.setName(projectvaluesForm.getName());
            dto.setDisplaySeq(Integer.parseInt(projectvaluesForm.getDisplaySeq()));
            dto.setWorkflowSeq(Integer.parseInt(projectvaluesForm.getWorkflowSeq()));

            // Case is ignored, so "Update" matches. An unknown mode writes nothing but still
            // forwards to "success", and a null mode throws into the catch.
            if (projectvaluesForm.getCrudMethod().equalsIgnoreCase("insert"))
                dao.insert(dto);
            else if (projectvaluesForm.getCrudMethod().equalsIgnoreCase("update"))
                dao.update(dto.createPk(), dto);
            else if (projectvaluesForm.getCrudMethod().equalsIgnoreCase("delete"))
                dao.delete(dto.createPk());

            return mapping.findForward("success");
        } catch (Exception e) {
            ActionErrors _errors = new ActionErrors();
            _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getClass().getName()+": "+e.getMessage()));
            saveErrors( request, _errors );
            return mapping.findForward("failure");
        }
    }
}
