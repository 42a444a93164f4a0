/*
 * Orders User objects by user name, department, access level in a project, or security clearance.
 * sortType picks the key and sortOrder the direction. The permissions case reads the project
 * field, so setProject should be called with the relevant project before sorting by
 * USER_PERMISSIONS_SORT. Each case returns -sortOrder when the first user's key is greater,
 * +sortOrder when it is smaller, and 0 on a tie.
 */
package com.sollaza.riskradar.sorting;

import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.User;

import java.util.Comparator;

public class UserComparator implements Comparator 
{      
	private int sortType;
	/**
	 * The no-argument constructor leaves this 0, so every comparison returns 0 until setSortOrder
	 * is called.
	 */
	private int sortOrder;

	/**
	 * Starts as a Project from its no-argument constructor, so permission comparisons never get
	 * null from this field.
	 */
	private Project project = new Project();
	
	public static final int USER_NAME_SORT=0;	
	public static final int USER_DEPARTMENT_SORT=1;
	public static final int USER_PERMISSIONS_SORT=2;		
	public static final int USER_CLEARANCE_SORT=3;	
	
	public static final int ASCENDING_SORT=1;
	public static final int DESCENDING_SORT=-1;
	
	public UserComparator()
	{		
	}

	public UserComparator(int sortType, int a_order)
	{		  
		this.sortType=sortType;
		sortOrder=a_order;
	}


	
	public Project getProject() {
		return project;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	public int getSortType()
	{
		return sortType;
	}

	public int getSortOrder()
	{
		return sortOrder;
	}

	public void setSortType(int a_type)
	{
		sortType=a_type;
	}

	public void setSortOrder(int a_order)
	{
		sortOrder=a_order;
	}

	public int compare(Object a_keyObject1, Object a_keyObject2)
	{
		User u1 = (User)a_keyObject1;
		User u2 = (User)a_keyObject2;
		
		int iValue = 0;
		
		switch(sortType)
		{
			case USER_NAME_SORT:				//Username sort
				 // User names are compared without regard to case, so names that differ only in
				 // capitals tie.
				 iValue = u1.getUserName().compareToIgnoreCase(u2.getUserName());
				 
				 if(iValue > 0)
					 return (DESCENDING_SORT * sortOrder);
				 else if(iValue < 0)
					 return (ASCENDING_SORT * sortOrder);
				 else 
					 return 0;
			case USER_DEPARTMENT_SORT:					//Department Sort				
				 iValue = u1.getDepartment().compareToIgnoreCase(u2.getDepartment());
				 
				 if(iValue > 0)
					 return (DESCENDING_SORT * sortOrder);
				 else if(iValue < 0)
					 return (ASCENDING_SORT * sortOrder);
				 else 
					 return 0;
								 										 
			case USER_PERMISSIONS_SORT:				//Permissions sort
				// Both users' access levels are looked up against the same project, so the order
				// reflects rights in that one project. With sortOrder 1 the higher level comes
				// first.
				iValue = u1.getAccessLevel(project) - u2.getAccessLevel(project);
	
				if(iValue > 0)
				{
					return (DESCENDING_SORT * sortOrder);
				}
				else if(iValue < 0)
				{
					return (ASCENDING_SORT * sortOrder);
				}
				else
				{
					return 0;
				}							
			case USER_CLEARANCE_SORT:				//Clearance Sort
				// Clearances are compared as text, so they order alphabetically by label.
				iValue = u1.getSecurityClearance().compareToIgnoreCase(u2.getSecurityClearance());
	
				if(iValue > 0)
					return (DESCENDING_SORT * sortOrder);
				else if(iValue < 0)
					return (ASCENDING_SORT * sortOrder);
				else 
					return 0;					
		 // Any sortType without a case returns 0 for every pair.
		 default:
			 return 0;
		}
	}
	
	/**
	 * Equal only to the same instance, not to another comparator with the same settings or
	 * project.
	 */
	public boolean equals(Object a_keyObject2)
	{
		return (this == a_keyObject2);
	}
}
