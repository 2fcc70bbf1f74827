/*
 * Name part that returns the field's model name unchanged.
 */
package com.obvezo.scoring.provider.name;

public class ScoringNameModel extends ScoringNameInfo
{

	public ScoringNameModel()
	{
		super(SCORING_NAME.kSN_MODEL);
	}

	public String GetValue(ScoringNameField field)
	{
		return field.GetModel();
	}

}
