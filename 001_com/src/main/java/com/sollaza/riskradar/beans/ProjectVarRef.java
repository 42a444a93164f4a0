package com.sollaza.riskradar.beans;

import com.sollaza.riskradar.util.Util2;

import java.io.Serializable;

/**
 * A mutable holder of a Project. Beans that share one holder all see the project set in it.
 */
public class ProjectVarRef implements ProjectVarRefImpl, Serializable
{
  private static final long serialVersionUID = 1L;

  private Project projectReference;

  public Project getProjectReference()
  {
    return projectReference;
  }

  public void setProjectReference(Project project)
  {
    this.projectReference = project;
  }

  /**
   * Returns a shallow copy of the project (Persistent.clone), so the caller can clear members of
   * the copy without touching the original. Gives null if the copy fails.
   */
  public static Project cloneProject(Project project)
  {
    try
    {
      return (Project) project.clone();
    }
    catch (CloneNotSupportedException e)
    {
      Util2.handleException(e);
      return null;
    }
  }
}
