package com.sollaza.riskradar.j2ee;

import com.sollaza.riskradar.j2ee.dao.ProjectDao;
import com.sollaza.riskradar.j2ee.dto.Project;
import com.sollaza.riskradar.j2ee.dto.ProjectPk;
import com.sollaza.riskradar.j2ee.exceptions.ProjectDaoException;
import com.sollaza.riskradar.j2ee.factory.ProjectDaoFactory;

/**
 * Static entry points over ProjectDao. Each call takes a fresh DAO from ProjectDaoFactory. Failures
 * are printed to standard error and swallowed, so callers see null rather than an exception.
 */
public class ProjectAccessor {

    /**
     * Method 'findWhereProjectIDEquals'
     *
     * @param projectID
     * @return Project, or null when there is none or the DAO call fails
     */
    public static Project findWhereProjectIDEquals(int projectID) {
        Project _result = null;
        try {
            // Get the DAO
            ProjectDao _dao = getProjectDao();
            // Find by project ID
            _result = _dao.findWhereProjectIDEquals(projectID);
        } catch (Exception _e) {
            _e.printStackTrace();
        }
        return _result;
    }

    /**
     * Method 'getProjectDao'
     *
     * @return ProjectDao
     */
    public static ProjectDao getProjectDao() {
        return ProjectDaoFactory.create();
    }

    public static Project getProjectInstance() {
		return new Project();
    }

    /**
     * Updates the stored row whose projectID is the project's with all of the project's values.
     */
    public static void updateByProjectID(Project project) {
    	try {
    		ProjectPk projectPk = new ProjectPk();
    		projectPk.setProjectID(project.getProjectID());
    		ProjectDao _dao = getProjectDao();
    		_dao.update(projectPk, project);
    	} catch (ProjectDaoException e) {
    		e.printStackTrace();
    	}
      }

}
