/*
 * Orders MitigationStep objects by id, step order, title, responsible person, or start, due or
 * completed date. sortType chooses the case and sortOrder the direction. Each case turns a
 * difference into its sign and returns -sortOrder when the first step's key is greater, +sortOrder
 * when it is smaller, and 0 on a tie. Dates are compared as millisecond longs and text without
 * regard to case.
 */
package com.sollaza.riskradar.sorting;

import com.sollaza.riskradar.beans.MitigationStep;

import java.util.Comparator;

public class MitigationStepComparator implements Comparator 
{
	/**
	 * Selects the case in compare; values outside the listed constants fall to the default and
	 * give 0.
	 */
	private int sortType;
	/**
	 * The no-argument constructor leaves this 0, so every comparison returns 0 until a direction
	 * is set.
	 */
	private int sortOrder;

	public static final int ORDER_SORT=0;
	public static final int STEP_SORT=1;
	public static final int TITLE_SORT=2;	
	public static final int POC_SORT=3;
	public static final int START_DATE_SORT=4;
	public static final int DUE_DATE_SORT=5;
	public static final int COMPLETED_DATE_SORT=6;

	/**
	 * With sortOrder 1 the greater key comes first: step orders 4 and 2 give 2, compare returns
	 * -1, and order 4 sorts before order 2.
	 */
	public static final int ASCENDING_SORT=1;
	public static final int DESCENDING_SORT=-1;
	
	public MitigationStepComparator()
	{		
	}

	public MitigationStepComparator(int sortType, int a_order)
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
		MitigationStep mS1 = (MitigationStep)a_keyObject1;
		MitigationStep mS2 = (MitigationStep)a_keyObject2;
		
		int iValue = 0;
		long diff = 0;
		
		switch(sortType)
		{
			case ORDER_SORT:				 //Order Sorting				
				 	// This case compares getId; STEP_SORT below is the one that compares getOrder.
				 	iValue = mS1.getId() -  mS2.getId();
				 	if(iValue > 0)
				 		return (DESCENDING_SORT * sortOrder);
				 	else if(iValue < 0)
				 		return (ASCENDING_SORT * sortOrder);
				 	else 
				 		return 0;						 										 
			case STEP_SORT:				//Mitigation Step Order Sorting
				 	iValue = mS1.getOrder() -  mS2.getOrder();
	
				 	if(iValue > 0)
				 		return (DESCENDING_SORT * sortOrder);
				 	else if(iValue < 0)
				 		return (ASCENDING_SORT * sortOrder);
				 	else 
				 		return 0;								
			case TITLE_SORT:				//Mitigation Step Title sorting
				// Titles are compared without regard to case, so differently capitalised copies of
				// the same title tie.
				iValue = mS1.getTitle().compareToIgnoreCase(mS2.getTitle());
			
				if(iValue > 0)
					return (DESCENDING_SORT * sortOrder);
				else if(iValue < 0)
					return (ASCENDING_SORT * sortOrder);
				else 
					return 0;
			case POC_SORT:					// Point Of Contact Sorting	
				// Responsible persons are compared as text without regard to case.
				iValue = mS1.getResponsiblePerson().compareToIgnoreCase(mS2.getResponsiblePerson());
			
				if(iValue > 0)
					return (DESCENDING_SORT * sortOrder);
				else if(iValue < 0)
					return (ASCENDING_SORT * sortOrder);
				else 
					return 0;
			case START_DATE_SORT:
				// Start Date Sorting
				diff = mS1.getStartDateObject().getTime() - mS2.getStartDateObject().getTime();
				
				if(diff > 0)
					return (DESCENDING_SORT * sortOrder);
				else if(diff < 0)
					return (ASCENDING_SORT * sortOrder);
				else 
					return 0;
						
			case DUE_DATE_SORT:
				// Due Date Sorting
				diff = mS1.getDueDateObject().getTime() - mS2.getDueDateObject().getTime();
				
				if(diff > 0)
					return (DESCENDING_SORT * sortOrder);
				else if(diff < 0)
					return (ASCENDING_SORT * sortOrder);
				else 
					return 0;
			case COMPLETED_DATE_SORT:
				// Completed Date Sorting
				diff = mS1.getCompletedDateObject().getTime() - mS2.getCompletedDateObject().getTime();
				
				if(diff > 0)
					return (DESCENDING_SORT * sortOrder);
				else if(diff < 0)
					return (ASCENDING_SORT * sortOrder);
				else 
					return 0;			
		 // A sortType with no case returns 0 for every pair.
		 default:
			 return 0;
		}
	}
	
	/**
	 * Equal only to the same instance, so two comparators with equal settings are still unequal.
	 */
	public boolean equals(Object a_keyObject2)
	{
		return (this == a_keyObject2);
	}
}
