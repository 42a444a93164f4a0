/*
 * Sorts Sequential objects by getOrder, smallest first, with no type or direction to set.
 */
package com.sollaza.riskradar.sorting;

import com.sollaza.riskradar.beans.Sequential;

import java.util.Comparator;

public class SequentialComparator implements Comparator  
{
	public int compare(Object a_keyObject1, Object a_keyObject2)
	{
		Sequential seq1 = (Sequential)a_keyObject1;
		Sequential seq2 = (Sequential)a_keyObject2;
		// For orders 2 and 5 the difference is -3, compare returns -1, and 2 comes first.
		int iValue = seq1.getOrder() - seq2.getOrder();

		if(iValue > 0)
		{				
			return 1;
		}
		else if(iValue < 0)
		{
			return -1;
		}
		else 
		{
			return 0;
		}
	}	
	
	public boolean equals(Object a_keyObject2)
	{
		return (this == a_keyObject2);
	}
}
