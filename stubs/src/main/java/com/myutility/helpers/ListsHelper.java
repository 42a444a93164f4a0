/*
 * Replacement for the in-house com.myutility library: list construction.
 */
package com.myutility.helpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListsHelper {

	/**
	 * @return a new mutable ArrayList holding the given elements in order
	 */
	@SafeVarargs
	public static <E> List<E> newArrayList(E... elements) {
		return new ArrayList<E>(Arrays.asList(elements));
	}
}
