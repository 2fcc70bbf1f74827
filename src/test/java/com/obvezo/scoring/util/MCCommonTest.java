/*
 * Checks MCCommon's list helpers: turning boxed lists into arrays, and resizing an ArrayList in
 * place.
 */
package com.obvezo.scoring.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class MCCommonTest {

	@Test
	public void convertsListsToArrays() {
		// A delta of 0 demands exact equality, and the result is compared as a primitive double
		// array.
		assertArrayEquals(new double[] { 1.5, 2 }, MCCommon.toArray(new ArrayList<Double>(Arrays.asList(1.5, 2.0))), 0);
		// A null element must carry over into the String array.
		assertArrayEquals(new String[] { "a", null }, MCCommon.toArray_2(new ArrayList<String>(Arrays.asList("a", null))));
	}

	@Test
	public void resizeGrowsWithNullsAndShrinks() {
		ArrayList<String> list = new ArrayList<String>(Arrays.asList("a", "b"));
		// Growing from 2 to 4 pads the end with two nulls, and shrinking to 1 keeps only the first
		// element, both on the same list object.
		MCCommon.resize(list, 4);
		assertEquals(Arrays.asList("a", "b", null, null), list);
		MCCommon.resize(list, 1);
		assertEquals(Arrays.asList("a"), list);
	}
}
