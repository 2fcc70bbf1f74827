package com.obvezo.scoring.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * An ordered record of named fields, each itself a ValueRecord.
 */
public class ValueRecord
{
	private LinkedHashMap<String, ValueRecord>	fFields	= new LinkedHashMap<String, ValueRecord>();

	/**
	 * Adds an empty field. A field of that name that already exists stays, with its children.
	 */
	public void Add(String name)
	{
		fFields.putIfAbsent(name, new ValueRecord());
	}

	public ValueRecord Get(String name) throws MCException
	{
		ValueRecord field = fFields.get(name);
		MCASSERT.Assert(field != null, "ValueRecord::Get: no field " + name);
		return field;
	}

	public boolean Contains(String name)
	{
		return fFields.containsKey(name);
	}

	/**
	 * The field names in the order they were added.
	 */
	public ArrayList<String> GetFieldNames()
	{
		return new ArrayList<String>(fFields.keySet());
	}
}
