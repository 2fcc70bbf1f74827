/*
 * Name part giving a field's value as text; it fails when that value is unset.
 */
package com.obvezo.scoring.provider.name;

public class ScoringNameCategory extends ScoringNameInfo
{

	public ScoringNameCategory()
	{
		super(SCORING_NAME.kSN_CATEGORY);
	}

	public String GetValue(ScoringNameField field)
	{
		return field.GetValue();
	}

}
