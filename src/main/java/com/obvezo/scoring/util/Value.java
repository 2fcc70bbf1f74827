package com.obvezo.scoring.util;

import java.util.Objects;

/**
 * One value, held as a real or a string. A Value made from a null String is the null value.
 */
public class Value
{
	public enum VALTYPE
	{
		VT_NULL, VT_BOOL, VT_INTEGER, VT_REAL, VT_STRING, VT_ARRAY, VT_MAP
	};

	private VALTYPE	fType;
	private Object	fValue;

	public Value(double value)
	{
		fType = VALTYPE.VT_REAL;
		fValue = value;
	}

	public Value(String value)
	{
		fType = (value == null) ? VALTYPE.VT_NULL : VALTYPE.VT_STRING;
		fValue = value;
	}

	public boolean IsNull()
	{
		return fType == VALTYPE.VT_NULL;
	}

	public VALTYPE GetType()
	{
		return fType;
	}

	/**
	 * A string that parses as a number gives that number; any other value gives MCMV.Missing().
	 */
	public double GetReal()
	{
		switch (ValueSwitchMap.VALTYPE_CASES[fType.ordinal()])
		{
			case 3:
				return (Double) fValue;
			case 4:
				try
				{
					return Double.parseDouble((String) fValue);
				}
				catch (NumberFormatException e)
				{
					return MCMV.Missing();
				}
			default:
				return MCMV.Missing();
		}
	}

	/**
	 * A real gives String.valueOf, so 3 gives "3.0"; the null value gives null.
	 */
	public String GetString()
	{
		switch (ValueSwitchMap.VALTYPE_CASES[fType.ordinal()])
		{
			case 3:
			case 4:
				return String.valueOf(fValue);
			default:
				return null;
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof Value))
			return false;
		Value other = (Value) obj;
		return fType == other.fType && Objects.equals(fValue, other.fValue);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(fType, fValue);
	}
}
