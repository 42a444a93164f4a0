/*
 * Loads one project value by its three-part key taken from request parameters and copies it into a
 * new ProjectvaluesForm, with numbers rendered as text. It stores that form in the session under
 * "Projectvalues". The forward taken is named after the requested crudMethod, so one lookup serves
 * viewing and the edit modes. A bad parameter, a missing record or a DAO error forwards to
 * "failure" with a global error message.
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

public class ProjectvaluesFindByPrimaryKeyAction extends Action
{

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        try {
            // A missing or non-numeric parameter makes parseInt throw NumberFormatException, which
            // the catch below turns into the failure forward.
            int _valueID = (Integer.parseInt(request.getParameter("valueID")));
            int _projectID = (Integer.parseInt(request.getParameter("projectID")));
            int _valueType = (Integer.parseInt(request.getParameter("valueType")));

            ProjectvaluesDao dao = ProjectvaluesDaoFactory.create();
            Projectvalues dto;

            // Arguments go in the order valueID, projectID, valueType; e.g. valueID=7,
            // projectID=3, valueType=2 calls findByPrimaryKey(7, 3, 2).
            dto = dao.findByPrimaryKey(_valueID,_projectID,_valueType);

            // A null result is turned into an exception so it takes the same failure path and
            // message as any other error.
            if (dto == null)
                throw new RuntimeException("Finder did not return any data");

            String crudMethod = request.getParameter("crudMethod");
            // Without a crudMethod parameter, the mode and the forward name both become "view".
            // Any value given is used unchanged as the forward name, so the mapping needs a
            // forward of that name.
            if ( crudMethod == null )
                crudMethod = "view";

            ProjectvaluesForm projectvaluesForm = new ProjectvaluesForm();
            projectvaluesForm.setCrudMethod( crudMethod );
            projectvaluesForm.setProjectID( String.valueOf(dto.getProjectID()) );
            projectvaluesForm.setValueID( String.valueOf(dto.getValueID()) );
            projectvaluesForm.setValueType( String.valueOf(dto.getValueType()) );
            projectvaluesForm.setName( dto.getName() );
            projectvaluesForm.setDisplaySeq( String.valueOf(dto.getDisplaySeq()) );
            projectvaluesForm.setWorkflowSeq( String.valueOf(dto.getWorkflowSeq()) );

            // The form goes into the session, not the request, and replaces any form stored
            // earlier under this name.
            request.getSession().setAttribute( "Projectvalues", projectvaluesForm );
            return mapping.findForward( crudMethod );
        } catch (Exception e) {
            ActionErrors _errors = new ActionErrors();
            _errors.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage("internal.error",e.getClass().getName()+": "+e.getMessage()));
            saveErrors(request,_errors);
            return mapping.findForward("failure");
        }
    }
}
