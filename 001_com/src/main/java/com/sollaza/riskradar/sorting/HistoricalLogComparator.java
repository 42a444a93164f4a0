/*
 * Sorts Long keys from largest to smallest, with no settings to change; being Serializable lets it
 * be serialized with a collection that holds it.
 */
package com.sollaza.riskradar.sorting;

import java.io.Serializable;
import java.util.Comparator;

public class HistoricalLogComparator implements Comparator,Serializable 
{	

	public int compare(Object a_keyObject1, Object a_keyObject2)
	{
		Long long1 = (Long)a_keyObject1;
		Long long2 = (Long)a_keyObject2;

		// For 200 and 100, compareTo gives 1, negated to -1, so 200 comes first.
		int iValue = -1 * long1.compareTo(long2);	//always sort descending order

		if(iValue > 0)
			return 1;
		else if(iValue < 0)
			return -1;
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
