/*
 * Name part that returns the fixed text given at construction, whatever field is passed.
 */
package com.obvezo.scoring.provider.name;

public class ScoringNameText extends ScoringNameInfo
{
	private String	fText;

	public ScoringNameText(String text)
	{
		super(SCORING_NAME.kSN_TEXT);
		fText = text;
	}

	public String GetValue(ScoringNameField field)
	{
		return fText;
	}

}
