/*
 * Name part giving the field's sequence number as decimal text, e.g. 7 becomes "7".
 */
package com.obvezo.scoring.provider.name;

public class ScoringNameSequence extends ScoringNameInfo
{

	public ScoringNameSequence()
	{
		super(SCORING_NAME.kSN_SEQUENCE);
	}

	public String GetValue(ScoringNameField field)
	{
		return "" + field.GetSequence();
	}
}
