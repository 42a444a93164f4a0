/*
 * Orders Project objects by one attribute chosen by sortType: name and id, title, department,
 * lead, security classification, association count or active risk count. sortOrder sets the
 * direction. Each case keeps only the sign of its comparison and returns -sortOrder when the first
 * project's key is greater, +sortOrder when it is smaller, and 0 on a tie. Text keys are compared
 * without regard to case.
 */
package com.sollaza.riskradar.sorting;

import com.sollaza.riskradar.beans.Project;

import java.util.Comparator;

public class ProjectComparator implements Comparator  
{      
	/**
	 * Chooses the case in compare; any value without a case makes every pair compare equal.
	 */
	private int sortType;
	/**
	 * The no-argument constructor leaves this 0, so all comparisons return 0 until setSortOrder is
	 * called.
	 */
	private int sortOrder;

	public static final int ID_SORT=0;	
	public static final int TITLE_SORT=1;
	public static final int DEPARTMENT_SORT=2;
	public static final int MANAGER_SORT=3;
	public static final int CLEARANCE_SORT=4;
	public static final int ASSOCIATIONS_SORT=5;	
	public static final int CHILD_ASSOCIATIONS_SORT=6;
	public static final int RISK_COUNT_SORT=7;

	/**
	 * With sortOrder 1 the greater key comes first: association counts 7 and 3 give 4, compare
	 * returns -1, and the project with 7 comes first.
	 */
	public static final int ASCENDING_SORT=1;
	public static final int DESCENDING_SORT=-1;
	
	public ProjectComparator()
	{		
	}

	public ProjectComparator(int sortType, int a_order)
	{		  
		this.sortType=sortType;
		sortOrder=a_order;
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
		Project p1 = (Project)a_keyObject1;
		Project p2 = (Project)a_keyObject2;
		
		int iValue = 0;
		
		switch(sortType)
		{
			case ID_SORT:				//Project ID Sorting				
				 // Joins name, "_" and id into one string and compares it as text, so ids order by
				 // characters. "P_10" against "P_9" is negative because '1' is less than '9'; with
				 // sortOrder 1 that returns +1, so P_9 sorts first.
				 iValue = (p1.getName() + "_" + p1.getId()).compareToIgnoreCase(
						 p2.getName() + "_" + p2.getId());
				 
				 if(iValue > 0)
				 {
					 return (DESCENDING_SORT * sortOrder);
				 }
				 else if(iValue < 0)
				 {					 
					 return (ASCENDING_SORT * sortOrder);
				 }
				 else
					 return 0;
								 										 
			case TITLE_SORT:				//Project Title Sorting
				 iValue = p1.getTitle().compareToIgnoreCase(p2.getTitle());
	
				 if(iValue > 0)
				 {
					 return (DESCENDING_SORT * sortOrder);
				 }
				 else if(iValue < 0)
				 {
					 return (ASCENDING_SORT * sortOrder);
				 }
				 else 
					return 0;								
			case DEPARTMENT_SORT:							//Project Department sorting
				iValue = p1.getDepartment().compareToIgnoreCase(p2.getDepartment());
				
				if(iValue > 0)
					return (DESCENDING_SORT * sortOrder);
				else if(iValue < 0)
					return (ASCENDING_SORT * sortOrder);
				else 
					return 0;
			case MANAGER_SORT:								// Project Manager Sorting	
				// The lead is compared as text without regard to case.
				iValue = p1.getLead().compareToIgnoreCase(p2.getLead());
			
				if(iValue > 0)
					return (DESCENDING_SORT * sortOrder);
				else if(iValue < 0)
					return (ASCENDING_SORT * sortOrder);
				else 
					return 0;
			case CLEARANCE_SORT:							// Project Clearance
				// Compares the classification's string form, so projects order alphabetically by
				// label.
				iValue = p1.getSecurityClassificationAsString().compareToIgnoreCase(p2.getSecurityClassificationAsString());
				
				if(iValue > 0)
					return (DESCENDING_SORT * sortOrder);
				else if(iValue < 0)
					return (ASCENDING_SORT * sortOrder);
				else 
					return 0;
			case ASSOCIATIONS_SORT:								// Project Associations Count
				// Only the sign of the count difference matters; equal counts return 0.
				iValue = p1.getNumAssociations() - p2.getNumAssociations();
				
				if(iValue > 0)
					return (DESCENDING_SORT * sortOrder);
				else if(iValue < 0)
					return (ASCENDING_SORT * sortOrder);
				else 
					return 0;
			case RISK_COUNT_SORT:								// Risk Count sorting
				// Compares active risk counts by the sign of their difference.
				iValue = p1.getNumActiveRisks() - p2.getNumActiveRisks();
								
				if(iValue > 0)
					return (DESCENDING_SORT * sortOrder);
				else if(iValue < 0)
					return (ASCENDING_SORT * sortOrder);
				else 
					return 0;
				
		 // Any sortType without a case returns 0, so the list counts as equal.
		 default:
			 return 0;
		}
	}
	
	/**
	 * Equal only to the same instance, not to another comparator with the same settings.
	 */
	public boolean equals(Object a_keyObject2)
	{
		return (this == a_keyObject2);
	}
}
