/*
 * Orders Association objects by one field at a time. sortType picks the field and sortOrder sets
 * the direction. Both come from the two-argument constructor or the setters, and compare reads
 * them on every call, so changing them during a sort mixes two orderings. Each case reduces the
 * key difference to its sign. It returns -sortOrder when the first key is greater, +sortOrder when
 * it is smaller, and 0 on a tie.
 */
package com.sollaza.riskradar.sorting;

import com.sollaza.riskradar.beans.Association;

import java.util.Comparator;

public class AssociationComparator implements Comparator 
{      
	/**
	 * Selects which case of compare runs; a value with no case makes every pair compare equal.
	 */
	private int sortType;
	/**
	 * Every nonzero result is multiplied by this; the no-argument constructor leaves it 0, so
	 * compare returns 0 for all pairs until setSortOrder is called.
	 */
	private int sortOrder;

	public static final int ORDER_SORT=0;
	public static final int PRIORITY_SORT=1;
	public static final int TITLE_SORT=2;	
	public static final int POC_SORT=3;
	public static final int START_DATE_SORT=4;
	public static final int END_DATE_SORT=5;
	public static final int RESOLVED_DATE_SORT=6;
	

	/**
	 * With sortOrder set to this value the greater key comes first: ids 5 and 3 give a difference
	 * of 2, compare returns -1, and 5 sorts before 3.
	 */
	public static final int ASCENDING_SORT=1;
	public static final int DESCENDING_SORT=-1;
	
	public AssociationComparator()
	{		
	}

	public AssociationComparator(int sortType, int a_order)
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
		Association mS1 = (Association)a_keyObject1;
		Association mS2 = (Association)a_keyObject2;
		
		int iValue = 0;
		long diff = 0;
		
		switch(sortType)
		{
			case ORDER_SORT:				 //Order Sorting				
				 	// Only the sign of the id difference is used, so the size of the gap never
				 	// affects the result.
				 	iValue = mS1.getId() -  mS2.getId();
				 	if(iValue > 0)
				 		return (DESCENDING_SORT * sortOrder);
				 	else if(iValue < 0)
				 		return (ASCENDING_SORT * sortOrder);
				 	else 
				 		return 0;						 										 
			case PRIORITY_SORT:				//Priority Sorting
				 	iValue = mS1.getPriority() -  mS2.getPriority();
	
				 	if(iValue > 0)
				 		return (DESCENDING_SORT * sortOrder);
				 	else if(iValue < 0)
				 		return (ASCENDING_SORT * sortOrder);
				 	else 
				 		return 0;								
			case TITLE_SORT:				//Title sorting
				// Case is ignored, so titles such as "Alpha" and "alpha" compare equal and keep
				// their relative order under a stable sort.
				iValue = mS1.getTitle().compareToIgnoreCase(mS2.getTitle());
			
				if(iValue > 0)
					return (DESCENDING_SORT * sortOrder);
				else if(iValue < 0)
					return (ASCENDING_SORT * sortOrder);
				else 
					return 0;
			case POC_SORT:					// Point Of Contact Sorting	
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
						
			case END_DATE_SORT:
				// End Date Sorting
				diff = mS1.getEndDateObject().getTime() - mS2.getEndDateObject().getTime();
				
				if(diff > 0)
					return (DESCENDING_SORT * sortOrder);
				else if(diff < 0)
					return (ASCENDING_SORT * sortOrder);
				else 
					return 0;
			case RESOLVED_DATE_SORT:
				// Resolved Date Sorting
				diff = mS1.getResolvedDateObject().getTime() - mS2.getResolvedDateObject().getTime();
				
				if(diff > 0)
					return (DESCENDING_SORT * sortOrder);
				else if(diff < 0)
					return (ASCENDING_SORT * sortOrder);
				else 
					return 0;			
		 // Any sortType with no case returns 0, so the whole list counts as equal.
		 default:
			 return 0;
		}
	}
	
	/**
	 * Equal only to the same instance, so two comparators with identical sortType and sortOrder
	 * are still unequal.
	 */
	public boolean equals(Object a_keyObject2)
	{
		return (this == a_keyObject2);
	}
}
