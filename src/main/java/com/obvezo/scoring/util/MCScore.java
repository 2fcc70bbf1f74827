package com.obvezo.scoring.util;

/**
 * A scorer: scorable lists the fields of the output record and score maps an input record to one.
 */
public interface MCScore
{
	public ValueRecord scorable() throws MCException;

	public ValueRecord score(ValueRecord dataRecord) throws MCException;
}
