/*
 * Marks missing numbers with one sentinel, the most negative finite double, tested by exact
 * equality.
 */
package com.obvezo.scoring.util;

/**
 * The class for missing value
 * 
 *
 */
public class MCMV
{
	private static final double	gMissingValue	= -Double.MAX_VALUE;

	public static boolean IsMissing(double value)
	{
		return (value == gMissingValue);
	}

	public static double Missing()
	{
		return gMissingValue;
	}

	private MCMV()
	{}
}
