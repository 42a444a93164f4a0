/*
 * Orders Milestone objects by name, description or date. sortType picks the field and sortOrder
 * the direction, and both should be set before a sort starts. Each case keeps only the sign of the
 * comparison and returns -sortOrder when the first key is greater, +sortOrder when it is smaller,
 * and 0 when the keys are equal.
 */
package com.sollaza.riskradar.sorting;

import com.sollaza.riskradar.beans.Milestone;

import java.util.Comparator;

public class MileStoneComparator implements Comparator 
{      
	private int sortType;
	/**
	 * The no-argument constructor leaves this 0, which makes every comparison return 0 until
	 * setSortOrder is called.
	 */
	private int sortOrder;

	public static final int MILESTONE_NAME_SORT=0;	
	public static final int MILESTONE_DESCRIPTION_SORT=1;
	public static final int MILESTONE_DATE_SORT=2;		

	public static final int ASCENDING_SORT=1;
	public static final int DESCENDING_SORT=-1;
	
	public MileStoneComparator()
	{		
	}

	public MileStoneComparator(int sortType, int a_order)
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
		Milestone mS1 = (Milestone)a_keyObject1;
		Milestone mS2 = (Milestone)a_keyObject2;
		
		int iValue = 0;
		long diff = 0;
		
		switch(sortType)
		{
			case MILESTONE_NAME_SORT:				//Milestone Name Sorting				
				 // Names are compared without regard to case, so "Kickoff" and "kickoff" tie.
				 iValue = mS1.getName().compareToIgnoreCase(mS2.getName());
				 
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
			case MILESTONE_DESCRIPTION_SORT:					//Milestone Description Sorting
				 iValue = mS1.getDescription().compareToIgnoreCase(mS2.getDescription());
	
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
			case MILESTONE_DATE_SORT:							//Milestone Date sorting
				// With sortOrder 1 the later date sorts first, because a positive millisecond
				// difference returns -1.
				diff = mS1.getDateObject().getTime() - mS2.getDateObject().getTime();
				
				if(diff > 0)
					return (DESCENDING_SORT * sortOrder);
				else if(diff < 0)
					return (ASCENDING_SORT * sortOrder);
				else 
					return 0;
						
		 // A sortType with no case treats every pair as equal.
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
