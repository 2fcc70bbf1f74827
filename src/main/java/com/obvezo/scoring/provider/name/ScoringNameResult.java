/*
 * Name part that returns the field's result text unchanged.
 */
package com.obvezo.scoring.provider.name;

public class ScoringNameResult extends ScoringNameInfo
{

	public ScoringNameResult()
	{
		super(SCORING_NAME.kSN_RESULT);
	}

	public String GetValue(ScoringNameField field)
	{
		return field.GetResult();
	}
}
