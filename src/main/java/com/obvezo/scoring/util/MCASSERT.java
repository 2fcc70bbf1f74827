package com.obvezo.scoring.util;

/** Assertion helper that throws an MCException when a condition fails. */

public class MCASSERT
{
	/**
	 * Unlike the assert keyword, this check always runs. A failure throws MCException with error
	 * code -1.
	 */
	public static void Assert(boolean condition, String message) throws MCException
	{
		if(!condition)
		{
			throw new MCException(message);
		}
	}
}
