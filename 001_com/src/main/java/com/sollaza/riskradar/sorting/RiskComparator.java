/*
 * Orders Risk objects by one of thirteen keys picked by sortType, in a direction set by sortOrder.
 * The keys are exposure, order, largest impact label, probability label, identification date, id,
 * title, owner, control, status, category and early impact date. Each case computes a difference
 * in an int, long, double or float holder and keeps only its sign. It returns -sortOrder when the
 * first risk's key is greater, +sortOrder when it is smaller, and 0 on a tie, so with sortOrder 1
 * the greater key comes first. Text keys are compared without regard to case, and dates by their
 * millisecond values.
 */
package com.sollaza.riskradar.sorting;

import com.sollaza.riskradar.beans.Risk;

import java.util.Comparator;

public class RiskComparator implements Comparator  
{      
	/**
	 * Chooses the case in compare; a value matching no constant falls to the default and gives 0
	 * for every pair.
	 */
	private int sortType;
	/**
	 * The no-argument constructor leaves this 0, so every comparison returns 0 until setSortOrder
	 * is called.
	 */
	private int sortOrder;

	public static final int RISK_EXPOSURE_SORT=0;
	public static final int RISK_PRIORITY_SORT=1;
	public static final int RISK_MAX_IMPACT_SORT=2;	
	public static final int RISK_PROBABILITY_SORT=3;
	public static final int RISK_IDENTIFICATION_DATE_SORT=4;
	public static final int RISK_ID_SORT=5;
	public static final int RISK_TITLE_SORT=6;
	public static final int RISK_OWNER_SORT=7;
	public static final int RISK_CONTROL_SORT=8;
	public static final int RISK_STATUS_SORT=9;
	/**
	 * Its case compares getOrder exactly as RISK_PRIORITY_SORT does, so both values give the same
	 * ordering.
	 */
	public static final int RISK_PRIORIY_SORT=10;
	public static final int RISK_CAT_TYPE_SORT=11;
	public static final int RISK_EARLY_IMPACT_SORT=12;

	/**
	 * With sortOrder 1 the greater key comes first: risk ids 12 and 8 give 4, compare returns -1,
	 * and risk 12 comes first.
	 */
	public static final int ASCENDING_SORT=1;
	public static final int DESCENDING_SORT=-1;
	
	public RiskComparator()
	{		
	}

	public RiskComparator(int sortType, int a_order)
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
		Risk risk1 = (Risk)a_keyObject1;
		Risk risk2 = (Risk)a_keyObject2;
		
		int iValue = 0;	//holder for integer result
		long diff = 0;	//holder for date result
		// diff2 holds the exposure difference as a double; diff3 holds the probability label
		// comparison as a float.
		double diff2 = 0;
		float diff3 = 0;
		
		switch(sortType)
		{
			case RISK_EXPOSURE_SORT:		//Risk exposure sort				
				 // Exposures are compared through doubleValue, and only the sign of the difference
				 // is used; exposures of 0.4 and 0.25 give a positive difference and return
				 // -sortOrder.
				 diff2 = risk1.getExposure().doubleValue() - risk2.getExposure().doubleValue();
				 
				 if(diff2 > 0)
					 return (DESCENDING_SORT * sortOrder);
				 else if(diff2 < 0)
					 return (ASCENDING_SORT * sortOrder);
				 else
					 return 0;
			case RISK_PRIORITY_SORT:		//Risk Priority sort				
				 // Priority is read from getOrder, and the sign of the difference decides the
				 // result.
				 iValue = risk1.getOrder() - risk2.getOrder();
				 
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
			case RISK_MAX_IMPACT_SORT:		//Risk Large Impact sort				
				// Impact labels are compared as text, so they order alphabetically rather than by
				// any level behind them.
				iValue = risk1.getLargestImpactLabel().compareToIgnoreCase(risk2.getLargestImpactLabel());
				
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
			case RISK_PROBABILITY_SORT:		//Risk Probabililty sort				
				// The int result of compareToIgnoreCase is widened to float, and only its sign is
				// tested. Probability labels therefore order alphabetically.
				diff3 = risk1.getProbabilityLabel().compareToIgnoreCase(risk2.getProbabilityLabel());
				
				if(diff3 > 0)
				{					 
					return (DESCENDING_SORT * sortOrder);
				}
				else if(diff3 < 0)
				{					 
					 return (ASCENDING_SORT * sortOrder);
				}
				else 
				{
					return 0;
				}
			case RISK_IDENTIFICATION_DATE_SORT:			//This is the risk date sort
				// Identification dates are compared by their exact millisecond values.
				diff = risk1.getIdentificationDateObject().getTime() - risk2.getIdentificationDateObject().getTime();
		
				if(diff > 0)
					return (DESCENDING_SORT * sortOrder);
				else if(diff < 0)
					return (ASCENDING_SORT * sortOrder);
				else 
					return 0;
			case RISK_ID_SORT:			// This is the risk id sort
				// Ids are compared by the sign of their difference; equal ids return 0.
				iValue = risk1.getId() -  risk2.getId();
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
			case RISK_TITLE_SORT:					// This is the risk title sort
				iValue = risk1.getTitle().compareToIgnoreCase(risk2.getTitle());
                
                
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
			case RISK_OWNER_SORT:						// This is the risk owner sort				
				// Owner, control, status and category below all compare their string forms without
				// regard to case.
				iValue = risk1.getOwnerAsString().compareToIgnoreCase(risk2.getOwnerAsString());
				
				if(iValue > 0)
					 return (DESCENDING_SORT * sortOrder);
				 else if(iValue < 0)
					 return (ASCENDING_SORT * sortOrder);
				 else 
					 return 0;
			case RISK_CONTROL_SORT:							// Risk Control Sort
				iValue = risk1.getControlAsString().compareToIgnoreCase(risk2.getControlAsString());
				
				if(iValue > 0)
					 return (DESCENDING_SORT * sortOrder);
				 else if(iValue < 0)
					 return (ASCENDING_SORT * sortOrder);
				 else 
					 return 0;					
			case RISK_STATUS_SORT:								// Risk Status Sort
				iValue = risk1.getStatusAsString().compareToIgnoreCase(risk2.getStatusAsString());
				
				if(iValue > 0)
					 return (DESCENDING_SORT * sortOrder);
				 else if(iValue < 0)
					 return (ASCENDING_SORT * sortOrder);
				 else 
					 return 0;	
			case RISK_PRIORIY_SORT:								// Risk Priority Sort
				iValue = risk1.getOrder() -  risk2.getOrder();
				
				if(iValue > 0)
					 return (DESCENDING_SORT * sortOrder);
				 else if(iValue < 0)
					 return (ASCENDING_SORT * sortOrder);
				 else 
					 return 0;
			case RISK_CAT_TYPE_SORT:
				iValue = risk1.getCategoryAsString().compareToIgnoreCase(risk2.getCategoryAsString());
				
				if(iValue > 0)
					 return (DESCENDING_SORT * sortOrder);
				 else if(iValue < 0)
					 return (ASCENDING_SORT * sortOrder);
				 else 
					 return 0;
			case RISK_EARLY_IMPACT_SORT:			//Early impact Sorting				
				
				// Early impact dates are compared by millisecond value; with sortOrder 1 the later
				// date sorts first.
				diff = risk1.getEarlyImpactDateObject().getTime() - risk2.getEarlyImpactDateObject().getTime();
					
				if(diff > 0)
						return (DESCENDING_SORT * sortOrder);
				else if(diff < 0)
						return (ASCENDING_SORT * sortOrder);				
				else 
					return 0;									
		 // Any sortType without a case returns 0.
		 default:
			 return 0;
		}
	}
	
	/**
	 * Equal only to the same instance, so two comparators with identical settings are still
	 * unequal.
	 */
	public boolean equals(Object a_keyObject2)
	{
		return (this == a_keyObject2);
	}
}
