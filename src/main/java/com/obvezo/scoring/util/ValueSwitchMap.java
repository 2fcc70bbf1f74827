/*
 * Builds a table turning each value type's ordinal into a small integer case number to branch on.
 */
package com.obvezo.scoring.util;

/* Maps each Value.VALTYPE constant to its case number (1-based, 0 if absent). */
class ValueSwitchMap
{
	/**
	 * Sized from values() at load, so every runtime ordinal has a slot, 0 by default.
	 */
	static final int[] VALTYPE_CASES = new int[Value.VALTYPE.values().length];

	static
	{
		// Separate try blocks let a constant missing at runtime skip only its own entry, leaving
		// that slot 0.
		try
		{
			VALTYPE_CASES[Value.VALTYPE.VT_BOOL.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			VALTYPE_CASES[Value.VALTYPE.VT_INTEGER.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			VALTYPE_CASES[Value.VALTYPE.VT_REAL.ordinal()] = 3;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			VALTYPE_CASES[Value.VALTYPE.VT_STRING.ordinal()] = 4;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			VALTYPE_CASES[Value.VALTYPE.VT_ARRAY.ordinal()] = 5;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			VALTYPE_CASES[Value.VALTYPE.VT_MAP.ordinal()] = 6;
		}
		catch (NoSuchFieldError e)
		{
		}
	}
}
