/*
 * Lets an object hold and expose a reference to its Project.
 */
package com.sollaza.riskradar.beans;

public interface ProjectVarRefImpl
{
  public Project getProjectReference();
  public void setProjectReference(Project project);
}
