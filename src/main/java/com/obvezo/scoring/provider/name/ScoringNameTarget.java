/*
 * Name part that returns the field's target field name unchanged.
 */
package com.obvezo.scoring.provider.name;

public class ScoringNameTarget extends ScoringNameInfo
{

	public ScoringNameTarget()
	{
		super(SCORING_NAME.kSN_TARGET);
	}

	public String GetValue(ScoringNameField field)
	{
		return field.GetTargetField();
	}

}
