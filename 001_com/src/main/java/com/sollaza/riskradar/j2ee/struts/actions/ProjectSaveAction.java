/*
 * Turns a submitted project edit form into a Project object and writes it through the project DAO
 * as an insert, update or delete, chosen by the form's crudMethod. Every text field is converted
 * to its typed value before any DAO call. Any conversion or DAO failure lands in one catch block,
 * which reports the exception as a global error and forwards to "failure". A completed run
 * forwards to "success".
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

public class ProjectSaveAction extends Action
{

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        try {
            ProjectForm projectForm = (ProjectForm)form;

            ProjectDao dao = ProjectDaoFactory.create();
            Project dto = new Project();

            // Integer.parseInt throws NumberFormatException for null, blank or non-numeric text,
            // such as an empty project ID, which skips the DAO call and ends in the catch block.
            dto.setProjectID(Integer.parseInt(projectForm.getProjectID()));
            dto.setTitle(projectForm.getTitle());
            // A null or whitespace-only date becomes null. Other text must match the
            // default-locale date-time style of DateFormat.getDateTimeInstance(), or parse throws
            // ParseException and the save fails; RiskFindByPrimaryKeyAction formats its dates with
            // the same style.
            dto.setStartDate((projectForm.getStartDate() == null) || (projectForm.getStartDate().trim().length() == 0) ? null : DateFormat.getDateTimeInstance().parse(projectForm.getStartDate()));
            dto.setEndDate((projectForm.getEndDate() == null) || (projectForm.getEndDate().trim().length() == 0) ? null : DateFormat.getDateTimeInstance().parse(projectForm.getEndDate()));
            dto.setLead(projectForm.getLead());
            dto.setShortTermImpactHorizon(Integer.parseInt(projectForm.getShortTermImpactHorizon()));
            dto.setMidTermImpactHorizon(Integer.parseInt(projectForm.getMidTermImpactHorizon()));
            dto.setParentProjectID(Integer.parseInt(projectForm.getParentProjectID()));
            dto.setName(projectForm.getName());
            dto.setClientProjectID(projectForm.getClientProjectID());
            dto.setDepartment(projectForm.getDepartment());
            // Short.parseShort accepts only -32768 to 32767, so a cube size of "40000" throws
            // NumberFormatException even though it is a valid int.
            dto.setCubeSize(Short.parseShort(projectForm.getCubeSize()));
            dto.setYaxisname(projectForm.getYaxisname());
            dto.setYaxisvalue1label(projectForm.getYaxisvalue1label());
            dto.setYaxisvalue2label(projectForm.getYaxisvalue2label());
            dto.setYaxisvalue3label(projectForm.getYaxisvalue3label());
            dto.setYaxisvalue4label(projectForm.getYaxisvalue4label());
            dto.setYaxisvalue5label(projectForm.getYaxisvalue5label());
            // Y-axis factors parse as floats while the X-axis factors below parse as ints. So
            // "1.5" or " 2 " with spaces is accepted here, but both are rejected for an X-axis
            // factor; a null factor makes parseFloat throw NullPointerException.
            dto.setYaxisvalue1factor(Float.parseFloat(projectForm.getYaxisvalue1factor()));
            dto.setYaxisvalue2factor(Float.parseFloat(projectForm.getYaxisvalue2factor()));
            dto.setYaxisvalue3factor(Float.parseFloat(projectForm.getYaxisvalue3factor()));
            dto.setYaxisvalue4factor(Float.parseFloat(projectForm.getYaxisvalue4factor()));
            dto.setYaxisvalue5factor(Float.parseFloat(projectForm.getYaxisvalue5factor()));
            dto.setXaxisname(projectForm.getXaxisname());
            dto.setXaxisvalue1label(projectForm.getXaxisvalue1label());
            dto.setXaxisvalue2label(projectForm.getXaxisvalue2label());
            dto.setXaxisvalue3label(projectForm.getXaxisvalue3label());
            dto.setXaxisvalue4label(projectForm.getXaxisvalue4label());
            dto.setXaxisvalue5label(projectForm.getXaxisvalue5label());
            dto.setXaxisvalue1factor(Integer.parseInt(projectForm.getXaxisvalue1factor()));
            dto.setXaxisvalue2factor(Integer.parseInt(projectForm.getXaxisvalue2factor()));
            dto.setXaxisvalue3factor(Integer.parseInt(projectForm.getXaxisvalue3factor()));
            dto.setXaxisvalue4factor(Integer.parseInt(projectForm.getXaxisvalue4factor()));
            dto.setXaxisvalue5factor(Integer.parseInt(projectForm.getXaxisvalue5factor()));
            dto.setMinMidRiskLevel(Float.parseFloat(projectForm.getMinMidRiskLevel()));
            dto.setMaxMidRiskLevel(Float.parseFloat(projectForm.getMaxMidRiskLevel()));
            dto.setLowLevelColor(Integer.parseInt(projectForm.getLowLevelColor()));
            dto.setMidLevelColor(Integer.parseInt(projectForm.getMidLevelColor()));
            dto.setHighLevelColor(Integer.parseInt(projectForm.getHighLevelColor()));
            dto.setRiskBurnoff(projectForm.getRiskBurnoff());

            // The DTO is fully built before this branch, so a parse failure never reaches the DAO,
            // and a delete still needs every field to parse even though only the key from
            // createPk() is passed on. The comparison ignores case. A null crudMethod throws into
            // the catch, and any other value writes nothing but still forwards to "success".
            if (projectForm.getCrudMethod().equalsIgnoreCase("insert"))
                dao.insert(dto);
            else if (projectForm.getCrudMethod().equalsIgnoreCase("update"))
                dao.update(dto.createPk(), dto);
            else if (projectForm.getCrudMethod().equalsIgnoreCase("delete"))
                dao.delete(dto.createPk());

            return mapping.findForward("success");
        } catch (Exception e) {
            ActionErrors _errors = new ActionErrors();
            // The "internal.error" message gets the exception class and message joined as its
            // argument, e.g. "java.lang.NumberFormatException: For input string: "abc"".
            _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getClass().getName()+": "+e.getMessage()));
            // saveErrors stores the errors on the request so the page reached through "failure"
            // can show them.
            saveErrors( request, _errors );
            return mapping.findForward("failure");
        }
    }
}
