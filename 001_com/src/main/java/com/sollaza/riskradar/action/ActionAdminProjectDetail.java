package com.sollaza.riskradar.action;

import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.framework.action.ActionGeneric;
import com.sollaza.riskradar.framework.action.actionException;
import com.sollaza.riskradar.util.DateUtilities;
import com.sollaza.riskradar.util.LicenseManager;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Shows, creates, edits and deletes a subproject of the current project, working on the project
 * held in the session between preprocess and postprocess. For an admin the current project is
 * project 1; on the subproject screen it is the project the user selected.
 */
public class ActionAdminProjectDetail extends ActionGeneric
{
	public ActionAdminProjectDetail(String name, String target, String error)
	{
		super(name, target, error);
	}

	public String preprocess(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		try
		{
			// preprocess in ActionGeneric takes care of signout and security
			String target = super.preprocess(request, response);
			HttpSession session = request.getSession();
			Project parent = (Project)session.getAttribute("currentProjectObjectAttr");

			String projectID = request.getParameter("projectIDAttr");

			// A missing or empty id becomes -1, a new project, so no lookup happens.
			if (projectID == null || projectID.length() < 1)
				projectID = "-1";

			String secondaryAction = request.getParameter("secondaryActionAttr");
			if ("newAttr".equals(secondaryAction))
			{
				session.setAttribute("projectObjectAttr", newProject(parent));
				request.setAttribute("projectIDAttr", "-1");
				return target;
			}

			if (Integer.parseInt(projectID) == -1)
			{
				return target;
			}

			// The lists show the subprojects of the current project; the object in its tree is
			// the one edited, so the tree stays current.
			Project project = parent.getSubprojectById(projectID);
			if (project == null)
			{
				throw new actionException(Translator.getText("UNABLE_TO_LOAD_PROJECT") + projectID);
			}
			session.setAttribute("projectObjectAttr", project);

			return target;
		}
		catch(Throwable ex)
		{
			setError(request, response, ex);
			Util.handleException(ex);
			return error;
		}
	}

	public String postprocess(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		try
		{
			super.postprocess(request, response);

			HttpSession session = request.getSession();

			boolean saveData = new Boolean(request.getParameter("saveDataAttr")).booleanValue();
			User loggedInUser = (User)session.getAttribute("loggedInUserObjectAttr");
			String projectID = request.getParameter("projectIDAttr");
			Project parent = (Project)session.getAttribute("currentProjectObjectAttr");
			String secondaryAction = request.getParameter("secondaryActionAttr");
			Project project = (Project)session.getAttribute("projectObjectAttr");

			if (saveData && !"newAttr".equals(secondaryAction) && !"deleteAttr".equals(secondaryAction))
			{
				if (project == null)
				{
					throw new actionException(Translator.getText("UNABLE_TO_LOAD_PROJECT") + projectID);
				}
				// a name is used only once among the subprojects of a parent; checked before the
				// project in the parent's tree takes any posted value
				String name = request.getParameter("projectNameAttr");
				Enumeration e = parent.getSubprojects().elements();
				while (e.hasMoreElements())
				{
					Project subproject = (Project)e.nextElement();
					if (subproject.getId() != project.getId() && subproject.getName().equalsIgnoreCase(name))
					{
						throw new actionException(Translator.getText("DUPLICATE_PROJECT_NAME") + name);
					}
				}
				project.setTitle(request.getParameter("projectTitleAttr"));
				project.setName(name);
				project.setLead(request.getParameter("projectLeadAttr"));
				project.setStartDate(DateUtilities.parseDisplayDate(request.getParameter("projectStartDateAttr")));
				project.setEndDate(DateUtilities.parseDisplayDate(request.getParameter("projectEndDateAttr")));
				project.setShortTermImpactHorizon(request.getParameter("projectShortTermAttr"));
				project.setMidTermImpactHorizon(request.getParameter("projectMidTermAttr"));
				project.setClientProjectID(request.getParameter("clientProjectIDAttr"));
				project.setDepartment(request.getParameter("departmentAttr"));

				// a new project in the session has passed the licence limit in newProject
				if (project.getId() == -1)
				{
					project.setParentID(parent.getId());
					// The new project starts with copies of the parent's milestones. The insert
					// gives them the new project id before saveElements writes them.
					project.copyMilestones(parent);
					if(!(project.save(true, loggedInUser.getUserName())))
					{
						throw new actionException(Translator.getText("UNABLE_TO_SAVE_PROJECT") + project.getName());
					}
					parent.addSubproject(project);
					// enterprise users get their project 1 access level on the new project
					project.assignEnterpriseUsers(loggedInUser.getUserName());
					request.setAttribute("projectIDAttr", project.getId() + "");
				}
				else if(!(project.save(false, loggedInUser.getUserName())))
				{
					throw new actionException(Translator.getText("UNABLE_TO_SAVE_PROJECT") + project.getName());
				}
			}

			if ("newAttr".equals(secondaryAction))
			{
				// start over with a fresh project
				session.setAttribute("projectObjectAttr", newProject(parent));
				request.setAttribute("projectIDAttr", "-1");
			}
			else if ("deleteAttr".equals(secondaryAction))
			{
				if (project == null)
				{
					throw new actionException(Translator.getText("UNABLE_TO_LOAD_PROJECT") + projectID);
				}
				// an unsaved new project is only dropped from the session
				if (project.getId() != -1)
				{
					// deletes the risks, milestones, subprojects, triggers, values and user rights too
					if(!(project.delete()))
					{
						throw new actionException(Translator.getText("UNABLE_TO_DELETE_PROJECT") + project.getName());
					}
					parent.removeSubproject(project);
				}
				// once deleted, remove from session
				session.removeAttribute("projectObjectAttr");
				request.setAttribute("projectIDAttr", "-1");
			}
			return null;
		}
		catch(Throwable ex)
		{
			setError(request, response, ex);
			Util.handleException(ex);
			return error;
		}
	}

	/**
	 * An empty project under the given parent, once the licence allows another project.
	 */
	private Project newProject(Project parent) throws Exception
	{
		checkMaxProjects();
		Project project = new Project();
		project.setParentID(parent.getId());
		return project;
	}

	/**
	 * The licence limit on projects, counted as ActionProjectList counts them: project 1 and
	 * every project below it.
	 */
	private void checkMaxProjects() throws Exception
	{
		if (LicenseManager.getMaxProjects() != -1 &&
			(LicenseManager.getMaxProjects() <= Project.countAllProjects(Util.getProjectStartEnd(1))))
		{
			throw new Exception(Translator.getText("UNABLE_TO_CREATE_PROJECT"));
		}
	}
}
