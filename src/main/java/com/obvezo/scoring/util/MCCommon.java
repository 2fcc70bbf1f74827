package com.obvezo.scoring.util;

import java.util.ArrayList;

public class MCCommon
{
	public final static int	kMinValue		= 0;
	public final static int	kMissingValue	= -1;

	/**
	 * Convert from ArrayList to double array
	 * 
	 * @param aList
	 *            the input array list
	 * @return the double array
	 */
	public static double[] toArray(ArrayList<Double> aList)
	{
		// A null element throws NullPointerException when it is unboxed.
		int size = aList.size();
		double[] inputs = new double[size];

		for(int i = 0; i < size; i++)
		{
			inputs[i] = aList.get(i).doubleValue();
		}

		return inputs;
	}

	/**
	 * Convert from ArrayList to String array
	 * 
	 * @param aList
	 *            the input array list
	 * @return the String array
	 */
	public static String[] toArray_2(ArrayList<String> aList)
	{
		int size = aList.size();
		String[] array = new String[size];

		// Null elements are copied as null.
		for(int i = 0; i < size; i++)
			array[i] = aList.get(i);
		return array;
	}

	/**
	 * Resize a number of elements in the array list.
	 * 
	 * @param aList
	 *            the input array list
	 * @param arrayLength
	 *            the number of element in the array list
	 */
	public static <E> void resize(ArrayList<E> aList, int arrayLength)
	{
		int currentLength = aList.size();

		if(currentLength > arrayLength)
		{
			// Removes from the end backwards so the remaining indices stay valid.
			for(int index = currentLength - 1; index >= arrayLength; index--)
			{
				aList.remove(index);
			}
		}
		else if(currentLength < arrayLength)
		{
			// Grows by padding with nulls, so going from size 2 to 4 appends two nulls.
			for(int index = currentLength; index < arrayLength; index++)
			{
				aList.add(null);
			}
		}
	}
}
